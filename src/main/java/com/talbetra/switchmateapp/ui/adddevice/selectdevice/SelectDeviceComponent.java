/*
 * Declares the UI-scoped component for the select-device screen by binding the shared UIComponent
 * contract to this screen's presenter, view, view model, binding and itself.
 */
package com.talbetra.switchmateapp.ui.adddevice.selectdevice;

import com.cyvenix.core.di.component.mvpvm.UIComponent;
import com.cyvenix.core.di.scope.UIScope;
import com.talbetra.switchmateapp.binding.FragmentAdddeviceNewDeviceSelectBinding;

@UIScope
interface SelectDeviceComponent
    extends UIComponent<SelectDevicePresenter, SelectDeviceView, SelectDeviceViewModel, FragmentAdddeviceNewDeviceSelectBinding, SelectDeviceComponent> {
}
