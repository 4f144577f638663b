/*
 * States of the assurance service by number, 0 to 2. getAssuranceServState scans values() in order
 * and returns null for any other number, so callers check for null.
 */
package com.velravik.sdk.platform.constant.device;

public enum AssuranceServState {
    NOT_OPEN(0), OPENED(1), EXPIRED(2);

    private final int num;

    AssuranceServState(int num) {
        this.num = num;
    }

    public int getNum() {
        return num;
    }

    /**
     * The constant with this number, or null.
     */
    public static AssuranceServState getAssuranceServState(int num) {
        for (AssuranceServState value : values()) {
            if (value.num == num) {
                return value;
            }
        }
        return null;
    }
}
