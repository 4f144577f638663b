/*
 * Stand-in for the native cloud-record player of the camera SDK. It reads the stand-in cloud
 * record format (see record()): packets of [type 0 video / 1 audio][key flag][time stamp, ms,
 * 8 bytes][length, 4 bytes][payload], H.264 video and PCM audio; a file-stored object ends in a
 * 2 KiB tail whose bytes 2 and 3 name the audio and video codec. Downloaded bytes are taken with
 * writeDataBytes and played at the pace of their time stamps (at once when catching a picture).
 */
package com.velravik.video.jni;

import com.velravik.video.sdk.cloudplayer.listener.OnCloudRecordPlaybackStateListener;
import com.velravik.video.sdk.cloudplayer.listener.OnCloudRecordPlayedTimeCallback;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;

public class CloudPlayback {
    private static final int MAX_QUEUED = 64;
    private static final int TAIL = 2048;

    public long session;

    public interface ErrorListener {
        void onError(CloudPlayback playback);
    }

    public static class RecordFrameData {
        public int channel;
        public byte[] data;
        public int format;
        public boolean isKeyFrame;
        public long timeStamp;
    }

    private final LinkedBlockingQueue<Object[]> packets = new LinkedBlockingQueue<>();
    private final ByteArrayOutputStream pending = new ByteArrayOutputStream();
    private ErrorListener errorListener;
    private OnCloudRecordPlaybackStateListener stateListener;
    private OnCloudRecordPlayedTimeCallback playedTimeCallback;
    private volatile boolean ended;
    private volatile boolean paused;
    private volatile Thread player;

    /** Writes the stand-in cloud record of seconds of video from a stand-in camera. */
    public static byte[] record(String deviceId, long startMs, int seconds, boolean fileStorage) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        StandInCamera camera = StandInCamera.get(deviceId);
        org.jcodec.codecs.h264.H264Encoder encoder = org.jcodec.codecs.h264.H264Encoder.createH264Encoder();
        encoder.setKeyInterval(StandInCamera.FPS);
        ByteBuffer buffer = ByteBuffer.allocate(StandInCamera.WIDTH * StandInCamera.HEIGHT * 3);
        for (int frame = 0; frame < seconds * StandInCamera.FPS; frame++) {
            buffer.clear();
            org.jcodec.common.VideoEncoder.EncodedFrame encoded = encoder.encodeFrame(camera.draw(frame), buffer);
            byte[] video = new byte[encoded.getData().remaining()];
            encoded.getData().get(video);
            long ts = startMs + frame * 1000L / StandInCamera.FPS;
            packet(out, 0, encoded.isKeyFrame(), ts, video);
            packet(out, 1, true, ts, new byte[1600]);
        }
        if (fileStorage) {
            byte[] tail = new byte[TAIL];
            tail[2] = 101;
            tail[3] = 1;
            out.write(tail, 0, TAIL);
        }
        return out.toByteArray();
    }

    private static void packet(ByteArrayOutputStream out, int type, boolean key, long ts, byte[] payload) {
        ByteBuffer head = ByteBuffer.allocate(14);
        head.put((byte) type).put((byte) (key ? 1 : 0)).putLong(ts).putInt(payload.length);
        out.write(head.array(), 0, 14);
        out.write(payload, 0, payload.length);
    }

    public synchronized boolean init(int type) {
        packets.clear();
        pending.reset();
        ended = false;
        paused = false;
        session = System.nanoTime();
        return true;
    }

    public synchronized void uninit() {
        stop();
        session = 0;
    }

    public void setOnErrorListener(ErrorListener listener) {
        errorListener = listener;
    }

    public void setOnPlaybackStateListener(OnCloudRecordPlaybackStateListener listener) {
        stateListener = listener;
    }

    public void setOnCloudRecordPlayedTimeCallback(OnCloudRecordPlayedTimeCallback callback) {
        playedTimeCallback = callback;
    }

    /** Takes downloaded bytes; false (try again) while enough packets wait to be played. */
    public synchronized boolean writeDataBytes(String objectName, int videoCodec, int audioCodec, byte[] data,
                                               int size, boolean isLastOfObject, boolean isDownloadOver) {
        if (isDownloadOver) {
            ended = true;
            return true;
        }
        if (packets.size() >= MAX_QUEUED) {
            return false;
        }
        pending.write(data, 0, size);
        byte[] all = pending.toByteArray();
        ByteBuffer in = ByteBuffer.wrap(all);
        List<Object[]> parsed = new ArrayList<>();
        while (in.remaining() >= 14) {
            in.mark();
            int type = in.get();
            boolean key = in.get() == 1;
            long ts = in.getLong();
            int length = in.getInt();
            if (type < 0 || type > 1 || length < 0 || length > 4 << 20) {
                if (errorListener != null) {
                    errorListener.onError(this);
                }
                pending.reset();
                return true;
            }
            if (in.remaining() < length) {
                in.reset();
                break;
            }
            byte[] payload = new byte[length];
            in.get(payload);
            parsed.add(new Object[]{type, key, ts, payload});
        }
        pending.reset();
        pending.write(all, in.position(), all.length - in.position());
        packets.addAll(parsed);
        return true;
    }

    public synchronized int playByVideoRaw(final boolean catchPicture, final DanaDevSession.VideoRawReceiver video,
                                           final DanaDevSession.AudioReceiver audio) {
        if (session == 0 || player != null) {
            return DanaDevSession.ERR_STATE;
        }
        player = new Thread(new Runnable() {
            @Override
            public void run() {
                long firstTs = -1;
                long startedAt = System.currentTimeMillis();
                try {
                    while (player == Thread.currentThread()) {
                        Object[] packet = packets.poll(20, java.util.concurrent.TimeUnit.MILLISECONDS);
                        if (packet == null) {
                            if (ended) {
                                break;
                            }
                            continue;
                        }
                        long ts = (Long) packet[2];
                        if (firstTs < 0) {
                            firstTs = ts;
                        }
                        while (!catchPicture && (paused || System.currentTimeMillis() - startedAt < ts - firstTs)) {
                            Thread.sleep(5);
                            if (paused) {
                                startedAt += 5;
                            }
                        }
                        if ((Integer) packet[0] == 0) {
                            video.onReceive(0, 1, ts, (Boolean) packet[1], (byte[]) packet[3]);
                            if (playedTimeCallback != null) {
                                playedTimeCallback.onCloudRecordPlayedTime(ts);
                            }
                        } else {
                            audio.onReceiveAudio((byte[]) packet[3]);
                        }
                    }
                } catch (InterruptedException e) {
                    return;
                }
                if (player == Thread.currentThread() && stateListener != null) {
                    stateListener.onPlaybackEnd();
                }
            }
        }, "stand-in-cloud-player");
        player.setDaemon(true);
        player.start();
        return 0;
    }

    public void pause() {
        paused = true;
    }

    public void resume() {
        paused = false;
    }

    public synchronized void stop() {
        Thread running = player;
        player = null;
        if (running != null) {
            running.interrupt();
        }
        packets.clear();
    }
}
