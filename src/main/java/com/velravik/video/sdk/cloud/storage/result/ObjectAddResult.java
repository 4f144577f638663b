/*
 * Reports the id returned for PlatformCmd.objectAdd, or an HttpException with a code on failure.
 * getErrorCode and getHttpException are overridden to read this class's own code and ex fields.
 */
package com.velravik.video.sdk.cloud.storage.result;

import com.velravik.video.sdk.http.exception.HttpException;
import com.velravik.video.sdk.platform.base.PlatformResult;
import com.velravik.video.sdk.platform.constant.PlatformCmd;

public class ObjectAddResult extends PlatformResult {
    private String id;
    private HttpException ex;
    private int code;

    @Override
    public int getErrorCode() {
        return code;
    }

    @Override
    public HttpException getHttpException() {
        return ex;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public ObjectAddResult(int requestId) {
        this.requestId = requestId;
        reqCmd = PlatformCmd.objectAdd;

    }

    public ObjectAddResult(int requestId, String id) {
        this(requestId);
        this.id = id;
    }

    /**
     * Failure form with request id 0 and a null id; code is whatever the caller passes.
     */
    public ObjectAddResult(HttpException ex, int code) {
        this(0);
        this.ex = ex;
        this.code = code;
    }
}
