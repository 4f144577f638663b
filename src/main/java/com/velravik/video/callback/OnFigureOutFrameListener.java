package com.velravik.video.callback;

import java.nio.ByteBuffer;

/**
 * Receives each decoded video frame of a device channel.
 */
public interface OnFigureOutFrameListener {
    void onFigureOutFrame(String deviceId, int channel, int payloadType, int frameType, ByteBuffer data, long length,
                          int width, int height);
}
