package com.talbetra.switchmateapp.ui;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talbetra.switchmateapp.services.DfuService;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.ConcurrentModificationException;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Set;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

/**
 * Drives the app's screens as a user would: starts the launcher from the manifest, follows the
 * activities each screen opens, finds views by their text (in the activity and its dialogs) and
 * taps or types into them, turning the main looper while background work runs, and running the
 * DFU service the app starts, as Android would.
 */
public final class Screens {
    /** The DFU service while it runs (for the app it runs in), the starts it was handed. */
    private static Application dfuApp;
    private static ServiceController<DfuService> dfu;
    private static int dfuStarts;
    private static final Set<Intent> dfuStarted = Collections.newSetFromMap(new IdentityHashMap<>());

    private Screens() {
    }

    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Grants the permissions the splash asks for and switches location on or off. */
    public static void setUp(boolean locationOn) {
        shadowOf(app()).grantPermissions(Manifest.permission.BLUETOOTH, Manifest.permission.BLUETOOTH_ADMIN,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager locationManager = (LocationManager) app().getSystemService(Application.LOCATION_SERVICE);
        shadowOf(locationManager).setLocationEnabled(locationOn);
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, locationOn);
    }

    /** Starts the manifest's launcher activity. */
    public static Activity launch() {
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app().getPackageName());
        launch.setClassName(app(), app().getPackageManager().resolveActivity(launch, 0).activityInfo.name);
        return start(launch);
    }

    /** Starts the activity the app asked for last; fails if it asked for none. */
    public static Activity follow() {
        Intent next = nextStarted();
        if (next == null) {
            throw new AssertionError("no activity was started");
        }
        return start(next);
    }

    /** The next intent the app started (activities only), or null. */
    public static Intent nextStarted() {
        idle();
        return shadowOf(app()).getNextStartedActivity();
    }

    @SuppressWarnings("unchecked")
    public static Activity start(Intent intent) {
        try {
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            Activity activity = Robolectric.buildActivity(type, intent).setup().get();
            idle();
            return activity;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
        runDfuService();
    }

    /**
     * Runs the DFU service as Android runs a started service, where Robolectric only records the
     * starts: created at a start, handed each start (an IntentService: it handles them in turn on its
     * own thread, and restarts itself with a start of its own), and destroyed once it has stopped
     * itself after the last start it was handed.
     */
    private static void runDfuService() {
        if (dfuApp != app()) {
            dfuApp = app();
            dfu = null;
            dfuStarted.clear();
        }
        // read before the starts: a start the service made before it stopped is among them then
        boolean stopped = dfu != null && shadowOf(dfu.get()).getStopSelfId() == dfuStarts;
        List<Intent> started;
        try {
            started = shadowOf(app()).getAllStartedServices();
        } catch (ConcurrentModificationException e) {
            return; // the service's thread started it again meanwhile: on the next turn
        }
        boolean more = false;
        for (Intent intent : started) {
            if (intent.getComponent() != null && DfuService.class.getName().equals(intent.getComponent().getClassName())
                    && dfuStarted.add(intent)) {
                // only the service's own restarts (Nordic marks them with an attempt) come before its
                // stop; a start the app made once it stopped goes to a new service, as on Android
                if (stopped && !intent.hasExtra("no.nordicsemi.android.dfu.extra.EXTRA_DFU_ATTEMPT")
                        && !intent.hasExtra("no.nordicsemi.android.dfu.extra.EXTRA_RECONNECTION_ATTEMPT")) {
                    dfu.destroy();
                    dfu = null;
                    stopped = false;
                }
                if (dfu == null) {
                    dfu = Robolectric.buildService(DfuService.class, intent).create();
                    dfuStarts = 0;
                }
                dfu.get().onStartCommand(intent, 0, ++dfuStarts);
                more = true;
            }
        }
        if (stopped && !more) {
            dfu.destroy();
            dfu = null;
        }
    }

    /** Turns the main looper until the condition holds (background work included), or fails. */
    public static void until(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for " + what);
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            runDfuService();
            try {
                Thread.sleep(2);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        idle();
    }

    /** The shown view whose text, hint or description is the given string, waiting for it to appear. */
    public static View find(Activity activity, String text) {
        View[] found = new View[1];
        until("\"" + text + "\"", () -> (found[0] = search(activity, text)) != null);
        return found[0];
    }

    public static View find(Activity activity, int textRes) {
        return find(activity, activity.getString(textRes));
    }

    /** True when a shown view carries the text now. */
    public static boolean shows(Activity activity, String text) {
        idle();
        return search(activity, text) != null;
    }

    /** Taps the shown view with the text that a user can tap (itself or a parent takes clicks). */
    public static void tap(Activity activity, int textRes) {
        tap(button(activity, textRes));
    }

    /** The view a tap on the shown text reaches. */
    public static View button(Activity activity, int textRes) {
        String text = activity.getString(textRes);
        View[] found = new View[1];
        until("a tappable \"" + text + "\"", () -> (found[0] = search(activity, text, true)) != null);
        return clickable(found[0]);
    }

    /** Taps the view, or the nearest clickable view around it. */
    public static void tap(View view) {
        View target = clickable(view);
        if (target == null) {
            throw new AssertionError("nothing to tap at " + view);
        }
        if (!target.isEnabled()) {
            throw new AssertionError("tapped a disabled view");
        }
        target.performClick();
        idle();
    }

    /** Types into the field whose hint is the given text. */
    public static void type(Activity activity, int hintRes, String text) {
        ((TextView) find(activity, hintRes)).setText(text);
        idle();
    }

    private static View clickable(View view) {
        View target = view;
        while (!target.isClickable() && target.getParent() instanceof View) {
            target = (View) target.getParent();
        }
        return target.isClickable() ? target : null;
    }

    private static View search(Activity activity, String text) {
        return search(activity, text, false);
    }

    private static View search(Activity activity, String text, boolean tappable) {
        for (View root : roots(activity)) {
            View found = search(root, text, tappable);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static List<View> roots(Activity activity) {
        List<View> roots = new ArrayList<>();
        if (activity instanceof FragmentActivity) {
            dialogs(((FragmentActivity) activity).getSupportFragmentManager(), roots);
        }
        roots.add(activity.getWindow().getDecorView());
        return roots;
    }

    private static void dialogs(FragmentManager manager, List<View> roots) {
        for (Fragment fragment : manager.getFragments()) {
            if (fragment instanceof DialogFragment) {
                Dialog dialog = ((DialogFragment) fragment).getDialog();
                if (dialog != null && dialog.isShowing()) {
                    roots.add(dialog.getWindow().getDecorView());
                }
            }
            if (fragment.isAdded()) {
                dialogs(fragment.getChildFragmentManager(), roots);
            }
        }
    }

    private static View search(View view, String text, boolean tappable) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (!tappable || clickable(view) != null) {
            if (view.getContentDescription() != null && text.contentEquals(view.getContentDescription())) {
                return view;
            }
            if (view instanceof TextView) {
                TextView textView = (TextView) view;
                if (text.contentEquals(textView.getText()) || (textView.getHint() != null && text.contentEquals(textView.getHint()))) {
                    return view;
                }
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = search(group.getChildAt(i), text, tappable);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
