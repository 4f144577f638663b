/*
 * Maps the three supported payment methods to codes 1, 2 and 3; getPaymentMethod returns null for
 * any other code.
 */
package com.velravik.video.sdk.platform.constant;

public enum PaymentMethod {
    ALIPAY(1), UNIONPAY(2), MOBILEPAY(3);

    private int num;

    private PaymentMethod(int num) {
        this.num = num;
    }

    public static PaymentMethod getPaymentMethod(int num) {
        if (num == ALIPAY.num) {
            return ALIPAY;
        } else if (num == UNIONPAY.num) {
            return UNIONPAY;
        } else if (num == MOBILEPAY.num) {
            return MOBILEPAY;
        }
        return null;
    }

    public int getNum() {
        return num;
    }
}
