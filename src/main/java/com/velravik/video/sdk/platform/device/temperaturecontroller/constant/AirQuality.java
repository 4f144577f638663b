/*
 * Converts between integer air-quality codes 1 to 4 and enum constants, where getQuality gives a
 * constant's code and getAirQuality gives the reverse lookup.
 */
package com.velravik.video.sdk.platform.device.temperaturecontroller.constant;

/**
 * <p>
 * 空气质量
 */

public enum AirQuality {
    EXCELLENT(1), //优
    GOOD(2), // 良
    MIDDLE(3), //中
    WORSE(4);  //差
    private int quality;

    AirQuality(int code) {
        quality = code;
    }

    /**
     * 获取 {@link AirQuality}
     */
    public static AirQuality getAirQuality(int code) {
        if (code == EXCELLENT.quality) {
            return EXCELLENT;
        } else if (code == GOOD.quality) {
            return GOOD;
        } else if (code == MIDDLE.quality) {
            return MIDDLE;
        } else if (code == WORSE.quality) {
            return WORSE;
        }
        // Any code outside 1 to 4, such as 0 or 5, yields null rather than an exception.
        return null;
    }

    public int getQuality() {
        return quality;
    }
}
