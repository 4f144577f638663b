/*
 * Stand-in for the native recorder of the camera SDK: writes the H.264 frames and the PCM audio
 * (8 kHz, 16 bit, mono) it is given into an MP4 file, with JCodec's muxer.
 */
package com.velravik.video.jni;

import org.jcodec.codecs.h264.H264Decoder;
import org.jcodec.common.AudioCodecMeta;
import org.jcodec.common.AudioFormat;
import org.jcodec.common.Codec;
import org.jcodec.common.MuxerTrack;
import org.jcodec.common.VideoCodecMeta;
import org.jcodec.common.io.NIOUtils;
import org.jcodec.common.io.SeekableByteChannel;
import org.jcodec.common.model.ColorSpace;
import org.jcodec.common.model.Packet;
import org.jcodec.common.model.Picture;
import org.jcodec.common.model.Size;
import org.jcodec.containers.mp4.muxer.MP4Muxer;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;

public class DanaRecordWriter {
    private SeekableByteChannel channel;
    private MP4Muxer muxer;
    private MuxerTrack videoTrack;
    private MuxerTrack audioTrack;
    private long firstVideoTs = -1;
    private long videoFrames;
    private long audioSamples;

    public synchronized boolean init(String path) {
        try {
            channel = NIOUtils.writableChannel(new File(path));
            muxer = MP4Muxer.createMP4MuxerToChannel(channel);
            audioTrack = muxer.addAudioTrack(Codec.PCM, AudioCodecMeta.fromAudioFormat(AudioFormat.MONO_S16_LE(8000)));
            return true;
        } catch (IOException e) {
            destroy();
            return false;
        }
    }

    public synchronized boolean isInit() {
        return muxer != null;
    }

    public synchronized void writeVideoData(long timeStamp, byte[] data, int length, boolean isKeyFrame) {
        if (muxer == null) {
            return;
        }
        try {
            ByteBuffer frame = ByteBuffer.wrap(data, 0, length).slice();
            if (videoTrack == null) {
                if (!isKeyFrame) {
                    return;
                }
                Picture picture = new H264Decoder().decodeFrame(frame.duplicate(), new byte[3][1920 * 1088]);
                if (picture == null) {
                    return;
                }
                videoTrack = muxer.addVideoTrack(Codec.H264, VideoCodecMeta.createSimpleVideoCodecMeta(
                        new Size(picture.getWidth(), picture.getHeight()), ColorSpace.YUV420J));
                firstVideoTs = timeStamp;
            }
            videoTrack.addFrame(Packet.createPacket(frame, timeStamp - firstVideoTs, 1000, 100, videoFrames++,
                    isKeyFrame ? Packet.FrameType.KEY : Packet.FrameType.INTER, null));
        } catch (IOException | RuntimeException e) {
            destroy();
        }
    }

    public synchronized void writeAudioData(long timeStamp, byte[] data, int length, boolean isKeyFrame) {
        if (muxer == null) {
            return;
        }
        try {
            int samples = length / 2;
            audioTrack.addFrame(Packet.createPacket(ByteBuffer.wrap(data, 0, length).slice(), audioSamples, 8000,
                    samples, audioSamples, Packet.FrameType.KEY, null));
            audioSamples += samples;
        } catch (IOException | RuntimeException e) {
            destroy();
        }
    }

    public synchronized void destroy() {
        try {
            if (muxer != null) {
                muxer.finish();
            }
        } catch (IOException | RuntimeException ignored) {
            // a file with nothing written stays empty
        }
        NIOUtils.closeQuietly(channel);
        muxer = null;
        channel = null;
    }
}
