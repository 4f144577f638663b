/*
 * Drives the firmware update screen. It resolves the target device from the screen's extras and
 * the repository, picks a firmware version, makes sure its zip is present, asks for confirmation
 * and then hands off to DfuController. The controller reports back through dfuListener, whose
 * callbacks rewrite viewModel.dfuState with a state code and a progress value. Progress 2 means
 * failure, and it leads to retry or skip dialogs. The callbacks record state even while the screen
 * is detached, so onAttach can show the failure dialog or leave the screen when it returns.
 * setIntentExtras supplies the address that onAttach's first lookup uses; onAttach and onDetach
 * set and reset the device's DFU mode flag.
 */
package com.talbetra.switchmateapp.ui.dfu;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.os.Bundle;

import com.cyvenix.core.ResourcesProvider;
import com.cyvenix.core.di.context.ApplicationContext;
import com.cyvenix.core.di.scope.UIScope;
import com.cyvenix.core.reactive.RxSchedulers;
import com.cyvenix.core.ui.navigation.ScreenRouterManager;
import com.cyvenix.core.util.Functions;
import com.talbetra.switchmateapp.R;
import com.talbetra.switchmateapp.wiring.SwitchmateRepository;
import com.talbetra.switchmateapp.data.connectivity.bluetooth.BluetoothScanner;
import com.talbetra.switchmateapp.data.connectivity.bluetooth.dfu.DFURunnerBase;
import com.talbetra.switchmateapp.data.local.PrefsManager;
import com.talbetra.switchmateapp.data.location.LocationProvider;
import com.talbetra.switchmateapp.model.Device;
import com.talbetra.switchmateapp.model.holder.SwitchmateHolder;
import com.talbetra.switchmateapp.model.holder.SwitchmateHolderFactory;
import com.talbetra.switchmateapp.model.remote.RemoteSwitchmate;
import com.talbetra.switchmateapp.model.remote.RemoteSwitchmateFactory;
import com.talbetra.switchmateapp.model.version.Version;
import com.talbetra.switchmateapp.ui.LocationPresenter;
import com.talbetra.switchmateapp.ui.dfu.chooseversion.ChooseVersionDialog;
import com.talbetra.switchmateapp.ui.confirmation.ConfirmationDialogFragment;
import com.talbetra.switchmateapp.ui.home.HomeActivity;

import timber.log.Timber;

import java.io.File;
import java.net.InetAddress;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import rx.Emitter;
import rx.Observable;

@UIScope
public class DfuPresenterImpl extends LocationPresenter<DfuView, DfuViewModel>
        implements DfuPresenter {
    private final RxSchedulers rxSchedulers;
    /**
     * Built once in the constructor and cancelled in onDestroy.
     */
    private DfuController dfuController;
    /**
     * Handed to DfuController.initialize. Each step callback replaces dfuState and notifies before
     * it returns early while detached, so the recorded outcome is still there for onAttach.
     */
    private DfuController.DfuListener dfuListener = new DfuController.DfuListener() {
        @Override
        public void onProgress(int progress, int step, int count) {
            // Example: progress 42, step 2, count 3 gives "Step 2/3  42%". Progress 100 becomes
            // "Verifying ", and a single-step run (count 1) gets no step prefix.
            String dataText = progress + "%" + "";
            if (progress == 100) {
                dataText = "Verifying ";
            }
            if (count != 1) {
                dataText = "Step " + step + "/" + count + "  " + dataText;
            }
            // Updates whatever state is current instead of replacing it, so dfuState must already
            // hold one. Progress 1 keeps it away from the failure value 2.
            viewModel.dfuState.get().setProgress(1);
            viewModel.dfuState.get().setMessage(dataText);
            viewModel.dfuState.notifyChange();
        }

        @Override
        public void onRestoreStep(int progress, DfuController runner) {
            viewModel.dfuState.set(new DfuViewState(4));
            viewModel.dfuState.get().setProgress(progress);
            viewModel.dfuState.notifyChange();
            if (!isAttached()) {
                return;
            }

            // On a failed restore, a failed result or a dialog error finishes the run through
            // onDone; any other result retries restoreSettings.
            if (progress == 2) {
                restoreErrorDialog()
                        .subscribe(actionResult -> {
                            if (actionResult.isFailed()) {
                                onDone(runner);
                            } else {
                                runner.restoreSettings();
                            }
                        }, throwable ->
                                onDone(runner));
            }
        }

        @Override
        public void onSettingsStep(int progress, DfuController runner) {
            viewModel.dfuState.set(new DfuViewState(1));
            viewModel.dfuState.get().setProgress(progress);
            viewModel.dfuState.notifyChange();
            if (!isAttached()) {
                return;
            }

            // On a failed backup, a failed result or a dialog error goes on with
            // runDfuForType(false); any other result reads the settings again.
            if (progress == 2) {
                backupErrorDialog()
                        .subscribe(actionResult -> {
                            if (actionResult.isFailed()) {
                                runner.runDfuForType(false);
                            } else {
                                runner.readSettingsFromDevice();
                            }
                        }, throwable -> runner.runDfuForType(false));
            }
        }

        @Override
        public void onPairStep(int progress, DfuController runner) {
            // Hides the pairing confirmation until onComplete sets it again.
            viewModel.confirmPairing.set(false);
            viewModel.dfuState.set(new DfuViewState(3));
            viewModel.dfuState.get().setProgress(progress);
            viewModel.dfuState.notifyChange();

            if (!isAttached()) {
                return;
            }

            // After a failed pairing, Cancel deletes the stored switchmate when
            // switchmateHolder.isOneOf(Device.LIGHT_SWITCH_OLD) and then leaves the screen. Retry pairs again.
            if (progress == 2) {
                pairingErrorDialog()
                        .subscribe(actionResult -> {
                            if (actionResult.isFailed()) {
                                if (switchmateHolder.isOneOf(Device.LIGHT_SWITCH_OLD)) {
                                    repository.deleteSwitchmate(switchmateHolder).subscribe();
                                }
                                returnToHome();
                            } else {
                                runner.pairDevice();
                            }
                        }, Timber::e);
            }
        }

        @Override
        public void onRunnerStep(int step, DfuController runner, DFURunnerBase actualRunner) {
            viewModel.dfuState.set(new DfuViewState(2));
            viewModel.dfuState.get().setProgress(step);
            viewModel.dfuState.notifyChange();
            if (!isAttached()) {
                return;
            }

            // On an update failure the adapter is checked first. If Bluetooth is off, the dialog
            // offers to enable it and then reruns the same actualRunner. Otherwise a plain retry
            // dialog reruns it. A refusal or a dialog error goes home in both cases.
            if (step == 2) {
                if (!bluetoothAdapter.isEnabled()) {
                    bluetoothErrorDialog()
                            .subscribe(actionResult -> {
                                if (actionResult.isFailed()) {
                                    returnToHome();
                                } else {
                                    bluetoothAdapter.enable();
                                    runner.runDfu(actualRunner);
                                }
                            }, throwable -> returnToHome());

                } else {

                    dfuErrorDialog()
                            .subscribe(actionResult -> {
                                if (actionResult.isFailed()) {
                                    returnToHome();
                                } else {
                                    runner.runDfu(actualRunner);
                                }
                            }, throwable -> returnToHome());
                }
            }
        }

        @Override
        public void onComplete() {
            // Skipped while detached, so a completion that arrives then leaves confirmPairing
            // false.
            if (!isAttached()) {
                return;
            }
            viewModel.confirmPairing.set(true);
            Timber.i("Confirm pair");
        }

        @Override
        public void onDone(DfuController runner) {
            viewModel.dfuState.set(new DfuViewState(5));
            viewModel.dfuState.notifyChange();

            // Adopts the runner's holder. The revert check below reads its advertisement and its
            // remote switchmate.
            switchmateHolder = runner.getHolder();

            // installedVersion is set only when onAttach found a stored device, so devices without
            // one skip the check. The new firmware must also be for LIGHT_SWITCH_BRIGHT, compared
            // by type string.
            if (installedVersion != null
                    && firmwareVersion.getDeviceType().equals(Device.getTypeString(Device.LIGHT_SWITCH_BRIGHT))) {

                Version checkVersion = new Version(Device.getType(firmwareVersion.getDeviceType()), "3.1.0");

                // The dialog appears only when the update crosses 3.1.0: the installed version is
                // below it and the new one is at or above it. New firmware at exactly 3.1.0
                // qualifies, because the test is >= 0.
                if (installedVersion.compareTo(checkVersion) < 0 && firmwareVersion.compareTo(checkVersion) >= 0) {
                    router
                            .openDialogWithResult(ConfirmationDialogFragment.newCancelableDialog(context.getString(R.string.update_device_bright_revert_bug_workaround_dialog),
                                    context.getString(R.string.btn_off),
                                    context.getString(R.string.btn_on),
                                    false))
                            .subscribe(actionResult -> {
                                // newValue is true only for a non-null, non-failed result. When it
                                // differs from the advertised enabled flag, revert is flipped on a
                                // copy of the remote switchmate and linked, and the outcome of the
                                // link is ignored. Example: advertised true with a failed result
                                // gives false != true, so revert is toggled.
                                boolean newValue = actionResult.getResult() != null && !actionResult.isFailed();
                                boolean oldValue = switchmateHolder.getAdvertisement().isEnabled();
                                RemoteSwitchmate copy = RemoteSwitchmateFactory.copy(switchmateHolder.getRemoteSwitchmate());
                                if (newValue != oldValue) {
                                    copy.setRevert(!copy.isRevert());
                                    repository.linkRemote(switchmateHolder, copy)
                                            .observeOn(rxSchedulers.main())
                                            .subscribe(switchmate -> {
                                            }, throwable -> {
                                            });
                                }

                                // Leaves the screen whatever was chosen, whether or not a link was
                                // started.
                                returnToHome();
                            }, throwable -> {
                                returnToHome();
                            });
                } else {
                    returnToHome();
                }
            } else {
                returnToHome();
            }
        }
    };
    /**
     * Stays null when the repository has no device for address and deviceType is -1.
     */
    private SwitchmateHolder switchmateHolder;
    private Context context;
    /**
     * setIntentExtras sets the defaults: readSettings and showNoteDialog true, autoStart and
     * recovery false.
     */
    private boolean readSettings;
    private boolean showNoteDialog;
    /**
     * Set in startDfuFlow or startFirmwareUpdate. It must be non-null before
     * ensureFirmwareDownloaded, confirmUpdate and onDone, which all dereference it.
     */
    private Version firmwareVersion;
    /**
     * When null, startDfuFlow skips the bootloader-marker override.
     */
    private byte[] scanRecord;
    private boolean autoStart;
    private boolean recovery;
    /**
     * Set only in onAttach, from the stored remote firmware version. When null, the revert
     * workaround in onDone is skipped.
     */
    private Version installedVersion;
    /**
     * -1 means the type is not known yet. It comes from the extras, and from the stored device
     * when the extras gave none.
     */
    private int deviceType;
    private String address;

    /**
     * rootComponent is the repository. It goes both to the base class and to DfuController.
     */
    public DfuPresenterImpl(
            DfuViewModel viewModel,
            SwitchmateRepository rootComponent,
            ScreenRouterManager router,
            RxSchedulers rxSchedulers,
            @ApplicationContext Context context,
            BluetoothScanner scanner,
            LocationProvider locationProvider,
            BluetoothAdapter bluetoothAdapter,
            PrefsManager prefsManager,
            ResourcesProvider resourcesProvider) {

        super(viewModel,
                router,
                rootComponent,
                locationProvider,
                bluetoothAdapter,
                prefsManager,
                resourcesProvider);
        this.context = context;
        this.rxSchedulers = rxSchedulers;
        // The target device, listener and firmware version are passed later, through initialize.
        dfuController = new DfuController(rxSchedulers,
                context,
                scanner, rootComponent,
                prefsManager);
        // Back handling goes through the view model callbacks. onBackAction restarts the flow,
        // treating the device as unassigned while switchmateHolder is null.
        viewModel.onBackPressed = () -> getView().onBackPressed();
        viewModel.onBackAction = () -> startDfuFlow(switchmateHolder == null);
    }

    @Override
    protected void onAttach(boolean firstTime) {
        super.onAttach(firstTime);
        // Set on every attach and undone by resetInDfuMode in onDetach.
        if (switchmateHolder != null) {
            switchmateHolder.getDevice().setInDfuMode();
        }
        if (firstTime) {
            // Uses only the first emission, observed on main, where view model fields are written
            // and dialogs are opened.
            repository.getSwitchmate(address)
                    .take(1)
                    .observeOn(rxSchedulers.main())
                    .doOnNext(switchmateHolder -> {
                        // The lambda parameter shadows the field, so this. is needed to store the
                        // found holder.
                        if (switchmateHolder != null) {
                            this.switchmateHolder = switchmateHolder;
                            this.switchmateHolder.getDevice().setInDfuMode();
                            installedVersion = new Version(
                                    this.switchmateHolder.getDevice().getType(),
                                    this.switchmateHolder.getRemoteSwitchmate().getFirmwareVersion());

                            viewModel.address.set(switchmateHolder.getDevice().getAddress());
                            viewModel.deviceName.set(switchmateHolder.getLocalSwitchmate(0).getName());
                            // A device type passed in the extras takes priority. The stored
                            // device's type is used only when none was passed.
                            if (deviceType == -1) {
                                if (this.switchmateHolder.getDevice() != null) {
                                    deviceType = this.switchmateHolder.getDevice().getType();
                                }
                            }
                        } else {
                            // With no stored device, a bare holder is built from the passed
                            // deviceType. When deviceType is also -1, switchmateHolder stays null.
                            if (deviceType != -1) {
                                this.switchmateHolder = SwitchmateHolderFactory.produceSwitchmateHolder(new Device(deviceType, address));
                                viewModel.address.set(address);
                                viewModel.deviceName.set("unknown");
                            }
                        }
                        // Runs for both branches. After it, only autoStart screens begin the flow,
                        // passing whether the emitted holder was null, so a holder built from
                        // deviceType still counts as unassigned.
                        viewModel.inProgress.set(true);
                        viewModel.confirmPairing.set(false);
                    })
                    .filter(switchmateHolder -> autoStart)
                    .subscribe(switchmateHolder -> startDfuFlow(switchmateHolder == null), Timber::e);
        }

        // Runs on every attach, so an outcome recorded while detached is acted on when the screen
        // returns. Progress 2 shows the failure dialog and then resets to start; state 5 goes
        // home.
        if (viewModel.dfuState.get() != null) {
            if (viewModel.dfuState.get().getProgress() == 2) {
                dfuFailedDialog(this::resetToStart);
            }
            if (viewModel.dfuState.get().getState() == 5) {
                returnToHome();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops controller work when the presenter is destroyed.
        dfuController.cancel();
    }

    @Override
    protected void onDetach() {
        super.onDetach();
        if (switchmateHolder != null) {
            switchmateHolder.getDevice().resetInDfuMode();
        }
    }

    @Override
    public void setIntentExtras(Bundle extras) {
        // onAttach's first lookup uses address, so it must be set before the first attach.
        address = extras.getString("address_key");
        readSettings = extras.getBoolean("read_settings", true);
        showNoteDialog = extras.getBoolean("show_note_dialog", true);
        autoStart = extras.getBoolean("auto_start", false);
        deviceType = extras.getInt("device_type", -1);
        scanRecord = extras.getByteArray("scan_record");
        recovery = extras.getBoolean("recovery", false);

        // Only matters when a holder already exists, for example on a repeated call; the holder's
        // type then wins over the extra.
        if (switchmateHolder != null) {
            deviceType = switchmateHolder.getDevice().getType();
        }

        // Receptacles get their own text and every other type shares the bright text. The image
        // has three cases: receptacle, bright, and a default for the rest.
        viewModel.textResource.set(deviceType == Device.POWER_RECEPTACLE
                ? R.string.text_install_receptacle : R.string.text_install_bright);
        viewModel.imageResource.set(deviceType == Device.POWER_RECEPTACLE
                ? R.drawable.img_receptacle_tap : deviceType == Device.LIGHT_SWITCH_BRIGHT
                ? R.drawable.img_bright_tap : R.drawable.img_light_tap);
    }

    private void returnToHome() {
        // Waits 1500 ms, then opens Home through openScreenWithClearTask.
        Observable.timer(1500, TimeUnit.MILLISECONDS)
                .subscribe(l -> {
                    router.openScreenWithClearTask(HomeActivity.createBuilder());
                });
    }

    /**
     * Like the other isAttached-filtered dialogs, a result that arrives after detach is dropped,
     * so the caller's subscriber never sees it.
     */
    private Observable<ScreenRouterManager.ActionResult<Object>> backupErrorDialog() {
        return router
                .openDialogWithResult(ConfirmationDialogFragment.newTitledCancelableDialog(resourcesProvider.getString(R.string.text_backup_error),
                        resourcesProvider.getString(R.string.text_backup_warning),
                        resourcesProvider.getString(R.string.btn_skip),
                        resourcesProvider.getString(R.string.btn_retry), false))
                .filter(actionResult -> isAttached());
    }

    /**
     * Returns dfuState to the start code -1 and sets inProgress to true. It is the cancel and
     * error path for the download and confirmation steps.
     */
    private void resetToStart() {
        viewModel.dfuState.set(new DfuViewState(-1));
        viewModel.inProgress.set(true);
    }

    private Observable<ScreenRouterManager.ActionResult<Object>> dfuErrorDialog() {
        return router
                .openDialogWithResult(ConfirmationDialogFragment.newCancelableDialog(resourcesProvider.getString(R.string.dfu_error),
                        resourcesProvider.getString(R.string.btn_cancel),
                        resourcesProvider.getString(R.string.btn_retry), false))
                .filter(actionResult -> isAttached());
    }

    /**
     * Passes null for the cancel text, so the only button text is OK.
     */
    private Observable<ScreenRouterManager.ActionResult<Object>> lowBatteryDialog() {
        return router
                .openDialogWithResult(ConfirmationDialogFragment.newDialog(resourcesProvider.getString(R.string.dfu_error_low_battery),
                        null,
                        resourcesProvider.getString(R.string.btn_ok)))
                .filter(actionResult -> isAttached());
    }

    private Observable<ScreenRouterManager.ActionResult<Object>> pairingErrorDialog() {
        return router
                .openDialogWithResult(ConfirmationDialogFragment.newDialog(resourcesProvider.getString(R.string.dfu_pairing_error),
                        resourcesProvider.getString(R.string.btn_cancel),
                        resourcesProvider.getString(R.string.btn_retry)))
                .filter(actionResult -> isAttached());
    }

    private Observable<ScreenRouterManager.ActionResult<Object>> restoreErrorDialog() {
        return router
                .openDialogWithResult(ConfirmationDialogFragment.newTitledCancelableDialog(resourcesProvider.getString(R.string.text_restore_error),
                        resourcesProvider.getString(R.string.text_backup_warning),
                        resourcesProvider.getString(R.string.btn_skip),
                        resourcesProvider.getString(R.string.btn_retry), false))
                .filter(actionResult -> isAttached());
    }

    /**
     * Downloads firmwareVersion's zip only if it is missing, then runs action. On failure it
     * checks connectivity: with a connection the user may retry, and without one onError follows
     * the notice.
     */
    private void ensureFirmwareDownloaded(final Functions.Function0 action, final Functions.Function0 onError) {
        if (!firmwareVersion.isZipFileExist(context)) {
            viewModel.dfuState.set(new DfuViewState(0));
            repository
                    .downloadFirmware(firmwareVersion)
                    .observeOn(rxSchedulers.main())
                    .subscribe(version -> {
                        // Progress 0 marks the download as finished before the next step runs.
                        viewModel.dfuState.get().setProgress(0);
                        viewModel.dfuState.notifyChange();
                        action.invoke();
                    }, throwable -> {
                        // Progress 2 records the failure on the download state.
                        viewModel.dfuState.get().setProgress(2);
                        viewModel.dfuState.notifyChange();

                        checkInternetConnection()
                                .observeOn(rxSchedulers.main())
                                .subscribe(hasInternet -> {
                                    // While detached neither action nor onError is called, so the
                                    // flow stops here.
                                    if (isAttached()) {
                                        if (hasInternet) {
                                            // Retry calls this method again with the same
                                            // callbacks, so repeated failures keep offering the
                                            // dialog until the user cancels.
                                            downloadInterruptedDialog(() -> ensureFirmwareDownloaded(action, onError), () -> onError.invoke());
                                        } else {
                                            noInternetDialog(onError);
                                        }
                                    }
                                });
                    });
        } else {
            // An existing zip skips the download and leaves dfuState unchanged.
            action.invoke();
        }
    }

    private void confirmUpdate(final Functions.Function0 action, final Functions.Function0 onError) {
        // Returns without calling either callback while detached, which ends the chain silently.
        if (!isAttached()) return;
        String subtitle;
        String btnOkText;
        String btnCancelText;
        if (showNoteDialog) {
            String oldVersion;
            String newVersion;
            // The old version falls back to the unknown text when there is no holder or the holder
            // has no firmware version.
            if (switchmateHolder != null
                    && switchmateHolder.getRemoteSwitchmate().getFirmwareVersion() != null) {
                oldVersion = switchmateHolder.getRemoteSwitchmate().getFirmwareVersion();
            } else {
                oldVersion = resourcesProvider.getString(R.string.text_unknown);
            }
            newVersion = firmwareVersion.get();
            String title = resourcesProvider.getString(R.string.title_firmware_update);
            // Unassigned devices get the generic note instead of the old-to-new version text.
            if (switchmateHolder == null) {
                subtitle = resourcesProvider.getString(R.string.dfu_note);
            } else {
                subtitle = resourcesProvider.getString(R.string.text_fw_available, oldVersion, newVersion);
            }

            // Old light switches on 2.21 or 2.32.3 get a dedicated title and text.
            if (switchmateHolder != null
                    && deviceType == Device.LIGHT_SWITCH_OLD
                    && (oldVersion.equals("2.21") || oldVersion.equals("2.32.3"))) {
                subtitle = resourcesProvider.getString(R.string.text_fw_available_light_old, oldVersion, newVersion);
                title = resourcesProvider.getString(R.string.fw_update_available_light_old);
            }

            // With autoStart, null is passed as the cancel text.
            btnCancelText = autoStart ? null : resourcesProvider.getString(R.string.btn_cancel);
            btnOkText = resourcesProvider.getString(R.string.btn_ok);
            router
                    .openDialogWithResult(ConfirmationDialogFragment.newTitledCancelableDialog(title, subtitle, btnCancelText, btnOkText, false))
                    .filter(actionResult -> isAttached())
                    .subscribe(actionResult -> {
                        if (actionResult.isFailed()) {
                            onError.invoke();
                        } else {
                            action.invoke();
                        }
                    }, throwable -> onError.invoke());
        } else {
            // When showNoteDialog is false, the confirmation is skipped and action runs at once.
            action.invoke();
        }
    }

    private boolean ensureBluetoothEnabled() {
        // The adapter is read twice, and the returned value is the second read, taken after the
        // error is shown.
        if (!bluetoothAdapter.isEnabled()) {
            showBluetoothDisabledError();
        }
        return bluetoothAdapter.isEnabled();
    }

    private Observable<Boolean> checkInternetConnection() {
        // Resolves a fixed host name on the io scheduler. A lookup exception emits false rather
        // than an error, so the subscriber in ensureFirmwareDownloaded gets a value on both paths.
        return Observable
                .<Boolean>create(internetObservableEmitter -> {
                    try {
                        InetAddress ipAddress = InetAddress.getByName("google.com");
                        internetObservableEmitter.onNext(!ipAddress.equals(""));
                        internetObservableEmitter.onCompleted();
                    } catch (Exception e) {
                        internetObservableEmitter.onNext(false);
                    } finally {
                        internetObservableEmitter.onCompleted();
                    }
                }, Emitter.BackpressureMode.LATEST)
                .subscribeOn(rxSchedulers.io());
    }

    private Observable<ScreenRouterManager.ActionResult<Object>> bluetoothErrorDialog() {
        return router
                .openDialogWithResult(ConfirmationDialogFragment.newDialog(resourcesProvider.getString(R.string.error_bluetooth),
                        resourcesProvider.getString(R.string.btn_cancel),
                        resourcesProvider.getString(R.string.btn_tern_on)))
                .filter(actionResult -> isAttached());
    }


    /**
     * Starts the update from a local zip file, building the Version from the file's name and path.
     * After 500 ms it runs the same download, confirm and initialize chain as startDfuFlow,
     * resetting to start on cancel or error.
     */
    public void startFirmwareUpdate(File zipFile) {
        viewModel.inProgress.set(false);
        firmwareVersion = new Version(deviceType, zipFile.getName(), zipFile.getAbsolutePath());
        Observable
                .timer(500, TimeUnit.MILLISECONDS)
                .subscribe(aLong -> ensureFirmwareDownloaded(() ->
                        confirmUpdate(() -> dfuController.initialize(address, switchmateHolder,
                                readSettings, deviceType, dfuListener, firmwareVersion, recovery), this::resetToStart), this::resetToStart));
    }

    /**
     * Returns true only while the update runs (state 2), after opening a warning; the screen
     * closes only if that warning returns a non-failed result. A null dfuState or any other state
     * returns false, leaving the exit to the caller.
     */
    boolean confirmExitDuringDfu() {

        if (viewModel.dfuState.get() == null) {
            return false;
        }

        if (viewModel.dfuState.get().getState() == 2) {
            router
                    .openDialogWithResult(ConfirmationDialogFragment.newDialog(resourcesProvider.getString(R.string.warning_interrupting_dfu),
                            resourcesProvider.getString(R.string.btn_cancel),
                            resourcesProvider.getString(R.string.btn_ok)))
                    .filter(actionResult -> isAttached())
                    .filter(actionResult -> !actionResult.isFailed())
                    .subscribe(actionResult -> {
                        getView().closeScreen();
                    }, Timber::i);
            return true;
        }
        return false;
    }

    private void noInternetDialog(final Functions.Function0 action) {
        // Any result or error runs action, so the notice never blocks the error path.
        router
                .openDialogWithResult(ConfirmationDialogFragment.newDialogWithTitle(
                        resourcesProvider.getString(R.string.error_no_internet_title),
                        resourcesProvider.getString(R.string.error_no_internet),
                        null,
                        resourcesProvider.getString(R.string.btn_ok)))
                .subscribe(actionResult -> action.invoke(), throwable -> action.invoke());
    }

    private void startDfuFlow(boolean isUnassigned) {
        if (!ensureBluetoothEnabled()) return;

        // A battery level of 20 or less closes the screen. The check is skipped when the device is
        // unassigned, in recovery, or a plug or zip (types 3 and 4, mains powered).
        if (!(isUnassigned || recovery)
                && !switchmateHolder.isOneOf(Device.POWER_RECEPTACLE, Device.ZIP)
                && switchmateHolder.getAdvertisement().getBattery() <= 20) {
            lowBatteryDialog()
                    .subscribe(actionResult -> getView().closeScreen(),
                            throwable -> getView().closeScreen());

        } else if (!recovery && (switchmateHolder == null || !switchmateHolder.getAdvertisement().isVisible())) {
            // Reached outside recovery when no device is known for the address (there is no
            // firmware to pick for it) or its advertisement reports it as not visible.
            showOutOfRangeError();
        } else {
            // selectVersion may open a file picker instead of calling back, in which case this
            // lambda does not run.
            selectVersion(version -> {
                viewModel.inProgress.set(false);
                // An old light switch whose scan record has no 0xFF record type is forced onto
                // 2.21, whatever version was chosen.
                if (deviceType == Device.LIGHT_SWITCH_OLD && scanRecord != null && !hasBootloaderMarker(scanRecord)) {
                    version = new Version(Device.LIGHT_SWITCH_OLD, "2.21");
                }
                firmwareVersion = version;
                // Downloads the zip if needed, confirms, then initializes the controller with the
                // current fields; cancel or error at either step resets to start.
                ensureFirmwareDownloaded(() -> confirmUpdate(() ->
                        dfuController.initialize(address,
                                switchmateHolder,
                                readSettings,
                                deviceType,
                                dfuListener,
                                firmwareVersion,
                                recovery), DfuPresenterImpl.this::resetToStart), this::resetToStart);
            });
        }
    }

    private void downloadInterruptedDialog(Functions.Function0 onResult, Functions.Function0 abort) {
        // A non-failed result runs onResult; a failed result or an error runs abort.
        router
                .openDialogWithResult(ConfirmationDialogFragment.newDialog(resourcesProvider.getString(R.string.text_dwnld_interrupted),
                        resourcesProvider.getString(R.string.btn_cancel),
                        resourcesProvider.getString(R.string.btn_retry)))
                .subscribe(actionResult -> {
                    if (!actionResult.isFailed()) {
                        onResult.invoke();
                    } else {
                        abort.invoke();
                    }
                }, throwable -> abort.invoke());
    }

    private void selectVersion(final Functions.Function1<Version> action) {
        // The latest version for deviceType is used when the choice fails or errors, and when the
        // chooser is turned off.
        final Version version = prefsManager.getVersionProperties().getVersions(deviceType).getLatest();
        if (prefsManager.getAppProperties().isShowVersionsOnDFU()) {
            router
                    .<Version>openDialogWithResult(ChooseVersionDialog.newInstance(deviceType))
                    .observeOn(rxSchedulers.main())
                    .subscribe(actionResult -> {
                        if (!actionResult.isFailed()) {
                            // A null result asks for a local file. After the storage permission is
                            // granted, the file picker opens and action is not called. A denial or
                            // error reopens the chooser.
                            if (actionResult.getResult() == null) {
                                Observable.just(new Object())
                                        .compose(requirePermissions(Manifest.permission.READ_EXTERNAL_STORAGE))
                                        .subscribe(zipFile -> {
                                            getView().openFilePicker();
                                        }, e -> {
                                            selectVersion(action);
                                        });
                            } else {
                                action.invoke(actionResult.getResult());
                            }
                        } else {
                            action.invoke(version);
                        }
                    }, throwable -> action.invoke(version));
        } else {
            action.invoke(version);
        }
    }

    private void dfuFailedDialog(final Functions.Function0 action) {
        // Any result or error runs action, so the reset always follows the dialog.
        router
                .openDialogWithResult(ConfirmationDialogFragment.newDialog(resourcesProvider.getString(R.string.error_dfu_faild),
                        null,
                        resourcesProvider.getString(R.string.btn_ok)))
                .subscribe(actionResult -> action.invoke(), throwable -> action.invoke());
    }

    // Walks the length-prefixed records of the scan record looking for a 0xFF type byte
    private boolean hasBootloaderMarker(byte[] scanRecord) {
        // Copies the array before reading it.
        byte[] data = Arrays.copyOf(scanRecord, scanRecord.length);
        int currentPos = 0;
        boolean bootloaderMarker = false;
        // Records that begin in the last two bytes are not read.
        while (currentPos < data.length - 2) {
            // The length is read unsigned and counts the type byte plus the data; a zero length
            // ends the scan.
            int length = data[currentPos++] & 0xFF;
            if (length == 0) {
                break;
            }
            int type = data[currentPos];
            // Java bytes are signed, so a 0xFF type byte reads as -1.
            if (type == -1 || type == 255) {
                bootloaderMarker = true;
            }
            // currentPos points at the type byte, so adding length lands on the next length byte.
            // Example {2, 0x01, 0x06, 3, 0xFF, ...}: at 0, length 2 and type 0x01, next at 3;
            // there, length 3 and type 0xFF (read as -1) sets the marker, next at 7.
            currentPos += length;
        }
        return bootloaderMarker;
    }
}
