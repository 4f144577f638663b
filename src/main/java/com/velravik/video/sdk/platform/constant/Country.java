package com.velravik.video.sdk.platform.constant;

/**
 * The country a cloud-storage service is bought in, by its abbreviation.
 */
public enum Country {
    CHINA("CN"), USA("US");

    private final String abbr;

    Country(String abbr) {
        this.abbr = abbr;
    }

    /** The country of that abbreviation, or null. */
    public static Country getCountry(String abbr) {
        for (Country country : values()) {
            if (country.abbr.equalsIgnoreCase(abbr)) {
                return country;
            }
        }
        return null;
    }

    public String getAbbr() {
        return abbr;
    }
}
