package com.velravik.video.sdk.platform.device.senser;

import com.velravik.video.sdk.platform.handler.PlatformResultHandler;

/**
 * A sensor that reports the air quality it measures.
 */
public interface AirQualitySenserInterface {
    boolean obtainSenserAirQuality(int requestId, PlatformResultHandler handler);
}
