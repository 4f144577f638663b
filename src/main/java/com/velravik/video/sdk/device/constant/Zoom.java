/*
 * Maps lens zoom in and out to codes 113 and 114 through getValue; getZoom returns null for any
 * other code.
 */
package com.velravik.video.sdk.device.constant;

/** 镜头的变焦 */
public enum Zoom {
    /** 调近 */
    IN(113),
    /** 调远 */
    OUT(114);

    private int value;

    private Zoom(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    public static Zoom getZoom(int value) {
        if (value == IN.value) {
            return IN;
        } 
		if (value == OUT.value) {
            return OUT;
        } 
		
        return null;
    }
}
