/*
 * Common reply fields: request id, result code, count and message; getRelateRequestClass returns
 * null here.
 */
package com.velravik.sdk.platform.base;

public class BaseResponse {


    protected int request_id;
    protected int code;
    protected int count;
    protected String msg;

    public int getCode() {
        return code;
    }

    public <T extends BaseRequest> Class<T> getRelateRequestClass(){
        return null;
    }
}
