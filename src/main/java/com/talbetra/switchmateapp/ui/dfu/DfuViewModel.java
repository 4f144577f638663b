/*
 * Holds the bindable fields of the firmware update screen. DfuPresenterImpl fills them in and
 * rewrites dfuState at each update step.
 */
package com.talbetra.switchmateapp.ui.dfu;

import android.databinding.ObservableField;
import android.databinding.ObservableInt;

import com.cyvenix.core.mvpvm.ViewModel;
import com.cyvenix.core.util.Functions;

/**
 * State of the DFU screen. Both callbacks are no-ops until DfuPresenterImpl's constructor replaces
 * them.
 */
public class DfuViewModel implements ViewModel {
    /**
     * textResource and imageResource hold resource ids chosen in setIntentExtras from the device
     * type.
     */
    public ObservableInt textResource = new ObservableInt();
    public ObservableInt imageResource = new ObservableInt();
    public Functions.Function0 onBackPressed = () -> {
    };
    public Functions.Function0 onBackAction = () -> {
    };
    public ObservableField<String> address = new ObservableField<>();
    public ObservableField<String> deviceName = new ObservableField<>();
    public ObservableField<Boolean> inProgress = new ObservableField<>();
    public ObservableField<Boolean> confirmPairing = new ObservableField<>();
    public ObservableField<DfuViewState> dfuState = new ObservableField<>();
}
