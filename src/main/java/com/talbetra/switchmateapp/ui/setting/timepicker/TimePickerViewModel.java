/*
 * Observable state and callback slots for the time picker. The presenter's constructor overwrites
 * all five callbacks, and the no-op defaults keep them callable before that.
 */
package com.talbetra.switchmateapp.ui.setting.timepicker;

import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;

import com.cyvenix.core.mvpvm.ViewModel;
import com.cyvenix.core.util.Functions;
import com.talbetra.switchmateapp.model.Time;

public class TimePickerViewModel implements ViewModel {
    public ObservableBoolean isTimer = new ObservableBoolean(false);
    /**
     * Starts at Time(0, 0) until setIntentExtras replaces it.
     */
    public ObservableField<Time> time = new ObservableField<>(new Time(0, 0));
    public ObservableField<String> title = new ObservableField<>("");
    public Functions.Function0 onSetSunset = () -> {};
    public Functions.Function0 onSetSunrise = () -> {};
    public Functions.Function0 onPickTime = () -> {};
    public Functions.Function0 onPickDefault = () -> {};
    public Functions.Function1<Time> onTimeChanged = time -> {};
}
