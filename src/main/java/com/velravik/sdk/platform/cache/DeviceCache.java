package com.velravik.sdk.platform.cache;

import com.velravik.sdk.device.constant.DeviceType;
import com.velravik.sdk.platform.constant.device.CollectionType;
import com.velravik.sdk.platform.constant.device.Feature;
import com.velravik.sdk.platform.constant.device.GetType;
import com.velravik.sdk.platform.constant.device.NetworkConfigureMethod;
import com.velravik.sdk.platform.constant.device.OnlineType;
import com.velravik.sdk.platform.constant.device.ProductType;
import com.velravik.sdk.platform.constant.device.ShareType;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.platform.response.device.UserDeviceListResponse;
import com.velravik.sdk.romupgrade.RomCheckEntity;

import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The user's platform devices by id, kept as the last device list left them. Updates change the
 * cached Device objects in place, so holders of a Device see them.
 */
public class DeviceCache {
    private static final DeviceCache sInstance = new DeviceCache();

    private final Map<String, Device> mDevices = new ConcurrentHashMap<>();

    public static DeviceCache getInstance() {
        return sInstance;
    }

    /**
     * The cached device, or null.
     */
    public Device getDevice(String deviceId) {
        return deviceId == null ? null : mDevices.get(deviceId);
    }

    /**
     * Adds the device, or updates the cached one, from a device list entry.
     */
    public void updateDevice(UserDeviceListResponse.DeviceInfo info) {
        Device device = mDevices.get(info.device_id);
        if (device == null) {
            device = new Device();
            device.setDeviceId(info.device_id);
            mDevices.put(info.device_id, device);
        }
        device.setAlias(info.like_name);
        device.setSn(info.sn);
        device.setDeviceType(DeviceType.getDeviceType(info.device_type));
        device.setChannelNum(info.channel_num);
        device.setLocation(info.location);
        device.setIp(info.ipaddr);
        device.setOwnerAccount(info.owner_name);
        device.setOwnerAlias(info.owner_like_name);
        device.setGetType(GetType.getGetType(info.get_type));
        device.setOnlineType(OnlineType.getOnlineType(info.online));
        device.setCollectionType(CollectionType.getCollectionType(info.is_like));
        device.setShareType(ShareType.getShareType(info.share_type));
        device.setProductTypes(ProductType.handleDeviceProductCodeArg(info.class_code));
        device.setSupportNetworkConfigureMethods(NetworkConfigureMethod.handleDeviceNetworkConfigure(info.sup_netset));
        device.setFeatures(new HashSet<>(Feature.getFeatures(info.device_feature)));
    }

    /**
     * Drops the cached devices that the new list no longer holds.
     */
    public void removeDeleteDevice(List<UserDeviceListResponse.DeviceInfo> infos) {
        Set<String> ids = new HashSet<>();
        for (UserDeviceListResponse.DeviceInfo info : infos) {
            ids.add(info.device_id);
        }
        mDevices.keySet().retainAll(ids);
    }

    /**
     * Hands each ROM check to its cached device.
     */
    public void updateRomState(List<RomCheckEntity> entities) {
        for (RomCheckEntity entity : entities) {
            Device device = getDevice(entity.deviceId);
            if (device != null) {
                device.setRomInfo(entity);
            }
        }
    }
}
