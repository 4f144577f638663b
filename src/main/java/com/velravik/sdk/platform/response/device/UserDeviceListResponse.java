package com.velravik.sdk.platform.response.device;

import com.velravik.sdk.platform.base.BaseResponse;

import java.util.List;

/**
 * The user's devices, one DeviceInfo each.
 */
public class UserDeviceListResponse extends BaseResponse {
    public List<DeviceInfo> body;

    /**
     * A device list entry, in the platform's one form for both SDKs.
     */
    public static class DeviceInfo extends com.velravik.video.sdk.platform.response.UserDeviceListResponse {
    }
}
