/*
 * Maps product-type strings to constants, and getType gives the string back for the reverse
 * direction.
 */
package com.velravik.video.sdk.platform.constant;

public enum ProductType {
    CAMERA("VIDEO"),
    DOORBELL("BELL"),
    MAV("MAV"),;

    private String type;

    private ProductType(String type){
        this.type = type;
    }

    /**
     * Matching ignores case, so "bell" gives DOORBELL; an unknown or null string returns null,
     * because equalsIgnoreCase is false for null.
     */
    public static ProductType getProductType(String type){
        if(CAMERA.type.equalsIgnoreCase(type)){
            return CAMERA;
        }

        if(DOORBELL.type.equalsIgnoreCase(type)){
            return DOORBELL;
        }

        if(MAV.type.equalsIgnoreCase(type)){
            return MAV;
        }

        return null;

    }

    public String getType() {
        return type;
    }
}
