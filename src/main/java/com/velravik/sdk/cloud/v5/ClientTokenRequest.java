package com.velravik.sdk.cloud.v5;

/**
 * Asks the payment server for a client token on behalf of the logged-in user.
 */
public class ClientTokenRequest {
    private final String token;
    private final int request_id;

    public ClientTokenRequest(String token, int requestId) {
        this.token = token;
        this.request_id = requestId;
    }
}
