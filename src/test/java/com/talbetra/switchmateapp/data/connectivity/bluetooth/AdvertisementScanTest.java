package com.talbetra.switchmateapp.data.connectivity.bluetooth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.cyvenix.core.reactive.BoilerplateRxSchedulers;
import com.talbetra.switchmateapp.data.Await;
import com.talbetra.switchmateapp.data.connectivity.advertisement.AdvertisementData;
import com.talbetra.switchmateapp.data.connectivity.advertisement.SubAdvertisementCamera;
import com.talbetra.switchmateapp.data.connectivity.advertisement.SubAdvertisementDoorbell;
import com.talbetra.switchmateapp.data.connectivity.advertisement.SubAdvertisementLight;
import com.talbetra.switchmateapp.data.connectivity.advertisement.SubAdvertisementLightExtended;
import com.talbetra.switchmateapp.data.connectivity.advertisement.SubAdvertisementLightOld;
import com.talbetra.switchmateapp.data.connectivity.advertisement.SubAdvertisementReceptacle;
import com.talbetra.switchmateapp.data.connectivity.advertisement.SubAdvertisementZip;
import com.talbetra.switchmateapp.model.Device;
import com.talbetra.switchmateapp.model.holder.SwitchmateHolder;
import com.talbetra.switchmateapp.model.holder.SwitchmateHolderFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * One advertising stand-in of each device type found by the scanner, parsed into its device type,
 * sub-advertisement and holder state; and the markers that tell an advertisement of these devices.
 */
@RunWith(RobolectricTestRunner.class)
public class AdvertisementScanTest {

    @Test
    public void scanFindsEachDeviceTypeWithItsState() {
        Map<Integer, Class<?>> expected = new HashMap<>();
        expected.put(1, SubAdvertisementLightOld.class);
        expected.put(2, SubAdvertisementLightExtended.class);
        expected.put(3, SubAdvertisementReceptacle.class);
        expected.put(4, SubAdvertisementZip.class);
        expected.put(5, SubAdvertisementCamera.class);
        expected.put(7, SubAdvertisementLight.class);
        expected.put(9, SubAdvertisementDoorbell.class);
        for (int type : expected.keySet()) {
            StandInDevice device = new StandInDevice("E4:00:00:00:00:0" + type, type);
            // Channel 0 is turned on so the holders parsed below can be checked for an enabled
            // first channel.
            device.on[0] = true;
            device.advertise();
        }
        BluetoothScanner scanner = new BluetoothScanner(RuntimeEnvironment.getApplication(), new BoilerplateRxSchedulers());

        List<AdvertisementData> found = Await.items(scanner.scanForDuration(10)
                .filter(ad -> ad.getAddress().startsWith("E4"))
                .distinct(AdvertisementData::getAddress), expected.size());

        for (AdvertisementData ad : found) {
            // substring(16) is the last character of the 17-character address: for
            // "E4:00:00:00:00:07" it gives "7", and the parsed type must match.
            int type = Integer.parseInt(ad.getAddress().substring(16));
            assertEquals(type, ad.getDeviceType());
            assertEquals(expected.get(type), ad.getSubAdvertisement().getClass());
            // Zip (4), camera (5) and doorbell (9) are left out of the holder check; every other
            // type must report channel 0 enabled.
            if (type != 4 && type != 5 && type != 9) {
                SwitchmateHolder holder = SwitchmateHolderFactory.produceSwitchmateHolder(new Device(type, ad.getAddress()));
                holder.parseAdvertisementData(ad);
                assertTrue(holder.getAdvertisement().isEnabled(0));
            }
        }
        // The scanner's collected results must number exactly the seven types advertised.
        assertEquals(expected.size(), scanner.takeResults().size());
    }

    @Test
    public void advertisementsWithoutAMarkerOrPayloadAreNotTheseDevices() {
        StandInDevice light = new StandInDevice("E4:00:00:00:01:07", 7);
        byte[] record = light.record();
        assertTrue(AdvertisementData.hasSubMarker(record));
        assertFalse(AdvertisementData.hasPrimaryMarker(record));

        // Flipping the low bit of byte 5 breaks the record, so fromScan must yield device type 0
        // and flag it corrupted.
        record[5] ^= 1;
        AdvertisementData other = AdvertisementData.fromScan(light.address, -60, record);
        assertEquals(0, other.getDeviceType());
        assertTrue(other.isCorrupted());

        // The record's first 27 bytes, zero-filled to 62 bytes, must also parse as corrupted.
        byte[] header = java.util.Arrays.copyOf(light.record(), 27);
        assertTrue(AdvertisementData.fromScan(light.address, -60, java.util.Arrays.copyOf(header, 62)).isCorrupted());
    }
}
