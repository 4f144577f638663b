/*
 * Moves light-device settings between a held switchmate record and the screen's view model. It
 * always works through slot 0 of the local-switchmate and welcome-home lists and slots 0 and 1 of
 * the timer list. The apply and onHolderUpdated methods copy data into the view model, the create
 * methods build outgoing objects from it, and the has methods compare the two.
 */
package com.talbetra.switchmateapp.ui.setting.lightsettings;

import android.bluetooth.BluetoothAdapter;

import com.cyvenix.core.ResourcesProvider;
import com.cyvenix.core.di.scope.UIScope;
import com.cyvenix.core.reactive.RxSchedulers;
import com.cyvenix.core.ui.navigation.ScreenRouterManager;
import com.talbetra.switchmateapp.data.local.PrefsManager;
import com.talbetra.switchmateapp.model.advertisement.DeviceAdvertisementLightOld;
import com.talbetra.switchmateapp.model.holder.SwitchmateHolderLightOld;
import com.talbetra.switchmateapp.model.local.LocalSwitchmateFactory;
import com.talbetra.switchmateapp.model.local.LocalSwitchmateLightOld;
import com.talbetra.switchmateapp.model.remote.RemoteSwitchmateFactory;
import com.talbetra.switchmateapp.model.remote.RemoteSwitchmateLightOld;
import com.talbetra.switchmateapp.ui.setting.detail.DeviceSettingsPresenter;
import com.talbetra.switchmateapp.wiring.SwitchmateRepository;

@UIScope
public class LightSettingsPresenterImpl
    extends DeviceSettingsPresenter<LightSettingsView, LightSettingsViewModel, SwitchmateHolderLightOld, RemoteSwitchmateLightOld, DeviceAdvertisementLightOld>
    implements LightSettingsPresenter {
  public LightSettingsPresenterImpl(LightSettingsViewModel viewModel,
                                    ScreenRouterManager router,
                                    SwitchmateRepository switchmateRepository,
                                    RxSchedulers rxSchedulers,
                                    BluetoothAdapter systemAdapter,
                                    PrefsManager prefsManager,
                                    ResourcesProvider resourcesProvider) {
    super(viewModel, router, switchmateRepository, rxSchedulers, systemAdapter, prefsManager, resourcesProvider);
  }


  @Override
  protected boolean hasRemoteSwitchmate(SwitchmateHolderLightOld holder) {
    // Both sides get the same slot-0 welcome-home, here and in createRemoteSwitchmate, so that
    // value cannot by itself make them differ; true means the timers, the revert flag or the
    // copied fields differ.
    holder.getRemoteSwitchmate().setWelcomeHome(viewModel.welcomeHomes.homes.get(0));
    return !holder.getRemoteSwitchmate().equals(createRemoteSwitchmate());
  }

  @Override
  protected void onHolderUpdated(SwitchmateHolderLightOld holder) {
    // The local switchmate is copied first, so later edits through the view model change the copy
    // and not the holder's object. set replaces slot 0, so the lists must already hold an entry
    // there.
    final LocalSwitchmateLightOld localSwitchmateLight =
        (LocalSwitchmateLightOld) LocalSwitchmateFactory.copy(holder.getLocalSwitchmate());
    viewModel.localSwitchmates.switchmates.set(0, localSwitchmateLight);
    viewModel.welcomeHomes.homes.set(0, localSwitchmateLight.getSpecifiedData().getWelcomeHome());
  }

  @Override
  protected RemoteSwitchmateLightOld createRemoteSwitchmate() {
    // Starts from a copy of the held remote switchmate and overwrites only the fields the screen
    // edits: both timers, the revert flag taken from changed, and the welcome-home.
    RemoteSwitchmateLightOld switchmate = (RemoteSwitchmateLightOld) RemoteSwitchmateFactory.copy(holder.getRemoteSwitchmate());
    switchmate.setTimerOne(viewModel.timers.timers.get(0));
    switchmate.setTimerTwo(viewModel.timers.timers.get(1));
    switchmate.setRevert(viewModel.changed.get());
    switchmate.setWelcomeHome(viewModel.welcomeHomes.homes.get(0));
    return switchmate;
  }

  @Override
  protected SwitchmateHolderLightOld createHolderCopy() {
    // Writes the welcome-home into the view model's own local switchmate rather than a copy,
    // stores that object in the held holder, and returns the holder itself.
    LocalSwitchmateLightOld switchmateLight = (LocalSwitchmateLightOld) viewModel.localSwitchmates.switchmates.get(0);
    switchmateLight.getSpecifiedData().setWelcomeHome(viewModel.welcomeHomes.homes.get(0));
    holder.setLocalSwitchmate(switchmateLight);
    return holder;
  }

  @Override
  protected boolean hasLocalSwitchmate(SwitchmateHolderLightOld holder) {
    // Updates the view model's local switchmate in place with the slot-0 welcome-home before
    // comparing it with the given holder's; true means they differ.
    LocalSwitchmateLightOld switchmate = (LocalSwitchmateLightOld) viewModel.localSwitchmates.switchmates.get(0);
    switchmate.getSpecifiedData().setWelcomeHome(viewModel.welcomeHomes.homes.get(0));
    return !holder.getLocalSwitchmate().equals(switchmate);
  }

  @Override
  protected void applyRemoteSwitchmate(RemoteSwitchmateLightOld switchmateLight) {
    final RemoteSwitchmateLightOld switchmate =
        (RemoteSwitchmateLightOld) RemoteSwitchmateFactory.copy(switchmateLight);
    // Slot 0 holds timer one and slot 1 timer two, matching what createRemoteSwitchmate reads
    // back.
    viewModel.timers.timers.set(0, switchmate.getTimerOne());
    viewModel.timers.timers.set(1, switchmate.getTimerTwo());
  }

  @Override
  protected void applyAdvertisement(DeviceAdvertisementLightOld advertisement) {
    // The battery value goes into addressField as text. The inverted flag goes into changed, which
    // createRemoteSwitchmate later sends back as the revert setting.
    viewModel.addressField.set(String.valueOf(advertisement.getBattery()));
    viewModel.changed.set(advertisement.isInverted());
  }
}
