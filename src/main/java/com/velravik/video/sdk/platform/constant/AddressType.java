/*
 * Pairs each address region with a two-letter code and resolves a code back to its constant.
 */
package com.velravik.video.sdk.platform.constant;

/**
 * 代表地址类型
 */
public enum AddressType {
    CHINA("CN"), USA("EN");

    private String address;

    private AddressType(String address) {
        this.address = address;
    }

    public static AddressType getAddressType(String address) {
        // Calling equals on the stored code, not on the argument, makes a null argument return
        // null instead of throwing; matching is case-sensitive.
        if (CHINA.address.equals(address)) {
            return CHINA;
        } else if (USA.address.equals(address)) {
            return USA;
        }
        return null;
    }

    public String getAddress() {
        return address;
    }
}
