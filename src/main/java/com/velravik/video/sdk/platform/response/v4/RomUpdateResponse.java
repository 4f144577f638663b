/*
 * Gives a device id with separate integer results for the wifi and rom updates.
 */
package com.velravik.video.sdk.platform.response.v4;

public class RomUpdateResponse {
    public String device_id;
    public int update_wifi_result;
    public int update_rom_result;
}
