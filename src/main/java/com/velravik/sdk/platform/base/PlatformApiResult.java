package com.velravik.sdk.platform.base;

import com.velravik.sdk.platform.constant.base.ResultCode;

public abstract class PlatformApiResult<T extends BaseResponse> {

    protected T mResponse;

    protected int mRequestId;
    protected int mErrorCode;
    protected int mCount;

    public int getRequestId() {
        return mRequestId;
    }

    public int getResponseCode() {
        return mErrorCode;
    }

    /**
     * Id, code and count are copied once, so later changes to the response are not seen. A null
     * response fails here.
     */
    public PlatformApiResult(T response) {
        mResponse = response;
        this.mRequestId = response.request_id;
        mErrorCode = response.code;
        mCount = response.count;
    }

    public boolean success() {
        return ResultCode.resultOk(mErrorCode);
    }

    public abstract void createBy(T response);
}
