/*
 * Abstract video device. It holds identity, product types, online type and channel counts in
 * package-private fields read through getters, and it declares per-channel media-state accessors
 * for subclasses to implement. The fields are written from this package, for example by
 * SingleDevice.Builder. After construction, only chan_num can be changed through a public setter.
 */
package com.talbetra.switchmateapp.model.velravik;

import com.velravik.player.listener.MediaState;
import com.velravik.sdk.platform.constant.device.OnlineType;
import com.velravik.sdk.platform.constant.device.ProductType;

import java.util.List;

public abstract class VideoDevice {
    int chan_num;
    int total_chan;
    int avilable_chan;
    List<ProductType> deviceType;
    String device_id;

    public int getAvilable_chan() {
        return avilable_chan;
    }

    public int getChan_num() {
        return chan_num;
    }

    public List<ProductType> getDeviceType() {
        return deviceType;
    }

    public String getDevice_id() {
        return device_id;
    }

    public OnlineType getOnlineType() {
        return onlineType;
    }

    OnlineType onlineType;

    public int getTotal_chan() {
        return total_chan;
    }

    public void setChan_num(int chan_num) {
        this.chan_num = chan_num;
    }

    /**
     * Subclasses decide how chan maps to a state. SingleDevice ignores it and keeps one state of
     * each kind.
     */
    public abstract MediaState getAudioState(int chan);

    public abstract MediaState getRecordState(int chan);

    public abstract MediaState getTalkState(int chan);

    public abstract MediaState getVideoState(int chan);

    public abstract void setAudioState(int chan, MediaState state);

    public abstract void setRecordState(int chan, MediaState state);

    public abstract void setTalkState(int chan, MediaState state);

    public abstract void setVideoState(int chan, MediaState state);

}
