/*
 * Runs device commands through a Connection to a camera addressed by device id, with each test
 * opening its own connection through connected() and waiting on one Reply per request. A Reply
 * implements both the device and the extend-JSON handler interfaces, so the same object collects
 * plain results and extend results. Most tests write something, await the answer, then read it
 * back and compare. Other tests drive the pieces behind live video and settings directly: the
 * frame cache, the extend dispatcher's listener list, Java serialization of an NVR channel, and
 * the AirLink and SoundLink Wi-Fi hand-offs.
 */
package com.velravik.video.sdk.device.entity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static com.velravik.video.sdk.platform.entity.SessionTestBase.until;

import com.velravik.video.sdk.device.constant.AirLinkResult;
import com.velravik.video.sdk.device.constant.DanaNvrChannelType;
import com.velravik.video.sdk.device.constant.RecordListGetType;
import com.velravik.video.sdk.device.constant.WifiEnctype;
import com.velravik.video.sdk.device.extend.DeviceExtendByteResultHandler;
import com.velravik.video.sdk.device.extend.DeviceExtendDispatcher;
import com.velravik.video.sdk.device.extend.DeviceExtendJsonResult;
import com.velravik.video.sdk.device.extend.DeviceExtendJsonResultHandler;
import com.velravik.video.sdk.device.extend.garagedoor.GarageDoorControlResult;
import com.velravik.video.sdk.device.extend.garagedoor.constant.GarageDoorState;
import com.velravik.video.sdk.device.extend.psp.GetPresetPointsResult;
import com.velravik.video.sdk.device.extend.psp.PresetPoint;
import com.velravik.video.sdk.device.handler.DeviceResultHandler;
import com.velravik.video.sdk.device.result.DeviceResult;
import com.velravik.video.sdk.device.result.GetChannelNameResult;
import com.velravik.video.sdk.device.result.GetDanaNvrChannelsResult;
import com.velravik.video.sdk.device.result.GetIrregularLayoutInfoResult;
import com.velravik.video.sdk.device.result.GetRecordListResult;
import com.velravik.video.sdk.device.result.GetTimeInfoResult;
import com.velravik.video.sdk.device.result.GetWifiInfoResult;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.TimeZone;
import java.util.concurrent.CopyOnWriteArrayList;

/** Device commands through Connection, answered by the stand-in camera. */
@RunWith(RobolectricTestRunner.class)
public class ConnectionTest {

    /** Records one answer; await runs the main looper until it has come. */
    public static final class Reply implements DeviceResultHandler, DeviceExtendJsonResultHandler {
        /**
         * Holds whichever result object the callback delivered; each test casts it to the type its
         * request returns.
         */
        public volatile Object result;
        /**
         * Stays null until a callback fires, which is the condition await waits on; success stores
         * 0 and failure stores the code it was given.
         */
        public volatile Integer code;

        /**
         * Each callback writes result before the volatile code, so once await sees a non-null code
         * the matching result is already visible to the test thread.
         */
        public void onSuccess(DeviceResult r) { result = r; code = 0; }
        public void onFailure(DeviceResult r, int c) { result = r; code = c; }
        public void onSuccess(DeviceExtendJsonResult r) { result = r; code = 0; }
        public void onFailure(DeviceExtendJsonResult r, int c) { result = r; code = c; }

        /**
         * Returns this so a test can await and read code or result in one expression; a Reply is
         * meant for one request, and a second callback would overwrite both fields.
         */
        public Reply await() {
            until(() -> code != null);
            return this;
        }
    }

    /**
     * Opens a connection to the given id and fails the test unless connect both accepts the call
     * and later answers with code 0, so every caller starts from a connected camera.
     */
    private static Connection connected(String deviceId) {
        Connection connection = new Connection(deviceId);
        Reply reply = new Reply();
        // The boolean return and the callback are checked separately: false is the synchronous
        // refusal seen in the bad-argument test, while the code arrives later through reply.
        assertTrue(connection.connect(1, reply));
        assertEquals(Integer.valueOf(0), reply.await().code);
        return connection;
    }

    @Test
    public void aSettingWrittenIsReadBack() {
        Connection connection = connected("cam-settings");
        Reply set = new Reply();
        assertTrue(connection.setOsdChannelName(2, 0, "Porch", set));
        assertEquals(Integer.valueOf(0), set.await().code);
        Reply get = new Reply();
        // The read is sent only after the set's answer has been awaited, so it sees the new name.
        connection.getOsdChannelName(3, 0, get);
        assertEquals("Porch", ((GetChannelNameResult) get.await().result).getChannelName());

        // Only the zone is set on the TimeInfo; TimeZone.getTimeZone keeps the id "GMT+08:00" for
        // this custom offset, which is the string compared after the round trip.
        TimeInfo time = new TimeInfo();
        time.setTimeZone(TimeZone.getTimeZone("GMT+08:00"));
        Reply setTime = new Reply();
        connection.setTimeInfo(4, 0, time, setTime);
        assertEquals(Integer.valueOf(0), setTime.await().code);
        Reply getTime = new Reply();
        connection.getTimeInfo(5, 0, getTime);
        assertEquals("GMT+08:00", ((GetTimeInfoResult) getTime.await().result).getTimeInfo().getTimeZone().getID());

        Reply quality = new Reply();
        // No get request follows: the test expects the connection itself to report 80 once the set
        // has been answered, and 80 is accepted where 101 is refused in the offline test.
        connection.setVideoQuality(6, 0, 80, quality);
        quality.await();
        assertEquals(80, connection.getVideoQuality());
    }

    @Test
    public void aLayoutOfOneRowOfThreeChannelsIsReadBackAsThatRow() {
        Connection connection = connected("cam-layout");
        Reply set = new Reply();
        // Three channel numbers are sent in one call.
        connection.setChannel(1, new int[]{1, 2, 3}, set);
        assertEquals(Integer.valueOf(0), set.await().code);
        Reply get = new Reply();
        connection.getIrregularLayoutInfo(2, 0, get);
        IrregularLayoutInfo layout = ((GetIrregularLayoutInfoResult) get.await().result).getIrregularLayoutInfo();
        // assertArrayEquals on int[][] compares row by row, so the layout must come back as
        // exactly one row holding 1, 2, 3 in that order.
        assertArrayEquals(new int[][]{{1, 2, 3}}, layout.getIrregularLayoutInfo());
    }

    @Test
    public void badArgumentsAndAMissingConnectionFail() {
        // Never connected, so each call below either fails locally or fails through its callback.
        Connection connection = new Connection("cam-offline");
        // A quality of 101 is refused synchronously with false, before the missing connection
        // matters.
        assertFalse(connection.setVideoQuality(1, 0, 101, new Reply()));
        // A count of 34 is refused, while the SD-card test asks for 33 records and receives all
        // 33.
        assertFalse(connection.getRecordList(1, 0, 0, RecordListGetType.NEXT, 34, new Reply()));
        Reply reboot = new Reply();
        // With no connection the reboot is still answered through the callback with a non-zero
        // code rather than by a false return, whose value is not checked.
        connection.reboot(2, 0, reboot);
        assertNotEquals(Integer.valueOf(0), reboot.await().code);
    }

    @Test
    public void formattingTheSdCardEmptiesTheRecordList() {
        Connection connection = connected("cam-sd");
        Reply before = new Reply();
        connection.getRecordList(1, 0, 0, RecordListGetType.NEXT, 33, before);
        assertEquals(33, ((GetRecordListResult) before.await().result).getRecordInfo().size());
        // Taken in whole seconds just before the format; integer division truncates, so a record
        // starting in the same second still passes the later check.
        long formatted = System.currentTimeMillis() / 1000;
        Reply format = new Reply();
        connection.formatSdcard(2, 0, format);
        // Only awaited, not checked, so that the second list request is sent after the format has
        // been answered.
        format.await();
        Reply after = new Reply();
        connection.getRecordList(3, 0, 0, RecordListGetType.NEXT, 33, after);
        // only what the camera has recorded since the format is left
        for (RecordInfo record : ((GetRecordListResult) after.await().result).getRecordInfo()) {
            // The loop also passes on an empty list; it proves only that no record older than the
            // format remains.
            assertTrue(record.getStartTime() >= formatted);
        }
    }

    @Test
    public void liveVideoKeepsFlowingToTheOtherViewWhenOneStops() {
        Connection connection = connected("cam-live");
        // CopyOnWriteArrayList because frames are appended from the delivering thread while until
        // polls the sizes from the test thread.
        List<byte[]> first = new CopyOnWriteArrayList<>();
        List<Boolean> keys = new CopyOnWriteArrayList<>();
        List<byte[]> second = new CopyOnWriteArrayList<>();
        Connection.RawLiveVideoReceiver one = (ch, format, ts, key, data) -> { first.add(data); keys.add(key); };
        Connection.RawLiveVideoReceiver two = (ch, format, ts, key, data) -> second.add(data);
        Reply start = new Reply();
        connection.startLiveVideo(1, 0, 60, one, start);
        assertEquals(Integer.valueOf(0), start.await().code);
        connection.startLiveVideo(2, 0, 60, two, new Reply());
        // Waiting for the second view's frames also gives the first view time to receive its
        // opening frame, whose key flag is checked next.
        until(() -> second.size() > 2);
        assertTrue(keys.get(0));
        Reply stop = new Reply();
        // The receiver is passed to name which of the two views on channel 0 stops.
        connection.stopLiveVideo(3, 0, one, stop);
        stop.await();
        // Snapshot of the count, then more than two further frames are required, proving delivery
        // to the second view continues after the first stops.
        int seen = second.size();
        until(() -> second.size() > seen + 2);
        connection.stopLiveVideo(4, 0, two, new Reply());
        // Stopping the second view and destroying the connection ends frame delivery before the
        // test returns.
        connection.destroy();
    }

    @Test
    public void extendCommandsAreAnsweredThroughTheDispatcher() {
        Connection connection = connected("cam-extend");
        Reply door = new Reply();
        connection.garageDoorControl(901, "cam-extend", 0, door);
        assertEquals(Integer.valueOf(0), door.await().code);
        // Read without a further await because the previous line already waited for this reply.
        assertEquals(GarageDoorState.OPEN, ((GarageDoorControlResult) door.result).getGarageDoorState());

        PresetPoint point = new PresetPoint();
        point.setId(3);
        point.setName("Gate");
        Reply set = new Reply();
        connection.setPresetPoints(902, 0, Collections.singletonList(point), set);
        set.await();
        Reply get = new Reply();
        connection.getPresetPoints(0, 903, get);
        List<PresetPoint> points = ((GetPresetPointsResult) get.await().result).getPresetPointList();
        assertEquals("Gate", points.get(0).getName());
        // The point read back must report itself valid as well as keep its name.
        assertTrue(points.get(0).isValid());

        Reply missing = new Reply();
        connection.goPresetPoint(7, 0, 904, missing);
        // The test expects this call to fail with a non-zero code while still handing a non-null
        // result object to onFailure.
        assertNotEquals(Integer.valueOf(0), missing.await().code);
        assertNotNull(missing.result);
    }

    @Test
    public void aLateViewStartsFromAWholeKeyFrameWhenKeyFramesComeInPackets() {
        // The cache is driven directly, with no connection; the fourth addFrame argument comes
        // back as the receiver's timestamp.
        VideoFrameCache cache = new VideoFrameCache();
        // Three groups of eight packets each (three key packets, then five 300-byte frames), so 24
        // packets are added in all.
        for (long gop = 1; gop <= 3; gop++) {
            // a key frame in three packets: two small parameter sets, then the picture
            cache.addFrame("", 0, 1, gop, true, new byte[20]);
            cache.addFrame("", 0, 1, gop, true, new byte[20]);
            cache.addFrame("", 0, 1, gop, true, new byte[2000]);
            for (int i = 0; i < 5; i++) {
                cache.addFrame("", 0, 1, gop, false, new byte[300]);
            }
        }
        List<long[]> synced = new ArrayList<>();
        // Each delivered packet is recorded as timestamp, key flag as 1 or 0, and byte length.
        cache.addWaitToSyncReceiver((ch, format, ts, key, data) -> synced.add(new long[]{ts, key ? 1 : 0, data.length}));
        cache.syncDataToReceiver();
        // the third key frame drops the whole first one: the view starts at the second's first packet
        assertEquals(16, synced.size());
        assertArrayEquals(new long[]{2, 1, 20}, synced.get(0));
    }

    @Test
    public void anNvrChannelWithItsInfoIsSerializedAndReadBack() throws Exception {
        Connection connection = connected("cam-nvr");
        Reply listed = new Reply();
        connection.getDanaNvrChannels(2, DanaNvrChannelType.ALL, listed);
        // The first channel of the full listing is the one whose info is fetched.
        DanaNvrChannel channel = ((GetDanaNvrChannelsResult) listed.await().result).getDanaNvrChannels().get(0);
        Reply info = new Reply();
        // The alias is later read from this same channel object, so the test expects the info
        // request to fill in the object it was given.
        connection.getDanaNvrChannelInfo(3, channel, info);
        info.await();

        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // Java serialization throws NotSerializableException unless the channel and the info it
        // holds are serializable, so this round trip checks both.
        new ObjectOutputStream(bytes).writeObject(channel);
        DanaNvrChannel read = (DanaNvrChannel) new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray())).readObject();
        assertEquals("CH1", read.getChannelInfo().getAlias());
    }

    @Test
    public void aListenerThatRemovesItselfOnAMessageLeavesTheOthersListening() {
        Connection connection = connected("cam-listeners");
        // The dispatcher is a single shared instance, so handlers added here stay registered
        // across tests unless removed.
        DeviceExtendDispatcher dispatcher = DeviceExtendDispatcher.getInstance();
        List<String> once = new CopyOnWriteArrayList<>();
        List<String> all = new CopyOnWriteArrayList<>();
        DeviceExtendByteResultHandler oneShot = new DeviceExtendByteResultHandler() {
            @Override
            public void onSuccess(byte[] data) {
                once.add(new String(data));
                // Removing itself while a message is being delivered must not disturb delivery to
                // the other handler.
                dispatcher.removeIndistinctDeviceExtendResultHandler(this);
            }
        };
        DeviceExtendByteResultHandler listener = data -> all.add(new String(data));
        dispatcher.addIndistinctDeviceExtendResultHandler(oneShot);
        dispatcher.addIndistinctDeviceExtendResultHandler(listener);
        try {
            Reply door = new Reply();
            connection.garageDoorControl(905, "cam-listeners", 0, door);
            assertEquals(Integer.valueOf(0), door.await().code);
            // Exactly one entry proves the removal took effect; a non-empty all with the same
            // first message proves the other handler still got it.
            assertEquals(1, once.size());
            assertFalse(all.isEmpty());
            assertEquals(once.get(0), all.get(0));
        } finally {
            // Only listener needs removing here: oneShot removes itself when its message arrives.
            dispatcher.removeIndistinctDeviceExtendResultHandler(listener);
        }
    }

    @Test
    public void airLinkHandsTheWifiNetworkToTheCameraOnTheLan() {
        // System properties are JVM-wide, so the property is set only around the AirLink call and
        // cleared in finally to keep it from other tests.
        System.setProperty("velravik.lan.devices", "cam-air");
        try {
            List<AirLinkResult> results = new CopyOnWriteArrayList<>();
            assertTrue(AirLink.start("HomeNet", "secret", WifiEnctype.WPA2_AES, 3000, results::add));
            // AirLink reports through the results::add callback, so the test waits until the first
            // result arrives.
            until(() -> !results.isEmpty());
            assertEquals(AirLinkResult.SUCCESS, results.get(0));
        } finally {
            System.clearProperty("velravik.lan.devices");
        }
        Reply wifi = new Reply();
        // A normal connection opened after the property is cleared must report the SSID and
        // encryption type that AirLink sent.
        connected("cam-air").getWifiInfo(1, 0, wifi);
        WifiInfo joined = ((GetWifiInfoResult) wifi.await().result).getWifiInfo();
        assertEquals("HomeNet", joined.getSsid());
        assertEquals(WifiEnctype.WPA2_AES, joined.getEncType());
    }

    @Test
    public void soundLinkTonesPutTheCameraOnTheLanOnTheGivenNetwork() {
        System.setProperty("velravik.lan.devices", "cam-sound");
        try {
            // Checked only by its true return, with no wait afterwards; connected() then has to
            // get its answer, and the Wi-Fi info must already show the network.
            assertTrue(new SoundLink().encodeWifiSetting("Attic", WifiEnctype.WPA2_AES, "tones", "1"));
        } finally {
            System.clearProperty("velravik.lan.devices");
        }
        Reply wifi = new Reply();
        connected("cam-sound").getWifiInfo(1, 0, wifi);
        WifiInfo joined = ((GetWifiInfoResult) wifi.await().result).getWifiInfo();
        assertEquals("Attic", joined.getSsid());
        assertEquals(WifiEnctype.WPA2_AES, joined.getEncType());
    }
}
