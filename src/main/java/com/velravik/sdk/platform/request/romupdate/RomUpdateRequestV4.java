/*
 * Builds a "RomUpdateService" request that asks a device to update its Wi-Fi firmware, its main
 * ROM, or both. The constructor decides once whether the arguments are usable and keeps the answer
 * for verifyParameters.
 */
package com.velravik.sdk.platform.request.romupdate;

import android.text.TextUtils;

import com.velravik.sdk.platform.base.V4BaseRequest;

public class RomUpdateRequestV4 extends V4BaseRequest {
    public class Body {
        String device_id;
        int update_wifi;// 0 = do not update, 1 = update wifi
        String wifi_rom_version;
        int update_rom;// 0 = do not update, 1 = update rom
        String rom_version;
    }

    public Body body = new Body();
    /**
     * Set only in the constructor, so verifyParameters reports the arguments as they were first
     * given.
     */
    private boolean verifyResult;

    public RomUpdateRequestV4(int requestId, String deviceId, boolean updateWiFi, String wifiRomVersion, boolean updateCpu, String romVersion) {
        super("RomUpdateService", requestId);
        verifyResult = true;
        if (TextUtils.isEmpty(deviceId)) {
            verifyResult = false;
        }
        // Rejects only when both versions are empty. For example, a Wi-Fi version with a null
        // romVersion still passes.
        if (TextUtils.isEmpty(wifiRomVersion) && TextUtils.isEmpty(romVersion)) {
            verifyResult = false;
        }

        this.body.device_id = deviceId;
        this.body.update_wifi = updateWiFi ? 1 : 0;
        // A null version becomes the text "null" in the body, even though the check above treated
        // it as empty.
        this.body.wifi_rom_version = (wifiRomVersion + "");
        this.body.update_rom = updateCpu ? 1 : 0;
        this.body.rom_version = (romVersion + "");
    }

    @Override
    public boolean verifyParameters() {
        return verifyResult;
    }
}
