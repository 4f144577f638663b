/*
 * Maps unlock-method codes to constants and back.
 */
package com.velravik.video.sdk.platform.constant;

public enum SecurityType {
    PATTERN_UNLOCK(1),
    FACE_UNLOCK(2),
    PASSWORD_UNLOCK(3),;


    private int num;

    private SecurityType(int num){
        this.num = num;
    }

    /**
     * An unknown code such as 0 falls back to PATTERN_UNLOCK rather than null, so the result is
     * never null, but an invalid code cannot be told apart from code 1.
     */
    public static SecurityType getSecurityType(int securityType){
        if(PATTERN_UNLOCK.num == securityType){
            return PATTERN_UNLOCK;
        }
        if(FACE_UNLOCK.num == securityType){
            return FACE_UNLOCK;
        }
        if(PASSWORD_UNLOCK.num == securityType){
            return PASSWORD_UNLOCK;
        }

        return PATTERN_UNLOCK;
    }

    public int getNum() {
        return num;
    }
}
