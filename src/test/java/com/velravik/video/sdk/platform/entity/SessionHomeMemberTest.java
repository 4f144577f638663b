/*
 * Tests the v4 home API against the platform server used by these tests, with the signed-in
 * account switched by login between a home's owner and a guest. One test follows an invitation the
 * guest accepts and later leaves, another follows an application the owner approves and then
 * removes, and the last edits the server's device record directly to check the product type a home
 * listing reports. Unlike the family test's helper, call returns the whole awaited Answer, so
 * steps can read both the code and the result. Homes are created by homeWithDevice, which can also
 * place a device in "area-0".
 */
package com.velravik.video.sdk.platform.entity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.velravik.standin.PlatformServer;
import com.velravik.video.comm.entity.AppType;
import com.velravik.video.sdk.platform.constant.v4.ApplycationAction;
import com.velravik.video.sdk.platform.constant.v4.InvitationAction;
import com.velravik.video.sdk.platform.constant.v4.JoinType;
import com.velravik.video.sdk.platform.constant.v4.MemberConfirmType;
import com.velravik.video.sdk.platform.constant.v4.MemberStatus;
import com.velravik.video.sdk.platform.constant.v4.ProductType;
import com.velravik.video.sdk.platform.entity.v4.Device;
import com.velravik.video.sdk.platform.entity.v4.HomeInfo;
import com.velravik.video.sdk.platform.entity.v4.HomeMember;
import com.velravik.video.sdk.platform.entity.v4.Point;
import com.velravik.video.sdk.platform.result.v4.CreateHomeAreaResult;
import com.velravik.video.sdk.platform.result.v4.CreateHomeResult;
import com.velravik.video.sdk.platform.result.v4.HousesDeviceListResult;
import com.velravik.video.sdk.platform.result.v4.ListHomeAreaResult;
import com.velravik.video.sdk.platform.result.v4.ListHomeMemberResult;
import com.velravik.video.sdk.platform.result.v4.ListHomeResult;
import com.velravik.video.sdk.platform.result.v4.MyUnionHomeDeviceListResult;
import com.velravik.video.sdk.platform.result.v4.SearchHomeResult;

import org.junit.Test;

import java.util.Collections;
import java.util.List;

public class SessionHomeMemberTest extends SessionTestBase {

    @Test
    public void anInvitedMemberSeesTheHomeAndItsDevicesWithTheOwnersEdits() {
        // The guest registers first and its user id is read while it is still signed in, because
        // later calls run as the owner.
        String guest = registerAndLogin("guest1");
        String guestId = Session.getSession().getUserId();
        registerAndLogin("owner1");
        // The device is first added to the owner's account, then placed in a new home.
        assertEquals(0, call(a -> Session.getSession().userDeviceAddV4(1, "CAM-0101", "Porch", null, a)).code.intValue());
        String home = homeWithDevice("CAM-0101");
        // The guid of the new area is kept for the rename and for moving the device into it.
        String area = ((CreateHomeAreaResult) call(a -> Session.getSession().createHomeAreaV4(4, home, "Hall", a)).result).getAreaGuid();

        // Invitations address the guest by user id, not by account name.
        assertEquals(0, call(a -> Session.getSession().inviteHomeMemberV4(5, home, guestId, a)).code.intValue());
        assertEquals(0, call(a -> Session.getSession().setMemRemarkV4(6, home, guestId, "Grandma", a)).code.intValue());
        assertEquals(0, call(a -> Session.getSession().setHomeAreaV4(7, home, area, "Lounge", a)).code.intValue());
        assertEquals(0, call(a -> Session.getSession().setHomeDeviceV4(8, home, "CAM-0101", area, a)).code.intValue());
        // An area id the home does not have is refused with ERR_PARAM, whereas "area-0" is
        // accepted by addHomeDeviceV4.
        assertEquals(PlatformServer.ERR_PARAM, call(a -> Session.getSession().setHomeDeviceV4(9, home, "CAM-0101", "area-x", a)).code.intValue());
        // An empty remark is refused synchronously with false, so the remark stays "Grandma".
        assertFalse(Session.getSession().setMemRemarkV4(10, home, guestId, "", new Answer()));
        // Index 1 is the guest; the other test shows one member left after the guest is removed,
        // so the owner also counts as a member.
        HomeMember invited = members(home).get(1);
        assertEquals(guestId, invited.getUserGuid());
        assertEquals(JoinType.CREATER_INVITE_TO_JOIN_FAMILY, invited.getJoinType());
        assertEquals(MemberConfirmType.DIS_CONFIRMED, invited.getMemberConfirmType());
        assertEquals("Grandma", invited.getRemark());
        // The area list reports the renamed area, proving setHomeAreaV4 replaced "Hall".
        assertEquals("Lounge", ((ListHomeAreaResult) call(a -> Session.getSession().listHomeAreaV4(11, home, a)).result)
                .getHomeAreaList().get(0).getAreaName());
        assertEquals(0, call(a -> Session.getSession().userDeviceAddV4(1, "CAM-0102", "Yard", null, a)).code.intValue());
        // A second device is placed in "area-0", so filtering by the renamed area must leave it
        // out.
        assertEquals(0, call(a -> Session.getSession().addHomeDeviceV4(3, home, "CAM-0102", "area-0", a)).code.intValue());
        List<Device> inArea = ((HousesDeviceListResult) call(a -> Session.getSession().myHomeDeviceListV4(12, home, area, 10, 1, a)).result).getMyDeviceList();
        // Only CAM-0101, moved into the area above, matches the area filter, and it carries both
        // the area and the home id.
        assertEquals(1, inArea.size());
        assertEquals(area, inArea.get(0).getAreaId());
        assertEquals(home, inArea.get(0).getHouseId());

        login(guest, "guest1");
        // Before acting on the invitation the guest's view of the home is still pending.
        assertEquals(MemberStatus.WAIT_FOR_INVITEE_CONFIRM, homes().get(0).getMemberStatus());
        assertEquals(0, call(a -> Session.getSession().handleHomeInvitationV4(13, home, InvitationAction.JOIN, a)).code.intValue());
        // Joining updates both the guest's own status and the confirm type the member list shows.
        assertEquals(MemberStatus.HAS_ADDED_THIS_FAMILY, homes().get(0).getMemberStatus());
        assertEquals(MemberConfirmType.HAS_CONFIRMED, members(home).get(1).getMemberConfirmType());
        // With null for the home, the guest's combined list includes the owner's camera in the
        // area it was moved to.
        MyUnionHomeDeviceListResult union = (MyUnionHomeDeviceListResult) call(a -> Session.getSession().myUnionHomeDeviceListV4(14, null, 10, 1, a)).result;
        assertEquals("CAM-0101", union.getMyUnionHomeDeviceList().get(0).getDeviceId());
        assertEquals(area, union.getMyUnionHomeDeviceList().get(0).getAreaId());
        assertEquals(0, call(a -> Session.getSession().quiteHomeV4(15, home, a)).code.intValue());
        // After leaving, the guest no longer has any home in its list.
        assertTrue(homes().isEmpty());
    }

    @Test
    public void aUserWhoFindsAHomeAppliesAndTheOwnerDecides() {
        String owner = registerAndLogin("owner2");
        // No device is placed, so this home starts with only its owner.
        String home = homeWithDevice(null);
        registerAndLogin("guest2");
        String guestId = Session.getSession().getUserId();
        // Searching by the home's guid finds it for an account that is not yet a member.
        List<HomeInfo> found = ((SearchHomeResult) call(a -> Session.getSession().searchHomeV4(20, home, a)).result).getHomeInfoList();
        assertEquals(home, found.get(0).getHomeGuid());
        assertEquals(0, call(a -> Session.getSession().applyHomeMemberV4(21, home, a)).code.intValue());
        // Applying leaves the guest waiting for the owner, not yet a member.
        assertEquals(MemberStatus.WAIT_FOR_CREATER_AGREE, homes().get(0).getMemberStatus());
        // The guest cannot approve its own application; only the owner's identical call below
        // succeeds.
        assertEquals(PlatformServer.ERR_PARAM, call(a -> Session.getSession().handleHomeApplycationV4(22, home, guestId, ApplycationAction.JOIN, a)).code.intValue());

        login(owner, "owner2");
        // The owner sees the guest as having joined by application rather than by invitation.
        assertEquals(JoinType.USER_APPLY_TO_JOIN_FAMILY, members(home).get(1).getJoinType());
        assertEquals(0, call(a -> Session.getSession().handleHomeApplycationV4(23, home, guestId, ApplycationAction.JOIN, a)).code.intValue());
        assertEquals(MemberConfirmType.HAS_CONFIRMED, members(home).get(1).getMemberConfirmType());
        assertEquals(0, call(a -> Session.getSession().delHomeMemberV4(24, home, guestId, a)).code.intValue());
        // Removing the guest leaves only the owner in the member list.
        assertEquals(1, members(home).size());
    }

    @Test
    public void anAirQualityStationInAHomeIsListedWithTheSylphsProductType() {
        registerAndLogin("owner3");
        assertEquals(0, call(a -> Session.getSession().userDeviceAddV4(1, "AIR-0101", "Study", null, a)).code.intValue());
        // Edits the server's own device record, setting class_code to the air-quality detector's
        // type before the device is placed in a home.
        server.state.devices.get("AIR-0101").addProperty("class_code", ProductType.AIR_QUALITY_DETECTOR.getType());
        String home = homeWithDevice("AIR-0101");
        // With null for the area the home's listing still returns the station placed in "area-0".
        Device station = ((HousesDeviceListResult) call(a -> Session.getSession().myHomeDeviceListV4(12, home, null, 10, 1, a)).result).getMyDeviceList().get(0);
        // List.equals with a singleton list means SYLPH must be the one and only product type
        // reported.
        assertEquals(Collections.singletonList(ProductType.SYLPH), station.getProductTypes());
    }

    private interface Sends {
        void send(Answer answer);
    }

    /**
     * Hands the lambda a fresh Answer and returns it once awaited, so callers can check the code
     * and cast the result.
     */
    private static Answer call(Sends sends) {
        Answer answer = new Answer();
        sends.send(answer);
        return answer.await();
    }

    private static void login(String name, String password) {
        assertEquals(0, call(a -> Session.login(30, name, password, AppType.ANDROID, null, a)).code.intValue());
    }

    /** A new home of the signed-in account, holding the device when one is named. */
    private static String homeWithDevice(String deviceId) {
        String home = ((CreateHomeResult) call(a -> Session.getSession().createHomeV4(2, "Home", new Point("121.5", "31.2"), a)).result).getHomeGuid();
        // With a null id the home is created empty and no device request is sent.
        if (deviceId != null) {
            assertEquals(0, call(a -> Session.getSession().addHomeDeviceV4(3, home, deviceId, "area-0", a)).code.intValue());
        }
        return home;
    }

    private static List<HomeMember> members(String home) {
        return ((ListHomeMemberResult) call(a -> Session.getSession().listHomeMemberV4(31, home, a)).result).getHomeMemberList();
    }

    private static List<HomeInfo> homes() {
        return ((ListHomeResult) call(a -> Session.getSession().listHomeV4(32, a)).result).getHomeInfoList();
    }
}
