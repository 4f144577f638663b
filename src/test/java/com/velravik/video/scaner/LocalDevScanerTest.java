/*
 * Runs LAN discovery over the device ids listed in the system property velravik.lan.devices, which
 * is set before each test and cleared after. One test searches through LocalDevScaner. The other
 * goes through Connection.searchLanDevice, whose answer arrives in a ConnectionTest.Reply.
 */
package com.velravik.video.scaner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.velravik.video.jni.DanaDevSession;
import com.velravik.video.sdk.device.entity.Connection;
import com.velravik.video.sdk.device.entity.ConnectionTest;
import com.velravik.video.sdk.device.entity.LanDevice;
import com.velravik.video.sdk.device.result.SearchLanDeviceResult;
import com.velravik.video.sdk.platform.constant.DeviceType;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** LAN discovery against the stand-in LAN. */
@RunWith(RobolectricTestRunner.class)
public class LocalDevScanerTest {

    @Before
    public void putCamerasOnTheLan() {
        // Comma-separated ids of the devices the searches must find.
        System.setProperty("velravik.lan.devices", "lan-cam-1,lan-cam-2");
    }

    @After
    public void emptyTheLan() {
        // Cleared so these devices do not carry into other tests in the same JVM.
        System.clearProperty("velravik.lan.devices");
    }

    @Test
    public void aSearchLastsTheSearchTimeInMilliseconds() {
        LocalDevScaner scaner = LocalDevScaner.getInstance();
        // A 300 ms search; the 5,000 ms bound fails only a search that runs far past its set time.
        scaner.setSearchTime(300);
        long start = System.currentTimeMillis();
        List<DanaDevSession.LocalDeviceInfo> found = scaner.searchLocalDevice();
        assertTrue(System.currentTimeMillis() - start < 5000);
        List<String> ids = new ArrayList<>();
        for (DanaDevSession.LocalDeviceInfo info : found) {
            ids.add(info.deviceId);
        }
        assertTrue(ids.contains("lan-cam-1") && ids.contains("lan-cam-2"));
    }

    @Test
    public void aSearchThroughConnectionListsTheLanDevices() {
        ConnectionTest.Reply reply = new ConnectionTest.Reply();
        // The call must return true when started; the result is read by waiting on the reply and
        // must list two IPC devices.
        assertTrue(Connection.searchLanDevice(1, DeviceType.IPC, reply));
        List<LanDevice> devices = ((SearchLanDeviceResult) reply.await().result).getLanDeviceList();
        assertEquals(2, devices.size());
        assertEquals(DeviceType.IPC, devices.get(0).getDeviceType());
    }
}
