package com.velravik.video.sdk.cloud.storage.constant;

/**
 * State of the payment trade of an order, as the pay service names it.
 */
public enum TradeStatus {
    TRADE_SUCCESS("TRADE_SUCCESS");

    private String value;

    private TradeStatus(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
