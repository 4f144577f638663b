/*
 * Only code 0 is success; resultOk treats every other value, negative ones included, as failure.
 */
package com.velravik.sdk.platform.constant.base;

/**
 * Platform result codes.
 */
public class ResultCode {
    public static final int OK = 0;

    public static boolean resultOk(int code) {
        return code == OK;
    }
}
