/*
 * Holds a per-device message summary: an unread count, the most recent PushMsg and a read time,
 * keyed by a device id. Values are set and read back through matching accessors with no checks.
 */
package com.velravik.video.sdk.platform.entity;

import com.velravik.video.comm.entity.PushMsg;

/**
 * 设备消息聚合信息
 * 
 */
public class DeviceMsgAbstractInfo {
    private String deviceId;
    private int unreadCount;
    private PushMsg lastMsg;
    private long readTime;

    public String getDeviceId() {
        return deviceId;
    }

    /**
     * Returns the PushMsg stored in lastMsg; it stays null until setLastestPushMsg is called.
     */
    public PushMsg getLastestPushMsg() {
        return lastMsg;
    }

    public long getReadTime() {
        return readTime;
    }

    public int getUnReadCount() {
        return unreadCount;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setLastestPushMsg(PushMsg lastMsg) {
        this.lastMsg = lastMsg;
    }

    public void setReadTime(long readTime) {
        this.readTime = readTime;
    }

    public void setUnReadCount(int unreadCount) {
        this.unreadCount = unreadCount;
    }

}
