/*
 * Drives Session calls against the platform server kept in server by the base class, covering push
 * messages, the system messages a device share leaves, app version and country data, and login by
 * a mailed code. Each call takes a sequence number and an Answer, and the test blocks on await()
 * to read the returned code and result. The tests treat Session.getSession() as the session of the
 * latest login, so they switch between owner and receiver by logging in again. The names
 * registerAndLogin returns are reused as login names, with the labels passed to it as passwords.
 */
package com.velravik.video.sdk.platform.entity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.velravik.standin.MessageRoutes;
import com.velravik.standin.PlatformServer;
import com.velravik.video.comm.entity.AppType;
import com.velravik.sdk.platform.constant.v3.message.PushMsgType;
import com.velravik.video.comm.entity.PushMsg;
import com.velravik.video.sdk.platform.constant.ClientType;
import com.velravik.video.sdk.platform.constant.DeleteMessageType;
import com.velravik.video.sdk.platform.constant.HandleShareType;
import com.velravik.video.sdk.platform.constant.MsgStatus;
import com.velravik.video.sdk.platform.constant.ShareActionType;
import com.velravik.video.sdk.platform.constant.SystemMsgType;
import com.velravik.video.sdk.platform.constant.UserType;
import com.velravik.video.sdk.platform.result.AppUpdateCheckResult;
import com.velravik.video.sdk.platform.result.DeleteSystemMsgResult;
import com.velravik.video.sdk.platform.result.GetAppManualUrlResult;
import com.velravik.video.sdk.platform.result.GetClientVersionInfoResult;
import com.velravik.video.sdk.platform.result.GetCountryCodesResult;
import com.velravik.video.sdk.platform.result.GetCurrentCountryCodesResult;
import com.velravik.video.sdk.platform.result.GetDevMsgAbstractResult;
import com.velravik.video.sdk.platform.result.GetSysMsgAbstractV2Result;
import com.velravik.video.sdk.platform.result.GetSysMsgListV2Result;
import com.velravik.video.sdk.platform.result.GetSystemMsgListResult;
import com.velravik.video.sdk.platform.result.v4.GetPushListResult;

import org.junit.Test;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/** Messages, app information and login by code through Session against the stand-in platform. */
public class SessionMessageTest extends SessionTestBase {

    @Test
    public void messagesMarkedReadOrDeletedReadSoInTheirListsAndAbstracts() {
        // The friend registers first so that the owner's login, done second, is the current
        // session the next line takes.
        String friend = registerAndLogin("msg-friend");
        String ownerName = registerAndLogin("msg-owner");
        Session owner = Session.getSession();
        owner.addDevice(40, "CAM-MSG1", "Porch", null, new Answer());
        // The addDevice Answer is never awaited, so polling server.state until the device exists
        // keeps the pushes below from targeting an unknown device.
        until(() -> server.state.devices.containsKey("CAM-MSG1"));
        // push returns the id of each stored message, and the set-read calls take those ids as
        // strings.
        int first = MessageRoutes.push(server, "CAM-MSG1", 1, "Motion", "Porch motion");
        int second = MessageRoutes.push(server, "CAM-MSG1", 2, "Sound", "Porch sound");

        Answer read = new Answer();
        // Only the first push is marked read, so the abstract below counts 1 unread and names the
        // later push as the latest.
        owner.setPushMsgRead(41, String.valueOf(first), read);
        assertEquals(Integer.valueOf(0), read.await().code);
        Answer summary = new Answer();
        owner.getDevMsgAbstract(42, Arrays.asList("CAM-MSG1"), PushMsgType.ALL, summary);
        DeviceMsgAbstractInfo info = ((GetDevMsgAbstractResult) summary.await().result).getDevMsgAbstractMap().get("CAM-MSG1");
        assertEquals(1, info.getUnReadCount());
        assertEquals(String.valueOf(second), info.getLastestPushMsg().getMsgId());
        // The V4 call marks the second push, and the V4 list then shows both read, so V3 and V4
        // read marks land on the same messages.
        owner.pushSetReadV4(43, String.valueOf(second), read = new Answer());
        read.await();
        Answer list = new Answer();
        // The upper bound is in seconds, now plus 60, so both pushes made moments ago fall inside
        // the window that starts at 0.
        owner.getPushListV4(44, "CAM-MSG1", null, 0, System.currentTimeMillis() / 1000 + 60, 10, list);
        List<PushMsg> pushes = ((GetPushListResult) list.await().result).getPushMsgInfoList();
        assertEquals(2, pushes.size());
        assertTrue(pushes.get(0).isRead() && pushes.get(1).isRead());
        // An id with no stored push answers ERR_PARAM rather than 0.
        owner.setPushMsgRead(45, "999", read = new Answer());
        assertEquals(Integer.valueOf(PlatformServer.ERR_PARAM), read.await().code);

        // sharing the camera leaves the receiver a system message
        owner.shareDevice(46, "CAM-MSG1", ShareActionType.ADD_PRIVATE_SHARE, friend, read = new Answer());
        read.await();
        Session.login(47, friend, "msg-friend", AppType.ANDROID, null, read = new Answer());
        read.await();
        Session receiver = Session.getSession();
        Answer system = new Answer();
        // V1 system message pages start at 1; page 0 is turned down further below.
        receiver.getSystemMsgList(48, null, 1, 10, system);
        SystemMsg message = ((GetSystemMsgListResult) system.await().result).getSystemMsgList().get(0);
        assertEquals("CAM-MSG1", message.getDeviceId());
        assertEquals(SystemMsgType.ADD_SHARE, message.getSystemMsgType());
        assertFalse(message.isHasRead());
        receiver.setSysMsgReadV2(49, String.valueOf(message.getId()), read = new Answer());
        read.await();
        Answer sysSummary = new Answer();
        receiver.getSysMsgAbstractV2(50, 1, 10, sysSummary);
        GetSysMsgAbstractV2Result abstractV2 = (GetSysMsgAbstractV2Result) sysSummary.await().result;
        // Being read and being handled are kept apart: the unread count is 0 while the share still
        // reads UNHANDLE.
        assertEquals(0, abstractV2.getUnread_count());
        assertEquals("CAM-MSG1", abstractV2.getLastMsg().getShareMsg().getDevice_id());
        assertEquals(MsgStatus.UNHANDLE, abstractV2.getLastMsg().getMsgStatus());
        // a refused share's message reads REFUSED in both V2 calls
        String ownerId = abstractV2.getLastMsg().getShareMsg().getSender_id();
        receiver.handleUserDeviceShare(54, "CAM-MSG1", ownerId, HandleShareType.REFUSE, read = new Answer());
        assertEquals(Integer.valueOf(0), read.await().code);
        receiver.getSysMsgAbstractV2(55, 1, 10, sysSummary = new Answer());
        assertEquals(MsgStatus.REFUSED, ((GetSysMsgAbstractV2Result) sysSummary.await().result).getLastMsg().getMsgStatus());
        Answer listV2 = new Answer();
        receiver.getSysMsgListV2(56, 0, 10, listV2);
        assertEquals(MsgStatus.REFUSED, ((GetSysMsgListV2Result) listV2.await().result).getSysMsgs().get(0).getMsgStatus());
        Answer delete = new Answer();
        // CLEAR_SINGLE removes just the message whose id is given, so the total is 1 and the V2
        // list is empty afterwards.
        receiver.deleteSystemMsg(51, String.valueOf(message.getId()), DeleteMessageType.CLEAR_SINGLE, delete);
        assertEquals(1, ((DeleteSystemMsgResult) delete.await().result).getTotal());
        Answer after = new Answer();
        receiver.getSysMsgListV2(52, 0, 10, after);
        assertTrue(((GetSysMsgListV2Result) after.await().result).getSysMsgs().isEmpty());
        assertFalse(receiver.getSystemMsgList(53, null, 0, 10, null)); // page 0 is refused before sending
        Answer badLimit = new Answer();
        // A limit of 0 also makes the call return false, yet the Answer already holds a V2
        // abstract result without any await.
        assertFalse(receiver.getSysMsgAbstractV2(57, 1, 0, badLimit));
        assertTrue(badLimit.result instanceof GetSysMsgAbstractV2Result);

        // shared again, the pending message reads UNHANDLE, and once accepted AGREE in both V2 calls
        Session.login(58, ownerName, "msg-owner", AppType.ANDROID, null, read = new Answer());
        read.await();
        Session.getSession().shareDevice(59, "CAM-MSG1", ShareActionType.ADD_PRIVATE_SHARE, friend, read = new Answer());
        read.await();
        Session.login(60, friend, "msg-friend", AppType.ANDROID, null, read = new Answer());
        read.await();
        Session.getSession().getSysMsgListV2(61, 0, 10, listV2 = new Answer());
        assertEquals(MsgStatus.UNHANDLE, ((GetSysMsgListV2Result) listV2.await().result).getSysMsgs().get(0).getMsgStatus());
        // Agreeing uses the owner id read before the refusal, and afterwards both V2 views report
        // AGREE for the latest message.
        Session.getSession().handleUserDeviceShare(62, "CAM-MSG1", ownerId, HandleShareType.AGREE, read = new Answer());
        assertEquals(Integer.valueOf(0), read.await().code);
        Session.getSession().getSysMsgListV2(63, 0, 10, listV2 = new Answer());
        assertEquals(MsgStatus.AGREE, ((GetSysMsgListV2Result) listV2.await().result).getSysMsgs().get(0).getMsgStatus());
        Session.getSession().getSysMsgAbstractV2(64, 1, 10, sysSummary = new Answer());
        assertEquals(MsgStatus.AGREE, ((GetSysMsgAbstractV2Result) sysSummary.await().result).getLastMsg().getMsgStatus());
    }

    @Test
    public void anOlderAppIsOfferedTheNewestReleaseAndCountriesArePaged() {
        registerAndLogin("app-info");
        Answer phone = new Answer();
        // With a null first argument and ClientType.PHONE, the phone client is offered release
        // 1.3.0.
        Session.getClientVersionInfo(60, null, ClientType.PHONE, phone);
        assertEquals("1.3.0", ((GetClientVersionInfoResult) phone.await().result).getClientUpdateInfo().getVersion());
        Answer tv = new Answer(); // the TV client is already at its newest release
        Session.getClientVersionInfo(61, null, ClientType.TV, tv);
        // A null version means no newer release is offered.
        assertNull(((GetClientVersionInfoResult) tv.await().result).getClientUpdateInfo().getVersion());
        Answer update = new Answer();
        // The update check hands back a raw body, so the test only looks for the version as a
        // quoted JSON string inside it.
        Session.appUpdateCheck(62, null, ClientType.PHONE, 0, update);
        assertTrue(((AppUpdateCheckResult) update.await().result).getUpdateBody().contains("\"1.3.0\""));

        Answer manual = new Answer();
        Session.getSession().getAppManualUrl(63, AppType.ANDROID, "de", manual);
        // The manual link is served by the platform server itself, under its own base URL.
        assertTrue(((GetAppManualUrlResult) manual.await().result).getUrl().startsWith(server.url() + "/manual/"));
        Answer countries = new Answer();
        // Page 2 with size 5 returns a full page of five entries, with CA as its second.
        Session.getCountryCodes(64, 2, 5, countries);
        List<CountryCode> page = ((GetCountryCodesResult) countries.await().result).getCountryCodes();
        assertEquals(5, page.size());
        assertEquals("CA", page.get(1).getCountryCode());
        Answer current = new Answer();
        Session.getCurrentCountryCodes(65, current);
        String country = ((GetCurrentCountryCodesResult) current.await().result).getCountryCode().getCountryCode();
        // The expected value is the default locale's country, so the answer must follow the locale
        // rather than a fixed country.
        assertEquals(Locale.getDefault().getCountry(), country);
    }

    @Test
    public void theLoginCodeMailedIsTakenOnce() {
        String name = registerAndLogin("by-code");
        Answer sent = new Answer();
        // Requesting a code for the email account must answer 0, which gives the server a login
        // code to check against.
        Session.requestVerifyCodeForLoginRequest(70, name, UserType.EMAIL, sent);
        assertEquals(Integer.valueOf(0), sent.await().code);
        Answer wrong = new Answer();
        // A wrong code answers ERR_CODE, and as the next check shows, it does not use up the real
        // one.
        Session.checkVerificationCodeForLogin(71, name, "not-the-code", wrong);
        assertEquals(Integer.valueOf(PlatformServer.ERR_CODE), wrong.await().code);
        // The code is read from the server's state, where lastCode looks it up by user name and
        // purpose, here login.
        String code = server.state.lastCode(name, "login");
        Answer right = new Answer();
        Session.checkVerificationCodeForLogin(72, name, code, right);
        assertEquals(Integer.valueOf(0), right.await().code);
        Answer again = new Answer();
        // Presenting the same code a second time answers ERR_CODE, so a code is good for one login
        // only.
        Session.checkVerificationCodeForLogin(73, name, code, again);
        assertEquals(Integer.valueOf(PlatformServer.ERR_CODE), again.await().code);
    }
}
