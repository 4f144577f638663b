/*
 * Adapts native push callbacks from the JNI layer to the SDK's push message model. The lifecycle
 * callbacks do nothing unless a subclass overrides them. Each accepted native message is copied
 * field by field into a PushMsg and handed to the abstract onReceive(PushMsg).
 */
package com.velravik.sdk.push.listener;

import com.velravik.sdk.platform.constant.v3.message.AlarmLevel;
import com.velravik.sdk.platform.constant.v3.message.PushMsgType;
import com.velravik.sdk.platform.entity.v3.PushMsg;
import com.velravik.video.jni.DanaPush;

public abstract class DanaPushListener implements PushListener {

    @Override
    public boolean onCheckStatus(boolean onStart) {
        return onStart;
    }

    @Override
    public void onStartFailure() {

    }

    @Override
    public void onStart() {

    }

    @Override
    public void onStop() {

    }

    @Override
    public void onReceive(DanaPush.PushMsgInfo pushMsgInfo) {
        // Native messages whose msgType is 2 or 3 are dropped here and never reach
        // onReceive(PushMsg).
        if (pushMsgInfo.msgType == 2 || pushMsgInfo.msgType == 3) {
            return;
        }

        PushMsg pushMsg = new PushMsg();
        pushMsg.setPushId(pushMsgInfo.danaMsgBody.pushId);
        pushMsg.setDeviceId(pushMsgInfo.danaMsgBody.deviceId);
        pushMsg.setAttPath(pushMsgInfo.danaMsgBody.attPath);
        pushMsg.setAttType(pushMsgInfo.danaMsgBody.attType);
        // The numeric alarm level and message type are turned into enums through their lookup
        // helpers; the other fields are copied as they arrive.
        pushMsg.setAlarmLevel(AlarmLevel.getAlarmLevel(pushMsgInfo.danaMsgBody.alarmLevel));
        pushMsg.setChannel(pushMsgInfo.danaMsgBody.channel);
        pushMsg.setCreateTime(pushMsgInfo.danaMsgBody.occurrenceTime);
        pushMsg.setRecordStartTime(pushMsgInfo.danaMsgBody.startTime);
        pushMsg.setMsgBody(pushMsgInfo.danaMsgBody.body);
        pushMsg.setMsgType(PushMsgType.getMsgType(pushMsgInfo.danaMsgBody.type));
        pushMsg.setAlarmDeviceId(pushMsgInfo.danaMsgBody.alarmRawDeviceId);

        onReceive(pushMsg);
    }

    /**
     * Subclasses implement this to receive each message that passed the msgType filter.
     */
    public abstract void onReceive(PushMsg pushMsg);

}
