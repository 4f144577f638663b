/*
 * Gson target for the client-token reply: a code plus a nested body holding client_token and
 * customer_id, whose accessors return null when the body is missing.
 */
package com.velravik.sdk.cloud.v5;

import java.io.Serializable;

public class ClientTokenResponse implements Serializable {

    private static final long serialVersionUID = 0L;

    class Body {
        String client_token;
        String customer_id;
    }

    private int code;
    private Body body;

    public String clientToken() {
        if(body != null) {
            return body.client_token;
        }
        return null;
    }

    public String customerId() {
        if(body != null) {
            return body.customer_id;
        }
        return null;
    }
}
