/*
 * Drives the smart-home calls of Session and of the hub, light, switch, socket, sensor and
 * night-mode device classes against the platform server in server. The areas covered are scenes
 * and their device states, a hub's sub-devices, doorbell reports, locations, suspend level and
 * values a device reports. Each test logs in a new user and adds a device, often seeding
 * server.state or using SmartHomeRoutes so the server acts as a device or hub. It then reads the
 * effect back through Session. Answers are awaited for code and result, and the socket tests also
 * poll until the SmartSocket has built its items.
 */
package com.velravik.video.sdk.platform.entity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.velravik.sdk.platform.constant.v3.message.PushMsgType;
import com.velravik.standin.PlatformServer;
import com.velravik.standin.SmartHomeRoutes;
import com.velravik.video.comm.constant.DoorbellAction;
import com.velravik.video.comm.entity.PushMsg;
import com.velravik.video.sdk.http.exception.HttpException;
import com.velravik.video.sdk.platform.base.PlatformResult;
import com.velravik.video.sdk.platform.constant.AddType;
import com.velravik.video.sdk.platform.constant.AddressType;
import com.velravik.video.sdk.platform.constant.GetType;
import com.velravik.video.sdk.platform.constant.LocationType;
import com.velravik.video.sdk.platform.constant.PlatformCmd;
import com.velravik.video.sdk.platform.constant.SceneType;
import com.velravik.video.sdk.platform.constant.SuspendLevel;
import com.velravik.video.sdk.platform.constant.WorkState;
import com.velravik.video.sdk.platform.constant.v4.ProductType;
import com.velravik.video.sdk.platform.device.doormagnet.DoorMagnet;
import com.velravik.video.sdk.platform.device.hub.HubDevice;
import com.velravik.video.sdk.platform.device.senser.HumiditySenser;
import com.velravik.video.sdk.platform.device.senser.ObtainSenserHumidityResult;
import com.velravik.video.sdk.platform.device.smartlight.SmartLight;
import com.velravik.video.sdk.platform.device.smartsocket.SmartSocket;
import com.velravik.video.sdk.platform.device.smartswitch.SmartSwitch;
import com.velravik.video.sdk.platform.device.superdevice.SuperDevice;
import com.velravik.video.sdk.platform.device.superdevice.SupportControlCmd;
import com.velravik.video.sdk.platform.device.superdevice.constant.NightMode;
import com.velravik.video.sdk.platform.handler.PlatformResultHandler;
import com.velravik.video.sdk.platform.result.GetCentralSubDeviceListResult;
import com.velravik.video.sdk.platform.result.GetDeviceListResult;
import com.velravik.video.sdk.platform.result.GetDoorBellStateListResult;
import com.velravik.video.sdk.platform.result.GetHomeLifeDeviceInfoResult;
import com.velravik.video.sdk.platform.result.GetLocationResult;
import com.velravik.video.sdk.platform.result.GetSceneDeviceWorkStateResult;
import com.velravik.video.sdk.platform.result.GetSceneListResult;
import com.velravik.video.sdk.platform.result.GetSensorAddStateResult;
import com.velravik.video.sdk.platform.result.GetSensorDevicePushListResult;
import com.velravik.video.sdk.platform.result.QueryDeviceStateResult;
import com.velravik.video.sdk.platform.result.v4.GetSubDeviceListResult;

import org.junit.Test;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** Scenes, a hub's sub-devices, doorbell reports and locations through Session against the stand-in platform. */
public class SessionSmartHomeTest extends SessionTestBase {

    @Test
    public void aSwitchedSceneIsCurrentAndTheDeviceStatesSetForItReadBack() {
        registerAndLogin("scene1");
        Answer added = new Answer();
        Session.getSession().addDevice(40, "VK-SCENE-0101", "Porch", null, added);
        added.await();
        // The scene comes from the platform's list, and the helper fetches a new list on each
        // call, so the isOpen checks after switching see the new state.
        Scene away = scene(SceneType.LEAVE_HOME);
        Answer switched = new Answer();
        Session.getSession().switchScene(41, away, switched);
        assertEquals(Integer.valueOf(0), switched.await().code);
        // Switching to LEAVE_HOME leaves AT_HOME closed, so the two are not open together.
        assertTrue(scene(SceneType.LEAVE_HOME).isOpen());
        assertFalse(scene(SceneType.AT_HOME).isOpen());

        Answer set = new Answer();
        // One OFF state is set for the camera in this scene and must be read back as the only
        // entry.
        Session.getSession().setSceneDeviceWorkState(42, away, Collections.singletonList(state("VK-SCENE-0101", WorkState.OFF)), set);
        assertEquals(Integer.valueOf(0), set.await().code);
        Answer read = new Answer();
        Session.getSession().getSceneDeviceWorkState(43, away, 1, 10, read);
        List<DeviceWorkState> states = ((GetSceneDeviceWorkStateResult) read.await().result).getSceneDeviceStateList();
        assertEquals(1, states.size());
        assertEquals("VK-SCENE-0101", states.get(0).getDeviceId());
        assertEquals(WorkState.OFF, states.get(0).getWorkState());

        Answer stranger = new Answer();
        // A device outside the account is turned down with ERR_NO_DEVICE instead of being stored
        // in the scene.
        Session.getSession().setSceneDeviceWorkState(44, away, Collections.singletonList(state("VK-NOT-MINE", WorkState.ON)), stranger);
        assertEquals(Integer.valueOf(PlatformServer.ERR_NO_DEVICE), stranger.await().code);
    }

    @Test
    public void aHubListsTheSubDevicesItReportedAndThoseCommandedThroughIt() {
        registerAndLogin("hub1");
        Answer added = new Answer();
        // The hub is added through the V4 call. Sub-devices reach it either by the hub's own
        // report or by a command sent with the hub's id.
        Session.getSession().userDeviceAddV4(50, "HUB-0101", "Hall hub", null, added);
        added.await();
        // The server records DOOR-0101 as reported by this hub, with the given name, code string
        // and ON work state.
        SmartHomeRoutes.hubReportsSubDevice(server, "HUB-0101", "DOOR-0101", "Back door", "60601", WorkState.ON.getNum());
        SmartLight light = new SmartLight();
        light.setDeviceId("LIGHT-0101");
        light.setHubDeviceId("HUB-0101");
        Answer bright = new Answer();
        // Commanding the light through its hub id makes it the hub's second sub-device, and keeps
        // brightness 30 for the life-info query below.
        light.controlBrightness(51, 30, bright);
        assertEquals(Integer.valueOf(0), bright.await().code);

        Answer central = new Answer();
        Session.getSession().getCentralSubDeviceList(52, "HUB-0101", 1, 10, central);
        List<CentralSubDeviceInfo> subs = ((GetCentralSubDeviceListResult) central.await().result).getCentralSubDeviceInfoList();
        // The list holds the reported door first and the commanded light second, in the order they
        // reached the hub.
        assertEquals(2, subs.size());
        assertEquals("Back door", subs.get(0).getDeviceName());
        assertEquals("LIGHT-0101", subs.get(1).getDeviceId());
        Answer v4 = new Answer();
        Session.getSession().getSubDeviceListV4(53, "HUB-0101", 1, 10, v4);
        // The V4 list builds typed devices: the reported door comes back as a DoorMagnet, and the
        // light carries the hub's id.
        List<com.velravik.video.sdk.platform.entity.v4.Device> devices = ((GetSubDeviceListResult) v4.await().result).getMyUnionHomeDeviceList();
        assertTrue(devices.get(0) instanceof DoorMagnet);
        assertEquals("HUB-0101", devices.get(1).getHubDeviceId());

        Answer life = new Answer();
        Session.getSession().getHomeLifeDeviceInfo(54, Collections.singletonList("LIGHT-0101"), life);
        assertEquals(30, ((GetHomeLifeDeviceInfoResult) life.await().result).getDeviceSensorInfo("LIGHT-0101").getLightBrightness());
        Answer check = new Answer();
        // DOOR-0101 reads as added by this user under the hub, while DOOR-9999 was never reported
        // and reads NO_ADDED.
        Session.getSession().getSensorAddState(55, Arrays.asList("DOOR-0101", "DOOR-9999"), check);
        List<SensorAddState> checked = ((GetSensorAddStateResult) check.await().result).getSensorAddStateList();
        assertEquals(AddType.ADDED_BY_ME, checked.get(0).getAddType());
        assertEquals("HUB-0101", checked.get(0).getCenterDeviceId());
        assertEquals(AddType.NO_ADDED, checked.get(1).getAddType());

        // The hub's alarm for the door shows in the door's own push list, with the door as alarm
        // device and the door-open type.
        SmartHomeRoutes.hubReportsAlarm(server, "HUB-0101", "DOOR-0101", PushMsgType.DOOR_MAGNETIC_OPEN.getNum(), "opened");
        Answer pushes = new Answer();
        Session.getSession().getSensorDevicePushList(56, "DOOR-0101", null, 1, 10, pushes);
        List<PushMsg> alarms = ((GetSensorDevicePushListResult) pushes.await().result).getPushMsgList();
        assertEquals(1, alarms.size());
        assertEquals("DOOR-0101", alarms.get(0).getAlarmDeviceId());
        assertEquals(PushMsgType.DOOR_MAGNETIC_OPEN, alarms.get(0).getMsgType());

        HubDevice hub = new HubDevice();
        hub.setDeviceId("HUB-0101");
        // One sequence number serves all three deletes. DOOR-7777 was never added, yet deleting it
        // still answers 0.
        for (String gone : new String[]{"DOOR-0101", "LIGHT-0101", "DOOR-7777"}) {
            Answer deleted = new Answer();
            hub.deleteSubDevice(57, gone, deleted);
            assertEquals(Integer.valueOf(0), deleted.await().code);
        }
        Answer centralAfter = new Answer();
        Session.getSession().getCentralSubDeviceList(58, "HUB-0101", 1, 10, centralAfter);
        assertTrue(((GetCentralSubDeviceListResult) centralAfter.await().result).getCentralSubDeviceInfoList().isEmpty());
        // The overload taking a list of hub ids returns its result directly instead of through a
        // handler, and it shows the same empty list.
        assertTrue(Session.getSession().getCentralSubDeviceList(Collections.singletonList("HUB-0101"), 1, 10).getCentralSubDeviceInfoList().isEmpty());
        Answer v4After = new Answer();
        Session.getSession().getSubDeviceListV4(59, "HUB-0101", 1, 10, v4After);
        assertTrue(((GetSubDeviceListResult) v4After.await().result).getMyUnionHomeDeviceList().isEmpty());
        Answer checkAfter = new Answer();
        // After deletion, even the formerly added door reads NO_ADDED.
        Session.getSession().getSensorAddState(60, Arrays.asList("DOOR-0101", "DOOR-7777"), checkAfter);
        for (SensorAddState state : ((GetSensorAddStateResult) checkAfter.await().result).getSensorAddStateList()) {
            assertEquals(AddType.NO_ADDED, state.getAddType());
        }
        // The direct overload reports an unknown hub through getErrorCode as ERR_NO_DEVICE.
        assertEquals(PlatformServer.ERR_NO_DEVICE, Session.getSession().getCentralSubDeviceList(Collections.singletonList("HUB-9999"), 1, 10).getErrorCode());
    }

    @Test
    public void aSwitchCommandedThroughItsHubAnswersAsASwitch() {
        registerAndLogin("switch1");
        Answer added = new Answer();
        Session.getSession().userDeviceAddV4(90, "HUB-0201", "Hall hub", null, added);
        added.await();
        SmartSwitch wall = new SmartSwitch();
        wall.setDeviceId("SWITCH-0201");
        wall.setHubDeviceId("HUB-0201");
        Answer on = new Answer();
        // Switching all switches on through the hub must answer with obtainSmartSwitchState as the
        // request command of the result.
        wall.contrlAllSwitchOnOff(91, true, on);
        assertEquals(PlatformCmd.obtainSmartSwitchState, on.await().result.getRequestCommand());
    }

    @Test
    public void aDoorbellsReportedActionsAreListedAndItsLocationAndSuspendReadBack() {
        registerAndLogin("bell1");
        Answer added = new Answer();
        Session.getSession().addDevice(60, "BELL-0101", "Front door", null, added);
        added.await();
        Answer answered = new Answer();
        // Doorbell actions are reported once by the V3 call and once by the V4 call, and both land
        // in the list read below.
        Session.getSession().reportDoorBellAction(61, "BELL-0101", DoorbellAction.ANSWER, answered);
        assertEquals(Integer.valueOf(0), answered.await().code);
        Answer hungUp = new Answer();
        Session.getSession().reportDoorBellStateV4(62, "BELL-0101", DoorbellAction.HANG_UP, hungUp);
        assertEquals(Integer.valueOf(0), hungUp.await().code);
        Answer stranger = new Answer();
        // A doorbell outside the account answers ERR_NO_DEVICE and adds no report, which is why
        // the list holds just two.
        Session.getSession().reportDoorBellAction(63, "BELL-9999", DoorbellAction.ANSWER, stranger);
        assertEquals(Integer.valueOf(PlatformServer.ERR_NO_DEVICE), stranger.await().code);
        Answer list = new Answer();
        Session.getSession().getDoorBellStateList(64, Collections.singletonList("BELL-0101"), 1, 10, list);
        List<DoolBellState> reports = ((GetDoorBellStateListResult) list.await().result).getDoolBellStateList();
        // Reports come back newest first, so the HANG_UP reported second sits at index 0.
        assertEquals(2, reports.size());
        assertEquals(DoorbellAction.HANG_UP, reports.get(0).getDoorbellAction());
        assertEquals(DoorbellAction.ANSWER, reports.get(1).getDoorbellAction());

        Answer located = new Answer();
        // The Location is built with 121.5 first and 31.25 second, and the device list returns
        // them in that order as "121.5,31.25".
        Session.getSession().setLocation(65, LocationType.DEVICE, "BELL-0101", new Location(121.5, 31.25), located);
        assertEquals(Integer.valueOf(0), located.await().code);
        Answer mine = new Answer();
        Session.getSession().getDeviceList(66, GetType.MINE, 1, 10, mine);
        assertEquals("121.5,31.25", ((GetDeviceListResult) mine.await().result).getDeviceList().get(0).getLocation());
        Answer address = new Answer();
        // Looking up that pair yields latitude first, with four decimals and hemisphere letters:
        // 31.25 becomes 31.2500 N and 121.5 becomes 121.5000 E.
        Session.getSession().getLocation(67, AddressType.USA, Collections.singletonList(new LocationBaseInfo("121.5,31.25", "")), address);
        assertEquals("31.2500 N, 121.5000 E", ((GetLocationResult) address.await().result).getLocations().get(0).getAddress());

        Answer suspended = new Answer();
        // The SUSPEND level set here is read back by queryDeviceState as WorkState.OFF.
        Session.getSession().setSuspendLevel(68, "BELL-0101", SuspendLevel.SUSPEND, suspended);
        assertEquals(Integer.valueOf(0), suspended.await().code);
        Answer state = new Answer();
        Session.getSession().queryDeviceState(69, Collections.singletonList("BELL-0101"), state);
        assertEquals(WorkState.OFF, ((QueryDeviceStateResult) state.await().result).getDeviceState("BELL-0101"));
    }

    @Test
    public void aHumidityReadingIsScaledByItsPowerOfTen() {
        registerAndLogin("humid1");
        // The device reports the raw value 455 with a power of -1, so the humidity reads 455 ×
        // 10^-1 = 45.5.
        addAndReport("HUMID-0101", SupportControlCmd.OBTAIN_SENSER_HUMIDITY, Arrays.asList(455, -1));
        HumiditySenser senser = new HumiditySenser();
        senser.setDeviceId("HUMID-0101");
        Answer humidity = new Answer();
        senser.obtainSenserHumidity(72, humidity);
        assertEquals(45.5, ((ObtainSenserHumidityResult) humidity.await().result).getHumidity(), 1e-9);
    }

    @Test
    public void aNightModeTimeReportOfOneValueStillAnswers() {
        registerAndLogin("night1");
        // Only one value, 1320, is reported for the night-mode time. The obtain call must still
        // answer 0, although the timer control below takes two values.
        addAndReport("NIGHT-0101", SupportControlCmd.OBTAIN_NIGHT_MODE_TIME, Collections.singletonList(1320));
        SuperDevice device = new SuperDevice();
        device.setDeviceId("NIGHT-0101");
        Answer time = new Answer();
        device.obtainNightModeTime(82, time);
        assertEquals(Integer.valueOf(0), time.await().code);
    }

    @Test
    public void aNightModeControlAndANightModeTimerControlEachAnswerAsItself() {
        registerAndLogin("night2");
        Answer added = new Answer();
        Session.getSession().userDeviceAddV4(80, "NIGHT-0201", "NIGHT-0201", null, added);
        added.await();
        SuperDevice device = new SuperDevice();
        device.setDeviceId("NIGHT-0201");
        Answer mode = new Answer();
        // Each control must carry its own request command, so the timer call with 1320 and 360
        // must not answer as the plain night-mode control.
        device.controlNightModeState(83, NightMode.OPEN, mode);
        assertEquals(PlatformCmd.controlNightMode, mode.await().result.getRequestCommand());
        Answer timer = new Answer();
        device.controlNightModeTime(84, 1320, 360, timer);
        assertEquals(PlatformCmd.controlNightModeTime, timer.await().result.getRequestCommand());
    }

    @Test
    public void aSocketsPrivateNamesAreThoseOfItsPrivateConfigWhenItsCallerHears() {
        registerAndLogin("socket1");
        SmartSocket socket = socketNamed("SOCKET-0101", "Lamp");
        // Only the private config names the jack Bedside, while the public one says Lamp, so the
        // name heard shows which config was read.
        server.state.devices.get("SOCKET-0101").addProperty("private_config", jackNames("Bedside"));
        String[] heard = new String[1];
        // A plain handler is used so the item name can be read inside onSuccess, which shows the
        // items are updated before the caller hears. Both failure paths also fill heard, so the
        // wait ends and the assertion shows the cause.
        socket.getSocketItemNames(101, false, new PlatformResultHandler() {
            public void onSuccess(PlatformResult r) { heard[0] = String.valueOf(socket.getSocketItems().get(0).getPrivateSocketName()); }
            public void onCommandExecFailure(PlatformResult r, int c) { heard[0] = "code " + c; }
            public void onOtherFailure(PlatformResult r, HttpException e) { heard[0] = String.valueOf(e); }
        });
        until(() -> heard[0] != null);
        assertEquals("Bedside", heard[0]);
    }

    @Test
    public void aSocketsPublicNamesChangedOnThePlatformAreTakenOnRefresh() {
        registerAndLogin("socket2");
        SmartSocket socket = socketNamed("SOCKET-0201", "Lamp");
        server.state.devices.get("SOCKET-0201").addProperty("device_config", jackNames("Heater"));
        Answer names = new Answer();
        // With true as the flag the names are fetched again, so the device_config changed after
        // the socket was built replaces Lamp with Heater.
        socket.getSocketItemNames(201, true, names);
        assertEquals(Integer.valueOf(0), names.await().code);
        assertEquals("Heater", socket.getSocketItems().get(0).getSocketName());
    }

    /** A socket of one jack, added to the account with that jack's public name, its items built from the platform's answer. */
    private static SmartSocket socketNamed(String deviceId, String jackName) {
        Answer added = new Answer();
        Session.getSession().userDeviceAddV4(100, deviceId, deviceId, null, added);
        added.await();
        // The device record is edited in server.state after adding. It is marked as a smart socket
        // with one jack, named with the prefix Jack, and that jack gets its public name.
        JsonObject device = server.state.devices.get(deviceId);
        device.addProperty("class_code", ProductType.SMART_SOCKET.getType());
        device.addProperty("product_config", "{\"jackNamePrefix\":\"Jack\",\"jackNumber\":1}");
        device.addProperty("device_config", jackNames(jackName));
        SmartSocket socket = new SmartSocket();
        socket.setDeviceId(deviceId);
        // The socket fills its items without any call from here, so the helper polls until they
        // exist before returning it.
        until(() -> socket.getSocketItems() != null);
        return socket;
    }

    /** A socket config naming jack 1. */
    private static String jackNames(String name) {
        // The config is a JSON object under a fixed key that maps jack 1 to the given name under
        // jack_customer_name; the name is inserted as is, without escaping.
        return "{\"60609\":{\"jack_customer_name\":{\"1\":\"" + name + "\"}}}";
    }

    /** Adds the device to the account and reports the values for the command, as the device does. */
    private static void addAndReport(String deviceId, SupportControlCmd cmd, List<Integer> values) {
        Answer added = new Answer();
        Session.getSession().userDeviceAddV4(70, deviceId, deviceId, null, added);
        added.await();
        Answer reported = new Answer();
        // Sequence numbers 70 and 71 are fixed, so every test using this helper sends the same
        // ones. The values go out as the report for the command's code, and a later obtain call
        // reads them back.
        Session.getSession().iotRunCmdV4(71, deviceId, cmd.getCmd(), null, values, null, null, null, reported);
        assertEquals(Integer.valueOf(0), reported.await().code);
    }

    private static Scene scene(SceneType type) {
        Answer list = new Answer();
        Session.getSession().getSceneList(45, list);
        // A new list is fetched on each call, so a scene's open flag reflects the latest switch. A
        // missing type fails the test with an AssertionError that names it.
        for (Scene scene : ((GetSceneListResult) list.await().result).getSceneList()) {
            if (scene.getType() == type) {
                return scene;
            }
        }
        throw new AssertionError("no scene " + type);
    }

    private static DeviceWorkState state(String deviceId, WorkState workState) {
        // Only the device id and work state are set, which is all the scene calls here need.
        DeviceWorkState state = new DeviceWorkState();
        state.setDeviceId(deviceId);
        state.setWorkState(workState);
        return state;
    }
}
