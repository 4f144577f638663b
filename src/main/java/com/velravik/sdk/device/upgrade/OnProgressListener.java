package com.velravik.sdk.device.upgrade;

public interface OnProgressListener {
    /**
     * Bytes of the firmware sent so far, of total.
     */
    void onProgress(long total, long current);
}
