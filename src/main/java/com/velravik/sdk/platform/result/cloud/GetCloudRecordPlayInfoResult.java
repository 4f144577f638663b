/*
 * Builds one CloudRecordPlayInfo per body entry of a UserDeviceGetRecordInfoResponse and keeps the
 * response's order; unlike GetCloudRecordListResult, it does no sorting. Each object is filled
 * through setters: save_site is turned into a RecordStoreSite value and every other field is
 * copied as it stands. A null body leaves the list empty, and getCloudRecordPlayInfoList returns
 * that same list instance.
 */
package com.velravik.sdk.platform.result.cloud;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.constant.v3.message.RecordStoreSite;
import com.velravik.sdk.platform.entity.cloud.CloudRecordPlayInfo;
import com.velravik.sdk.platform.response.cloud.UserDeviceGetRecordInfoResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * The recordings to play from a point in time on.
 */
public class GetCloudRecordPlayInfoResult extends PlatformApiResult<UserDeviceGetRecordInfoResponse> {
    private final List<CloudRecordPlayInfo> mPlayInfos = new ArrayList<>();

    public GetCloudRecordPlayInfoResult(UserDeviceGetRecordInfoResponse response) {
        super(response);
    }

    public List<CloudRecordPlayInfo> getCloudRecordPlayInfoList() {
        return mPlayInfos;
    }

    @Override
    public void createBy(UserDeviceGetRecordInfoResponse response) {
        if (response.body != null) {
            for (UserDeviceGetRecordInfoResponse.Body info : response.body) {
                // A new object per entry, so no two list items share state.
                CloudRecordPlayInfo playInfo = new CloudRecordPlayInfo();
                // This is the only field that is converted rather than copied; the mapping from
                // number to site is done by RecordStoreSite.getRecordStoreSite.
                playInfo.setSite(RecordStoreSite.getRecordStoreSite(info.save_site));
                playInfo.setHost(info.host_name);
                playInfo.setBucket(info.bucket);
                playInfo.setPath(info.save_path);
                playInfo.setOffset(info.pos_offset);
                playInfo.setVideoType(info.video_type);
                playInfo.setAudioType(info.audio_type);
                playInfo.setVersion(info.record_version);
                playInfo.setFileIndex(info.file_index);
                playInfo.setStartTime(info.start_time);
                playInfo.setTimeLen(info.time_len);
                mPlayInfos.add(playInfo);
            }
        }
    }
}
