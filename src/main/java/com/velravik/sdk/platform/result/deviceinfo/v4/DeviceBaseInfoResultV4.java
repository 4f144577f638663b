/*
 * Converts the body of a base-info response into DeviceBaseInfo entities, mapping the class and
 * network codes through ProductType and NetworkConfigureMethod. As each entity is built,
 * updateDevInfo copies its photo path onto the matching cached Device. getDeviceBaseInfoList
 * returns the list built by the last createBy.
 */
package com.velravik.sdk.platform.result.deviceinfo.v4;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.sdk.platform.constant.device.NetworkConfigureMethod;
import com.velravik.sdk.platform.constant.device.ProductType;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.platform.entity.deviceinfo.DeviceBaseInfo;
import com.velravik.sdk.platform.response.deviceinfo.v4.DeviceBaseInfoResponseV4;

import java.util.ArrayList;
import java.util.List;

/**
 * 查询设备基本信息的结果
 */
public class DeviceBaseInfoResultV4 extends PlatformApiResult<DeviceBaseInfoResponseV4> {

    /**
     * Null until createBy runs; each createBy replaces it with a new list.
     */
    private List<DeviceBaseInfo> infos;

    public DeviceBaseInfoResultV4(DeviceBaseInfoResponseV4 response) {
        super(response);
    }

    /**
     * Null input gives an empty list; otherwise each code is mapped in order and whatever
     * getNetworkConfigureMethod returns for it is added.
     */
    private List<NetworkConfigureMethod> supportedNetworks(List<Integer> integers) {
        List<NetworkConfigureMethod> list = new ArrayList<>();
        if (integers != null) {
            for (Integer integer : integers) {
                NetworkConfigureMethod net = NetworkConfigureMethod.getNetworkConfigureMethod(integer);
                list.add(net);
            }
        }
        return list;
    }

    private void updateDevInfo(DeviceBaseInfo info) {
        if (info == null) {
            return;
        }
        // Only devices already present in DeviceCache get the new photo URL; the cache is not
        // filled here.
        Device device = DeviceCache.getInstance().getDevice(info.getDeviceId());
        if (device != null) {
            //更新镜像路径
            device.setPhotoUrl(info.getPhotoPath());
        }
    }

    public List<DeviceBaseInfo> getDeviceBaseInfoList() {
        return infos;
    }

    @Override
    public void createBy(DeviceBaseInfoResponseV4 response) {
        infos = new ArrayList<>();
        List<DeviceBaseInfoResponseV4.Body> list = response.body;
        // A null body leaves infos as an empty list rather than null.
        if (list != null) {
            for (DeviceBaseInfoResponseV4.Body item : list) {
                DeviceBaseInfo info = new DeviceBaseInfo();
                info.setDeviceId(item.device_id);
                info.setPhotoPath(item.photo_path);
                info.setProductMode(item.product_mode);
                info.setFactoryName(item.fac_name);
                info.setFactoryWebsite(item.fac_website);
                info.setFactoryMallSite(item.fac_mallsite);
                info.setFactoryLogoPath(item.fac_logopath);
                info.setProductTypes(ProductType.handleDeviceProductCodeArg(item.class_code));
                info.setSupportedNetSet(NetworkConfigureMethod.handleDeviceNetworkConfigure(item.sup_netset));
                // is_media 0 sets media to true, and any other value sets it to false; for
                // example, is_media 1 gives isMedia false.
                info.setMedia(item.is_media == 0);
                infos.add(info);
                // The cache update runs for each item right after it is added, so the cache is
                // updated in the same order as the list.
                updateDevInfo(info);
            }
        }
    }
}
