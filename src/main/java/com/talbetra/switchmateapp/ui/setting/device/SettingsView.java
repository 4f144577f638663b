/*
 * View contract whose view model is DeviceSettingsViewModel; SettingsFragment implements it.
 */
package com.talbetra.switchmateapp.ui.setting.device;

import com.cyvenix.core.mvpvm.MvpVmView;

public interface SettingsView extends MvpVmView<DeviceSettingsViewModel> {
}
