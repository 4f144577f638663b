/*
 * Declares the UI-scoped dependency graph for the add-device screen by binding the shared UI
 * component contract to this screen's presenter, view, view model, binding and itself;
 * DaggerAddDeviceComponent implements it.
 */
package com.talbetra.switchmateapp.ui.adddevice;

import com.cyvenix.core.di.component.mvpvm.UIComponent;
import com.cyvenix.core.di.scope.UIScope;
import com.talbetra.switchmateapp.binding.ActivityAddDeviceBinding;

@UIScope
interface AddDeviceComponent extends UIComponent<AddDevicePresenter, AddDeviceView, AddDeviceViewModel,
        ActivityAddDeviceBinding, AddDeviceComponent> {
}
