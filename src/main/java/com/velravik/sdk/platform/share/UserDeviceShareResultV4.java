/*
 * Converts a UserDeviceShareResponseV4 into a list of per-device outcome entities. The constructor
 * passes the response to the base result and calls createBy, which marks each body entry as
 * success or failure by its return code.
 */
package com.velravik.sdk.platform.share;

import com.velravik.sdk.platform.base.PlatformApiResult;

import java.util.ArrayList;
import java.util.List;

/**
 * 共享设备协议返回协议
 */
public class UserDeviceShareResultV4 extends PlatformApiResult<UserDeviceShareResponseV4> {

    private List<UserDeviceShareResponseEntity> result;

    public UserDeviceShareResultV4(UserDeviceShareResponseV4 response) {
        super(response);
        createBy(response);
    }

    public List<UserDeviceShareResponseEntity> getShareDevicesResult() {
        return result;
    }

    @Override
    public void createBy(UserDeviceShareResponseV4 response) {
        // The list is created before the null check, so after construction getShareDevicesResult
        // returns an empty list rather than null when the response or body is missing.
        result = new ArrayList<>();
        if (response == null || response.body == null) {
            return;
        }

        for (UserDeviceShareResponseV4.Body item : response.body) {
            if (item.ret_code == 0) {
                result.add(new UserDeviceShareResponseEntity(item.device_id, true, item.ret_msg));
            } else {
                // Failures store the code instead of ret_msg: ret_code 5 gives "5对应的错误描述".
                result.add(new UserDeviceShareResponseEntity(item.device_id, false, item.ret_code + "对应的错误描述"));
            }
        }
    }

    public static class UserDeviceShareResponseEntity {

        public String deviceId;
        public boolean isSuccessful;
        public String description;

        public UserDeviceShareResponseEntity() {

        }

        public UserDeviceShareResponseEntity(String deviceId, boolean isSuccessful, String description) {
            this.deviceId = deviceId;
            this.isSuccessful = isSuccessful;
            this.description = description;
        }

    }
}
