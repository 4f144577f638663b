/*
 * Declares the UI-scoped injector for the device-toggle screen, adding a ToggleFragment inject
 * method to UIComponent's generic ones.
 */
package com.talbetra.switchmateapp.ui.home.devicetoggle;

import com.cyvenix.core.di.component.mvpvm.UIComponent;
import com.cyvenix.core.di.scope.UIScope;
import com.talbetra.switchmateapp.binding.FragmentHomeDevicesToggleBinding;

@UIScope
interface ToggleComponent extends UIComponent<HomePresenter, ToggleView, HomeViewModel, FragmentHomeDevicesToggleBinding, ToggleComponent> {
    void inject(ToggleFragment fragment);
}
