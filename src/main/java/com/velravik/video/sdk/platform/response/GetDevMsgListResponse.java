/*
 * One entry of a device's message list, with every message field kept flat on the object itself.
 * restorePushMsg copies the fields into a new PushMsg, mapping flags to booleans and code numbers
 * to constants, and also fills in the channel number.
 */
package com.velravik.video.sdk.platform.response;

import com.velravik.sdk.platform.constant.v3.message.AlarmLevel;
import com.velravik.sdk.platform.constant.v3.message.PushMsgType;
import com.velravik.sdk.platform.constant.v3.message.RecordStoreSite;
import com.velravik.video.comm.entity.PushMsg;

/**
 * 获取设备消息列表响应
 *
 */
public class GetDevMsgListResponse {
	public String device_id;
	public int state ;
	public int msg_type;
	public int msg_id;
	public String push_id;
	public String msg_title;
	public String msg_body;
	public String reporter_name;
	public String reporter_like_name;
	public String reporter_remark;
	public int att_flag;
	public String att_type;
	public String att_path;
	public String alarm_raw_deviceid;
	public int alarm_level;
	public long alarm_time;
	public int record_flag;
	public long start_time;
	public int save_site;
	public String save_path;
	public int time_len;
	public int chan_no;
	public long create_time;

	/**
	 * Reads only this object's own fields, so unlike the summary reply there is no nested message
	 * that could be null.
	 */
	public PushMsg restorePushMsg() {
		PushMsg pushMsg = new PushMsg();
		// Two setters share this line; the numeric id is stored as text, so 7 becomes "7".
		pushMsg.setMsgId(String.valueOf(msg_id));pushMsg.setPushId(push_id);
		pushMsg.setDeviceId(device_id);
		pushMsg.setReporterAcc(reporter_name);
		pushMsg.setReporterAccLikeName(reporter_like_name);
		pushMsg.setReporterAccRemark(reporter_remark);
		pushMsg.setDoorBellAction(state);pushMsg.setMsgType(PushMsgType.getMsgType(msg_type));
		pushMsg.setMsgTitle(msg_title);
		pushMsg.setMsgBody(msg_body);
		// Any nonzero flag means true, so 0 gives no attachment and any other value gives one; the
		// record flag uses the same test.
		pushMsg.setHasAttachment(att_flag != 0);
		pushMsg.setAttType(att_type);
		pushMsg.setAttPath(att_path);
		pushMsg.setHasRecord(record_flag != 0);
		pushMsg.setRecordStartTime(start_time);
		pushMsg.setRecordTimeLen(time_len);
		pushMsg.setRecordSite(RecordStoreSite.getRecordStoreSite(save_site));
		pushMsg.setRecordPath(save_path);
		pushMsg.setCreateTime(create_time);
		pushMsg.setAlarmTime(alarm_time);
		pushMsg.setAlarmLevel(AlarmLevel.getAlarmLevel(alarm_level));
		pushMsg.setAlarmDeviceId(alarm_raw_deviceid);
		// The summary reply's mapping sets no channel; here chan_no is copied across.
		pushMsg.setChannel(chan_no);
		return pushMsg;
	}
}
