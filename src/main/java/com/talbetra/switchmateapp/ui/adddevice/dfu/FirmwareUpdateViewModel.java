package com.talbetra.switchmateapp.ui.adddevice.dfu;

import android.databinding.k;
import android.databinding.l;

import com.cyvenix.core.mvpvm.ViewModel;
import com.cyvenix.core.util.Functions;

/**
 * Holds the progress state and busy flag the presenter updates; busy is created with false.
 */
public class FirmwareUpdateViewModel implements ViewModel {
    public l<ProgressState> state;
    public k busy;

    public FirmwareUpdateViewModel() {
        Functions.Function0 empty = () -> {
        };
        Functions.Function0 anotherEmpty = () -> {
        };
        this.state = new l<>();
        this.busy = new k(false);
    }
}
