/*
 * Carries the base data of one device: its id, product image path, product mode, maker details,
 * product types and supported network setup methods. Setters fill every field, but only the device
 * id and photo path can be read back through getters.
 */
package com.velravik.sdk.platform.entity.deviceinfo;

import com.velravik.sdk.platform.constant.device.NetworkConfigureMethod;
import com.velravik.sdk.platform.constant.device.ProductType;
import java.util.List;

/**
 * A device model's base information: product, maker, image and network setup methods.
 */
public class DeviceBaseInfo {
    private String deviceId;
    private String photoPath;
    private String productMode;
    private String factoryName;
    private String factoryWebsite;
    private String factoryMallSite;
    private String factoryLogoPath;
    /**
     * A list of ProductType in the same shape ProductType.handleDeviceProductCodeArg returns, so
     * for the code string "1,4" it holds IPC then HUB.
     */
    private List<ProductType> productTypes;
    /**
     * Stored as given: the setter neither copies nor checks the list, so later changes by the
     * caller show through.
     */
    private List<NetworkConfigureMethod> supportedNetSet;
    /**
     * Plain flag set through setMedia; this class has no getter for it.
     */
    private boolean media;

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getPhotoPath() {
        return photoPath;
    }

    public void setPhotoPath(String photoPath) {
        this.photoPath = photoPath;
    }

    public void setProductMode(String productMode) {
        this.productMode = productMode;
    }

    public void setFactoryName(String factoryName) {
        this.factoryName = factoryName;
    }

    public void setFactoryWebsite(String factoryWebsite) {
        this.factoryWebsite = factoryWebsite;
    }

    public void setFactoryMallSite(String factoryMallSite) {
        this.factoryMallSite = factoryMallSite;
    }

    public void setFactoryLogoPath(String factoryLogoPath) {
        this.factoryLogoPath = factoryLogoPath;
    }

    public void setProductTypes(List<ProductType> productTypes) {
        this.productTypes = productTypes;
    }

    public void setSupportedNetSet(List<NetworkConfigureMethod> supportedNetSet) {
        this.supportedNetSet = supportedNetSet;
    }

    public void setMedia(boolean media) {
        this.media = media;
    }
}
