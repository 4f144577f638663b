/*
 * Holds one region entry that callers fill field by field through its setters; the class exposes
 * no getters of its own.
 */
package com.velravik.sdk.platform.entity.countrycode;

/**
 * A country or region the app offers, with its phone code and flag.
 */
public class CountryCode {
    private String regionName;
    private String regionCode;
    private String flagUrl;
    private String phoneCode;
    /**
     * Stored as an int rather than a boolean, and the setter keeps any value without checking it.
     */
    private int isdefault;

    public void setRegionName(String regionName) {
        this.regionName = regionName;
    }

    public void setRegionCode(String regionCode) {
        this.regionCode = regionCode;
    }

    public void setFlagUrl(String flagUrl) {
        this.flagUrl = flagUrl;
    }

    public void setPhoneCode(String phoneCode) {
        this.phoneCode = phoneCode;
    }

    public void setIsdefault(int isdefault) {
        this.isdefault = isdefault;
    }
}
