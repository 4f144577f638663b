package com.velravik.video.sdk.platform.device.senser;

import com.velravik.video.sdk.platform.handler.PlatformResultHandler;

/**
 * A sensor that reports the temperature it measures.
 */
public interface TemperatureSenserInterface {
    boolean obtainSenserTemperature(int requestId, PlatformResultHandler handler);
}
