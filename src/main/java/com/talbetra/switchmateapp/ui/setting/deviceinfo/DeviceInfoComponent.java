/*
 * Declares the UI-scoped component type for the device info screen, tying its presenter, view,
 * view model and binding to UIComponent.
 */
package com.talbetra.switchmateapp.ui.setting.deviceinfo;

import com.cyvenix.core.di.component.mvpvm.UIComponent;
import com.cyvenix.core.di.scope.UIScope;
import com.talbetra.switchmateapp.binding.FragmentSettingsDeviceInfoBinding;

@UIScope
interface DeviceInfoComponent extends UIComponent<DeviceInfoPresenterImpl, DeviceInfoView, DeviceInfoViewModel, FragmentSettingsDeviceInfoBinding, DeviceInfoComponent> {
}
