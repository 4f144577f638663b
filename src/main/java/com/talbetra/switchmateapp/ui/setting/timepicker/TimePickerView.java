/*
 * View side of the time picker; onTimeSelected receives either the view model's current time or
 * new Time(true) from the presenter.
 */
package com.talbetra.switchmateapp.ui.setting.timepicker;

import com.cyvenix.core.mvpvm.MvpVmView;
import com.talbetra.switchmateapp.model.Time;

public interface TimePickerView extends MvpVmView<TimePickerViewModel> {
    void onTimeSelected(Time time);
}
