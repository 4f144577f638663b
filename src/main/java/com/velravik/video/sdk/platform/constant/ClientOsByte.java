/*
 * Converts client OS bitness to its code and back, 1 for 32-bit and 2 for 64-bit; any other code
 * gives null.
 */
package com.velravik.video.sdk.platform.constant;

/**
 * 代表客户端操作系统位数
 */
public enum ClientOsByte {
    _32(1), _64(2);

    private int num;

    private ClientOsByte(int num) {
        this.num = num;
    }

    public static ClientOsByte getClientOsByte(int num) {
        if (_32.num == num) {
            return _32;
        } else if (_64.num == num) {
            return _64;
        }
        return null;
    }

    public int getNum() {
        return num;
    }
}
