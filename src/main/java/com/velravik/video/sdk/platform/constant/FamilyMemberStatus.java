/*
 * Marks a family member as disabled, code 0, or usable, code 1.
 */
package com.velravik.video.sdk.platform.constant;

public enum FamilyMemberStatus {
    /**
     * 禁用
     */
    FORBIDDEN(0),
    /**
     * 可用
     */
    AVAILABLE(1);

    private int status;

    private FamilyMemberStatus(int status) {
        this.status = status;
    }

    public static FamilyMemberStatus getFamilyMemberStatus(int status) {

        if (status == FORBIDDEN.status) {
            return FORBIDDEN;
        } else if (status == AVAILABLE.status) {
            return AVAILABLE;
        }

        // Unknown codes fall back to FORBIDDEN rather than null, so a bad code such as 2 yields
        // the disabled state, never the usable one.
        return FORBIDDEN;
    }

    public int getStatus() {
        return status;
    }
}
