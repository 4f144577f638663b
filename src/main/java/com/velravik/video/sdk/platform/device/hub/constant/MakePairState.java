/*
 * Pairing states with their wire values, START as 1 and STOP as 2, plus a lookup from a reported
 * integer.
 */
package com.velravik.video.sdk.platform.device.hub.constant;

/**
 * <p>
 * <b>Package</b> com.velravik.video.sdk.platform.device.hub.constant
 * <p>
 * <b>Description</b> 配对状态
 */
public enum MakePairState {

    START(1), STOP(2);

    private int state;
    
    private MakePairState(int mMakePairState) {
        this.state = mMakePairState;
    }
    
    /**
     * Returns null for any value other than 1 or 2, including 0.
     */
    static public MakePairState getMakePairState(int state){
    	if(state == START.state){
    		return START;
    	}else if(state == STOP.state){
    		return STOP;
    	}else{
    		return null;
    	}
    }

    public int getState() {
        return state;
    }

}
