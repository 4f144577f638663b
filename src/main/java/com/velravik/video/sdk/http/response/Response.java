package com.velravik.video.sdk.http.response;

import com.velravik.video.sdk.http.data.Json;
import com.velravik.video.sdk.http.exception.HttpException;
import com.velravik.video.sdk.http.request.Request;

/**
 * What came back for a request: the HTTP status and reply text, or the exception that stopped it.
 */
public class Response {

    private final Request request;
    private final int httpStatus;
    private final String string;
    private final HttpException exception;

    public Response(Request request, int httpStatus, String string, HttpException exception) {
        this.request = request;
        this.httpStatus = httpStatus;
        this.string = string;
        this.exception = exception;
    }

    public Request getRequest() {
        return request;
    }

    public int getHttpStatus() {
        return httpStatus;
    }

    public String getString() {
        return string;
    }

    public HttpException getException() {
        return exception;
    }

    public boolean isSuccess() {
        return exception == null;
    }

    /**
     * The reply text read as JSON into claxx; null when there is no reply or it does not parse.
     */
    public <T> T getObject(Class<T> claxx) {
        if (string == null) {
            return null;
        }
        try {
            return Json.get().toObject(string, claxx);
        } catch (RuntimeException e) {
            return null;
        }
    }
}
