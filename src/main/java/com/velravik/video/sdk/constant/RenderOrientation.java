package com.velravik.video.sdk.constant;

/**
 * Where in the window a channel's picture goes: the whole window or one quarter of it.
 */
public enum RenderOrientation {
    FULL, TOP_LEFT, TOP_RIGHT, BOTTOM_LEFT, BOTTOM_RIGHT
}
