/*
 * Merges a device description and its cloud storage subscription into one serializable record with
 * public fields. The constructor copies the device data first and the subscription data second.
 * Where both carry channel and deviceId, the subscription's values win whenever a subscription
 * exists. bindCloudInfo can be called later to attach a subscription, and removeCloudInfo clears
 * it. isHasService tells callers whether the subscription fields hold meaningful data.
 */
package com.velravik.cloud.domain;

import android.text.TextUtils;

import com.velravik.video.sdk.cloud.storage.constant.CloudProductType;
import com.velravik.video.sdk.cloud.storage.constant.Country;
import com.velravik.video.sdk.platform.constant.DeviceType;
import com.velravik.video.sdk.cloud.storage.constant.ServiceRecordType;
import com.velravik.video.sdk.cloud.storage.constant.ServiceType;
import com.velravik.video.sdk.cloud.storage.constant.UseType;
import com.velravik.video.sdk.cloud.storage.entity.CloudDeviceInfo;
import com.velravik.video.sdk.cloud.storage.entity.UserCloudInfo;

import java.io.Serializable;

public class CloudBindInfo implements Serializable{

    public String alias;
    public String deviceId;
    public int channel;
    public CloudProductType cloudProductType;
    public ServiceType serviceType;
    public DeviceType devictType;
    public boolean isSupport;
    public String picUrl;
    public boolean isDeviceOnline;
    public boolean isCloudOpen;
    public boolean isHasService;
    public String cloudId;
    public Country country;
    public long createTime;
    public String desc;
    public long expireTime;
    public String id;
    public String orderId;
    public ServiceRecordType serviceRecordType;
    public int serviceId;
    public float spaceSize;
    public int timeLen;
    public float usedSpaceSize;
    public UseType useType;
    public String serviceName;
    
    

    /**
     * Either argument may be null. A null device leaves the device fields at their defaults, and a
     * null or order-less subscription only sets isHasService to false.
     */
    public CloudBindInfo(CloudDeviceInfo deviceInfo, UserCloudInfo userCloudInfo) {
        setDeviceInfo(deviceInfo);
        setUserCloudInfo(userCloudInfo);
    }

    private void setDeviceInfo(CloudDeviceInfo deviceInfo) {
        if (deviceInfo != null) {
            this.alias = deviceInfo.getAlias();
            this.deviceId = deviceInfo.getDeviceId();
            this.channel = deviceInfo.getChannel();
            this.cloudProductType = deviceInfo.getCloudProductType();
            this.isSupport = deviceInfo.isSupport();
            this.picUrl = deviceInfo.getPicUrl();
            this.isDeviceOnline = deviceInfo.isOnline();
            this.devictType = deviceInfo.getDeviceType();
            this.isCloudOpen = deviceInfo.isOpenCloudStorage();
        }
    }

    private void setUserCloudInfo(UserCloudInfo info) {
        bindCloudInfo(info);
    }

    /**
     * A subscription counts only when it has a non-empty order id. Otherwise the flag is cleared,
     * but any previously bound fields keep their values, so callers should check isHasService
     * rather than the fields themselves.
     */
    public void bindCloudInfo(UserCloudInfo info) {
        if (info != null && !TextUtils.isEmpty(info.getOrderId())) {
            this.isHasService = true;
            this.channel = info.getChannel();
            this.cloudId = info.getCloudId();
            this.country = info.getCountry();
            this.createTime = info.getCreateTime();
            this.desc = info.getDesc();
            this.deviceId = info.getDeviceId();
            this.expireTime = info.getExpireTime();
            this.id = info.getId();
            this.orderId = info.getOrderId();
            this.serviceId = info.getServiceId();
            this.serviceName = info.getServiceName();
            this.serviceRecordType = info.getServiceRecordType();
            this.serviceType = info.getServiceType();
            this.spaceSize = info.getSpaceSize();
            this.timeLen = info.getTimeLen();
            this.usedSpaceSize = info.getUsedSpaceSize();
            this.useType = info.getUseType();
        } else {
            this.isHasService = false;
        }
    }

    /**
     * Marks numeric fields unset with -1 and object fields with null. deviceId, serviceId and
     * serviceType are left as they are, while channel is reset even though it can also come from
     * the device.
     */
    public void removeCloudInfo() {
        this.isHasService = false;
        this.channel = -1;
        this.cloudId = null;
        this.country = null;
        this.createTime = -1;
        this.desc = null;
        this.expireTime = -1;
        this.id = null;
        this.orderId = null;
        this.serviceName = null;
        this.serviceRecordType = null;
        this.spaceSize = -1;
        this.timeLen = -1;
        this.usedSpaceSize = -1;
        this.useType = null;
  
    }

    @Override
    public String toString() {
        return "CloudBindInfo [isHasService=" + isHasService + ", channel=" + channel + ", cloudId=" + cloudId + ", deviceId=" + deviceId + ", orderId=" + orderId + "]";
    }
}
