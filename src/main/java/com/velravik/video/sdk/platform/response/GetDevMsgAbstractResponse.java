/*
 * Holds a device's message summary from a server reply: the device id, its unread count, a read
 * time and the newest message in a nested holder. restorePushMsg copies that newest message into a
 * new PushMsg. Along the way it turns numeric flags into booleans and numeric codes into constants
 * through the lookups of PushMsgType, RecordStoreSite and AlarmLevel.
 */
package com.velravik.video.sdk.platform.response;

import com.velravik.sdk.platform.constant.v3.message.AlarmLevel;
import com.velravik.sdk.platform.constant.v3.message.PushMsgType;
import com.velravik.sdk.platform.constant.v3.message.RecordStoreSite;
import com.velravik.video.comm.entity.PushMsg;

/**
 * 设备消息摘要响应回报
 */
public class GetDevMsgAbstractResponse {
	public String device_id;
	public int unread_count;
	public long read_time;
	public MsgInfo last_msg;

	/**
	 * Needs last_msg to be set; if it is null, the first field read throws a NullPointerException.
	 * Each call builds a fresh PushMsg.
	 */
	public PushMsg restorePushMsg() {
		PushMsg pushMsg = new PushMsg();
		// The numeric id is stored as text, so 42 becomes "42".
		pushMsg.setMsgId(String.valueOf(last_msg.msg_id));
		pushMsg.setPushId(last_msg.push_id);
		pushMsg.setDeviceId(last_msg.device_id);
		pushMsg.setReporterAcc(last_msg.reporter_name);
		pushMsg.setReporterAccLikeName(last_msg.reporter_like_name);
		pushMsg.setReporterAccRemark(last_msg.reporter_remark);
		pushMsg.setDoorBellAction(last_msg.state);
		pushMsg.setMsgType(PushMsgType.getMsgType(last_msg.msg_type));
		pushMsg.setMsgTitle(last_msg.msg_title);
		pushMsg.setMsgBody(last_msg.msg_body);
		// Any nonzero flag counts as true, so 0 means no attachment and 1 or 2 both mean one is
		// present; the record flag below uses the same test.
		pushMsg.setHasAttachment(last_msg.att_flag != 0);
		pushMsg.setAttType(last_msg.att_type);
		pushMsg.setAttPath(last_msg.att_path);
		pushMsg.setHasRecord(last_msg.record_flag != 0);
		pushMsg.setRecordStartTime(last_msg.start_time);
		pushMsg.setRecordTimeLen(last_msg.time_len);
		pushMsg.setRecordSite(RecordStoreSite.getRecordStoreSite(last_msg.save_site));
		pushMsg.setRecordPath(last_msg.save_path);
		pushMsg.setCreateTime(last_msg.create_time);
		pushMsg.setAlarmTime(last_msg.alarm_time);
		pushMsg.setAlarmLevel(AlarmLevel.getAlarmLevel(last_msg.alarm_level));
		pushMsg.setAlarmDeviceId(last_msg.alarm_raw_deviceid);
		return pushMsg;
	}

	/**
	 * Non-static inner class, so each instance is bound to an enclosing response object.
	 */
	class MsgInfo {
		int msg_id;
		String push_id;
		String device_id;
		int msg_type;
		String msg_title;
		String msg_body;
		String reporter_name;
		String reporter_like_name;
		String reporter_remark;
		int state;
		int att_flag;
		String att_type;
		String att_path;
		String alarm_raw_deviceid;
		int alarm_level;
		long alarm_time;
		int record_flag;
		long start_time;
		int save_site;
		String save_path;
		long time_len;
		long create_time;
	}
}
