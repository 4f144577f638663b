package com.velravik.player.listener;

/**
 * A screen's connection gave up: the user may retry (onRetry) or it timed out (onTimeout).
 */
public interface OnConnectListener {
    void onRetry(int type);

    void onTimeout(int type);
}
