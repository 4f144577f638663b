package com.talbetra.switchmateapp.ui.dfu;

import android.databinding.l;
import android.databinding.m;

import com.cyvenix.core.mvpvm.ViewModel;
import com.cyvenix.core.util.Functions;

/**
 * State of the DFU screen. Both callbacks are no-ops until DfuPresenter2's constructor replaces
 * them.
 */
public class DfuViewModel implements ViewModel {
    public m textResource = new m();
    public m imageResource = new m();
    public Functions.Function0 onBackPressed = () -> {
    };
    public Functions.Function0 onBackAction = () -> {
    };
    public l<String> address = new l<>();
    public l<String> deviceName = new l<>();
    public l<Boolean> inProgress = new l<>();
    public l<Boolean> confirmPairing = new l<>();
    public l<DfuViewState> dfuState = new l<>();
}
