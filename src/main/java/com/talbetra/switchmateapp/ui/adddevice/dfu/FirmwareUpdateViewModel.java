/*
 * Holds the bindable state of the firmware update screen: the current ProgressState, which the
 * presenter replaces or edits and then notifies, and a busy flag that starts false.
 */
package com.talbetra.switchmateapp.ui.adddevice.dfu;

import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;

import com.cyvenix.core.mvpvm.ViewModel;
import com.cyvenix.core.util.Functions;

public class FirmwareUpdateViewModel implements ViewModel {
    public ObservableField<ProgressState> state;
    public ObservableBoolean busy;

    public FirmwareUpdateViewModel() {
        Functions.Function0 empty = () -> {
        };
        Functions.Function0 anotherEmpty = () -> {
        };
        this.state = new ObservableField<>();
        this.busy = new ObservableBoolean(false);
    }
}
