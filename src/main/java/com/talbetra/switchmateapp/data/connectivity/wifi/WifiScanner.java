package com.talbetra.switchmateapp.data.connectivity.wifi;

import android.content.Context;
import android.net.wifi.WifiManager;
import android.util.Log;

import com.cyvenix.core.di.context.ApplicationContext;
import com.cyvenix.core.reactive.RxSchedulers;
import com.talbetra.switchmateapp.data.connectivity.advertisement.AdvertisementData;
import com.talbetra.switchmateapp.data.connectivity.bluetooth.gatt2.HexUtils;

import timber.log.Timber;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.util.Arrays;

import rx.Emitter;
import rx.Observable;

/**
 * Listens for UDP broadcasts of devices on the local network and emits them as advertisement data.
 */
public class WifiScanner {

    // fields set at Construction
    private final Context context;

    private final RxSchedulers schedulers;

    // fields set in setupObservable and startListening
    private Observable<AdvertisementData> scanObservable;
    private WifiManager.WifiLock wifiLock;
    /**
     * Guards against a second receive thread when startListening runs again; stopListening clears
     * it so the running loop ends after its current receive.
     */
    private Boolean scanning = false;

    private Thread thread;
    /**
     * Guards emitter, which the receive thread reads and stopScan clears from another thread.
     */
    private final Object lock = new Object();


    // -1: short payload format, 1: extended payload format
    private int mode = -1;
    // magic bytes every broadcast starts with
    private static final byte[] HEADER = new byte[]{
        (byte) 0x55, (byte) 0xAA, 'S', 'W', 'S', 'W', 'M',
    };

    private DatagramSocket socket;


    /**
     * Null until a subscription stores it and again after stopScan, so packets received meanwhile
     * are dropped.
     */
    private Emitter<AdvertisementData> emitter;


    /**
     * @param context  Application Context
     * @param schedulers RxSchedulers
     */
    public WifiScanner(@ApplicationContext Context context, RxSchedulers schedulers) {
        this.schedulers = schedulers;
        this.context = context;
        setupObservable(context, schedulers);
    }

    private void setupObservable(@ApplicationContext Context context, RxSchedulers schedulers) {
        // Create an observable that will emit the devices found through UDP broadcasts
        scanObservable = Observable.<AdvertisementData>create(emitter -> {
            Timber.d("scanWiFiResultObservableSingleSubscription subscribed");
            startListening();
            synchronized (lock) {
                this.emitter = emitter;
            }
        }, Emitter.BackpressureMode.LATEST)
                .subscribeOn(schedulers.io())
                .doOnTerminate(this::stopScan)
                .doOnCompleted(this::stopScan)
                .doOnUnsubscribe(this::stopScan)
                .doOnUnsubscribe(() -> Timber.i("WiFiScanner observable unsubscribed"))
                .doOnSubscribe(() -> Timber.i("WiFiScanner observable subscribed"))
                .doOnCompleted(() -> Timber.i("WiFiScanner observable unCompleted"))
                .onTerminateDetach()
                .share();
    }

    private void receivePacket() throws Exception {

        // Longer datagrams are truncated to this size.
        byte[] message = new byte[32768];

        // Opened lazily on the receive thread and reopened here after stopListening closed it.
        if (socket == null || socket.isClosed()) {
            socket = new DatagramSocket(21325);
            socket.setBroadcast(true);
        }

        DatagramPacket packet = new DatagramPacket(message, message.length);

        Timber.i("Waiting for UDP broadcast");
        // Blocks until a datagram arrives. Closing the socket from stopListening makes this throw,
        // which ends the loop once scanning is false.
        socket.receive(packet);

        String senderIP = packet.getAddress().getHostAddress();

        Timber.d("UDP data = " + HexUtils.toHex(Arrays.copyOfRange(packet.getData(), 0, 100)));

        // The whole 32768-byte buffer is parsed, not just the received length. The buffer is new
        // for each packet, so bytes past the datagram are zero.
        byte[] payload = parsePayload(packet.getData());

        Timber.i(String.format(
            "Got UDB broadcast from %s, payload length: %s",
            senderIP, payload == null ? "null" : payload.length)
        );

        if (payload != null) {
            if (mode == -1) {
                emitDevice(senderIP, payload);
            } else if (mode == 1) {
                emitExtendedDevice(senderIP, payload);
            }
        }
    }

    private void startListening() {
        if (scanning) {
            return;
        }
        scanning = true;

        // Keeps Wi-Fi awake while listening; released in stopListening.
        if (wifiLock == null || !wifiLock.isHeld()) {
            WifiManager wifi = (WifiManager) context.getApplicationContext()
                                                   .getSystemService(Context.WIFI_SERVICE);
            wifiLock = wifi.createWifiLock(WifiManager.WIFI_MODE_FULL, "LockTag");
            wifiLock.acquire();
        }

        // Errors are logged and the loop keeps receiving as long as scanning stays true and a
        // socket could be opened.
        thread = new Thread(() -> {
            while (scanning) {
                try {
                    receivePacket();
                } catch (Exception e) {
                    Timber.i("no longer listening for UDP broadcasts cause of error ", e);
                    Log.e("dfu", "error", e);
                    if (socket == null || socket.isClosed()) {
                        break;
                    }
                }
            }
        });
        thread.start();
    }

    private void stopListening() {
        //Since this is a 'stopListening' method, we need to set scanning to false.
        //this ends the while loop above and lets the thread finish.
        scanning = false;

        if (socket != null && !socket.isClosed()) {
            socket.close();
        }

        if (wifiLock != null) {
            try {
                if (wifiLock.isHeld()) {
                    wifiLock.release();
                }
            } catch (Exception ex) {
                Timber.e(ex);
            }
            wifiLock = null;
        }
    }


    /**
     * Returns the shared observable of devices found through UDP broadcasts.
     * Listening starts with the first subscriber and stops when the observable
     * terminates or is unsubscribed.
     *
     * @return an observable emitting the discovered devices
     */
    public Observable<AdvertisementData> getScanResults() {
        // Subscribers get results on an io thread rather than the receive thread.
        return scanObservable
            .observeOn(schedulers.io());
    }

    /**
     * Clears the emitter before closing the socket so nothing is emitted afterwards; subscribers
     * are not completed.
     */
    public void stopScan() {
        Timber.d("stopScan()");
        synchronized (lock) {
            this.emitter = null;
        }
        stopListening();
    }

    /**
     * Layout: 2-byte value at 0 (unused), MAC at 2, second MAC at 8 (unused), state at 14, flag at
     * 15. Emits only when the payload has at least 17 bytes and the flag is not 1.
     */
    private void emitExtendedDevice(String senderIP, byte[] data) {
        if (data == null || data.length < 9) {
            return;
        }

        int offset = 0;
        if (1 >= data.length) {
            return;
        }
        readUint16(data, offset);

        offset += 2;
        if (2 >= data.length) {
            return;
        }
        String mac = bytesToMac(data, offset);

        offset += 6;
        if (8 >= data.length) {
            return;
        }
        bytesToMac(data, offset);

        offset += 6;
        if (14 >= data.length) {
            return;
        }
        int state = data[offset];

        offset += 1;
        if (15 >= data.length) {
            return;
        }
        boolean isHap = false;
        if (data[offset] == 1) {
            isHap = true;
        }

        if (16 >= data.length) {
            return;
        }
        if (isHap) {
            return;
        }

        AdvertisementData scanResult = AdvertisementData.createNamed(mac, senderIP);
        synchronized (lock) {
            if (emitter != null && scanResult != null) {
                emitter.onNext(scanResult);
            }
        }
    }

    /**
     * Big-endian: bytes 0x01 0x02 give 258.
     */
    public static long readUint16(byte[] data, int offset) {
        return (((long) data[offset] & 0xff) << 8) | ((long) data[offset + 1] & 0xff);
    }

    private byte[] parsePayload(byte[] data) {
        if (data == null) {
            return null;
        }

        for (int i = 0; i < HEADER.length; i++) {
            if (HEADER[i] != data[i]) {
                return null;
            }
        }

        // Bytes 7 to 11 are not checked. The payload normally starts at 16. A zero length means:
        // byte 16 must be 1, the length at 17 plus 4 applies, and the payload starts at 21. A
        // length field of 16 there copies 20 bytes.
        int payloadLength = (int) readUint32(data, 12);
        int offset = 16;

        // a zero length field announces the extended format, whose length follows a marker byte
        if (payloadLength == 0) {
            if (data[offset] != 1) {
                return null;
            }
            payloadLength = (int) readUint32(data, offset + 1) + 4;
            mode = 1;
        } else {
            mode = -1;
        }

        int start = mode == -1 ? offset : offset + 5;
        // Also rejects negative lengths from readUint32, keeping arraycopy within the buffer.
        if (payloadLength < 0 || payloadLength > data.length - start) {
            return null;
        }

        byte[] payload = new byte[payloadLength];
        try {
            System.arraycopy(data, start, payload, 0, payloadLength);
        } catch (Exception ex) {
            Timber.e(ex);
            return null;
        }

        return payload;
    }

    public static long readUint32(byte[] data, int offset) {
        long r = 0;
        for (int i = 0; i < 4; i++) {
            // the shift depends on the array length; int shifts wrap at 32 bits,
            // so arrays whose length is a multiple of 4 are read big-endian
            r += (long) ((data[i + offset] & 0xff) << ((data.length - 1 - i) * 8));
        }
        return r;
    }

    private void emitDevice(String senderIP, byte[] data) {
        if (data == null || data.length < 9) {
            return;
        }
        int offset = 0;
        if (1 >= data.length) {
            return;
        }
        long deviceId = readUint16(data, offset);

        offset += 2;
        if (2 >= data.length) {
            return;
        }
        String mac = bytesToMac(data, offset);

        if (8 >= data.length) {
            return;
        }

        AdvertisementData scanResult = AdvertisementData.createNamed(mac, senderIP);
        synchronized (lock) {
            if (emitter != null && scanResult != null) {
                emitter.onNext(scanResult);
            }
        }
    }


    /**
     * Reads six bytes from offset in reverse order: 01 02 03 04 05 06 gives "06:05:04:03:02:01".
     */
    public static String bytesToMac(byte[] data, int offset) {
        if (data == null || offset > data.length) {
            return null;
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 5; i >= 0; i--) {
            String s = String.format("%02X%s", data[i + offset], (i > 0) ? ":" : "");
            sb.append(s);
        }
        String bytesToMac = sb.toString();
        Timber.i("MAC out: " + bytesToMac);
        return bytesToMac;
    }


}
