/*
 * Moves a bright device's settings between its holder and the view model in both directions. When
 * a holder arrives, onHolderUpdated writes its local record into the view model and caps the
 * welcome-home turn-off time, and applyRemoteSwitchmate copies the timers, revert flag and motion
 * sensor. In the other direction, createRemoteSwitchmate and createHolderCopy rebuild device
 * records from the view model, and hasRemoteSwitchmate and hasLocalSwitchmate compare those
 * against the holder and return true when they differ. Every list access uses fixed slots: 0 for
 * the welcome home and local record, and 0 and 1 for the two timers.
 */
package com.talbetra.switchmateapp.ui.setting.bright;

import android.bluetooth.BluetoothAdapter;

import com.cyvenix.core.ResourcesProvider;
import com.cyvenix.core.di.scope.UIScope;
import com.cyvenix.core.reactive.RxSchedulers;
import com.cyvenix.core.ui.navigation.ScreenRouterManager;
import com.talbetra.switchmateapp.data.local.PrefsManager;
import com.talbetra.switchmateapp.model.advertisement.DeviceAdvertisementBrigh;
import com.talbetra.switchmateapp.model.holder.SwitchmateHolderBright;
import com.talbetra.switchmateapp.model.local.LocalSwitchmateBright;
import com.talbetra.switchmateapp.model.local.LocalSwitchmateFactory;
import com.talbetra.switchmateapp.model.remote.RemoteSwitchmateBright;
import com.talbetra.switchmateapp.model.remote.RemoteSwitchmateFactory;
import com.talbetra.switchmateapp.ui.setting.detail.DeviceSettingsPresenter;
import com.talbetra.switchmateapp.wiring.SwitchmateRepository;

@UIScope
public class BrightSettingsPresenterImpl
        extends DeviceSettingsPresenter<BrightSettingsView, BrightSettingsViewModel, SwitchmateHolderBright, RemoteSwitchmateBright, DeviceAdvertisementBrigh>
        implements BrightSettingsPresenter {

    public BrightSettingsPresenterImpl(BrightSettingsViewModel vm,
                                       ScreenRouterManager router,
                                       SwitchmateRepository dependency,
                                       RxSchedulers rxSchedulers,
                                       BluetoothAdapter bluetoothAdapter,
                                       PrefsManager prefsManager,
                                       ResourcesProvider resourcesProvider) {
        super(vm, router, dependency, rxSchedulers, bluetoothAdapter, prefsManager, resourcesProvider);
    }

    @Override
    protected boolean hasRemoteSwitchmate(SwitchmateHolderBright holder) {
        // This writes into the holder's own remote record, so afterwards both sides of the
        // comparison carry the view model's welcome home, and only timers, revert flag and motion
        // sensor can make them differ.
        holder.getRemoteSwitchmate().setWelcomeHome(viewModel.welcomeHomes.homes.get(0));
        return !holder.getRemoteSwitchmate().equals(createRemoteSwitchmate());
    }

    @Override
    protected void onHolderUpdated(SwitchmateHolderBright holder) {
        // The cast throws ClassCastException if the holder's local record is not a bright one.
        LocalSwitchmateBright localSwitchmate = (LocalSwitchmateBright) LocalSwitchmateFactory.copy(holder.getLocalSwitchmate());

        viewModel.welcomeHomes.enabled.set(true);

        // turn-off time is capped at 4:00 and turn-off on dawn is cleared
        boolean turnOffAfterFixed = viewModel.welcomeHomes.enabled.get() &&
                (localSwitchmate.getSpecifiedData().getWelcomeHome().getTurnOffAfter().getHour() >= 4 ||
                localSwitchmate.getSpecifiedData().getWelcomeHome().isTurnOffOnDawn());

        // Worked cases: 5:30 has hour 5, which is at least 4, so it becomes 4:00; 4:15 has hour 4
        // and also resets to 4:00; 3:45 with dawn off is left alone; 2:00 with dawn on becomes
        // 4:00 with dawn cleared.
        if (turnOffAfterFixed) {
            localSwitchmate.getSpecifiedData().getWelcomeHome().getTurnOffAfter().set(4, 0);
            localSwitchmate.getSpecifiedData().getWelcomeHome().setTurnOffOnDawn(false);
        }
        // Replaces slot 0, the only local record slot this presenter reads.
        viewModel.localSwitchmates.switchmates.set(0, localSwitchmate);

        viewModel.welcomeHomes.homes.set(0, localSwitchmate.getSpecifiedData().getWelcomeHome());
    }

    @Override
    protected RemoteSwitchmateBright createRemoteSwitchmate() {
        // A new object is built on every call, so each comparison in hasRemoteSwitchmate is
        // against the current view model state.
        RemoteSwitchmateBright remoteSwitchmateDimmer = new RemoteSwitchmateBright();
        remoteSwitchmateDimmer.setTimerOne(viewModel.timers.timers.get(0));
        remoteSwitchmateDimmer.setTimerTwo(viewModel.timers.timers.get(1));
        // The revert flag is taken from the view model's changed field.
        remoteSwitchmateDimmer.setRevert(viewModel.changed.get());
        remoteSwitchmateDimmer.setMotionSensor(viewModel.motionSensor.sensor.get());

        remoteSwitchmateDimmer.setWelcomeHome(viewModel.welcomeHomes.homes.get(0));

        return remoteSwitchmateDimmer;
    }

    @Override
    protected SwitchmateHolderBright createHolderCopy() {
        //need to save changed welcome home
        LocalSwitchmateBright local = (LocalSwitchmateBright) viewModel.localSwitchmates.switchmates.get(0);
        local.getSpecifiedData().setWelcomeHome(viewModel.welcomeHomes.homes.get(0));
        holder.setLocalSwitchmate(local);

        // Returns the presenter's own holder field after updating it, not a separate instance, so
        // the caller and the presenter share one object.
        return holder;
    }

    @Override
    protected boolean hasLocalSwitchmate(SwitchmateHolderBright holder) {
        LocalSwitchmateBright localSwitchmate = (LocalSwitchmateBright) viewModel.localSwitchmates.switchmates.get(0);
        // Writes the edited welcome home into the view model's slot-0 record before comparing, so
        // this check also updates that record.
        localSwitchmate.getSpecifiedData().setWelcomeHome(viewModel.welcomeHomes.homes.get(0));
        return !holder.getLocalSwitchmate().equals(localSwitchmate);
    }

    @Override
    protected void applyRemoteSwitchmate(RemoteSwitchmateBright remoteSwitchmate) {
        // The timers, revert flag and motion sensor are read from the result of
        // RemoteSwitchmateFactory.copy, not directly from the argument.
        RemoteSwitchmateBright holderDimmer = RemoteSwitchmateFactory.copy(remoteSwitchmate);
        viewModel.timers.timers.set(0, holderDimmer.getTimerOne());
        viewModel.timers.timers.set(1, holderDimmer.getTimerTwo());
        viewModel.changed.set(holderDimmer.isRevert());
        viewModel.motionSensor.sensor.set(holderDimmer.getMotionSensor());

    }

    @Override
    protected void applyAdvertisement(DeviceAdvertisementBrigh advertisementBright) {
        viewModel.addressField.set(String.valueOf(advertisementBright.getBattery()));
    }
}
