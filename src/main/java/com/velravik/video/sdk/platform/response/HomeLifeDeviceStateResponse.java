/*
 * Holds one home device's state across several kinds of device: link, work and device status,
 * battery fields, humidity and air-quality floats, switch and power, brightness and RGB colour
 * channels. Any field never assigned stays at zero, the Java default for numbers.
 */
package com.velravik.video.sdk.platform.response;

public class HomeLifeDeviceStateResponse {
    public String device_id;
    public String center_device_id;
    public int status;
    public int work_status;
    public int link_status;
    public int device_status;
    public int has_battery;
    public int battery_flag;
    public int capacity;
    public long on_time;
    public int battery_capacity;
    public float abs_humidity;
    public float pha_humidity;
    public int air_quality;
    public float pm10;
    public float pm25;
    public float no2;
    public float so2;
    public float o3;
    public float co;
    public int switch_status;
    public int power;
    public int brightness;
    public int color_r;
    public int color_g;
    public int color_b;
}
