/*
 * Exercises the platform SDK's CloudService and VelravikCloudToken against PlatformServer. It
 * lists a device's cloud records for one day and resolves play info to an offset inside a stored
 * record object. It also fetches the user cloud token and checks that a cached cloud token always
 * follows whoever is logged in. Records are put straight into server.state by device id, and
 * record objects by bucket path.
 */
package com.velravik.sdk;

import com.google.gson.JsonObject;
import com.velravik.sdk.cloud.token.VelravikCloudToken;
import com.velravik.sdk.platform.constant.device.SubscripType;
import com.velravik.sdk.platform.entity.cloud.CloudRecord;
import com.velravik.sdk.platform.entity.cloud.CloudRecordPlayInfo;
import com.velravik.sdk.platform.service.CloudService;
import com.velravik.standin.SdkRoutes;
import com.velravik.video.jni.CloudPlayback;
import com.velravik.video.sdk.cloud.storage.entity.UserCloudToken;

import org.junit.Test;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

public class CloudServiceTest extends PlatformTestBase {

    /**
     * Builds one record as the server stores it, on channel 1, with start time and length in
     * milliseconds as the day offsets below use them.
     */
    private static JsonObject record(String deviceId, long start, long length, String path) {
        JsonObject record = new JsonObject();
        record.addProperty("device_id", deviceId);
        record.addProperty("chan_no", 1);
        record.addProperty("start_time", start);
        record.addProperty("time_len", length);
        record.addProperty("save_path", path);
        return record;
    }

    @Test
    public void recordingsAreListedByDayAndPlayedFromTheDeviceServer() {
        registerAndLogin("gus@example.com", "pw");
        Velravik.get().getPlatformDeviceService().addDevice(1, "cam-3", "Yard", "core", ",", SubscripType.NOT_SUPPORT_SUBSCRIPTION)
                .toBlocking().single();
        // The asked day. Two records sit 1 s and 60 s into it, and a third lies 2 * 86,400,000 ms,
        // two days, later, so the day query must leave it out.
        long day = 1_700_000_000_000L;
        List<JsonObject> records = new ArrayList<>();
        records.add(record("cam-3", day + 60_000, 30_000, "cam-3/b"));
        // Added after record b so that the order check below shows the list comes back by start
        // time: day + 1,000 first, then b with length 30,000.
        records.add(record("cam-3", day + 1_000, 20_000, "cam-3/a"));
        records.add(record("cam-3", day + 2 * 86_400_000L, 10_000, "cam-3/c"));
        server.state.cloudRecords.put("cam-3", records);

        CloudService cloud = Velravik.get().getCloudService();
        List<CloudRecord> list = cloud.getCloudRecordList(2, "cam-3", 1, day, 1, Integer.MAX_VALUE).toBlocking().single()
                .getCloudRecordList();
        // Only two of the three records fall on the asked day.
        assertEquals(2, list.size());
        assertEquals(day + 1_000, list.get(0).getStartTime());
        assertEquals(30_000, list.get(1).getLength());

        // The device servers of cam-3 are fetched ahead of the play info request.
        cloud.getDeviceServers(3, Collections.singletonList("cam-3")).toBlocking().single();
        // the play info points into the record object at the video key frame of the asked time
        server.state.objects.put(SdkRoutes.BUCKET + "/cam-3/b", CloudPlayback.record("cam-3", day + 60_000, 2, true));
        // day + 61,000 lies one second into record b, which starts at day + 60,000 and lasts
        // 30,000 ms, so the play info must name path cam-3/b.
        List<CloudRecordPlayInfo> infos = cloud.getCloudRecordPlayInfo(4, "cam-3", 1, day + 61_000).toBlocking().single()
                .getCloudRecordPlayInfoList();
        assertEquals("cam-3/b", infos.get(0).getPath());
        // Wraps 14 bytes of the stored object from the returned offset. The test reads byte 0,
        // then byte 1, then an 8-byte big-endian long that must equal the asked time.
        ByteBuffer packet = ByteBuffer.wrap(server.state.objects.get(SdkRoutes.BUCKET + "/cam-3/b"), (int) infos.get(0).getOffset(), 14);
        assertTrue(infos.get(0).getOffset() > 0);
        assertEquals(0, packet.get());
        assertEquals(1, packet.get());
        assertEquals(day + 61_000, packet.getLong());

        UserCloudToken token = cloud.getUserCloudToken(5).toBlocking().single().getUserCloudTokenList().get(0);
        // The expiry is compared with the current time divided by 1000, so it is in seconds and
        // must lie in the future.
        assertTrue(token.getCloudExpireTime() > System.currentTimeMillis() / 1000);
    }

    @Test
    public void afterAnotherUserLogsInTheCachedCloudTokenIsTheirs() throws Exception {
        registerAndLogin("ida@example.com", "pw");
        // One VelravikCloudToken is kept across both logins, so anything it cached for ida is what
        // jon's fetches could get back.
        VelravikCloudToken tokens = VelravikCloudToken.newInstance();
        String ida = tokens.getUserCloudToken().toBlocking().single().getCloudKeyId();

        registerAndLogin("jon@example.com", "pw");
        // A device-token fetch after jon's login comes first; the user token fetched after it must
        // no longer carry ida's key id.
        tokens.getDeviceCloudToken().toBlocking().single();
        assertNotEquals(ida, tokens.getUserCloudToken().toBlocking().single().getCloudKeyId());
    }

    @Test
    public void aFetchThatFailsAfterAnotherUserLogsInLeavesNoTokenOfTheFormerUser() throws Exception {
        registerAndLogin("kim@example.com", "pw");
        VelravikCloudToken tokens = VelravikCloudToken.newInstance();
        String kim = tokens.getDeviceCloudToken().toBlocking().single().getCloudKeyId();

        registerAndLogin("lea@example.com", "pw");
        // the platform refuses lea's first fetch, as on a server error, and takes the next one
        server.state.accounts.get("lea@example.com").password = "changed elsewhere";
        try {
            tokens.getDeviceCloudToken().toBlocking().single();
            // fail() throws an AssertionError, which is not a RuntimeException, so the empty catch
            // cannot swallow a fetch that wrongly succeeds.
            fail();
        } catch (RuntimeException refused) {
        }
        // With the password restored the next fetch succeeds, and its key must not be the one
        // cached for kim before the failed fetch.
        server.state.accounts.get("lea@example.com").password = "pw";
        assertNotEquals(kim, tokens.getDeviceCloudToken().toBlocking().single().getCloudKeyId());
    }
}
