/*
 * Drives the add-device connect screen: it scans for devices of the types passed in the intent
 * extras, picks one, pairs with it, and then routes to the next screen or to a recovery dialog.
 * setIntentExtras must run first because every type check reads switchTypes; onAttach then starts
 * scanAndConnect and listens for Bluetooth being switched off. The first scan waits for the stream
 * to end, then falls back to scanForTappedSwitchmate or to the repository's filtered scan, and any
 * chosen holder goes to connectToSwitchmate. The scan and pairing streams share scanSubscription
 * and connectSubscription, which the back action and the Bluetooth receiver cancel before leaving.
 */
package com.talbetra.switchmateapp.ui.adddevice.connect;

import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;

import com.cyvenix.core.ResourcesProvider;
import com.cyvenix.core.di.context.ApplicationContext;
import com.cyvenix.core.di.scope.UIScope;
import com.cyvenix.core.mvpvm.BasePresenter;
import com.cyvenix.core.reactive.RxSchedulers;
import com.cyvenix.core.ui.navigation.ScreenRouterManager;
import com.talbetra.switchmateapp.R;
import com.talbetra.switchmateapp.wiring.SwitchmateRepository;
import com.talbetra.switchmateapp.wiring.SwitchmateState;
import com.talbetra.switchmateapp.data.connectivity.bluetooth.ConnectionKeeper;
import com.talbetra.switchmateapp.data.location.LocationPermissionException;
import com.talbetra.switchmateapp.data.location.NoLocationException;
import com.talbetra.switchmateapp.model.Device;
import com.talbetra.switchmateapp.model.error.NoSwitchmateFoundException;
import com.talbetra.switchmateapp.model.error.NoTappedSwitchmateFoundButThereAreAutoconnectedException;
import com.talbetra.switchmateapp.model.error.NoTappedSwitchmateFoundException;
import com.talbetra.switchmateapp.model.holder.SwitchmateHolder;
import com.talbetra.switchmateapp.ui.adddevice.connect.notapped.NoTappedDeviceDialog;
import com.talbetra.switchmateapp.ui.adddevice.dfu.DfuFragment;
import com.talbetra.switchmateapp.ui.adddevice.selectdevice.SelectDeviceFragment;
import com.talbetra.switchmateapp.ui.confirmation.ConfirmationDialogFragment;

import timber.log.Timber;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscription;

/**
 * Implements PairingPresenter; apart from view model fields, the view is only asked to show a tip
 * snackbar and to close the screen.
 */
@UIScope
public class DeviceConnectPresenter extends BasePresenter<PairingView, DeviceConnectViewModel>
        implements PairingPresenter {

    private final ScreenRouterManager router;
    private final RxSchedulers schedulers;
    private final SwitchmateRepository repository;
    /**
     * Holds the device being added; every scan path writes the chosen holder here before pairing,
     * and a successful pairing overwrites it with the holder from the result.
     */
    private final SwitchmateState selectedSwitchmate;

    private final Context context;
    private final ResourcesProvider resources;

    /**
     * Every scan and pairing call overwrites these, so cancelling through them stops only the most
     * recent scan or pairing.
     */
    private Subscription connectSubscription;
    private Subscription scanSubscription;
    /**
     * Set only by setIntentExtras and read by hasSwitchType for every image, title and dialog
     * choice, so it must be non-null before onAttach; showRetryDialog also needs at least one
     * element.
     */
    private int[] switchTypes;

    public DeviceConnectPresenter(
            DeviceConnectViewModel viewModel,
            ScreenRouterManager router,
            SwitchmateRepository repository,
            RxSchedulers schedulers,
            SwitchmateState selectedSwitchmate,
            @ApplicationContext Context context,
            ResourcesProvider resources) {
        super(viewModel);
        this.router = router;
        this.repository = repository;
        this.schedulers = schedulers;
        this.selectedSwitchmate = selectedSwitchmate;
        this.context = context;
        this.resources = resources;
        // Routes the view's back action to cancelScanAndExit, which stops both streams before
        // opening device selection.
        viewModel.onBackAction = this::cancelScanAndExit;
    }

    /**
     * First pass: collects every state until the repository stream ends, then decides once in
     * doOnTerminate, which runs on completion and on error alike, while errors are also logged.
     * The lists are local to each call, so a retry from the dialog starts with empty ones.
     */
    private void scanAndConnect() {
        List<SwitchmateHolder> tappedSwitchmates = new ArrayList<>();

        List<SwitchmateHolder> discoveredSwitchmates = new ArrayList<>();

        List<SwitchmateHolder> autoconnectedSwitchmates = new ArrayList<>();

        scanSubscription = repository.getSwitchmateStates(switchTypes)
                .doOnSubscribe(() -> {
                    // Image priority is receptacle, ZIP, CAMERA, DOORBELL, then the bright image;
                    // with switchTypes {ZIP, CAMERA} the ZIP image wins. Loading is cleared and
                    // ready set while this scan runs, the reverse of scanWithSwitchTypes.
                    viewModel.image.set(hasSwitchType(Device.POWER_RECEPTACLE) ? R.drawable.img_receptacle_tap :
                            hasSwitchType(Device.ZIP) ? R.drawable.img_zip :
                                    hasSwitchType(Device.CAMERA) ? R.drawable.ic_cube_tap :
                                            hasSwitchType(Device.DOORBELL) ? R.drawable.ic_doorball_tap :
                                                    R.drawable.img_bright_tap);
                    viewModel.loading.set(false);
                    viewModel.ready.set(true);
                })
                .compose(bindUntilEvent(3))
                .filter(state -> isAttached())
                .observeOn(schedulers.main())
                .doOnNext(state -> {
                    // A state with right set goes into both tapped and discovered. Every state then
                    // goes to discovered or autoconnected by middle, so discovered can hold the same
                    // holder twice. Only its emptiness is read.
                    if (state.right) {
                        tappedSwitchmates.add(state.left);
                        discoveredSwitchmates.add(state.left);
                    }
                    if (!state.middle) {
                        discoveredSwitchmates.add(state.left);
                    } else {
                        autoconnectedSwitchmates.add(state.left);
                    }
                })
                .doOnTerminate(() -> {
                    if (!tappedSwitchmates.isEmpty()) {
                        // pick the tapped device with the strongest signal
                        SwitchmateHolder nearestSwitchmate = tappedSwitchmates.get(0);
                        for (SwitchmateHolder holder : tappedSwitchmates) {
                            // Strict greater-than keeps the earlier holder on ties: with RSSI
                            // values -70, -55, -55 in arrival order, the second holder is chosen.
                            if (holder.getAdvertisement().getRssi() > nearestSwitchmate.getAdvertisement().getRssi()) {
                                nearestSwitchmate = holder;
                            }
                        }
                        // The holder is stored before pairing starts, and a successful pairing
                        // later replaces it with the holder returned in the result.
                        selectedSwitchmate.setHolder(nearestSwitchmate);
                        connectToSwitchmate(nearestSwitchmate);
                    } else if (discoveredSwitchmates.isEmpty()
                            && !autoconnectedSwitchmates.isEmpty()) {
                        // No state had right set and every state had middle set. This scan is cancelled and
                        // a repository scan limited to tapped devices takes over.
                        if (scanSubscription != null && !scanSubscription.isUnsubscribed()) {
                            scanSubscription.unsubscribe();
                        }
                        scanWithSwitchTypes(true, switchTypes);
                    } else {
                        // Covers nothing found and the case where some states had middle unset. The tip
                        // appears only when middle-set states were seen, then the tap-waiting pass
                        // starts.
                        if (!autoconnectedSwitchmates.isEmpty()) {
                            // Example: one state with middle set and one with both middle and
                            // right unset leave tapped empty and the other two lists non-empty, so
                            // the tip shows before the second pass.
                            getView().showTipSnackbar();
                        }
                        // The second pass rescans with the same switchTypes and fresh lists, so
                        // only its own states decide the error and the retry dialog flags.
                        scanForTappedSwitchmate();
                    }
                })
                .subscribe(
                        state -> {
                        },
                        Timber::e
                );
    }

    /**
     * Second pass. It acts on the first state with right set instead of waiting for termination.
     * States before that still fill the two lists, which pick the error when none arrive.
     */
    private void scanForTappedSwitchmate() {
        // Only used to choose which error the empty fallback raises and whether a retry dialog is
        // flagged as found.
        List<SwitchmateHolder> discoveredSwitchmates = new ArrayList<>();

        List<SwitchmateHolder> autoconnectedSwitchmates = new ArrayList<>();

        scanSubscription = repository.getSwitchmateStates(switchTypes)
                .doOnSubscribe(() -> {
                    viewModel.image.set(hasSwitchType(Device.POWER_RECEPTACLE) ? R.drawable.img_receptacle_tap :
                            hasSwitchType(Device.ZIP) ? R.drawable.img_zip :
                                    hasSwitchType(Device.CAMERA) ? R.drawable.ic_cube_tap :
                                            hasSwitchType(Device.DOORBELL) ? R.drawable.ic_doorball_tap :
                                                    R.drawable.img_bright_tap);
                    viewModel.loading.set(false);
                    viewModel.ready.set(true);
                })
                .compose(bindUntilEvent(3))
                .filter(state -> isAttached())
                .observeOn(schedulers.main())
                .doOnNext(state -> {
                    if (!state.middle) {
                        discoveredSwitchmates.add(state.left);
                    } else {
                        autoconnectedSwitchmates.add(state.left);
                    }
                })
                .filter(state -> state.right)
                .map(state -> state.left)
                .switchIfEmpty(
                        Observable.defer(
                                () -> {
                                    // Defer postpones these checks until the filtered stream
                                    // completes with no tapped state, after every state has gone
                                    // through doOnNext; if the errors were built eagerly, they
                                    // would read the lists while still empty.
                                    if (discoveredSwitchmates.isEmpty() && autoconnectedSwitchmates.isEmpty()) {
                                        return Observable.error(new NoSwitchmateFoundException());
                                    }
                                    if (!autoconnectedSwitchmates.isEmpty()) {
                                        return Observable.error(new NoTappedSwitchmateFoundButThereAreAutoconnectedException());
                                    }
                                    return Observable.error(new NoTappedSwitchmateFoundException());
                                }
                        )
                )
                .subscribe(
                        nearestSwitchmate -> {
                            // Stops the scan once a holder arrives, so later states with right set do
                            // not start a second connect.
                            if (scanSubscription != null && !scanSubscription.isUnsubscribed()) {
                                scanSubscription.unsubscribe();
                            }
                            // No RSSI comparison happens here, unlike the first pass, so a
                            // stronger tapped device arriving later is not considered.
                            if (nearestSwitchmate != null) {
                                selectedSwitchmate.setHolder(nearestSwitchmate);
                                connectToSwitchmate(nearestSwitchmate);
                            } else {
                                // A null holder on a right-set state opens the retry dialog,
                                // flagged as found only when middle-set states were seen.
                                showRetryDialog(!autoconnectedSwitchmates.isEmpty());
                            }
                        },
                        throwable -> {
                            // With nothing seen, the retry dialog opens without the found flag.
                            // With only middle-set states, the filtered scan for tapped devices runs.
                            // With other states seen, the retry dialog opens. Any other error goes
                            // to handleError.
                            if (throwable instanceof NoSwitchmateFoundException) {
                                showRetryDialog(false);
                            } else if (throwable instanceof NoTappedSwitchmateFoundButThereAreAutoconnectedException) {
                                scanWithSwitchTypes(true, switchTypes);
                            } else if (throwable instanceof NoTappedSwitchmateFoundException) {
                                showRetryDialog(!discoveredSwitchmates.isEmpty());
                            } else {
                                handleError(throwable);
                            }
                        }
                );
    }

    /**
     * Retry-authorization dialog; results arriving after detach are dropped, so the caller's
     * routing only runs with a view attached.
     */
    private Observable<ScreenRouterManager.ActionResult<Boolean>> showAuthorizeFailedDialog() {
        return router.<Boolean>openDialogWithResult(
                ConfirmationDialogFragment.newDialogWithTitle(
                        resources.getString(R.string.failed_authorize_title),
                        resources.getString(R.string.faild_auth_text),
                        resources.getString(R.string.btn_cancel),
                        resources.getString(R.string.btn_retry)))
                .filter(result -> isAttached());
    }

    /**
     * Opened right after routing to device selection when the filtered scan yields null; its
     * result and any error are ignored, so it only informs.
     */
    private void showScanTimeoutDialog() {
        router.openDialogWithResult(
                ConfirmationDialogFragment.newDialog(
                        resources.getString(R.string.error_scun_timeout),
                        resources.getString(R.string.btn_cancel),
                        resources.getString(R.string.btn_retry)))
                .subscribe(
                        (dialogResult) -> {
                        },
                        e -> {
                        });
    }

    /**
     * Starts the first scan before registering the Bluetooth receiver. onDetach unregisters it,
     * and Android throws IllegalArgumentException when unregistering a receiver that is not
     * registered, so attach and detach must stay paired.
     */
    @Override
    protected void onAttach(boolean showAdditionalAnimation) {
        super.onAttach(showAdditionalAnimation);
        scanAndConnect();
        context.registerReceiver(bluetoothStateReceiver, new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED));

        // The title checks CAMERA before ZIP, unlike the image chains.
        viewModel.title.set(
                hasSwitchType(Device.POWER_RECEPTACLE) ? resources.getString(R.string.title_receptacle) :
                        hasSwitchType(Device.CAMERA) ? resources.getString(R.string.title_cube) :
                                hasSwitchType(Device.ZIP) ? resources.getString(R.string.title_zip) :
                                        hasSwitchType(Device.DOORBELL) ? resources.getString(R.string.title_doorbell) :
                                                resources.getString(R.string.title_light_or_bright));
    }

    @Override
    protected void onDetach() {
        super.onDetach();
        context.unregisterReceiver(bluetoothStateReceiver);
    }

    @Override
    public void setIntentExtras(Bundle intentExtras) {
        // Bundle.getIntArray returns null when the key is absent, which would make every later
        // hasSwitchType call throw, so callers must put the array under this key.
        switchTypes = intentExtras.getIntArray("switch_type_arg");

        // Install text, tap image and instruction image follow the receptacle, ZIP, CAMERA,
        // DOORBELL, default priority; the image set here is set again when the first or second
        // scan starts.
        viewModel.installText.set(
                hasSwitchType(Device.POWER_RECEPTACLE) ?
                        R.string.text_install_receptacle :
                        hasSwitchType(Device.ZIP) ?
                                R.string.text_install_zip :
                                hasSwitchType(Device.CAMERA) ?
                                        R.string.text_install_camera :
                                        hasSwitchType(Device.DOORBELL) ?
                                                R.string.text_install_doorbell : R.string.text_install_bright);

        viewModel.image.set(
                hasSwitchType(Device.POWER_RECEPTACLE) ? R.drawable.img_receptacle_tap :
                        hasSwitchType(Device.ZIP) ? R.drawable.img_zip :
                                hasSwitchType(Device.CAMERA) ? R.drawable.ic_cube_tap :
                                        hasSwitchType(Device.DOORBELL) ? R.drawable.ic_doorball_tap :
                                                R.drawable.img_bright_tap);

        // Receptacle and the default type get their own instruction pictures. ZIP, CAMERA and DOORBELL
        // reuse their tap image.
        viewModel.instructionImage.set(
                hasSwitchType(Device.POWER_RECEPTACLE) ? R.drawable.img_instruction_receptacle :
                        hasSwitchType(Device.ZIP) ? R.drawable.img_zip :
                                hasSwitchType(Device.CAMERA) ? R.drawable.ic_cube_tap :
                                        hasSwitchType(Device.DOORBELL) ? R.drawable.ic_doorball_tap :
                                                R.drawable.img_instruction_light);

    }

    /**
     * Repository-filtered scan that emits holders, possibly null, instead of states. onlyTapped is
     * true when a pass falls back after seeing middle-set states and no tapped one, and false for
     * retries from the error and retry dialogs. The varargs parameter shadows the field, but the
     * image still comes from the field through hasSwitchType.
     */
    private void scanWithSwitchTypes(boolean onlyTapped, int... switchTypes) {
        scanSubscription = repository.getSwitchmatesByFilter(onlyTapped, switchTypes)
                .doOnSubscribe(() -> {
                    // This chain uses a different priority from the others: ZIP, CAMERA, then the
                    // light or doorbell image unless receptacle or bright is present. Examples:
                    // {POWER_RECEPTACLE} gives the bright image, {DOORBELL} the doorbell image,
                    // {LIGHT_SWITCH_OLD} the light image.
                    viewModel.image.set(
                            hasSwitchType(Device.ZIP) ? R.drawable.img_zip :
                                    hasSwitchType(Device.CAMERA) ? R.drawable.ic_cube_tap :
                                            !hasSwitchType(Device.POWER_RECEPTACLE) && !hasSwitchType(Device.LIGHT_SWITCH_BRIGHT) ?
                                                    hasSwitchType(Device.DOORBELL) ? R.drawable.ic_doorball_tap :
                                                            R.drawable.img_light_tap :
                                                    R.drawable.img_bright_tap);
                    viewModel.loading.set(true);
                    viewModel.ready.set(false);
                })
                .compose(bindUntilEvent(3))
                .filter(holder -> isAttached())
                .observeOn(schedulers.main())
                .subscribe(
                        nearestSwitchmate -> {
                            // A null holder sends the flow to device selection with the scan
                            // timeout dialog over it.
                            if (nearestSwitchmate != null) {
                                selectedSwitchmate.setHolder(nearestSwitchmate);
                                connectToSwitchmate(nearestSwitchmate);
                            } else {
                                router.openScreen(SelectDeviceFragment.newInstance());
                                showScanTimeoutDialog();
                            }
                        },
                        throwable -> handleError(throwable)
                );
    }

    /**
     * Type 5 holders record their device address in ConnectionKeeper before the pairing starts.
     */
    private void connectToSwitchmate(SwitchmateHolder switchmateHolder) {
        if (switchmateHolder.isOneOf(Device.CAMERA)) {
            ConnectionKeeper.setAddingDeviceAddress(switchmateHolder.getDevice().getAddress());
        }
        // Retries from the authorize dialog call this method again, replacing connectSubscription
        // each time.
        connectSubscription = repository.pair(switchmateHolder)
                .doOnSubscribe(() -> {
                    // Only LIGHT_SWITCH_OLD swaps the image when pairing starts; other types keep
                    // the image set by the scan.
                    switch (switchmateHolder.getDevice().getType()) {
                        case Device.LIGHT_SWITCH_OLD:
                            viewModel.image.set(R.drawable.img_light_tap);
                            break;
                    }
                    viewModel.loading.set(true);
                    viewModel.ready.set(false);
                })
                .filter(result -> isAttached())
                .compose(bindUntilEvent(3))
                .observeOn(schedulers.main())
                .subscribe(
                        result -> {
                            if (result.isSuccess()) {
                                // Status code 201 only clears loading and stays on this screen;
                                // any other success stores the result's holder and opens
                                // DfuFragment.
                                if (result.getStatusCode() == 201) {
                                    viewModel.loading.set(false);
                                } else {
                                    selectedSwitchmate.setHolder(result.getHolder());
                                    if (switchmateHolder.isOneOf(Device.CAMERA)) {
                                        router.openScreen(new DfuFragment());
                                    } else {
                                        router.openScreen(new DfuFragment());
                                    }
                                }
                            } else {
                                // On failure, loading stays on under the dialog; a failed dialog
                                // result or a dialog error returns to device selection, and
                                // anything else reruns pairing with the same holder.
                                viewModel.loading.set(true);
                                showAuthorizeFailedDialog()
                                        .subscribe(dialogResult -> {
                                                    if (dialogResult.isFailed()) {
                                                        router.openScreen(SelectDeviceFragment.newInstance());
                                                    } else {
                                                        connectToSwitchmate(switchmateHolder);
                                                    }
                                                },
                                                throwable -> {
                                                    router.openScreen(SelectDeviceFragment.newInstance());
                                                });
                            }
                        },
                        Timber::e);
    }

    /**
     * Generic retry dialog for handleError, filtered on attachment like the authorize dialog.
     */
    private Observable<ScreenRouterManager.ActionResult<Boolean>> showGenericErrorDialog() {
        return router.<Boolean>openDialogWithResult(
                ConfirmationDialogFragment.newDialog(
                        resources.getString(R.string.error_some),
                        resources.getString(R.string.btn_cancel),
                        resources.getString(R.string.btn_retry)))
                .filter(result -> isAttached());
    }

    /**
     * Unlike the generic and authorize dialogs, no attachment filter is applied; handleError only
     * subscribes after its own isAttached check.
     */
    private Observable<ScreenRouterManager.ActionResult<Boolean>> showLocationPermissionDialog() {
        return router.openDialogWithResult(
                ConfirmationDialogFragment.newDialog(
                        resources.getString(R.string.error_location_permission),
                        resources.getString(R.string.btn_cancel),
                        resources.getString(R.string.btn_fix_it)));
    }

    /**
     * Back action: stops the latest scan and pairing before routing, so neither delivers results
     * after device selection opens.
     */
    private void cancelScanAndExit() {

        if (scanSubscription != null && !scanSubscription.isUnsubscribed()) {
            scanSubscription.unsubscribe();
        }
        if (connectSubscription != null && !connectSubscription.isUnsubscribed()) {
            connectSubscription.unsubscribe();
        }
        router.openScreen(SelectDeviceFragment.newInstance());
    }

    /**
     * Linear search; returns false for an empty array and throws NullPointerException if
     * setIntentExtras has not stored one. Example: {LIGHT_SWITCH, ZIP} asked for ZIP matches on
     * the second element.
     */
    private boolean hasSwitchType(int requiredSwitchType) {
        int[] switchTypes = this.switchTypes;
        for (int switchType : switchTypes) {
            if (switchType == requiredSwitchType) {
                return true;
            }
        }
        return false;
    }

    /**
     * Routes to device selection first, then shows a dialog over it only if a view is still
     * attached; only the generic dialog can lead back into a scan.
     */
    private void handleError(Throwable throwable) {
        router.openScreen(SelectDeviceFragment.newInstance());
        if (!isAttached()) {
            return;
        }
        if (throwable instanceof LocationPermissionException) {
            showLocationPermissionDialog()
                    .filter(result -> !result.isFailed())
                    .subscribe(
                            dialogResult -> {
                                // Built only on a non-failed result: opens this package's app
                                // details settings page in a new task, kept out of history and
                                // recents; the settings result is only logged.
                                Intent intent = new Intent();
                                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                intent.addCategory(Intent.CATEGORY_DEFAULT);
                                intent.setData(Uri.parse("package:com.talbetra.switchmateapp"));
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                                intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                                router.openScreenWithResult(intent)
                                        .subscribe(e -> Timber.i(e.toString()), Timber::i);
                            }, Timber::i);
        } else if (throwable instanceof NoLocationException) {
            showNoLocationDialog()
                    .filter(result -> !result.isFailed())
                    .subscribe(
                            dialogResult -> {
                                // Built only on a non-failed result; the location settings result
                                // is only logged.
                                Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                                router.openScreenWithResult(intent)
                                        .subscribe(e -> Timber.i(e.toString()), Timber::i);
                            }, Timber::i);
        } else {
            showGenericErrorDialog()
                    .subscribe(
                            dialogResult -> {
                                // A failed result opens device selection again after the one
                                // above; otherwise the repository scan runs with onlyTapped false.
                                if (dialogResult.isFailed()) {
                                    router.openScreen(SelectDeviceFragment.newInstance());
                                } else {
                                    scanWithSwitchTypes(false, switchTypes);
                                }
                            },
                            error -> {
                                router.openScreen(SelectDeviceFragment.newInstance());
                            });
        }
    }

    /**
     * Same shape as the permission dialog, with btn_enable as the third label and no attachment
     * filter.
     */
    private Observable<ScreenRouterManager.ActionResult<Boolean>> showNoLocationDialog() {
        return router.openDialogWithResult(
                ConfirmationDialogFragment.newDialog(
                        resources.getString(R.string.error_no_location),
                        resources.getString(R.string.btn_cancel),
                        resources.getString(R.string.btn_enable)));
    }

    /**
     * Returns early when detached so no dialog opens without a view. Examples: {ZIP} sets both
     * flags, {CAMERA} only showDetached, {DOORBELL} neither.
     */
    private void showRetryDialog(boolean switchmateFound) {
        if (!isAttached()) {
            return;
        }
        boolean showDetached =
                hasSwitchType(Device.POWER_RECEPTACLE) ||
                        hasSwitchType(Device.CAMERA) ||
                        hasSwitchType(Device.ZIP);
        boolean showQuickPress =
                hasSwitchType(Device.LIGHT_SWITCH) ||
                        hasSwitchType(Device.LIGHT_SWITCH_OLD) ||
                        hasSwitchType(Device.LIGHT_SWITCH_BRIGHT) ||
                        hasSwitchType(Device.POWER_RECEPTACLE) ||
                        hasSwitchType(Device.ZIP);
        // Only switchTypes[0] reaches the dialog, so the array must hold at least one type.
        ScreenRouterManager.DialogBuilder noTappedDeviceDialog = NoTappedDeviceDialog.newInstance(switchmateFound, showDetached, showQuickPress, switchTypes[0]);

        router
                .<Integer>openDialogWithResult(noTappedDeviceDialog)
                .filter(result -> isAttached())
                .subscribe(
                        dialogResult -> {
                            // Result 0 returns to device selection, 1 restarts scanAndConnect with
                            // fresh lists, and 2 runs the repository scan with onlyTapped false;
                            // other values do nothing.
                            switch (dialogResult.getResult()) {
                                case 0:
                                    router.openScreen(SelectDeviceFragment.newInstance());
                                    break;

                                case 1:
                                    scanAndConnect();
                                    break;

                                case 2:
                                    scanWithSwitchTypes(false, switchTypes);
                                    break;
                            }
                        },
                        Timber::e
                );
    }

    // closes the screen when Bluetooth is turned off
    private BroadcastReceiver bluetoothStateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (BluetoothAdapter.ACTION_STATE_CHANGED.equals(action)) {
                // A missing EXTRA_STATE defaults to -1 and matches no case; only STATE_OFF is
                // handled, and only while a view is attached.
                final int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, -1);
                switch (state) {
                    case BluetoothAdapter.STATE_OFF:
                        if (isAttached()) {
                            // Both streams stop before the dialog, so neither the latest scan nor
                            // the latest pairing can route while it is open.
                            if (scanSubscription != null && !scanSubscription.isUnsubscribed()) {
                                scanSubscription.unsubscribe();
                            }
                            if (connectSubscription != null && !connectSubscription.isUnsubscribed()) {
                                connectSubscription.unsubscribe();
                            }
                            // The null cancel label leaves OK as the only button text; a
                            // non-failed result while attached closes the whole screen.
                            router.openDialogWithResult(
                                    ConfirmationDialogFragment.newDialog(
                                            resources.getString(R.string.error_bluetooth),
                                            null,
                                            resources.getString(R.string.btn_ok)))
                                    .filter(dialogResult -> isAttached())
                                    .filter(r -> !r.isFailed())
                                    .subscribe(
                                            dialogResult -> {
                                                getView().closeScreen();
                                            }, Timber::i);
                        }
                        break;
                }
            }
        }
    };
}
