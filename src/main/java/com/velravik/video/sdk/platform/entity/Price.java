/*
 * Serializable pair of an amount, held as a BigDecimal, and a Currency. Both are set at
 * construction and can be changed later through setters.
 */
package com.velravik.video.sdk.platform.entity;

import com.velravik.video.sdk.platform.constant.Currency;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * 价格信息
 */
public class Price implements Serializable {

    private Currency currency;
    private BigDecimal money;

    public Price(BigDecimal money, Currency currency) {
        this.money = money;
        this.currency = currency;
    }

    /**
     * Converts through String.valueOf, so 9.99 is stored as exactly 9.99 rather than the double's
     * binary expansion. A NaN or infinite value throws NumberFormatException.
     */
    public Price(double money, Currency currency) {
        this.money = new BigDecimal(String.valueOf(money));
        this.currency = currency;
    }

    public Currency getCurrency() {
        return currency;
    }


    public BigDecimal getMoney() {
        return money;
    }


    public void setCurrency(Currency currency) {
        this.currency = currency;
    }

    public void setMoney(BigDecimal money) {
        this.money = money;
    }

}
