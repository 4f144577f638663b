/*
 * Shares device checks and update prompts among presenters. handleFirmwareVersion compares
 * firmware and Wi-Fi versions with limits from PrefsManager and chains up to two
 * UpdateDialogFragment prompts through showUpdateDialog, whose OK and cancel callbacks decide what
 * runs next. ensureDeviceReady and the error methods report reset, Bluetooth and range problems
 * through confirmation dialogs. showFirmwareUpdateDialog uses updateInProgress to refuse a new DFU
 * prompt while an earlier one is pending. Results that arrive after the view detaches are dropped.
 */
package com.talbetra.switchmateapp.ui;

import android.bluetooth.BluetoothAdapter;
import android.util.Pair;

import com.cyvenix.core.ResourcesProvider;
import com.cyvenix.core.mvpvm.BasePresenter;
import com.cyvenix.core.mvpvm.MvpVmView;
import com.cyvenix.core.mvpvm.ViewModel;
import com.cyvenix.core.ui.navigation.ScreenRouterManager;
import com.cyvenix.core.util.Functions;
import com.talbetra.switchmateapp.R;
import com.talbetra.switchmateapp.data.local.PrefsManager;
import com.talbetra.switchmateapp.model.Device;
import com.talbetra.switchmateapp.model.holder.SwitchmateHolder;
import com.talbetra.switchmateapp.model.properies.HubsOtaProperties;
import com.talbetra.switchmateapp.model.properies.VersionProperties;
import com.talbetra.switchmateapp.model.version.Version;
import com.talbetra.switchmateapp.ui.confirmation.ConfirmationDialogFragment;
import com.talbetra.switchmateapp.ui.dfu.DfuActivity;
import com.talbetra.switchmateapp.ui.i0.UpdateDialogFragment;
import com.talbetra.switchmateapp.wiring.SwitchmateRepository;

import timber.log.Timber;

public class SwitchmatePresenter<V extends MvpVmView, VM extends ViewModel> extends BasePresenter<V, VM> {
    protected ScreenRouterManager router;
    protected SwitchmateRepository repository;
    protected BluetoothAdapter bluetoothAdapter;
    protected PrefsManager prefsManager;
    protected ResourcesProvider resourcesProvider;

    /**
     * True from when a firmware update dialog is subscribed until its stream terminates; while it
     * is set, showFirmwareUpdateDialog returns without opening another dialog.
     */
    private boolean updateInProgress;

    public SwitchmatePresenter(VM viewModel,
                               ScreenRouterManager router,
                               SwitchmateRepository switchmateRepository,
                               BluetoothAdapter bluetoothAdapter,
                               PrefsManager prefsManager,
                               ResourcesProvider resourcesProvider) {
        super(viewModel);
        this.router = router;
        repository = switchmateRepository;
        this.bluetoothAdapter = bluetoothAdapter;
        this.prefsManager = prefsManager;
        this.resourcesProvider = resourcesProvider;
    }

    /**
     * The same deviceType is checked twice: the last argument is false for the device firmware and
     * true for the Wi-Fi version.
     */
    protected void handleFirmwareVersion(String firmwareVersion,
                                         String wifiVersion,
                                         int deviceType,
                                         String deviceName,
                                         String deviceAddress,
                                         Functions.Function0 checkWifiVersion,
                                         Functions.Function0 checkNextScreenOpen) {
        VersionProperties versionProperties = prefsManager.getVersionProperties();
        boolean isVersionMatchMin = versionProperties.isVersionMatchMin(deviceType, firmwareVersion, false);
        boolean isVersionMatchLatest = versionProperties.isVersionMatchLatest(deviceType, firmwareVersion, false);

        boolean isWifiVersionMatchMin = versionProperties.isVersionMatchMin(deviceType, wifiVersion, true);
        boolean isWifiVersionMatchLatest = versionProperties.isVersionMatchLatest(deviceType, wifiVersion, true);

        // The firmware prompt comes first and is marked required when firmware is below the
        // minimum; OK opens DfuActivity, and cancelling moves on to the Wi-Fi check. For example,
        // firmware at the minimum but below latest, with the per-device preference on, shows an
        // optional prompt.
        if (shouldShowUpdateDialog(isVersionMatchMin, isVersionMatchLatest, deviceAddress)) {
            showUpdateDialog(deviceName, deviceAddress, !isVersionMatchMin, false, () -> router.openScreen(DfuActivity.newIntentBuilder(deviceAddress, true, true, true)), () -> {
                if (shouldShowHubUpdateDialog(isWifiVersionMatchMin, isWifiVersionMatchLatest, deviceType, deviceAddress)) {
                    showUpdateDialog(deviceName, deviceAddress, !isWifiVersionMatchMin, true, () -> checkNextScreenOpen.invoke(), () -> {
                        if (isWifiVersionMatchMin) {
                            checkWifiVersion.invoke();
                        }
                    });
                } else if (isVersionMatchMin) {
                    checkWifiVersion.invoke();
                }
            });
        } else if (shouldShowHubUpdateDialog(isWifiVersionMatchMin, isWifiVersionMatchLatest, deviceType, deviceAddress)) {
            // Accepting the Wi-Fi prompt calls checkNextScreenOpen; cancelling continues with
            // checkWifiVersion only if the Wi-Fi version meets its minimum.
            showUpdateDialog(deviceName, deviceAddress, !isWifiVersionMatchMin, true, () -> checkNextScreenOpen.invoke(), () -> {
                if (isWifiVersionMatchMin) {
                    checkWifiVersion.invoke();
                }
            });
        } else {
            checkWifiVersion.invoke();
        }
    }

    /**
     * Returns silently when detached. The OK result is ignored, and the empty error handler
     * consumes a dialog error here instead of letting it be thrown.
     */
    protected void showOutOfRangeError() {
        if (!isAttached()) return;

        router.openDialogWithResult(ConfirmationDialogFragment.newDialog(resourcesProvider.getString(R.string.error_outofrange), null, resourcesProvider.getString(R.string.btn_ok)))
                .filter(result -> isAttached())
                .subscribe(confirmationResult -> {
                }, throwable -> {
                });
    }

    /**
     * Same pattern as showOutOfRangeError, but with the auth error text.
     */
    protected void showAuthError() {
        if (!isAttached()) return;

        router.openDialogWithResult(ConfirmationDialogFragment.newDialog(resourcesProvider.getString(R.string.error_auth_operation), null, resourcesProvider.getString(R.string.btn_ok)))
                .filter(result -> isAttached())
                .subscribe(confirmationResult -> {
                }, throwable -> {
                });
    }

    /**
     * Only a result that is not marked failed leads to bluetoothAdapter.enable(); errors are
     * logged with Timber at info level.
     */
    protected void showBluetoothDisabledError() {
        if (!isAttached()) return;

        router.openDialogWithResult(ConfirmationDialogFragment.newDialog(resourcesProvider.getString(R.string.error_bluetooth), resourcesProvider.getString(R.string.btn_cancel), resourcesProvider.getString(R.string.btn_tern_on)))
                .filter(result -> isAttached())
                .filter(dialogResult -> !dialogResult.isFailed())
                .subscribe(confirmationResult -> bluetoothAdapter.enable(), Timber::i);
    }

    /**
     * True when firmware is below the minimum, or when it is below latest and the stored per-MAC
     * preference still allows the notice. With the minimum met, latest missed and the preference
     * off, no dialog appears.
     */
    private boolean shouldShowUpdateDialog(boolean isVersionMatchMin, boolean isVersionMatchLatest, String mac) {
        return (!isVersionMatchMin ||
                (!isVersionMatchLatest && prefsManager.showHasUpdatedDialog(mac)));
    }

    /**
     * For POWER_RECEPTACLE and ZIP devices, the Wi-Fi prompt is skipped unless HubsOtaProperties
     * marks this MAC as needing a check, even below the minimum; other types go straight to the
     * min and latest rule.
     */
    private boolean shouldShowHubUpdateDialog(boolean isGwVersionMatchMin, boolean isGwMacVersionMatchLatest, int deviceType, String devideMac) {
        HubsOtaProperties hubsOtaProperties = prefsManager.getHubsOtaProperties();
        if (Device.isOneOf(deviceType, Device.POWER_RECEPTACLE, Device.ZIP) &&
                !hubsOtaProperties.isNeedCheckForUpdate(devideMac)) {
            return false;
        }
        return (!isGwVersionMatchMin ||
                (!isGwMacVersionMatchLatest && prefsManager.showHasWiFiUpdatedDialog(devideMac)));
    }

    /**
     * The dialog yields a Pair. Its second value is saved negated as the per-MAC preference read
     * by the should-show checks, using the Wi-Fi setter when isHub is true; its first value picks
     * actionOK or actionCancel. A result of (false, true) turns the preference off and runs
     * actionCancel.
     */
    protected void showUpdateDialog(String deviceName, String mac, boolean required, boolean isHub, Functions.Function0 actionOK, Functions.Function0 actionCancel) {
        router.<Pair<Boolean, Boolean>>openDialogWithResult(UpdateDialogFragment.newInstance(deviceName, required, isHub))
                .filter(result -> isAttached())
                .filter(dialogResult -> !dialogResult.isFailed())
                .subscribe(
                        result -> {
                            if (isHub) {
                                prefsManager.setShowHasWiFiUpdatedDialog(mac, !result.getResult().second);
                            } else {
                                prefsManager.setShowHasUpdatedDialog(mac, !result.getResult().second);
                            }
                            if (result.getResult().first) {
                                actionOK.invoke();
                            } else {
                                actionCancel.invoke();
                            }
                        },
                        Timber::e
                );
    }

    /**
     * At most one error dialog is shown, in priority order: reset, then Bluetooth off, then out of
     * range. The method returns true only when none of the three applies.
     */
    protected boolean ensureDeviceReady(SwitchmateHolder holder) {
        if (holder.getDevice().isReset()) {
            showAuthError();
        } else if (!bluetoothAdapter.isEnabled()) {
            showBluetoothDisabledError();
        } else if (!holder.getAdvertisement().isVisible()) {
            showOutOfRangeError();
        }

        return bluetoothAdapter.isEnabled() && holder.getAdvertisement().isVisible() && !holder.getDevice().isReset();
    }

    /**
     * Confirming opens DfuActivity for the holder's address with the last flag false, where
     * handleFirmwareVersion passes true; cancelling does nothing.
     */
    protected void openDfu(SwitchmateHolder holder, int deviceType) {
        showFirmwareUpdateDialog(holder,
                () -> router.openScreen(DfuActivity.newIntentBuilder(holder.getDevice().getAddress(), true, true, false)),
                () -> {
                });
    }

    /**
     * Returns early while another prompt is pending or the view is detached. Old light switches
     * get their own title and body, and power receptacles get their own body. The body is
     * formatted with the current firmware first and the latest version second. doOnTerminate
     * clears the flag on completion and on error; a failed result or a stream error runs
     * actionCancel.
     */
    protected void showFirmwareUpdateDialog(SwitchmateHolder holder, Functions.Function0 actionOK, Functions.Function0 actionCancel) {
        if (updateInProgress || !isAttached()) return;
        VersionProperties versionProperties = prefsManager.getVersionProperties();
        Version version = versionProperties.getVersions(holder.getDevice().getType()).getLatest();
        router.openDialogWithResult(ConfirmationDialogFragment.newDialogWithTitle(resourcesProvider.getString(holder.isOneOf(Device.LIGHT_SWITCH_OLD) ? R.string.fw_update_available_light_old : R.string.fw_update_available),
                String.format(resourcesProvider.getString(holder.isOneOf(Device.POWER_RECEPTACLE) ? R.string.text_fw_available_receptacle : holder.isOneOf(Device.LIGHT_SWITCH_OLD) ? R.string.text_fw_available_light_old : R.string.text_fw_available), holder.getRemoteSwitchmate().getFirmwareVersion(), version.get()),
                resourcesProvider.getString(R.string.btn_cancel),
                resourcesProvider.getString(R.string.btn_update)))
                .doOnSubscribe(() -> updateInProgress = true)
                .filter(result -> isAttached())
                .doOnTerminate(() -> updateInProgress = false)
                .subscribe(confirmationResult -> {
                    if (!confirmationResult.isFailed()) {
                        actionOK.invoke();
                    } else {
                        actionCancel.invoke();
                    }
                }, throwable -> actionCancel.invoke());
    }
}
