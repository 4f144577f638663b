package com.velravik.video.sdk.cloud.storage.constant;

/**
 * Country of a cloud service account, by its two-letter abbreviation.
 */
public enum Country {
    CHINA("CN"),
    USA("US");

    private String abbr;

    private Country(String abbr) {
        this.abbr = abbr;
    }

    /**
     * Takes the abbreviation or the name, in any case; anything else gives null.
     */
    public static Country getCountry(String country) {
        for (Country value : values()) {
            if (value.abbr.equalsIgnoreCase(country) || value.name().equalsIgnoreCase(country)) {
                return value;
            }
        }
        return null;
    }

    public String getAbbr() {
        return abbr;
    }
}
