/*
 * Holds one push message as callers set it: its ids, type, title and body, the device and alarm
 * details, an optional attachment and recording, read state and the reporting account. Every field
 * has a setter, but only the message type can be read back. Because the class is Serializable, an
 * instance can be passed on as a whole.
 */
package com.velravik.sdk.platform.entity.v3;

import com.velravik.sdk.platform.constant.v3.message.AlarmLevel;
import com.velravik.sdk.platform.constant.v3.message.PushMsgType;
import com.velravik.sdk.platform.constant.v3.message.RecordStoreSite;
import java.io.Serializable;

/**
 * A push message: an alarm, a doorbell ring or a system notice, with its attachment and recording.
 */
public class PushMsg implements Serializable {
    private String pushId;
    private String msgId;
    /**
     * This is the one field with a getter, so it is the only value that outside code can read back
     * from an instance.
     */
    private PushMsgType msgType;
    private String msgTitle;
    private String msgBody;
    private String deviceId;
    private String alarmDeviceId;
    /**
     * Stays null until a level is set. AlarmLevel.getAlarmLevel also returns null for an unknown
     * number, so a level mapped that way can be null.
     */
    private AlarmLevel alarmLevel;
    /**
     * Times are kept as longs with no unit enforced here, and each stays 0 until it is set.
     */
    private long alarmTime;
    private long createTime;
    private int channel;
    /**
     * Attachment path and type are set apart from hasAttachment, so this class does not keep the
     * flag and the path in step.
     */
    private String attPath;
    private String attType;
    private boolean hasAttachment;
    private boolean hasRecord;
    private boolean read;
    /**
     * Kept as a raw int, with no mapping to constants in this class.
     */
    private int doorBellAction;
    private String reporterAcc;
    private String reporterAccLikeName;
    private String reporterAccRemark;
    /**
     * Recording path, store site, start time and length describe the linked recording and are set
     * independently of hasRecord.
     */
    private String recordPath;
    private RecordStoreSite recordSite;
    private long recordStartTime;
    private int recordTimeLen;

    public void setPushId(String pushId) {
        this.pushId = pushId;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public PushMsgType getMsgType() {
        return msgType;
    }

    public void setMsgType(PushMsgType msgType) {
        this.msgType = msgType;
    }

    public void setMsgTitle(String msgTitle) {
        this.msgTitle = msgTitle;
    }

    public void setMsgBody(String msgBody) {
        this.msgBody = msgBody;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setAlarmDeviceId(String alarmDeviceId) {
        this.alarmDeviceId = alarmDeviceId;
    }

    public void setAlarmLevel(AlarmLevel alarmLevel) {
        this.alarmLevel = alarmLevel;
    }

    public void setAlarmTime(long alarmTime) {
        this.alarmTime = alarmTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setChannel(int channel) {
        this.channel = channel;
    }

    public void setAttPath(String attPath) {
        this.attPath = attPath;
    }

    public void setAttType(String attType) {
        this.attType = attType;
    }

    public void setHasAttachment(boolean hasAttachment) {
        this.hasAttachment = hasAttachment;
    }

    public void setHasRecord(boolean hasRecord) {
        this.hasRecord = hasRecord;
    }

    public void setRead(boolean read) {
        this.read = read;
    }

    public void setDoorBellAction(int doorBellAction) {
        this.doorBellAction = doorBellAction;
    }

    public void setReporterAcc(String reporterAcc) {
        this.reporterAcc = reporterAcc;
    }

    public void setReporterAccLikeName(String reporterAccLikeName) {
        this.reporterAccLikeName = reporterAccLikeName;
    }

    public void setReporterAccRemark(String reporterAccRemark) {
        this.reporterAccRemark = reporterAccRemark;
    }

    public void setRecordPath(String recordPath) {
        this.recordPath = recordPath;
    }

    public void setRecordSite(RecordStoreSite recordSite) {
        this.recordSite = recordSite;
    }

    public void setRecordStartTime(long recordStartTime) {
        this.recordStartTime = recordStartTime;
    }

    public void setRecordTimeLen(int recordTimeLen) {
        this.recordTimeLen = recordTimeLen;
    }
}
