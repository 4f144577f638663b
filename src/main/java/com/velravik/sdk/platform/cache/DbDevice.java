package com.velravik.sdk.platform.cache;

/**
 * A device's panorama lens settings as the device database keeps them.
 */
public class DbDevice {
    private final String mEuid;
    private final String mTemplate;

    public DbDevice(String euid, String template) {
        mEuid = euid;
        mTemplate = template;
    }

    public String getEuid() {
        return mEuid;
    }

    public String getTemplate() {
        return mTemplate;
    }
}
