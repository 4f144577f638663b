/*
 * A plain Serializable holder for one device message, with no logic of its own. Each field is set
 * and read only through its own setter and getter, with no checks, so any value, including null,
 * is stored as given. No getter checks that a flag agrees with the fields that go with it. The
 * nested PushMsgShareSub, kept in pushShareMsg, carries a share message together with its own id,
 * type, receiver and creation time. Message type, alarm level and record site are enums from the
 * platform SDK, while the doorbell outcome is kept as a plain int.
 */
package com.velravik.video.comm.entity;

import com.velravik.sdk.platform.constant.v3.message.PushMsgType;
import com.velravik.sdk.platform.constant.v3.message.RecordStoreSite;
import com.velravik.sdk.platform.constant.v3.message.AlarmLevel;
import com.velravik.video.sdk.platform.entity.ShareMessage;
import java.io.Serializable;

/**
 * One alarm or event message of a device, from a push or from a message list.
 */
public class PushMsg implements Serializable {

    /**
     * Kept fixed, so a message serialized earlier still deserializes after fields are added.
     * Changing the type of an existing field still breaks those older streams.
     */
    private static final long serialVersionUID = 1L;

    private String pushId;
    private String msgId;
    private String deviceId;
    private String alarmDeviceId;
    private int channel;
    /**
     * Enum fields serialize by constant name, so renaming a constant in PushMsgType, AlarmLevel or
     * RecordStoreSite makes stored messages fail to deserialize.
     */
    private PushMsgType msgType;
    private AlarmLevel alarmLevel;
    private String msgTitle;
    private String msgBody;
    private long createTime;
    private long alarmTime;
    /**
     * Defaults to false. Nothing in this class ties it to attType or attPath, which stay null
     * until they are set themselves.
     */
    private boolean hasAttachment;
    private String attType;
    private String attPath;
    /**
     * Like hasAttachment, this flag is independent of the record fields below as far as this class
     * goes.
     */
    private boolean hasRecord;
    private RecordStoreSite recordSite;
    private String recordPath;
    private long recordStartTime;
    private long recordTimeLen;
    private boolean read;
    /**
     * Holds a DoorbellAction number. For example, DoorbellAction.getDoorbellAction(2) gives
     * HANG_UP, while the default 0, or any number outside 1 to 3, gives null.
     */
    private int doorBellAction;
    private String reporterAcc;
    private String reporterAccLikeName;
    private String reporterAccRemark;
    private int pushStyle;
    private PushMsgShareSub pushShareMsg;

    public String getPushId() {
        return pushId;
    }

    public void setPushId(String pushId) {
        this.pushId = pushId;
    }

    public String getMsgId() {
        return msgId;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getAlarmDeviceId() {
        return alarmDeviceId;
    }

    public void setAlarmDeviceId(String alarmDeviceId) {
        this.alarmDeviceId = alarmDeviceId;
    }

    public int getChannel() {
        return channel;
    }

    public void setChannel(int channel) {
        this.channel = channel;
    }

    public PushMsgType getMsgType() {
        return msgType;
    }

    public void setMsgType(PushMsgType msgType) {
        this.msgType = msgType;
    }

    public AlarmLevel getAlarmLevel() {
        return alarmLevel;
    }

    public void setAlarmLevel(AlarmLevel alarmLevel) {
        this.alarmLevel = alarmLevel;
    }

    public String getMsgTitle() {
        return msgTitle;
    }

    public void setMsgTitle(String msgTitle) {
        this.msgTitle = msgTitle;
    }

    public String getMsgBody() {
        return msgBody;
    }

    public void setMsgBody(String msgBody) {
        this.msgBody = msgBody;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public long getAlarmTime() {
        return alarmTime;
    }

    public void setAlarmTime(long alarmTime) {
        this.alarmTime = alarmTime;
    }

    /**
     * The is-prefixed getters give the bean properties hasAttachment and hasRecord.
     */
    public boolean isHasAttachment() {
        return hasAttachment;
    }

    public void setHasAttachment(boolean hasAttachment) {
        this.hasAttachment = hasAttachment;
    }

    public String getAttType() {
        return attType;
    }

    public void setAttType(String attType) {
        this.attType = attType;
    }

    public String getAttPath() {
        return attPath;
    }

    public void setAttPath(String attPath) {
        this.attPath = attPath;
    }

    public boolean isHasRecord() {
        return hasRecord;
    }

    public void setHasRecord(boolean hasRecord) {
        this.hasRecord = hasRecord;
    }

    public RecordStoreSite getRecordSite() {
        return recordSite;
    }

    public void setRecordSite(RecordStoreSite recordSite) {
        this.recordSite = recordSite;
    }

    public String getRecordPath() {
        return recordPath;
    }

    public void setRecordPath(String recordPath) {
        this.recordPath = recordPath;
    }

    public long getRecordStartTime() {
        return recordStartTime;
    }

    public void setRecordStartTime(long recordStartTime) {
        this.recordStartTime = recordStartTime;
    }

    public long getRecordTimeLen() {
        return recordTimeLen;
    }

    public void setRecordTimeLen(long recordTimeLen) {
        this.recordTimeLen = recordTimeLen;
    }

    public boolean isRead() {
        return read;
    }

    /**
     * Only changes this object's flag.
     */
    public void setRead(boolean read) {
        this.read = read;
    }

    public int getDoorBellAction() {
        return doorBellAction;
    }

    public void setDoorBellAction(int doorBellAction) {
        this.doorBellAction = doorBellAction;
    }

    public String getReporterAcc() {
        return reporterAcc;
    }

    public void setReporterAcc(String reporterAcc) {
        this.reporterAcc = reporterAcc;
    }

    public String getReporterAccLikeName() {
        return reporterAccLikeName;
    }

    public void setReporterAccLikeName(String reporterAccLikeName) {
        this.reporterAccLikeName = reporterAccLikeName;
    }

    public String getReporterAccRemark() {
        return reporterAccRemark;
    }

    public void setReporterAccRemark(String reporterAccRemark) {
        this.reporterAccRemark = reporterAccRemark;
    }

    public int getPushStyle() {
        return pushStyle;
    }

    public void setPushStyle(int pushStyle) {
        this.pushStyle = pushStyle;
    }

    /**
     * Null until setPushShareMsg is called.
     */
    public PushMsgShareSub getPushShareMsg() {
        return pushShareMsg;
    }

    public void setPushShareMsg(PushMsgShareSub pushShareMsg) {
        this.pushShareMsg = pushShareMsg;
    }

    /**
     * The share message a push carries, with its envelope.
     */
    public class PushMsgShareSub implements Serializable {

        /**
         * Kept fixed, as in the outer class. PushMsgShareSub is an inner class, not a static one,
         * so each instance is created as outerMsg.new PushMsgShareSub() and keeps a reference to
         * that PushMsg. Serializing it therefore also writes the enclosing PushMsg.
         */
        private static final long serialVersionUID = 1L;

        /**
         * The field names keep their underscores, and so do the accessors (getCreate_time,
         * getMsg_id). The creation time is a String here, unlike the long times of PushMsg.
         */
        private String create_time;
        private String msg_id;
        private int msg_type;
        private String receiver_id;
        private ShareMessage shareMsgEntity;

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public String getMsg_id() {
            return msg_id;
        }

        public void setMsg_id(String msg_id) {
            this.msg_id = msg_id;
        }

        public int getMsg_type() {
            return msg_type;
        }

        public void setMsg_type(int msg_type) {
            this.msg_type = msg_type;
        }

        public String getReceiver_id() {
            return receiver_id;
        }

        public void setReceiver_id(String receiver_id) {
            this.receiver_id = receiver_id;
        }

        public ShareMessage getShareMsgEntity() {
            return shareMsgEntity;
        }

        public void setShareMsgEntity(ShareMessage shareMsgEntity) {
            this.shareMsgEntity = shareMsgEntity;
        }
    }
}
