/*
 * Pairs the next and previous directions for fetching record lists with codes 1 and 2; any other
 * code, including 0, decodes to null.
 */
package com.velravik.video.sdk.device.constant;

/** 录像列表获取方向 */
public enum RecordListGetType {

    NEXT(1),

    PREV(2);

    private int num;

    RecordListGetType(int num) {
        this.num = num;
    }

    public static RecordListGetType getRecordListGetType(int num) {
        if (num == NEXT.num) {
            return NEXT;
        }

        else if (num == PREV.num) {
            return PREV;
        }

        return null;
    }

    public int getNum() {
        return num;
    }

}
