package com.velravik.sdk.throwable;

/**
 * The phone has no network, so the platform call was not sent.
 */
public class NetworkDisconnectedError extends java.io.IOException {
    public NetworkDisconnectedError() {
        super("network disconnected");
    }
}
