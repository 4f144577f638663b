/*
 * Encodes the three confirmation modes for joining a family as codes 0, 1 and 2, as described on
 * each constant.
 */
package com.velravik.video.sdk.platform.constant;

public enum FamilyConfirmType {
    /**
     * 免确认模式，成员主动提交家庭信息
     */
    MEMBER_CONFIRM(0),
    /**
     * 家庭申请确认模式，家庭管理员确认或拒绝
     */
    IS_CONFIRMED(1),
    /**
     * 家庭邀请确认模式，成员邀请确认或者拒绝
     */
    CREATER_CONFIRM(2);
    private int type;

    private FamilyConfirmType(int type) {
        this.type = type;
    }

    /**
     * Returns the mode whose code equals the argument, or null for any other value, e.g. 3 or -1,
     * so a caller cannot rely on a default mode.
     */
    public static FamilyConfirmType getFamilyConfirmType(int type) {

        if (type == MEMBER_CONFIRM.type) {
            return MEMBER_CONFIRM;
        } else if (type == IS_CONFIRMED.type) {
            return IS_CONFIRMED;
        } else if (type == CREATER_CONFIRM.type) {
            return CREATER_CONFIRM;
        }
        return null;
    }

    public int getType() {
        return type;
    }
}
