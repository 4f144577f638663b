/*
 * Light settings state; every field comes from DeviceSettingsViewModel.
 */
package com.talbetra.switchmateapp.ui.setting.lightsettings;

import com.talbetra.switchmateapp.ui.setting.detail.DeviceSettingsViewModel;

public class LightSettingsViewModel extends DeviceSettingsViewModel {
}
