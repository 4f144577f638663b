/*
 * Adds openAddDeviceAction to the shared device-settings view model. It starts as a no-op, so
 * firing it before the presenter replaces it does nothing.
 */
package com.talbetra.switchmateapp.ui.setting.doorbell;

import com.cyvenix.core.util.Functions;
import com.talbetra.switchmateapp.ui.setting.detail.DeviceSettingsViewModel;

public class DoorbellSettingViewModel extends DeviceSettingsViewModel {
  public Functions.Function0 openAddDeviceAction;

  public DoorbellSettingViewModel() {
    new android.databinding.ObservableBoolean();
    new android.databinding.ObservableBoolean();
    Functions.Function0 function = () -> {};
    openAddDeviceAction = () -> {};
  }
}
