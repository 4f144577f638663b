/*
 * View model for brightness settings; it adds nothing to DeviceSettingsViewModel.
 */
package com.talbetra.switchmateapp.ui.setting.bright;

import com.talbetra.switchmateapp.ui.setting.detail.DeviceSettingsViewModel;

public class BrightSettingsViewModel extends DeviceSettingsViewModel {
}
