package com.velravik.sdk.platform.entity.device.extend;

import com.velravik.sdk.device.constant.DataCode;

import java.io.Serializable;

/**
 * The device's monitoring (device to phone) audio: codec and sample rate.
 */
public class AudioTrackExtendData implements Serializable {
    private DataCode mDataCode = DataCode.G711A;
    private int mSampleRate = 8000;

    public void setDataCode(DataCode dataCode) {
        mDataCode = dataCode;
    }

    public int getSampleRate() {
        return mSampleRate;
    }

    public void setSampleRate(int sampleRate) {
        mSampleRate = sampleRate;
    }
}
