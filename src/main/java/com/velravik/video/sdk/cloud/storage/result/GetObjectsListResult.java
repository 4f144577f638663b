/*
 * Carries a FileObject list for PlatformCmd.getObjectsList alongside a total; the list can come
 * from the three-argument constructor or later from setFileObjectList, and every constructor path
 * sets the command through the id-only one.
 */
package com.velravik.video.sdk.cloud.storage.result;

import com.velravik.video.sdk.cloud.storage.entity.FileObject;
import com.velravik.video.sdk.platform.base.PlatformResult;
import com.velravik.video.sdk.platform.constant.PlatformCmd;

import java.util.List;

/**
 * Description:获取对象存储云录像列表
 */
public class GetObjectsListResult extends PlatformResult {

    private List<FileObject> fileObjectList;

    public List<FileObject> getFileObjectList() {
        return fileObjectList;
    }

    private int total;

    public GetObjectsListResult(int requestId) {
        this.requestId = requestId;
        reqCmd = PlatformCmd.getObjectsList;
    }

    /**
     * Overwrites any list given to the constructor; total is left unchanged.
     */
    public void setFileObjectList(List<FileObject> fileObjectList) {
        this.fileObjectList = fileObjectList;
    }

    public GetObjectsListResult(int requestId, List<FileObject> fileObjectList, int total) {
        this(requestId);
        this.fileObjectList = fileObjectList;
        this.total = total;
    }
}
