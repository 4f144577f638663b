package com.velravik.video.sdk.cloud.storage.constant;

/**
 * Binding a cloud service to a device, or taking it off.
 */
public enum ActionState {
    BIND(1),
    UNBIND(2);

    private int num;

    private ActionState(int num) {
        this.num = num;
    }

    public int getNum() {
        return num;
    }
}
