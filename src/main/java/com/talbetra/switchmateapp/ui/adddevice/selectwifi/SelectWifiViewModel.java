/*
 * Observable state and callbacks for the Wi-Fi selection screen, which the dialog's data binding
 * reads and writes. The text fields, the networks list and the boolean flags start empty or false,
 * except nextEnabled, which starts true. The click callbacks default to no-ops, so binding works
 * before anything replaces them.
 */
package com.talbetra.switchmateapp.ui.adddevice.selectwifi;

import android.databinding.ObservableArrayList;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ObservableList;

import com.cyvenix.core.mvpvm.ViewModel;
import com.cyvenix.core.util.Functions;

public class SelectWifiViewModel implements ViewModel {
    /**
     * Starts as "" rather than null, so bound text views show empty text from the start.
     */
    public ObservableField<String> ssid = new ObservableField<>("");
    public ObservableField<String> password = new ObservableField<>("");
    /**
     * The dialog hands this same list to WifiListAdapter, so changes to it reach the RecyclerView.
     */
    public ObservableList<String> networks = new ObservableArrayList<>();
    public ObservableBoolean showProgress = new ObservableBoolean(false);
    /**
     * Set to true by SelectWifiDialogFragment.closeScreen just before the screen closes.
     */
    public ObservableBoolean closeRequested = new ObservableBoolean(false);
    public ObservableBoolean nextEnabled = new ObservableBoolean(true);
    public ObservableBoolean isConnecting = new ObservableBoolean(false);

    /**
     * Public and mutable so another class can assign real handlers; until then, clicks do nothing.
     */
    public Functions.Function0 onConnectClick = () -> {
    };
    public Functions.Function0 onRefreshClick = () -> {
    };
    public Functions.Function0 onNextClick = () -> {
    };
    public Functions.Function1<String> onNetworkSelected = (s) -> {
    };

    /**
     * The parameter list matches TextWatcher.onTextChanged, but only the text is used, and the
     * whole current text replaces ssid each time.
     */
    public void onSsidChanged(CharSequence s, int start, int before, int count) {
        ssid.set(s.toString());
    }

    public void onPasswordChanged(CharSequence s, int start, int before, int count) {
        password.set(s.toString());
    }
}
