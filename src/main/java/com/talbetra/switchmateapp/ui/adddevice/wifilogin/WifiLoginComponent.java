/*
 * UI-scoped component contract for the Wi-Fi login screen. It ties its presenter, view, view
 * model, dialog binding and own type to UIComponent.
 */
package com.talbetra.switchmateapp.ui.adddevice.wifilogin;

import com.cyvenix.core.di.component.mvpvm.UIComponent;
import com.cyvenix.core.di.scope.UIScope;
import com.talbetra.switchmateapp.binding.DialogWifiInputBinding;

@UIScope
interface WifiLoginComponent
    extends UIComponent<
        WifiLoginPresenter,
        WifiLoginView,
        WifiLoginViewModel,
        DialogWifiInputBinding,
        WifiLoginComponent> {}
