package com.velravik.video.sdk.callback;

/**
 * Hears the size of the window a player draws in.
 */
public interface OnWindowSizeChangeListener {
    void onWindowSizeChange(int width, int height);
}
