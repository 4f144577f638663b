/*
 * Reads the reply to an IoT ROM update order and reports, for one device, whether the wifi update
 * and the ROM update were each sent.
 */
package com.velravik.sdk.romupgrade.iot;

import com.velravik.sdk.platform.base.PlatformApiResult;

public class IoTRomUpdateResult extends PlatformApiResult<IoTRomUpdateResponse> {

    private String deviceId;
    private boolean sendWifiUpdateStatus;
    private boolean sendRomUpdateStatus;

    public IoTRomUpdateResult(IoTRomUpdateResponse response) {
        super(response);
        createBy(response);
    }

    public String getDeviceId() {
        return deviceId;
    }

    public boolean getRomUpdateSendStatus() {
        return sendRomUpdateStatus;
    }

    public boolean getWifiUpdateSendStatus() {
        return sendWifiUpdateStatus;
    }

    @Override
    public void createBy(IoTRomUpdateResponse response) {
        IoTRomUpdateResponse.Body body = response.body;
        deviceId = body.device_id;
        // A result code of 0 counts as sent, and any other value gives false. For example,
        // update_wfi_result 0 with update_rom_result 5 gives wifi true and ROM false.
        sendWifiUpdateStatus = body.update_wfi_result == 0;
        sendRomUpdateStatus = response.body.update_rom_result == 0;
    }
}
