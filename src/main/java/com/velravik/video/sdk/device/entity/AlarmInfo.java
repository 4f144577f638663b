package com.velravik.video.sdk.device.entity;

import java.io.Serializable;

/**
 * IPC报警信息
 * 
 */
public class AlarmInfo implements Serializable {
  
    /** 0 - 3 之间 */
    protected int motionDetect;
    /** 0 - 3 之间 */
    protected int coverDetect;
    /** 0 - 3 之间 */
    protected int soundDetect;
    /** 0 - 3 之间 */
    protected int ioDetect; 
    /** 0 - 3 之间 */
    protected int otherDetect;
    /** 0 - 3 之间 */
    protected int smogDetect;
 
    /**
     * Bounds for every setter. Out-of-range input is clamped rather than rejected. Subclasses and
     * same-package code can assign the protected fields directly, which skips the clamp.
     */
    protected static final int MIN = 0;
    protected static final int MAX = 3;
 
    /**
     * 获取coverDetect
     * @return 0 - 3 之间
     */
    public int getCoverDetect() {
        return coverDetect;
    }

    /**
     * 获取ioDetect
     * @return 0 - 3 之间
     */
    public int getIoDetect() {
        return ioDetect;
    }
 
    /**
     * 获取motionDetect
     * @return 0 - 3 之间
     */
    public int getMotionDetect() {
        return motionDetect;
    }
    
    /**
     * 其他报警 
     * @return 0 - 3 之间
     */
    public int getOtherDetect() {
        return otherDetect;
    }
    
    /**
     * 获取烟雾报警
     * @return 0 - 3 之间
     */
    public int getSmogDetect(){
    	return smogDetect;
    }

    /**
     * 获取soundDetect
     * @return 0 - 3 之间
     */
    public int getSoundDetect() {
        return soundDetect;
    }
 
    /**
     * 设置coverDetect
     * @param coverDetect 0 - 3 之间
     */
    public void setCoverDetect(int coverDetect) {
        // Clamps to MIN..MAX: -2 becomes 0, 7 becomes 3, and 2 stays 2.
        this.coverDetect = coverDetect > MIN ? (coverDetect > MAX ? MAX
                : coverDetect) : MIN;
    }

    /**
     * 设置ioDetect
     * @param ioDetect 0 - 3 之间
     */
    public void setIoDetect(int ioDetect) {
        // Same clamp as setCoverDetect, for example 5 becomes 3.
        this.ioDetect = ioDetect > MIN ? (ioDetect > MAX ? MAX : ioDetect)
                : MIN;
    }
 
    /**
     * 设置motionDetect
     * @param motionDetect 0 - 3 之间
     */
    public void setMotionDetect(int motionDetect) {
        this.motionDetect = motionDetect > MIN ? (motionDetect > MAX ? MAX
                : motionDetect) : MIN;
    }
    
    /**
	 * 其他报警 
	 * @param otherDetect 0 - 3 之间
	 */
    public void setOtherDetect(int otherDetect) {
		// Same clamp as setCoverDetect, for example -1 becomes 0.
		this.otherDetect = otherDetect > MIN ? (otherDetect > MAX ? MAX : otherDetect) : MIN;
	}
    
    /**
     * 设置烟雾报警
     * @param smogDetect 0 - 3 之间
     */
    public void setSmogDetect(int smogDetect){
    	this.smogDetect = smogDetect > MIN ? (smogDetect > MAX ? MAX : smogDetect) : MIN;
    }

    /**
     * 设置soundDetect
     * @param soundDetect 0 - 3 之间
     */
    public void setSoundDetect(int soundDetect) {
        this.soundDetect = soundDetect > MIN ? (soundDetect > MAX ? MAX
                : soundDetect) : MIN;
    }
	
}
