package com.velravik.video.callback;

import java.nio.ByteBuffer;

/**
 * Receives the frames a decoder turned out.
 */
public interface OnDecodedDataCallback {
    void onDecodedData(int channel, long timeStamp, int inType, int outType, ByteBuffer data, int width, int height);
}
