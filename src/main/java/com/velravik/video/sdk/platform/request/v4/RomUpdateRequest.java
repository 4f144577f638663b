/*
 * Builds a "RomUpdate" request that can ask for a Wi-Fi module update, a device ROM update, or
 * both, each with its target version.
 */
package com.velravik.video.sdk.platform.request.v4;

import com.velravik.video.sdk.platform.base.V4BaseRequest;

public class RomUpdateRequest extends V4BaseRequest {
    public Body body;

    public RomUpdateRequest(int request_id, String deviceId, boolean isUpdateWifiModuleRom, String wifiModuleRomVersion,
                            boolean isUpdateDeviceRom, String deviceRomVersion) {
        super("RomUpdate", request_id);
        this.body = new Body();
        body.device_id = deviceId;
        // The boolean becomes 1 when true and 0 when false; update_rom below follows the same
        // rule.
        body.update_wifi = isUpdateWifiModuleRom ? 1 : 0;
        // Appending "" turns a null version into "null", e.g. a null wifiModuleRomVersion gives
        // wifi_rom_version "null".
        body.wifi_rom_version = wifiModuleRomVersion + "";
        body.update_rom = isUpdateDeviceRom ? 1 : 0;
        body.rom_version = deviceRomVersion + "";
    }

    public class Body {
        String device_id;
        int update_wifi;
        String wifi_rom_version;
        int update_rom;
        String rom_version;
    }
}
