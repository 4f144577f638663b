/*
 * Sends navigation requests to whichever ScreenRouter is attached, falling back to an
 * application-wide router, and turns screen and dialog results into RxJava streams. Each call that
 * expects a result takes a fresh request code from a counter. It returns an Observable that first
 * subscribes to a shared PublishSubject and only then asks the router to open the target, so the
 * reply cannot arrive before the listener. Hosts feed results back through activityResult and
 * actionResult, where each pending request's filter picks out its own code. Builders collect
 * arguments in a map and turn them into a Bundle only when built.
 */
package com.cyvenix.core.ui.navigation;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;

import com.cyvenix.core.BaseException;
import com.cyvenix.core.di.context.ApplicationContext;

import timber.log.Timber;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import rx.Observable;
import rx.subjects.PublishSubject;

public class ScreenRouterManager {

    /**
     * Application context, used only to construct Intents from ActivityBuilder.
     */
    private Context context;

    /**
     * Target of every navigation call; starts as appRouter and is swapped by setRouter and
     * removeRouter.
     */
    private ScreenRouter router;
    /**
     * Fallback router built from the application context; router returns to it when the attached
     * router is removed.
     */
    private ScreenRouter appRouter;
    /**
     * Hot streams shared by all pending requests; a result pushed while nobody is subscribed is
     * lost, since PublishSubject does not replay.
     */
    private PublishSubject<ActivityResult> activityResults;
    private PublishSubject<ActionResult> actionResults;

    /**
     * Next request code to hand out; starts at 100 and rises by one per request, so codes are
     * unique for the life of this manager.
     */
    private int requestCodeCount;

    public ScreenRouterManager(@ApplicationContext Context context) {
        requestCodeCount = 100;
        this.context = context;
        activityResults = PublishSubject.create();
        actionResults = PublishSubject.create();
        appRouter = new AppScreenRouter(context);
        router = appRouter;
    }

    /**
     * Detaches only if the given router is the one currently attached; if another router has been
     * set since, the call does nothing.
     */
    public void removeRouter(ScreenRouter router) {
        if (this.router.equals(router)) {
            this.router = appRouter;
        }
    }

    public void setRouter(ScreenRouter router) {
        this.router = router;
    }

    /**
     * Post-increment returns the current value and then advances, so the first call yields 100 and
     * the next 101.
     */
    private int getRequestCode() {
        return requestCodeCount++;
    }

    /**
     * Copies each entry with the typed put method for its runtime class. The checks are
     * independent, so a value matching several types is put several times under the same key, each
     * put replacing the previous one. A String, for example, matches CharSequence, String and
     * Serializable in turn. Values matching no type, including null, are left out of the Bundle.
     */
    private static Bundle mapToBundle(Map<String, Object> args) {
        Bundle bundle = new Bundle();

        for (Map.Entry<String, Object> entry : args.entrySet()) {
            Object value = entry.getValue();
            if (value instanceof Boolean) {
                bundle.putBoolean(entry.getKey(), (Boolean) value);
            }

            if (value instanceof Short) {
                bundle.putShort(entry.getKey(), (Short) value);
            }

            if (value instanceof Integer) {
                bundle.putInt(entry.getKey(), (Integer) value);
            }

            if (value instanceof Long) {
                bundle.putLong(entry.getKey(), (Long) value);
            }

            if (value instanceof Float) {
                bundle.putFloat(entry.getKey(), (Float) value);
            }

            if (value instanceof Double) {
                bundle.putDouble(entry.getKey(), (Double) value);
            }

            if (value instanceof Character) {
                bundle.putChar(entry.getKey(), (Character) value);
            }

            if (value instanceof CharSequence) {
                bundle.putCharSequence(entry.getKey(), (CharSequence) value);
            }

            if (value instanceof String) {
                bundle.putString(entry.getKey(), (String) value);
            }

            if (value instanceof Serializable) {
                bundle.putSerializable(entry.getKey(), (Serializable) value);
            }

            if (value instanceof Parcelable) {
                bundle.putParcelable(entry.getKey(), (Parcelable) value);
            }

            if (value instanceof Bundle) {
                bundle.putBundle(entry.getKey(), (Bundle) value);
            }

            if (value instanceof Parcelable[]) {
                bundle.putParcelableArray(entry.getKey(), (Parcelable[]) value);
            }

            if (value instanceof boolean[]) {
                bundle.putBooleanArray(entry.getKey(), (boolean[]) value);
            }

            if (value instanceof short[]) {
                bundle.putShortArray(entry.getKey(), (short[]) value);
            }

            if (value instanceof int[]) {
                bundle.putIntArray(entry.getKey(), (int[]) value);
            }

            if (value instanceof long[]) {
                bundle.putLongArray(entry.getKey(), (long[]) value);
            }

            if (value instanceof float[]) {
                bundle.putFloatArray(entry.getKey(), (float[]) value);
            }

            if (value instanceof double[]) {
                bundle.putDoubleArray(entry.getKey(), (double[]) value);
            }

            if (value instanceof char[]) {
                bundle.putCharArray(entry.getKey(), (char[]) value);
            }

            if (value instanceof CharSequence[]) {
                bundle.putCharSequenceArray(entry.getKey(), (CharSequence[]) value);
            }

            if (value instanceof String[]) {
                bundle.putStringArray(entry.getKey(), (String[]) value);
            }
        }

        return bundle;
    }

    /**
     * Delivers a dialog or action result with an explicit result code; only observers subscribed
     * at this moment for the matching request code receive it.
     */
    public <T> void actionResult(int requestCode, int resultCode, T result) {
        ActionResult<T> res = new ActionResult<>(requestCode, resultCode, result);
        Timber.d("activityResult: " + res);
        actionResults.onNext(res);
    }

    /**
     * Publishes an activity result to every observer from openScreenWithResult; each keeps only
     * its own request code.
     */
    public void activityResult(int requestCode, int resultCode, Intent result) {
        ActivityResult res = new ActivityResult(requestCode, resultCode, result);
        Timber.d("activityResult: " + res);
        activityResults.onNext(res);
    }

    /**
     * The request code is taken when this method is called, not on subscribe, so subscribing twice
     * reopens the dialog with the same code. doOnSubscribe opens the dialog after the filter chain
     * is attached, and take(1) ends the stream after the first match. The cast to ActionResult<T>
     * is unchecked, so a wrong T fails later where the result is used.
     */
    public <T> Observable<ActionResult<T>> openDialogWithResult(DialogFragment dialog) {
        final int requestCode = getRequestCode();
        return actionResults
                .filter(result -> result.getRequestCode() == requestCode)
                .map(result -> (ActionResult<T>)result)
                .take(1)
                .doOnSubscribe(() -> router.openDialogWithResult(dialog, requestCode));
    }

    /**
     * Same flow as the DialogFragment overload, but the builder's arguments are applied to the
     * dialog on each subscription.
     */
    public <T> Observable<ActionResult<T>> openDialogWithResult(DialogBuilder fragment) {
        final int requestCode = getRequestCode();
        return actionResults
                .filter(result -> result.getRequestCode() == requestCode)
                .map(result -> (ActionResult<T>)result)
                .take(1)
                .doOnSubscribe(() -> router.openDialogWithResult(fragment.build(), requestCode));
    }

    /**
     * Starts the activity without finishing the current screen.
     */
    public void openScreen(ActivityBuilder builder) {
        openScreen(builder, false);
    }

    /**
     * Clears the existing task before starting the activity, so Back does not return to earlier
     * screens.
     */
    public void openScreenWithClearTask(ActivityBuilder builder){
        router.changeScreen(builder.buildAsClearTask(context) );
    }

    /**
     * finishScreen is called only after changeScreen has been asked to open the new screen.
     */
    public void openScreen(ScreenRouterManager.ActivityBuilder builder, boolean finish) {
        router.changeScreen(builder.build(context));
        if (finish) {
            router.finishScreen();
        }
    }

    public void openScreen(Fragment fragment) {
        router.changeScreen(fragment);
    }

    public void openScreen(FragmentBuilder builder) {
        router.changeScreen(builder.build());
    }

    /**
     * The Intent is built at call time, so arguments added to the builder afterwards are not
     * included.
     */
    public Observable<ActivityResult> openScreenWithResult(ActivityBuilder builder) {
        return openScreenWithResult(builder.build(context));
    }

    /**
     * Reports success: the two-argument ActionResult sets resultCode to RESULT_OK.
     */
    public <T> void actionResult(int requestCode, T result) {
        ActionResult<T> res = new ActionResult<>(requestCode, result);
        Timber.d("activityResult: " + res);
        actionResults.onNext(res);
    }

    /**
     * Reports failure with no payload: resultCode becomes RESULT_FAIL and result stays null.
     */
    public <T> void actionResult(int requestCode) {
        ActionResult<T> res = new ActionResult<>(requestCode);
        Timber.d("activityResult: " + res);
        actionResults.onNext(res);
    }

    /**
     * A result with RESULT_CANCELED becomes a BadResultCodeException error. Any other code, such
     * as RESULT_OK or a custom value, is emitted as a value. take(1) completes after the first
     * matching result. The activity is launched only on subscribe, so the filter is already
     * listening.
     */
    public Observable<ActivityResult> openScreenWithResult(Intent intent) {
        final int requestCode = getRequestCode();
        return activityResults
                .filter(result -> result.getRequestCode() == requestCode)
                .switchMap(result -> {
                    if (result.getResultCode() == Activity.RESULT_CANCELED) {
                            return Observable.error(new BadResultCodeException(result.getRequestCode(), result.getData()));
                    } else {
                        return Observable.just(result);
                    }
                })
                .take(1)
                .doOnSubscribe(() -> router.changeScreenWithResult(intent, requestCode));
    }

    /**
     * Holds the three values of an activity result, set once in the constructor.
     */
    public static class ActivityResult {

        private int requestCode;
        private int resultCode;
        private Intent data;

        public ActivityResult(int requestCode, int resultCode, Intent data) {
            this.requestCode = requestCode;
            this.resultCode = resultCode;
            this.data = data;
        }

        public Intent getData() {
            return data;
        }

        public int getRequestCode() {
            return requestCode;
        }

        public int getResultCode() {
            return resultCode;
        }
    }

    /**
     * Inner non-static class, so each instance keeps a reference to this manager; it carries the
     * cancelled result's request code and Intent to the error handler.
     */
    public class BadResultCodeException extends BaseException {

        private int requestCode;
        private Intent data;

        public BadResultCodeException(int requestCode, Intent data) {
            this.requestCode = requestCode;
            this.data = data;
        }

        public Intent getData() {
            return data;
        }

        public int getRequestCode() {
            return requestCode;
        }
    }

    /**
     * Result of a dialog or in-app action, matched to its request by request code like
     * ActivityResult.
     */
    public static class ActionResult<T> {

        /**
         * Equals Activity.RESULT_CANCELED (0), so results built with RESULT_FAIL report isFailed()
         * as true.
         */
        public static final int RESULT_FAIL = 0;
        public static final int RESULT_OK = Activity.RESULT_OK;

        private int requestCode;
        private int resultCode;
        private T result;

        public ActionResult(int requestCode, int resultCode, T result) {
            this.result = result;
            this.requestCode = requestCode;
            this.resultCode = resultCode;
        }

        public int getRequestCode() {
            return requestCode;
        }

        public T getResult() {
            return result;
        }

        public int getResultCode() {
            return resultCode;
        }

        /**
         * Only RESULT_CANCELED counts as failure; RESULT_OK and any other code return false.
         */
        public boolean isFailed() {
            return resultCode == Activity.RESULT_CANCELED;
        }

        public ActionResult(int requestCode, T result) {
            this.requestCode = requestCode;
            this.result = result;
            this.resultCode = RESULT_OK;
        }

        public ActionResult(int requestCode) {
            this.requestCode = requestCode;
            this.resultCode = RESULT_FAIL;
        }
    }

    /**
     * Collects an activity class and its extras; the manager turns them into an Intent using its
     * application context.
     */
    public static class ActivityBuilder {

        private Class clazz;
        private Map<String, Object> args;

        public ActivityBuilder(Class clazz) {
            this.clazz = clazz;
            args = new HashMap<>();
        }

        /**
         * Private but callable by the enclosing manager; the extras are converted through
         * mapToBundle on each call.
         */
        private Intent build(Context context) {
            Intent intent = new Intent(context, clazz);
            intent.putExtras(mapToBundle(args));
            return intent;
        }

        /**
         * setFlags replaces any existing flags; FLAG_ACTIVITY_CLEAR_TASK is honoured only
         * alongside FLAG_ACTIVITY_NEW_TASK, so both are set.
         */
        private Intent buildAsClearTask(Context context) {
            Intent intent = new Intent(context, clazz);
            intent.putExtras(mapToBundle(args));
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK
                    | Intent.FLAG_ACTIVITY_NEW_TASK);
            return intent;
        }

        /**
         * A later put with the same key replaces the earlier value.
         */
        public void putArg(String key, Object val) {
            args.put(key, val);
        }
    }

    /**
     * Wraps an existing fragment instance; building writes the collected arguments onto that same
     * instance and returns it.
     */
    public static class FragmentBuilder {

        protected Fragment fragment;
        protected Map<String, Object> args;

        public FragmentBuilder(Fragment fragment) {
            this.fragment = fragment;
            args = new HashMap<>();
        }

        /**
         * setArguments replaces any arguments the fragment already had with a Bundle made from
         * args.
         */
        private Fragment build() {
            fragment.setArguments(mapToBundle(args));
            return fragment;
        }

        public void putArg(String key, Object val) {
            args.put(key, val);
        }
    }

    /**
     * fragment and dialog point to the same DialogFragment, and putArg writes to the inherited
     * args map.
     */
    public static class DialogBuilder extends FragmentBuilder{

        protected DialogFragment dialog;

        public DialogBuilder(DialogFragment dialog) {
            super(dialog);
            this.dialog = dialog;
        }

        /**
         * Private methods do not override, so this is a separate method from
         * FragmentBuilder.build; the manager calls it through a DialogBuilder reference to get a
         * DialogFragment.
         */
        private DialogFragment build() {
            dialog.setArguments(mapToBundle(args));
            return dialog;
        }
    }
}
