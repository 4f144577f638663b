package com.velravik.video.sdk.http.exception;

/**
 * The server answered with an HTTP status other than 2xx.
 */
public class HttpServerException extends HttpException {

    private final int httpStatus;

    public HttpServerException(int httpStatus) {
        super(ExceptionType.server, "HTTP " + httpStatus, null);
        this.httpStatus = httpStatus;
    }

    public int getHttpStatus() {
        return httpStatus;
    }
}
