package com.velravik.video.sdk.http.exception;

/**
 * A request that did not bring back a usable reply. getType tells on which side it failed.
 */
public abstract class HttpException extends Exception {

    public enum ExceptionType {
        client, net, server
    }

    private final ExceptionType type;

    protected HttpException(ExceptionType type, String message, Throwable cause) {
        super(message, cause);
        this.type = type;
    }

    public ExceptionType getType() {
        return type;
    }
}
