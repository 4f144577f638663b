package com.velravik.video.sdk.platform.entity;

import com.velravik.video.sdk.platform.constant.PaymentMethod;
import com.velravik.video.sdk.platform.constant.PaymentState;

import java.io.Serializable;

/**
 * All fields start at 0 or null until their setters run. serviceTime is an int while startTime and
 * expireTime are longs; no unit conversion between them happens here.
 */
public class HistoryCloudOrder implements Serializable {
    protected int channel;
    protected CloudService cloudService;
    protected String deviceId;
    protected long expireTime;
    protected String orderId;
    protected PaymentMethod payment;
    protected Price price;
    protected int serviceTime;
    protected PaymentState paymentState;
    protected long startTime;

    /**
     * 构造
     */
    public HistoryCloudOrder() {
    }

    /**
     * 获取Channel
     * 
     * @return the channel
     */
    public int getChannel() {
        return channel;
    }

    /**
     * 获取云存储服务
     * 
     * @return the service
     */
    public CloudService getCloudService() {
        return cloudService;
    }

    /**
     * 获取设备ID
     * 
     * @return the deviceId
     */
    public String getDeviceId() {
        return deviceId;
    }

    /**
     * 获取云存储过期时间
     * 
     * @return the expireTime
     */
    public long getExpireTime() {
        return expireTime;
    }

    /**
     * 获取订单号
     * 
     * @return the orderId
     */
    public String getOrderId() {
        return orderId;
    }

    /**
     * 获取支付方式
     * 
     * @return the payment
     */
    public PaymentMethod getPayment() {
        return payment;
    }

    /**
     * 获取支付状态
     * 
     * @return the paymentState
     */
    public PaymentState getPaymentState() {
        // The matching setter is setState, not setPaymentState. JavaBeans introspection therefore
        // reports paymentState as read-only, plus a separate write-only "state" property.
        return paymentState;
    }

    /**
     * 获取价格
     * 
     * @return the price
     */
    public Price getPrice() {
        // Price is mutable and stored by reference, so calling setMoney or setCurrency on the
        // passed object also changes this order's price.
        return price;
    }

    /**
     * 获取购买的服务时长
     * 
     * @return the serviceTime
     */
    public int getServiceTime() {
        return serviceTime;
    }

    /**
     * 获取开始时间
     * 
     * @return the startTime
     */
    public long getStartTime() {
        return startTime;
    }

    /**
     * 设置Channel
     * 
     * @param channel the channel to set
     */
    public void setChannel(int channel) {
        this.channel = channel;
    }

    /**
     * 设置云存储服务
     * 
     * @param service the service to set
     */
    public void setCloudService(CloudService service) {
        this.cloudService = service;
    }

    /**
     * 设置设备ID
     * 
     * @param deviceId the deviceId to set
     */
    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    /**
     * 设置过期时间
     * 
     * @param expireTime the expireTime to set
     */
    public void setExpireTime(long expireTime) {
        this.expireTime = expireTime;
    }

    /**
     * 设置支付订单号
     * 
     * @param orderId the orderId to set
     */
    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    /**
     * 设置支付方式
     * 
     * @param payment the payment to set
     */
    public void setPayment(PaymentMethod payment) {
        this.payment = payment;
    }

    /**
     * 设置价格
     * 
     * @param price the price to set
     */
    public void setPrice(Price price) {
        this.price = price;
    }

    /**
     * 设置购买的服务时长
     * 
     * @param serviceTime
     */
    public void setServiceTime(int serviceTime) {
        this.serviceTime = serviceTime;
    }

    /**
     * 设置开始时间
     * 
     * @param startTime the startTime to set
     */
    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    /**
     * 设置支付状态
     * @param paymentState
     */
    public void setState(PaymentState paymentState) {
        this.paymentState = paymentState;
    }

}
