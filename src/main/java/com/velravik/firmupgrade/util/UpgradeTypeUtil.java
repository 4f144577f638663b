/*
 * Maps a device ID to an integer upgrade mode by looking the device up in the shared device cache
 * and checking its product types and feature list.
 */
package com.velravik.firmupgrade.util;

import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.sdk.platform.constant.device.Feature;
import com.velravik.sdk.platform.constant.device.ProductType;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.utils.device.DeviceHelper;

public class UpgradeTypeUtil {
    /**
     * 获取升级方式
     */
    public static int getUpgradeType (String deviceId) {
        int upgradeType = 0 ;
        Device device = DeviceCache.getInstance().getDevice(deviceId);
        // Only a cached video device that is not a hub can get 2 or 3. A missing device, a hub or
        // a non-video device gets 1.
        if (device != null && DeviceHelper.isVideoDevice(device) && !device.getProductTypes().contains(ProductType.HUB)) {
            if (null != device.getFeatures() && device.getFeatures().contains(Feature.UPGRADE_VIDEO_PT2DEV)) { //通过透传升级
                upgradeType = 2 ;
            }else {
                upgradeType = 3;
            }
        }else{
            upgradeType = 1 ;
        }
        return upgradeType ;
    }

    /**
     * 判断升级类型
     */
    public static boolean isAtmoUpgrade(String deviceId) {
        return false;
    }
}
