/*
 * Maps the two focus commands to codes 11 and 12 through getValue; getFocus reverses the mapping.
 */
package com.velravik.video.sdk.device.constant;

/** 焦距调整 */
public enum Focus {
    /** 调近 */
    ON(11),
    /** 调远 */
    OFF(12);

    private int value;

    private Focus(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    public static Focus getFocus(int value) {
        if (value == ON.value) {
            return ON;
        } 
		if (value == OFF.value) {
            return OFF;
        } 
		
        // Any other code, such as 0 or 13, yields null.
        return null;
    }
}
