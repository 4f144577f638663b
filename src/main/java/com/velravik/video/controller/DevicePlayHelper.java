package com.velravik.video.controller;

import android.content.Context;
import android.text.TextUtils;

import com.velravik.sdk.device.bean.AvData;
import com.velravik.sdk.device.constant.DataCode;
import com.velravik.video.callback.OnDecodedDataCallback;
import com.velravik.video.constant.Category;
import com.velravik.video.decode.DecoderHelper;
import com.velravik.video.sdk.device.entity.Connection;
import com.velravik.video.sdk.device.handler.DeviceResultHandler;
import com.velravik.video.sdk.device.result.DeviceResult;
import com.velravik.video.sdk.player.VelravikPlayer;

import java.nio.ByteBuffer;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 设备播放助手: delivers a device's frames to the players bound to it. Each device gets one
 * Connection, connected on first use; its live video is decoded per channel by a DecoderHelper and
 * every decoded picture goes to each bound player through onFigureOutFrame. Audio, when a receiver
 * is inserted, and recording go through the same Connection.
 */
public class DevicePlayHelper {
    private static volatile DevicePlayHelper mInstance;

    private final Map<String, Connection> mConnections = new ConcurrentHashMap<>();
    private final Map<String, Play> mPlays = new ConcurrentHashMap<>();

    private DevicePlayHelper() {
    }

    public static DevicePlayHelper getInstance() {
        if (mInstance == null) {
            synchronized (DevicePlayHelper.class) {
                if (mInstance == null) {
                    mInstance = new DevicePlayHelper();
                }
            }
        }
        return mInstance;
    }

    private Connection connection(String deviceId) {
        Connection connection = mConnections.get(deviceId);
        if (connection == null) {
            mConnections.put(deviceId, new Connection(deviceId));
            connection = mConnections.get(deviceId);
        }
        return connection;
    }

    /**
     * Binds the player to the device's frames of the given channels and, for live video, starts
     * the device's stream when it is not running yet.
     *
     * @return false when the device id or the player is missing
     */
    public boolean playDevice(Context context, Category category, String deviceId, int[] channels,
                              boolean isFisheye, boolean isDvrOrNvr, VelravikPlayer player) {
        if (TextUtils.isEmpty(deviceId) || player == null || channels == null || channels.length == 0) {
            return false;
        }
        player.setDeviceId(deviceId);
        String key = category + deviceId;
        Play play = mPlays.get(key);
        if (play == null) {
            play = new Play(context, deviceId, connection(deviceId));
            mPlays.put(key, play);
        }
        if (!play.players.contains(player)) {
            play.players.add(player);
        }
        if (category == Category.LIVE_VIDEO) {
            play.start(channels);
        }
        return true;
    }

    public void stopPlayDevice(Category category, String deviceId) {
        Play play = mPlays.remove(category + deviceId);
        if (play != null) {
            play.players.clear();
            if (play.audioReceiver != null) {
                play.connection.stopLiveAudio(0, play.audioChannel, null);
                play.audioReceiver = null;
            }
            play.stop();
        }
    }

    /**
     * Unbinds one player; the stream stops when no player is left.
     */
    public void stopPlayDevice(Category category, String deviceId, VelravikPlayer player) {
        Play play = mPlays.get(category + deviceId);
        if (play != null) {
            play.players.remove(player);
            if (play.players.isEmpty()) {
                stopPlayDevice(category, deviceId);
            }
        }
    }

    /**
     * Sends the device's audio of the channel to the receiver; null stops the audio.
     */
    public void insertAudioDataCallback(Category category, String deviceId, int channel,
                                        Connection.LiveAudioReceiver receiver) {
        Play play = mPlays.get(category + deviceId);
        if (play == null) {
            return;
        }
        play.audioReceiver = receiver;
        play.audioChannel = channel;
        if (receiver == null) {
            play.connection.stopLiveAudio(0, channel, null);
        } else {
            play.connection.startLiveAudio(0, channel, null, receiver, null);
        }
    }

    /**
     * Records the device's live video to the file, while it plays.
     */
    public void startRecord(String deviceId, String fileName) {
        connection(deviceId).startRecordForLiveVideo(fileName);
    }

    public void stopRecord(String deviceId) {
        connection(deviceId).stopRecordForLiveVideo();
    }

    /** One device's stream and the players it feeds: each channel is decoded by its DecoderHelper. */
    private static class Play implements Connection.RawLiveVideoReceiver, OnDecodedDataCallback {
        final List<VelravikPlayer> players = new CopyOnWriteArrayList<>();
        final Connection connection;
        private final Context context;
        private final String deviceId;
        private final Map<Integer, DecoderHelper> decoders = new ConcurrentHashMap<>();
        private final Map<Integer, Boolean> started = new ConcurrentHashMap<>();
        /** Held here: the Connection keeps receivers only weakly. */
        Connection.LiveAudioReceiver audioReceiver;
        int audioChannel;

        Play(Context context, String deviceId, Connection connection) {
            this.context = context;
            this.deviceId = deviceId;
            this.connection = connection;
        }

        void start(final int[] channels) {
            connection.connect(0, new DeviceResultHandler() {
                @Override
                public void onSuccess(DeviceResult result) {
                    for (int channel : channels) {
                        if (started.put(channel, true) == null) {
                            connection.startLiveVideo(0, channel, connection.getVideoQuality(), Play.this, null);
                        }
                    }
                }

                @Override
                public void onFailure(DeviceResult result, int errorCode) {
                }
            });
        }

        void stop() {
            for (Integer channel : started.keySet()) {
                connection.stopLiveVideo(0, channel, this, null);
            }
            started.clear();
            for (DecoderHelper decoder : decoders.values()) {
                decoder.release();
            }
            decoders.clear();
        }

        @Override
        public void onReceive(int channel, int format, long timeStamp, boolean isKeyFrame, byte[] data) {
            DecoderHelper decoder = decoders.get(channel);
            if (decoder == null) {
                decoder = new DecoderHelper(context, channel);
                decoder.setOnDecodedDataCallback(this);
                decoder.start();
                decoders.put(channel, decoder);
            }
            DataCode code = DataCode.H264;
            for (DataCode each : DataCode.values()) {
                code = each.intVal() == format ? each : code;
            }
            decoder.onDistributeAvData(deviceId, new AvData(data, code, timeStamp, isKeyFrame ? 1 : 0));
        }

        @Override
        public void onDecodedData(int channel, long timeStamp, int inType, int outType, ByteBuffer data, int width, int height) {
            for (VelravikPlayer player : players) {
                data.rewind();
                player.onFigureOutFrame(deviceId, channel, inType, outType, data, data.capacity(), width, height);
            }
        }
    }
}
