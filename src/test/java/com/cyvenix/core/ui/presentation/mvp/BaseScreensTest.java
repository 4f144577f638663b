/*
 * Runs the base activity, fragment and dialog classes through the TestScreens stubs under
 * CoreTestApp. The component's presenter is injected and attached, and intent extras reach it
 * first. The component survives recreation through the UIComponentCache and is dropped once the
 * activity finishes. The MVVM activity takes its view model from the presenter. Permission checks
 * follow the application's grants. A dialog left open across recreation still answers the request
 * made before it. Presenter logs serve as the record of which lifecycle calls happened and in what
 * order.
 */
package com.cyvenix.core.ui.presentation.mvp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;

import com.cyvenix.core.CoreApp;
import com.cyvenix.core.CoreTestApp;
import com.cyvenix.core.ui.cache.UIComponentCache;
import com.cyvenix.core.ui.navigation.ScreenRouterManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = CoreTestApp.class)
public class BaseScreensTest {

    private static UIComponentCache cache() {
        return CoreApp.get(RuntimeEnvironment.getApplication()).getComponentCache();
    }

    /**
     * Saves state to read the id the activity stores under "key_component_id", which the cache
     * checks below use as the key.
     */
    private static String componentId(ActivityController<?> controller) {
        Bundle state = new Bundle();
        controller.saveInstanceState(state);
        return state.getString("key_component_id");
    }

    @Test
    public void mvpActivityBuildsItsComponentSetsItsLayoutAndAttachesItsPresenter() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TestScreens.MvpActivity.class)
                .putExtra("name", "kitchen");
        TestScreens.MvpActivity activity = Robolectric.buildActivity(TestScreens.MvpActivity.class, intent).setup().get();

        // text1 comes from simple_list_item_1, so finding it shows the layout was set.
        assertNotNull(activity.findViewById(android.R.id.text1));
        assertSame(activity.getComponent().presenter(), activity.getPresenter());
        // Extras reach the presenter before the first attach; "kitchen" is the intent's name
        // extra.
        assertEquals(Arrays.asList("extras kitchen", "attach first"), activity.getPresenter().log);
        // The activity's setViewModel received the presenter's own model.
        assertSame(activity.getPresenter().model(), activity.model);
    }

    @Test
    public void componentCacheKeepsTheComponentAcrossRotationAndDropsItWhenTheScreenFinishes() {
        ActivityController<TestScreens.MvpActivity> controller =
                Robolectric.buildActivity(TestScreens.MvpActivity.class).setup();
        TestScreens.Component component = controller.get().getComponent();
        String id = componentId(controller);

        controller.recreate();
        TestScreens.MvpActivity rotated = controller.get();
        // recreate yields a new activity instance but the same component, and so the same
        // presenter, taken from the cache.
        assertSame(component, rotated.getComponent());
        // The first creation has no extras and attaches first; recreation detaches, passes extras
        // again and attaches not as first, with no destroy because the component is kept.
        assertEquals(Arrays.asList("extras null", "attach first", "detach", "extras null", "attach"),
                rotated.getPresenter().log);
        assertTrue(cache().hasComponent(id));

        rotated.finish();
        // With finish() called, destruction is final: the presenter logs destroy and the cache
        // entry is removed.
        controller.pause().stop().destroy();
        assertEquals("destroy", rotated.getPresenter().log.get(rotated.getPresenter().log.size() - 1));
        assertFalse(cache().hasComponent(id));
    }

    @Test
    public void mvvmActivityTakesThePresentersViewModelOnceAndFollowsItsSharedElement() {
        ActivityController<TestScreens.VmActivity> controller =
                Robolectric.buildActivity(TestScreens.VmActivity.class).setup();
        TestScreens.VmActivity activity = controller.get();
        TestScreens.ScreenModel model = activity.getPresenter().model();
        assertSame(model, activity.model());

        View element = new View(activity);
        // sharedElement is an observable field on the model that the activity follows while
        // resumed.
        model.sharedElement.set(element);
        assertSame(element, activity.getSharedElement());

        controller.pause();
        model.sharedElement.set(new View(activity));
        // After pause, changes to the field no longer reach the activity, which keeps the earlier
        // view.
        assertSame(element, activity.getSharedElement());

        controller.resume().pause().stop().start().resume();
        // onPostCreate ran once despite the further stop, start and resume cycle.
        assertEquals(1, activity.postCreates);

        controller.recreate();
        // The recreated activity gets the same model, since the presenter comes from the cached
        // component.
        assertSame(model, controller.get().model());
    }

    @Test
    public void fragmentAndDialogAttachTheirPresenters() {
        TestScreens.MvpActivity activity = Robolectric.buildActivity(TestScreens.MvpActivity.class).setup().get();
        TestScreens.MvpFragment fragment = new TestScreens.MvpFragment();
        activity.changeScreen(fragment);
        TestScreens.Dialog dialog = new TestScreens.Dialog();
        activity.openDialogWithResult(dialog, 7);
        // The fragment and dialog transactions run only once the main looper is idled.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(Arrays.asList("extras null", "attach first"), fragment.getPresenter().log);
        assertEquals(Arrays.asList("extras null", "attach first"), dialog.getPresenter().log);
        assertEquals(7, dialog.getArguments().getInt(BaseDialogFragment.KEY_REQUEST_CODE));
    }

    @Test
    public void checkPermissionAnswersTrueOnlyWhenTheScreenHoldsThePermission() {
        Application app = RuntimeEnvironment.getApplication();
        TestScreens.MvpActivity activity = Robolectric.buildActivity(TestScreens.MvpActivity.class).setup().get();
        TestScreens.MvpFragment fragment = new TestScreens.MvpFragment();
        activity.changeScreen(fragment);
        TestScreens.Dialog dialog = new TestScreens.Dialog();
        activity.openDialogWithResult(dialog, 1);
        shadowOf(Looper.getMainLooper()).idle();

        // All three screens answer from the application's grants, which the shadow switches off
        // and then on.
        shadowOf(app).denyPermissions(Manifest.permission.CAMERA);
        assertFalse(activity.checkPermission(Manifest.permission.CAMERA));
        assertFalse(fragment.checkPermission(Manifest.permission.CAMERA));
        assertFalse(dialog.checkPermission(Manifest.permission.CAMERA));

        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        assertTrue(activity.checkPermission(Manifest.permission.CAMERA));
        assertTrue(fragment.checkPermission(Manifest.permission.CAMERA));
        assertTrue(dialog.checkPermission(Manifest.permission.CAMERA));
    }

    @Test
    public void aDialogOpenAcrossARotationReportsItsResultOnlyWhenClosed() {
        ActivityController<TestScreens.MvpActivity> controller =
                Robolectric.buildActivity(TestScreens.MvpActivity.class).setup();
        ScreenRouterManager router =
                ((CoreTestApp.Component) CoreApp.get(RuntimeEnvironment.getApplication()).getComponent()).router;
        List<Object> results = new ArrayList<>();
        router.openDialogWithResult(new TestScreens.Dialog()).subscribe(results::add);
        shadowOf(Looper.getMainLooper()).idle();

        // Recreation rebuilds the dialog inside the new activity, and the pending request still
        // has no result.
        controller.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, results.size());

        ((TestScreens.Dialog) controller.get().getSupportFragmentManager()
                .findFragmentByTag(TestScreens.Dialog.class.getName())).dismiss();
        shadowOf(Looper.getMainLooper()).idle();
        // Dismissing the restored dialog, found by its class-name tag, delivers exactly one result
        // to the request made before recreation.
        assertEquals(1, results.size());
    }
}
