/*
 * Maps share-confirmation codes, 0 for reset and 1 for set, to constants and back.
 */
package com.velravik.video.sdk.platform.constant;

public enum  ShareConfirmAction {
    /**
     * 重置
     */
    CONFIRM_RESET(0),
    /**
     * 设置
     */
    CONFIRM_SET(1),
    ;

    int type ;

    private ShareConfirmAction(int type){
        this.type  = type;
    }

    /**
     * Compares against the current type fields, so the mapping follows any value set through
     * setType; unmatched codes return null.
     */
    public static ShareConfirmAction getShareConfirmAction(int type){
        if(CONFIRM_RESET.type == type){
            return CONFIRM_RESET;
        }

        if(CONFIRM_SET.type == type){
            return CONFIRM_SET;
        }

        return null;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
