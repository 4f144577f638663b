/*
 * Moves light-switch settings between the holder, which carries a local and a remote switchmate,
 * and the settings view model. The apply methods copy remote timers and the revert flag into the
 * view model, while createRemoteSwitchmate and createHolderCopy build device-side objects back
 * from it. The has methods return true when the holder's switchmate no longer equals the one built
 * from the view model. All of them use fixed list positions, timers 0 and 1 plus entry 0 of
 * welcomeHomes.homes and localSwitchmates.switchmates, so those lists must already be that long.
 */
package com.talbetra.switchmateapp.ui.setting.light;

import android.bluetooth.BluetoothAdapter;

import com.cyvenix.core.ResourcesProvider;
import com.cyvenix.core.di.scope.UIScope;
import com.cyvenix.core.reactive.RxSchedulers;
import com.cyvenix.core.ui.navigation.ScreenRouterManager;
import com.talbetra.switchmateapp.wiring.SwitchmateRepository;
import com.talbetra.switchmateapp.data.local.PrefsManager;
import com.talbetra.switchmateapp.model.advertisement.DeviceAdvertisementLight;
import com.talbetra.switchmateapp.model.holder.SwitchmateHolderLight;
import com.talbetra.switchmateapp.model.local.LocalSwitchmate;
import com.talbetra.switchmateapp.model.local.LocalSwitchmateFactory;
import com.talbetra.switchmateapp.model.local.LocalSwitchmateLight;
import com.talbetra.switchmateapp.model.remote.RemoteSwitchmateFactory;
import com.talbetra.switchmateapp.model.remote.RemoteSwitchmateLight;
import com.talbetra.switchmateapp.ui.setting.detail.DeviceSettingsPresenter;

@UIScope
public class SettingLightPresenterImpl
        extends DeviceSettingsPresenter<SettingLightView, SettingLightViewModel, SwitchmateHolderLight, RemoteSwitchmateLight, DeviceAdvertisementLight>
        implements SettingLightPresenter {

    public SettingLightPresenterImpl(SettingLightViewModel viewModel,
                                     ScreenRouterManager screenRouterManager,
                                     SwitchmateRepository repository,
                                     RxSchedulers rxSchedulers,
                                     BluetoothAdapter bluetoothAdapter,
                                     PrefsManager prefsManager,
                                     ResourcesProvider resourcesProvider) {
        super(viewModel, screenRouterManager, repository, rxSchedulers, bluetoothAdapter, prefsManager, resourcesProvider);
    }

    @Override protected boolean hasRemoteSwitchmate(SwitchmateHolderLight holder) {
        // Writes the view model's first welcome home into the holder's remote switchmate before
        // comparing, so both sides of the comparison carry that same welcome home.
        holder.getRemoteSwitchmate().setWelcomeHome(viewModel.welcomeHomes.homes.get(0));
        return !holder.getRemoteSwitchmate().equals(createRemoteSwitchmate());
    }

    @Override protected boolean hasLocalSwitchmate(SwitchmateHolderLight holder) {
        // Throws ClassCastException if the first local entry is not a LocalSwitchmateLight; the
        // welcome home is written into that view model entry before comparing it with the holder's
        // local switchmate.
        LocalSwitchmate localSwitchmateLight = (LocalSwitchmateLight) viewModel.localSwitchmates.switchmates.get(0);
        ((LocalSwitchmateLight.SpecifiedData) localSwitchmateLight.getSpecifiedData())
                .setWelcomeHome(viewModel.welcomeHomes.homes.get(0));
        return !((SwitchmateHolderLight) holder).getLocalSwitchmate().equals(localSwitchmateLight);
    }

    @Override protected void onHolderUpdated(SwitchmateHolderLight holder) {
        // Works on a copy, so the holder's own local switchmate stays untouched. Example:
        // turn-off-after 6:30 becomes 4:00 and dawn is cleared; 4:15 also becomes 4:00; 3:45 with
        // dawn off is left as is.
        LocalSwitchmate userSwitchmates = (LocalSwitchmateLight) LocalSwitchmateFactory.copy(holder.getLocalSwitchmate());
        // Because enabled is set to true just above, the check below depends only on the hour and
        // the dawn flag.
        viewModel.welcomeHomes.enabled.set(true);

        // Welcome home may not turn off later than 4:00 or at dawn.
        if (viewModel.welcomeHomes.enabled.get() &&
                (((LocalSwitchmateLight.SpecifiedData) userSwitchmates.getSpecifiedData()).getWelcomeHome().getTurnOffAfter().getHour() >= 4
                        || ((LocalSwitchmateLight.SpecifiedData) userSwitchmates.getSpecifiedData()).getWelcomeHome().isTurnOffOnDawn())) {
            ((LocalSwitchmateLight.SpecifiedData) userSwitchmates.getSpecifiedData()).getWelcomeHome().getTurnOffAfter().set(4, 0);
            ((LocalSwitchmateLight.SpecifiedData) userSwitchmates.getSpecifiedData()).getWelcomeHome().setTurnOffOnDawn(false);
        }

        // The copy replaces view model entry 0, and homes entry 0 gets the welcome home taken from
        // that same copy, so both lists describe one object.
        viewModel.localSwitchmates.switchmates.set(0, userSwitchmates);
        viewModel.welcomeHomes.homes.set(0, ((LocalSwitchmateLight.SpecifiedData) userSwitchmates.getSpecifiedData()).getWelcomeHome());
    }

    @Override protected RemoteSwitchmateLight createRemoteSwitchmate() {
        // Starts from a copy of the holder's remote switchmate, so fields not overwritten below
        // keep the holder's values and the holder itself is not changed.
        RemoteSwitchmateLight remoteSwitchmate = (RemoteSwitchmateLight) RemoteSwitchmateFactory.copy(holder.getRemoteSwitchmate());

        remoteSwitchmate.setTimerOne(viewModel.timers.timers.get(0));
        remoteSwitchmate.setTimerTwo(viewModel.timers.timers.get(1));
        remoteSwitchmate.setRevert(viewModel.changed.get());
        remoteSwitchmate.setWelcomeHome(viewModel.welcomeHomes.homes.get(0));

        return remoteSwitchmate;
    }

    @Override protected SwitchmateHolderLight createHolderCopy() {
        // Returns the same holder instance it updates, now pointing at the view model's first
        // local switchmate with the current welcome home written into it.
        LocalSwitchmateLight userSwitchmate = (LocalSwitchmateLight) viewModel.localSwitchmates.switchmates.get(0);

        ((LocalSwitchmateLight.SpecifiedData) userSwitchmate.getSpecifiedData()).setWelcomeHome(viewModel.welcomeHomes.homes.get(0));
        ((SwitchmateHolderLight) holder).setLocalSwitchmate(userSwitchmate);

        return holder;
    }

    @Override protected void applyAdvertisement(DeviceAdvertisementLight advertisement) {
        viewModel.addressField.set(String.valueOf(advertisement.getBattery()));
    }

    @Override protected void applyRemoteSwitchmate(RemoteSwitchmateLight remoteSwitchmate) {
        // Copies first so the view model's timer entries do not share objects with the remote
        // switchmate passed in; createRemoteSwitchmate reads these same three fields back.
        RemoteSwitchmateLight copyRevert = RemoteSwitchmateFactory.copy(remoteSwitchmate);

        viewModel.timers.timers.set(0, copyRevert.getTimerOne());
        viewModel.timers.timers.set(1, copyRevert.getTimerTwo());
        viewModel.changed.set(copyRevert.isRevert());
    }
}
