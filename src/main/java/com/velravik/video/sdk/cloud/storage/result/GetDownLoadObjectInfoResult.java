/*
 * Carries download object info for PlatformCmd.getDownLoadObjectInfo, either as a list with a
 * count or as a failure holding an HttpException and a code. getHttpException and getErrorCode are
 * overridden to report this class's own fields, so callers see only what a constructor placed in
 * code and exception. The constructors that take an exception pass request id 0 to the id-only
 * constructor, since they receive no request id.
 */
package com.velravik.video.sdk.cloud.storage.result;

import com.velravik.video.sdk.cloud.storage.entity.DownLoadObjectInfo;
import com.velravik.video.sdk.http.exception.HttpException;
import com.velravik.video.sdk.platform.base.PlatformResult;
import com.velravik.video.sdk.platform.constant.PlatformCmd;

import java.util.List;

public class GetDownLoadObjectInfoResult extends PlatformResult {
    private int count;
    private List<DownLoadObjectInfo> downLoadObjectInfo;
    private int code;
    /**
     * Null unless one of the constructors taking an HttpException set it.
     */
    private HttpException exception;

    public int getCount() {
        return count;
    }

    public List<DownLoadObjectInfo> getDownLoadObjectInfo() {
        return downLoadObjectInfo;
    }

    @Override
    public HttpException getHttpException(){
        return exception;
    }

    /**
     * Returns the local code. It stays 0 unless a constructor taking a code was used.
     */
    @Override
    public int getErrorCode(){
        return code;
    }

    /**
     * Sets only the request id and command; list, count, code and exception keep their defaults
     * until a setter or another constructor assigns them.
     */
    public GetDownLoadObjectInfoResult(int requestId) {
        this.requestId = requestId;
        reqCmd = PlatformCmd.getDownLoadObjectInfo;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setDownLoadObjectInfo(List<DownLoadObjectInfo> downLoadObjectInfo) {
        this.downLoadObjectInfo = downLoadObjectInfo;
    }

    public GetDownLoadObjectInfoResult(int requestId, List<DownLoadObjectInfo> downLoadObjectInfo,int count) {
        this(requestId);
        this.downLoadObjectInfo = downLoadObjectInfo;
        this.count = count;
    }

    /**
     * Failure-only form: the list stays null and the count 0, and the request id is 0 from the
     * chained call.
     */
    public GetDownLoadObjectInfoResult(HttpException exception,int code){
        this(0);
        this.code = code;
        this.exception = exception;
    }

    /**
     * Also carries request id 0. getErrorCode reports the errorCode argument, and the exception
     * comes from the argument.
     */
    public GetDownLoadObjectInfoResult(List<DownLoadObjectInfo> downLoadObjectInfo,int count,HttpException exception,int errorCode){
        this(0);
        this.exception = exception;
        this.code = errorCode;
        this.downLoadObjectInfo=downLoadObjectInfo;
        this.count=count;
    }
}
