/*
 * Observable state for the Wi-Fi login form, plus two callbacks that the presenter replaces. The
 * text-change handlers copy each edit into ssid or password, so those fields hold the latest typed
 * values when onSubmit runs.
 */
package com.talbetra.switchmateapp.ui.adddevice.wifilogin;

import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;

import com.cyvenix.core.mvpvm.ViewModel;
import com.cyvenix.core.util.Functions;

public class WifiLoginViewModel implements ViewModel {

    public ObservableField<String> password = new ObservableField<>("");
    public ObservableField<String> ssid = new ObservableField<>("");
    public ObservableField<String> title = new ObservableField<>("");
    public ObservableBoolean cancelable = new ObservableBoolean(true);
    public ObservableBoolean longWrite = new ObservableBoolean(false);

    /**
     * With these no-op defaults, a call made before the presenter assigns its own callbacks does
     * nothing instead of throwing NullPointerException.
     */
    public Functions.Function0 onClose = () -> { };
    public Functions.Function0 onSubmit = () -> { };

    public WifiLoginViewModel() {
        new ObservableField<>("");
        new ObservableBoolean(false);
    }

    /**
     * Only newText is used. The start, before and count arguments are ignored.
     */
    public void onSsidChanged(CharSequence newText, int start, int before, int count) {
        ssid.set(newText.toString());
    }

    public void onPasswordChanged(CharSequence newText, int start, int before, int count) {
        password.set(newText.toString());
    }
}
