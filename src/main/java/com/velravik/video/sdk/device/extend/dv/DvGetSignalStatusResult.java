/*
 * Wraps a signal status reply: the link type, the current strength and the strength threshold for
 * high quality. Each value is read straight from the public body.
 */
package com.velravik.video.sdk.device.extend.dv;

import com.velravik.video.sdk.device.extend.DeviceExtendJsonResult;

/**
 * 信号状态<br>
 */
public class DvGetSignalStatusResult extends DeviceExtendJsonResult {
    /**
     * 获取信号类型
     *
     * @return {@link SignalType}对象
     */
    public SignalType getSignalType() {
        // Any signal_type other than 0 (WIFI) or 1 (CELLULAR_DATA) throws
        // IllegalArgumentException.
        return SignalType.getSignalType(body.signal_type);
    }

    /**
     * 获取当前信号强度
     *
     * @return 信号强度
     */
    public int getCurrentStrength() {
        return body.cur_strength;
    }

    /**
     * 获得高清流量阈值标准信号强度
     *
     * @return 返回流量阈值
     */
    public int getHighQualityStrength() {
        return body.high_quality_strength;
    }

    public DvGetSignalStatusResult() {
        super();
        // With this default body, getSignalType returns WIFI and both strength getters return 0.
        body = new Body();
    }

    public class Body {
        public int signal_type;
        public int cur_strength;
        public int high_quality_strength;
    }

    public Body body;
}
