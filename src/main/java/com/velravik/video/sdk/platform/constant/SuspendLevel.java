/*
 * Pairs the suspend and cancel-suspend states with levels 1 and 0.
 */
package com.velravik.video.sdk.platform.constant;

public enum SuspendLevel {
    CANCEL_SUSPEND(0),
    SUSPEND(1),
    ;

    private int level;

    private SuspendLevel(int level){
        this.level = level;
    }

    public int getLevel() {
        return level;
    }

    /**
     * Declared as an instance method, so it is called on an existing constant; unknown levels fall
     * back to CANCEL_SUSPEND.
     */
    public SuspendLevel getSuspendLevel(int level){

        if(CANCEL_SUSPEND.level == level){
            return  CANCEL_SUSPEND;
        }

        if(SUSPEND.level == level){
            return SUSPEND;
        }

        return CANCEL_SUSPEND;
    }
}
