package com.velravik.sdk.platform.func;

import com.velravik.sdk.platform.base.BaseResponse;

/**
 * Called with each raw response before it becomes a result.
 */
public interface PlatformApiFunc0<T extends BaseResponse> {
    void doWithResponse(T response);
}
