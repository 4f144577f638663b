/*
 * View contract for the Wi-Fi login dialog. It receives the entered SSID and password as one pair.
 */
package com.talbetra.switchmateapp.ui.adddevice.wifilogin;

import android.util.Pair;

import com.cyvenix.core.mvpvm.MvpVmView;

public interface WifiLoginView extends MvpVmView<WifiLoginViewModel> {

    void showResult(Pair<String, String> authInfo);
}
