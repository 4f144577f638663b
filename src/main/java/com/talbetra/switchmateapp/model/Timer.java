/*
 * Models one numbered on/off schedule: a stored flag, an ID, a turn-on time, a turn-off time and a
 * set of repeat days. fromTimerSettings and toTimerSettings convert between this model and the
 * connectivity TimerSettings record, and WeekDay handles the day bitmask in both directions.
 * Whether the timer is on comes from isEnabled, which combines the stored flag with canBeEnabled.
 * Setters can therefore leave a timer whose flag is true but which still reports as disabled.
 */
package com.talbetra.switchmateapp.model;

import com.talbetra.connectivity.TimerSettings;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.Objects;

public class Timer {
    private boolean enabled;

    private int id;

    private Time turnOffAt;
    private Time turnOnAt;

    private WeekDay repeatOn;

    /**
     * Source-only marker for ints meant to be one of the ID_ constants below; nothing checks it at
     * runtime.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface TimerId {}
    public static final int ID_ONE = 1;
    public static final int ID_TWO = 2;
    public static final int ID_THREE = 4;
    public static final int ID_FOUR = 5;

    public Timer(@TimerId int id) {
        this.id = id;

        turnOffAt = new Time(true);
        turnOnAt = new Time(true);

        repeatOn = new WeekDay();
    }

    public static Timer fromTimerSettings(@TimerId int id, TimerSettings value) {
        WeekDay newRepeatOn = new WeekDay();
        newRepeatOn.initWithTimerSetting(value);
        Time onTime = new Time(value.getStartHour(), value.getStartMinute());
        Time offTime = new Time(value.getOffHour(), value.getOffMinute());

        Timer newValue = new Timer(id);
        // Any one of the three device flags is enough to set the flag; isEnabled still applies
        // canBeEnabled on top of it.
        newValue.setEnabled(value.getActive() || value.isStartEnabled() || value.isOffEnabled());
        newValue.setTurnOnAt(onTime);
        newValue.setTurnOffAt(offTime);
        newValue.setRepeatOn(newRepeatOn);

        return newValue;
    }

    public static TimerSettings toTimerSettings(Timer value) {
        TimerSettings newValue = new TimerSettings();

        // 255 marks a disabled time
        newValue.setStartHour(value.getTurnOnAt().isEnabled() ? value.getTurnOnAt().getHour() : 255);
        newValue.setStartMinute(value.getTurnOnAt().isEnabled() ? value.getTurnOnAt().getMinute() : 255);

        newValue.setOffHour(value.getTurnOffAt().isEnabled() ? value.getTurnOffAt().getHour() : 255);
        newValue.setOffMinute(value.getTurnOffAt().isEnabled() ? value.getTurnOffAt().getMinute() : 255);

        // Uses isEnabled(), not the raw field, so a timer that is flagged on but fails
        // canBeEnabled is written as inactive.
        newValue.setActive(value.isEnabled());
        // Days go out as the WeekDay bitmask, bit 0 for Monday through bit 6 for Sunday.
        newValue.setDays(value.getRepeatOn().getWeekDayByte());

        return newValue;
    }

    /**
     * Needs at least one enabled time and at least one time not at its default; for example, both
     * times enabled but both default gives false.
     */
    public boolean canBeEnabled() {
        return (turnOffAt.isEnabled() || turnOnAt.isEnabled()) && (!turnOffAt.isDefault() || !turnOnAt.isDefault());
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null || Timer.class != obj.getClass()) return false;
        Timer that = (Timer) obj;

        // Compares the stored enabled field rather than isEnabled(), consistent with hashCode
        // below.
        return id == that.id
                && enabled == that.enabled
                && Objects.equals(turnOnAt, that.turnOnAt)
                && Objects.equals(turnOffAt, that.turnOffAt)
                && Objects.equals(repeatOn, that.repeatOn);
    }

    @Override
    public int hashCode() {
        return Objects.hash(id, enabled, turnOnAt, turnOffAt, repeatOn);
    }

    public int getId() {
        return id;
    }

    public WeekDay getRepeatOn() {
        return repeatOn;
    }

    public Time getTurnOffAt() {
        return turnOffAt;
    }

    public Time getTurnOnAt() {
        return turnOnAt;
    }

    /**
     * Setting the flag alone is not enough: with both times disabled this returns false.
     */
    public boolean isEnabled() {
        return enabled && canBeEnabled();
    }

    /**
     * Counts as repeating whenever at least one day is selected.
     */
    public boolean isRepeatEnabled() {
        return !repeatOn.isNotRepeatable();
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setRepeatOn(WeekDay repeatOn) {
        this.repeatOn = repeatOn;
    }

    public void setTurnOffAt(Time turnOffAt) {
        this.turnOffAt = turnOffAt;
    }

    public void setTurnOnAt(Time turnOnAt) {
        this.turnOnAt = turnOnAt;
    }

    @Override
    public String toString() {
        return "Timer {\n" +
                "id=" + id + ",\n" +
                " enabled=" + enabled + ",\n" +
                " turnOnAt=" + turnOnAt + ",\n" +
                " turnOffAt=" + turnOffAt + ",\n" +
                " repeatOn=" + repeatOn + "\n" +
                '}';
    }
}
