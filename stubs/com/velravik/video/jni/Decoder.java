/*
 * Stand-in for the native video decoder of the camera SDK: decodes H.264 (input type 1) with
 * JCodec and gives each picture as RGBA bytes (output format 2, what Bitmap.copyPixelsFromBuffer
 * reads for ARGB_8888) or as YUV 4:2:0 planes (any other format). It can also record what it
 * decodes to an MP4 file through DanaRecordWriter.
 */
package com.velravik.video.jni;

import android.content.Context;

import org.jcodec.codecs.h264.H264Decoder;
import org.jcodec.common.model.Picture;

import java.nio.ByteBuffer;

public class Decoder {
    public static final int FORMAT_H264 = 1;
    public static final int OUT_RGBA = 2;

    private final int inType;
    private int outType = OUT_RGBA;
    private H264Decoder decoder = new H264Decoder();
    private byte[][] planes;
    private Picture ready;
    private int width = -1;
    private int height = -1;
    private DanaRecordWriter record;

    public Decoder(Context context, int inType) {
        this.inType = inType;
    }

    public void setFormat(int format) {
        outType = format;
    }

    public synchronized boolean canUse() {
        return decoder != null;
    }

    /** Takes one access unit: size bytes from the start of the buffer, whatever its position. */
    public synchronized int consumeNalUnitsFromDirectBuffer(ByteBuffer buffer, int size, long timeStamp, boolean isKeyFrame) {
        if (decoder == null || inType != FORMAT_H264) {
            return -1;
        }
        byte[] data = new byte[size];
        for (int i = 0; i < size; i++) {
            data[i] = buffer.get(i);
        }
        if (record != null) {
            record.writeVideoData(timeStamp, data, size, isKeyFrame);
        }
        try {
            if (planes == null) {
                planes = new byte[3][1920 * 1088];
            }
            Picture picture = decoder.decodeFrame(ByteBuffer.wrap(data), planes);
            if (picture != null) {
                ready = picture;
                width = picture.getCroppedWidth();
                height = picture.getCroppedHeight();
                return 0;
            }
        } catch (RuntimeException e) {
            // not decodable before the stream's parameter sets (a key frame) arrive
        }
        return -1;
    }

    public synchronized boolean isFrameReady() {
        return ready != null;
    }

    public synchronized int getWidth() {
        return width;
    }

    public synchronized int getHeight() {
        return height;
    }

    public synchronized int getOutputByteSize() {
        if (width < 0) {
            return -1;
        }
        return outType == OUT_RGBA ? width * height * 4 : width * height * 3 / 2;
    }

    public void changeResolution() {
    }

    /** Writes the ready picture from the start of out; returns the bytes written, or -1. */
    public synchronized long decodeFrameToDirectBuffer(ByteBuffer out) {
        Picture picture = ready;
        if (picture == null || out.capacity() < getOutputByteSize()) {
            return -1;
        }
        ready = null;
        int stride = picture.getPlaneWidth(0);
        int cstride = picture.getPlaneWidth(1);
        byte[] y = picture.getPlaneData(0);
        byte[] u = picture.getPlaneData(1);
        byte[] v = picture.getPlaneData(2);
        int at = 0;
        if (outType != OUT_RGBA) {
            for (int row = 0; row < height; row++) {
                for (int col = 0; col < width; col++) {
                    out.put(at++, (byte) (y[row * stride + col] + 128));
                }
            }
            for (byte[] plane : new byte[][]{u, v}) {
                for (int row = 0; row < height / 2; row++) {
                    for (int col = 0; col < width / 2; col++) {
                        out.put(at++, (byte) (plane[row * cstride + col] + 128));
                    }
                }
            }
            return at;
        }
        for (int row = 0; row < height; row++) {
            for (int col = 0; col < width; col++) {
                int l = y[row * stride + col] + 128;
                int cb = u[(row / 2) * cstride + col / 2];
                int cr = v[(row / 2) * cstride + col / 2];
                out.put(at++, clamp(l + 1.402 * cr));
                out.put(at++, clamp(l - 0.344 * cb - 0.714 * cr));
                out.put(at++, clamp(l + 1.772 * cb));
                out.put(at++, (byte) 0xff);
            }
        }
        return at;
    }

    private static byte clamp(double value) {
        return (byte) Math.max(0, Math.min(255, (int) Math.round(value)));
    }

    public synchronized void writeAudioData(byte[] data) {
        if (record != null) {
            record.writeAudioData(System.currentTimeMillis(), data, data.length, true);
        }
    }

    public synchronized void startRecord(String path, int line) {
        DanaRecordWriter writer = new DanaRecordWriter();
        if (writer.init(path)) {
            record = writer;
        }
    }

    public synchronized void stopRecord() {
        if (record != null) {
            record.destroy();
            record = null;
        }
    }

    public synchronized void destroy() {
        stopRecord();
        decoder = null;
        ready = null;
        planes = null;
    }
}
