package com.velravik.video.sdk.platform.device.sylph;

import com.velravik.video.sdk.platform.device.senser.AirQualitySenser;

/**
 * An air-quality station; its readings carry the air's temperature and humidity as well.
 */
public class Sylph extends AirQualitySenser {
}
