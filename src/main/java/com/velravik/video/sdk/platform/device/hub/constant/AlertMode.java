/*
 * Maps the two alarm modes to the integers sent to the hub, and decodes reported integers back to
 * a mode.
 */
package com.velravik.video.sdk.platform.device.hub.constant;

/**
 * <p>
 * <b>Package</b> com.velravik.video.sdk.platform.device.hub.constant
 * <p>
 * <b>Description</b>报警模式
 */
public enum AlertMode {
    UNDO_DEFENSE(0),   // 撤防
    DO_DEFENSE(1);     // 布防
	
	private int mMode;

    private AlertMode(int mode){
         mMode = mode;
    }
    
    /**
     * Never returns null: 0 gives UNDO_DEFENSE, 1 gives DO_DEFENSE, and any other value also falls
     * back to UNDO_DEFENSE.
     */
    public static AlertMode getAlertMode(int mode){
    	
    	if(UNDO_DEFENSE.mMode == mode){
    		return UNDO_DEFENSE;
    	}else if(DO_DEFENSE.mMode == mode){
    		return DO_DEFENSE;
    	}else{
    		return UNDO_DEFENSE;
    	}
    }
    
    public int getMode() {
		return mMode;
	}
}
