/*
 * Tests firmware delivery from phone to device on PlatformTestBase's server, and that
 * FirmUpgradeDao keeps firmware rows per account. The first test stores a firmware blob in the
 * server's object store and runs DownloadRunnable and then UpgradeRunnable on the test thread. It
 * then waits for DeviceManager to record the installed version. The second test saves status rows
 * for two accounts on one device and checks that one account's update leaves the other account's
 * row alone.
 */
package com.velravik.firmupgrade;

import android.content.Context;

import com.velravik.firmupgrade.dao.FirmUpgradeDao;
import com.velravik.firmupgrade.entity.DevFirmwaveInfo;
import com.velravik.firmupgrade.entity.FirmwaveInfo;
import com.velravik.firmupgrade.upgrader.Phone2Dev.runnable.DownloadRunnable;
import com.velravik.firmupgrade.upgrader.Phone2Dev.runnable.UpgradeRunnable;
import com.velravik.sdk.PlatformTestBase;
import com.velravik.sdk.device.DeviceManager;
import com.velravik.video.sdk.utils.MD5Util;
import com.velravik.standin.SdkRoutes;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.nio.charset.Charset;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class PhoneToDeviceUpgradeTest extends PlatformTestBase {

    @Test
    public void firmwareIsDownloadedThenSentAndConfirmedOnceWhole() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // 300 KB of the character 'f'; ISO-8859-1 maps each of these chars to one byte, so the
        // stored bytes and the string hashed for the checksum have the same content.
        char[] text = new char[300 * 1024];
        Arrays.fill(text, 'f');
        byte[] firmware = new String(text).getBytes(Charset.forName("ISO-8859-1"));
        // The blob is put into the server's objects map under the bucket and path, and the URL is
        // built to point at that same key.
        server.state.objects.put(SdkRoutes.BUCKET + "/fw/cam-9.bin", firmware);
        String url = server.url() + "/" + SdkRoutes.BUCKET + "/fw/cam-9.bin";
        String md5 = MD5Util.MD5Hash(new String(text));

        // Status 1 is written before the download, and the download must leave status 2.
        FirmUpgradeDao.updateDevUpgradeStatus(context, "cam-9", 1, System.currentTimeMillis());
        // run is called directly, so the download has finished by the next line.
        new DownloadRunnable(context, "cam-9", url, md5, "cam-9.bin").run();
        assertEquals(2, FirmUpgradeDao.getDevUpgradeStatus(context, "cam-9"));

        // The upgrade completes asynchronously; the loop waits at most about 3 seconds, 300 rounds
        // of 10 ms, for the device to report an installed version.
        new UpgradeRunnable(context, "cam-9", "2.0", md5, url).run();
        for (int i = 0; i < 300 && !DeviceManager.INSTALLED.containsKey("cam-9"); i++) {
            Thread.sleep(10);
        }
        assertEquals("2.0", DeviceManager.INSTALLED.get("cam-9"));
        // After the upgrade the status must still read 2.
        assertEquals(2, FirmUpgradeDao.getDevUpgradeStatus(context, "cam-9"));
    }

    @Test
    public void oneAccountsStatusUpdateLeavesAnotherAccountsRow() {
        Context context = RuntimeEnvironment.getApplication();
        FirmUpgradeDao.saveDevFirmwaveInfo(context, "anna", status("cam-5", true), false);
        FirmUpgradeDao.saveDevFirmwaveInfo(context, "ben", status("cam-5", true), false);
        // A second save for the same account and device must replace that row rather than add one,
        // while the other account's row keeps its needs-upgrade flag.
        FirmUpgradeDao.saveDevFirmwaveInfo(context, "ben", status("cam-5", false), false);

        // Type 1 matches the fwType that status sets.
        DevFirmwaveInfo anna = FirmUpgradeDao.queryDevFirmwaveInfoByType(context, "anna", "cam-5", 1);
        assertTrue(anna != null && anna.isNeedUpgrade());
        assertEquals(1, FirmUpgradeDao.queryDevFirmwaveInfos(context, "ben", "cam-5").size());
    }

    /**
     * Builds a status for firmware type 1 at version 1.0 with the given upgrade flag.
     */
    private static DevFirmwaveInfo status(String deviceId, boolean needUpgrade) {
        FirmwaveInfo current = new FirmwaveInfo();
        current.setRomVersion("1.0");
        current.setFwType(1);
        DevFirmwaveInfo info = new DevFirmwaveInfo();
        info.setDeviceId(deviceId);
        info.setCurrentFirmwaveInfo(current);
        info.setNeedUpgrade(needUpgrade);
        return info;
    }
}
