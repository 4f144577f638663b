/*
 * Maps INDEPENDENT, ATTACHED and CENTER_CONTROL to 0, 1 and 2; getDependType resolves a code and
 * getType returns a constant's code.
 */
package com.velravik.video.sdk.platform.constant.v4;

//设备依赖性
public enum DependType {
    INDEPENDENT(0), ATTACHED(1), CENTER_CONTROL(2);
    private int type;


    DependType(int type) {
        this.type = type;
    }

    public static DependType getDependType(int type) {
        if (type == INDEPENDENT.type) {
            return INDEPENDENT;
        } else if (type == ATTACHED.type) {
            return ATTACHED;
        } else if (type == CENTER_CONTROL.type) {
            return CENTER_CONTROL;
        }

        // Codes outside 0 to 2 return null.
        return null;
    }

    public int getType() {
        return type;
    }
}
