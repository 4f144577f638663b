package com.velravik.video.sdk.platform.handler;

import com.velravik.video.sdk.http.exception.HttpException;
import com.velravik.video.sdk.platform.base.PlatformResult;

/**
 * Receives the outcome of a platform call: success, a command the server refused with its code,
 * or a failure on this side or on the network.
 */
public interface PlatformResultHandler {

    void onSuccess(PlatformResult result);

    void onCommandExecFailure(PlatformResult result, int errorCode);

    void onOtherFailure(PlatformResult result, HttpException exception);
}
