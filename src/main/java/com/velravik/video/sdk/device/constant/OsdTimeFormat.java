/*
 * Pairs the 24-hour and 12-hour clock formats with codes 0 and 1; getNum always returns those
 * codes.
 */
package com.velravik.video.sdk.device.constant;

/** OSD 时间格式 */
public enum OsdTimeFormat {
    /** 24小时制 */
    _24_HOUR(0),
    /** 12小时制 */
    _12_HOUR(1);

    private int num;

    private OsdTimeFormat(int num) {
        this.num = num;
    }

    public static OsdTimeFormat getOsdTimeFormat(int num) {
        if (num == _24_HOUR.num) {
            return _24_HOUR;
        } else if (num == _12_HOUR.num) {
            return _12_HOUR;
        } else if (num == 24) {
            return _24_HOUR;
        } else if (num == 12) {
            return _12_HOUR;
        }
        return null;
    }

    public int getNum() {
        return num;
    }

}
