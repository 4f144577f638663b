/*
 * View contract for the Wi-Fi screen, bound to SelectWifiViewModel, with a request to hide the
 * soft keyboard.
 */
package com.talbetra.switchmateapp.ui.adddevice.selectwifi;

import com.cyvenix.core.mvpvm.MvpVmView;

public interface SelectWifiView extends MvpVmView<SelectWifiViewModel> {
    void hideKeyboard();
}
