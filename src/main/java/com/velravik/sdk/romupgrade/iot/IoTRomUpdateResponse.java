/*
 * Response to an IoT firmware update: the device id plus the integer codes update_wfi_result and
 * update_rom_result, which nothing here interprets.
 */
package com.velravik.sdk.romupgrade.iot;

import com.velravik.sdk.platform.base.BaseResponse;

public class IoTRomUpdateResponse extends BaseResponse {
    public Body body;

    public class Body {
        public String device_id;
        public int update_wfi_result;
        public int update_rom_result;
    }
}
