/*
 * Stand-in for the native device SDK's command interface: the Rx command calls the player and the
 * firmware upgrade make on a camera.
 */
package com.velravik.sdk.device;

import com.velravik.sdk.device.upgrade.UpgradeManger;

public class Command {
    private final UpgradeManger mUpgradeManger = new UpgradeManger();

    public UpgradeManger upgradeManager() {
        return mUpgradeManger;
    }
}
