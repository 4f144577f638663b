/*
 * Dagger component interface for the device settings screen under UIScope, typing UIComponent with
 * the settings presenter, view, view model, FragmentSettingsZipBinding and itself;
 * DaggerSettingsComponent implements it.
 */
package com.talbetra.switchmateapp.ui.setting.device;

import com.cyvenix.core.di.component.mvpvm.UIComponent;
import com.cyvenix.core.di.scope.UIScope;
import com.talbetra.switchmateapp.binding.FragmentSettingsZipBinding;

@UIScope
interface SettingsComponent
    extends UIComponent<
        DeviceSettingsPresenter,
        SettingsView,
        DeviceSettingsViewModel,
        FragmentSettingsZipBinding,
        SettingsComponent> {}
