/*
 * Maps EMAIL to 1 and PHONE to 2; getType converts a code to a constant and getValue returns it.
 */
package com.velravik.video.sdk.platform.constant.v4;

public enum UserRegistType {
    PHONE(2), EMAIL(1);

    private int num;

    public static UserRegistType getType(int num) {
        if (PHONE.num == num) {
            return PHONE;
        } else if (EMAIL.num == num) {
            return EMAIL;
        }
        // Codes other than 1 or 2, including 0, return null.
        return null;
    }

    /**
     * 注册用户类型 1 邮箱 2 手机号
     * @param num 注册用户类型 1 邮箱 2 手机号
     */
    UserRegistType(int num) {
        this.num = num;
    }

    public int getValue() {
        return num;
    }
}
