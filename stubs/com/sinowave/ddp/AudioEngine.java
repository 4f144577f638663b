/*
 * Stand-in for the native audio engine (libddp): plays a device's sound and records the phone's
 * microphone for talk-back. Here there is no speaker or microphone, so the calls have nothing to do.
 */
package com.sinowave.ddp;

public class AudioEngine {
    private static final AudioEngine sInstance = new AudioEngine();

    public static AudioEngine getInstance() {
        return sInstance;
    }

    public void startAudioPlayback(int sampleRate) {
    }

    public void playAudio(byte[] data) {
    }

    public void stopAudioPlayback() {
    }

    public void setMute(boolean mute) {
    }

    public void startTalkback(int sampleRate) {
    }

    public void stopTalkback() {
    }
}
