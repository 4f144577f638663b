/*
 * Pairs each currency with its name string and resolves a name back to its constant; matching is
 * exact and case-sensitive, so a lowercase name returns null.
 */
package com.velravik.video.sdk.platform.constant;

public enum Currency {
    RMB("RMB"), USD("USD");

    private String name;

    private Currency(String name) {
        this.name = name;
    }

    public static Currency getCurrency(String currencyName) {

        if (RMB.name.equals(currencyName)) {
            return RMB;
        } else if (USD.name.equals(currencyName)) {
            return USD;
        }
        return null;
    }

    public String getName() {
        return name;
    }
}
