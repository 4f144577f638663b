/*
 * Pairs the playback speeds 0.5x, 1x, 2x and 4x with codes 1 to 4.
 */
package com.velravik.video.sdk.device.constant;

/** 倍率 */
public enum RecordRate {

    _0_5X(1),

    _1_0X(2),

    _2_0X(3),

    _4_0X(4);

    private int num;

    RecordRate(int num) {
        this.num = num;
    }

    public static RecordRate getRecordRate(int num) {
        if (num == _0_5X.num) {
            return _0_5X;
        }

        else if (num == _1_0X.num) {
            return _1_0X;
        }

        else if (num == _2_0X.num) {
            return _2_0X;
        }

        else if (num == _4_0X.num) {
            return _4_0X;
        }

        // The codes are positions, not multipliers: _4_0X is 4 but _2_0X is 3. A code of 0 or 5
        // yields null.
        return null;
    }

    public int getNum() {
        return num;
    }

}
