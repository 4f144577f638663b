/*
 * Carries the outcome of one platform request: the command and request id it answers, an error
 * code and any HTTP exception. Subclasses or same-package classes set the protected fields, and
 * the getters only read them.
 */
package com.velravik.video.sdk.platform.base;

import com.velravik.video.sdk.http.exception.HttpException;
import com.velravik.video.sdk.platform.constant.PlatformCmd;

public class PlatformResult {

    protected PlatformCmd reqCmd;
    protected int requestId;
    protected int errorCode;
    protected HttpException httpException;

    public int getErrorCode() {
        return errorCode;
    }

    public HttpException getHttpException() {
        return httpException;
    }

    public PlatformCmd getRequestCommand() {
        return reqCmd;
    }

    public int getRequestId() {
        return requestId;
    }
}
