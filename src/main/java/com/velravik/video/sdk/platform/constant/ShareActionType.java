package com.velravik.video.sdk.platform.constant;

/**
 * What shareDevice does. Public shares go to the platform as private-share actions.
 */
public enum ShareActionType {
    ADD_PRIVATE_SHARE(1), CANCEL_SHARE(2), SET_PUBLIC_SHARE(3), CANCEL_PUBLIC_SHARE(4), CANCEL_ALL_SHARE(5);

    private final int num;

    ShareActionType(int num) {
        this.num = num;
    }

    public int getNum() {
        return num;
    }
}
