/*
 * Tests device thumbnails and the H.264 decoder pool. The first two tests queue a
 * PreObtainDeviceThumbTask on the shared manager after reinitializing the SDK, then poll with
 * until. One waits for the saved thumbnail path and its broadcast; the other waits for the task to
 * leave the running list and checks that no broadcast was sent. The third test fills a one-decoder
 * pool and checks that a second, blocked obtainDecoder returns null when its thread is
 * interrupted.
 */
package com.velravik.video.thumb.task.obtianDeviceThumb;

import static com.velravik.video.sdk.platform.entity.SessionTestBase.until;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;

import com.velravik.video.sdk.Velravik;
import com.velravik.video.thumb.task.ThumbFileUtil;
import com.velravik.video.thumb.task.pool.H264DecoderPoolFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.util.concurrent.atomic.AtomicReference;

/** A camera's thumbnail, taken from the first picture of its live video. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PreObtainDeviceThumbTaskTest {

    @Test
    public void theThumbnailIsSavedAndAnnounced() {
        Application app = RuntimeEnvironment.getApplication();
        // a start left by an earlier test belongs to an earlier application: start afresh
        ReflectionHelpers.setStaticField(Velravik.class, "apiType", null);
        ReflectionHelpers.setStaticField(Velravik.class, "networkStateReceiver", null);
        Velravik.initialize(app, "switchmate");
        PreObtainDeviceThumbTaskManager.getInstance().executorTask(new PreObtainDeviceThumbTask(app, "acc", "cam-thumb", 0));
        // Polls first for the thumbnail file path, then for a thumbnail-update broadcast naming
        // this device id.
        until(() -> ThumbFileUtil.getRecordThumbPath(app, "cam-thumb", "acc") != null);
        until(() -> shadowOf(app).getBroadcastIntents().stream().anyMatch(intent ->
                PreObtainDeviceThumbTask.ACTION_UPDATE_DEVICE_THUMB.equals(intent.getAction())
                        && "cam-thumb".equals(intent.getStringExtra(PreObtainDeviceThumbTask.EXTRA_DEVICE_ID))));
        // Shuts the SDK down so the next test's initialize starts from a clean state.
        Velravik.exit();
    }

    @Test
    public void aThumbnailThatCannotBeWrittenIsNotAnnounced() {
        Application app = RuntimeEnvironment.getApplication();
        ReflectionHelpers.setStaticField(Velravik.class, "apiType", null);
        ReflectionHelpers.setStaticField(Velravik.class, "networkStateReceiver", null);
        Velravik.initialize(app, "switchmate");
        // a folder stands where the picture's file goes, so the file cannot be written
        new File(ThumbFileUtil.getCacheDir(app, "acc"), "cam-unwritable.png").mkdirs();
        PreObtainDeviceThumbTask task = new PreObtainDeviceThumbTask(app, "acc", "cam-unwritable", 0);
        PreObtainDeviceThumbTaskManager.getInstance().executorTask(task);
        // The broadcast check is only meaningful once the task has left the running list, which
        // means it has finished.
        until(() -> !PreObtainDeviceThumbTaskManager.getInstance().mRunningTaskList.contains(task));
        assertFalse(shadowOf(app).getBroadcastIntents().stream().anyMatch(intent ->
                PreObtainDeviceThumbTask.ACTION_UPDATE_DEVICE_THUMB.equals(intent.getAction())));
        Velravik.exit();
    }

    @Test
    public void aThreadWaitingForADecoderStopsWhenInterrupted() throws Exception {
        // A pool of size 1: the obtain on the next line takes the only decoder, so any further
        // obtain must wait.
        H264DecoderPoolFactory pool = new H264DecoderPoolFactory.Builder().setMaxSize(1).builder();
        assertNotNull(pool.obtainDecoder());
        // The "none" starting value tells apart a thread that never returned from one that
        // returned null.
        AtomicReference<Object> got = new AtomicReference<>("none");
        Thread waiter = new Thread(() -> got.set(pool.obtainDecoder()));
        waiter.setDaemon(true);
        waiter.start();
        // WAITING shows the thread is blocked inside obtainDecoder before it is interrupted.
        until(() -> waiter.getState() == Thread.State.WAITING);
        waiter.interrupt();
        // Waits at most 5 seconds; the thread must have ended and stored null from the interrupted
        // obtain.
        waiter.join(5000);
        assertFalse(waiter.isAlive());
        assertNull(got.get());
    }
}
