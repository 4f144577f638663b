/*
 * Returns FileObjectInfo entries and a total for PlatformCmd.getUploadObjectInfo, or an
 * HttpException with a code on failure. getHttpException and getErrorCode read this class's own
 * fields rather than inherited state. The two constructors without a request id pass 0 through the
 * id-only constructor.
 */
package com.velravik.video.sdk.cloud.storage.result;

import com.velravik.video.sdk.cloud.storage.entity.FileObjectInfo;
import com.velravik.video.sdk.http.exception.HttpException;
import com.velravik.video.sdk.platform.base.PlatformResult;
import com.velravik.video.sdk.platform.constant.PlatformCmd;

import java.util.List;

public class GetUploadObjectInfoResult extends PlatformResult {

    private List<FileObjectInfo> list;
    private int total;
    private HttpException exception;
    /**
     * Zero unless the (HttpException, int) constructor sets it.
     */
    private int code=0;

    public int getCount() {
        return total;
    }

    public List<FileObjectInfo> getFileObjectInfos() {
        return list;
    }

    @Override
    public HttpException getHttpException(){
        return exception;
    }
    
    @Override
    public int getErrorCode(){
        return code;
    }

    public GetUploadObjectInfoResult(int requestId) {
        this.requestId = requestId;
        reqCmd = PlatformCmd.getUploadObjectInfo;
    }

    public GetUploadObjectInfoResult(int requestId, List<FileObjectInfo> list, int total) {
        this(requestId);
        this.list = list;
        this.total = total;
    }

    public GetUploadObjectInfoResult(HttpException exception,int code){
        this(0);
        this.code = code;
        this.exception = exception;
    }

    /**
     * Stores the list, total and exception with request id 0; code keeps its initial 0 here.
     */
    public GetUploadObjectInfoResult(List<FileObjectInfo> list,HttpException exception,int total){
        this(0);
        this.exception = exception;
        this.list=list;
        this.total=total;
    }
}
