/*
 * Drives the home device list screen. It loads device holders from the repository, mirrors them
 * into the view model's holder and item lists, and routes each item tap by device type to a
 * toggle, a camera or zip flow, a doorbell dialog or an error dialog. Voice recognition results
 * are matched to holders and toggled two at a time, and any failures are joined into one message.
 * The constructor wires the view model's callbacks to presenter methods. Most dialog and result
 * streams drop emissions once isAttached() turns false, and counters kept in fields open a debug
 * screen and a recovery screen.
 */
package com.talbetra.switchmateapp.ui.home.devicetoggle;

import android.bluetooth.BluetoothAdapter;
import android.databinding.ObservableList;
import android.speech.RecognizerIntent;
import android.util.Pair;
import android.view.MotionEvent;

import com.cyvenix.core.ResourcesProvider;
import com.cyvenix.core.di.scope.UIScope;
import com.cyvenix.core.reactive.RxSchedulers;
import com.cyvenix.core.ui.navigation.ScreenRouterManager;
import com.cyvenix.core.util.Functions;
import com.talbetra.switchmateapp.R;
import com.talbetra.switchmateapp.SwitchmateApplication;
import com.talbetra.switchmateapp.data.connectivity.ConnectionType;
import com.talbetra.switchmateapp.data.connectivity.OperationResult;
import com.talbetra.switchmateapp.data.local.PrefsManager;
import com.talbetra.switchmateapp.helpers.BleCodec;
import com.talbetra.switchmateapp.helpers.DeviceSearch;
import com.talbetra.switchmateapp.model.Device;
import com.talbetra.switchmateapp.model.Room;
import com.talbetra.switchmateapp.model.holder.SwitchmateHolder;
import com.talbetra.switchmateapp.model.holder.SwitchmateHolderReceptacle;
import com.talbetra.switchmateapp.model.holder.SwitchmateHolderZip;
import com.talbetra.switchmateapp.model.properies.OtaTimeoutProperties;
import com.talbetra.switchmateapp.model.remote.RemoteSwitchmateCamera;
import com.talbetra.switchmateapp.model.remote.RemoteSwitchmateZip;
import com.talbetra.switchmateapp.model.remote.RemoteWifiConnectable;
import com.talbetra.switchmateapp.ui.SwitchmatePresenter;
import com.talbetra.switchmateapp.ui.adddevice.AddDeviceActivity;
import com.talbetra.switchmateapp.ui.adddevice.discovery.DiscoveryDialog;
import com.talbetra.switchmateapp.ui.adddevice.doorbell.SelectCubesDialog;
import com.talbetra.switchmateapp.ui.confirmation.ConfirmationDialogFragment;
import com.talbetra.switchmateapp.ui.cube.CameraActivity;
import com.talbetra.switchmateapp.ui.debug.DebugActivity;
import com.talbetra.switchmateapp.ui.home.deviceedit.DeviceEditFragment;
import com.talbetra.switchmateapp.ui.home.list.SwitchmateItem;
import com.talbetra.switchmateapp.ui.recoverable.RecoverableActivity;
import com.talbetra.switchmateapp.ui.setting.SettingActivity;
import com.talbetra.switchmateapp.wiring.SwitchmateRepository;
import com.talbetra.switchmateapp.hub.pairing.HubPairingApi;

import timber.log.Timber;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;

@UIScope
public class HomePresenter extends SwitchmatePresenter<ToggleView, HomeViewModel> implements ToggleMvpPresenter {

    private final SpeechIntentSource voiceRecognizer;
    private final RxSchedulers schedulers;
    private final HubPairingApi featureFlags;

    /**
     * Counts taps since the first tap of a burst; handleDebugTap resets it to 0 once it passes 5.
     */
    private int tapCount = 0;
    /**
     * Time of the first tap in the current burst, not the most recent tap.
     */
    private long lastTapTime = 0;
    /**
     * Time in milliseconds of the latest ACTION_DOWN, set back to 0 after each ACTION_UP.
     */
    private long touchDownTime = 0L;
    /**
     * Incremented for each holder list emitted while attached; showTutorialIfNeeded runs its
     * first-load branch only when this is 1.
     */
    private int loadCount = 0;

    /**
     * Size of the previously emitted holder list, or -1 before the first emission has been fully
     * handled; showTutorialIfNeeded compares against it to spot a newly added device.
     */
    private int lastHolderCount = -1;

    public HomePresenter(HomeViewModel viewModel, ScreenRouterManager router,
                         SpeechIntentSource voiceRecognizer, SwitchmateRepository appRepository, RxSchedulers schedulers,
                         BluetoothAdapter bluetoothAdapter, PrefsManager prefsManager, HubPairingApi featureFlags, ResourcesProvider resourcesProvider) {
        super(viewModel, router, appRepository, bluetoothAdapter, prefsManager, resourcesProvider);
        this.voiceRecognizer = voiceRecognizer;
        this.schedulers = schedulers;
        this.featureFlags = featureFlags;
        // Each view model callback is replaced here, so the bound view calls presenter methods
        // directly; showUtcUpdateDialog also reuses onOpenRooms.
        viewModel.onOpenRooms = () -> router.openScreen(new DeviceEditFragment());
        viewModel.onItemClick = this::onDeviceClicked;
        viewModel.onVoiceSearch = this::startVoiceSearch;
        viewModel.onDebugTap = this::handleDebugTap;
        viewModel.onItemsReordered = this::updateDeviceOrder;
        // Holding longer than 3 seconds opens the recovery screen
        viewModel.onTouch = motionEvent -> {
            switch (motionEvent.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    touchDownTime = System.currentTimeMillis();
                    break;
                case MotionEvent.ACTION_UP:
                    // Hold time is measured from the stored down time. For example, a down at
                    // 10000 ms and an up at 13500 ms give 3500 > 3000, so the recovery screen
                    // opens.
                    if (System.currentTimeMillis() - touchDownTime > TimeUnit.SECONDS.toMillis(3L)) {
                        router.openScreen(RecoverableActivity.createBuilder());
                    }
                    touchDownTime = 0L;
                    break;
            }
        };

    }

    /**
     * Returns true at the first holder for which BleCodec.hasActiveTimers is true, and false when
     * the repository list is empty or none qualifies.
     */
    private boolean hasAnyConnectedHolder() {
        for (SwitchmateHolder switchmateHolder : repository.getAllSwitchmates()) {
            if (BleCodec.hasActiveTimers(switchmateHolder))
                return true;
        }
        return false;
    }

    /**
     * Offers cancel and retry. Results arriving after detach are dropped, and the caller decides
     * what a non-failed result does.
     */
    private Observable<ScreenRouterManager.ActionResult<Object>> showErrorRetryDialog() {
        return router.openDialogWithResult(ConfirmationDialogFragment.newDialog(
                resourcesProvider.getString(R.string.error_switch),
                resourcesProvider.getString(R.string.btn_cancel),
                resourcesProvider.getString(R.string.btn_retry)))
                .filter(o -> isAttached());
    }


    /**
     * Returns early when there are no devices, the flag is already set, or no holder has active
     * timers, and it sets the flag in those cases too. Only a non-failed result sets the flag
     * after the dialog is shown, so a failed result lets the dialog appear again on a later first
     * attach.
     */
    private void showUtcUpdateDialog() {
        if (repository.getAllSwitchmates().isEmpty() || prefsManager.isUTCUpdateDialogShown() || !hasAnyConnectedHolder()) {
            prefsManager.setUTCDialogShown();
            return;
        }
        if (!prefsManager.isUTCUpdateDialogShown()) {
            router.openDialogWithResult(ConfirmationDialogFragment.newDialogWithTextRes(
                    resourcesProvider.getString(R.string.utc_timers_reset_required),
                    R.string.utc_timers_reset_required_description,
                    null, resourcesProvider.getString(R.string.btn_settings)))
                    .filter(r -> isAttached())
                    .filter(r -> !r.isFailed())
                    .subscribe(action -> {
                        prefsManager.setUTCDialogShown();
                        viewModel.onOpenRooms.invoke();
                    }, Timber::e);
        }
    }

    /**
     * A single OK button; the result is ignored apart from the attachment filter.
     */
    private void showZipOutOfRangeDialog() {
        router.openDialogWithResult(ConfirmationDialogFragment.newDialog(
                resourcesProvider.getString(R.string.text_zip_out_of_range),
                null,
                resourcesProvider.getString(R.string.btn_ok)))
                .filter(r -> isAttached())
                .subscribe(action -> {
                }, Timber::e);
    }

    // More than five quick taps open the debug screen
    private void handleDebugTap() {
        // Trace: the first tap stores its time and sets the count to 1, and taps 2 to 6 raise it
        // to 6. The seventh tap sees 6 > 5 and opens the debug screen only if it lands under 5000
        // ms after the first tap. The count is reset in either case.
        if (tapCount > 5) {
            if (System.currentTimeMillis() - lastTapTime < TimeUnit.SECONDS.toMillis(5))
                router.openScreen(DebugActivity.newBuilder());
            tapCount = 0;
        } else if (tapCount == 0) {
            lastTapTime = System.currentTimeMillis();
            tapCount++;
        } else {
            tapCount++;
        }
    }

    /**
     * Adding a device needs Bluetooth enabled; otherwise showBluetoothDisabledError is used.
     */
    private void onAddDeviceClicked() {
        if (bluetoothAdapter.isEnabled()) router.openScreen(AddDeviceActivity.newActivityBuilder());
        else showBluetoothDisabledError();
    }

    @Override
    protected void onAttach(boolean firstAttach) {
        super.onAttach(firstAttach);
        viewModel.appProperties.set(prefsManager.getAppProperties());
        repository.loadSwitchmates()
                .compose(bindUntilEvent(3))
                .observeOn(schedulers.main())
                .filter(o -> isAttached())
                .doOnNext(switchmateHolders -> loadCount++)
                .doOnNext(this::showTutorialIfNeeded)
                .doOnNext(this::storeHolders)
                .doOnNext(this::refreshHolders)
                .subscribe(switchmateHolders -> lastHolderCount = switchmateHolders.size(), Timber::e);

        if (featureFlags.isGoogleHomeInstalled() && featureFlags.isEnabled()) {
        }

        // The UTC dialog check runs only on the first attach, not on later re-attaches.
        if (firstAttach) {
            showUtcUpdateDialog();
        }

    }

    /**
     * When the item count changes, the list is replaced wholesale and the new order is persisted.
     * With equal counts, updateItems runs first and then only entries that differ by equals are
     * set, so the observable list reports changes just for those rows.
     */
    private void refreshHolders(List<SwitchmateHolder> holders) {
        List<SwitchmateItem> items = viewModel.buildItems(holders, prefsManager.getVersionProperties(),
                        prefsManager.getOtaTimeoutProperties());
        if (items.size() != viewModel.items.size()) {
            viewModel.items.clear();
            viewModel.items.addAll(items);
            updateDeviceOrder(items);
        } else {
            viewModel.updateItems(viewModel.items, items);
            syncObservableList(viewModel.items, items);
        }
    }

    /**
     * Sends the order that indexByAddress derives from the items to the repository; the returned
     * stream is subscribed with no result handling.
     */
    private void updateDeviceOrder(List<SwitchmateItem> items) {
        repository.updateSwichmatesOrder(viewModel.indexByAddress(items)).subscribe();
    }

    /**
     * Receptacle holders open settings at position 0; other holders open settings by address
     * alone.
     */
    private void openDeviceSettings(SwitchmateHolder holder) {
        if (holder instanceof SwitchmateHolderReceptacle)
            router.openScreen(SettingActivity.createBuilderAtPosition(holder.getDevice().getAddress(), 0));
        else router.openScreen(SettingActivity.createBuilder(holder.getDevice().getAddress()));
    }

    /**
     * Bluetooth must be enabled. The recognition intent is launched as a screen for result, and
     * each returned result is handled by handleVoiceResult.
     */
    private void startVoiceSearch() {
        if (bluetoothAdapter.isEnabled())
            voiceRecognizer.getRecognitionIntent()
                    .switchMap(router::openScreenWithResult)
                    .doOnNext(this::handleVoiceResult)
                    .subscribe(activityResult -> {
                    }, Timber::e);
        else showBluetoothDisabledError();
    }

    private void showDeviceInfoUpdated() {
        router.openDialogWithResult(ConfirmationDialogFragment.newDialogWithTitle(
                resourcesProvider.getString(R.string.title_device_info_updated),
                resourcesProvider.getString(R.string.error_switch),
                null, resourcesProvider.getString(R.string.btn_ok)))
                .filter(r -> isAttached())
                .subscribe(action -> {
                }, Timber::e);
    }

    /**
     * Casts the remote to RemoteSwitchmateZip, so callers must pass a zip holder. If
     * BleCodec.isValidFirmwareVersion accepts the IP string, the discovery dialog opens for that
     * IP, the item address and the device type; otherwise a text_zip_bot_connected toast is shown.
     */
    private void showZipConnectDialog(SwitchmateHolder holder, SwitchmateItem item) {
        String hostname = ((RemoteSwitchmateZip) holder.getRemoteSwitchmate()).getIp();
        if (BleCodec.isValidFirmwareVersion(hostname))
            router.openDialogWithResult(DiscoveryDialog.createBuilderForDevice(hostname, item.getAddress(), holder.getDevice().getType()))
                    .subscribe(result -> {
                    }, Timber::d);
        else getView().showInformationToast(R.string.text_zip_bot_connected);
    }

    /**
     * The order of checks decides the outcome. A reset device always gets the auth error, and
     * Bluetooth is required only outside the isRemoteOrZip types. An invisible device gets
     * showDeviceInfoUpdated when no ZIP or POWER_RECEPTACLE holder exists anywhere in the list,
     * and otherwise the out-of-range error or the wifi dialog, depending on isRemoteOrZip. Only a
     * visible device reaches performToggle.
     */
    private void routeHolderAction(SwitchmateHolder holder, int position) {
        // True for the POWER_RECEPTACLE, LIGHT_SWITCH_BRIGHT and LIGHT_SWITCH types.
        final boolean isRemoteOrZip = holder.isOneOf(Device.POWER_RECEPTACLE, Device.LIGHT_SWITCH_BRIGHT, Device.LIGHT_SWITCH);
        boolean hasZip = false, hasHub = false;
        // Scans every holder, so hasZip and hasHub describe the whole device list, not the clicked
        // holder. For example, an invisible LIGHT_SWITCH in a list with one ZIP leads to
        // showToggleWifiDialog(true, false).
        for (SwitchmateHolder h :
                repository.getAllSwitchmates()) {
            if (h.getDevice().getType() == Device.ZIP)
                hasZip = true;
            if (h.getDevice().getType() == Device.POWER_RECEPTACLE)
                hasHub = true;
        }
        if (holder.getDevice().isReset()) showAuthError();
        else if (!isRemoteOrZip && !bluetoothAdapter.isEnabled()) showBluetoothDisabledError();
        else if (!hasZip && !hasHub && !holder.getAdvertisement().isVisible())
            showDeviceInfoUpdated();
        else if (!isRemoteOrZip && !holder.getAdvertisement().isVisible()) showOutOfRangeError();
        else if (isRemoteOrZip && !holder.getAdvertisement().isVisible())
            showToggleWifiDialog(hasZip, hasHub);
        else performToggle(holder, position);
    }

    /**
     * Starts a firmware update for the holder. Only the first result after the attachment filter
     * counts, and the loading flag is set while it runs. Only a false result opens the OTA failed
     * dialog, whose retry calls this method again, so retries repeat for as long as the user keeps
     * choosing retry. Errors show their message as a toast.
     */
    private void toggleHolderWithRetry(SwitchmateHolder holder) {
        repository.startFirmwareUpdate(holder)
                .compose(latestCache())
                .filter(o -> isAttached())
                .take(1)
                .observeOn(schedulers.main())
                .doOnSubscribe(() -> viewModel.isLoading.set(true))
                .doOnTerminate(() -> viewModel.isLoading.set(false))
                .filter(isSuccessful -> !isSuccessful)
                .subscribe(isSuccessful -> showOtaFailedDialog(() -> toggleHolderWithRetry(holder)),
                        error -> getView().showInformationToast(error.getMessage()));

    }

    private void showWifiUnavailableDialog() {
        router.openDialogWithResult(ConfirmationDialogFragment.newDialogWithTitle(
                resourcesProvider.getString(R.string.title_unable_toggle),
                resourcesProvider.getString(R.string.text_need_connect_to_wifi),
                null, resourcesProvider.getString(R.string.btn_ok)))
                .filter(r -> isAttached())
                .subscribe(action -> {
                }, Timber::e);
    }

    /**
     * The copy is taken before viewModel.holders is cleared, so the clear cannot empty the source
     * even if the caller passes that same list. The loading flag is then set to true exactly when
     * the list is empty.
     */
    private void storeHolders(List<SwitchmateHolder> holders) {
        List<SwitchmateHolder> copy = new ArrayList<>(holders);
        viewModel.holders.clear();
        viewModel.holders.addAll(copy);
        this.viewModel.loading.set(copy.isEmpty());
    }

    /**
     * Only a size increase over the previous emission counts as a new device, and the last holder
     * in the list is taken as that device. Without an increase, the tutorial alone can appear, and
     * only on the first load.
     */
    private void showTutorialIfNeeded(List<SwitchmateHolder> holders) {
        if (lastHolderCount != -1 && lastHolderCount < holders.size()) {
            SwitchmateHolder holder = holders.get(holders.size() - 1);
            // Holders matching isOneOf(Device.LIGHT_SWITCH_OLD) skip the firmware check. All others go through
            // handleFirmwareVersion first, with "" as the wifi version when the remote is not
            // wifi-connectable.
            if (holder.isOneOf(Device.LIGHT_SWITCH_OLD)) {
                // The first time shows the tutorial and then a ready snackbar whose action opens
                // device settings; later times show only the snackbar.
                if (isAttached() && holders.size() > 0 && prefsManager.isNeedToShowTutorial()) {
                    getView().showTutorial(() -> getView().showReadySnackbar(() -> openDeviceSettings(holder)));
                    prefsManager.setTutorialShown(true);
                } else getView().showReadySnackbar(() -> openDeviceSettings(holder));
            } else
                handleFirmwareVersion(
                        holder.getRemoteSwitchmate().getFirmwareVersion(),
                        holder.getRemoteSwitchmate() instanceof RemoteWifiConnectable ?
                                ((RemoteWifiConnectable) holder.getRemoteSwitchmate()).getWifiVersion() : "",
                        holder.getDevice().getType(),
                        holder.getLocalSwitchmate(0).getName(), holder.getDevice().getAddress(), () -> {
                            // Attachment is checked again inside the callback before the view is
                            // used.
                            if (!isAttached()) return;
                            if (holders.size() > 0 && prefsManager.isNeedToShowTutorial()) {
                                getView().showTutorial(() -> getView().showReadySnackbar(() -> openDeviceSettings(holder)));
                                prefsManager.setTutorialShown(true);
                            } else getView().showReadySnackbar(() -> openDeviceSettings(holder));
                        }, () -> toggleHolderWithRetry(holder));
        } else if (holders.size() > 0 && prefsManager.isNeedToShowTutorial() && loadCount == 1) {
            getView().showTutorial(() -> {
            });
            prefsManager.setTutorialShown(true);
        }
    }

    /**
     * Taps on items that are updating are blocked unless OtaTimeoutProperties reports the update
     * as timed out. Connection state 4 goes to the add-device flow. Any other tap looks up the
     * holder with the item's address and handles it by device type, stopping at the first match;
     * if no holder matches, nothing happens.
     */
    private void onDeviceClicked(SwitchmateItem item) {
        OtaTimeoutProperties otaTimeoutProperties = prefsManager.getOtaTimeoutProperties();
        if (item.isOtaUpdating() && !otaTimeoutProperties.isUpdateTimeout(item.getAddress())) {
            getView().showInformationToast(R.string.text_cant_interact);
        } else if (item.getConnectionState() == 4) {
            onAddDeviceClicked();
        } else {
            for (SwitchmateHolder h : viewModel.holders) {
                if (h.getDevice().getAddress().equals(item.getAddress())) {
                    // A drag state of -1 maps to position 0, and any other value is used as the
                    // position; for example, 1 selects position 1.
                    int position = item.getDragState() == -1 ? 0 : item.getDragState();
                    int deviceType = h.getDevice().getType();
                    switch (deviceType) {
                        case Device.DOORBELL:
                            // Doorbells open SelectCubesDialog for the address; the result is
                            // ignored.
                            router.openDialogWithResult(SelectCubesDialog.newDialog(h.getDevice().getAddress(), true)).subscribe(o -> {
                            }, Timber::e);
                            break;
                        case Device.CAMERA:
                            // The camera path needs VELRAVIK visibility. The remote is then cast to
                            // RemoteSwitchmateCamera for the wifi version and UUID.
                            if (h.getAdvertisement().getVisibility(ConnectionType.VELRAVIK).isVisible()) {
                                String firmwareVersion = h.getRemoteSwitchmate().getFirmwareVersion();
                                String wifiVersion = ((RemoteSwitchmateCamera) h.getRemoteSwitchmate()).getWifiVersion();
                                String deviceUUID = ((RemoteSwitchmateCamera) h.getRemoteSwitchmate()).getDeviceUUID();
                                // The first callback opens CameraActivity with the UUID, name and
                                // address, and the second runs toggleHolderWithRetry for this
                                // holder.
                                handleFirmwareVersion(firmwareVersion, wifiVersion, deviceType, item.getName(), item.getAddress(),
                                        () -> router.openScreen(CameraActivity.createBuilder(deviceUUID, item.getName(), item.getAddress())),
                                        () -> toggleHolderWithRetry(h));
                            } else getView().showInformationToast(R.string.text_not_linked);
                            break;
                        case Device.ZIP:
                            // When BLE-visible, the firmware version is read first. On success the
                            // firmware check runs and then the connect dialog; any unsuccessful
                            // result shows the out-of-range dialog.
                            if (h.getAdvertisement().isVisible(ConnectionType.BLE)) {
                                repository.readFirmwareVersion(h)
                                        .compose(latestCache())
                                        .filter(r -> isAttached())
                                        .take(1)
                                        .observeOn(schedulers.main())
                                        .doOnSubscribe(() -> viewModel.isLoading.set(true))
                                        .doOnTerminate(() -> viewModel.isLoading.set(false))
                                        .subscribe(opResult -> {
                                            if (opResult.isSuccess()) {
                                                handleFirmwareVersion(
                                                        h.getRemoteSwitchmate().getFirmwareVersion(),
                                                        ((SwitchmateHolderZip) h).getRemoteSwitchmate().getWifiVersion(),
                                                        deviceType, item.getName(), item.getAddress(),
                                                        () -> showZipConnectDialog(h, item),
                                                        () -> toggleHolderWithRetry(h)
                                                );
                                            } else showZipOutOfRangeDialog();
                                        }, Timber::e);
                            } else if (bluetoothAdapter.isEnabled()) {
                                showZipOutOfRangeDialog();
                            } else showZipConnectDialog(h, item);
                            break;
                        default:
                            // All other types go through routeHolderAction's checks with the
                            // position from the drag state.
                            routeHolderAction(h, position);
                    }
                    // Leaves the loop after the first holder whose address matches.
                    break;
                }
            }
        }
    }

    /**
     * Sets the holder's position through the repository and handles the result by status code:
     * success goes to handleFirmwareVersion with a no-op first callback, and each failure code
     * maps to its own dialog or screen.
     */
    private void performToggle(SwitchmateHolder holder, int position) {
        repository
                .setPosition(holder, position, false)
                .compose(bindUntilEvent(3))
                // Status codes 413 and 133 are retried once after a two second delay
                .flatMap(operationResult -> operationResult.getStatusCode() != 413 && operationResult.getStatusCode() != 133
                        ? Observable.just(operationResult) : Observable.timer(2, TimeUnit.SECONDS).flatMap(aLong -> Observable.
                        error(operationResult.toException())))
                .retry(1)
                .onErrorResumeNext(error -> error instanceof OperationResult.OperationException ?
                        Observable.just(((OperationResult.OperationException) error).toResult()) : Observable.error(error))
                .observeOn(schedulers.main())
                .doOnSubscribe(() -> viewModel.isLoading.set(true))
                .doOnTerminate(() -> viewModel.isLoading.set(false))
                .filter(r -> isAttached())
                .subscribe(operationResult -> {
                            if (operationResult.isSuccess())
                                handleFirmwareVersion(
                                        holder.getRemoteSwitchmate().getFirmwareVersion(),
                                        holder.getRemoteSwitchmate() instanceof RemoteWifiConnectable ?
                                                ((RemoteWifiConnectable) holder.getRemoteSwitchmate()).getWifiVersion() : "",
                                        holder.getDevice().getType(), holder.getLocalSwitchmate(position).getName(), holder.getDevice().getAddress(),
                                        () -> {
                                        },
                                        () -> toggleHolderWithRetry(holder));
                            else if (operationResult.getStatusCode() == 407) showAuthError();
                            else if (!operationResult.isNotRejected()) openDfu(holder, position);
                            else if (operationResult.getStatusCode() == 418)
                                showWifiUnavailableDialog();
                            else showErrorRetryDialog()
                                        .filter(r -> !r.isFailed())
                                        .subscribe(action -> routeHolderAction(holder, position), Timber::e);
                        }, stateError -> {
                            // In test mode the raw error message is shown only when it exists;
                            // otherwise the message is shown with error_general as the button
                            // text.
                            Timber.e(stateError);
                            if (SwitchmateApplication.isTestMode()) {
                                if (stateError != null && stateError.getMessage() != null) {
                                    router.openDialogWithResult(ConfirmationDialogFragment.newDialog(
                                            stateError.getMessage(),
                                            null, "OK")).filter(scr -> isAttached())
                                            .subscribe(scr -> {
                                            }, e -> {
                                            });
                                }
                            } else {
                                router.openDialogWithResult(ConfirmationDialogFragment.newDialog(
                                        stateError.getMessage(),
                                        null,
                                        resourcesProvider.getString(R.string.error_general)))
                                        .filter(r -> isAttached())
                                        .subscribe(scr -> {
                                        }, e -> {
                                        });
                            }
                        }
                );
    }

    /**
     * The action runs only for a non-failed result, which is the retry choice.
     */
    private void showOtaFailedDialog(Functions.Function0 action) {
        router.openDialogWithResult(ConfirmationDialogFragment.newDialog(
                resourcesProvider.getString(R.string.text_ota_failed),
                resourcesProvider.getString(R.string.btn_cancel),
                resourcesProvider.getString(R.string.btn_retry)))
                .filter(r -> isAttached())
                .filter(r -> !r.isFailed())
                .subscribe(r -> action.invoke(), Timber::e);
    }

    /**
     * Shows an arbitrary message with one OK button; handleVoiceResult uses it to show the joined
     * voice errors.
     */
    private void showErrorMessage(String message) {
        router.openDialogWithResult(ConfirmationDialogFragment.newDialog(message, null,
                resourcesProvider.getString(R.string.btn_ok)))
                .filter(r -> isAttached())
                .subscribe(r -> {
                }, Timber::e);
    }

    private void showToggleWifiDialog(boolean hasZip, boolean hasHub) {
        // Zip and hub pick the hub text, zip alone picks the zip text, and anything else picks the
        // power text; for example, hasZip false and hasHub true give the power text.
        String description = hasZip && hasHub ? resourcesProvider.getString(R.string.text_toggle_internet_wifi_hub) :
                hasZip ? resourcesProvider.getString(R.string.text_toggle_internet_wifi_zip) :
                        resourcesProvider.getString(R.string.text_toggle_internet_wifi_power);
        router.openDialogWithResult(ConfirmationDialogFragment.newDialogWithTitle(
                resourcesProvider.getString(R.string.title_unable_toggle),
                description,
                null, resourcesProvider.getString(R.string.btn_ok)))
                .filter(r -> isAttached())
                .subscribe(action -> {
                }, Timber::e);
    }

    /**
     * Matches recognized phrases against holders and room names, toggles the matches and reports
     * only the failures in one dialog.
     */
    private void handleVoiceResult(ScreenRouterManager.ActivityResult result) {
        ArrayList<String> strings = result
                .getData()
                .getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
        // In test mode the raw recognition matches are also shown.
        if (SwitchmateApplication.isTestMode()) getView().showTextMatches(strings);
        repository
                .loadSwitchmates()
                .take(1)
                .doOnSubscribe(() -> viewModel.isLoading.set(true))
                .flatMap(switchmateHolders ->
                        repository.getRooms(1).take(1).flatMap(Observable::from)
                                .map(Room::getName)
                                .toList()
                                .map(rooms -> {
                                    DeviceSearch deviceSearch = new DeviceSearch(strings, switchmateHolders, rooms);
                                    return deviceSearch.searchDevices() ? deviceSearch.getMatchedDevices() : new ArrayList<Pair<SwitchmateHolder, Integer>>();
                                })
                )
                .flatMap(Observable::from)
                .buffer(2)
                .concatMap(list -> Observable.from(list)
                        .filter(holder -> !holder.first.isOneOf(Device.CAMERA, Device.ZIP, Device.DOORBELL))
                        .flatMap(holderPair -> repository
                                .setPosition(holderPair.first, holderPair.second, false)
                                .filter(operationResult -> !operationResult.isSuccess())
                                .filter(operationResult -> isAttached())
                                .map(operationResult -> {
                                    // Each line starts with a bullet and the local switchmate name
                                    // at the matched index.
                                    String prefix = "\u2022 " + operationResult.getHolder().getLocalSwitchmate(holderPair.second).getName() + ": ";
                                    if (operationResult.getStatusCode() == 407) {
                                        return prefix + resourcesProvider.getString(R.string.error_auth_operation);
                                    } else if (!operationResult.isNotRejected()) {
                                        // A rejected result names the latest firmware version
                                        // known for the device type.
                                        return prefix + "New firmware " + prefsManager.getVersionProperties().getVersions(operationResult.getHolder().getDevice().getType()).getLatest().get() + " is available. Please update it.";
                                    } else {
                                        return prefix + resourcesProvider.getString(R.string.error_switch);
                                    }
                                }))
                )
                .reduce("", (errorResult, s) -> errorResult.concat(s).concat("\n"))
                .filter(s -> !s.isEmpty())
                .map(s -> s.substring(0, s.length() - 1))
                .observeOn(schedulers.main())
                .filter(errors -> isAttached())
                .doOnTerminate(() -> viewModel.isLoading.set(false))
                .subscribe(this::showErrorMessage, Timber::e);

    }

    /**
     * Sets every target entry that is not equal to the source entry at the same index. The source
     * must hold at least target.size() entries, which refreshHolders guarantees by calling this
     * only when the sizes match.
     */
    private void syncObservableList(ObservableList<SwitchmateItem> target, List<SwitchmateItem> source) {
        for (int i = 0; i < target.size(); i++) {
            if (!target.get(i).equals(source.get(i))) {
                target.set(i, source.get(i));
            }
        }
    }
}
