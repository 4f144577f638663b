/*
 * Holds the Alexa screen's state for data binding: the pairing code, a loading flag and two click
 * callbacks that the presenter replaces.
 */
package com.talbetra.switchmateapp.ui.setting.receptacle.alexa;

import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;

import com.cyvenix.core.mvpvm.ViewModel;
import com.cyvenix.core.util.Functions;

public class AlexaSetupViewModel implements ViewModel {

    public Functions.Function0 onClose;
    public Functions.Function0 onCopyDeviceId;

    public ObservableField<String> deviceId;
    public ObservableBoolean isLoading;

    public AlexaSetupViewModel() {
        // No-op defaults keep clicks harmless until the presenter assigns the real callbacks.
        this.onClose = () -> {};
        this.onCopyDeviceId = () -> {};
        this.deviceId = new ObservableField<>();
        this.isLoading = new ObservableBoolean(false);
    }

}
