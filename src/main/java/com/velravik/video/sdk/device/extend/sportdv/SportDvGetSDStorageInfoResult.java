/*
 * Exposes SD storage figures, namely the total, normal-use and warning-use sizes, from a private
 * body. While body is unset, each getter throws NullPointerException with the message "body is
 * null" instead of returning a default.
 */
package com.velravik.video.sdk.device.extend.sportdv;

import com.velravik.video.sdk.device.extend.DeviceExtendJsonResult;

/**
 * 运动 sd 查询结果
 */
public class SportDvGetSDStorageInfoResult extends DeviceExtendJsonResult {

    private Body body;

    public int getNormalUsedSize() {
        if (body != null) {
            return body.normal_use_size;
        } else {
            throw new NullPointerException("body is null");
        }
    }

    public int getTotalSize() {
        if (body != null) {
            return body.total_size;
        } else {
            throw new NullPointerException("body is null");
        }
    }

    public int getWarnUsedSize() {
        if (body != null) {
            return body.warn_use_size;
        } else {
            throw new NullPointerException("body is null");
        }
    }

    class Body {
        int total_size;
        int normal_use_size;
        int warn_use_size;
    }
}
