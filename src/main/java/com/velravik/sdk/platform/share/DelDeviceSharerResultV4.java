/*
 * Wraps a DelDeviceSharerResponseV4 by passing it to the base result; createBy is empty, so the
 * class adds no state of its own.
 */
package com.velravik.sdk.platform.share;

import com.velravik.sdk.platform.base.PlatformApiResult;

public class DelDeviceSharerResultV4 extends PlatformApiResult<DelDeviceSharerResponseV4>{

    public DelDeviceSharerResultV4(DelDeviceSharerResponseV4 response) {
        super(response);
    }

    @Override
    public void createBy(DelDeviceSharerResponseV4 response) {

    }
}
