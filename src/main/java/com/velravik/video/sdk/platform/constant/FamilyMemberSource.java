/*
 * Records how a member entered a family, as code 1 or code 2, and resolves a code back to its
 * constant.
 */
package com.velravik.video.sdk.platform.constant;

public enum FamilyMemberSource {
    /**
     * 创建者邀请
     */
    CREATER_INVITE(1),
    /**
     * 成员加入
     */
    MEMBER_JOIN(2);
    private int type;

    private FamilyMemberSource(int type) {
        this.type = type;
    }

    public static FamilyMemberSource getFamilyMemberSource(int type) {
        /**
         * 默认一个为邀请的
         */
        if (CREATER_INVITE.type == type) {
            return CREATER_INVITE;
        } else if (MEMBER_JOIN.type == type) {
            return MEMBER_JOIN;
        }

        // Any unmatched code, e.g. 0 or 3, is treated as CREATER_INVITE, so getFamilyMemberSource
        // never returns null.
        return CREATER_INVITE;
    }

    public int getType() {
        return type;
    }
}
