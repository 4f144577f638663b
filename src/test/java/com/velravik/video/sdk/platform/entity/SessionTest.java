/*
 * Tests drive the SDK's Session against a local PlatformServer. Each test first signs in a fresh
 * account through registerAndLogin, then makes asynchronous platform calls. Each call's single
 * answer is captured by an Answer and waited for with await. Several tests edit server.state
 * between calls (a password, a device property), so the SDK's next call meets a server that
 * changed behind its back. Others check Android side effects through Robolectric shadows:
 * broadcasts, started services and scheduled alarms.
 */
package com.velravik.video.sdk.platform.entity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.velravik.standin.PlatformServer;
import com.velravik.video.jni.DanaPush;
import com.velravik.video.sdk.service.VelravikService;
import com.velravik.standin.VideoPlatformRoutes;
import com.velravik.video.comm.entity.AppType;
import com.velravik.video.sdk.Velravik;
import com.velravik.video.sdk.cloud.storage.constant.Country;
import com.velravik.video.sdk.http.exception.HttpException;
import com.velravik.video.sdk.http.exception.HttpNetException;
import com.velravik.video.sdk.http.request.Request;
import com.velravik.video.sdk.http.request.content.JsonBody;
import com.velravik.video.sdk.http.response.Response;
import com.velravik.video.sdk.http.response.handler.HttpModelHandler;
import com.velravik.video.sdk.platform.base.BaseResponse;
import com.velravik.video.sdk.platform.base.ServerPorts;
import com.velravik.video.sdk.platform.constant.GetType;
import com.velravik.video.sdk.platform.constant.PaymentState;
import com.velravik.video.sdk.platform.constant.SessionState;
import com.velravik.video.sdk.platform.device.smartlight.SmartLight;
import com.velravik.video.sdk.platform.device.smartlight.result.ObtainBrightnessResult;
import com.velravik.video.sdk.platform.entity.v4.Point;
import com.velravik.video.sdk.platform.request.UserHbRequest;
import com.velravik.video.sdk.platform.result.CreateCloudServiceOrderResult;
import com.velravik.video.sdk.platform.result.GetCloudServiceCurrentOrderResult;
import com.velravik.video.sdk.platform.result.GetDeviceListResult;
import com.velravik.video.sdk.platform.result.v4.CreateHomeResult;
import com.velravik.video.sdk.platform.result.v4.HousesDeviceListResult;
import com.velravik.video.sdk.platform.result.v4.MyDeviceListResult;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.net.ConnectException;
import java.util.Arrays;
import java.util.List;

/** The video SDK's platform session against the stand-in platform, started as the app does it. */
public class SessionTest extends SessionTestBase {

    /**
     * A successful sign-in must leave the session ONLINE under the generated name. A second login
     * with a wrong password must come back with the server's ERR_PASSWORD code, not 0 (success) or
     * -1 (other failure).
     */
    @Test
    public void registeredAccountLogsInAndAWrongPasswordIsRefused() {
        String name = registerAndLogin("secret1");
        assertEquals(SessionState.ONLINE, Session.getSession().getSessionState());
        assertEquals(name, Session.getSession().getUsername());

        Answer wrong = new Answer();
        Session.login(4, name, "not-it", AppType.ANDROID, null, wrong);
        assertEquals(Integer.valueOf(PlatformServer.ERR_PASSWORD), wrong.await().code);
    }

    @Test
    public void anAddedDeviceIsListed() {
        registerAndLogin("secret2");
        Answer add = new Answer();
        // Uses the older addDevice call; code 0 means the Answer's onSuccess ran.
        Session.getSession().addDevice(5, "CAM-0001", "Front door", null, add);
        assertEquals(Integer.valueOf(0), add.await().code);

        Answer list = new Answer();
        Session.getSession().getDeviceList(6, GetType.MINE, 1, 10, list);
        // Each test signs in a new account, so the list holds exactly the one device added above,
        // with its id and alias intact.
        List<Device> devices = ((GetDeviceListResult) list.await().result).getDeviceList();
        assertEquals(1, devices.size());
        assertEquals("CAM-0001", devices.get(0).getDeviceId());
        assertEquals("Front door", devices.get(0).getAlias());
    }

    @Test
    public void signedV4CallsAddAndListDevices() {
        registerAndLogin("secret3");
        Answer add = new Answer();
        Session.getSession().userDeviceAddV4(7, "CAM-0002", "Garage", null, add);
        assertEquals(Integer.valueOf(0), add.await().code);

        Answer list = new Answer();
        // Reading list.result without a second await is fine, because the await on the line after
        // this one has already waited for the answer.
        Session.getSession().myDeviceListV4(8, 10, 0, list);
        assertEquals(Integer.valueOf(0), list.await().code);
        assertEquals("CAM-0002", ((MyDeviceListResult) list.result).getMyDeviceList().get(0).getDeviceId());
    }

    @Test
    public void aDeviceAddedToAHomeIsInTheHomesDeviceList() {
        registerAndLogin("secret8");
        Answer camera = new Answer();
        Session.getSession().userDeviceAddV4(12, "CAM-0003", "Kitchen", null, camera);
        // The camera must exist on the server before addHomeDeviceV4 can place it in the home, so
        // this waits for the add to finish.
        camera.await();
        Answer home = new Answer();
        Session.getSession().createHomeV4(13, "Home", new Point("121.5", "31.2"), home);
        // The home's guid comes only from the create answer; both the add and the home's device
        // list are keyed by it.
        String guid = ((CreateHomeResult) home.await().result).getHomeGuid();
        Answer added = new Answer();
        Session.getSession().addHomeDeviceV4(14, guid, "CAM-0003", "area-1", added);
        assertEquals(Integer.valueOf(0), added.await().code);

        Answer list = new Answer();
        Session.getSession().myHomeDeviceListV4(15, guid, null, 10, 1, list);
        assertEquals(Integer.valueOf(0), list.await().code);
        assertEquals("CAM-0003", ((HousesDeviceListResult) list.result).getMyDeviceList().get(0).getDeviceId());
    }

    @Test
    public void aLightsBrightnessReadsBackAsSet() {
        registerAndLogin("secret9");
        Answer added = new Answer();
        Session.getSession().userDeviceAddV4(16, "LIGHT-0001", "Desk", null, added);
        added.await();
        // Sets a property on the server's own record of the light before listing. The cast below
        // depends on the list then returning this device as a SmartLight.
        server.state.devices.get("LIGHT-0001").addProperty("class_code", "60608");
        Answer list = new Answer();
        Session.getSession().myDeviceListV4(17, 10, 0, list);
        SmartLight light = (SmartLight) ((MyDeviceListResult) list.await().result).getMyDeviceList().get(0);

        Answer set = new Answer();
        // Writes 75 and expects the same 75 back from obtainBrightness, so the server must keep
        // the last value set.
        light.controlBrightness(18, 75, set);
        assertEquals(Integer.valueOf(0), set.await().code);
        Answer read = new Answer();
        light.obtainBrightness(19, read);
        assertEquals(Integer.valueOf(75), ((ObtainBrightnessResult) read.await().result).getCurrentBightness());
    }

    @Test
    public void aLightUnderAHubReadsBackItsBrightness() {
        registerAndLogin("secret11");
        Answer added = new Answer();
        Session.getSession().userDeviceAddV4(23, "HUB-0001", "Hall hub", null, added);
        added.await();
        SmartLight light = new SmartLight(); // as the hub's sub-device list gives it: its own id and its hub's
        light.setDeviceId("LIGHT-0002");
        light.setHubDeviceId("HUB-0001");

        Answer set = new Answer();
        // This light was never listed or added; only its hub was. The command must work from the
        // device id and hub id set by hand.
        light.controlBrightness(24, 40, set);
        assertEquals(Integer.valueOf(0), set.await().code);
        Answer read = new Answer();
        light.obtainBrightness(25, read);
        assertEquals(Integer.valueOf(40), ((ObtainBrightnessResult) read.await().result).getCurrentBightness());
    }

    @Test
    public void aCloudServiceOrderIsCreatedUnpaid() {
        registerAndLogin("secret10");
        Answer added = new Answer();
        Session.getSession().addDevice(20, "CAM-0004", "Yard", null, added);
        added.await();
        // Channel 1 of the added camera; the same DeviceChannel object keys both the order
        // creation and the current-order lookup.
        DeviceChannel channel = new DeviceChannel("CAM-0004", 1);
        Answer order = new Answer();
        Session.getSession().createCloudServiceOrder(21, channel, null, new CloudService(2, "30-day recording"), 1, Country.USA, order);
        assertEquals(Integer.valueOf(0), order.await().code);

        Answer current = new Answer();
        Session.getSession().getCloudServiceCurrentOrder(22, channel, current);
        HistoryCloudOrder read = ((GetCloudServiceCurrentOrderResult) current.await().result).getCloudOrder();
        // The current order must be the very one just created, matched by the order id in the
        // creation answer's payment info, and still UNPAID.
        assertEquals(((CreateCloudServiceOrderResult) order.result).getPaymentInfo().getOrderId(), read.getOrderId());
        assertEquals(PaymentState.UNPAID, read.getPaymentState());
    }

    @Test
    public void eachDevicesCurrentOrderIsItsOwnAndADeviceWithoutOneHasNone() {
        registerAndLogin("secret12");
        // Three cameras, but only the first two get orders, on channels 1 and 2. For i = 2
        // (channel 3), orderIds[2] stays null, so the lookup must also give no order. The null
        // check maps that missing order to null for the comparison.
        String[] ids = {"VK-BARN-2210", "VK-PIER-3307", "VK-MILL-4415"};
        String[] orderIds = new String[ids.length];
        for (int i = 0; i < ids.length; i++) {
            Answer added = new Answer();
            Session.getSession().addDevice(30 + i, ids[i], "Camera", null, added);
            added.await();
        }
        for (int i = 0; i < 2; i++) {
            Answer order = new Answer();
            Session.getSession().createCloudServiceOrder(33 + i, new DeviceChannel(ids[i], i + 1), null, new CloudService(1, "7-day recording"), 1, Country.USA, order);
            orderIds[i] = ((CreateCloudServiceOrderResult) order.await().result).getPaymentInfo().getOrderId();
        }
        for (int i = 0; i < ids.length; i++) {
            Answer current = new Answer();
            Session.getSession().getCloudServiceCurrentOrder(35 + i, new DeviceChannel(ids[i], i + 1), current);
            HistoryCloudOrder read = ((GetCloudServiceCurrentOrderResult) current.await().result).getCloudOrder();
            assertEquals(orderIds[i], read == null ? null : read.getOrderId());
        }
    }

    @Test
    public void aSessionTheServerNoLongerTakesRaisesTheSessionErrorBroadcast() {
        String name = registerAndLogin("secret4");
        // Changing the password directly in the server's state invalidates the session server-side
        // without the SDK knowing.
        server.state.accounts.get(name).password = "changed elsewhere";

        Answer beat = new Answer();
        Session.getSession().sendHearbit(9, beat);
        // The heartbeat must fail with code 1001, which the SDK turns into a session-error
        // broadcast.
        assertEquals(Integer.valueOf(1001), beat.await().code);
        // Idling the main looper lets any broadcast posted from the answer be recorded before the
        // list is read.
        shadowOf(Looper.getMainLooper()).idle();
        List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        // Only the most recent broadcast is checked; earlier tests' broadcasts may still be in the
        // list.
        Intent error = sent.get(sent.size() - 1);
        assertEquals(Session.ACTION_SESSION_ERROR, error.getAction());
        assertEquals(1001, error.getIntExtra(Session.EXTRA_SESSION_ERROR_CODE, 0));
        assertEquals(SessionState.EXPIRE, Session.getSession().getSessionState());
    }

    @Test
    public void anUnreachablePortMovesTheServersToTheNextPortAndResends() throws Exception {
        registerAndLogin("secret5");
        String[] ports = ServerPorts.CMS_SERVER_PORTS_ARRAY;
        // The expected next port follows the current one in the port array, wrapping at the end.
        // For example, with three ports and the current at index 2, next is index (2 + 1) % 3 = 0.
        String next = ports[(Arrays.asList(ports).indexOf(ServerPorts.CMS_SERVER_PORT) + 1) % ports.length];
        // The request is built on the server URL from before the switch; a later assertion shows
        // its URL is rewritten to the new one.
        Request request = new Request(Session.SERVER);
        request.setHttpBody(new JsonBody(new UserHbRequest(10)));
        final Answer resent = new Answer();
        // Forwards the resent request's outcome into an Answer so the test can await it; success
        // yields code 0.
        HttpModelHandler<BaseResponse> handler = new HttpModelHandler<BaseResponse>() {
            @Override
            protected void onSuccess(BaseResponse response, Response raw) {
                resent.onSuccess(null);
            }

            @Override
            protected void onFailure(HttpException e, Response raw) {
                resent.onOtherFailure(null, e);
            }
        };

        // Feeds an UnReachable network failure, wrapping a ConnectException, straight into the
        // port-switch handler.
        Session.handlePortsUnreachException(request, null, null, handler,
                new HttpNetException(HttpNetException.NetException.UnReachable, new ConnectException()));

        // After the switch, the current port, both base URLs and the request's URL all carry the
        // next port. The request must be resent once, and that resend must succeed.
        assertEquals(next, ServerPorts.CMS_SERVER_PORT);
        assertTrue(Session.SERVER.contains(":" + next + "/"));
        assertTrue(Session.V4_DEVICE_SERVER.contains(":" + next + "/"));
        assertEquals(Session.SERVER, request.getUrl());
        assertEquals(1, request.getReSendTimes());
        assertEquals(Integer.valueOf(0), resent.await().code);
    }

    @Test
    public void theKeepAliveServiceStartsThePushClientAndItsHeartbeatAlarm() {
        registerAndLogin("secret7");
        // Signing in starts VelravikService; this pops the intent used to start it so it can be
        // run under Robolectric.
        Intent start = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(VelravikService.class.getName(), start.getComponent().getClassName());

        DanaPush.stop(); // an earlier test may have left the push client running
        VelravikService service = Robolectric.buildService(VelravikService.class, start).create().startCommand(0, 1).get();
        // Waits for the push client to start, which happens asynchronously after startCommand.
        until(DanaPush::isStart);
        AlarmManager alarms = (AlarmManager) service.getSystemService(Context.ALARM_SERVICE);
        // Starting the service must schedule a heartbeat alarm; destroying it must stop the push
        // client.
        assertNotNull(shadowOf(alarms).getNextScheduledAlarm());
        service.onDestroy();
        assertTrue(!DanaPush.isStart());
    }

    @Test
    public void aHeartbeatAlarmThatFindsNoSessionAfterTheProcessDiedIsCancelled() {
        registerAndLogin("secret8");
        Intent start = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        DanaPush.stop();
        VelravikService killed = Robolectric.buildService(VelravikService.class, start).create().startCommand(0, 1).get();
        AlarmManager alarms = (AlarmManager) killed.getSystemService(Context.ALARM_SERVICE);
        // Unwraps the scheduled alarm's PendingIntent to the intent it would fire, so the
        // heartbeat can be replayed into a fresh service.
        Intent heartbeat = shadowOf(shadowOf(alarms).peekNextScheduledAlarm().operation).getSavedIntent();

        // the process died without onDestroy; the alarm starts a new service, which finds no session
        VelravikService restarted = Robolectric.buildService(VelravikService.class, heartbeat).create().startCommand(0, 2).get();
        // The replayed heartbeat makes the new service stop itself, and after its onDestroy no
        // alarm is left scheduled.
        assertTrue(shadowOf(restarted).isStoppedBySelf());
        restarted.onDestroy();
        assertNull(shadowOf(alarms).peekNextScheduledAlarm());
        killed.onDestroy();
    }

    @Test
    public void aFailedCallIsReportedToTheLogServerWhenReportsAreOn() {
        registerAndLogin("secret6");
        // Log reporting is switched off again in finally, so later tests do not send logs even if
        // an assertion fails.
        Velravik.setReportLog(true);
        try {
            Answer unknown = new Answer();
            Session.getUserInfo(11, "nobody@example.com", unknown);
            assertEquals(Integer.valueOf(PlatformServer.ERR_NO_USER), unknown.await().code);
            // Logs reach the server asynchronously, so this polls until one is recorded; the first
            // must carry the PutLogs command.
            until(() -> !VideoPlatformRoutes.logs(server).isEmpty());
            assertEquals("PutLogs", VideoPlatformRoutes.logs(server).get(0).get("cmd").getAsString());
        } finally {
            Velravik.setReportLog(false);
        }
    }
}
