/*
 * Maps on-screen date layouts to codes 0 to 5, in declaration order, and back again.
 * getOsdDateFormat tests each constant in turn and returns null for any code outside that range. A
 * value read from a device must therefore be null-checked before use.
 */
package com.velravik.video.sdk.device.constant;

/** OSD日期格式 */
public enum OsdDateFormat {
    /** “年月日”--号码方式，如 2012/02/15 */
    YYYY_MM_DD(0),
    /** “月日年”--号码方式，如 02/15/2012 */
    MM_DD_YYYY(1),
    /** “年月日”--英文方式，如 2012 FEB 15 */
    YYYY_MM_DD_WORD(2),
    /** “月日年”--英文方式，如 FEB 15 2012 */
    MM_DD_YYYY_WORD(3),
    /** “日月年”--号码方式，如 15/02/2012 */
    DD_MM_YYYY(4),
    /** “日月年”--英文方式，如 15 FEB 2012 */
    DD_MM_YYYY_WORD(5);

    private int num;

    private OsdDateFormat(int num) {
        this.num = num;
    }

    public static OsdDateFormat getOsdDateFormat(int num) {
        if (num == YYYY_MM_DD.num) {
            return YYYY_MM_DD;
        } else if (num == MM_DD_YYYY.num) {
            return MM_DD_YYYY;
        } else if (num == YYYY_MM_DD_WORD.num) {
            return YYYY_MM_DD_WORD;
        } else if (num == MM_DD_YYYY_WORD.num) {
            return MM_DD_YYYY_WORD;
        } else if (num == DD_MM_YYYY.num) {
            return DD_MM_YYYY;
        } else if (num == DD_MM_YYYY_WORD.num) {
            return DD_MM_YYYY_WORD;
        }
        // A code of 6 or -1, for example, ends up here.
        return null;
    }

    public int getNum() {
        return num;
    }

}
