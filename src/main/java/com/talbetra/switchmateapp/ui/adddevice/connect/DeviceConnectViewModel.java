/*
 * Holds the observable state the connect screen binds to: loading and ready flags, title, install
 * text, two image resource ids and a back action. DeviceConnectPresenter writes every field.
 */
package com.talbetra.switchmateapp.ui.adddevice.connect;

import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;

import com.cyvenix.core.mvpvm.ViewModel;
import com.cyvenix.core.util.Functions;

public class DeviceConnectViewModel implements ViewModel {

    public ObservableBoolean loading = new ObservableBoolean(true);
    public ObservableBoolean ready = new ObservableBoolean(true);

    public ObservableField<String> title = new ObservableField<>("");
    public ObservableInt installText = new ObservableInt();
    public ObservableInt image = new ObservableInt();
    public ObservableInt instructionImage = new ObservableInt();

    /**
     * Does nothing until the presenter's constructor replaces it.
     */
    public Functions.Function0 onBackAction = () -> {
    };

}
