package com.velravik.cloud.domain;

import com.velravik.video.sdk.cloud.storage.constant.Country;
import com.velravik.video.sdk.platform.constant.Currency;
import com.velravik.video.sdk.cloud.storage.constant.ServiceRecordType;
import com.velravik.video.sdk.cloud.storage.entity.DanaService;
import com.velravik.video.sdk.cloud.storage.entity.UserOrderCloudAdd;

/**
 * One order placed in OrderActivity: the service bought, the order the platform created, and the
 * country, currency and length (days) it was placed in.
 */
public class OrderCloudInfo {
    public DanaService danaService;
    public UserOrderCloudAdd cloudAdd;
    public ServiceRecordType recordType;
    public Country country;
    public Currency currency;
    public int timeLen;
}
