/*
 * Reports the audio stream parameters of an audio-start command: codec, sample rate, sample bit
 * and track. Each value is paired with a has_ flag. Values and flags are separate fields with
 * separate setters, so setting a value does not mark it present. RxHelper.findResponse can build
 * it from a StartAudioRequest class name, and its toString output appears in the command log.
 */
package com.velravik.sdk.device.service.response;

import com.velravik.sdk.device.service.BaseCmdResponse;

public class StartAudioResponse extends BaseCmdResponse {


    /**
     * Raw ints with no range checks; any of them that was never set reads 0.
     */
    int audio_codec;
    int sample_rate;
    int sample_bit;
    int track;

    /**
     * Each flag pairs with the value of the same suffix above. A reader should test the flag
     * first, because a 0 value alone cannot show whether it was reported.
     */
    boolean has_audio_codec;
    boolean has_sample_rate;
    boolean has_sample_bit;
    boolean has_track;

    public int getAudio_codec() {
        return audio_codec;
    }

    public int getSample_bit() {
        return sample_bit;
    }

    public int getSample_rate() {
        return sample_rate;
    }

    public int getTrack() {
        return track;
    }

    public boolean isHas_audio_codec() {
        return has_audio_codec;
    }

    public boolean isHas_sample_bit() {
        return has_sample_bit;
    }

    public boolean isHas_sample_rate() {
        return has_sample_rate;
    }

    public boolean isHas_track() {
        return has_track;
    }

    public void setAudio_codec(int audio_codec) {
        this.audio_codec = audio_codec;
    }

    public void setHas_audio_codec(boolean has_audio_codec) {
        this.has_audio_codec = has_audio_codec;
    }

    public void setHas_sample_bit(boolean has_sample_bit) {
        this.has_sample_bit = has_sample_bit;
    }

    public void setHas_sample_rate(boolean has_sample_rate) {
        this.has_sample_rate = has_sample_rate;
    }

    public void setHas_track(boolean has_track) {
        this.has_track = has_track;
    }

    public void setSample_bit(int sample_bit) {
        this.sample_bit = sample_bit;
    }

    public void setSample_rate(int sample_rate) {
        this.sample_rate = sample_rate;
    }

    public void setTrack(int track) {
        this.track = track;
    }

    @Override
    public String toString() {
        // Each flag is printed just before its value, so a log line shows which values were
        // present.
        return "StartAudioResponse{" +
                "has_audio_codec=" + has_audio_codec +
                ", audio_codec=" + audio_codec +
                ", has_sample_rate=" + has_sample_rate +
                ", sample_rate=" + sample_rate +
                ", has_sample_bit=" + has_sample_bit +
                ", sample_bit=" + sample_bit +
                ", has_track=" + has_track +
                ", track=" + track +
                '}';
    }
}
