package com.velravik.video.sdk.player;

/**
 * 视频渲染形态: the plain picture, the fisheye picture unrolled by the fisheye renderer, or by
 * the Eapil panorama renderer.
 */
public enum ShowMode {
    NORMAL,
    FISHEYE,
    EAPIL_FISHEYE
}
