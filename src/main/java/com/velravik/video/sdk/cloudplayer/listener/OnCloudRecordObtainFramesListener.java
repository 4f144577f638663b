package com.velravik.video.sdk.cloudplayer.listener;

import com.velravik.video.jni.CloudPlayback;

/**
 * Takes the frames of a cloud record one by one; returning true stops the fetching.
 */
public interface OnCloudRecordObtainFramesListener {
    boolean onObtainFrameDatasCallback(String requestId, CloudPlayback.RecordFrameData data);

    void onObtainFailed(String requestId);
}
