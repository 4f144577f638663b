package com.velravik.sdk.platform.base;

import com.velravik.sdk.platform.constant.base.ResultCode;

public abstract class PlatformApiResult<T extends BaseResponse> {

    protected T t;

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
     * Id, code and count are copied once, so later changes to t are not seen. A null t fails here.
     */
    public PlatformApiResult(T t) {
        this.t = t;
        this.mRequestId = t.request_id;
        mErrorCode = t.code;
        mCount = t.count;
    }

    public boolean success() {
        return ResultCode.resultOk(mErrorCode);
    }

    public abstract void createBy(T response);
}
