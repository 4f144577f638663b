package com.velravik.sdk.platform.constant.cloud;

/**
 * The state a payment reports for a cloud order.
 */
public enum TradeStatus {
    WAIT_BUYER_PAY("WAIT_BUYER_PAY"), TRADE_SUCCESS("TRADE_SUCCESS"), TRADE_CLOSED("TRADE_CLOSED");

    private final String value;

    TradeStatus(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
