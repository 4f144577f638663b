/*
 * Marks a request stopped on the client side and carries which ClientException kind it was; the
 * kind's name becomes the message and the type is always client.
 */
package com.velravik.video.sdk.http.exception;

/**
 * A request refused on this side, before or without reaching the server.
 */
public class HttpClientException extends HttpException {

    public enum ClientException {
        /**
         * VelravikHttpClient raises ParameterException for a URL it cannot parse.
         */
        ParameterException, LoginStatusError, OtherException
    }

    private final ClientException clientException;

    public HttpClientException(ClientException clientException) {
        this(clientException, null);
    }

    public HttpClientException(ClientException clientException, Throwable cause) {
        // Example: ParameterException gives the message ParameterException.
        super(ExceptionType.client, String.valueOf(clientException), cause);
        this.clientException = clientException;
    }

    public ClientException getExceptionType() {
        return clientException;
    }
}
