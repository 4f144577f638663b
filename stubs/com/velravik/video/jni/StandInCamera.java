/*
 * The stand-in camera behind the DanaDevSession stand-in (see there): one per device id, in this
 * process. It keeps the settings the commands write, an SD card holding plan recordings of 10
 * minutes each since the camera started, NVR channels, paired sensors and the state of the extend
 * commands, and it makes H.264 video (a moving test pattern, encoded with JCodec) and PCM audio.
 * Its features (the platform's feature codes, e.g. 4139 for a fisheye lens) are what the platform
 * stand-in records for it when an account adds it.
 */
package com.velravik.video.jni;

import android.graphics.Bitmap;
import android.util.Base64;

import org.jcodec.codecs.h264.H264Encoder;
import org.jcodec.common.VideoEncoder;
import org.jcodec.common.model.ColorSpace;
import org.jcodec.common.model.Picture;
import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Keeps one camera per device id in a static map, created on the first get and dropped by a reboot
 * with reset; most getters and setters run synchronized on the camera, and several copy structs
 * field by field through reflection. Extend commands are parsed and answered under the same lock,
 * and the reply, plus any notice, is then handed by reflection to the SDK dispatcher on a new
 * thread, so it arrives after extend has returned. Each started Stream is a daemon thread that,
 * while not paused, sends a video frame when it has a video receiver and 100 ms of tone each tick
 * until it is halted or interrupted.
 */
public final class StandInCamera {
    static final int WIDTH = 320;
    static final int HEIGHT = 240;
    static final int FPS = 10;
    static final int SEGMENT_SECONDS = 600;
    private static final Map<String, StandInCamera> CAMERAS = new ConcurrentHashMap<>();

    final String deviceId;
    final int deviceType = 1;
    /** The feature codes it reports, comma separated; none at first. */
    public volatile String features = "";
    final Set<DanaDevSession> sessions = new CopyOnWriteArraySet<>();
    final AtomicLong bytesSent = new AtomicLong();
    volatile int quality = 50;
    volatile DanaDevSession talker;
    volatile long talkBytes;
    final DanaDevSession.ColorInfo colorInfo = new DanaDevSession.ColorInfo();
    final DanaDevSession.PowerFrequency powerFrequency = new DanaDevSession.PowerFrequency();
    final DanaDevSession.NetInfo netInfo = new DanaDevSession.NetInfo();
    final DanaDevSession.WifiInfo wifiInfo = new DanaDevSession.WifiInfo();
    final DanaDevSession.OsdInfo osdInfo = new DanaDevSession.OsdInfo();
    final DanaDevSession.Orientation orientation = new DanaDevSession.Orientation();
    final DanaDevSession.AlarmInfo alarmInfo = new DanaDevSession.AlarmInfo();
    final DanaDevSession.MotionDetectInfo motionDetect = new DanaDevSession.MotionDetectInfo();
    List<DanaDevSession.MotionDetectPlan> motionPlans = new ArrayList<>();
    List<DanaDevSession.BcInfo> bcInfos = new ArrayList<>();
    private final Map<Integer, String> channelNames = new TreeMap<>();
    private final Map<Integer, DanaDevSession.RecordPlan> recordPlans = new TreeMap<>();
    private final Map<Integer, DanaDevSession.DanaNvrChannelInfo> nvrChannels = new TreeMap<>();
    private final Map<String, Object[]> sensors = new TreeMap<>();
    private final JSONObject extendState = new JSONObject();
    private int[][] layout = {{0}};
    private String timeZone = "GMT+00:00";
    private long clockOffset;
    private String ntp1 = "0.asia.pool.ntp.org";
    private String ntp2 = "1.asia.pool.ntp.org";
    /** Seconds: the SD card holds recordings from here to now. */
    private long recordsFrom = System.currentTimeMillis() / 1000 - 24 * 3600;
    private volatile int pan;
    private volatile int tilt;
    private volatile int zoom = 1;

    private StandInCamera(String deviceId) {
        this.deviceId = deviceId;
        colorInfo.brightness = 50;
        colorInfo.contrast = 50;
        colorInfo.hue = 50;
        colorInfo.saturation = 50;
        powerFrequency.frequency = 0;
        netInfo.ipType = 1;
        netInfo.ip = "127.0.0.1";
        netInfo.netmask = "255.0.0.0";
        netInfo.gateway = "127.0.0.1";
        netInfo.dnsType = 1;
        netInfo.dns1 = "8.8.8.8";
        netInfo.dns2 = "8.8.4.4";
        netInfo.port = 554;
        wifiInfo.ssid = "";
        wifiInfo.authKey = "";
        wifiInfo.encType = 1;
        wifiInfo.signalIntensity = 80;
        osdInfo.isShowDateTime = true;
        osdInfo.customText1 = "";
        osdInfo.customText2 = "";
        motionDetect.regionArray = new int[0];
        for (int ch = 1; ch <= 4; ch++) {
            DanaDevSession.DanaNvrChannelInfo info = new DanaDevSession.DanaNvrChannelInfo();
            info.type = 1;
            info.deviceId = deviceId + "-" + ch;
            info.alias = "CH" + ch;
            info.status = 1;
            info.recordSwitch = true;
            nvrChannels.put(ch, info);
        }
        try {
            extendState.put("state", 1).put("switch_state", 2).put("record_status", 0)
                    .put("config", new JSONObject("{video_level:1,image_level:1,loop_record:1,microphone:1,"
                            + "volume:50,impact_level:2,defog_level:1}"))
                    .put("files", new JSONArray()).put("psp_info", new JSONArray());
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    public static StandInCamera get(String deviceId) {
        String id = deviceId == null ? "" : deviceId;
        StandInCamera camera = CAMERAS.get(id);
        if (camera == null) {
            CAMERAS.putIfAbsent(id, new StandInCamera(id));
            camera = CAMERAS.get(id);
        }
        return camera;
    }

    DanaDevSession.LocalDeviceInfo lanInfo() {
        DanaDevSession.LocalDeviceInfo info = new DanaDevSession.LocalDeviceInfo();
        info.deviceId = deviceId;
        info.channelNum = 1;
        info.deviceType = deviceType;
        info.ip = netInfo.ip;
        info.netmask = netInfo.netmask;
        info.p2pPort = 34567;
        info.sn = "SN" + Math.abs(deviceId.hashCode());
        info.versionApi = "1.0";
        return info;
    }

    /** Copies every public field of one struct onto another of the same class. */
    synchronized int copy(Object from, Object to) {
        try {
            for (Field field : from.getClass().getFields()) {
                Object value = field.get(from);
                if (value instanceof int[]) {
                    value = ((int[]) value).clone();
                } else if (value instanceof boolean[]) {
                    value = ((boolean[]) value).clone();
                }
                field.set(to, value);
            }
            return 0;
        } catch (IllegalAccessException e) {
            return DanaDevSession.ERR_ARGUMENT;
        }
    }

    synchronized int getBaseInfo(DanaDevSession.DeviceBaseInfo info) {
        info.apiVersion = "1.0";
        info.channelNum = 1;
        info.deviceId = deviceId;
        info.deviceType = deviceType;
        info.name = channelNames.containsKey(0) ? channelNames.get(0) : deviceId;
        info.romVersion = "1.0.0";
        DanaDevSession.SdcardStatus sd = new DanaDevSession.SdcardStatus();
        getSdcardStatus(sd);
        info.sdcardSize = sd.sdSize;
        info.sdcardFree = sd.sdFree;
        info.sn = lanInfo().sn;
        return 0;
    }

    int setQuality(int quality) {
        if (quality < 1 || quality > 100) {
            return DanaDevSession.ERR_ARGUMENT;
        }
        this.quality = quality;
        return 0;
    }

    synchronized int setLayout(int[][] channels) {
        if (channels == null || channels.length == 0) {
            return DanaDevSession.ERR_ARGUMENT;
        }
        layout = channels;
        return 0;
    }

    synchronized DanaDevSession.IrregularLayoutInfo getLayout() {
        DanaDevSession.IrregularLayoutInfo info = new DanaDevSession.IrregularLayoutInfo();
        info.matrixX = layout.length;
        info.matrixY = layout[0].length;
        info.chanPosChange = 1;
        info.layoutChange = 1;
        List<Integer> flat = new ArrayList<>();
        for (int[] row : layout) {
            for (int ch : row) {
                flat.add(ch);
            }
        }
        info.layoutChannels = new int[flat.size()];
        for (int i = 0; i < flat.size(); i++) {
            info.layoutChannels[i] = flat.get(i);
        }
        return info;
    }

    synchronized int formatSdcard() {
        recordsFrom = System.currentTimeMillis() / 1000;
        return 0;
    }

    synchronized int getSdcardStatus(DanaDevSession.SdcardStatus status) {
        long recorded = System.currentTimeMillis() / 1000 - recordsFrom;
        status.status = 2;
        status.hasSdSize = true;
        status.sdSize = 32 * 1024;
        status.hasSdFree = true;
        status.sdFree = (int) Math.max(0, status.sdSize - recorded / 60);
        status.hasFormatProgress = false;
        return 0;
    }

    boolean hasRecordAt(long seconds) {
        return seconds >= recordsFrom && seconds <= System.currentTimeMillis() / 1000;
    }

    /** Records are 10-minute plan segments; NEXT lists those from the time on, PREV those before. */
    synchronized int getRecordList(DanaDevSession.GetRecordListRequest request, List<DanaDevSession.RecordInfo> out) {
        long now = System.currentTimeMillis() / 1000;
        long first = recordsFrom + Math.max(0, (request.timeStamp - recordsFrom) / SEGMENT_SECONDS) * SEGMENT_SECONDS;
        if (request.getType == 2) {
            first -= (long) request.num * SEGMENT_SECONDS;
        } else if (request.getType != 1) {
            return DanaDevSession.ERR_ARGUMENT;
        }
        for (long start = first; out.size() < request.num && start < now; start += SEGMENT_SECONDS) {
            if (start >= recordsFrom && (request.getType == 1 || start < request.timeStamp)) {
                DanaDevSession.RecordInfo info = new DanaDevSession.RecordInfo();
                info.startTime = start;
                info.recordType = 1;
                info.length = Math.min(SEGMENT_SECONDS, now - start);
                out.add(info);
            }
        }
        return 0;
    }

    synchronized int reboot(boolean reset) {
        if (reset) {
            CAMERAS.remove(deviceId);
        }
        for (DanaDevSession session : sessions) {
            session.lost();
        }
        sessions.clear();
        return 0;
    }

    synchronized int setWifiAp(DanaDevSession.NetInfo net, DanaDevSession.WifiInfo wifi) {
        if (wifi == null || wifi.ssid == null || wifi.ssid.isEmpty()) {
            return DanaDevSession.ERR_ARGUMENT;
        }
        copy(wifi, wifiInfo);
        int port = netInfo.port;
        copy(net, netInfo);
        netInfo.port = port;
        return 0;
    }

    synchronized int getWifiList(List<DanaDevSession.WifiInfo> list) {
        if (!wifiInfo.ssid.isEmpty()) {
            DanaDevSession.WifiInfo current = new DanaDevSession.WifiInfo();
            copy(wifiInfo, current);
            current.authKey = "";
            list.add(current);
        }
        return 0;
    }

    synchronized String channelName(int channel, String name) {
        if (name != null) {
            channelNames.put(channel, name);
        }
        return channelNames.containsKey(channel) ? channelNames.get(channel) : "CH" + channel;
    }

    synchronized int getTimeInfo(DanaDevSession.TimeInfo info) {
        info.timeZone = timeZone;
        info.nowTime = System.currentTimeMillis() / 1000 + clockOffset;
        info.ntpServer1 = ntp1;
        info.ntpServer2 = ntp2;
        return 0;
    }

    synchronized int setTimeInfo(DanaDevSession.TimeInfo info) {
        if (info.timeZone == null || !TimeZone.getTimeZone(info.timeZone).getID().startsWith("GMT")) {
            return DanaDevSession.ERR_ARGUMENT;
        }
        timeZone = info.timeZone;
        clockOffset = info.nowTime > 0 ? info.nowTime - System.currentTimeMillis() / 1000 : clockOffset;
        ntp1 = info.ntpServer1;
        ntp2 = info.ntpServer2;
        return 0;
    }

    synchronized int getRecordPlans(List<DanaDevSession.RecordPlan> plans) {
        for (DanaDevSession.RecordPlan plan : recordPlans.values()) {
            DanaDevSession.RecordPlan copy = new DanaDevSession.RecordPlan();
            copy(plan, copy);
            plans.add(copy);
        }
        return 0;
    }

    synchronized int setRecordPlan(DanaDevSession.RecordPlan plan) {
        if (plan.week == null || plan.week.length != 7 || plan.startTime == null || plan.endTime == null) {
            return DanaDevSession.ERR_ARGUMENT;
        }
        DanaDevSession.RecordPlan copy = new DanaDevSession.RecordPlan();
        copy(plan, copy);
        recordPlans.put(plan.id, copy);
        return 0;
    }

    int ptz(int cmd) {
        switch (cmd) {
            case 100: return 0;
            case 101: tilt++; return 0;
            case 102: tilt--; return 0;
            case 103: pan--; return 0;
            case 104: pan++; return 0;
            default: return DanaDevSession.ERR_ARGUMENT;
        }
    }

    int lens(int cmd) {
        if (cmd == 113) {
            zoom = Math.min(4, zoom + 1);
        } else if (cmd == 114) {
            zoom = Math.max(1, zoom - 1);
        } else if (cmd != 11 && cmd != 12) {
            return DanaDevSession.ERR_ARGUMENT;
        }
        return 0;
    }

    synchronized int nvrChannels(List<Integer> channels, List<Integer> changed, boolean add) {
        for (Integer ch : channels) {
            if (add && !nvrChannels.containsKey(ch)) {
                DanaDevSession.DanaNvrChannelInfo info = new DanaDevSession.DanaNvrChannelInfo();
                info.type = 4;
                info.deviceId = deviceId + "-" + ch;
                info.alias = "CH" + ch;
                info.status = 1;
                nvrChannels.put(ch, info);
                changed.add(ch);
            } else if (!add && nvrChannels.remove(ch) != null) {
                changed.add(ch);
            }
        }
        return 0;
    }

    synchronized int nvrChannelList(int type, List<Integer> out) {
        for (Map.Entry<Integer, DanaDevSession.DanaNvrChannelInfo> e : nvrChannels.entrySet()) {
            if (type == 0 || e.getValue().type == type) {
                out.add(e.getKey());
            }
        }
        return 0;
    }

    synchronized int nvrChannelInfo(int channel, DanaDevSession.DanaNvrChannelInfo info, boolean set) {
        DanaDevSession.DanaNvrChannelInfo own = nvrChannels.get(channel);
        if (own == null) {
            return DanaDevSession.ERR_ARGUMENT;
        }
        if (!set) {
            return copy(own, info);
        }
        if (info.alias != null && !info.alias.isEmpty()) {
            own.alias = info.alias;
        }
        own.recordSwitch = info.recordSwitch;
        return 0;
    }

    /** Pairs or unpairs a sensor; a sensor already in that state answers 6803. */
    synchronized int sensor(String id, boolean pair, Integer event, String name) {
        Object[] sensor = sensors.get(id);
        if (event == null && name == null) {
            if (pair == (sensor != null)) {
                return 6803;
            }
            if (pair) {
                sensors.put(id, new Object[]{0, id});
            } else {
                sensors.remove(id);
            }
            return 0;
        }
        if (sensor == null) {
            return 6803;
        }
        if (event != null) {
            sensor[0] = event;
        }
        if (name != null) {
            sensor[1] = name;
        }
        return 0;
    }

    // ---- talkback ----

    synchronized int startTalk(DanaDevSession session) {
        if (talker != null && talker != session) {
            return DanaDevSession.ERR_STATE;
        }
        talker = session;
        return 0;
    }

    boolean talk(DanaDevSession session, byte[] data) {
        if (talker != session) {
            return false;
        }
        talkBytes += data.length;
        return true;
    }

    synchronized void stopTalk(DanaDevSession session) {
        if (talker == session) {
            talker = null;
        }
    }

    // ---- extend JSON commands ----

    /** Answers one extend command, as the device does, through the SDK's extend dispatcher. */
    int extend(byte[] data) {
        final JSONObject reply = new JSONObject();
        JSONObject notify = null;
        try {
            JSONObject request = new JSONObject(new String(data));
            String cmd = request.optString("cmd");
            JSONObject in = request.optJSONObject("body");
            if (in == null) {
                in = new JSONObject();
            }
            JSONObject body = new JSONObject();
            int code = 0;
            synchronized (this) {
                JSONObject config = extendState.getJSONObject("config");
                JSONArray points = extendState.getJSONArray("psp_info");
                switch (cmd) {
                    case "GarageDoorControl":
                        extendState.put("state", 1 - extendState.getInt("state"));
                        body.put("state", extendState.getInt("state"));
                        break;
                    case "GetGarageDoorState":
                        body.put("state", extendState.getInt("state"));
                        break;
                    case "GetPsp":
                        body.put("psp_info", points);
                        reply.put("count", points.length());
                        break;
                    case "SetPsp":
                        JSONArray set = in.optJSONArray("psp_info");
                        for (int i = 0; set != null && i < set.length(); i++) {
                            JSONObject point = set.getJSONObject(i);
                            point.put("is_set", 1).put("pan", pan).put("tilt", tilt);
                            removePoint(points, point.getInt("psp_id"));
                            points.put(point);
                        }
                        break;
                    case "CallPsp":
                    case "SetPspDef":
                    case "GetPspImage":
                        JSONObject point = findPoint(points, in.optInt("psp_id"));
                        if (point == null) {
                            code = DanaDevSession.ERR_ARGUMENT;
                        } else if (cmd.equals("CallPsp")) {
                            pan = point.getInt("pan");
                            tilt = point.getInt("tilt");
                        } else if (cmd.equals("SetPspDef")) {
                            for (int i = 0; i < points.length(); i++) {
                                points.getJSONObject(i).put("psp_default", 0);
                            }
                            point.put("psp_default", 1);
                        } else {
                            body.put("psp_id", point.getInt("psp_id")).put("image", snapshot());
                        }
                        break;
                    case "ControlFloorLampLinkSwitch":
                        extendState.put("switch_state", in.getInt("switch_state"));
                        break;
                    case "ObtainFloorLampLinkSwitchState":
                        body.put("switch_state", extendState.getInt("switch_state"));
                        break;
                    case "ControlRecord":
                        extendState.put("record_status", in.getInt("record_action"));
                        notify = new JSONObject().put("cmd", "NotifyRecordStatusChange").put("request_id", 0)
                                .put("body", new JSONObject().put("device_id", deviceId)
                                        .put("chan_no", in.optInt("chan_no")).put("record_action", in.getInt("record_action")));
                        break;
                    case "GetRecordStatus":
                        body.put("record_status", extendState.getInt("record_status"));
                        break;
                    case "GetSdStatus":
                    case "SdStorageInfo":
                        DanaDevSession.SdcardStatus sd = new DanaDevSession.SdcardStatus();
                        getSdcardStatus(sd);
                        body.put("total_size", sd.sdSize).put("free_size", sd.sdFree)
                                .put("normal_use_size", sd.sdSize - sd.sdFree).put("warn_use_size", 0);
                        break;
                    case "GetBatteryStatus":
                        body.put("battery_capacity", 2000).put("battery_type", 1).put("capacity_percent", 80)
                                .put("use_time", 3600);
                        break;
                    case "GetSignalStatus":
                        body.put("signal_type", 0).put("cur_strength", wifiInfo.signalIntensity)
                                .put("high_quality_strength", 60);
                        break;
                    case "Snapshot":
                        String name = "IMG_" + System.currentTimeMillis() + ".jpg";
                        extendState.getJSONArray("files").put(new JSONObject().put("name", name).put("type", 3)
                                .put("size", 1024));
                        body.put("file_name", name);
                        break;
                    case "SdListFile":
                        JSONArray files = extendState.getJSONArray("files");
                        JSONArray list = new JSONArray();
                        for (int i = 0; i < files.length(); i++) {
                            int type = in.optInt("type");
                            if (type == 0 || files.getJSONObject(i).getInt("type") == type) {
                                list.put(files.getJSONObject(i));
                            }
                        }
                        reply.put("count", list.length()).put("url", "http://127.0.0.1/sd/");
                        reply.put("body", list);
                        break;
                    case "SdDeleteFile":
                        JSONArray names = in.optJSONArray("file_list");
                        JSONArray kept = new JSONArray();
                        JSONArray all = extendState.getJSONArray("files");
                        for (int i = 0; i < all.length(); i++) {
                            String file = all.getJSONObject(i).getString("name");
                            if (names == null || !names.toString().contains("\"" + file + "\"")) {
                                kept.put(all.getJSONObject(i));
                            }
                        }
                        extendState.put("files", kept);
                        break;
                    case "GetConfig":
                        body = new JSONObject(config.toString());
                        break;
                    case "SetConfig":
                        for (Iterator<String> keys = in.keys(); keys.hasNext(); ) {
                            String key = keys.next();
                            if (!key.equals("chan_no")) {
                                config.put(key, in.get(key));
                            }
                        }
                        break;
                    case "GetDevSpecification":
                        body.put("video_level", "1,2,3").put("image_level", "1,2,3").put("microphone", 1)
                                .put("volume", 1).put("impact_level", 1).put("defog_level", 1);
                        break;
                    default:
                        code = DanaDevSession.ERR_ARGUMENT;
                }
            }
            reply.put("cmd", cmd).put("request_id", request.optInt("request_id")).put("code", code);
            if (!reply.has("body")) {
                reply.put("body", body);
            }
        } catch (Exception e) {
            return DanaDevSession.ERR_ARGUMENT;
        }
        final JSONObject notice = notify;
        new Thread(new Runnable() {
            @Override
            public void run() {
                deliver(reply);
                if (notice != null) {
                    deliver(notice);
                }
            }
        }, "stand-in-camera-extend").start();
        return 0;
    }

    /** Hands a message from the device to the SDK's extend dispatcher, as the native layer calls up. */
    private static void deliver(JSONObject message) {
        try {
            Class<?> dispatcher = Class.forName("com.velravik.video.sdk.device.extend.DeviceExtendDispatcher");
            Method handerData = dispatcher.getMethod("handerData", byte[].class);
            handerData.invoke(dispatcher.getMethod("getInstance").invoke(null), (Object) message.toString().getBytes());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static JSONObject findPoint(JSONArray points, int id) throws Exception {
        for (int i = 0; i < points.length(); i++) {
            if (points.getJSONObject(i).getInt("psp_id") == id) {
                return points.getJSONObject(i);
            }
        }
        return null;
    }

    private static void removePoint(JSONArray points, int id) throws Exception {
        for (int i = 0; i < points.length(); i++) {
            if (points.getJSONObject(i).getInt("psp_id") == id) {
                points.remove(i);
                return;
            }
        }
    }

    /** A JPEG of the current picture, in Base64. */
    private String snapshot() {
        Picture picture = draw(0);
        int[] argb = new int[WIDTH * HEIGHT];
        byte[] y = picture.getPlaneData(0);
        for (int i = 0; i < argb.length; i++) {
            int v = y[i] + 128;
            argb[i] = 0xff000000 | v << 16 | v << 8 | v;
        }
        Bitmap bitmap = Bitmap.createBitmap(argb, WIDTH, HEIGHT, Bitmap.Config.ARGB_8888);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }

    // ---- media ----

    /** The test pattern: diagonal stripes moving with the frame number, shifted by pan, tilt and zoom. */
    Picture draw(long frame) {
        Picture picture = Picture.create(WIDTH, HEIGHT, ColorSpace.YUV420J);
        byte[] y = picture.getPlaneData(0);
        int light = colorInfo.brightness - 50;
        for (int row = 0; row < HEIGHT; row++) {
            for (int col = 0; col < WIDTH; col++) {
                int v = ((col + pan * 8) / zoom + (row + tilt * 8) / zoom + (int) frame * 4) % 256;
                y[row * WIDTH + col] = (byte) (Math.max(0, Math.min(255, v + light)) - 128);
            }
        }
        byte[] u = picture.getPlaneData(1);
        byte[] v = picture.getPlaneData(2);
        for (int i = 0; i < u.length; i++) {
            u[i] = (byte) (colorInfo.hue - 50);
            v[i] = (byte) (colorInfo.saturation - 50);
        }
        return picture;
    }

    Stream startVideo(int channel, long startSeconds, DanaDevSession.VideoRawReceiver video,
                      DanaDevSession.AudioReceiver audio, DanaDevSession session) {
        Stream stream = new Stream(channel, startSeconds, video, audio, null);
        stream.start();
        return stream;
    }

    Stream startAudio(DanaDevSession.AudioRawReceiver raw, DanaDevSession.AudioReceiver audio) {
        Stream stream = new Stream(0, 0, null, audio, raw);
        stream.start();
        return stream;
    }

    /** One running stream: live (start 0) or SD playback from a time, in seconds. */
    final class Stream extends Thread {
        private final int channel;
        private final long startSeconds;
        private final DanaDevSession.VideoRawReceiver video;
        private final DanaDevSession.AudioReceiver audio;
        private final DanaDevSession.AudioRawReceiver rawAudio;
        volatile int rate = 2;
        volatile boolean paused;
        private volatile boolean running = true;
        private volatile DanaRecordWriter writer;

        Stream(int channel, long startSeconds, DanaDevSession.VideoRawReceiver video,
               DanaDevSession.AudioReceiver audio, DanaDevSession.AudioRawReceiver rawAudio) {
            super("stand-in-camera-" + deviceId);
            this.channel = channel;
            this.startSeconds = startSeconds;
            this.video = video;
            this.audio = audio;
            this.rawAudio = rawAudio;
            setDaemon(true);
        }

        void recordTo(DanaRecordWriter writer) {
            this.writer = writer;
        }

        void halt() {
            running = false;
        }

        @Override
        public void run() {
            H264Encoder encoder = H264Encoder.createH264Encoder();
            encoder.setKeyInterval(FPS);
            ByteBuffer out = ByteBuffer.allocate(WIDTH * HEIGHT * 3);
            long streamMs = startSeconds * 1000;
            for (long frame = 0; running; frame++) {
                if (!paused) {
                    long ts = startSeconds == 0 ? System.currentTimeMillis() : streamMs;
                    if (video != null) {
                        out.clear();
                        VideoEncoder.EncodedFrame encoded = encoder.encodeFrame(draw(frame), out);
                        ByteBuffer data = encoded.getData();
                        byte[] bytes = new byte[data.remaining()];
                        data.get(bytes);
                        bytesSent.addAndGet(bytes.length);
                        video.onReceive(channel, 1, ts, encoded.isKeyFrame(), bytes);
                        DanaRecordWriter w = writer;
                        if (w != null) {
                            w.writeVideoData(ts, bytes, bytes.length, encoded.isKeyFrame());
                        }
                    }
                    byte[] pcm = tone(frame);
                    if (audio != null) {
                        audio.onReceiveAudio(pcm);
                    }
                    if (rawAudio != null) {
                        rawAudio.onReceive(0, (int) frame, ts, pcm);
                    }
                    streamMs += 1000 / FPS * (rate == 1 ? 1 : rate == 2 ? 2 : rate == 3 ? 4 : 8) / 2;
                }
                try {
                    Thread.sleep(1000 / FPS);
                } catch (InterruptedException e) {
                    return;
                }
            }
        }

        /** 100 ms of a 440 Hz tone, 8 kHz 16-bit little-endian PCM. */
        private byte[] tone(long frame) {
            byte[] pcm = new byte[1600];
            for (int i = 0; i < 800; i++) {
                double t = (frame * 800 + i) / 8000.0;
                short s = (short) (Math.sin(2 * Math.PI * 440 * t) * 8000);
                pcm[2 * i] = (byte) s;
                pcm[2 * i + 1] = (byte) (s >> 8);
            }
            return pcm;
        }
    }
}
