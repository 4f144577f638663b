/*
 * Pairs the overlay styles, transparent and flickering, with codes 0 and 1.
 */
package com.velravik.video.sdk.device.constant;

/** OSD属性 */
public enum OsdDateTimeAttr {
    /** 透明样式 */
    TRANSPARENCY(0),
    /** 闪烁样式 */
    FLICKER(1);

    private int num;

    private OsdDateTimeAttr(int num) {
        this.num = num;
    }

    public static OsdDateTimeAttr getOsdDateTimeAttr(int num) {
        if (num == TRANSPARENCY.num) {
            return TRANSPARENCY;
        } else if (num == FLICKER.num) {
            return FLICKER;
        }
        // Any other code, such as 2, yields null.
        return null;
    }

    public int getNum() {
        return num;
    }

}
