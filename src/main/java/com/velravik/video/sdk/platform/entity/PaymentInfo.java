/*
 * Serializable carrier of the fields for one payment request: order and subject text, the total
 * fee, merchant ids, an external token, two URLs and a timeout. Values go in through setters and
 * come out unchanged through getters. The only conversion is in the double overload of
 * setTotalFee.
 */
package com.velravik.video.sdk.platform.entity;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * 支付信息
 */
public class PaymentInfo implements Serializable {

    private String details;
    private String exterToken;
    private String notifyUrl;
    private String orderId;
    private String partner;
    /**
     * The timeout is kept as a String, so no unit or format is checked here.
     */
    private String payTimeout;
    private String sellerId;
    private String showUrl;
    private String subject;
    private BigDecimal totalFee;

    public PaymentInfo() {
    }

    public String getDetails() {
        return details;
    }

    public String getExterToken() {
        return exterToken;
    }

    public String getNotifyUrl() {
        return notifyUrl;
    }


    public String getOrderId() {
        return orderId;
    }


    public String getPartner() {
        return partner;
    }

    public String getPayTimeout() {
        return payTimeout;
    }

    /**
     * 获取卖家ID
     */
    public String getSellerId() {
        return sellerId;
    }


    /**
     *  获取商品订单页面URL地址
     */
    public String getShowUrl() {
        return showUrl;
    }


    public String getSubject() {
        return subject;
    }

    /**
     * 获取充值金额值
     */
    public BigDecimal getTotalFee() {
        return totalFee;
    }

    public void setDetails(String details) {
        this.details = details;
    }

    public void setExterToken(String exterToken) {
        this.exterToken = exterToken;
    }

    public void setNotifyUrl(String notifyUrl) {
        this.notifyUrl = notifyUrl;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setPartner(String partner) {
        this.partner = partner;
    }

    public void setPayTimeout(String payTimeout) {
        this.payTimeout = payTimeout;
    }

    public void setSellerId(String sellerId) {
        this.sellerId = sellerId;
    }

    public void setShowUrl(String showUrl) {
        this.showUrl = showUrl;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public void setTotalFee(BigDecimal totalFee) {
        this.totalFee = totalFee;
    }

    /**
     * Goes through String.valueOf, so the BigDecimal takes the double's shortest decimal form: 0.1
     * is stored as exactly 0.1, whereas new BigDecimal(0.1) would hold
     * 0.1000000000000000055511151231257827.... A NaN or infinite value makes the BigDecimal
     * constructor throw NumberFormatException.
     */
    public void setTotalFee(double totalFee) {
        this.totalFee = new BigDecimal(String.valueOf(totalFee));
    }
}
