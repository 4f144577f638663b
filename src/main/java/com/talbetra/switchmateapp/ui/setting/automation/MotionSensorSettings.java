/*
 * Backs the motion-sensor settings panel. UI callbacks mutate the single MotionSensor in sensor
 * and then call notifyChange so bindings refresh, while describe and isAllDay read it back for
 * display. An activation window whose start and end are the same time is treated as all day. The
 * active-from and active-to click callbacks do nothing until the owner replaces them.
 */
package com.talbetra.switchmateapp.ui.setting.automation;

import android.content.Context;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;

import com.cyvenix.core.util.Functions;
import com.talbetra.switchmateapp.R;
import com.talbetra.switchmateapp.model.MotionSensor;
import com.talbetra.switchmateapp.model.Time;

import java.util.Calendar;

public class MotionSensorSettings extends GuardedAction {

    public ObservableField<MotionSensor> sensor = new ObservableField<>(new MotionSensor());
    public ObservableBoolean expanded = new ObservableBoolean();


    public Functions.Function0 onClickActiveFrom = () -> {};
    public Functions.Function0 onClickActiveTo = () -> {};
    public Functions.Function0 onToggleExpanded = () -> expanded.set(!expanded.get());
    public Functions.Function1<Integer> onDurationChanged = this::onDurationChanged;
    public Functions.Function0 onSetActiveNow = this::onSetActiveNow;
    public Functions.Function1<Boolean> onEnabledChanged = this::onEnabledChanged;


    public MotionSensorSettings(ObservableBoolean enabled) {
        super(enabled);
    }

    private void onDurationChanged(int value) {
        MotionSensor sensor = this.sensor.get();
        // Slider positions 0, 1 and 2 give 1, 5 and 15 minutes; from 3 on, each step adds 30
        // minutes, so 3 is 0h30, 4 is 1h00 and 5 is 1h30.
        int h = value > 2 ? (value - 2) * 30 / 60 : 0;
        int m = value == 0 ? 1 : value == 1 ? 5 : value == 2 ? 15 : value % 2 == 1 ? 30 : 0;
        if (sensor.getDuration().getHour() == h && sensor.getDuration().getMinute() == m) return;
        sensor.setDuration(new Time(h, m));
        this.sensor.set(sensor);
        this.sensor.notifyChange();
    }

    private void onEnabledChanged(boolean value) {
        MotionSensor sensor = this.sensor.get();
        if (sensor.isEnabled() == value) return;
        sensor.setEnabled(value);
        this.sensor.set(sensor);
        this.sensor.notifyChange();
        // Expansion happens after the change notification, and only when the sensor is switched on
        // while it is still at its defaults.
        if (sensor.isDefault() && value) expanded.set(true);
    }

    private void onSetActiveNow() {
        int h = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        int m = Calendar.getInstance().get(Calendar.MINUTE);
        MotionSensor sensor = this.sensor.get();
        // Setting both ends of the window to the current minute makes them equal, which describe
        // and isAllDay report as all day.
        sensor.getActiveTo().set(h, m);
        sensor.getActiveFrom().set(h, m);
        this.sensor.set(sensor);
        this.sensor.notifyChange();
    }

    // Maps
    public String formatDuration(Context context, MotionSensor sensor) {
        Time time = sensor.getDuration();
        String hourSignature = " "+"hr ";
        String minSignature = " "+"min";
        // A zero hour is omitted and a zero minute becomes a single space, so 0h30 reads "30 min"
        // and 1h00 reads "1 hr" followed by spaces.
        String h = time.getHour() == 0 ? "" : time.getHour() + hourSignature;
        String m = time.getMinute() == 0 ? " " : time.getMinute() + minSignature;
        return h + m;
    }

    public String describe(Context context, MotionSensor sensor) {
        Time active_from = sensor.getActiveFrom();
        Time active_to = sensor.getActiveTo();

        String duration = formatDuration(context, sensor);
        if (active_from.getHour() == active_to.getHour() && active_from.getMinute() == active_to.getMinute())
            return "Duration " + duration + " for " + context.getString(R.string.text_all_day);
        return "Duration " + duration + " between " + active_from.getString(context) + " - " + active_to.getString(context);
    }

    public boolean isAllDay(MotionSensor sensor) {
        return sensor.getActiveFrom().getHour() == sensor.getActiveTo().getHour()
                && sensor.getActiveFrom().getMinute() == sensor.getActiveTo().getMinute();
    }
}
