/*
 * Dagger component for the Wi-Fi selection screen; besides the standard UI injections it adds one
 * method that fills a SelectWifiDialogFragment's fields.
 */
package com.talbetra.switchmateapp.ui.adddevice.selectwifi;

import com.cyvenix.core.di.component.mvpvm.UIComponent;
import com.cyvenix.core.di.scope.UIScope;
import com.talbetra.switchmateapp.binding.FragmentAdddeviceSelectWifiBinding;

@UIScope
interface SelectWifiComponent extends UIComponent<WifiConnectPresenter, SelectWifiView, SelectWifiViewModel, FragmentAdddeviceSelectWifiBinding, SelectWifiComponent> {
    void injectDialog(SelectWifiDialogFragment object);
}
