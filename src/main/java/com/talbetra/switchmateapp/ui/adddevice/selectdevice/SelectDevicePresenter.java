/*
 * Drives the device-type picker. The constructor wires the view model's click handlers and, from
 * one snapshot of saved devices, records whether a zip or a camera is already owned. Continuing
 * checks location permission and service, then Bluetooth, before openNextScreen routes by the
 * chosen type. Camera and doorbell choices pass through dialogs that offer to pair a missing zip
 * or camera first, and pairing a camera also requires stored credentials, requested through the
 * authorization screen when empty. Other types open pairing directly. Each attach resets the
 * shared holder and connection state.
 */
package com.talbetra.switchmateapp.ui.adddevice.selectdevice;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;

import com.cyvenix.core.ResourcesProvider;
import com.cyvenix.core.di.scope.UIScope;
import com.cyvenix.core.mvpvm.BasePresenter;
import com.cyvenix.core.reactive.RxSchedulers;
import com.cyvenix.core.ui.navigation.ScreenRouterManager;
import com.cyvenix.core.util.Functions;
import com.talbetra.switchmateapp.R;
import com.talbetra.switchmateapp.data.connectivity.bluetooth.BluetoothOperationExecutor;
import com.talbetra.switchmateapp.data.connectivity.bluetooth.ConnectionKeeper;
import com.talbetra.switchmateapp.data.local.PrefsManager;
import com.talbetra.switchmateapp.data.location.LocationProvider;
import com.talbetra.switchmateapp.model.Device;
import com.talbetra.switchmateapp.model.holder.SwitchmateHolder;
import com.talbetra.switchmateapp.ui.adddevice.connect.PairingFragment;
import com.talbetra.switchmateapp.ui.authorization.AuthorizationActivity;
import com.talbetra.switchmateapp.ui.confirmation.ConfirmationDialogFragment;
import com.talbetra.switchmateapp.ui.splash.SplashActivity;
import com.talbetra.switchmateapp.wiring.SwitchmateRepository;
import com.talbetra.switchmateapp.wiring.SwitchmateState;

import timber.log.Timber;

import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.functions.Func1;

@UIScope
public class SelectDevicePresenter
        extends BasePresenter<SelectDeviceView, SelectDeviceViewModel>
        implements SelectDeviceMvpPresenter {

    private final ResourcesProvider resourcesProvider;
    private final PrefsManager prefsManager;
    private final ScreenRouterManager router;
    private final RxSchedulers rxSchedulers;
    private final SwitchmateState holderRepository;
    private final BluetoothAdapter bluetoothAdapter;
    /**
     * Both flags start true, so until loadSwitchmates emits, the dialogs assume no zip or camera
     * is owned. The code only ever sets them to false.
     */
    private boolean zipMissing = true;
    private boolean cameraMissing = true;

    public SelectDevicePresenter(SelectDeviceViewModel viewModel,
                                 ScreenRouterManager router,
                                 SwitchmateState holderRepository,
                                 SwitchmateRepository repository,
                                 RxSchedulers rxSchedulers,
                                 PrefsManager prefsManager,
                                 LocationProvider locationProvider,
                                 BluetoothAdapter bluetoothAdapter,
                                 ResourcesProvider resourcesProvider) {
        super(viewModel);
        this.router = router;
        this.holderRepository = holderRepository;
        this.rxSchedulers = rxSchedulers;
        this.prefsManager = prefsManager;
        this.resourcesProvider = resourcesProvider;
        this.bluetoothAdapter = bluetoothAdapter;

        // Location is checked first. A missing fine or coarse permission, or location turned off,
        // restarts at the splash screen with the task cleared. With Bluetooth off, the user is
        // only asked to enable it, and nothing routes until continue runs again.
        viewModel.onContinueClick = () -> {
            if (lacksLocationPermission() || !locationProvider.isLocationEnabled()) {
                router.openScreenWithClearTask(SplashActivity.newBuilder());
            } else if (!this.bluetoothAdapter.isEnabled()) {
                requestBluetoothEnable();
            } else {
                // Updates the highlight before routing, so the selection shows even while a dialog
                // opened by openNextScreen is up.
                getView().selectDeviceType(viewModel.selectedType.get());
                openNextScreen();
            }
        };

        // Pair skips the location and Bluetooth checks and routes straight from the selected type.
        viewModel.onPairClick = this::openNextScreen;
        viewModel.onCloseClick = () -> getView().closeScreen();
        viewModel.onHelpClick = () -> getView().showInformationToast(R.string.text_coming_soon);

        // Clears the missing-accessory flags for device types the user already has.
        repository
                .loadSwitchmates()
                .take(1)
                .flatMap((Func1<List<SwitchmateHolder>, Observable<Integer>>) holders ->
                        Observable
                                .from(holders)
                                .filter(holder -> holder.isOneOf(Device.CAMERA, Device.ZIP))
                                .map(holder -> holder.getDevice().getType())
                                .doOnNext(type -> {
                                    // The filter admits only camera and zip holders, so each
                                    // emission clears exactly one flag, and an empty list leaves
                                    // both true. take(1) means later changes to saved devices are
                                    // not seen.
                                    if (type == Device.ZIP) {
                                        zipMissing = false;
                                    }
                                    if (type == Device.CAMERA) {
                                        cameraMissing = false;
                                    }
                                }))
                .subscribe(integer -> {
                }, Timber::e);
    }

    /**
     * Both permissions must be granted; lacking either one sends the continue handler back to the
     * splash screen.
     */
    private boolean lacksLocationPermission() {
        return !getView().checkPermission(android.Manifest.permission.ACCESS_FINE_LOCATION)
                || !getView().checkPermission(android.Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    /**
     * Reads the credentials once per call, before branching. Example: a doorbell is selected, a
     * zip is owned and no camera is owned. checkAccessories shows the no-camera dialog, and
     * confirming it calls checkCredentialsThen. That method skips its zip dialog, and with an
     * empty password opens authorization before camera pairing.
     */
    private void openNextScreen() {
        final int selectedType = viewModel.selectedType.get();
        String userName = prefsManager.getVelravikCredentials().getEmail();
        String password = prefsManager.getVelravikCredentials().getPassword();
        if (selectedType == Device.CAMERA) {
            // For a camera, a missing zip takes over with its own dialog. Otherwise the
            // credentials are checked, and pairing then opens for the type selected at that
            // moment.
            checkCredentialsThen(userName, password,
                    () -> router.openScreen(PairingFragment.createFragmentBuilder(viewModel.selectedType.get())),
                    () -> router.openScreen(PairingFragment.createFragmentBuilder(Device.ZIP)));
        } else if (selectedType == Device.DOORBELL) {

            checkAccessories(
                    () -> router.openScreen(PairingFragment.createFragmentBuilder(viewModel.selectedType.get())),
                    () -> checkCredentialsThen(userName, password,
                            () -> router.openScreen(PairingFragment.createFragmentBuilder(Device.CAMERA)),
                            () -> router.openScreen(PairingFragment.createFragmentBuilder(Device.ZIP))),
                    () -> router.openScreen(PairingFragment.createFragmentBuilder(Device.ZIP)));
        } else {
            // Only the receptacle path calls BluetoothOperationExecutor.resetAll() before pairing.
            if (selectedType == Device.POWER_RECEPTACLE) {
                BluetoothOperationExecutor.resetAll();
            }
            int[] types;
            // The old light-switch choice opens pairing with three types: bright, current and old
            // light switch. Every other type passes a single-element array.
            if (selectedType == Device.LIGHT_SWITCH_OLD) {
                types = new int[]{Device.LIGHT_SWITCH_BRIGHT, Device.LIGHT_SWITCH, Device.LIGHT_SWITCH_OLD};
            } else {
                types = new int[]{selectedType};
            }
            router.openScreen(PairingFragment.createFragmentBuilder(types));
        }
    }

    protected void requestBluetoothEnable() {
        // Only a confirmed, non-failed result while still attached calls
        // bluetoothAdapter.enable(). Cancelling or detaching does nothing, and errors are logged
        // at info level.
        router.openDialogWithResult(ConfirmationDialogFragment.newDialog(resourcesProvider.getString(R.string.error_bluetooth),
                resourcesProvider.getString(R.string.btn_cancel),
                resourcesProvider.getString(R.string.btn_tern_on)))
                .filter(result -> isAttached())
                .filter(result -> !result.isFailed())
                .subscribe(result -> bluetoothAdapter.enable(), Timber::i);
    }

    @Override
    protected void onAttach(boolean firstAttach) {
        super.onAttach(firstAttach);
        // Each attach clears the current holder and ConnectionKeeper's connections and
        // adding-device state. This way nothing set on an earlier pass through this flow remains
        // when the picker shows again.
        holderRepository.setHolder(null);
        ConnectionKeeper.clearConnections();
        ConnectionKeeper.resetAddingDevice();
    }

    /**
     * Used only for type 9. A missing zip takes precedence, and confirming its dialog runs onPairZip.
     * Otherwise a missing camera shows its dialog, and confirming runs onPairCamera. With both
     * present, onAllPresent runs at once. A failed or detached result runs nothing.
     */
    private void checkAccessories(Functions.Function0 onAllPresent, Functions.Function0 onPairCamera, Functions.Function0 onPairZip) {
        if (zipMissing) {
            router.openDialogWithResult(ConfirmationDialogFragment.newDialogWithTitle(
                    resourcesProvider.getString(R.string.title_no_zips),
                    resourcesProvider.getString(R.string.text_no_zips),
                    resourcesProvider.getString(R.string.btn_pair_doorbell_later),
                    resourcesProvider.getString(R.string.btn_pair_zip)))
                    .filter(result -> isAttached())
                    .filter(result -> !result.isFailed())
                    .subscribe(result -> onPairZip.invoke(), Timber::i);
        } else if (cameraMissing) {
            router.openDialogWithResult(ConfirmationDialogFragment.newDialogWithTitle(
                    resourcesProvider.getString(R.string.title_no_cameras),
                    resourcesProvider.getString(R.string.text_no_cameras),
                    resourcesProvider.getString(R.string.btn_pair_doorbell_later),
                    resourcesProvider.getString(R.string.btn_pair_cube)))
                    .filter(result -> isAttached())
                    .filter(result -> !result.isFailed())
                    .subscribe(result -> onPairCamera.invoke(), Timber::i);
        } else {
            onAllPresent.invoke();
        }
    }

    /**
     * If a zip is missing, confirming the dialog runs onPairZip. If email or
     * password is empty, authorization opens and gotCredentialsAction runs only on RESULT_OK.
     * Otherwise gotCredentialsAction runs immediately.
     */
    private void checkCredentialsThen(String email, String password, Functions.Function0 gotCredentialsAction, Functions.Function0 onPairZip) {
        if (zipMissing) {
            router.openDialogWithResult(ConfirmationDialogFragment.newDialogWithTitle(
                    resourcesProvider.getString(R.string.title_no_zip),
                    resourcesProvider.getString(R.string.text_no_zip),
                    resourcesProvider.getString(R.string.btn_pair_cube_later),
                    resourcesProvider.getString(R.string.btn_pair_zip)))
                    .filter(result -> isAttached())
                    .filter(result -> !result.isFailed())
                    .subscribe(result -> onPairZip.invoke(), Timber::i);
        } else if (email.isEmpty() || password.isEmpty()) {
            // Takes one result while attached, waits 100 ms, then runs on the main scheduler. Any
            // result code other than RESULT_OK is dropped without running the action.
            router.openScreenWithResult(AuthorizationActivity.newActivityBuilder())
                    .compose(latestCache())
                    .filter(result -> isAttached())
                    .take(1)
                    .delay(100, TimeUnit.MILLISECONDS)
                    .observeOn(rxSchedulers.main())
                    .filter(result -> result.getResultCode() == Activity.RESULT_OK)
                    .subscribe(result -> gotCredentialsAction.invoke(), Timber::e);
        } else {
            gotCredentialsAction.invoke();
        }
    }
}
