/*
 * Adapts the shared device-settings presenter to a single-device screen. The constructor passes
 * every dependency to the base class and then replaces the view model's two dialog actions, so the
 * bound view opens a Wi-Fi address dialog or a discovery dialog for the current holder. The
 * local-record overrides all work on slot 0 of the view model's local list. onHolderUpdated fills
 * that slot from the holder, hasLocalSwitchmate compares the slot with the holder, and
 * createHolderCopy writes the slot back into the holder.
 */
package com.talbetra.switchmateapp.ui.setting.device;

import android.bluetooth.BluetoothAdapter;

import com.cyvenix.core.ResourcesProvider;
import com.cyvenix.core.di.scope.UIScope;
import com.cyvenix.core.reactive.RxSchedulers;
import com.cyvenix.core.ui.navigation.ScreenRouterManager;
import com.talbetra.switchmateapp.data.local.PrefsManager;
import com.talbetra.switchmateapp.helpers.BleCodec;
import com.talbetra.switchmateapp.model.advertisement.DeviceAdvertisementZip;
import com.talbetra.switchmateapp.model.holder.SwitchmateHolderZip;
import com.talbetra.switchmateapp.model.local.LocalSwitchmateFactory;
import com.talbetra.switchmateapp.model.local.LocalSwitchmateZip;
import com.talbetra.switchmateapp.model.remote.RemoteSwitchmateFactory;
import com.talbetra.switchmateapp.model.remote.RemoteSwitchmateZip;
import com.talbetra.switchmateapp.ui.adddevice.discovery.DiscoveryDialog;
import com.talbetra.switchmateapp.ui.adddevice.selectwifi.SelectWifiDialogFragment;
import com.talbetra.switchmateapp.wiring.SwitchmateRepository;

import timber.log.Timber;

@UIScope
public class DeviceSettingsPresenter extends com.talbetra.switchmateapp.ui.setting.detail.DeviceSettingsPresenter<
        SettingsView, DeviceSettingsViewModel, SwitchmateHolderZip, RemoteSwitchmateZip, DeviceAdvertisementZip>
        implements SettingsPresenter {

    public DeviceSettingsPresenter(DeviceSettingsViewModel viewModel,
                                   ScreenRouterManager router,
                                   SwitchmateRepository repository,
                                   RxSchedulers schedulers,
                                   BluetoothAdapter bluetoothAdapter,
                                   PrefsManager prefsManager,
                                   ResourcesProvider resourcesProvider) {
        super(viewModel, router, repository, schedulers, bluetoothAdapter, prefsManager, resourcesProvider);

        // Replaces the view model's default no-op actions. Both handlers dereference holder, so a
        // holder must be present by the time the view fires them.
        viewModel.showDeviceDialogAction = this::showDeviceDialog;
        viewModel.showRemoteDialogAction = this::showRemoteDialog;

        viewModel.localSwitchmates.onToggled = index -> {

        };
    }

    private void showDeviceDialog() {
        // Passes the device address to the Wi-Fi selection dialog and observes the result on the
        // main scheduler. Errors from the dialog stream are only logged at info level.
        router.openDialogWithResult(SelectWifiDialogFragment.newAddressDialogBuilder(holder.getDevice().getAddress()))
                .observeOn(schedulers.main())
                .subscribe(result -> {

                }, Timber::i);
    }

    private void showRemoteDialog() {
        // Seeds the discovery dialog with the IP of the holder's remote record plus the device's
        // address and type, so both the remote record and the device are read here.
        router.openDialogWithResult(DiscoveryDialog.createBuilderForDevice(holder.getRemoteSwitchmate().getIp(), holder.getDevice().getAddress(), holder.getDevice().getType()))
                .observeOn(schedulers.main())
                .subscribe(result -> {

                }, Timber::i);
    }

    @Override
    protected void onHolderUpdated(SwitchmateHolderZip switchmateHolder) {
        // Puts the factory result for the holder's local record into slot 0, which is the slot
        // that createHolderCopy and hasLocalSwitchmate later read. The cast assumes the factory
        // hands back the Zip variant.
        LocalSwitchmateZip localSwitchmate = (LocalSwitchmateZip) LocalSwitchmateFactory.copy(switchmateHolder.getLocalSwitchmate());
        viewModel.localSwitchmates.switchmates.set(0, localSwitchmate);
    }

    @Override
    protected void applyAdvertisement(DeviceAdvertisementZip advertisement) {

    }

    @Override
    protected RemoteSwitchmateZip createRemoteSwitchmate() {
        // Builds the remote record from the holder's current one through the factory. The cast
        // ties the result to the Zip type this presenter is parameterized with.
        return (RemoteSwitchmateZip) RemoteSwitchmateFactory.copy(holder.getRemoteSwitchmate());
    }

    @Override
    protected SwitchmateHolderZip createHolderCopy() {
        // Writes the slot-0 record back into the holder and returns that same holder object rather
        // than a new instance, so callers share the presenter's holder.
        LocalSwitchmateZip localZip = (LocalSwitchmateZip) viewModel.localSwitchmates.switchmates.get(0);
        holder.setLocalSwitchmate(localZip);
        return holder;
    }

    @Override
    protected boolean hasRemoteSwitchmate(SwitchmateHolderZip switchmateHolder) {
        // Reports no remote record for any holder, whatever it contains.
        return false;
    }

    @Override
    protected boolean hasLocalSwitchmate(SwitchmateHolderZip switchmateHolder) {
        LocalSwitchmateZip currentSwitchmate = (LocalSwitchmateZip) viewModel.localSwitchmates.switchmates.get(0);
        // Returns true only when the holder's record and the slot-0 record are unequal by equals.
        return !switchmateHolder.getLocalSwitchmate().equals(currentSwitchmate);
    }

    @Override
    protected void applyRemoteSwitchmate(RemoteSwitchmateZip switchmateHolder) {
        // Reads the IP from the factory result for the given record. ipStatus and ipError are then
        // set from the same check with opposite values, so exactly one of them is true.
        String ip = RemoteSwitchmateFactory.copy(switchmateHolder).getIp();
        viewModel.ipStatus.set(BleCodec.isValidFirmwareVersion(ip));
        viewModel.ipError.set(!BleCodec.isValidFirmwareVersion(ip));
    }
}
