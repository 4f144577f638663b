/*
 * Stand-in for the native audio engine (libddp): plays a device's sound and records the phone's
 * microphone for talk-back. Here it keeps the sound it was given and whether each side is running;
 * there is no speaker or microphone.
 */
package com.sinowave.ddp;

import java.io.ByteArrayOutputStream;

public class AudioEngine {
    private static final AudioEngine sInstance = new AudioEngine();

    private boolean mPlaying;
    private boolean mTalking;
    private boolean mMute;
    private final ByteArrayOutputStream mPlayed = new ByteArrayOutputStream();

    public static AudioEngine getInstance() {
        return sInstance;
    }

    public synchronized void startAudioPlayback(int sampleRate) {
        mPlaying = true;
        mPlayed.reset();
    }

    public synchronized void playAudio(byte[] data) {
        if (mPlaying && !mMute) {
            mPlayed.write(data, 0, data.length);
        }
    }

    public synchronized void stopAudioPlayback() {
        mPlaying = false;
    }

    public synchronized void setMute(boolean mute) {
        mMute = mute;
    }

    public synchronized void startTalkback(int sampleRate) {
        mTalking = true;
    }

    public synchronized void stopTalkback() {
        mTalking = false;
    }

    public synchronized boolean isPlaying() {
        return mPlaying;
    }

    public synchronized boolean isTalking() {
        return mTalking;
    }

    /** The sound played since playback started. */
    public synchronized byte[] played() {
        return mPlayed.toByteArray();
    }
}
