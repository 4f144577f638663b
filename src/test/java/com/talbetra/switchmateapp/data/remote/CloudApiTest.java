/*
 * Runs the app's StageApi against a local cloud server, which is started before each test and
 * stopped after it. Each call is turned blocking with toBlocking().first(), so a test reads a
 * reply only after the request has finished. The tests write state and device info through the API
 * and read it back. They also fill the server's wifiMacs and firmware maps directly to shape its
 * replies. One test parses a hub response with Gson alone, with no server call.
 */
package com.talbetra.switchmateapp.data.remote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import com.talbetra.standin.SwitchCloudServer;
import com.talbetra.switchmateapp.data.remote.request.DevicesInfoRequest;
import com.talbetra.switchmateapp.data.remote.request.UpdateDeviceInfoRequest;
import com.talbetra.switchmateapp.data.remote.request.UpdateDeviceStateRequest;
import com.talbetra.switchmateapp.data.remote.response.HubResponse;
import com.talbetra.switchmateapp.data.remote.response.MinAndLatestVersionResponse;
import com.talbetra.switchmateapp.data.remote.response.StateResponse;
import com.talbetra.switchmateapp.wiring.ApplicationModule;
import com.talbetra.switchmateapp.wiring.ProvideSwitchmateApiFactory;
import com.talbetra.switchmateapp.wiring.network.api.StageApi;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Locale;

/**
 * The switch cloud's request and reply bodies over the wire, through the app's StageApi against
 * the stand-in server that switchmate.cloud points at.
 */
@RunWith(RobolectricTestRunner.class)
public class CloudApiTest {
    private SwitchCloudServer cloud;
    private StageApi api;

    @Before
    public void setUp() throws Exception {
        // A new server per test, so state written by one test is not seen by the next.
        cloud = SwitchCloudServer.start(0);
        // The API is built the way the application module builds it; setUp starts the server
        // first.
        api = ProvideSwitchmateApiFactory.create(new ApplicationModule()).get();
    }

    @After
    public void tearDown() {
        // Pairs with the start in setUp, so each test's server is stopped once that test ends.
        cloud.stop();
    }

    @Test
    public void switchTurnedOnInTheCloudReadsBackOn() {
        // Before any update, the state for "aabbcc" reports isEmpty(7) as true.
        assertTrue(api.getState("aabbcc").toBlocking().first().isEmpty(7));

        // After one update with false, the state is no longer empty at 7 and isEnabled(0) reads
        // true.
        api.updateDeviceState(new UpdateDeviceStateRequest("aabbcc", false)).toBlocking().first();
        StateResponse state = api.getState("aabbcc").toBlocking().first();

        assertFalse(state.isEmpty(7));
        assertTrue(state.isEnabled(0));
    }

    @Test
    public void deviceInfoAndWifiMacComeBackByDeviceId() {
        UpdateDeviceInfoRequest info = new UpdateDeviceInfoRequest();
        info.setDeviceId("aabbcc");
        info.setDeviceFriendlyName1("Porch light");
        info.setAppUuidToAdd("app-1");
        // The reply to the info update carries the app UUID list, here just the one added.
        assertEquals(Arrays.asList("app-1"), api.updateDeviceInfo(info).toBlocking().first().getData().getAppUuids());
        DevicesInfoRequest request = new DevicesInfoRequest();
        request.addDevice("aabbcc");

        // The friendly name set as DeviceFriendlyName1 comes back under the device id as
        // getDeviceFriendlyName().
        assertEquals("Porch light", api.getDevicesInfo(request).toBlocking().first().getDevicesInfo().get("aabbcc").getDeviceFriendlyName());
        // With no entry in the server's wifiMacs map, the MAC is null; putting one makes the next
        // lookup return it.
        assertNull(api.getWifiMacFromBle("aabbcc").toBlocking().first().getMac());
        cloud.wifiMacs.put("aabbcc", "0A:0B:0C:0D:0E:0F");
        assertEquals("0A:0B:0C:0D:0E:0F", api.getWifiMacFromBle("aabbcc").toBlocking().first().getMac());
    }

    @Test
    public void firmwareVersionsNameTheirDeviceTypes() {
        // Firmware lists are keyed by name; the reply maps "receptacle" to type 3 and "cubeOVT" to
        // type 11.
        cloud.firmware.put("receptacle", Arrays.asList("1.29.10", "1.29.11"));
        cloud.firmware.put("cubeOVT", Arrays.asList("2.9.52"));

        MinAndLatestVersionResponse versions = api.getRequiredVersion("android", "3.3.2", "dev").toBlocking().first();

        assertEquals(3, versions.devices.get(0).getType());
        // latest is the last entry of the list given, "1.29.11".
        assertEquals("1.29.11", versions.devices.get(0).latest);
        assertEquals(11, versions.devices.get(1).getType());
        assertEquals(Arrays.asList("1.29.10", "1.29.11"), api.fetchVersionsList().toBlocking().first().devices.get(0).versions);
    }

    @Test
    public void pairingCodeExpiryKeepsTheHourOfDay() throws Exception {
        HubResponse response = new Gson().fromJson("{\"pairingCodeExpiresAt\":\"2024-03-05T12:30:00\"}", HubResponse.class);

        // SimpleDateFormat parses in the default time zone, so the expiry matches only if the
        // response also reads "12:30" as local time.
        assertEquals(new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US).parse("2024-03-05 12:30").getTime(), response.getExpiresAt());
    }
}
