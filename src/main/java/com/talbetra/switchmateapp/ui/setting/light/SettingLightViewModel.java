/*
 * Reuses DeviceSettingsViewModel unchanged, adding no fields or behaviour.
 */
package com.talbetra.switchmateapp.ui.setting.light;

import com.talbetra.switchmateapp.ui.setting.detail.DeviceSettingsViewModel;

public class SettingLightViewModel extends DeviceSettingsViewModel {

}
