/*
 * Runs the firmware update step of adding a device. On first attach it reads the installed
 * firmware version and compares it with the latest version stored in preferences. It then lets the
 * user pick a target version if the app settings allow it, confirms the update, downloads the
 * firmware archive if it is missing, and passes the holder, dfuListener and target to
 * DfuController.begin. The controller reports each phase back through dfuListener. Those callbacks
 * write ProgressState objects into the view model and, when a phase reports state 2, ask the user
 * to retry or skip. Every path ends in finishStep, which opens the next setup screen for the
 * device type, or in finishScreen, which closes this one.
 */
package com.talbetra.switchmateapp.ui.adddevice.dfu;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;

import com.cyvenix.core.ResourcesProvider;
import com.cyvenix.core.di.context.ApplicationContext;
import com.cyvenix.core.di.scope.UIScope;
import com.cyvenix.core.mvpvm.BasePresenter;
import com.cyvenix.core.reactive.RxSchedulers;
import com.cyvenix.core.ui.navigation.ScreenRouterManager;
import com.cyvenix.core.util.Functions;
import com.talbetra.switchmateapp.R;
import com.talbetra.switchmateapp.SwitchmateApplication;
import com.talbetra.switchmateapp.wiring.SwitchmateRepository;
import com.talbetra.switchmateapp.wiring.SwitchmateState;
import com.talbetra.switchmateapp.data.connectivity.OperationResult;
import com.talbetra.switchmateapp.data.connectivity.bluetooth.BluetoothScanner;
import com.talbetra.switchmateapp.data.connectivity.bluetooth.dfu.DFURunnerBase;
import com.talbetra.switchmateapp.data.local.PrefsManager;
import com.talbetra.switchmateapp.model.Device;
import com.talbetra.switchmateapp.model.holder.SwitchmateHolder;
import com.talbetra.switchmateapp.model.remote.RemoteSwitchmate;
import com.talbetra.switchmateapp.model.remote.RemoteSwitchmateFactory;
import com.talbetra.switchmateapp.model.version.Version;
import com.talbetra.switchmateapp.ui.adddevice.room.RoomSelectDialogFragment;
import com.talbetra.switchmateapp.ui.adddevice.selectwifi.SelectWifiDialogFragment;
import com.talbetra.switchmateapp.ui.confirmation.ConfirmationDialogFragment;
import com.talbetra.switchmateapp.ui.dfu.DfuController;
import com.talbetra.switchmateapp.ui.dfu.chooseversion.ChooseVersionDialog;

import timber.log.Timber;

import java.io.File;
import java.net.InetAddress;
import java.util.concurrent.TimeUnit;

import rx.Emitter;
import rx.Observable;

/**
 * Presenter bound to DfuView and FirmwareUpdateViewModel; it also implements DfuPresenterContract.
 */
@UIScope
public class FirmwareUpdatePresenter extends BasePresenter<DfuView, FirmwareUpdateViewModel> implements DfuPresenterContract {

    private final ResourcesProvider resources;
    /**
     * Built in the constructor rather than injected; every update started from this presenter,
     * including retries and local-file updates, goes through this one controller.
     */
    private final DfuController dfuRunner;
    private final SwitchmateRepository repository;
    private final ScreenRouterManager router;
    private final RxSchedulers schedulers;
    /**
     * Shared selected-device state. getHolder() may be null; onAttach then closes the screen, and
     * finishStep falls back to finishScreen.
     */
    private final SwitchmateState deviceHolder;
    private final Context context;
    private final BluetoothAdapter bluetoothAdapter;
    private final PrefsManager prefs;

    /**
     * Version to flash. It is set by the selectFirmwareVersion callback or by
     * useLocalFirmwareFile, and must be non-null before showUpdateAvailableDialog,
     * ensureFirmwareDownloaded or onDone read it.
     */
    private Version targetVersion;
    /**
     * Version on the device at first attach, used only by onDone. It stays null if no first attach
     * happened with a device, and onDone then skips its extra dialog.
     */
    private Version installedVersion;
    /**
     * Copied from the holder's device on each attach; it stays 0 until an attach finds a device.
     */
    private int deviceType;

    /**
     * Both flags are set only by checkFirmwareVersion. A newer stored version gives
     * updateAvailable true and forceUpdate false; a rejected version read sets both true. With
     * both true, the update dialog uses the will-be-updated title and add-later label, and
     * declining closes the screen instead of moving on.
     */
    private boolean updateAvailable;
    private boolean forceUpdate;
    /**
     * Incremented on each flashing failure handled while attached; reset to 0 when the user picks
     * retry in the DFU error dialog.
     */
    private int dfuAttempts;
    /**
     * Number of version-read results received so far. checkFirmwareVersion retries silently while
     * it is below 3, and the error dialog's retry resets it to 0.
     */
    private int retryCount;

    // Step states reported by DfuController: 2 means the step has to be handled here
    private DfuController.DfuListener dfuListener = new DfuController.DfuListener() {
        // Builds the text from percent and step counts. With percent 40, step 2 and stepCount 3
        // the message is "Step 2/3  40%"; with stepCount 1 it is just "40%"; at 100 the percentage
        // becomes "Verifying ". The current ProgressState is changed in place, so an earlier
        // callback or checkFirmwareVersion must already have set one.
        @Override
        public void onProgress(int percent, int step, int stepCount) {
            String progressText = String.valueOf(percent).concat("%");
            if (percent == 100) {
                progressText = "Verifying ";
            }
            String message = stepCount != 1 ? "Step " + step + "/" + stepCount + "  " + progressText : progressText;
            viewModel.state.get().setProgress(1);
            viewModel.state.get().setMessage(message);
            // Changing the object held by the ObservableField does not notify bound views by
            // itself, so notifyChange is called explicitly after each in-place edit; the same
            // pattern repeats throughout.
            viewModel.state.notifyChange();
        }

        // Enters the backup phase with a fresh ProgressState 2. On state 2, a detached presenter
        // retries the settings read at once. An attached one asks the user: retry reads the
        // settings again, while skip or a dialog error starts flashing without them through
        // runDfuForType(false).
        @Override
        public void onSettingsStep(int state, DfuController controller) {
            Timber.d("onReadAllSettings: state = " + state);
            viewModel.state.set(new ProgressState(2));

            // The backup message is set only while attached; otherwise the new state keeps a null
            // message.
            if (isAttached()) {
                viewModel.state.get().setMessage(resources.getString(R.string.text_state_backup));
            }
            viewModel.state.notifyChange();
            if (state == 2) {
                if (!isAttached()) {
                    controller.readSettingsFromDevice();
                } else {
                    showBackupErrorDialog().subscribe(result -> {
                        if (result.isFailed()) {
                            controller.runDfuForType(false);
                        } else {
                            controller.readSettingsFromDevice();
                        }
                    }, e -> {
                        controller.runDfuForType(false);
                    });
                }
            }
        }

        // Switches to pairing state 3 and clears busy, which onComplete sets. State 2 retries
        // pairing at once without asking the user.
        @Override
        public void onPairStep(int state, DfuController controller) {
            Timber.d("onPair: state = " + state);
            viewModel.state.set(new ProgressState(3));
            viewModel.state.notifyChange();
            viewModel.busy.set(false);
            if (state == 2) {
                controller.pairDevice();
            }
        }

        // On state 2 while attached, Bluetooth is checked first. If the adapter is off, the user
        // is asked to turn it on: accepting enables it and reruns the same runner, and refusing or
        // a dialog error closes the screen. If it is on, the DFU error dialog offers retry, which
        // resets dfuAttempts and reruns, or add later, which closes the screen. Detached, state 2
        // reruns the runner at once.
        @Override
        public void onRunnerStep(int state, DfuController controller, DFURunnerBase dfuRunner) {
            Timber.d("onDfu: state = " + state);
            viewModel.state.set(new ProgressState(2));
            viewModel.state.notifyChange();
            if (state == 2 && isAttached()) {
                dfuAttempts++;
                if (!bluetoothAdapter.isEnabled()) {
                    showPairingErrorDialog().subscribe(result -> {
                        if (!result.isFailed()) {
                            bluetoothAdapter.enable();
                            controller.runDfu(dfuRunner);
                        } else {
                            getView().closeScreen();
                        }
                    }, e -> {
                        if (isAttached()) {
                            getView().closeScreen();
                        }
                    });
                } else {
                    showDfuErrorDialog().subscribe(result -> {
                        if (!result.isFailed()) {
                            dfuAttempts = 0;
                            controller.runDfu(dfuRunner);
                        } else {
                            if (isAttached()) {
                                getView().closeScreen();
                            }
                        }
                    }, e -> {
                        if (isAttached()) {
                            getView().closeScreen();
                        }
                    });
                }
            } else if (state == 2) {
                controller.runDfu(dfuRunner);
            }
        }

        // Marks the view model busy; only onPairStep clears the flag again.
        @Override
        public void onComplete() {
            viewModel.busy.set(true);
        }

        // Stores the controller's updated holder in shared state first, so finishStep and later
        // screens see the flashed device. It then either calls finishStep directly or, in the case
        // below, shows an off/on question before moving on.
        @Override
        public void onDone(DfuController controller) {
            Timber.d("onDfuFinished");
            SwitchmateHolder holder = controller.getHolder();
            deviceHolder.setHolder(holder);

            // The dialog path is taken only when the target is for device type 2, the installed
            // version compares below 3.1.0, and the target compares at or above 3.1.0. If
            // installedVersion is null, the first test fails and the code goes straight to
            // finishStep.
            if (installedVersion != null && targetVersion.getDeviceType().equals(Device.getTypeString(2))
                    && installedVersion.compareTo(new Version(Device.getType(targetVersion.getDeviceType()), "3.1.0")) < 0
                    && targetVersion.compareTo(new Version(Device.getType(targetVersion.getDeviceType()), "3.1.0")) >= 0) {
                deviceHolder.setEnabled(true);
                router.openDialogWithResult(ConfirmationDialogFragment.newCancelableDialog(context.getString(R.string.update_device_bright_revert_bug_workaround_dialog),
                        context.getString(R.string.btn_off), context.getString(R.string.btn_on), false))
                        .subscribe(reslut -> {
                            Timber.d("reslut == null " + (reslut == null));
                            if (reslut != null) {
                                Timber.d("reslut.getResultCode() " + reslut.getResultCode());
                            }
                            // The first button (off) reports a failed result, so the answer counts
                            // as on only when a result is present and not failed.
                            final boolean adIsEnabled = reslut.getResult() != null && !reslut.isFailed();
                            // Connects once. If the connection succeeds and the chosen setting
                            // differs from the holder's advertisement state, the revert flag is
                            // flipped on a copy of the remote, which is then linked. The same flip
                            // is applied to the shared holder's remote so both agree. Success,
                            // error or a dialog error all end in finishStep.
                            repository.connect(holder)
                                    .take(1)
                                    .flatMap(connectResult -> {
                                        if (connectResult.isSuccess()) {
                                            if (adIsEnabled != holder.getAdvertisement().isEnabled()) {
                                                RemoteSwitchmate newRemote = RemoteSwitchmateFactory.copy(holder.getRemoteSwitchmate());
                                                boolean revert = newRemote.isRevert();
                                                newRemote.setRevert(!revert);
                                                deviceHolder.getHolder().getRemoteSwitchmate().setRevert(!revert);
                                                return repository.linkRemote(holder, newRemote);
                                            }
                                        }
                                        return Observable.just(connectResult);
                                    })
                                    .observeOn(schedulers.main())
                                    .subscribe(linkResult -> finishStep(), connectError -> finishStep());
                        }, reslutError -> finishStep());
            } else {
                finishStep();
            }
        }

        // Shows the restore message on the current ProgressState without replacing it. On state 2,
        // an attached presenter asks the user: skip or a dialog error moves on through finishStep
        // without restored settings, and retry calls restoreSettings again. Detached, it retries
        // at once.
        @Override
        public void onRestoreStep(int state, DfuController controller) {
            Timber.d("onSettingsRestore: state = " + state);
            if (isAttached()) {
                viewModel.state.get().setMessage(resources.getString(R.string.text_state_restore));
            }
            viewModel.state.notifyChange();
            if (state == 2) {
                if (isAttached()) {
                    showRestoreErrorDialog().subscribe(result -> {
                        if (result.isFailed()) {
                            finishStep();
                        } else {
                            controller.restoreSettings();
                        }
                    }, e -> {
                        finishStep();
                    });
                } else {
                    controller.restoreSettings();
                }
            }
        }
    };

    /**
     * The scanner is not stored; it only goes into the DfuController built here, together with
     * schedulers, context, repository and prefs.
     */
    public FirmwareUpdatePresenter(
            FirmwareUpdateViewModel viewModel,
            SwitchmateRepository repository,
            ScreenRouterManager router,
            RxSchedulers schedulers,
            SwitchmateState deviceHolder,
            @ApplicationContext Context context,
            BluetoothScanner scanner,
            BluetoothAdapter adapter,
            PrefsManager prefs,
            ResourcesProvider resourcesProvider
    ) {
        super(viewModel);
        this.repository = repository;
        this.router = router;
        this.schedulers = schedulers;
        this.deviceHolder = deviceHolder;
        this.context = context;
        this.bluetoothAdapter = adapter;
        this.prefs = prefs;
        this.resources = resourcesProvider;
        dfuRunner = new DfuController(schedulers, context, scanner, repository, prefs);
    }

    /**
     * In test mode a missing device throws instead of closing quietly. deviceType is refreshed on
     * every attach, but the update chain starts only on the first attach that has a device. Any
     * attach without a device closes the screen.
     */
    @Override
    protected void onAttach(boolean firstAttach) {
        super.onAttach(firstAttach);

        if (SwitchmateApplication.isTestMode()) {
            if (deviceHolder.getHolder() == null) {
                RuntimeException exception = new RuntimeException("device is null");
                Timber.e("device is null");
                throw exception;
            }
        }

        if (deviceHolder.getHolder() != null) {
            deviceType = deviceHolder.getHolder().getDevice().getType();
        }

        // Chain order: check version, choose target, confirm, ensure the archive is on disk, then
        // begin DFU. A skipped update goes to finishStep, and a forced update that is declined, or
        // a failed download, closes the screen.
        if (deviceHolder.getHolder() != null && firstAttach) {
            installedVersion = new Version(deviceHolder.getHolder().getDevice().getType(), deviceHolder.getHolder().getRemoteSwitchmate().getFirmwareVersion());
            checkFirmwareVersion(() -> {
                selectFirmwareVersion(selectedVersion -> {
                    targetVersion = selectedVersion;
                    showUpdateAvailableDialog(() -> {
                        ensureFirmwareDownloaded(() -> {
                            dfuRunner.begin(deviceHolder.getHolder(), dfuListener, selectedVersion);
                        }, this::finishScreen);
                    }, this::finishStep, this::finishScreen);
                });
            }, this::finishStep, this::finishScreen);
        } else if (deviceHolder.getHolder() == null) {
            finishScreen();
        }
    }

    /**
     * Takes a local firmware file, or null. With a file, the target becomes a Version built from
     * the file's name and absolute path for the current deviceType, and the confirm, download and
     * begin chain runs. With null, the version choice is offered again. Both branches wait 200 ms
     * and switch to the main scheduler before opening dialogs.
     */
    public void useLocalFirmwareFile(File file) {
        if (file != null) {
            targetVersion = new Version(deviceType, file.getName(), file.getAbsolutePath());
            Observable.timer(200, TimeUnit.MILLISECONDS)
                    .observeOn(schedulers.main())
                    .subscribe(v -> {
                        showUpdateAvailableDialog(() -> {
                            ensureFirmwareDownloaded(() -> {
                                dfuRunner.begin(deviceHolder.getHolder(), dfuListener, targetVersion);
                            }, this::finishScreen);
                        }, this::finishStep, this::finishScreen);
                    });
        } else {
            Observable.timer(200, TimeUnit.MILLISECONDS)
                    .observeOn(schedulers.main())
                    .subscribe(v -> {
                        selectFirmwareVersion(selectedVersion -> {
                            targetVersion = selectedVersion;
                            showUpdateAvailableDialog(() -> {
                                ensureFirmwareDownloaded(() -> {
                                    dfuRunner.begin(deviceHolder.getHolder(), dfuListener, selectedVersion);
                                }, this::finishScreen);
                            }, this::finishStep, this::finishScreen);
                        });
                    });
        }
    }

    /**
     * Does nothing when detached. The message is the read-version error plus a reset hint for
     * light-switch types, the power receptacle or the zip device. The add-later button and dialog
     * errors call passToNextScreen, retry calls doWhenRetry, and results that arrive after detach
     * are dropped by the filter.
     */
    private void showVersionErrorDialog(Functions.Function0 doWhenRetry, Functions.Function0 passToNextScreen) {
        if (!isAttached()) {
            return;
        }
        String question = resources.getString(R.string.error_read_version);
        if (Device.isOneOf(deviceType, Device.LIGHT_SWITCH, Device.LIGHT_SWITCH_BRIGHT, Device.LIGHT_SWITCH_OLD)) {
            question = question + "\n\n" + resources.getString(R.string.text_reset_ble_hint);
        }
        if (Device.isOneOf(deviceType, Device.POWER_RECEPTACLE)) {
            question = question + "\n\n" + resources.getString(R.string.text_reset_ble_hint_power);
        }
        if (Device.isOneOf(deviceType, Device.ZIP)) {
            question = question + "\n\n" + resources.getString(R.string.text_reset_ble_hint_zip);
        }
        router.openDialogWithResult(ConfirmationDialogFragment.newCancelableDialog(question, resources.getString(R.string.btn_add_later), resources.getString(R.string.btn_retry), false))
                .filter(result -> isAttached())
                .subscribe(result -> {
                    if (result.isFailed()) {
                        passToNextScreen.invoke();
                    } else {
                        doWhenRetry.invoke();
                    }
                }, error -> {
                    passToNextScreen.invoke();
                });
    }

    /**
     * Shows version-check state 0, then reads the firmware version after a 1 s delay and takes the
     * first result that arrives while attached. Success compares the installed version with the
     * latest stored for the device type and starts the update path only if the installed one is
     * older. A rejected read forces an update. Any other failure retries.
     */
    private void checkFirmwareVersion(Functions.Function0 doIfWhenNewVersionAvailable, Functions.Function0 passToNextScreen, Functions.Function0 finishScreen) {
        viewModel.state.set(new ProgressState(0));
        viewModel.state.get().setProgress(1);
        viewModel.state.notifyChange();
        Observable<OperationResult> readFirmwareVer = repository.readFirmwareVersion(deviceHolder.getHolder())
                .delay(1, TimeUnit.SECONDS);

        readFirmwareVer
                .compose(latestCache())
                .filter(result -> isAttached())
                .take(1)
                .doOnNext(r -> retryCount++)
                .observeOn(schedulers.main())
                .subscribe(result -> {
                    Timber.d("readFirmwareVersion: resultCode = " + result.getStatusCode());
                    if (result.isSuccess()) {
                        viewModel.state.get().setProgress(0);
                        viewModel.state.notifyChange();
                        // The comparison uses the latest version stored in preferences, not a
                        // value from the device, so a device already at or past that version skips
                        // to the next screen.
                        Version lastVersion = prefs.getVersionProperties().getVersions(deviceHolder.getHolder().getDevice().getType()).getLatest();
                        Version presentVer = new Version(deviceHolder.getHolder().getDevice().getType(), deviceHolder.getHolder().getRemoteSwitchmate().getFirmwareVersion());
                        if (presentVer.compareTo(lastVersion) < 0) {
                            updateAvailable = true;
                            forceUpdate = false;
                            doIfWhenNewVersionAvailable.invoke();
                        } else {
                            passToNextScreen.invoke();
                        }
                    } else if (!result.isNotRejected()) {
                        viewModel.state.get().setProgress(0);
                        viewModel.state.notifyChange();
                        updateAvailable = true;
                        forceUpdate = true;
                        doIfWhenNewVersionAvailable.invoke();
                    } else {
                        if (retryCount < 3 && isAttached()) {
                            checkFirmwareVersion(doIfWhenNewVersionAvailable, passToNextScreen, finishScreen);
                        } else {
                            // Retry from the dialog resets the counter, allowing three more silent
                            // reads. The add-later choice gets finishScreen, so it closes the
                            // screen rather than moving to setup.
                            showVersionErrorDialog(() -> {
                                retryCount = 0;
                                checkFirmwareVersion(doIfWhenNewVersionAvailable, passToNextScreen, finishScreen);
                            }, finishScreen::invoke);
                        }
                    }
                }, Timber::e);
    }

    /**
     * Builds the text from the installed version on the device and the target version, with
     * wording chosen by device type. When updateAvailable and forceUpdate are both true, the title
     * and cancel label change and cancelling calls finishScreen; otherwise cancelling calls
     * onSkip. Dialog errors follow the same cancel rule.
     */
    private void showUpdateAvailableDialog(Functions.Function0 onUpdate, Functions.Function0 onSkip, Functions.Function0 finishScreen) {
        String fwVer = targetVersion.get();
        String title = updateAvailable && forceUpdate?
                resources.getString (R.string.fw_will_be_updated) :
                resources.getString (R.string.fw_update_available);
        // The old light switch gets its own title, replacing even the forced-update title.
        if (deviceType == Device.LIGHT_SWITCH_OLD) {
            title = resources.getString (R.string.fw_update_available_light_old);
        }
        String installVer = deviceHolder.getHolder().getRemoteSwitchmate().getFirmwareVersion();
        String question = String.format (
                deviceType == Device.POWER_RECEPTACLE ? resources.getString (R.string.text_fw_available_receptacle):
                        (deviceType == Device.LIGHT_SWITCH_OLD ? resources.getString (R.string.text_fw_available_light_old):
                                resources.getString (R.string.text_fw_available)),
                installVer,
                fwVer);
        String updateBtnText = resources.getString (R.string.btn_update);
        String cancelBtnText = updateAvailable && forceUpdate?
                resources.getString (R.string.btn_add_later): resources.getString (R.string.btn_skip);

        router.openDialogWithResult(ConfirmationDialogFragment.newDialogWithTitle(title, question, cancelBtnText, updateBtnText))
                .subscribe(result -> {
                    if (result.isFailed()) {
                        if (updateAvailable && forceUpdate) {
                            finishScreen.invoke();
                        } else {
                            onSkip.invoke();
                        }
                    } else {
                        onUpdate.invoke();
                    }
                }, e -> {
                    if (updateAvailable && forceUpdate) {
                        finishScreen.invoke();
                    } else {
                        onSkip.invoke();
                    }
                });
    }

    /**
     * Calls ifDone at once if the archive for targetVersion is already on disk. Otherwise it shows
     * download state 1 and, on success, calls ifDone only while attached. On error it marks
     * progress 2 and checks connectivity. If connected, the user may retry (a recursive call with
     * the same callbacks) or cancel to showDialog. If not, a no-internet notice is shown and then
     * showDialog is called.
     */
    private void ensureFirmwareDownloaded(Functions.Function0 ifDone, Functions.Function0 showDialog) {
        if (!targetVersion.isZipFileExist(context)) {
            viewModel.state.set(new ProgressState(1));
            repository.downloadFirmware(targetVersion)
                    .observeOn(schedulers.main())
                    .subscribe(result -> {
                        // Progress values in use: 1 is the ProgressState default while running, 0
                        // after success and 2 after failure.
                        viewModel.state.get().setProgress(0);
                        viewModel.state.notifyChange();
                        if (isAttached()) {
                            ifDone.invoke();
                        }
                    }, error -> {
                        viewModel.state.get().setProgress(2);
                        viewModel.state.notifyChange();
                        if (!isAttached()) {
                            return;
                        }
                        checkInternetConnection()
                                .observeOn(schedulers.main())
                                .subscribe(connected -> {
                            if (!isAttached()) {
                                return;
                            } else {
                                if (connected) {
                                    showDownloadInterruptedDialog(
                                            () -> ensureFirmwareDownloaded(ifDone, showDialog),
                                            () -> showDialog.invoke()
                                    );
                                } else {
                                    showNoInternetDialog(showDialog);
                                }
                            }
                        });

                    });
        } else {
            ifDone.invoke();
        }
    }

    /**
     * Retry calls ifYes; cancel and dialog errors both call ifNo.
     */
    private void showDownloadInterruptedDialog(Functions.Function0 ifYes, Functions.Function0 ifNo) {
        router.openDialogWithResult(ConfirmationDialogFragment.newDialog(resources.getString(R.string.text_dwnld_interrupted), resources.getString(R.string.btn_cancel), resources.getString(R.string.btn_retry)))
                .subscribe(result -> {
                    if (!result.isFailed()) {
                        ifYes.invoke();
                    } else {
                        ifNo.invoke();
                    }
                }, e -> {
                    ifNo.invoke();
                });
    }

    /**
     * The dialog has no cancel label, and any outcome, including a dialog error, calls ifClose.
     */
    private void showNoInternetDialog(Functions.Function0 ifClose) {
        router.openDialogWithResult(ConfirmationDialogFragment.newDialogWithTitle(resources.getString(R.string.error_no_internet_title), resources.getString(R.string.error_no_internet), null, resources.getString(R.string.btn_ok)))
                .subscribe(result -> {
                    ifClose.invoke();
                }, e -> {
                    ifClose.invoke();
                });
    }

    /**
     * Picks the next setup screen from the device type. Power receptacle, camera and zip go to
     * Wi-Fi selection; doorbell goes to room selection with type 3; any other device goes to room
     * selection with type 1. With no device, it closes this screen.
     */
    private void finishStep() {
        Timber.d("finishStep");
        if (deviceHolder.getHolder() != null) {
            if (deviceHolder.getHolder().isOneOf(Device.POWER_RECEPTACLE, Device.CAMERA, Device.ZIP)) {
                router.openScreen(SelectWifiDialogFragment.newDialogBuilder(false));
            } else if (deviceHolder.getHolder().isOneOf(Device.DOORBELL)) {
                router.openScreen(RoomSelectDialogFragment.createDialogForType(3));
            } else {
                router.openScreen(RoomSelectDialogFragment.createDialogForType(1));
            }
        } else {
            finishScreen();
        }
    }

    /**
     * Does nothing when detached, so callbacks that fire after the view is gone have no effect
     * here.
     */
    private void finishScreen() {
        if (isAttached()) {
            getView().closeScreen();
        }
    }

    /**
     * Each dialog helper returns the result stream filtered to attached state; a result that
     * arrives after detach is dropped and the caller's handler never runs.
     */
    private Observable<ScreenRouterManager.ActionResult<Object>> showBackupErrorDialog() {
        return router.openDialogWithResult(ConfirmationDialogFragment.newTitledCancelableDialog(
                resources.getString(R.string.text_backup_error),
                resources.getString(R.string.text_backup_warning),
                resources.getString(R.string.btn_skip),
                resources.getString(R.string.btn_retry),
                false))
                .filter(result -> isAttached());
    }

    private Observable<ScreenRouterManager.ActionResult<Object>> showRestoreErrorDialog() {
        return router.openDialogWithResult(ConfirmationDialogFragment.newTitledCancelableDialog(
                resources.getString(R.string.text_restore_error),
                resources.getString(R.string.text_backup_warning),
                resources.getString(R.string.btn_skip),
                resources.getString(R.string.btn_retry),
                false))
                .filter(result -> isAttached());
    }

    private Observable<ScreenRouterManager.ActionResult<Object>> showDfuErrorDialog() {
        return router.openDialogWithResult(ConfirmationDialogFragment.newCancelableDialog(
                resources.getString(R.string.dfu_error),
                resources.getString(R.string.btn_add_later),
                resources.getString(R.string.btn_retry),
                false))
                .filter(result -> isAttached());
    }

    /**
     * No cancel label; the confirm button asks to turn Bluetooth on.
     */
    private Observable<ScreenRouterManager.ActionResult<Object>> showPairingErrorDialog() {
        return router.openDialogWithResult(ConfirmationDialogFragment.newTitledCancelableDialog(
                resources.getString(R.string.error_not_ble_dfu_pairing_title),
                resources.getString(R.string.error_not_ble_dfu_pairing),
                null,
                resources.getString(R.string.btn_tern_on),
                false))
                .filter(result -> isAttached());
    }

    /**
     * Resolves a host name on the io scheduler. It emits a value once the name resolves, or false
     * if any exception is thrown, so the subscriber in ensureFirmwareDownloaded gets a value
     * instead of an error.
     */
    private Observable<Boolean> checkInternetConnection() {
        return Observable.create(
                (Emitter<Boolean> emitter) -> {
                    try {
                        InetAddress ipAddr = InetAddress.getByName("google.com");
                        emitter.onNext(!ipAddr.equals(""));
                        emitter.onCompleted();
                    } catch (Exception e) {
                        emitter.onNext(false);
                    } finally {
                        emitter.onCompleted();
                    }
                },
                Emitter.BackpressureMode.LATEST)
                .subscribeOn(schedulers.io());
    }

    /**
     * Defaults to the latest version stored for deviceType. When app properties enable the version
     * list, ChooseVersionDialog decides: a chosen version is passed on, and cancel or a dialog
     * error uses the default. A null result asks for storage read permission and opens the file
     * picker without calling performIfSelected; if permission is refused, the chooser opens again.
     * With the list disabled, the default is passed on at once.
     */
    private void selectFirmwareVersion(Functions.Function1<Version> performIfSelected) {
        Version defaultVersion = prefs.getVersionProperties().getVersions(deviceType).getLatest();
        if (prefs.getAppProperties().isShowVersionsOnDFU()) {
            router.<Version>openDialogWithResult(ChooseVersionDialog.newInstance(deviceType))
                    .observeOn(schedulers.main())
                    .subscribe(result -> {
                        if (!result.isFailed()) {
                            if(result.getResult() == null) {
                                Observable.just(new Object())
                                        .compose(requirePermissions(Manifest.permission.READ_EXTERNAL_STORAGE))
                                        .subscribe(
                                                resultPermission -> getView().openFilePicker(),
                                                e -> selectFirmwareVersion(performIfSelected));
                            } else {
                                performIfSelected.invoke(result.getResult());
                            }
                        } else {
                          performIfSelected.invoke(defaultVersion);
                        }
                    }, e -> performIfSelected.invoke(defaultVersion));
        } else {
            performIfSelected.invoke(defaultVersion);
        }
    }
}
