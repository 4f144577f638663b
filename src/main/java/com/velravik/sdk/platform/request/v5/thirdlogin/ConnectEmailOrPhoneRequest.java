/*
 * Builds a request named ConnectEmailOrPhone by passing that name and request_id to V5BaseRequest.
 */
package com.velravik.sdk.platform.request.v5.thirdlogin;

import com.velravik.sdk.platform.base.V5BaseRequest;

public class ConnectEmailOrPhoneRequest extends V5BaseRequest {
    public ConnectEmailOrPhoneRequest(int request_id) {
        super("ConnectEmailOrPhone", request_id);
    }
}
