package com.velravik.player.listener;

import com.velravik.player.content.UniqueId;
import com.velravik.sdk.platform.entity.device.Device;

/**
 * Told when a fisheye device starts playing, to set up its view.
 */
public interface OnFishHandle {
    void handleFish(UniqueId uniqueId, Device device);
}
