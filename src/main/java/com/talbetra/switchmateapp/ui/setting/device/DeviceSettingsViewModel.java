/*
 * Extends the base device-settings view model with two IP flags and two dialog actions. The
 * presenter replaces both actions, and the no-op defaults make any call before that do nothing.
 */
package com.talbetra.switchmateapp.ui.setting.device;

import android.databinding.ObservableBoolean;

import com.cyvenix.core.util.Functions;

public class DeviceSettingsViewModel extends com.talbetra.switchmateapp.ui.setting.detail.DeviceSettingsViewModel {
    public ObservableBoolean ipStatus = new ObservableBoolean();
    public ObservableBoolean ipError = new ObservableBoolean();
    public Functions.Function0 showDeviceDialogAction = () -> {};
    public Functions.Function0 showRemoteDialogAction = () -> {};
}
