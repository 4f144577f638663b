/*
 * Converts a push message list response into PushMsg entities, turning numeric codes into enums
 * and 0/non-zero flags into booleans. Visitor messages are dropped, and getMsgs returns what
 * remains.
 */
package com.velravik.sdk.platform.result.message.v4;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.constant.v3.message.AlarmLevel;
import com.velravik.sdk.platform.constant.v3.message.PushMsgType;
import com.velravik.sdk.platform.constant.v3.message.RecordStoreSite;
import com.velravik.sdk.platform.entity.v3.PushMsg;
import com.velravik.sdk.platform.response.message.v4.GetPushMsgListResponseV4;

import java.util.ArrayList;
import java.util.List;

public class GetPushMsgListResultV4 extends PlatformApiResult<GetPushMsgListResponseV4> {

    /**
     * Null until createBy runs with a non-null body; each such call replaces it with a new list.
     */
    private List<PushMsg> pushMsgs;

    public GetPushMsgListResultV4(GetPushMsgListResponseV4 response) {
        super(response);
    }

    public List<PushMsg> getMsgs() {
        return pushMsgs;
    }

    @Override
    public void createBy(GetPushMsgListResponseV4 response) {
        List<GetPushMsgListResponseV4.Body> list =  response.body;
        if (list != null){
            pushMsgs = new ArrayList<>();
            for (GetPushMsgListResponseV4.Body msg : list){
                PushMsg item = new PushMsg();
                item.setAlarmLevel(AlarmLevel.getAlarmLevel(msg.alarm_level));
                item.setAlarmDeviceId(msg.alarm_raw_deviceid);
                item.setAlarmTime(msg.alarm_time);
                item.setAttPath(msg.att_path);
                item.setAttType(msg.att_type);
                item.setCreateTime(msg.create_time);
                item.setDeviceId(msg.device_id);
                // Any non-zero flag counts as true; for example, att_flag 2 gives hasAttachment
                // true, and 0 gives false.
                item.setHasAttachment(msg.att_flag != 0);
                item.setHasRecord(msg.record_flag != 0);
                item.setMsgBody(msg.msg_body);
                item.setMsgTitle(msg.msg_title);
                // The numeric ID is stored as its decimal string.
                item.setMsgId(String.valueOf(msg.msg_id));
                item.setDoorBellAction(msg.state);
                item.setMsgType(PushMsgType.getMsgType(msg.msg_type));
                item.setPushId(msg.push_id);

                item.setRead(msg.read_flag != 0);

                item.setReporterAcc(msg.reporter_name);
                item.setReporterAccLikeName(msg.reporter_like_name);
                item.setReporterAccRemark(msg.reporter_remark);
                item.setRecordPath(msg.save_path);
                item.setRecordSite(RecordStoreSite.getRecordStoreSite(msg.save_site));
                item.setRecordStartTime(msg.start_time);
                item.setRecordTimeLen(msg.time_len);
                item.setChannel(msg.chan_no);

                // VISITOR messages are fully built but not added, so five body entries with two
                // visitors yield three items.
                if (item.getMsgType() == PushMsgType.VISITOR) {
                    continue;
                }
                pushMsgs.add(item);
            }
        }
    }
}
