package com.velravik.video.sdk.platform.device.smokedetector;

import com.velravik.video.sdk.platform.device.hub.HubDevice;

/**
 * A smoke detector under a hub.
 */
public class SmokeDetector extends HubDevice {
}
