package com.velravik.sdk.platform.constant.cloud;

/**
 * The country a cloud order is priced for.
 */
public enum Country {
    CHINA("CN"), UNITED_STATES("US"), EUROPE("EU");

    private final String abbr;

    Country(String abbr) {
        this.abbr = abbr;
    }

    public String getAbbr() {
        return abbr;
    }
}
