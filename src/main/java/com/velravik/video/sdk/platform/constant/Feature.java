/*
 * Lists device capability flags keyed by numeric feature codes in the 4000s and 8000s; getFeature
 * resolves a code to its flag.
 */
package com.velravik.video.sdk.platform.constant;

public enum Feature {
    CENTRE_CONTROL(8195),
    SUPPORT_PORTRAIT(4135), SUPPORT_SUSPEND(8197), FISH_EYE(4139), ZOOM(4110), ENLARGE(4111), PSP(4138),REAL_TIME_TALK(4146);

    private int num;

    private Feature(int num) {
        this.num = num;
    }

    /**
     * Checks codes in an order that differs from the declaration order, which is harmless since
     * all eight codes are distinct; any code not listed, e.g. 4136, returns null.
     */
    public static Feature getFeature(int num) {
        if (num == CENTRE_CONTROL.num) {
            return CENTRE_CONTROL;
        } else if (num == SUPPORT_PORTRAIT.num) {
            return SUPPORT_PORTRAIT;
        } else if (num == SUPPORT_SUSPEND.num) {
            return SUPPORT_SUSPEND;
        } else if (num == ZOOM.num) {
            return ZOOM;
        } else if (num == ENLARGE.num) {
            return ENLARGE;
        } else if (num == PSP.num) {
            return PSP;
        } else if(num == REAL_TIME_TALK.num){
            return REAL_TIME_TALK;
        } else if (num == FISH_EYE.num) {
            return FISH_EYE;
        }
        return null;
    }

    public int getNum() {
        return num;
    }
}
