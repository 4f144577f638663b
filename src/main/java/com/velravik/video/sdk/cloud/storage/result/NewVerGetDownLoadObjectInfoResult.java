/*
 * Carries FileObjectInfo entries and a total under the same PlatformCmd.getDownLoadObjectInfo as
 * GetDownLoadObjectInfoResult, so the command alone does not tell the two result types apart. It
 * has no exception or local code; instances are filled by the setters or by the three-argument
 * constructor.
 */
package com.velravik.video.sdk.cloud.storage.result;

import com.velravik.video.sdk.cloud.storage.entity.FileObjectInfo;
import com.velravik.video.sdk.platform.base.PlatformResult;
import com.velravik.video.sdk.platform.constant.PlatformCmd;

import java.util.List;

public class NewVerGetDownLoadObjectInfoResult extends PlatformResult {
    private int total;
    private List<FileObjectInfo> list;

    public int getCount() {
        return total;
    }

    public List<FileObjectInfo> getFileInfoList() {
        return list;
    }

    public NewVerGetDownLoadObjectInfoResult(int requestId) {
        this.requestId = requestId;
        reqCmd = PlatformCmd.getDownLoadObjectInfo;
    }

    public void setCount(int total) {
        this.total = total;
    }

    public void setFileInfoList(List<FileObjectInfo> list) {
        this.list = list;
    }

    public NewVerGetDownLoadObjectInfoResult(int requestId, List<FileObjectInfo> list, int total) {
        this(requestId);
        this.list = list;
        this.total = total;
    }
}
