/*
 * Single-channel implementation of VideoDevice. It keeps one media state each for video, audio,
 * talk and record, and it ignores the channel argument on every state accessor. Instances come
 * only from the nested Builder, because the constructor is private. The builder copies the
 * identity, channel counts, product types and online type into the package-private base fields.
 */
package com.talbetra.switchmateapp.model.velravik;

import com.velravik.player.listener.MediaState;
import com.velravik.sdk.platform.constant.device.OnlineType;
import com.velravik.sdk.platform.constant.device.ProductType;

import java.util.List;

public class SingleDevice extends VideoDevice {


    private MediaState mVideoState;
    private MediaState mAudioState;
    private MediaState mTalkState;
    private MediaState mRecordState;

    /**
     * chan is ignored here and in the other seven state accessors, so any channel reads or writes
     * the same field.
     */
    @Override
    public MediaState getAudioState(int chan) {
        return mAudioState;
    }

    @Override
    public MediaState getRecordState(int chan) {
        return mRecordState;

    }

    @Override
    public MediaState getTalkState(int chan) {
        return mTalkState;
    }

    @Override
    public MediaState getVideoState(int chan) {
        return mVideoState;
    }

    @Override
    public void setAudioState(int chan, MediaState state) {
        mAudioState = state;

    }

    @Override
    public void setRecordState(int chan, MediaState state) {
        mRecordState = state;
    }

    @Override
    public void setTalkState(int chan, MediaState state) {
        mTalkState = state;

    }

    @Override
    public void setVideoState(int chan, MediaState state) {
        mVideoState = state;
    }

    private SingleDevice() {
    }


    /**
     * Builder setters return this so calls can be chained. None of them set the media states, so
     * every built device starts with all four states at IDLE.
     */
    public static class Builder {
        int aviliable_chan;
        int cur_chan;
        List<ProductType> deviceType;
        String device_id;
        OnlineType onlineType;
        int total_chan;
        private MediaState mVideoState = MediaState.IDLE;
        /**
         * Field initialisers run in order, so each state copies the one before it and all four
         * start as IDLE.
         */
        private MediaState mAudioState = mVideoState;
        private MediaState mTalkState = mAudioState;
        private MediaState mRecordState = mTalkState;

        public SingleDevice build() {
            SingleDevice device = new SingleDevice();
            // The list reference is stored, not copied, so later changes to the caller's list show
            // through getDeviceType.
            device.deviceType = deviceType;
            device.device_id = device_id;
            device.avilable_chan = aviliable_chan;
            // The builder's current channel becomes the base chan_num, which is the only base
            // field with a public setter after build.
            device.chan_num = cur_chan;
            device.total_chan = total_chan;
            device.onlineType = onlineType;
            device.mRecordState = mRecordState;
            device.mVideoState = mVideoState;
            device.mAudioState = mAudioState;
            device.mTalkState = mTalkState;
            return device;
        }

        public Builder setAviliable_chan(int aviliable_chan) {
            this.aviliable_chan = aviliable_chan;
            return this;
        }

        public Builder setCur_chan(int cur_chan) {
            this.cur_chan = cur_chan;
            return this;
        }

        public Builder setDeviceType(List<ProductType> deviceType) {
            this.deviceType = deviceType;
            return this;
        }

        public Builder setDevice_id(String device_id) {
            this.device_id = device_id;
            return this;
        }

        public Builder setOnlineType(OnlineType onlineType) {
            this.onlineType = onlineType;
            return this;
        }

        public Builder setTotal_chan(int total_chan) {
            this.total_chan = total_chan;
            return this;
        }
    }
}
