/*
 * Drives the doorbell settings screen on top of the shared device-settings presenter, which
 * supplies the holder and viewModel fields these overrides use. When the holder changes, a copy of
 * its local doorbell goes into the view model, so edits never touch the holder directly.
 * createHolderCopy later writes the edited copy back. hasLocalSwitchmate compares the holder's
 * entry with the view model's copy by equals to detect a change. The remote doorbell is copied
 * only when createRemoteSwitchmate is called.
 */
package com.talbetra.switchmateapp.ui.setting.doorbell;

import android.bluetooth.BluetoothAdapter;

import com.cyvenix.core.ResourcesProvider;
import com.cyvenix.core.di.scope.UIScope;
import com.cyvenix.core.reactive.RxSchedulers;
import com.cyvenix.core.ui.navigation.ScreenRouterManager;
import com.talbetra.switchmateapp.data.local.PrefsManager;
import com.talbetra.switchmateapp.model.advertisement.DeviceAdvertisementDoorbell;
import com.talbetra.switchmateapp.model.holder.SwitchmateHolderDoorbell;
import com.talbetra.switchmateapp.model.local.LocalSwitchmateDoorbell;
import com.talbetra.switchmateapp.model.local.LocalSwitchmateFactory;
import com.talbetra.switchmateapp.model.remote.RemoteSwitchmateDoorbell;
import com.talbetra.switchmateapp.model.remote.RemoteSwitchmateFactory;
import com.talbetra.switchmateapp.ui.adddevice.doorbell.SelectCubesDialog;
import com.talbetra.switchmateapp.ui.setting.detail.DeviceSettingsPresenter;
import com.talbetra.switchmateapp.wiring.SwitchmateRepository;

import timber.log.Timber;

/**
 * Edits one doorbell entry kept at index 0 of localSwitchmates.switchmates. Only local settings count as
 * changes; remote ones are never reported as changed.
 */
@UIScope
public class DoorbellSettingPresenter extends DeviceSettingsPresenter<DoorbellSettingView, DoorbellSettingViewModel, SwitchmateHolderDoorbell, RemoteSwitchmateDoorbell, DeviceAdvertisementDoorbell> implements DoorbellSettingPresenterContract {

  /**
   * Replaces the view model's toggle callback with a no-op and wires the add-device action.
   */
  public DoorbellSettingPresenter(DoorbellSettingViewModel viewModel, ScreenRouterManager router,
                                  SwitchmateRepository repository,
                                  RxSchedulers schedulers, BluetoothAdapter bluetoothAdapter, PrefsManager prefsManager, ResourcesProvider resources) {
    super(viewModel, router, repository, schedulers, bluetoothAdapter, prefsManager, resources);
    viewModel.localSwitchmates.onToggled = (param) -> {
    };
    // holder is read when the action fires, not here, so it must have been set by then. The dialog
    // opens for that device's address with the flag true; its result is ignored and errors are
    // only logged.
    viewModel.openAddDeviceAction = () -> {
      router.openDialogWithResult(SelectCubesDialog.newDialog(holder.getDevice().getAddress(), true))
          .subscribe((result) -> {}, Timber::e);
    };
  }

  @Override
  protected void onHolderUpdated(SwitchmateHolderDoorbell holder) {
    // Copying keeps view model edits apart from the holder, which hasLocalSwitchmate relies on;
    // comparing an alias with itself could never show a change.
    LocalSwitchmateDoorbell localSwitchmate = (LocalSwitchmateDoorbell) LocalSwitchmateFactory.copy(holder.getLocalSwitchmate());
    viewModel.localSwitchmates.switchmates.set(0, localSwitchmate);
  }

  @Override
  protected RemoteSwitchmateDoorbell createRemoteSwitchmate() {
    // Returns a copy, so changes made to it do not alter the holder's remote state.
    return (RemoteSwitchmateDoorbell) RemoteSwitchmateFactory.copy(holder.getRemoteSwitchmate());
  }

  @Override
  protected void applyRemoteSwitchmate(RemoteSwitchmateDoorbell remote) {

  }

  @Override
  protected void applyAdvertisement(DeviceAdvertisementDoorbell advertisement) {

  }

  @Override
  protected SwitchmateHolderDoorbell createHolderCopy() {
    // Writes the edited entry into the existing holder and returns that same object rather than a
    // new one, so the holder and the view model then share one local instance.
    LocalSwitchmateDoorbell local = (LocalSwitchmateDoorbell) viewModel.localSwitchmates.switchmates.get(0);
    holder.setLocalSwitchmate(local);
    return holder;
  }

  @Override
  protected boolean hasLocalSwitchmate(SwitchmateHolderDoorbell current) {
    LocalSwitchmateDoorbell currentCopy = (LocalSwitchmateDoorbell) viewModel.localSwitchmates.switchmates.get(0);
    // True when the view model's entry does not equal the holder's local entry under equals, which
    // is what marks a local change.
    return !current.getLocalSwitchmate().equals(currentCopy);
  }

  @Override
  protected boolean hasRemoteSwitchmate(SwitchmateHolderDoorbell current) {
    return false;
  }
}
