/*
 * Checks the device-service, cloud-storage, ROM and sharing calls of Session against the platform
 * server in server. Each test registers and logs in a user, adds a device through the addDevice
 * helper, makes Session calls and reads their effect back through later calls. Every step awaits
 * its Answer for the code and result. Some tests seed server.state directly, with cloud records or
 * ROM versions, before asking Session for them.
 */
package com.velravik.video.sdk.platform.entity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.velravik.video.comm.entity.AppType;
import com.velravik.video.sdk.cloud.storage.constant.Country;
import com.velravik.video.sdk.platform.constant.Currency;
import com.velravik.video.sdk.platform.constant.DeviceServiceState;
import com.velravik.video.sdk.platform.constant.DeviceServiceType;
import com.velravik.video.sdk.platform.constant.GetType;
import com.velravik.video.sdk.platform.constant.HandleShareType;
import com.velravik.video.sdk.platform.constant.RecordTotalDays;
import com.velravik.video.sdk.platform.constant.ShareActionType;
import com.velravik.video.sdk.platform.constant.v4.RomStatus;
import com.velravik.video.sdk.platform.result.CheckDeviceRomVersionResult;
import com.velravik.video.sdk.platform.result.GetCloudRecordListResult;
import com.velravik.video.sdk.platform.result.CreateCloudServiceOrderResult;
import com.velravik.video.sdk.platform.result.GetCloudServiceConversionPriceResult;
import com.velravik.video.sdk.platform.result.GetCloudServiceCurrentOrderResult;
import com.velravik.video.sdk.platform.result.GetCloudServicePriceResult;
import com.velravik.video.sdk.platform.result.GetCloudServiceRenewPriceResult;
import com.velravik.video.sdk.platform.result.GetCloudServiceUpdatePriceResult;
import com.velravik.video.sdk.platform.result.GetCloudStoragePlanResult;
import com.velravik.video.sdk.platform.result.GetDeviceListResult;
import com.velravik.video.sdk.platform.result.GetDeviceServicesListResult;
import com.velravik.video.sdk.platform.result.GetUnHandleSharesResult;
import com.velravik.video.sdk.platform.result.v4.DeviceRomCheckResult;
import com.velravik.video.sdk.platform.result.v4.RomUpdateResult;

import org.junit.Test;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Cloud services, record plans and the other device calls of Session against the stand-in platform. */
public class SessionServiceTest extends SessionTestBase {

    /**
     * Adds a device to the current session's account and fails the test unless the platform
     * answers 0, so later calls never run against a missing device.
     */
    private static void addDevice(int seq, String deviceId) {
        Answer added = new Answer();
        Session.getSession().addDevice(seq, deviceId, "Camera", null, added);
        assertEquals(Integer.valueOf(0), added.await().code);
    }

    @Test
    public void servicesAndRecordPlanReadBackAndADeletedCloudServiceIsNoLongerCurrent() {
        registerAndLogin("svc1");
        addDevice(1, "VK-SVC-0101");
        Answer apply = new Answer();
        // Opening cloud storage must be read back as the first entry of the device's service list.
        Session.getSession().setDeviceService(2, "VK-SVC-0101", DeviceServiceType.CLOUD_STORAGE, DeviceServiceState.OPEN, apply);
        assertEquals(Integer.valueOf(0), apply.await().code);
        Answer services = new Answer();
        Session.getSession().getDeviceServicesList(3, "VK-SVC-0101", services);
        DeviceService service = ((GetDeviceServicesListResult) services.await().result).getDeviceServiceList().get(0);
        assertEquals(DeviceServiceType.CLOUD_STORAGE, service.getServiceType());
        assertEquals(DeviceServiceState.OPEN, service.getServiceState());

        Answer set = new Answer();
        // The 30-day plan set here must be what getCloudStoragePlan reports for the same device.
        Session.getSession().setCloudStoragePlan(4, "VK-SVC-0101", RecordTotalDays.DAYS_30, set);
        assertEquals(Integer.valueOf(0), set.await().code);
        Answer plan = new Answer();
        Session.getSession().getCloudStoragePlan(5, "VK-SVC-0101", plan);
        assertEquals(RecordTotalDays.DAYS_30, ((GetCloudStoragePlanResult) plan.await().result).getRecordTotalDays());

        // Channel 1 of the device is the target of both the order and the current-order query, so
        // one DeviceChannel serves both.
        DeviceChannel channel = new DeviceChannel("VK-SVC-0101", 1);
        Answer order = new Answer();
        Session.getSession().createCloudServiceOrder(6, channel, null, new CloudService(1, "7-day recording"), 1, Country.USA, order);
        assertEquals(Integer.valueOf(0), order.await().code);
        // A third argument of 0 makes deleteCloudService return false at once, so its Answer is
        // thrown away, while 1 on the next call goes through.
        assertFalse(Session.getSession().deleteCloudService(7, "VK-SVC-0101", 0, new Answer()));
        Answer delete = new Answer();
        Session.getSession().deleteCloudService(8, "VK-SVC-0101", 1, delete);
        assertEquals(Integer.valueOf(0), delete.await().code);
        Answer current = new Answer();
        Session.getSession().getCloudServiceCurrentOrder(9, channel, current);
        // Once the service is deleted, the current order comes back null rather than the order
        // placed above.
        assertNull(((GetCloudServiceCurrentOrderResult) current.await().result).getCloudOrder());

        Answer foreign = new Answer();
        Session.getSession().getDeviceServicesList(10, "VK-NOT-MINE", foreign);
        // A device the user never added answers code 100010 instead of a service list.
        assertEquals(Integer.valueOf(100010), foreign.await().code);
    }

    @Test
    public void pricesComeFromThePlansAndTheOrder() {
        registerAndLogin("svc2");
        addDevice(20, "VK-SVC-0202");
        Answer price = new Answer();
        // Three units of plan 2 cost 20.97, which is 3 × 6.99.
        Session.getSession().getCloudServicePrice(21, new CloudService(2, "30-day recording"), 3, Country.USA, price);
        assertEquals(new BigDecimal("20.97"), ((GetCloudServicePriceResult) price.await().result).getPrice().getMoney());

        Answer order = new Answer();
        // Two units of plan 1 are ordered, and the held order read back next is the basis for the
        // renewal and upgrade prices.
        Session.getSession().createCloudServiceOrder(22, new DeviceChannel("VK-SVC-0202", 1), null, new CloudService(1, "7-day recording"), 2, Country.USA, order);
        assertEquals(Integer.valueOf(0), order.await().code);
        Answer current = new Answer();
        Session.getSession().getCloudServiceCurrentOrder(23, new DeviceChannel("VK-SVC-0202", 1), current);
        HistoryCloudOrder held = ((GetCloudServiceCurrentOrderResult) current.await().result).getCloudOrder();

        Answer renew = new Answer();
        Session.getSession().getCloudServiceRenewPrice(24, held, 4, Country.USA, renew);
        // Renewing the held order for 4 units costs 11.96, which is 4 × 2.99.
        assertEquals(new BigDecimal("11.96"), ((GetCloudServiceRenewPriceResult) renew.await().result).getPrice().getMoney());
        Answer upgrade = new Answer();
        Session.getSession().getCloudServiceUpdatePrice(25, held, new CloudService(2, "30-day recording"), Country.USA, upgrade);
        Price upgradePrice = ((GetCloudServiceUpdatePriceResult) upgrade.await().result).getPrice();
        // Upgrading the held order to plan 2 costs 8.0, and that Price is the input to the
        // conversion.
        assertEquals(new BigDecimal("8.0"), upgradePrice.getMoney());
        Answer swap = new Answer();
        Session.getSession().getCloudServiceConversionPrice(26, upgradePrice, Currency.RMB, swap);
        Price swapped = ((GetCloudServiceConversionPriceResult) swap.await().result).getPrice();
        assertEquals(Currency.RMB, swapped.getCurrency());
        // In RMB the 8.0 becomes 56.8, which is 8.0 × 7.1.
        assertEquals(new BigDecimal("56.8"), swapped.getMoney());
    }

    @Test
    public void aChannelsCloudRecordsLeaveOutTheOtherChannels() {
        registerAndLogin("svc5");
        addDevice(50, "VK-SVC-0505");
        // A fixed epoch second serves as the day. Each record starts channel × 60 seconds after
        // it, so channel 1 starts at day + 60 and channel 2 at day + 120, and each lasts 30
        // seconds.
        long day = 1_700_000_000L;
        List<JsonObject> records = new ArrayList<>();
        for (int channel = 1; channel <= 2; channel++) {
            JsonObject record = new JsonObject();
            record.addProperty("device_id", "VK-SVC-0505");
            record.addProperty("chan_no", channel);
            record.addProperty("start_time", day + channel * 60);
            record.addProperty("time_len", 30);
            records.add(record);
        }
        // The records go straight into the server's state under the device id, so the list call
        // below has exactly these two to choose from.
        server.state.cloudRecords.put("VK-SVC-0505", records);
        Answer list = new Answer();
        // Asking for channel 1 returns only its record; the channel-2 record of the same device
        // and day is left out.
        Session.getSession().getCloudRecordList(51, "VK-SVC-0505", 1, day, 1, 10, list);
        List<CloudRecord> got = ((GetCloudRecordListResult) list.await().result).getCloudRecordList();
        assertEquals(1, got.size());
        assertEquals(1, got.get(0).getChannel());
    }

    @Test
    public void aRomUpdateReadsBackAsUpdatingAndAHandledShareLeavesTheUnhandledOnes() {
        // The invitee registers first, and the owner's later login stays current, so the device
        // added below belongs to the owner.
        String invitee = registerAndLogin("svc3");
        String owner = registerAndLogin("svc4");
        addDevice(40, "VK-SVC-0303");
        // The server's device record is given a current ROM of 2.0 and a newer one of 2.1, so the
        // check has an update to report.
        server.state.devices.get("VK-SVC-0303").addProperty("rom_cur_ver", "2.0");
        server.state.devices.get("VK-SVC-0303").addProperty("rom_new_ver", "2.1");
        List<String> ids = Collections.singletonList("VK-SVC-0303");
        Answer check = new Answer();
        Session.getSession().checkDeviceRomVersion(41, ids, 1, 10, check);
        RomCheckInfo rom = ((CheckDeviceRomVersionResult) check.await().result).getRomCheckInfoList().get(0);
        assertTrue(rom.isHasUpdate());
        assertEquals("2.1", rom.getNewestRomVersion());
        Answer update = new Answer();
        // The update to 2.1 reports success, after which the V4 check reports the device as
        // UPDATING.
        Session.getSession().romUpdateV4(42, "VK-SVC-0303", false, null, true, "2.1", update);
        assertTrue(((RomUpdateResult) update.await().result).getRomUpdate().isRomUpdateSuccess());
        Answer checkV4 = new Answer();
        Session.getSession().deviceRomCheckV4(43, ids, checkV4);
        assertEquals(RomStatus.UPDATING, ((DeviceRomCheckResult) checkV4.await().result).getDeviceRomInfoList().get(0).getRomStatus());

        Answer share = new Answer();
        Session.getSession().shareDevice(44, "VK-SVC-0303", ShareActionType.ADD_PRIVATE_SHARE, invitee, share);
        assertEquals(Integer.valueOf(0), share.await().code);
        // The owner id must be read before the invitee logs in, because Session.getSession()
        // returns the invitee's session after that.
        String ownerId = Session.getSession().getUserId();
        Answer login = new Answer();
        Session.login(45, invitee, "svc3", AppType.ANDROID, null, login);
        assertEquals(Integer.valueOf(0), login.await().code);
        Answer unhandled = new Answer();
        Session.getSession().getUnHandleShares(46, 1, 10, unhandled);
        // The pending share names the owner as registered.
        assertEquals(owner, ((GetUnHandleSharesResult) unhandled.await().result).getResponses().get(0).getOwner_name());
        Answer accept = new Answer();
        // Agreeing clears the share from the unhandled list and puts the device into the invitee's
        // SHARE_WITH_ME list.
        Session.getSession().handleUserDeviceShare(47, "VK-SVC-0303", ownerId, HandleShareType.AGREE, accept);
        assertEquals(Integer.valueOf(0), accept.await().code);
        Answer after = new Answer();
        Session.getSession().getUnHandleShares(48, 1, 10, after);
        assertTrue(((GetUnHandleSharesResult) after.await().result).getResponses().isEmpty());
        Answer shared = new Answer();
        Session.getSession().getDeviceList(49, GetType.SHARE_WITH_ME, 1, 10, shared);
        assertEquals("VK-SVC-0303", ((GetDeviceListResult) shared.await().result).getDeviceList().get(0).getDeviceId());
    }
}
