/*
 * Times each video from STARTING to its next state other than STARTED, and reports that duration
 * to AnalysisCenter, keyed by the video's UniqueId.
 */
package com.velravik.player;

import android.content.Context;

import com.velravik.analysis.google.AnalysisCenter;
import com.velravik.player.content.UniqueId;
import com.velravik.player.listener.MediaState;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Reports how long a video took from starting to playing, and how it failed.
 */
class AnalysisSentter {
    /**
     * Start times per video; an entry lives from STARTING until the first later state that is not
     * STARTED.
     */
    private static final Map<UniqueId, Long> sStarts = new ConcurrentHashMap<>();

    static void reportVideoState(Context context, UniqueId uniqueId, MediaState mediaState) {
        if (mediaState == MediaState.STARTING) {
            sStarts.put(uniqueId, System.currentTimeMillis());
            return;
        }
        // STARTED leaves the start time in place, so a video is timed from STARTING to RUNNING.
        // Example: STARTING at 1000 ms and RUNNING at 2200 ms reports 1200 with result 0, while
        // any other end state reports -1. A state with no stored start, such as a second end
        // state, reports nothing.
        Long start = mediaState == MediaState.STARTED ? null : sStarts.remove(uniqueId);
        if (start != null && mediaState != MediaState.STARTED) {
            AnalysisCenter.reportInterfaceTime("video", mediaState == MediaState.RUNNING ? 0 : -1,
                    uniqueId + " " + mediaState, System.currentTimeMillis() - start);
        }
    }
}
