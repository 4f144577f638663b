/*
 * Serializable holder for one cloud-service order: its id, its fee with currency and country, the
 * service type, id and name, a record type, a space size, a creation time, a pay state, a tiemLen
 * value and a count. Setters assign fields as passed and getters return them. No field is derived
 * from another, so keeping the fee, currency and country consistent is left to the caller.
 */
package com.velravik.video.sdk.cloud.storage.entity;

import com.velravik.video.sdk.cloud.storage.constant.Country;
import com.velravik.video.sdk.platform.constant.Currency;
import com.velravik.video.sdk.cloud.storage.constant.PayState;
import com.velravik.video.sdk.cloud.storage.constant.ServiceRecordType;
import com.velravik.video.sdk.cloud.storage.constant.ServiceType;

import java.io.Serializable;

/**
 * Serializing an instance also writes any non-null Currency, Country, ServiceType,
 * ServiceRecordType and PayState values it holds, so each of those types must be serializable or
 * writeObject throws NotSerializableException.
 */
public class UserOrderCloudInfo implements Serializable {

    private String orderId;
    /**
     * Stored unrounded. A float such as 9.99f has no exact binary form, so compare fees with a
     * tolerance rather than with ==.
     */
    private float totalFee;
    private Currency currency;//货币类型
    private Country country;
    private ServiceType serviceType;

    /**
     * Primitive fields start at 0 and object fields at null until set, so a value that was never
     * supplied reads back as 0 or null rather than failing.
     */
    private int serviceId;
    private String serviceName;

    private ServiceRecordType serviceRecordType;
    private int spaceSize;
    private long createTime;

    private PayState payState;
    private int tiemLen;
    private int num;


    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setTotalFee(float totalFee) {
        this.totalFee = totalFee;
    }

    public void setCurrency(Currency currency) {
        this.currency = currency;
    }

    public void setCountry(Country country) {
        this.country = country;
    }

    public void setServiceType(ServiceType serviceType) {
        this.serviceType = serviceType;
    }

    public void setServiceId(int serviceId) {
        this.serviceId = serviceId;
    }

    public void setServiceRecordType(ServiceRecordType serviceRecordType) {
        this.serviceRecordType = serviceRecordType;
    }

    public void setSpaceSize(int spaceSize) {
        this.spaceSize = spaceSize;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setPayState(PayState payState) {
        this.payState = payState;
    }

    public void setTiemLen(int tiemLen) {
        this.tiemLen = tiemLen;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }

    public String getOrderId() {
        return orderId;
    }

    public float getTotalFee() {
        return totalFee;
    }

    public Currency getCurrency() {
        return currency;
    }

    public Country getCountry() {
        return country;
    }

    public ServiceType getServiceType() {
        return serviceType;
    }

    public int getServiceId() {
        return serviceId;
    }

    public String getServiceName() {
        return serviceName;
    }

    public ServiceRecordType getServiceRecordType() {
        return serviceRecordType;
    }

    public int getSpaceSize() {
        return spaceSize;
    }

    public long getCreateTime() {
        return createTime;
    }

    public PayState getPayState() {
        return payState;
    }

    public int getTiemLen() {
        return tiemLen;
    }

    public int getNum() {
        return num;
    }
}
