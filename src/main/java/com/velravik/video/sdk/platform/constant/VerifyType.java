/*
 * Maps verification-purpose codes, 1 for registration and 2 for password recovery, to constants
 * and back.
 */
package com.velravik.video.sdk.platform.constant;

public enum VerifyType {
    /**
     * 用户注册验证
     */
    USER_REGIST_VERIFY(1),
    /**
     * 用户找回密码验证
     */
    USER_FIND_PWD_VERIFY(2),
    ;

    private int type;

    private VerifyType(int type){
        this.type=type;
    }

    public int getType() {
        return type;
    }

    /**
     * An instance method; unknown codes fall back to USER_REGIST_VERIFY, so it never returns null.
     */
    public VerifyType getVerifyType(int type){
        if(USER_REGIST_VERIFY.type ==type){
            return USER_REGIST_VERIFY;
        }
        if(USER_FIND_PWD_VERIFY.type ==type){
            return USER_FIND_PWD_VERIFY;
        }
        return USER_REGIST_VERIFY;
    }
}
