/*
 * Extends a LAN-discovered device with platform account data: alias, owner, location, online,
 * share and collection state, product types, features, supported commands and house, area and hub
 * links. One constructor copies another Device field by field. The other lifts a LanDevice and
 * fills the platform fields with defaults. A single Connection is created lazily and cached, and
 * credentials set through setAccessAuth are pushed into it. Location and IP are mirrored into a
 * LocationBaseInfo, which setLocation, setIp and both constructors keep in step with the plain
 * fields.
 */
package com.velravik.video.sdk.platform.entity.v4;

import com.velravik.video.sdk.device.entity.Connection;
import com.velravik.video.sdk.device.entity.LanDevice;
import com.velravik.video.sdk.platform.constant.v4.CollectionType;
import com.velravik.video.sdk.platform.constant.v4.DependType;
import com.velravik.video.sdk.platform.constant.v4.DeviceSupportCmd;
import com.velravik.video.sdk.platform.constant.v4.Feature;
import com.velravik.video.sdk.platform.constant.v4.GetType;
import com.velravik.video.sdk.platform.constant.v4.NetworkConfigureMethod;
import com.velravik.video.sdk.platform.constant.v4.OnlineType;
import com.velravik.video.sdk.platform.constant.v4.ProductType;
import com.velravik.video.sdk.platform.constant.v4.ShareType;
import com.velravik.video.sdk.platform.entity.LocationBaseInfo;

import java.io.Serializable;
import java.util.List;
import java.util.Set;

/**
 * 4.0设备对象
 */
public class Device extends LanDevice implements Serializable {

    private static final long serialVersionUID = 3988263600081640155L;

    private String alias; // 别名
    private String location; // 位置
    private String ownerAccount; // 设备拥有者
    private String ownerAlias; // 设备拥有者别名

    private GetType getType; // 设备获取方式
    private OnlineType onlineType; // 设备在线状态
    private CollectionType collectionType; // 设备收藏状态
    private ShareType shareType; // 设备共享类型

    private List<ProductType> productType; // 设备类型
    private List<NetworkConfigureMethod> netWorkConfigureList; // 支持网络配置方式列表
    private Set<Feature> deviceFeatureSet; // 功能特性列表
    private List<DeviceSupportCmd> deviceSupportCmdList; // 设备控制指令支持列表
    /**
     * Mirror of location and ip. Create or update it whenever either changes, as setLocation and
     * setIp do, or the two copies drift apart.
     */
    private LocationBaseInfo locationBaseInfo;

    private String houseGuid; // 设备所在家庭id
    private String areaGuid; // 设备所在区域id
    private String hubId; // 子设备对应的HUB id
    private DependType dependType; // 设备依赖类型

    private boolean isHubDevice; // 是否是HUB设备

    /**
     * Leaves every field null or false. The LocationBaseInfo is then created by the first
     * setLocation or setIp call.
     */
    public Device() {

    }

    /**
     * 构造一个新的设备对象，根据原对象的信息。
     *
     * @param device 原对象
     */
    public Device(Device device) {
        super();
        // Copies references, not contents. The product type, network method, feature and command
        // collections are the same objects as in the source, so changing one device's list changes
        // the other's.
        deviceId = device.getDeviceId();
        alias = device.getAlias();
        sn = device.getSn();
        deviceType = device.getDeviceType();
        channelNum = device.getChannelNum();
        location = device.getLocation();
        ip = device.getIp();

        // Either way the new device ends up with its own LocationBaseInfo holding the copied
        // location and IP, never the source's instance.
        if (locationBaseInfo == null) {
            locationBaseInfo = new LocationBaseInfo(location, ip);
        } else {
            locationBaseInfo.setLocation(location);
            locationBaseInfo.setIpAddress(ip);
        }

        ownerAccount = device.getOwnerAccount();
        ownerAlias = device.getOwnerAlias();

        getType = device.getGetType();
        onlineType = device.getOnlineType();
        collectionType = device.getCollectionType();
        shareType = device.getShareType();

        productType = device.getProductTypes();
        netWorkConfigureList = device.getSupportNetworkConfigureMethods();
        deviceFeatureSet = device.getFeatures();
        deviceSupportCmdList = device.getSupportCmds();

        dependType = device.getDependType();
        houseGuid = device.getHouseId();
        areaGuid = device.getAreaId();
        hubId = device.getHubDeviceId();

        apiVersion = device.getApiVersion();
        netmask = device.getNetmask();
        p2pPort = device.getP2pPort();
        // Going through Device.getConnection makes the source create its Connection if it has
        // none, and both devices then share that one object. Username, password and the hub flag
        // are not copied, so the shared connection keeps the credentials it was built with.
        connection = device.getConnection();
    }

    /**
     * Builds a platform device from a LAN discovery result. Network fields are copied, the alias
     * starts as the device ID, and the device is marked online, not collected and not shared.
     * Owner, location, product and capability fields stay null.
     */
    public Device(LanDevice lanDevice) {
        super();
        deviceId = lanDevice.getDeviceId();
        sn = lanDevice.getSn();
        deviceType = lanDevice.getDeviceType();
        channelNum = lanDevice.getChannelNum();
        ip = lanDevice.getIp();
        // Only the IP is known here, so the LocationBaseInfo has no location set.
        if (locationBaseInfo == null) {
            locationBaseInfo = new LocationBaseInfo();
            locationBaseInfo.setIpAddress(ip);
        } else {
            locationBaseInfo.setIpAddress(ip);
        }

        apiVersion = lanDevice.getApiVersion();
        netmask = lanDevice.getNetmask();
        p2pPort = lanDevice.getP2pPort();

        alias = deviceId;
        onlineType = OnlineType.ONLINE;
        collectionType = CollectionType.NOT_COLLECT;
        shareType = ShareType.NONE;
        connection = lanDevice.getConnection();
    }

    /**
     * 设置设备的username, password
     *
     * @param username 更新后的username
     * @param password 更新后的password
     */
    @Override
    public void setAccessAuth(String username, String password) {
        // Stores the credentials before touching the connection, so a connection created later by
        // createConnection also picks them up.
        this.username = username;
        this.password = password;

        // Only the cached connection is updated. Connections handed out earlier by
        // getNewConnection keep their old credentials.
        if (connection != null) {
            connection.setOnlineAccessAuth(username, password);
        }
    }

    /**
     * 获取目标对应的设备连接
     */
    @Override
    public synchronized Connection getConnection() {
        // Lazily creates and caches one connection. The method is synchronized so two threads
        // calling at once cannot each create their own.
        if (connection == null) {
            this.connection = createConnection();
        }
        return connection;
    }

    /**
     * 获取一个新的连接
     */
    @Override
    public Connection getNewConnection() {
        // Returns a fresh, uncached connection on each call. The caller owns it, and later
        // setAccessAuth calls do not reach it.
        return createConnection();
    }

    @Override
    protected Connection createConnection() {
        // The connection is keyed by deviceId and takes the credentials held at this moment, so
        // set deviceId and credentials before the first getConnection.
        Connection connection = new Connection(deviceId);
        connection.setOnlineAccessAuth(username, password);
        return connection;
    }

    /**
     * 获取该设备的别名
     *
     * @return 别名
     */
    public String getAlias() {
        return alias;
    }

    public String getAreaId() {
        return areaGuid;
    }

    public CollectionType getCollectionType() {
        return collectionType;
    }

    public DependType getDependType() {
        return dependType;
    }

    public Set<Feature> getFeatures() {
        return deviceFeatureSet;
    }

    public GetType getGetType() {
        return getType;
    }

    public String getHouseId() {
        return houseGuid;
    }

    public String getHubDeviceId() {
        return hubId;
    }

    /**
     * 获取该设备位置
     *
     * @return 位置
     */
    public String getLocation() {
        return location;
    }

    public LocationBaseInfo getLocationBaseInfo() {
        return locationBaseInfo;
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

    /**
     * Like the other collection getters, this returns the stored list itself, so callers can
     * change the device's product types through it.
     */
    public List<ProductType> getProductTypes() {
        return productType;
    }

    public ShareType getShareType() {
        return shareType;
    }

    public List<DeviceSupportCmd> getSupportCmds() {
        return deviceSupportCmdList;
    }

    public List<NetworkConfigureMethod> getSupportNetworkConfigureMethods() {
        return netWorkConfigureList;
    }

    public boolean isHubDevice() {
        return isHubDevice;
    }

    /**
     * 设置设备别名
     */
    public void setAlias(String alias) {
        this.alias = alias;
    }

    public void setAreaId(String areaId) {
        this.areaGuid = areaId;
    }

    public void setCollectionType(CollectionType collectionType) {
        this.collectionType = collectionType;
    }

    public void setDependType(DependType dependType) {
        this.dependType = dependType;
    }

    public void setFeatures(Set<Feature> features) {
        this.deviceFeatureSet = features;
    }

    public void setGetType(GetType getType) {
        this.getType = getType;
    }

    public void setHouseId(String houseId) {
        this.houseGuid = houseId;
    }

    public void setHubDeviceId(String hubDeviceId) {
        this.hubId = hubDeviceId;
    }

    @Override
    public void setIp(String ip) {
        // The parent stores the IP first. The mirror in locationBaseInfo is then updated, and is
        // created on first use with only the IP set.
        super.setIp(ip);

        if (locationBaseInfo == null) {
            locationBaseInfo = new LocationBaseInfo();
            locationBaseInfo.setIpAddress(ip);
        } else {
            locationBaseInfo.setIpAddress(ip);
        }
    }

    public void setIsHubDevice(boolean isHubDevice) {
        this.isHubDevice = isHubDevice;
    }

    /**
     * 设置该设备的位置
     *
     * @param location 设备位置
     */
    public void setLocation(String location) {
        // Keeps locationBaseInfo's location in step, creating it with only the location set if
        // none exists yet.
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

    public void setProductTypes(List<ProductType> productTypes) {
        this.productType = productTypes;
    }

    public void setShareType(ShareType shareType) {
        this.shareType = shareType;
    }

    public void setSupportCmds(List<DeviceSupportCmd> supportCmdList) {
        this.deviceSupportCmdList = supportCmdList;
    }

    public void setSupportNetworkConfigureMethods(List<NetworkConfigureMethod> supportNetworkConfigureMethods) {
        this.netWorkConfigureList = supportNetworkConfigureMethods;
    }

    @Override
    public String toString() {
        // Prints every field, including inherited network data. The password prints as asterisks
        // when set and as null when unset, so logs show whether one exists without revealing it.
        return "Device [alias=" + alias + ", location=" + location
                + ", ownerAccount=" + ownerAccount + ", ownerAlias="
                + ownerAlias + ", getType=" + getType + ", onlineType="
                + onlineType + ", collectionType=" + collectionType
                + ", shareType=" + shareType + ", productType=" + productType
                + ", netWorkConfigureList=" + netWorkConfigureList
                + ", deviceFeatureSet=" + deviceFeatureSet
                + ", deviceSupportCmdList=" + deviceSupportCmdList
                + ", locationBaseInfo=" + locationBaseInfo + ", houseGuid="
                + houseGuid + ", areaGuid=" + areaGuid + ", hubId=" + hubId
                + ", dependType=" + dependType + ", deviceId=" + deviceId
                + ", sn=" + sn + ", apiVersion=" + apiVersion + ", deviceType="
                + deviceType + ", channelNum=" + channelNum + ", ip=" + ip
                + ", netmask=" + netmask + ", p2pPort=" + p2pPort
                + ", connection=" + connection + ", username=" + username
                + ", password=" + (password == null ? null : "******") + "]";
    }

}
