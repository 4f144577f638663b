package com.velravik.sdk.platform.entity.cloud;

/**
 * Where and how to play a cloud recording (the video SDK's play info), and the id the player knows
 * it by.
 */
public class CloudRecordPlayInfo extends com.velravik.video.sdk.cloud.storage.entity.CloudRecordPlayInfo {
    private String mId;

    public String getId() {
        return mId;
    }

    public void setId(String id) {
        mId = id;
    }
}
