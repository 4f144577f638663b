/*
 * Checks PlatformDeviceService and RomUpgradeCheckService against PlatformServer. A device added
 * through the SDK is edited in server.state to carry features, a product config and ROM versions,
 * and the SDK's results must reflect those edits. The product config reaches the Device after the
 * list has been returned, so the test polls for it.
 */
package com.velravik.sdk;

import com.google.gson.JsonObject;
import com.velravik.sdk.platform.constant.device.Feature;
import com.velravik.sdk.platform.constant.device.OnlineType;
import com.velravik.sdk.platform.constant.device.SubscripType;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.platform.service.PlatformDeviceService;
import com.velravik.sdk.romcheck.RomUpgradeCheckService;
import com.velravik.sdk.romupgrade.RomCheckEntity;
import com.velravik.sdk.romupgrade.RomStatus;

import org.junit.Test;

import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class PlatformDeviceServiceTest extends PlatformTestBase {

    @Test
    public void addedDeviceIsListedWithItsProductConfigThenDeleted() throws Exception {
        registerAndLogin("dee@example.com", "pw");
        PlatformDeviceService devices = Velravik.get().getPlatformDeviceService();
        // Adds cam-1 with alias Porch, which the list must report back along with an ONLINE state.
        devices.addDevice(1, "cam-1", "Porch", "core", ",", SubscripType.NOT_SUPPORT_SUBSCRIPTION).toBlocking().single();
        JsonObject record = server.state.devices.get("cam-1");
        // Features are stored as a comma-separated list of Feature numbers, here PCM audio and
        // fisheye.
        record.addProperty("device_feature", Feature.AUDIO_CODE_PCM.getNum() + "," + Feature.FISH_EYE.getNum());
        // The config nests cfg with radius 300 and sampling frequency 16000, which
        // getFisheyeCutRadius and getAudioTrackSampleRate must return.
        record.addProperty("product_config", "{\"cfg\":{\"fisheye_radius\":300,\"monitor_sampling_frequency\":16000}}");

        List<Device> list = devices.getDeviceList(2, 1, Integer.MAX_VALUE).toBlocking().single().getDeviceList();
        assertEquals(1, list.size());
        Device device = list.get(0);
        assertEquals("cam-1", device.getDeviceId());
        assertEquals("Porch", device.getAlias());
        assertEquals(OnlineType.ONLINE, device.getOnlineType());
        assertTrue(device.getFeatures().contains(Feature.FISH_EYE));
        // the product config comes after the list, on its own call
        for (int i = 0; i < 200 && device.getFisheyeCutRadius() != 300; i++) {
            // Polls every 10 ms for at most 200 rounds, about 2 seconds; if the radius never
            // reaches 300 the assertion below fails.
            Thread.sleep(10);
        }
        assertEquals(300, device.getFisheyeCutRadius());
        assertEquals(16000, device.getAudioTrackSampleRate());

        devices.deleteDevice(3, "cam-1").toBlocking().single();
        // After the delete a new list request must come back empty.
        assertTrue(devices.getDeviceList(4, 1, Integer.MAX_VALUE).toBlocking().single().getDeviceList().isEmpty());
    }

    @Test
    public void aV5RomCheckTellsADeviceBehindTheNewestRomToUpdate() {
        registerAndLogin("rom@example.com", "pw");
        Velravik.get().getPlatformDeviceService().addDevice(1, "cam-rom", "Attic", "core", ",",
                SubscripType.NOT_SUPPORT_SUBSCRIPTION).toBlocking().single();
        // Current ROM 1.0 is behind the newest, 1.1, so the V5 check must answer NEED_UPDATE with
        // 1.1 as the new version.
        server.state.devices.get("cam-rom").addProperty("rom_cur_ver", "1.0");
        server.state.devices.get("cam-rom").addProperty("rom_new_ver", "1.1");

        RomCheckEntity rom = RomUpgradeCheckService.getInstance().getRomCheck(2, Collections.singletonList("cam-rom"))
                .toBlocking().single().getRomCheckResult().get(0);
        assertEquals(RomStatus.NEED_UPDATE, rom.deviceRomStatus);
        assertEquals("1.1", rom.deviceRomNewVer);
    }
}
