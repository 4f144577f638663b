/*
 * Holds the detail record of one device: id, serial number, channel count, type, alias, location,
 * owner, product type, network configuration methods, online state and IP address. deviceType and
 * online each have an enum setter and an int setter, the int one converting its code through
 * DeviceType.getDeviceType or OnlineType.getOnlineType. All other setters store values as given,
 * and the list is kept by reference.
 */
package com.velravik.video.sdk.platform.entity;

import com.velravik.video.sdk.platform.constant.DeviceType;
import com.velravik.video.sdk.platform.constant.NetworkConfigureMethod;
import com.velravik.video.sdk.platform.constant.OnlineType;
import com.velravik.video.sdk.platform.constant.ProductType;

import java.io.Serializable;
import java.util.List;

public class DeviceDetailInfo implements Serializable {

    protected String deviceId;
    protected String sn;
    protected int channelNum;
    protected DeviceType deviceType;
    protected String alias;
    protected String location;
    protected String ownerAccount;
    protected String ownerAlias;
    protected ProductType productType;
    protected List<NetworkConfigureMethod> networkConfigureMethods;
    protected OnlineType online;
    protected String ipAddress;

    public String getAlias() {
        return alias;
    }

    public int getChannelNum() {
        return channelNum;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public DeviceType getDeviceType() {
        return deviceType;
    }

    /**
     * ipAddress and location are independent strings here; unlike Device, no LocationBaseInfo is
     * kept in step with them.
     */
    public String getIpAddress() {
        return ipAddress;
    }

    public String getLocation() {
        return location;
    }

    public OnlineType getOnline() {
        return online;
    }

    public String getOwnerAccount() {
        return ownerAccount;
    }

    public String getOwnerAlias() {
        return ownerAlias;
    }

    public ProductType getProductType() {
        return productType;
    }

    public String getSn() {
        return sn;
    }

    public List<NetworkConfigureMethod> getSupportNetworkConfigureMethods() {
        return networkConfigureMethods;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public void setChannelNum(int channelNum) {
        this.channelNum = channelNum;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setDeviceType(DeviceType deviceType) {
        this.deviceType = deviceType;
    }

    public void setIpAddress(String ipAddress) {
        this.ipAddress = ipAddress;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    /**
     * Turns a numeric code into the enum through OnlineType.getOnlineType, so raw codes can be
     * stored without the caller mapping them; what an unknown code yields depends on that lookup.
     */
    public void setOnline(int onlineCode) {
        this.online = OnlineType.getOnlineType(onlineCode);
    }

    public void setOwnerAccount(String ownerAccount) {
        this.ownerAccount = ownerAccount;
    }

    public void setOwnerAlias(String ownerAlias) {
        this.ownerAlias = ownerAlias;
    }

    public void setProductType(ProductType productType) {
        this.productType = productType;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public void setSupportNetworkConfigureMethods(List<NetworkConfigureMethod> networkConfigureMethods) {
        this.networkConfigureMethods = networkConfigureMethods;
    }

    /**
     * Same pattern as setOnline(int), via DeviceType.getDeviceType; whichever setter, int or enum,
     * runs last decides the stored type.
     */
    public void setDeviceType(int deviceTypeCode) {
        this.deviceType = DeviceType.getDeviceType(deviceTypeCode);
    }

    public void setOnline(OnlineType online) {
        this.online = online;
    }
}
