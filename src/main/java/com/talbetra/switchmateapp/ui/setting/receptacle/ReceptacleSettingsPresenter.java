/*
 * Moves receptacle settings between a device holder and the view model. When a holder arrives,
 * onHolderUpdated puts its two local records into the view model, clamps each welcome-home delay
 * and fills the MAC field. applyRemoteSwitchmate and applyAdvertisement fill the timer, IP, LED,
 * MAC and address fields. In the other direction, createRemoteSwitchmate and createHolderCopy
 * rebuild device records from the view model, and hasRemoteSwitchmate and hasLocalSwitchmate
 * compare an incoming update against them. Indices 0 and 1 name the two local and welcome-home
 * slots, and 0 to 3 the four timers.
 */
package com.talbetra.switchmateapp.ui.setting.receptacle;

import android.bluetooth.BluetoothAdapter;

import com.cyvenix.core.ResourcesProvider;
import com.cyvenix.core.di.scope.UIScope;
import com.cyvenix.core.reactive.RxSchedulers;
import com.cyvenix.core.ui.navigation.ScreenRouterManager;
import com.talbetra.switchmateapp.data.local.PrefsManager;
import com.talbetra.switchmateapp.helpers.BleCodec;
import com.talbetra.switchmateapp.model.advertisement.DeviceAdvertisementReceptacle;
import com.talbetra.switchmateapp.model.holder.SwitchmateHolderReceptacle;
import com.talbetra.switchmateapp.model.local.LocalSwitchmateFactory;
import com.talbetra.switchmateapp.model.local.LocalSwitchmateReceptacle;
import com.talbetra.switchmateapp.model.remote.RemoteSwitchmateFactory;
import com.talbetra.switchmateapp.model.remote.RemoteSwitchmateReceptacle;
import com.talbetra.switchmateapp.ui.adddevice.discovery.DiscoveryDialog;
import com.talbetra.switchmateapp.ui.adddevice.selectwifi.SelectWifiDialogFragment;
import com.talbetra.switchmateapp.ui.setting.detail.DeviceSettingsPresenter;
import com.talbetra.switchmateapp.wiring.SwitchmateRepository;

import timber.log.Timber;

@UIScope
public class ReceptacleSettingsPresenter extends DeviceSettingsPresenter<ReceptacleSettingsView, ReceptacleSettingsViewModel, SwitchmateHolderReceptacle, RemoteSwitchmateReceptacle, DeviceAdvertisementReceptacle> implements ReceptacleSettingsMvpPresenter {

    public ReceptacleSettingsPresenter(ReceptacleSettingsViewModel model, ScreenRouterManager router, SwitchmateRepository repository,
                                       RxSchedulers schedulers, BluetoothAdapter adapter, PrefsManager prefsManager, ResourcesProvider resourcesProvider) {
        super(model, router, repository, schedulers, adapter, prefsManager, resourcesProvider);

        // Replaces the view model's default no-op callbacks, so the view's two actions open the
        // dialogs below.
        model.onRenameRequested = () -> showDeleteDialog();
        model.onRemoteDialogRequested = () -> showLocationDialog();
    }

    /**
     * The result is ignored. Only errors are handled, and they go to Timber::i.
     */
    private void showDeleteDialog() {
        router.openDialogWithResult(SelectWifiDialogFragment.newAddressDialogBuilder(holder.getDevice().getAddress()))
                .observeOn(schedulers.main())
                .subscribe(
                        localSwitchmate -> {
                        },
                        Timber::i);
    }

    private void showLocationDialog() {
        // Needs holder and its remote record to be set, since the remote IP, device address and
        // device type are read while the dialog builder is made.
        router.openDialogWithResult(DiscoveryDialog.createBuilderForDevice(holder.getRemoteSwitchmate().getIp(), holder.getDevice().getAddress(), holder.getDevice().getType()))
                .observeOn(schedulers.main())
                .subscribe(
                        localSwitchmate -> {
                        },
                        Timber::i);
    }

    @Override
    protected boolean hasRemoteSwitchmate(SwitchmateHolderReceptacle update) {
        // The update's remote record is changed as a side effect: it gets the view model's welcome
        // homes, and createRemoteSwitchmate sets the same values, so welcome-home edits never make
        // the two differ; LED, timers and fields taken from the held remote record decide the
        // result.
        if (update == null || update.getRemoteSwitchmate() == null) {
            return false;
        } else {
            update.getRemoteSwitchmate().setWelcomeHomeOne(viewModel.welcomeHomes.homes.get(0));
            update.getRemoteSwitchmate().setWelcomeHomeTwo(viewModel.welcomeHomes.homes.get(1));
            return !update.getRemoteSwitchmate().equals(createRemoteSwitchmate());
        }
    }

    @Override
    protected void onHolderUpdated(SwitchmateHolderReceptacle holder){
        // Each cast throws ClassCastException if that slot holds a record that is not a
        // LocalSwitchmateReceptacle.
        LocalSwitchmateReceptacle switchmate1 = (LocalSwitchmateReceptacle) LocalSwitchmateFactory.copy(holder.getLocalSwitchmate(0));
        LocalSwitchmateReceptacle switchmate2 = (LocalSwitchmateReceptacle) LocalSwitchmateFactory.copy(holder.getLocalSwitchmate(1));

        viewModel.localSwitchmates.switchmates.set(0, switchmate1);
        viewModel.localSwitchmates.switchmates.set(1, switchmate2);

        // enabled is set to true just before the check, so the clamp below runs on every holder
        // update.
        viewModel.welcomeHomes.enabled.set(true);
        if (viewModel.welcomeHomes.enabled.get()) {
            // cap turn off after at 4 hours and disable turn off on dawn
            if (switchmate1.getSpecifiedData().getWelcomeHome().getTurnOffAfter().getHour() >= 4 || switchmate1.getSpecifiedData().getWelcomeHome().isTurnOffOnDawn()) {
                // Only the hour is compared. For example, 5:00 and 4:30 become 4:00. A dawn
                // turn-off resets even a 2:00 delay to 4:00.
                switchmate1.getSpecifiedData().getWelcomeHome().getTurnOffAfter().set(4, 0);
                switchmate1.getSpecifiedData().getWelcomeHome().setTurnOffOnDawn(false);
            }
            // Same clamp for the second slot.
            if (switchmate2.getSpecifiedData().getWelcomeHome().getTurnOffAfter().getHour() >= 4 || switchmate2.getSpecifiedData().getWelcomeHome().isTurnOffOnDawn()) {
                switchmate2.getSpecifiedData().getWelcomeHome().getTurnOffAfter().set(4, 0);
                switchmate2.getSpecifiedData().getWelcomeHome().setTurnOffOnDawn(false);
            }
        }

        // Stores the clamped objects, so the welcome views show the capped values.
        viewModel.welcomeHomes.homes.set(0, switchmate1.getSpecifiedData().getWelcomeHome());
        viewModel.welcomeHomes.homes.set(1, switchmate2.getSpecifiedData().getWelcomeHome());

        // Colons are removed before the zero checks and the result is lower-cased:
        // "AA:BB:CC:DD:EE:FF" becomes "aabbccddeeff", while "12:00:00:00:00:34" (run of eight
        // zeros) and all-zero addresses are skipped, leaving macAddressField as it was.
        String mac = holder.getDevice().getWifiMacAddress();
        if (mac != null && !mac.isEmpty() && !mac.replace(":", "").contains("00000000") && !mac.replace(":", "").replace("0", "").isEmpty()) {
            viewModel.macAddressField.set(mac.replace(":", "").toLowerCase());
        }
    }

    @Override
    protected RemoteSwitchmateReceptacle createRemoteSwitchmate() {
        // Starts from the held remote record, so every field the view model does not overlay below
        // keeps the held value.
        RemoteSwitchmateReceptacle switchmate = (RemoteSwitchmateReceptacle) RemoteSwitchmateFactory.copy(holder.getRemoteSwitchmate());

        switchmate.setLed(viewModel.ledField.get());
        switchmate.setTimerOne(viewModel.timers.timers.get(0));
        switchmate.setTimerTwo(viewModel.timers.timers.get(1));
        switchmate.setTimerThree(viewModel.timers.timers.get(2));
        switchmate.setTimerFour(viewModel.timers.timers.get(3));

        switchmate.setWelcomeHomeOne(viewModel.welcomeHomes.homes.get(0));
        switchmate.setWelcomeHomeTwo(viewModel.welcomeHomes.homes.get(1));

        // The MAC comes from the held remote record, not from macAddressField.
        switchmate.setWifiMacAddress(holder.getRemoteSwitchmate().getWifiMacAddress());

        return switchmate;
    }

    @Override
    protected SwitchmateHolderReceptacle createHolderCopy() {
        // Writes the view model's two local records, with their welcome homes attached, into the
        // held holder and returns that same holder instance.
        LocalSwitchmateReceptacle switchmate1 = (LocalSwitchmateReceptacle) viewModel.localSwitchmates.switchmates.get(0);
        LocalSwitchmateReceptacle switchmate2 = (LocalSwitchmateReceptacle) viewModel.localSwitchmates.switchmates.get(1);

        switchmate1.getSpecifiedData().setWelcomeHome(viewModel.welcomeHomes.homes.get(0));
        switchmate2.getSpecifiedData().setWelcomeHome(viewModel.welcomeHomes.homes.get(1));

        holder.setLocalSwitchmate(switchmate1, 0);
        holder.setLocalSwitchmate(switchmate2, 1);

        holder.getDevice().setWifiMacAddress(holder.getRemoteSwitchmate().getWifiMacAddress());

        return holder;
    }

    @Override
    protected boolean hasLocalSwitchmate(SwitchmateHolderReceptacle update) {
        // Returns false when either view-model slot or its specified data is null; past that check
        // update must be non-null, since its records are read directly.
        LocalSwitchmateReceptacle switchmate1 = (LocalSwitchmateReceptacle) viewModel.localSwitchmates.switchmates.get(0);
        LocalSwitchmateReceptacle switchmate2 = (LocalSwitchmateReceptacle) viewModel.localSwitchmates.switchmates.get(1);

        if (switchmate1 == null || switchmate1.getSpecifiedData() == null || switchmate2 == null || switchmate2.getSpecifiedData() == null) {
            return false;
        }

        // Attaching the welcome homes first makes edits to them count in the comparison; the
        // result is true if either slot differs from the update.
        switchmate1.getSpecifiedData().setWelcomeHome(viewModel.welcomeHomes.homes.get(0));
        switchmate2.getSpecifiedData().setWelcomeHome(viewModel.welcomeHomes.homes.get(1));

        return !update.getLocalSwitchmate(0).equals(switchmate1) || !update.getLocalSwitchmate(1).equals(switchmate2);
    }

    @Override
    protected void applyRemoteSwitchmate(RemoteSwitchmateReceptacle update) {
        // Timers and other fields are read from the RemoteSwitchmateFactory.copy result r, not
        // from update itself.
        RemoteSwitchmateReceptacle r = RemoteSwitchmateFactory.copy(update);

        viewModel.timers.timers.set(0, r.getTimerOne());
        viewModel.timers.timers.set(1, r.getTimerTwo());
        viewModel.timers.timers.set(2, r.getTimerThree());
        viewModel.timers.timers.set(3, r.getTimerFour());

        String ipAddress = r.getIp();
        // Unlike onHolderUpdated, this MAC is stored without the zero-address filter, whatever
        // BleCodec.normalizeAddress returns.
        String mac = BleCodec.normalizeAddress(r.getWifiMacAddress());

        // Both IP fields receive the same BleCodec.isValidFirmwareVersion result.
        viewModel.ipAddressField.set(BleCodec.isValidFirmwareVersion(ipAddress));
        viewModel.ipSubtitleField.set(BleCodec.isValidFirmwareVersion(ipAddress));
        viewModel.ledField.set(r.getLed());
        viewModel.macAddressField.set(mac);

        r.getWifiVersion();
    }

    @Override
    protected void applyAdvertisement(DeviceAdvertisementReceptacle adv) {
        // String.valueOf turns the advertised battery value into text, so 87 becomes "87".
        viewModel.addressField.set(String.valueOf(adv.getBattery()));
    }
}
