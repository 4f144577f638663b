/*
 * Exercises the app-wide ScreenRouterManager from CoreTestApp's component against Robolectric
 * activities. It starts activities with builder arguments and can finish the current one. It
 * routes activity and dialog results only to the request that made them, by request code. It shows
 * fragments in android.R.id.content and pops them on close. Each test first sets up an activity
 * for the router to act on; the last one stops it to see how the router starts an activity without
 * one in front.
 */
package com.cyvenix.core.ui.navigation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.cyvenix.core.CoreApp;
import com.cyvenix.core.CoreTestApp;
import com.cyvenix.core.ui.presentation.mvp.BaseDialogFragment;
import com.cyvenix.core.ui.presentation.mvp.TestScreens;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
@Config(application = CoreTestApp.class)
public class ScreenRouterManagerTest {

    /**
     * The router comes from the application component; the cast holds because the test config
     * makes CoreTestApp the application.
     */
    private static ScreenRouterManager router() {
        return ((CoreTestApp.Component) CoreApp.get(RuntimeEnvironment.getApplication()).getComponent()).router;
    }

    private static Fragment shown(FragmentManager fragments) {
        // Fragment transactions run on the main looper, so it is drained before looking up the
        // fragment shown in content.
        shadowOf(Looper.getMainLooper()).idle();
        return fragments.findFragmentById(android.R.id.content);
    }

    @Test
    public void openScreenStartsTheActivityWithItsArgumentsAndMayFinishTheCurrentOne() {
        TestScreens.MvpActivity current = Robolectric.buildActivity(TestScreens.MvpActivity.class).setup().get();
        ScreenRouterManager.ActivityBuilder builder = new ScreenRouterManager.ActivityBuilder(TestScreens.VmActivity.class);
        builder.putArg("name", "hall");
        builder.putArg("count", 3);

        // Passing true also finishes the current activity, as the last assertion checks.
        router().openScreen(builder, true);

        Intent started = shadowOf(current).getNextStartedActivity();
        assertEquals(TestScreens.VmActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("hall", started.getStringExtra("name"));
        // putArg keeps the value's type: the int 3 reads back through getIntExtra.
        assertEquals(3, started.getIntExtra("count", 0));
        assertTrue(current.isFinishing());
    }

    @Test
    public void screenResultsReachOnlyTheRequestWithTheirCode() {
        TestScreens.MvpActivity current = Robolectric.buildActivity(TestScreens.MvpActivity.class).setup().get();
        List<Object> first = new ArrayList<>();
        List<Object> second = new ArrayList<>();
        router().openScreenWithResult(new ScreenRouterManager.ActivityBuilder(TestScreens.VmActivity.class))
                .subscribe(first::add, first::add);
        router().openScreenWithResult(new ScreenRouterManager.ActivityBuilder(TestScreens.MvpActivity.class))
                .subscribe(second::add, second::add);
        // the shadow hands out the latest request first
        ShadowActivity.IntentForResult secondRequest = shadowOf(current).getNextStartedActivityForResult();
        ShadowActivity.IntentForResult firstRequest = shadowOf(current).getNextStartedActivityForResult();
        // Each request gets its own code, which is what lets the results be told apart.
        assertNotEquals(firstRequest.requestCode, secondRequest.requestCode);

        // The result for the second request reaches only its subscriber, as an ActivityResult with
        // that request's code and the returned extras.
        shadowOf(current).receiveResult(secondRequest.intent, Activity.RESULT_OK, new Intent().putExtra("room", 2));
        assertTrue(first.isEmpty());
        ScreenRouterManager.ActivityResult result = (ScreenRouterManager.ActivityResult) second.get(0);
        assertEquals(secondRequest.requestCode, result.getRequestCode());
        assertEquals(2, result.getData().getIntExtra("room", 0));

        shadowOf(current).receiveResult(firstRequest.intent, Activity.RESULT_CANCELED, null);
        // A cancelled result reaches the first subscriber as a BadResultCodeException error, and
        // the second subscriber gets nothing more.
        assertTrue(first.get(0) instanceof ScreenRouterManager.BadResultCodeException);
        assertEquals(1, second.size());
    }

    @Test
    public void fragmentsAreShownWithTheirArgumentsReplacedAndPopped() {
        TestScreens.MvpActivity current = Robolectric.buildActivity(TestScreens.MvpActivity.class).setup().get();
        FragmentManager fragments = current.getSupportFragmentManager();
        TestScreens.MvpFragment first = new TestScreens.MvpFragment();
        ScreenRouterManager.FragmentBuilder builder = new ScreenRouterManager.FragmentBuilder(first);
        builder.putArg("name", "porch");

        // The builder's arguments become the fragment's arguments.
        router().openScreen(builder);
        assertSame(first, shown(fragments));
        assertEquals("porch", first.getArguments().getString("name"));

        TestScreens.MvpFragment second = new TestScreens.MvpFragment();
        // openScreen also takes a bare fragment and replaces the one shown.
        router().openScreen(second);
        assertSame(second, shown(fragments));

        TestScreens.MvpFragment third = new TestScreens.MvpFragment();
        // third is added with a back-stack entry directly, so closing it pops back to second.
        fragments.beginTransaction().replace(android.R.id.content, third).addToBackStack(null).commit();
        assertSame(third, shown(fragments));
        third.closeScreen();
        assertSame(second, shown(fragments));
        // Closing second does not reveal first; the activity finishes instead.
        second.closeScreen();
        assertTrue(current.isFinishing());
    }

    @Test
    public void dialogResultsReachOnlyTheRequestWithTheirCode() {
        TestScreens.MvpActivity current = Robolectric.buildActivity(TestScreens.MvpActivity.class).setup().get();
        TestScreens.Dialog dismissed = new TestScreens.Dialog();
        TestScreens.Dialog answered = new TestScreens.Dialog();
        List<ScreenRouterManager.ActionResult<String>> first = new ArrayList<>();
        List<ScreenRouterManager.ActionResult<String>> second = new ArrayList<>();
        // One dialog goes through a DialogBuilder and one is passed bare; both forms open with a
        // result stream.
        router().<String>openDialogWithResult(new ScreenRouterManager.DialogBuilder(dismissed)).subscribe(first::add);
        router().<String>openDialogWithResult(answered).subscribe(second::add);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(dismissed.getShowsDialog() && dismissed.isAdded() && answered.isAdded());

        // The router stored the request code in the dialog's arguments under KEY_REQUEST_CODE;
        // reading it back lets the test answer just that dialog.
        int answeredCode = answered.getArguments().getInt(BaseDialogFragment.KEY_REQUEST_CODE);
        router().actionResult(answeredCode, "yes");
        assertTrue(first.isEmpty());
        assertEquals("yes", second.get(0).getResult());

        // Dismissing without an answer gives the first request a failed ActionResult rather than
        // an error.
        dismissed.dismiss();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(first.get(0).isFailed());
        assertEquals(1, second.size());
    }

    @Test
    public void withNoScreenInFrontActivitiesStartInANewTask() {
        ActivityController<TestScreens.MvpActivity> controller =
                Robolectric.buildActivity(TestScreens.MvpActivity.class).setup();
        // After pause and stop no activity is in front, so the router starts from the application,
        // which needs FLAG_ACTIVITY_NEW_TASK.
        controller.pause().stop();

        router().openScreen(new ScreenRouterManager.ActivityBuilder(TestScreens.VmActivity.class));

        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(TestScreens.VmActivity.class.getName(), started.getComponent().getClassName());
        assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }
}
