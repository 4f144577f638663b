package com.velravik.video.sdk.platform.device.senser;

import com.velravik.video.sdk.platform.handler.PlatformResultHandler;

/**
 * A sensor that reports the humidity it measures.
 */
public interface HumiditySenserInterface {
    boolean obtainSenserHumidity(int requestId, PlatformResultHandler handler);
}
