/*
 * Maps FAMILY_CREATER, FAMILY_MEMBER and OTHER_PROVIDER to 0, 1 and 3; getType resolves a code and
 * getValue returns it.
 */
package com.velravik.video.sdk.platform.constant.v4;

public enum  MemberType {
    OTHER_PROVIDER(3),FAMILY_MEMBER(1),FAMILY_CREATER(0);
    
    private int num;

    public static MemberType getType(int num) {
        if(OTHER_PROVIDER.num == num){
            return OTHER_PROVIDER;
        } else if(FAMILY_MEMBER.num == num){
            return FAMILY_MEMBER;
        } else if(FAMILY_CREATER.num == num){
            return FAMILY_CREATER;
        }
        // Code 2 has no constant, so it returns null like any other unmatched value.
        return null;
    }

    MemberType(int num) {
        this.num = num;
    }

    public int getValue() {
        return num;
    }
}
