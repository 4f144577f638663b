package com.velravik.sdk.platform.result.cloud;

import com.velravik.sdk.platform.base.PlatformApiResult;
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
                mPlayInfos.add(new CloudRecordPlayInfo(info.save_site, info.host_name, info.bucket, info.save_path,
                        info.pos_offset, info.video_type, info.audio_type, info.record_version, info.file_index,
                        info.start_time, info.time_len));
            }
        }
    }
}
