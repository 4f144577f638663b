package com.velravik.player.content;

/**
 * Receives the sound of the played source, as it comes, for a recording.
 */
public interface RecordCallback {
    void onAudioData(UniqueId uniqueId, byte[] data);
}
