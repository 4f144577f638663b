/*
 * Declares the UI-scoped component for the no-tapped-device dialog and fixes its presenter, view,
 * view model, binding and itself as the UIComponent type arguments.
 */
package com.talbetra.switchmateapp.ui.adddevice.connect.notapped;

import com.cyvenix.core.di.component.mvpvm.UIComponent;
import com.cyvenix.core.di.scope.UIScope;
import com.talbetra.switchmateapp.binding.DialogNoTappedDeviceBinding;

@UIScope
interface NoTappedDeviceComponent
    extends UIComponent<
        NoTappedDevicePresenterImpl,
        NoTappedDeviceView,
        NoTappedDeviceViewModel,
        DialogNoTappedDeviceBinding,
        NoTappedDeviceComponent> {
}
