/*
 * Stand-in for the video SDK's native push client (com.velravik.video.jni.DanaPush, a JNI class
 * whose library is not served). It keeps the state the calls imply (started or not, the account,
 * the subscriptions); no push server is reached, so no message arrives.
 */
package com.velravik.video.jni;

import com.velravik.sdk.push.listener.PushListener;

import java.util.ArrayList;
import java.util.List;

public class DanaPush {

    private static boolean started;
    private static OnReceiveDanaPushMessageListener listener;
    private static PushListener pushListener;
    private static int appType;
    private static String userId;
    private static String userPass;
    private static String videoPolicy;
    private static final List<SubInfo> subInfos = new ArrayList<SubInfo>();

    public interface OnReceiveDanaPushMessageListener {
        void onReceiveDanaPushMessage(PushMsgInfo info);
    }

    /** One subscription: the device (pid) whose messages of msgType the account (cid) gets. */
    public static class SubInfo {
        public boolean hasCid;
        public boolean hasMsgType;
        public boolean hasPid;
        public String pid;
        public String cid;
        public int msgType;
        public String topic;
        /** 1 subscribes, 2 cancels. */
        public int subAction;
        public boolean cleanSession;
    }

    public static class PushMsgInfo {
        public int msgType;
        public OtherMsgBody otherMsgBody = new OtherMsgBody();
        public DanaMsgBody danaMsgBody = new DanaMsgBody();
    }

    public static class OtherMsgBody {
        public byte[] bytes;
    }

    public static class DanaMsgBody {
        public String pushId;
        public String deviceId;
        public String attPath;
        public String attType;
        public int alarmLevel;
        public int channel;
        public long occurrenceTime;
        public long startTime;
        public String body;
        public int type;
        public String alarmRawDeviceId;
    }

    public static synchronized void start(OnReceiveDanaPushMessageListener messageListener, long intervalMs) {
        listener = messageListener;
        start();
    }

    /** Starts unless the push listener refuses; the listener hears the start or its failure. */
    public static synchronized void start() {
        if (pushListener != null && !pushListener.onCheckStatus(true)) {
            pushListener.onStartFailure();
            return;
        }
        started = true;
        if (pushListener != null) {
            pushListener.onStart();
        }
    }

    public static synchronized void stop() {
        started = false;
        if (pushListener != null) {
            pushListener.onStop();
        }
    }

    public static synchronized void setPushListener(PushListener listener) {
        pushListener = listener;
    }

    public static synchronized boolean isStart() {
        return started;
    }

    public static synchronized boolean isPushServiceStarted() {
        return started;
    }

    public static synchronized boolean canAutoStart() {
        return true;
    }

    /** Whether the client runs; a running client stops when the push listener says it may not keep on. */
    public static synchronized boolean checkStatus() {
        if (started && pushListener != null && !pushListener.onCheckStatus(false)) {
            stop();
        }
        return started;
    }

    public static synchronized void setAppInfo(int type) {
        appType = type;
    }

    public static synchronized boolean registerTerminal(int type, int flag) {
        appType = type;
        return true;
    }

    public static synchronized void nativeSetAccountInfo(String id, String pass) {
        userId = id;
        userPass = pass;
    }

    public static synchronized void nativeSetVideoPolicy(String policy) {
        videoPolicy = policy;
    }

    public static synchronized List<SubInfo> getSubInfoList() {
        return new ArrayList<SubInfo>(subInfos);
    }

    /** Adds (subAction 1) or cancels (subAction 2) the subscriptions of each device. */
    public static synchronized void cmdSubscribePush(ArrayList<SubInfo> infos) {
        for (SubInfo info : infos) {
            for (int i = subInfos.size() - 1; i >= 0; i--) {
                if (subInfos.get(i).pid.equals(info.pid) && subInfos.get(i).msgType == info.msgType) {
                    subInfos.remove(i);
                }
            }
            if (info.subAction == 1) {
                subInfos.add(info);
            }
        }
    }
}
