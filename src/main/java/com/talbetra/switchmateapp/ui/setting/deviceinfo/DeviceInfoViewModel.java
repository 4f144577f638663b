/*
 * Holds the state the device info layout binds to: observable text fields and flags, plus four
 * callbacks that the presenter's constructor replaces. The callbacks start as no-ops, so actions
 * taken before the presenter is built do nothing.
 */
package com.talbetra.switchmateapp.ui.setting.deviceinfo;

import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;

import com.cyvenix.core.mvpvm.ViewModel;
import com.cyvenix.core.util.Functions;

public class DeviceInfoViewModel implements ViewModel {

    public ObservableField<String> model = new ObservableField<>();
    public ObservableField<String> serialNumber = new ObservableField<>();
    public ObservableField<String> appVersion = new ObservableField<>();
    public ObservableField<String> firmwareVersion = new ObservableField<>();
    public ObservableField<String> wifiVersion = new ObservableField<>();
    public ObservableField<String> deviceAddress = new ObservableField<>();
    public ObservableField<String> wifiMacAddress = new ObservableField<>();
    public ObservableField<String> bootloaderVersion = new ObservableField<>();
    /**
     * The reset and Wi-Fi update subscriptions set this while their requests run.
     */
    public ObservableBoolean loading = new ObservableBoolean(false);
    public Functions.Function0 onCloseRequested = () -> {
    };
    public Functions.Function0 onCloseCancelled = () -> {
    };
    public Functions.Function0 onResetRequested = () -> {
    };
    public Functions.Function0 onUpdateRequested = () -> {
    };
    /**
     * Starts false, so no update button shows until setIntentExtras decides. resetAvailable starts
     * true, and a device already marked reset turns it off.
     */
    public ObservableBoolean updateAvailable = new ObservableBoolean(false);
    public ObservableBoolean resetAvailable = new ObservableBoolean(true);

}
