/*
 * Links each constant to a lowercase label such as "intrange"; getType matches a label back to a
 * constant and getValue returns the label.
 */
package com.velravik.video.sdk.platform.constant.v4;

public enum DeviceCmdArgType {
    INT_RANGE("intrange"),
    DOUBLE_RANGE("doublerange"),
    ENUM_RANGE("enum");
    private String argType;

    DeviceCmdArgType(String argType) {
        this.argType = argType;
    }

    public static DeviceCmdArgType getType(String type) {
        // Matching uses case-sensitive equals on the constant's label, so "IntRange" or null gives
        // null.
        if (INT_RANGE.argType.equals(type)) {
            return INT_RANGE;
        } else if (DOUBLE_RANGE.argType.equals(type)) {
            return DOUBLE_RANGE;
        } else if (ENUM_RANGE.argType.equals(type)) {
            return ENUM_RANGE;
        } else return null;
    }

    public String getValue() {
        return argType;
    }
}
