package com.velravik.video.sdk.platform.device.humanbodysenser;

import com.velravik.video.sdk.platform.device.hub.HubDevice;

/**
 * A motion (human body) sensor under a hub.
 */
public class HumanBodySenser extends HubDevice {
}
