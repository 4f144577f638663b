/*
 * Holds one country entry: a country code, a phone code, a phoneCodeLan string and an isCurrent
 * flag, all given to the constructor and changeable through setters afterwards.
 */
package com.velravik.video.sdk.platform.entity;

import java.io.Serializable;

public class CountryCode implements Serializable {
    /**
     * Fixed so serialized instances still deserialize after recompiles that keep the fields
     * compatible.
     */
    private static final long serialVersionUID = 2529639019096427443L;
    private String countryCode;
    private String phoneCode;
    private String phoneCodeLan;
    private boolean isCurrent;

    /**
     * Takes every field at once; no value is checked, trimmed or defaulted, so null strings are
     * stored as null.
     */
    public CountryCode(String countryCode, String phoneCode, String phoneCodeLan, boolean isCurrent) {
        this.countryCode = countryCode;
        this.phoneCode = phoneCode;
        this.phoneCodeLan = phoneCodeLan;
        this.isCurrent = isCurrent;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public String getPhoneCode() {
        return phoneCode;
    }

    public String getPhoneCodeLan() {
        return phoneCodeLan;
    }

    public boolean isCurrent() {
        return isCurrent;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public void setIsCurrent(boolean isCurrent) {
        this.isCurrent = isCurrent;
    }

    public void setPhoneCode(String phoneCode) {
        this.phoneCode = phoneCode;
    }

    public void setPhoneCodeLan(String phoneCodeLan) {
        this.phoneCodeLan = phoneCodeLan;
    }
}
