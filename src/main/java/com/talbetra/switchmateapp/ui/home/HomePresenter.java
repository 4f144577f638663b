/*
 * Drives the home screen: it tracks the device holder list, reacts to Bluetooth state changes, and
 * runs the old-device merge and recovery dialogs. The constructor subscribes to the repository's
 * holder and logout streams. onAttach either offers to merge old devices or starts a recovery
 * scan, and it registers a Bluetooth state receiver that onDetach removes. The receiver restarts
 * the scan when Bluetooth comes on and cancels it when Bluetooth is turning off, using the shared
 * subscription field. Tab taps reach onHomeClick, onProfileClick and isLocationPermissionMissing,
 * and most callbacks check isAttached before touching the view.
 */
package com.talbetra.switchmateapp.ui.home;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;

import com.cyvenix.core.ResourcesProvider;
import com.cyvenix.core.di.context.ApplicationContext;
import com.cyvenix.core.di.scope.UIScope;
import com.cyvenix.core.reactive.RxSchedulers;
import com.cyvenix.core.ui.navigation.ScreenRouterManager;
import com.talbetra.switchmateapp.R;
import com.talbetra.switchmateapp.data.local.PrefsManager;
import com.talbetra.switchmateapp.data.location.LocationProvider;
import com.talbetra.switchmateapp.model.Device;
import com.talbetra.switchmateapp.model.holder.SwitchmateHolder;
import com.talbetra.switchmateapp.ui.LocationPresenter;
import com.talbetra.switchmateapp.ui.adddevice.AddDeviceActivity;
import com.talbetra.switchmateapp.ui.authorization.AuthorizationActivity;
import com.talbetra.switchmateapp.ui.confirmation.ConfirmationDialogFragment;
import com.talbetra.switchmateapp.ui.recoverable.RecoverableActivity;
import com.talbetra.switchmateapp.wiring.SwitchmateRepository;

import timber.log.Timber;

import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;

@UIScope
public class HomePresenter extends LocationPresenter<HomeView, HomeViewModel>
        implements HomePresenterContract {
    private final SwitchmateRepository switchmateRepository;
    private final ScreenRouterManager screenRouter;
    private final Context context;

    /**
     * -1 means no list has been seen yet, so the first list never triggers showHome. Later, if the
     * count was 2 and a list of 3 arrives, home is shown after 200 ms; a list of 3 or fewer passes
     * straight through and only updates the count.
     */
    private int lastHolderCount = -1;

    /**
     * Recomputed on every holder list; true when any holder matches isOneOf(Device.CAMERA).
     */
    private boolean hasCameraHolders;

    /**
     * Holds the running recovery scan. Null or unsubscribed means no scan is running, which lets
     * STATE_ON start a new one without running two at once.
     */
    private Subscription subscription;

    private final BroadcastReceiver stateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals(BluetoothAdapter.ACTION_STATE_CHANGED)) {
                // A missing extra yields ERROR, which falls to the default branch and is only
                // logged.
                final int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR);
                switch (state) {
                    case BluetoothAdapter.STATE_ON:
                        // A Bluetooth-on event while no view is attached is ignored.
                        if (!isAttached()) {
                            return;
                        }
                        if (subscription == null || subscription.isUnsubscribed()) {
                            startRecoveryFlow();
                        }
                        break;
                    case BluetoothAdapter.STATE_TURNING_OFF:
                        if (subscription != null && !subscription.isUnsubscribed()) {
                            subscription.unsubscribe();
                        }
                        break;
                    default:
                        Timber.d("Unknown BluetoothAdapter state");
                        break;
                }
            }
        }
    };

    public HomePresenter(HomeViewModel viewModel, ScreenRouterManager screenRouter, SwitchmateRepository switchmateRepository,
                         SharedPreferences sharedPreferences, RxSchedulers rxSchedulers,
                         @ApplicationContext Context context, LocationProvider locationProvider, BluetoothAdapter bluetoothAdapter,
                         PrefsManager prefsManager,ResourcesProvider resourceProvider) {
        super(viewModel, screenRouter, switchmateRepository, locationProvider, bluetoothAdapter, prefsManager,resourceProvider);
        this.screenRouter = screenRouter;
        this.context = context;
        this.switchmateRepository = switchmateRepository;
        // Subscribed in the constructor, so it lives with the presenter until bindUntilEvent(4)
        // ends it. The inner flatMap only sets hasCameraHolders and passes the full list on.
        this.switchmateRepository.loadSwitchmates()
                .compose(this.latestCache())
                .compose(this.bindUntilEvent(4))
                .filter(holders -> this.isAttached())
                .flatMap(holders -> Observable.from(holders)
                        .filter(holder -> holder.isOneOf(Device.CAMERA))
                        .toList()
                        .doOnNext(devices -> this.hasCameraHolders = !devices.isEmpty())
                        .map(new HolderListMerger(holders)))
                // When new holders were added, switch back to the home screen first
                .flatMap(holders -> lastHolderCount != -1 && lastHolderCount < holders.size() ?
                        Observable.timer(200, TimeUnit.MILLISECONDS).observeOn(rxSchedulers.main()).doOnNext(v -> this.getView().showHome()).map(new TimerListMerger(holders)) :
                        Observable.just(holders))
                .observeOn(rxSchedulers.main())
                .subscribe(holders -> lastHolderCount = holders.size(), Timber::e);
        // Waits for the first logout event that passes the filter while a view is attached, shows
        // the device-info dialog once, and take(1) then ends the subscription.
        this.switchmateRepository.logout()
                .filter(BooleanPassthroughFunc.INSTANCE)
                .compose(this.latestCache())
                .filter(event -> this.isAttached())
                .take(1)
                .subscribeOn(rxSchedulers.main())
                .subscribe(byKey -> this.showDeviceInfoUpdated(), Timber::e);
    }

    /**
     * Starts from the base error text and appends one bullet line with the name of each local
     * switchmate in each failed holder.
     */
    private void showTransferErrors(List<SwitchmateHolder> errors) {
        String transferErrorText = resourcesProvider.getString(R.string.text_transfer_error);

        for (SwitchmateHolder holder : errors) {
            for (int i = 0; i < holder.getLocalSwitchmatesCount(); i++) {
                transferErrorText = transferErrorText.concat("\u2022 ").concat(holder.getLocalSwitchmate(i).getName()).concat("\n");
            }
        }

        // Only the final newline is trimmed: for names A and B the text ends with a bullet line
        // for A, a newline, and a bullet line for B with nothing after it.
        if (transferErrorText.endsWith("\n")) {
            transferErrorText = transferErrorText.substring(0, transferErrorText.length() - 1);
        }

        // The dialog has only an OK button and its result is ignored, so it is purely
        // informational.
        screenRouter.openDialogWithResult(ConfirmationDialogFragment.newDialogWithTitle(
                resourcesProvider.getString(R.string.error_fail_transfer),
                transferErrorText, null, resourcesProvider.getString(R.string.btn_ok)))
                .filter(ignored -> isAttached())
                .subscribe(ignored -> {
                }, e -> {
                });
    }

    /**
     * Takes the first scan result seen while attached, asks for confirmation, and opens
     * RecoverableActivity only if the dialog result is not failed. The new subscription replaces
     * the field, so the receiver can later cancel this scan.
     */
    private void startRecoveryFlow() {
        subscription = switchmateRepository.scan(true)
                .filter(ignored -> isAttached())
                .take(1)
                .flatMap(r -> confirmRecovery().filter(closedInfo -> !closedInfo.isFailed()))
                .compose(this.bindUntilEvent(3))
                .filter(ignored -> isAttached())
                .subscribe(homeRoute -> screenRouter.openScreen(RecoverableActivity.createBuilder()), Timber::e);
    }

    private void showProfileDialog() {
        screenRouter.openDialogWithResult(ConfirmationDialogFragment.newDialogWithTitle(
                resourcesProvider.getString(R.string.title_profile),
                resourcesProvider.getString(R.string.text_open_profile), null, resourcesProvider.getString(R.string.btn_ok)))
                .filter(ignored -> isAttached())
                .subscribe(ignored -> {
                }, e -> {
                });
    }


    /**
     * Opens the add-device screen when the Bluetooth adapter is enabled; otherwise it shows the
     * inherited Bluetooth-disabled error.
     */
    public void isLocationPermissionMissing() {
        if (bluetoothAdapter.isEnabled()) {
            screenRouter.openScreen(AddDeviceActivity.newActivityBuilder());
        } else {
            showBluetoothDisabledError();

        }
    }

    public void onHomeClick() {
        // Does nothing while no view is attached.
        if (isAttached())
            getView().showHome();
    }

    public void onProfileClick() {
        // Profile needs camera holders or stored credentials. Without credentials, authorization runs
        // first: RESULT_OK shows profile, any other result returns to home.
        if (hasCameraHolders || !prefsManager.getVelravikCredentials().isEmpty()) {

            // This branch runs without stored credentials only when camera holders exist.
            if (prefsManager.getVelravikCredentials().isEmpty()) {
                screenRouter.openScreenWithResult(AuthorizationActivity.newActivityBuilder())
                        .compose(this.latestCache())
                        .filter(ignored -> this.isAttached())
                        .take(1)
                        .subscribe(activityResult -> {
                            if (activityResult.getResultCode() == Activity.RESULT_OK)
                                getView().showProfile();
                            else
                                getView().showHome();
                        }, Timber::e);
            } else {
                getView().showProfile();
            }
        } else {
            // With neither camera holders nor credentials, shows the explanation dialog and keeps
            // the home tab.
            if (isAttached()) {
                showProfileDialog();
                getView().showHome();
            }
        }
    }

    @Override
    protected void onAttach(boolean firstAttach) {
        super.onAttach(firstAttach);
        // A non-null token means old devices still await a merge, and in that case the recovery
        // scan does not start on this attach.
        String token = switchmateRepository.getOldDevices();
        if (token != null) {
            confirmMerge()
                    .doOnNext(closeInfo -> {
                        // A failed (declined) result sets the old-transferred flag, and only a
                        // non-failed result goes on to transferOldDevices; an empty error list
                        // shows nothing.
                        if (closeInfo.isFailed()) {
                            prefsManager.setOldTransferred(true);
                        }
                    })
                    .filter(closedInfo -> !closedInfo.isFailed())
                    .flatMap(ignored -> switchmateRepository.transferOldDevices(token).take(1))
                    .filter(tr -> !tr.isEmpty())
                    .subscribe(this::showTransferErrors, Timber::e);
        } else {
            startRecoveryFlow();
        }
        try {
            // Registered on every attach; any exception is logged instead of thrown, so attaching
            // continues.
            context.registerReceiver(stateReceiver, new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED));
        } catch (Exception e) {
            Timber.e("Register Receiver", e);
        }
    }

    @Override
    protected void onDetach() {
        super.onDetach();
        try {
            // Unregistering a receiver that is not registered throws IllegalArgumentException, and
            // the catch keeps onDetach from failing in that case.
            context.unregisterReceiver(stateReceiver);
        } catch (Exception e) {
            Timber.e("Unregister Receiver", e);
        }
    }

    /**
     * Shown once from the logout stream; its result is ignored.
     */
    private void showDeviceInfoUpdated() {
        screenRouter.openDialogWithResult(ConfirmationDialogFragment.newDialogWithTitle(resourcesProvider.getString(R.string.title_device_info_updated),
                resourcesProvider.getString(R.string.text_device_info_updated), null, resourcesProvider.getString(R.string.btn_ok)))
                .filter(ignored -> isAttached())
                .subscribe(ignored -> {
                }, e -> {
                });
    }

    /**
     * Callers treat a failed result from this cancelable dialog as a refusal, and results that
     * arrive while detached are dropped.
     */
    private Observable<ScreenRouterManager.ActionResult<Object>> confirmMerge() {
        return screenRouter.openDialogWithResult(ConfirmationDialogFragment.newCancelableDialog(resourcesProvider.getString(R.string.text_merge_old),
                resourcesProvider.getString(R.string.btn_cancel), resourcesProvider.getString(R.string.btn_ok), false))
                .filter(ignored -> isAttached());
    }

    /**
     * Filters results the same way as confirmMerge; startRecoveryFlow continues only on a
     * non-failed result.
     */
    private Observable<ScreenRouterManager.ActionResult<Object>> confirmRecovery() {
        return screenRouter.openDialogWithResult(ConfirmationDialogFragment.newTitledCancelableDialog(resourcesProvider.getString(R.string.title_device_recovery),
                resourcesProvider.getString(R.string.dfuTarg_found_message), resourcesProvider.getString(R.string.btn_not_start_recovery), resourcesProvider.getString(R.string.btn_start_recovery), false))
                .filter(ignored -> isAttached());
    }
}
