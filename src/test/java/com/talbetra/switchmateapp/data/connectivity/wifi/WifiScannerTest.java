/*
 * Checks that the Wi-Fi scanner turns a UDP announcement on loopback port 21325 into a discovered
 * device. announcement builds the datagram in either format, and discover starts a scanner,
 * resends that datagram from a side thread every 50 ms until the scanner's first result is in,
 * then returns that result. The tests compare the result's address and name with the bytes sent.
 */
package com.talbetra.switchmateapp.data.connectivity.wifi;

import static org.junit.Assert.assertEquals;

import com.cyvenix.core.reactive.BoilerplateRxSchedulers;
import com.talbetra.switchmateapp.data.Await;
import com.talbetra.switchmateapp.data.connectivity.advertisement.AdvertisementData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.nio.ByteBuffer;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Wi-Fi devices announce themselves by UDP broadcast on port 21325; here one announces on
 * loopback, in the short and in the extended format.
 */
@RunWith(RobolectricTestRunner.class)
public class WifiScannerTest {

    /**
     * Builds a 40-byte datagram of a 12-byte header, a length field and a 17-byte payload; array()
     * returns the whole buffer, so the unused tail goes out as zeros.
     */
    private static byte[] announcement(boolean extended, byte flag) {
        ByteBuffer data = ByteBuffer.allocate(40);
        data.put(new byte[]{0x55, (byte) 0xAA, 'S', 'W', 'S', 'W', 'M', 0, 0, 0, 0, 0});
        // Bytes 2 to 7 hold 06 down to 01, and the tests expect the address 01:02:03:04:05:06, so
        // the scanner reads them in reverse order.
        byte[] payload = {0, 7, 0x06, 0x05, 0x04, 0x03, 0x02, 0x01, 0, 0, 0, 0, 0, 0, 1, flag, 0};
        if (extended) {
            // Extended form: int 0, byte 1, then the payload length less four (17 - 4 = 13), so 12
            // + 9 + 17 = 38 bytes are used.
            data.putInt(0).put((byte) 1).putInt(payload.length - 4);
        } else {
            // Short form: the payload length, 17, as a 4-byte int, so 12 + 4 + 17 = 33 bytes are
            // used.
            data.putInt(payload.length);
        }
        return data.put(payload).array();
    }

    private static AdvertisementData discover(byte[] announcement) {
        WifiScanner scanner = new WifiScanner(RuntimeEnvironment.getApplication(), new BoilerplateRxSchedulers());
        AtomicBoolean found = new AtomicBoolean();
        new Thread(() -> {
            try (DatagramSocket socket = new DatagramSocket()) {
                // Resending means a packet that goes out before the scanner is listening is not
                // the only chance to be seen.
                while (!found.get()) {
                    socket.send(new DatagramPacket(announcement, announcement.length, InetAddress.getLoopbackAddress(), 21325));
                    Thread.sleep(50);
                }
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        }).start();
        try {
            return Await.first(scanner.getScanResults());
        } finally {
            // Set in finally, so the sender loop ends whether the await returns or throws.
            found.set(true);
        }
    }

    @Test
    public void deviceOnTheLanIsFoundUnderItsMacWithItsAddressAsName() {
        AdvertisementData device = discover(announcement(false, (byte) 0));

        assertEquals("01:02:03:04:05:06", device.getAddress());
        // The device name is the sender's IP address, which is loopback here.
        assertEquals("127.0.0.1", device.getDeviceName());
    }

    @Test
    public void extendedAnnouncementCarriesTheSameDevice() {
        AdvertisementData device = discover(announcement(true, (byte) 0));

        assertEquals("01:02:03:04:05:06", device.getAddress());
    }
}
