/*
 * Stand-in for the native device-session library of the camera SDK (P2P and LAN connections to
 * cameras, NVRs and hubs). It reaches no device: each device id names a stand-in camera kept in
 * this process (StandInCamera), which answers every command with the state earlier commands set
 * and makes its own video (H.264) and audio (PCM) frames. A LAN search finds the device ids listed
 * in the system property "velravik.lan.devices" (comma separated), all at 127.0.0.1.
 */
package com.velravik.video.jni;

import com.velravik.video.sdk.device.entity.ExpandResult;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public class DanaDevSession {
    public static String CONN_POLICY_SERVER = "relay.vendor.example";
    public static String VIDEO_POLICY_SERVER = "stream.vendor.example";

    /** Codes the stand-in answers with besides 0 (done). */
    static final int ERR_ARGUMENT = -1;
    static final int ERR_NOT_CONNECTED = -2;
    static final int ERR_STATE = -3;

    private static final AtomicInteger connectCount = new AtomicInteger();
    private static final List<DanaDevSession> sessions = new ArrayList<>();
    private static String accountUserId;

    public enum State {idle, starting, started, stoping}

    public interface VideoRawReceiver {
        void onReceive(int channel, int format, long timeStamp, boolean isKeyFrame, byte[] data);
    }

    public interface AudioReceiver {
        void onReceiveAudio(byte[] data);
    }

    public interface AudioRawReceiver {
        void onReceive(int format, int number, long timeStamp, byte[] data);
    }

    public interface SessionErrorListener {
        void onSessionError();
    }

    public interface ExtendMethodListener {
    }

    public static class DevicePretreatInfo {
        public String deviceId;
        public String userId;
        public String userPass;
        public int type;
    }

    public static class LocalDeviceInfo {
        public String deviceId;
        public int channelNum;
        public int deviceType;
        public String ip;
        public String netmask;
        public int p2pPort;
        public String sn;
        public String versionApi;
    }

    public static class DeviceBaseInfo {
        public String apiVersion;
        public int channelNum;
        public String deviceId;
        public int deviceType;
        public String name;
        public String romVersion;
        public long sdcardFree;
        public long sdcardSize;
        public String sn;
    }

    public static class ColorInfo {
        public int brightness;
        public int contrast;
        public int hue;
        public int saturation;
    }

    public static class BcInfo {
        public int id;
        public byte[] data;
    }

    public static class PowerFrequency {
        public int frequency;
    }

    public static class NetInfo {
        public int ipType;
        public String ip;
        public String netmask;
        public String gateway;
        public int dnsType;
        public String dns1;
        public String dns2;
        public int port;
    }

    public static class WifiInfo {
        public String ssid;
        public int encType;
        public String authKey;
        public int signalIntensity;
    }

    public static class OsdInfo {
        public boolean isShowChannelName;
        public int channelNameX;
        public int channelNameY;
        public boolean isShowDateTime;
        public int dateTimeX;
        public int dateTimeY;
        public int dateFormat;
        public int timeFormat;
        public int dateTimeAttr;
        public boolean isShowWeek;
        public boolean isShowCustomText1;
        public String customText1;
        public int customText1X;
        public int customText1Y;
        public boolean isShowCustomText2;
        public String customText2;
        public int customText2X;
        public int customText2Y;
    }

    public static class Orientation {
        public int orientaion;
    }

    public static class AlarmInfo {
        public int motionDetect;
        public int soundDetect;
        public int ioDetect;
        public int coverDetect;
        public int smogDetect;
        public int otherDetect;
    }

    public static class SdcardStatus {
        public int status;
        public int formatProgress;
        public boolean hasFormatProgress;
        public boolean hasSdSize;
        public int sdSize;
        public boolean hasSdFree;
        public int sdFree;
    }

    public static class TimeInfo {
        public String timeZone;
        public long nowTime;
        public String ntpServer1;
        public String ntpServer2;
    }

    public static class GetRecordListRequest {
        public int getType;
        public long timeStamp;
        public int num;
    }

    public static class RecordInfo {
        public long startTime;
        public int recordType;
        public long length;
    }

    public static class RecordPlan {
        public int id;
        public boolean[] week;
        public String startTime;
        public String endTime;
        public int status;
    }

    public static class DanaNvrChannelInfo {
        public int type;
        public String deviceId;
        public String alias;
        public int status;
        public boolean recordSwitch;
    }

    public static class IrregularLayoutInfo {
        public int matrixX;
        public int matrixY;
        public int chanPosChange;
        public int layoutChange;
        public int[] layoutChannels;
    }

    public static class MotionDetectInfo {
        public int setFlag;
        public int regionCount;
        public int[] regionArray;
        public boolean hasDetectLength;
        public int detectLength;
        public boolean hasStayTime;
        public int stayTime;
    }

    public static class MotionDetectPlan {
        public int no;
        public int weekCount;
        public int[] weekArray;
        public String startTime;
        public String endTime;
        public int status;
    }

    public static class VideoInfo {
        public int quality;
    }

    public static class VideoQualityInfo {
        public int videoQuality;
    }

    public static class AudioInfo {
    }

    public static class TalkBackInfo {
    }

    public static class MsLiveConnectResult {
        public int type;
        public String playUrl;
    }

    public static class ConnectInfo {
        public boolean state;
        public int avgFlowSize;
        public int startTime;
        public long totalSize;
        public int ttl;
        public int type;
    }

    private final StandInCamera camera;
    private final int channel;
    private volatile State connectState = State.idle;
    private volatile boolean liveConnectMode;
    private int localDeviceType;
    private String localIp;
    private int localPort;
    private int connectedAt;
    private SessionErrorListener errorListener;
    private StandInCamera.Stream video;
    private StandInCamera.Stream audio;
    private StandInCamera.Stream playback;
    private volatile State talkState = State.idle;
    private DanaRecordWriter liveRecord;

    public DanaDevSession(String deviceId) {
        camera = StandInCamera.get(deviceId);
        channel = 0;
        synchronized (sessions) {
            sessions.add(this);
        }
    }

    public DanaDevSession(int channel, DanaDevSession parent) {
        camera = parent.camera;
        this.channel = channel;
        connectState = parent.connectState;
    }

    // ---- library set-up ----

    public static void init() {
    }

    public static void uninit() {
        destoryAllConnect();
    }

    public static void setIdentifier(String identifier) {
    }

    public static void setAccountInfo(String userId, String password) {
        accountUserId = userId;
    }

    public static void setVideoPolicyServer(String server) {
        VIDEO_POLICY_SERVER = server;
    }

    public static void setConnPolicyServer(String server) {
        CONN_POLICY_SERVER = server;
    }

    public static void setDebugInfo(String info) {
    }

    public static void pretreatDeviceConnect(List<DevicePretreatInfo> devices) {
        for (DevicePretreatInfo info : devices) {
            StandInCamera.get(info.deviceId);
        }
    }

    public static void disConnectNotBestConnections() {
    }

    public static int getConnectCount() {
        return connectCount.get();
    }

    public static void destoryAllConnect() {
        List<DanaDevSession> all;
        synchronized (sessions) {
            all = new ArrayList<>(sessions);
        }
        for (DanaDevSession session : all) {
            session.destroySession();
        }
    }

    // ---- LAN ----

    public static List<LocalDeviceInfo> searchLanDevice(int type) {
        List<LocalDeviceInfo> found = new ArrayList<>();
        String ids = System.getProperty("velravik.lan.devices", "");
        for (String id : ids.split(",")) {
            if (!id.trim().isEmpty()) {
                StandInCamera cam = StandInCamera.get(id.trim());
                if (type == 0 || cam.deviceType == type) {
                    found.add(cam.lanInfo());
                }
            }
        }
        return found;
    }

    public static LocalDeviceInfo searchSpecialLanDevice(int type, String deviceId) {
        for (LocalDeviceInfo info : searchLanDevice(type)) {
            if (info.deviceId.equals(deviceId)) {
                return info;
            }
        }
        return null;
    }

    /** Searches for searchTime milliseconds, the time a real search listens for answers. */
    public static List<LocalDeviceInfo> searchLanDeviceInTime(int type, int searchTime) {
        try {
            Thread.sleep(searchTime);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        return searchLanDevice(type);
    }

    public static int localSetWifiAp(int channel, WifiInfo wifiInfo, NetInfo netInfo) {
        String ids = System.getProperty("velravik.lan.devices", "");
        int done = ERR_NOT_CONNECTED;
        for (String id : ids.split(",")) {
            if (!id.trim().isEmpty()) {
                done = StandInCamera.get(id.trim()).setWifiAp(netInfo, wifiInfo);
            }
        }
        return done;
    }

    // ---- connection ----

    public void setOnlineAuth(String user, String password) {
    }

    public void setLocalAuth(String user, String password) {
    }

    public void setLocalIpAndPort(String ip, int port) {
        localIp = ip;
        localPort = port;
    }

    public void setDeviceType(int type) {
        localDeviceType = type;
    }

    public void setLiveConnectMode(boolean liveConnectMode) {
        this.liveConnectMode = liveConnectMode;
    }

    public int connect() {
        if (camera.deviceId == null || camera.deviceId.isEmpty()) {
            return ERR_ARGUMENT;
        }
        if (connectState != State.started) {
            connectState = State.started;
            connectedAt = (int) (System.currentTimeMillis() / 1000);
            connectCount.incrementAndGet();
            camera.sessions.add(this);
        }
        return 0;
    }

    public int liveConnect(MsLiveConnectResult result) {
        int ret = connect();
        if (ret == 0) {
            result.type = liveConnectMode ? 1 : 0;
            result.playUrl = getMrl();
        }
        return ret;
    }

    public void setSessionErrorListener(SessionErrorListener listener) {
        errorListener = listener;
    }

    /** The camera drops this session, as a real device does when it goes off line. */
    void lost() {
        stopStreams();
        if (connectState == State.started) {
            connectCount.decrementAndGet();
        }
        connectState = State.idle;
        SessionErrorListener l = errorListener;
        if (l != null) {
            l.onSessionError();
        }
    }

    public void destroySession() {
        stopStreams();
        if (connectState == State.started) {
            connectCount.decrementAndGet();
        }
        connectState = State.idle;
        camera.sessions.remove(this);
        synchronized (sessions) {
            sessions.remove(this);
        }
    }

    private void stopStreams() {
        stopLiveVideo(channel);
        stopLiveAudio(channel);
        recordStop(channel);
        talkState = State.idle;
    }

    public int getConnectInfo(ConnectInfo info) {
        if (connectState != State.started) {
            return ERR_NOT_CONNECTED;
        }
        info.state = true;
        info.startTime = connectedAt;
        info.type = localIp != null ? 0 : 1;
        info.ttl = 64;
        info.totalSize = camera.bytesSent.get();
        int seconds = Math.max(1, (int) (System.currentTimeMillis() / 1000) - connectedAt);
        info.avgFlowSize = (int) (info.totalSize / seconds);
        return 0;
    }

    public int getConnectType() {
        return localIp != null ? 0 : 1;
    }

    public String getMrl() {
        return "rtsp://" + (localIp != null ? localIp : "127.0.0.1") + ":" + (localPort > 0 ? localPort : 554)
                + "/" + camera.deviceId + "/" + channel;
    }

    public State getConnectState() {
        return connectState;
    }

    public State getVideoState() {
        return video != null ? State.started : State.idle;
    }

    public State getAudioState() {
        return audio != null ? State.started : State.idle;
    }

    public State getTalkState() {
        return talkState;
    }

    public void setExtendMethodListener(ExtendMethodListener listener) {
    }

    private boolean connected() {
        return connectState == State.started;
    }

    // ---- media ----

    public ExpandResult startLiveVideoByRtsp(int channel, VideoInfo videoInfo) {
        return expand(connected() ? camera.setQuality(videoInfo.quality) : ERR_NOT_CONNECTED);
    }

    public synchronized ExpandResult startLiveVideoByRaw(int channel, VideoInfo videoInfo, VideoRawReceiver receiver) {
        if (!connected()) {
            return expand(ERR_NOT_CONNECTED);
        }
        int ret = camera.setQuality(videoInfo.quality);
        if (ret == 0) {
            if (video != null) {
                video.halt();
            }
            video = camera.startVideo(channel, 0, receiver, null, this);
        }
        return expand(ret);
    }

    public synchronized int stopLiveVideo(int channel) {
        if (video != null) {
            video.halt();
            video = null;
        }
        return 0;
    }

    public synchronized ExpandResult startLiveAudio(int channel, AudioRawReceiver receiver) {
        if (!connected()) {
            return expand(ERR_NOT_CONNECTED);
        }
        if (audio != null) {
            audio.halt();
        }
        audio = camera.startAudio(receiver, null);
        return expand(0);
    }

    public synchronized ExpandResult startLiveAudio(int channel, AudioInfo audioInfo, AudioReceiver receiver) {
        if (!connected()) {
            return expand(ERR_NOT_CONNECTED);
        }
        if (audio != null) {
            audio.halt();
        }
        audio = camera.startAudio(null, receiver);
        return expand(0);
    }

    public synchronized int stopLiveAudio(int channel) {
        if (audio != null) {
            audio.halt();
            audio = null;
        }
        return 0;
    }

    public ExpandResult startTalkBack(int channel, int codec, int sampleRate, int sampleBit, int track, TalkBackInfo info) {
        if (!connected()) {
            return expand(ERR_NOT_CONNECTED);
        }
        ExpandResult result = expand(camera.startTalk(this));
        if (result.getResult() == 0) {
            talkState = State.started;
        }
        return result;
    }

    public boolean sendTalkBackData(int type, byte[] data) {
        return talkState == State.started && camera.talk(this, data);
    }

    public int stopTalkBack(int channel) {
        camera.stopTalk(this);
        talkState = State.idle;
        return 0;
    }

    private ExpandResult expand(int code) {
        ExpandResult result = new ExpandResult();
        result.setResult(code);
        if (code != 0) {
            result.setOperatingUserId(camera.talker != null ? accountUserId : null);
        }
        return result;
    }

    public boolean startRecord(String path) {
        if (video == null) {
            return false;
        }
        DanaRecordWriter writer = new DanaRecordWriter();
        if (!writer.init(path)) {
            return false;
        }
        liveRecord = writer;
        video.recordTo(writer);
        return true;
    }

    public void stopRecord() {
        if (video != null) {
            video.recordTo(null);
        }
        if (liveRecord != null) {
            liveRecord.destroy();
            liveRecord = null;
        }
    }

    // ---- SD card playback ----

    public synchronized int recordPlayByRtsp(int channel, long startTime, AudioReceiver audioReceiver) {
        return recordPlayByVideoRaw(channel, startTime, null, audioReceiver);
    }

    public synchronized int recordPlayByVideoRaw(int channel, long startTime, VideoRawReceiver videoReceiver,
                                                 AudioReceiver audioReceiver) {
        if (!connected()) {
            return ERR_NOT_CONNECTED;
        }
        if (!camera.hasRecordAt(startTime)) {
            return ERR_ARGUMENT;
        }
        if (playback != null) {
            playback.halt();
        }
        playback = camera.startVideo(channel, startTime, videoReceiver, audioReceiver, this);
        return 0;
    }

    public synchronized int recordSetRate(int channel, int rate) {
        if (playback == null || rate < 1 || rate > 4) {
            return ERR_STATE;
        }
        playback.rate = rate;
        return 0;
    }

    public synchronized int recordAction(int channel, int action) {
        if (playback == null || (action != 1 && action != 2)) {
            return ERR_STATE;
        }
        playback.paused = action == 1;
        return 0;
    }

    public synchronized int recordStop(int channel) {
        if (playback == null) {
            return ERR_STATE;
        }
        playback.halt();
        playback = null;
        return 0;
    }

    public int getRecordList(int channel, GetRecordListRequest request, List<RecordInfo> records) {
        return connected() ? camera.getRecordList(request, records) : ERR_NOT_CONNECTED;
    }

    // ---- settings: each answers from, or writes to, the camera's state ----

    public int getDeviceBaseinfo(int channel, DeviceBaseInfo info) {
        return connected() ? camera.getBaseInfo(info) : ERR_NOT_CONNECTED;
    }

    public int setChannel(int channel, int[] channels) {
        return connected() ? camera.setLayout(new int[][]{channels}) : ERR_NOT_CONNECTED;
    }

    public int setChannelAdv(int channel, int[][] channels) {
        return connected() ? camera.setLayout(channels) : ERR_NOT_CONNECTED;
    }

    public IrregularLayoutInfo getIrregularLayoutInfo(int channel) {
        return connected() ? camera.getLayout() : null;
    }

    public int getColorInfo(int channel, ColorInfo info) {
        return connected() ? camera.copy(camera.colorInfo, info) : ERR_NOT_CONNECTED;
    }

    public int setColorInfo(int channel, int displayMode, ColorInfo info) {
        return connected() ? camera.copy(info, camera.colorInfo) : ERR_NOT_CONNECTED;
    }

    public int formatSdcard(int channel) {
        return connected() ? camera.formatSdcard() : ERR_NOT_CONNECTED;
    }

    public int getSdcardStatus(int channel, SdcardStatus status) {
        return connected() ? camera.getSdcardStatus(status) : ERR_NOT_CONNECTED;
    }

    public int setBcInfo(int channel, List<BcInfo> infos) {
        if (!connected()) {
            return ERR_NOT_CONNECTED;
        }
        synchronized (camera) {
            camera.bcInfos = new ArrayList<>(infos);
        }
        return 0;
    }

    public List<BcInfo> getBcInfo(int channel) {
        if (!connected()) {
            return null;
        }
        synchronized (camera) {
            return new ArrayList<>(camera.bcInfos);
        }
    }

    public int setPowerFrequency(int channel, PowerFrequency frequency) {
        return connected() ? camera.copy(frequency, camera.powerFrequency) : ERR_NOT_CONNECTED;
    }

    public int getPowerFrequency(int channel, PowerFrequency frequency) {
        return connected() ? camera.copy(camera.powerFrequency, frequency) : ERR_NOT_CONNECTED;
    }

    public int reboot(int channel) {
        return connected() ? camera.reboot(false) : ERR_NOT_CONNECTED;
    }

    public int factoryReset(int channel) {
        return connected() ? camera.reboot(true) : ERR_NOT_CONNECTED;
    }

    public int getNetInfo(int channel, NetInfo info) {
        return connected() ? camera.copy(camera.netInfo, info) : ERR_NOT_CONNECTED;
    }

    public int setNetInfo(int channel, NetInfo info) {
        return connected() ? camera.copy(info, camera.netInfo) : ERR_NOT_CONNECTED;
    }

    public int setWifiAp(int channel, NetInfo netInfo, WifiInfo wifiInfo) {
        return connected() ? camera.setWifiAp(netInfo, wifiInfo) : ERR_NOT_CONNECTED;
    }

    public int getWifiInfo(int channel, WifiInfo info) {
        return connected() ? camera.copy(camera.wifiInfo, info) : ERR_NOT_CONNECTED;
    }

    public int setWifiInfo(int channel, WifiInfo info) {
        return connected() ? camera.copy(info, camera.wifiInfo) : ERR_NOT_CONNECTED;
    }

    public int getWifiList(int channel, List<WifiInfo> list) {
        return connected() ? camera.getWifiList(list) : ERR_NOT_CONNECTED;
    }

    public int getOsdInfo(int channel, OsdInfo info) {
        return connected() ? camera.copy(camera.osdInfo, info) : ERR_NOT_CONNECTED;
    }

    public int setOsdInfo(int channel, OsdInfo info) {
        return connected() ? camera.copy(info, camera.osdInfo) : ERR_NOT_CONNECTED;
    }

    public int getOrientation(int channel, Orientation orientation) {
        return connected() ? camera.copy(camera.orientation, orientation) : ERR_NOT_CONNECTED;
    }

    public int setOrientation(int channel, Orientation orientation) {
        return connected() ? camera.copy(orientation, camera.orientation) : ERR_NOT_CONNECTED;
    }

    public int getAlarmInfo(int channel, AlarmInfo info) {
        return connected() ? camera.copy(camera.alarmInfo, info) : ERR_NOT_CONNECTED;
    }

    public int setAlarmInfo(int channel, AlarmInfo info) {
        return connected() ? camera.copy(info, camera.alarmInfo) : ERR_NOT_CONNECTED;
    }

    public String getChannelName(int channel) {
        return connected() ? camera.channelName(channel, null) : null;
    }

    public int setChannelName(int channel, String name) {
        if (!connected()) {
            return ERR_NOT_CONNECTED;
        }
        camera.channelName(channel, name);
        return 0;
    }

    public int getTimeInfo(int channel, TimeInfo info) {
        return connected() ? camera.getTimeInfo(info) : ERR_NOT_CONNECTED;
    }

    public int setTimeInfo(int channel, TimeInfo info) {
        return connected() ? camera.setTimeInfo(info) : ERR_NOT_CONNECTED;
    }

    public int getRecordPlan(int channel, List<RecordPlan> plans) {
        return connected() ? camera.getRecordPlans(plans) : ERR_NOT_CONNECTED;
    }

    public int setRecordPlan(int channel, RecordPlan plan) {
        return connected() ? camera.setRecordPlan(plan) : ERR_NOT_CONNECTED;
    }

    public int getVideoQualit(int channel, VideoQualityInfo info) {
        if (!connected()) {
            return ERR_NOT_CONNECTED;
        }
        info.videoQuality = camera.quality;
        return 0;
    }

    public int setVideoQuality(int channel, int quality) {
        return connected() ? camera.setQuality(quality) : ERR_NOT_CONNECTED;
    }

    public int ptzCtrl(int channel, int cmd) {
        return connected() ? camera.ptz(cmd) : ERR_NOT_CONNECTED;
    }

    public int ptzCtrlWithParam(int channel, int cmd, int param1, int param2) {
        return connected() ? camera.lens(cmd) : ERR_NOT_CONNECTED;
    }

    public int notifyRomUpdate(int channel) {
        return connected() ? 0 : ERR_NOT_CONNECTED;
    }

    public int notifyNoticeChange(int channel) {
        return connected() ? 0 : ERR_NOT_CONNECTED;
    }

    public int sendData(int channel, int subCmd, int payloadType, int dataType, int sequence, int reserved0,
                        int reserved1, byte[] data, int length) {
        if (!connected()) {
            return ERR_NOT_CONNECTED;
        }
        return data == null || length < 0 || length > data.length ? ERR_ARGUMENT : 0;
    }

    public int sendExtendMethods(int channel, byte[] data) {
        return connected() ? camera.extend(data) : ERR_NOT_CONNECTED;
    }

    // ---- NVR channels ----

    public int danaNvrAddChannels(List<Integer> channels, List<Integer> changed) {
        return connected() ? camera.nvrChannels(channels, changed, true) : ERR_NOT_CONNECTED;
    }

    public int danaNvrDelChannels(List<Integer> channels, List<Integer> changed) {
        return connected() ? camera.nvrChannels(channels, changed, false) : ERR_NOT_CONNECTED;
    }

    public int danaNvrGetChannels(int type, List<Integer> channels) {
        return connected() ? camera.nvrChannelList(type, channels) : ERR_NOT_CONNECTED;
    }

    public int danaNvrGetChannelInfo(int channel, DanaNvrChannelInfo info) {
        return connected() ? camera.nvrChannelInfo(channel, info, false) : ERR_NOT_CONNECTED;
    }

    public int danaNvrSetChannelInfo(int channel, DanaNvrChannelInfo info) {
        return connected() ? camera.nvrChannelInfo(channel, info, true) : ERR_NOT_CONNECTED;
    }

    // ---- doorbell motion detection and smart-home sensors ----

    public int ringGetMotionDetect(int channel, MotionDetectInfo info) {
        return connected() ? camera.copy(camera.motionDetect, info) : ERR_NOT_CONNECTED;
    }

    public int ringSetMotionDetect(int channel, int setFlag, int regionCount, int[] regionArray, int detectLength,
                                   int stayTime) {
        if (!connected()) {
            return ERR_NOT_CONNECTED;
        }
        MotionDetectInfo info = new MotionDetectInfo();
        info.setFlag = setFlag;
        info.regionCount = regionCount;
        info.regionArray = regionArray;
        info.hasDetectLength = true;
        info.detectLength = detectLength;
        info.hasStayTime = true;
        info.stayTime = stayTime;
        return camera.copy(info, camera.motionDetect);
    }

    public int ringGetMotionDetectTimePlan(int channel, List<MotionDetectPlan> plans) {
        if (!connected()) {
            return ERR_NOT_CONNECTED;
        }
        synchronized (camera) {
            plans.addAll(camera.motionPlans);
        }
        return 0;
    }

    public int ringSetMotionDetectTimePlan(int channel, MotionDetectPlan[] plans) {
        if (!connected()) {
            return ERR_NOT_CONNECTED;
        }
        synchronized (camera) {
            camera.motionPlans = new ArrayList<>(java.util.Arrays.asList(plans));
        }
        return 0;
    }

    public int smartHomeMakePair(String sensorId) {
        return connected() ? camera.sensor(sensorId, true, null, null) : ERR_NOT_CONNECTED;
    }

    public int smartHomeDelMakePair(String sensorId) {
        return connected() ? camera.sensor(sensorId, false, null, null) : ERR_NOT_CONNECTED;
    }

    public int smartHomeSetEvent(String sensorId, int event) {
        return connected() ? camera.sensor(sensorId, true, event, null) : ERR_NOT_CONNECTED;
    }

    public int smartHomeSetSensorName(String sensorId, String name) {
        return connected() ? camera.sensor(sensorId, true, null, name) : ERR_NOT_CONNECTED;
    }
}
