package com.velravik.video.sdk.http.exception;

/**
 * The network failed: UnReachable when no connection to the server's address and port could be made,
 * NetworkError when the connection broke afterwards.
 */
public class HttpNetException extends HttpException {

    public enum NetException {
        UnReachable, NetworkError
    }

    private final NetException netException;

    public HttpNetException(NetException netException, Throwable cause) {
        super(ExceptionType.net, netException + ": " + (cause == null ? "" : cause.getMessage()), cause);
        this.netException = netException;
    }

    public NetException getExceptionType() {
        return netException;
    }
}
