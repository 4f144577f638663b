/*
 * Drives the time picker's view model. The constructor replaces the view model's no-op callbacks
 * with presenter logic, setIntentExtras loads the dialog's args into the view model and stores the
 * coordinates, and the sunrise and sunset helpers compute preset times from SunTimes. Choices flow
 * back to the view through onTimeSelected.
 */
package com.talbetra.switchmateapp.ui.setting.timepicker;

import android.os.Bundle;

import com.cyvenix.core.di.scope.UIScope;
import com.cyvenix.core.mvpvm.BasePresenter;
import com.talbetra.switchmateapp.helpers.SunTimes;
import com.talbetra.switchmateapp.model.Time;

@UIScope
public class TimePickerPresenterImpl extends BasePresenter<TimePickerView, TimePickerViewModel>
        implements TimePickerPresenter {

    private double latitude;
    private double longitude;

    public TimePickerPresenterImpl(TimePickerViewModel viewModel) {
        super(viewModel);
        // These callbacks read isTimer, the coordinates and getView() when they run, not here, so
        // setIntentExtras and view attachment can happen after construction.
        viewModel.onSetSunrise = () -> viewModel.time.set(getSunriseTime());
        viewModel.onSetSunset = () -> viewModel.time.set(getSunsetTime());
        viewModel.onPickTime = () -> getView().onTimeSelected(viewModel.time.get());
        // The default choice bypasses the view model's time and sends new Time(true) straight to
        // the view.
        viewModel.onPickDefault = () -> getView().onTimeSelected(new Time(true));
        viewModel.onTimeChanged = time -> viewModel.time.set(time);
    }

    @Override
    public void setIntentExtras(Bundle extras) {
        int hour = extras.getInt("hour");
        int minute = extras.getInt("minute");
        // Missing keys read as 0, false, null or 0.0. A negative hour or minute becomes 0; for
        // example, hour -1 and minute 45 give Time(0, 45).
        viewModel.time.set(new Time(hour < 0 ? 0 : hour, minute < 0 ? 0 : minute));
        viewModel.isTimer.set(extras.getBoolean("is_timer"));
        viewModel.title.set(extras.getString("title"));
        latitude = extras.getDouble("lat");
        longitude = extras.getDouble("lon");
    }

    /**
     * Timer mode uses plain sunrise, otherwise the sunrise30 variant. If lat/lon were never set,
     * both are 0.0.
     */
    private Time getSunriseTime() {
        return viewModel.isTimer.get() ? SunTimes.sunrise(latitude, longitude) : SunTimes.sunrise30(latitude, longitude);
    }

    /**
     * Timer mode uses plain sunset and otherwise sunsetM30; isTimer is read on each call.
     */
    private Time getSunsetTime() {
        return viewModel.isTimer.get() ? SunTimes.sunset(latitude, longitude) : SunTimes.sunsetM30(latitude, longitude);
    }
}
