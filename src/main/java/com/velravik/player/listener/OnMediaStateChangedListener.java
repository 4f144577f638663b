/*
 * Reports a played item's state changes, one method per medium: audio, capture, talk, video
 * recording and video, each keyed by that item's UniqueId so one listener can follow several
 * screens.
 */
package com.velravik.player.listener;

import com.velravik.player.content.UniqueId;

/**
 * How each medium of a played source changes state.
 */
public interface OnMediaStateChangedListener {
    void OnAudioStateChanged(UniqueId uniqueId, MediaState mediaState);

    void OnCaptureStateChanged(UniqueId uniqueId, MediaState mediaState);

    void OnTalkStateChanged(UniqueId uniqueId, MediaState mediaState);

    void OnVideoRecordStateChanged(UniqueId uniqueId, MediaState mediaState);

    void OnVideoStateChanged(UniqueId uniqueId, MediaState mediaState);
}
