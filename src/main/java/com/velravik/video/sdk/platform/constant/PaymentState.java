/*
 * Payment state codes, where 0 means paid and 1 unpaid; getPaymentType returns null for any other
 * code.
 */
package com.velravik.video.sdk.platform.constant;

public enum PaymentState {
    PAID(0), UNPAID(1);

    private int num;

    private PaymentState(int num) {
        this.num = num;
    }

    public static PaymentState getPaymentType(int num) {
        if (num == PAID.num) {
            return PAID;
        } else if (num == UNPAID.num) {
            return UNPAID;
        }
        return null;
    }

    public int getNum() {
        return num;
    }
}
