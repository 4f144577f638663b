/*
 * UI-scoped component for the naming screen. It adds an inject overload for NameDeviceFragment to
 * the generic UIComponent contract.
 */
package com.talbetra.switchmateapp.ui.adddevice.name;

import com.cyvenix.core.di.component.mvpvm.UIComponent;
import com.cyvenix.core.di.scope.UIScope;
import com.talbetra.switchmateapp.binding.FragmentAdddeviceNameDeviceBinding;

@UIScope
interface NameComponent extends UIComponent<NamePresenterImpl, NameView, NameViewModel, FragmentAdddeviceNameDeviceBinding, NameComponent> {
    void inject(NameDeviceFragment fragment);
}
