/*
 * Serializable bean of descriptive device data: a media-support flag, a product code, a photo path
 * and a group of manufacturer details such as its sites, logo path and phone number. Every field
 * is written and read through a plain setter and getter pair with no validation. The fields are
 * protected, so subclasses can reach them directly.
 */
package com.velravik.video.sdk.platform.entity;

import java.io.Serializable;

public class DeviceOtherInfo implements Serializable {

    protected String deviceId;
    /**
     * Exposed as isSupportMedia/setSupportMedia rather than under its own name; it is false until
     * set.
     */
    protected boolean isMedia;
    protected String productCode;
    protected String facName;
    protected String facMallSite;
    protected String facWebSite;
    protected String photoPath;
    protected String facLogoPath;
    protected String facPhoneNumber;

    /**
     * No-argument constructor leaves every String null and isMedia false, so callers fill the
     * object through the setters.
     */
    public DeviceOtherInfo() {
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getFacLogoPath() {
        return facLogoPath;
    }

    public String getFacMallSite() {
        return facMallSite;
    }

    public String getFacName() {
        return facName;
    }

    public String getFacPhoneNumber() {
        return facPhoneNumber;
    }

    public String getFacWebSite() {
        return facWebSite;
    }

    public String getPhotoPath() {
        return photoPath;
    }

    public String getProductCode() {
        return productCode;
    }

    public boolean isSupportMedia() {
        return isMedia;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setFacLogoPath(String facLogoPath) {
        this.facLogoPath = facLogoPath;
    }

    public void setFacMallSite(String facMallSite) {
        this.facMallSite = facMallSite;
    }

    public void setFacName(String facName) {
        this.facName = facName;
    }

    public void setFacPhoneNumber(String facPhoneNumber) {
        this.facPhoneNumber = facPhoneNumber;
    }

    public void setFacWebSite(String facWebSite) {
        this.facWebSite = facWebSite;
    }

    public void setPhotoPath(String photoPath) {
        this.photoPath = photoPath;
    }

    public void setProductCode(String productCode) {
        this.productCode = productCode;
    }

    public void setSupportMedia(boolean isMedia) {
        this.isMedia = isMedia;
    }
}
