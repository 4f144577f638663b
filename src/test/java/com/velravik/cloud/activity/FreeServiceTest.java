/*
 * Drives the cloud-storage overview with Robolectric against the platform CloudHost sets up,
 * logging in before each test. The first test follows the popup offer into FreeServiceActivity,
 * claims the free service there, reopens the overview, and checks the storage card's figures and
 * layout. The other two tests claim the service through CloudHost first, then check only the
 * card's Files button and the personal page. Views are found by resource id, and asynchronous work
 * is awaited with until or settle.
 */
package com.velravik.cloud.activity;

import static com.velravik.cloud.CloudHost.settle;
import static com.velravik.video.sdk.platform.entity.SessionTestBase.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.velravik.cloud.CloudHost;
import com.velravik.cloud.R;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;

/** The service overview and the free service, against the stand-in platform. */
public class FreeServiceTest extends CloudHost {

    @Before
    public void hostLogsIn() throws Exception {
        // Runs before every test, so each screen opens on a logged-in host account.
        CloudHost.login();
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // text as wide as drawn
    public void theOfferedFreeServiceIsClaimedAndOpensTheStorage() {
        ActivityController<MainNewActivity> overview = Robolectric.buildActivity(MainNewActivity.class).setup();
        // The overview shows its free-service offer as a popup window once it has loaded, so the
        // test waits until Robolectric has recorded one.
        until(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        // Before the service is claimed, the card for unopened storage is the one expected on
        // screen.
        View storageUndredged = overview.get().findViewById(R.id.velravik_cloud_new_stroage_undredge_des);
        assertEquals(View.VISIBLE, storageUndredged.getVisibility());

        PopupWindow offer = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // Clicking the popup's button must start FreeServiceActivity; Robolectric only records
        // that intent, so the test builds the activity from it.
        offer.getContentView().findViewById(R.id.velravik_cloud_new_tv).performClick();
        Intent next = shadowOf(overview.get()).getNextStartedActivity();
        assertEquals(FreeServiceActivity.class.getName(), next.getComponent().getClassName());

        FreeServiceActivity free = Robolectric.buildActivity(FreeServiceActivity.class, next).setup().get();
        // settle lets the page finish loading before the claim button is pressed.
        settle();
        free.findViewById(R.id.velravik_cloud_free_service_get_btn).performClick();
        // with no device handed to the SDK the page goes on to the overview, now opened
        until(free::isFinishing);
        // The overview is paused and resumed so its resume path runs again, and the test then
        // waits for the opened storage card to show.
        overview.pause().resume();
        until(() -> overview.get().findViewById(R.id.velravik_cloud_new_stroage_dredge_rl).getVisibility() == View.VISIBLE);
        TextView space = overview.get().findViewById(R.id.velravik_cloud_new_stroage_dredge_space);
        // For a newly claimed service the space line must end with used over total, 0B/5G; the
        // full text is the failure message.
        assertTrue(space.getText().toString(), space.getText().toString().endsWith("0B/5G"));
        // the Files button leaves the days left and the space used in view
        TextView days = overview.get().findViewById(R.id.velravik_cloud_new_stroage_dredge_left);
        View files = overview.get().findViewById(R.id.velravik_cloud_new_stroage_dredge_file_manage_ibtn);
        // The days text must be filled in first, and the looper is then idled for 100 ms so
        // pending layout passes run before hit rectangles are read.
        until(() -> days.length() > 0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        Rect button = new Rect();
        files.getHitRect(button);
        // The hit rectangle of each text, in its parent's coordinates, must not overlap the Files
        // button's; the text itself is the failure message.
        for (TextView text : new TextView[]{days, space}) {
            Rect shown = new Rect();
            text.getHitRect(shown);
            assertFalse(text.getText().toString(), Rect.intersects(shown, button));
        }
    }

    @Test
    public void theStorageCardsFilesButtonOpensTheFileManager() {
        // Here the service is claimed through CloudHost directly, so the overview opens straight
        // onto the opened card.
        CloudHost.claimFreeService();
        MainNewActivity overview = Robolectric.buildActivity(MainNewActivity.class).setup().get();
        TextView days = overview.findViewById(R.id.velravik_cloud_new_stroage_dredge_left);
        // Waiting for the days text ensures the card has loaded before its button is clicked.
        until(() -> days.length() > 0);
        overview.findViewById(R.id.velravik_cloud_new_stroage_dredge_file_manage_ibtn).performClick();
        Intent next = shadowOf(overview).getNextStartedActivity();
        // A null intent is mapped to null, so a missing launch fails the assertion instead of
        // throwing.
        assertEquals(MainActivity.class.getName(), next == null ? null : next.getComponent().getClassName());
    }

    @Test
    public void theOwnPageShowsTheClaimedStorage() {
        CloudHost.claimFreeService();
        // The dist extra carries MainActivity.EXTRA_PERSONAL_MANAGER, which selects the page
        // MainActivity opens on.
        Intent own = new Intent().putExtra("dist", MainActivity.EXTRA_PERSONAL_MANAGER);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, own).setup().get();
        // The statistics view may not exist until the page is built, hence the null check before
        // its visibility is read.
        until(() -> main.findViewById(R.id.velravik_cloud_statistcs_space) != null
                && main.findViewById(R.id.velravik_cloud_statistcs_space).getVisibility() == View.VISIBLE);
        TextView space = main.findViewById(R.id.velravik_cloud_cloud_space_size);
        assertTrue(space.getText().toString(), space.getText().toString().endsWith("0B/5G"));
    }
}
