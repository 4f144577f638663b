/*
 * Drives the device info settings screen. setIntentExtras loads the device by address, fills the
 * view model and decides whether an update is offered. The view model callbacks wired in the
 * constructor lead, some through confirmation dialogs, to a factory reset, the firmware update
 * screen or a Wi-Fi firmware update. Those paths read the holder, device type and two update flags
 * that setIntentExtras sets, so it must run first. Results of the reset, update and dialog streams
 * are dropped once the view is detached.
 */
package com.talbetra.switchmateapp.ui.setting.deviceinfo;

import android.bluetooth.BluetoothAdapter;
import android.os.Bundle;

import com.cyvenix.core.ResourcesProvider;
import com.cyvenix.core.di.scope.UIScope;
import com.cyvenix.core.reactive.RxSchedulers;
import com.cyvenix.core.ui.navigation.ScreenRouterManager;
import com.cyvenix.core.util.Functions;
import com.talbetra.switchmateapp.R;
import com.talbetra.switchmateapp.wiring.SwitchmateRepository;
import com.talbetra.switchmateapp.data.local.PrefsManager;
import com.talbetra.switchmateapp.model.Device;
import com.talbetra.switchmateapp.model.holder.SwitchmateHolder;
import com.talbetra.switchmateapp.model.remote.RemoteWifiConnectable;
import com.talbetra.switchmateapp.model.version.Version;
import com.talbetra.switchmateapp.ui.SwitchmatePresenter;
import com.talbetra.switchmateapp.ui.dfu.DfuActivity;
import com.talbetra.switchmateapp.ui.confirmation.ConfirmationDialogFragment;

import timber.log.Timber;

@UIScope
public class DeviceInfoPresenterImpl extends SwitchmatePresenter<DeviceInfoView, DeviceInfoViewModel> implements DeviceInfoPresenter {

    private final RxSchedulers rxSchedulers;
    /**
     * Set by setIntentExtras once the device loads. The reset and Wi-Fi update paths pass it to
     * the repository.
     */
    private SwitchmateHolder switchmate;
    private String address;
    private boolean readSettings;
    private int deviceType;
    /**
     * True when the main firmware is below the latest known version; this sends the update button
     * straight to the firmware update screen.
     */
    private boolean firmwareChecked;
    /**
     * True for a receptacle, ZIP or camera device whose Wi-Fi firmware is below the latest version
     * listed for its Wi-Fi module. It is only consulted when firmwareChecked is false and the
     * always-show-update preference is off.
     */
    private boolean wifiUpdateRequired;

    public DeviceInfoPresenterImpl(DeviceInfoViewModel viewModel, RxSchedulers rxSchedulers, SwitchmateRepository switchmateRepository, ScreenRouterManager screenRouterManager, BluetoothAdapter bluetoothAdapter, PrefsManager prefsManager, ResourcesProvider resourcesProvider) {
        super(viewModel, screenRouterManager, switchmateRepository, bluetoothAdapter, prefsManager, resourcesProvider);
        this.rxSchedulers = rxSchedulers;

        // Replaces the view model's no-op callbacks so the layout's actions reach this presenter.
        // Both close callbacks simply close the screen.
        viewModel.onCloseRequested = () -> getView().closeScreen();
        viewModel.onCloseCancelled = () -> getView().closeScreen();
        viewModel.onResetRequested = this::confirmFactoryReset;
        viewModel.onUpdateRequested = this::startFirmwareUpdate;
    }

    /**
     * The loading flag shows for the life of the subscription. Example: the repository reports
     * failure, so the retry dialog from showResetError opens; choosing retry calls this method
     * again, which repeats until success or until the dialog returns a failed result.
     */
    private void performFactoryReset() {
        repository.factoryReset(switchmate)
                .doOnSubscribe(() -> viewModel.loading.set(true))
                .doOnUnsubscribe(() -> viewModel.loading.set(false))
                .filter(result -> isAttached())
                .observeOn(rxSchedulers.main())
                .subscribe(result -> {
                    if (result.isSuccess()) {
                        getView().finishScreen();
                    } else {
                        showResetError();
                    }
                }, Timber::e);
    }

    /**
     * Does nothing when ensureDeviceReady returns false. The question text depends on
     * switchmate.isOneOf(Device.LIGHT_SWITCH_OLD), and only a non-failed dialog result leads to the reset.
     */
    private void confirmFactoryReset() {
        if (ensureDeviceReady(switchmate)) {
            router.openDialogWithResult(ConfirmationDialogFragment.newDialog(switchmate.isOneOf(Device.LIGHT_SWITCH_OLD)
                            ? resourcesProvider.getString(R.string.factory_reset_question_2x)
                            : resourcesProvider.getString(R.string.factory_reset_question_3x),
                    resourcesProvider.getString(R.string.btn_cancel),
                    resourcesProvider.getString(R.string.btn_ok)))
                    .filter(result -> isAttached())
                    .filter(result -> !result.isFailed())
                    .subscribe(result -> performFactoryReset(), Timber::e);
        }
    }

    private void startFirmwareUpdate() {
        // The order of checks decides the path. Main firmware is checked first, so a device with
        // both main and Wi-Fi firmware out of date goes to the firmware update screen, and the
        // Wi-Fi dialog appears only when firmwareChecked is false. If neither flag nor the
        // preference is set, the button does nothing.
        if (firmwareChecked || prefsManager.getAppProperties().getAlwaysShowUpdate()) {
            router.openScreen(DfuActivity.newIntentBuilder(address, readSettings));
        } else if (wifiUpdateRequired) {
            // The action runs only after the user confirms. take(1) after the attach filter ends
            // the stream on the first holder seen while attached, which finishes the screen. An
            // error shows its message as a toast, and doOnTerminate clears loading in both cases.
            confirmWifiUpdate(() -> repository.startFirmwareUpdate(switchmate)
                    .compose(latestCache())
                    .filter(holder -> isAttached())
                    .take(1)
                    .observeOn(rxSchedulers.main())
                    .doOnSubscribe(() -> viewModel.loading.set(true))
                    .doOnTerminate(() -> viewModel.loading.set(false))
                    .subscribe(holder -> getView().finishScreen(),
                            error -> getView().showInformationToast(error.getMessage())), deviceType);
        }
    }

    @Override
    public void setIntentExtras(Bundle bundle) {
        // These keys match DeviceInfoFragment.newInstance; a missing boolean reads as false.
        address = bundle.getString("address");
        readSettings = bundle.getBoolean("read settings");
        // take(1) comes before the null filter, so if the first holder emitted is null the screen
        // stays empty and no later value is read.
        repository.getSwitchmate(address)
                .take(1)
                .observeOn(rxSchedulers.main())
                .filter(holder -> holder != null)
                .doOnNext(loaded -> switchmate = loaded)
                .subscribe(holder -> {
                    // switchmate was assigned this same holder in doOnNext, so in this body
                    // switchmate and holder are the same object.
                    deviceType = holder.getDevice().getType();
                    String firmwareVerison = holder.getRemoteSwitchmate().getFirmwareVersion();
                    // Only Wi-Fi capable devices supply a Wi-Fi version and MAC address; other
                    // devices get empty strings, and a reported "N/A" version is shown as empty.
                    String wifiFirmware = switchmate.getRemoteSwitchmate() instanceof RemoteWifiConnectable ? ((RemoteWifiConnectable) holder.getRemoteSwitchmate()).getWifiVersion().trim() : "";
                    String macAddress = switchmate.getRemoteSwitchmate() instanceof RemoteWifiConnectable ? ((RemoteWifiConnectable) holder.getRemoteSwitchmate()).getWifiMacAddress() : "";
                    viewModel.wifiVersion.set(wifiFirmware.equals("N/A") ? "" : wifiFirmware.trim());
                    viewModel.wifiMacAddress.set(macAddress != null ? macAddress : "");
                    viewModel.model.set(holder.getRemoteSwitchmate().getModel());
                    viewModel.serialNumber.set(holder.getRemoteSwitchmate().getSerialNumber());
                    viewModel.appVersion.set("3.3.2 (204)");
                    viewModel.firmwareVersion.set(holder.getRemoteSwitchmate().getFirmwareVersion());
                    viewModel.deviceAddress.set(holder.getDevice().getAddress());
                    viewModel.resetAvailable.set(!holder.getDevice().isReset());
                    viewModel.bootloaderVersion.set(holder.getRemoteSwitchmate().getBootloaderVersion());
                    // Both flags mean an update is due. Example: the device reports a main
                    // firmware older than the latest, so isLatestFirmware returns false and
                    // firmwareChecked becomes true.
                    firmwareChecked = !isLatestFirmware(deviceType, firmwareVerison);
                    wifiUpdateRequired = !isLatestWifiFirmware(deviceType, wifiFirmware);
                    // The update button shows if either flag is set or the always-show-update
                    // preference is on. That preference also makes the button open the firmware
                    // update screen.
                    viewModel.updateAvailable.set(prefsManager.getAppProperties().getAlwaysShowUpdate() || wifiUpdateRequired || firmwareChecked);
                }, Timber::e);
    }

    private boolean isLatestFirmware(int deviceType, String fw) {
        // Unknown firmware counts as latest, so no update is offered when the version string is
        // missing or empty.
        if (fw == null || fw.isEmpty()) return true;
        if (deviceType == Device.LIGHT_SWITCH_OLD) {
            // Type 1 is only up to date on an exact match with the latest version
            return prefsManager.getVersionProperties().getVersions(deviceType).getLatest().get().equals(fw);
        } else {
            // Other types compare as Version objects, so a device at or above the latest version
            // listed for its type counts as up to date.
            Version ver = prefsManager.getVersionProperties().getVersions(deviceType).getLatest();
            return new Version(deviceType, fw).compareTo(ver) >= 0;
        }
    }

    private boolean isLatestWifiFirmware(int deviceType, String fw) {
        // Devices outside these three types have no Wi-Fi firmware to check and always count as up
        // to date.
        if (Device.isOneOf(deviceType, Device.POWER_RECEPTACLE, Device.ZIP, Device.CAMERA)) {
            // Versions of the Wi-Fi firmware are listed under their own types
            switch (deviceType) {
                case Device.POWER_RECEPTACLE:
                    deviceType = Device.RECEPTACLE_WIFI_MODULE;
                    break;
                case Device.ZIP:
                    deviceType = Device.ZIP_WIFI_MODULE;
                    break;
                case Device.CAMERA:
                    deviceType = Device.CAMERA_WIFI_MODULE;
                    break;
            }

            // Example: a ZIP device looks up the latest version listed for ZIP_WIFI_MODULE, and
            // the Version built from fw carries that module type too.
            Version ver = prefsManager.getVersionProperties().getVersions(deviceType).getLatest();
            return new Version(deviceType, fw).compareTo(ver) >= 0;
        }

        return true;
    }

    private void showResetError() {
        // Offers a retry after a failed reset; a result that is not failed starts
        // performFactoryReset again.
        router.openDialogWithResult(ConfirmationDialogFragment.newDialog(resourcesProvider.getString(R.string.error_reset_device),
                resourcesProvider.getString(R.string.btn_cancel),
                resourcesProvider.getString(R.string.btn_retry)))
                .filter(result -> isAttached())
                .filter(result -> !result.isFailed())
                .subscribe(result -> performFactoryReset(), Timber::e);
    }

    private void confirmWifiUpdate(Functions.Function0 action, int deviceType) {
        // Devices outside the three Wi-Fi types fall back to the unknown device name.
        String deviceName = resourcesProvider.getString(R.string.text_unknown_device);
        switch (deviceType) {
            case Device.POWER_RECEPTACLE:
                deviceName = resourcesProvider.getString(R.string.title_receptacle);
                break;
            case Device.ZIP:
                deviceName = resourcesProvider.getString(R.string.title_zip);
                break;
            case Device.CAMERA:
                deviceName = resourcesProvider.getString(R.string.title_camera);
                break;
        }

        // Both the title template and the text template receive the device name through
        // String.format.
        String title = String.format(resourcesProvider.getString(R.string.title_wifi_update), deviceName);
        String text = String.format(resourcesProvider.getString(R.string.text_wifi_update), deviceName);
        router.openDialogWithResult(ConfirmationDialogFragment.newDialogWithTitle(title, text,
                resourcesProvider.getString(R.string.btn_cancel),
                resourcesProvider.getString(R.string.btn_update))
        )
                .filter(result -> isAttached())
                .filter(result -> !result.isFailed())
                .subscribe(result -> action.invoke(), Timber::e);
    }
}
