/*
 * One callback for a failed upgrade; it carries no reason or error.
 */
package com.velravik.sdk.device.upgrade;

public interface OnUpgradeFailedListener {
    void onFailed();
}
