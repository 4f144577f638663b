package com.velravik.video.sdk.platform.device.doormagnet;

import com.velravik.video.sdk.platform.device.hub.HubDevice;

/**
 * A door magnet (contact sensor) under a hub.
 */
public class DoorMagnet extends HubDevice {
}
