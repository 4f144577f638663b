/*
 * Maps client device kinds to codes 1 to 5 and back.
 */
package com.velravik.video.sdk.platform.constant;

/**
 * 代表客户端类型
 */
public enum ClientType {
    PC(1), PHONE(2), PAD(3), TV(4), OTHERS(5);

    private int num;

    private ClientType(int num) {
        this.num = num;
    }

    public static ClientType getClientType(int num) {
        if (PC.num == num) {
            return PC;
        } else if (PHONE.num == num) {
            return PHONE;
        } else if (PAD.num == num) {
            return PAD;
        } else if (TV.num == num) {
            return TV;
        }
        // Every code not matched above, e.g. 0 or 9, becomes OTHERS, so getClientType never
        // returns null.
        return OTHERS;
    }

    public int getNum() {
        return num;
    }
}
