/*
 * Walks one family through its life against the platform server the tests run against, switching
 * the signed-in account between an owner and a member with login. The owner creates, renames and
 * invites; the member sees the offer, confirms and sees the owner's device; then the owner edits
 * the member and deletes the family. Each helper wraps a single request in a fresh Answer and
 * awaits it, so every step runs only after the previous answer is in.
 */
package com.velravik.video.sdk.platform.entity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.velravik.standin.PlatformServer;
import com.velravik.video.comm.entity.AppType;
import com.velravik.video.sdk.platform.constant.ConfirmAction;
import com.velravik.video.sdk.platform.constant.FamilyConfirmType;
import com.velravik.video.sdk.platform.constant.FamilyMemberSource;
import com.velravik.video.sdk.platform.constant.FamilyMemberStatus;
import com.velravik.video.sdk.platform.result.GetFamilyDeviceListResult;
import com.velravik.video.sdk.platform.result.GetFamilyInfoResult;
import com.velravik.video.sdk.platform.result.GetFamilyMemberListResult;
import com.velravik.video.sdk.platform.result.SearchFamilyResult;

import org.junit.Test;

import java.util.List;

/** Families through the video SDK's Session against the stand-in platform: two accounts, an owner and a member. */
public class SessionFamilyTest extends SessionTestBase {

    @Test
    public void aFamilyIsCreatedRenamedSharedWithAConfirmedMemberAndDeleted() {
        // The member is registered first so that the owner, registered second, is the account
        // signed in for the steps that follow.
        String member = registerAndLogin("family-member");
        String owner = registerAndLogin("family-owner");
        assertEquals(Integer.valueOf(0), call(a -> Session.getSession().addDevice(40, "CAM-FAM-1", "Porch", null, a)));
        Answer empty = new Answer();
        // An empty name is refused with false, and code -1 is already set on the answer without
        // any await, so the failure is delivered before createFamily returns.
        assertFalse(Session.getSession().createFamily(41, "", empty));
        assertEquals(Integer.valueOf(-1), empty.code);
        assertEquals(Integer.valueOf(0), call(a -> Session.getSession().createFamily(42, "Smiths", a)));
        // The owner holds exactly this one family, so index 0 is it.
        int id = families(43).get(0).getFamilyId();
        assertEquals(Integer.valueOf(0), call(a -> Session.getSession().editFamilyName(44, id, "Smith family", a)));
        assertEquals(Integer.valueOf(0), call(a -> Session.getSession().addFamilyMember(45, id, null, member, null, "Gran", a)));
        FamilyMemberInfo invited = members(46).get(0);
        assertEquals(member, invited.getUserAccount());
        assertEquals("Gran", invited.getRemark());
        assertEquals(FamilyMemberSource.CREATER_INVITE, invited.getMemberSource());
        // An invited member stays unconfirmed until the member acts on the invitation.
        assertFalse(invited.isConfirmed());

        // The password is the same string that was given to registerAndLogin for this account.
        login(member, "family-member");
        FamilyInfo offered = families(47).get(0);
        assertEquals("Smith family", offered.getFamilyName());
        assertEquals(FamilyConfirmType.CREATER_CONFIRM, offered.getConfirmType());
        Answer found = new Answer();
        Session.getSession().searchFamily(48, id, found);
        assertEquals(owner, ((SearchFamilyResult) found.await().result).getFamilyInfoList().get(0).getCreateUserAccount());
        assertEquals(Integer.valueOf(0), call(a -> Session.getSession().confirmFamilyMember(49, id, member, ConfirmAction.ADD, a)));
        // Confirming as the member changes the family's confirm type from CREATER_CONFIRM to
        // MEMBER_CONFIRM.
        assertEquals(FamilyConfirmType.MEMBER_CONFIRM, families(50).get(0).getConfirmType());
        Answer devices = new Answer();
        Session.getSession().getFamilyDeviceList(51, 0, 1, 10, devices);
        List<Device> shared = ((GetFamilyDeviceListResult) devices.await().result).getDeviceList();
        assertEquals("CAM-FAM-1", shared.get(0).getDeviceId());
        // The owner's device shows up in the member's family device list with the owner's account.
        assertEquals(owner, shared.get(0).getOwnerAccount());

        login(owner, "family-owner");
        // The user id comes from the member snapshot taken before the account switches, and it
        // still addresses the same member.
        String uid = invited.getUserId();
        assertEquals(Integer.valueOf(0), call(a -> Session.getSession().setMemberRemark(52, id, uid, "Mum", a)));
        assertEquals(Integer.valueOf(0), call(a -> Session.getSession().setMemberStatus(53, id, FamilyMemberStatus.FORBIDDEN, uid, a)));
        FamilyMemberInfo confirmed = members(54).get(0);
        assertTrue(confirmed.isConfirmed());
        assertEquals("Mum", confirmed.getRemark());
        assertEquals(FamilyMemberStatus.FORBIDDEN, confirmed.getFamilyMemberStatus());
        // The same call with 0 where members() passes 1 is refused synchronously with false.
        assertFalse(Session.getSession().getFamilyMemberList(55, 0, 0, 10, new Answer()));
        assertEquals(Integer.valueOf(0), call(a -> Session.getSession().deleteFamily(56, id, a)));
        assertTrue(families(57).isEmpty());
        // Once the family is deleted, its id is answered with the server's ERR_PARAM.
        assertEquals(Integer.valueOf(PlatformServer.ERR_PARAM), call(a -> Session.getSession().editFamilyName(58, id, "Gone", a)));
    }

    private interface Sends {
        void send(Answer answer);
    }

    /**
     * Hands the lambda a fresh Answer, waits for its callback and returns only the code; the
     * lambda must send exactly one request on that Answer.
     */
    private static Integer call(Sends sends) {
        Answer answer = new Answer();
        sends.send(answer);
        return answer.await().code;
    }

    private static void login(String name, String password) {
        Answer login = new Answer();
        Session.login(60, name, password, AppType.ANDROID, null, login);
        assertEquals(Integer.valueOf(0), login.await().code);
    }

    private static List<FamilyInfo> families(int requestId) {
        Answer list = new Answer();
        Session.getSession().getFamilyInfoList(requestId, list);
        return ((GetFamilyInfoResult) list.await().result).getFamilyInfos();
    }

    private static List<FamilyMemberInfo> members(int requestId) {
        Answer list = new Answer();
        Session.getSession().getFamilyMemberList(requestId, 0, 1, 10, list);
        return ((GetFamilyMemberListResult) list.await().result).getFamilyMemberList();
    }
}
