/*
 * Extends LanDevice with alias, owner, sharing, collection, product and feature data, and hands
 * out Connection objects carrying username and password. getConnection caches one Connection built
 * by createConnection, getNewConnection builds an uncached one, and setAccessAuth updates the
 * cached one. setIp and setLocation keep locationBaseInfo in step with ip and location.
 */
package com.velravik.video.sdk.platform.entity;

import com.velravik.video.sdk.device.entity.Connection;
import com.velravik.video.sdk.device.entity.LanDevice;
import com.velravik.video.sdk.platform.constant.CollectionType;
import com.velravik.video.sdk.platform.constant.Feature;
import com.velravik.video.sdk.platform.constant.GetType;
import com.velravik.video.sdk.platform.constant.NetworkConfigureMethod;
import com.velravik.video.sdk.platform.constant.OnlineType;
import com.velravik.video.sdk.platform.constant.ProductType;
import com.velravik.video.sdk.platform.constant.ShareType;

import java.io.Serializable;
import java.util.List;
import java.util.Set;

public class Device extends LanDevice implements Serializable {

    private static final long serialVersionUID = -4484270148821816959L;

    /**
     * Leaves every field at its default; the Connection is built lazily on the first getConnection
     * call.
     */
    public Device() {

    }

    /**
     * Binds a new Connection to this device id and hands it the current username and password;
     * both getConnection and getNewConnection build through here.
     */
    @Override
    protected Connection createConnection() {
        Connection connection = new Connection(deviceId);
        connection.setOnlineAccessAuth(username,password);
        return connection;
    }

    /** 设备别名 */
    protected String alias;

    /** 在线状态 */
    protected OnlineType onlineType;
    protected CollectionType collectionType;
    protected ShareType shareType;
    /** 地址 */
    protected String location;
    /** 地址和ip */
    protected LocationBaseInfo locationBaseInfo;
    /** 所有者昵称 */
    protected String ownerAlias;
    /** 所有者账号 */
    protected String ownerAccount;
    /** 添加方式 */
    protected GetType getType;
    /** 产品型号 */
    protected ProductType productType;
    /** 该设备支持的网络配置方式 */
    protected List<NetworkConfigureMethod> networkConfigureMethods;
    /** 特性 */
    protected Set<Feature> features;
    /** 设备是否确认 */
    protected boolean isConfirm;

    public String getAlias() {
        return alias;
    }

    public CollectionType getCollectionType() {
        return collectionType;
    }

    /**
     * Synchronized so concurrent first calls build only one Connection and all callers share it;
     * afterwards the cached instance is returned while the field is non-null.
     */
    @Override
    public synchronized Connection getConnection() {
        if (connection == null) {
            connection = createConnection();
        }
        return connection;
    }

    public Set<Feature> getFeatures() {
        return features;
    }

    public GetType getGetType() {
        return getType;
    }

    public String getLocation() {
        return location;
    }

    public LocationBaseInfo getLocationBaseInfo() {
        return locationBaseInfo;
    }

    /**
     * Builds a fresh Connection on every call without caching it, so a later setAccessAuth does
     * not reach it.
     */
    @Override
    public Connection getNewConnection() {
        return createConnection();
    }

    public OnlineType getOnlineType() {
        return onlineType;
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

    public ShareType getShareType() {
        return shareType;
    }

    public List<NetworkConfigureMethod> getSupportNetworkConfigureMethods() {
        return networkConfigureMethods;
    }

    public boolean isConfirm() {
        return isConfirm;
    }

    /**
     * Stores the credentials used by createConnection and pushes them into an already cached
     * Connection; with none cached, the next getConnection picks them up when it builds one.
     */
    @Override
    public void setAccessAuth(String username, String password) {
        this.username = username;
        this.password = password;
        if (connection != null) {
            connection.setOnlineAccessAuth(username, password);
        }
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public void setCollectionType(CollectionType collectionType) {
        this.collectionType = collectionType;
    }

    public void setConfirm(boolean isConfirm) {
        this.isConfirm = isConfirm;
    }

    public void setFeatures(Set<Feature> features) {
        this.features = features;
    }

    public void setGetType(GetType getType) {
        this.getType = getType;
    }

    /**
     * Stores the ip through LanDevice and also copies it into locationBaseInfo, creating that
     * holder on first use, so both report the same address.
     */
    @Override
    public void setIp(String ip) {
        super.setIp(ip);
        if (locationBaseInfo == null) {
            locationBaseInfo = new LocationBaseInfo();
            locationBaseInfo.setIpAddress(ip);
        } else {
            locationBaseInfo.setIpAddress(ip);
        }
    }

    /**
     * Same pattern as setIp: the location goes into both the plain field and locationBaseInfo.
     */
    public void setLocation(String location) {
        this.location = location;
        if (locationBaseInfo == null) {
            locationBaseInfo = new LocationBaseInfo();
            locationBaseInfo.setLocation(location);
        } else {
            locationBaseInfo.setLocation(location);
        }
    }

    public void setOnlineType(OnlineType onlineType) {
        this.onlineType = onlineType;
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

    public void setShareType(ShareType shareType) {
        this.shareType = shareType;
    }

    public void setSupportNetworkConfigureMethods(List<NetworkConfigureMethod> networkConfigureMethods) {
        this.networkConfigureMethods = networkConfigureMethods;
    }

    /**
     * Copies fields from another Device; networkConfigureMethods and features are taken by
     * reference, so both devices see changes made to that list or set.
     */
    public Device(Device device) {
        this.deviceId = device.getDeviceId();
        this.alias = device.getAlias();
        this.sn = device.getSn();
        this.deviceType = device.getDeviceType();
        this.channelNum = device.getChannelNum();
        this.location = device.getLocation();
        this.ip = device.getIp();
        if (locationBaseInfo == null) {
            locationBaseInfo = new LocationBaseInfo(this.location, this.ip);
        } else {
            locationBaseInfo.setLocation(this.location);
            locationBaseInfo.setIpAddress(this.ip);
        }
        this.ownerAlias = device.getOwnerAlias();
        this.ownerAccount = device.getOwnerAccount();
        this.getType = device.getGetType();
        this.onlineType = device.getOnlineType();
        this.collectionType = device.getCollectionType();
        this.shareType = device.getShareType();
        this.productType = device.getProductType();
        this.networkConfigureMethods = device.getSupportNetworkConfigureMethods();
        this.features = device.getFeatures();
        this.isConfirm = device.isConfirm();
        this.apiVersion = device.getApiVersion();
        this.netmask = device.getNetmask();
        this.p2pPort = device.getP2pPort();
        this.isMyDevice = device.isMyDevice();
        // Through this class's getConnection the source builds its Connection if it had none, so
        // source and copy share one Connection instance.
        connection = device.getConnection();
    }

    /**
     * Copies identity and network fields from a LanDevice and sets defaults for the rest: alias
     * becomes the device id, ONLINE, NOT_COLLECT and NONE; owner, location, product and feature
     * fields stay null.
     */
    public Device(LanDevice device) {
        this.deviceId = device.getDeviceId();
        this.sn = device.getSn();
        this.deviceType = device.getDeviceType();
        this.channelNum = device.getChannelNum();
        this.ip = device.getIp();
        if (locationBaseInfo == null) {
            locationBaseInfo = new LocationBaseInfo();
            locationBaseInfo.setIpAddress(this.ip);
        } else {
            locationBaseInfo.setIpAddress(this.ip);
        }
        this.apiVersion = device.getApiVersion();
        this.netmask = device.getNetmask();
        this.p2pPort = device.getP2pPort();
        this.alias = deviceId;
        this.onlineType = OnlineType.ONLINE;
        this.collectionType = CollectionType.NOT_COLLECT;
        this.shareType = ShareType.NONE;
        this.isMyDevice = device.isMyDevice();
        // Takes whatever the LanDevice's getConnection returns instead of building one with
        // createConnection; later getConnection calls here return that shared instance.
        connection = device.getConnection();
    }
}
