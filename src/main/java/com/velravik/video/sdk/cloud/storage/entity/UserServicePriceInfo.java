/*
 * Holds a currency and a fee that is rounded to two decimal places each time it is set.
 */
package com.velravik.video.sdk.cloud.storage.entity;

import com.velravik.video.sdk.platform.constant.Currency;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class UserServicePriceInfo implements Serializable {

    private float totalFee;
    private Currency currency;

    public void setCurrency(Currency currency) {
        this.currency = currency;
    }

    public void setTotalFee(float totalFee) {
        // 格式化数字两位小数
        DecimalFormat df = new DecimalFormat("#.00", new DecimalFormatSymbols(Locale.US));
        // Locale.US forces a '.' separator, which is the form Float.valueOf can parse.
        String str = df.format(totalFee);
        // For example, 3.14159f formats to "3.14" and parses back to 3.14f. 0.5f formats to ".50"
        // because # drops the leading zero, and that still parses as 0.5f.
        this.totalFee = Float.valueOf(str);
    }

    public Currency getCurrency() {
        return currency;
    }

    public float getTotalFee() {
        return totalFee;
    }
}
