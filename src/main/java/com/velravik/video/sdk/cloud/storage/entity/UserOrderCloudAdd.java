/*
 * Serializable holder for the fields of an added order: order, seller and partner ids, a fee, two
 * URL strings, a subject and details, a token and an over-time string. Setters store each value as
 * given and getters return it, with no validation, defaults or formatting.
 */
package com.velravik.video.sdk.cloud.storage.entity;

import java.io.Serializable;

/**
 * Every field is a String or a float, so default Java serialization covers the whole object.
 */
public class UserOrderCloudAdd  implements Serializable {

    private String orderId;
    private String showUrl;
    private String sellerId;
    /**
     * The fee is kept as the float passed in, with no rounding, unlike UserServicePriceInfo, which
     * rounds to two decimals on set.
     */
    private float totalFee;
    private String notifyUrl;
    private String subject;
    private String details;
    private String partnerId;
    private String exterToken;
    /**
     * Kept as a String, with no parsing or format check.
     */
    private String overTime;

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setShowUrl(String showUrl) {
        this.showUrl = showUrl;
    }

    public void setSellerId(String sellerId) {
        this.sellerId = sellerId;
    }

    public void setTotalFee(float totalFee) {
        this.totalFee = totalFee;
    }

    public void setNotifyUrl(String notifyUrl) {
        this.notifyUrl = notifyUrl;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public void setDetails(String details) {
        this.details = details;
    }

    public void setPartnerId(String partnerId) {
        this.partnerId = partnerId;
    }

    public void setExterToken(String exterToken) {
        this.exterToken = exterToken;
    }

    public void setOverTime(String overTime) {
        this.overTime = overTime;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getShowUrl() {
        return showUrl;
    }

    public String getSellerId() {
        return sellerId;
    }

    public float getTotalFee() {
        return totalFee;
    }

    public String getNotifyUrl() {
        return notifyUrl;
    }

    public String getSubject() {
        return subject;
    }

    public String getDetails() {
        return details;
    }

    public String getPartnerId() {
        return partnerId;
    }

    public String getExterToken() {
        return exterToken;
    }

    public String getOverTime() {
        return overTime;
    }
}
