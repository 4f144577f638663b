/*
 * Builds a request named GetDevMsgAbstract by passing that name and request_id to V5BaseRequest.
 */
package com.velravik.sdk.platform.request.v5.message;

import com.velravik.sdk.platform.base.V5BaseRequest;

public class GetDevMsgAbstractRequest extends V5BaseRequest {
    public GetDevMsgAbstractRequest(int request_id) {
        super("GetDevMsgAbstract", request_id);
    }
}
