/*
 * A V5 request named GetFreeServiceState, with only a sequence number.
 */
package com.velravik.sdk.cloud.v5;

import com.velravik.sdk.platform.base.V5BaseRequest;

public class GetFreeServiceStateRequest extends V5BaseRequest {
    public GetFreeServiceStateRequest(int seq) {
        super("GetFreeServiceState", seq);
    }
}
