/*
 * Reports the state of an SD card: a SdStatusType, free and total space, and format progress. Each
 * of those three values has its own boolean that tells whether it was filled in; every setter
 * writes exactly one field, so callers must set the value and its flag separately.
 */
package com.velravik.video.sdk.device.entity;

import com.velravik.video.sdk.device.constant.SdStatusType;

/**
 * SD卡状态类，包含状态（挂载还是格式化中等）、总空间、空余空间。
 * 
 * 
 */
public class SdStatus {
    /**
     * Space values are ints stored as given; this class does not convert or check their units.
     */
    private SdStatusType type;
    private int sdFree;
    private int sdSize;

    /**
     * Presence flags default to false, so until a setter runs, readers should treat sdFree, sdSize
     * and formatProgress as unset.
     */
    private boolean isFormatProgress, hasSdFree, hasSdSize;
    private int formatProgress;

    public int getFormatProgress() {
        return formatProgress;
    }

    /**
     * Property is named SdFreeSize in the accessors but backed by the sdFree field.
     */
    public int getSdFreeSize() {
        return sdFree;
    }

    public int getSdSize() {
        return sdSize;
    }

    public SdStatusType getType() {
        return type;
    }

    public boolean isFormatProgress() {
        return isFormatProgress;
    }

    public boolean isHasSdFree() {
        return hasSdFree;
    }

    public boolean isHasSdSize() {
        return hasSdSize;
    }

    public void setFormatProgress(int formatProgress) {
        this.formatProgress = formatProgress;
    }

    public void setHasSdFree(boolean hasSdFree) {
        this.hasSdFree = hasSdFree;
    }

    public void setHasSdSize(boolean hasSdSize) {
        this.hasSdSize = hasSdSize;
    }

    /**
     * Named setIsFormatProgress, unlike the other boolean setters, while the getter is
     * isFormatProgress.
     */
    public void setIsFormatProgress(boolean isFormatProgress) {
        this.isFormatProgress = isFormatProgress;
    }

    public void setSdFreeSize(int sdFree) {
        this.sdFree = sdFree;
    }

    public void setSdSize(int sdSize) {
        this.sdSize = sdSize;
    }

    public void setType(SdStatusType type) {
        this.type = type;
    }

}
