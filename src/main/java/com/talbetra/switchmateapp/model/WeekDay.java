/*
 * Holds the seven-day repeat selection for a timer as a boolean array, plus a custom flag that
 * marks a user-picked selection as opposed to a preset pattern. The presets are daily, weekdays,
 * weekends and none. Loading from a device byte or from TimerSettings re-derives custom, and
 * getWeekDayByte writes the days back as a byte. The preset queries return true only while custom
 * is false, so the same seven days can count as daily or not depending on how they were set.
 */
package com.talbetra.switchmateapp.model;

import com.talbetra.connectivity.TimerSettings;

import java.util.Arrays;
import java.util.Calendar;

public class WeekDay {
    /*
    index 0 ... monday
    index 1 ... tuesday
    ...       ...
    index 6 ... sunday
     */
    private boolean[] weekday;
    /**
     * False after the preset setters or when a load recognises a preset or an empty selection;
     * true after the constructor, setCustomMode or any per-day edit.
     */
    private boolean custom;

    public static final int DAILY = 10;
    public static final int WEEKDAYS = 11;
    public static final int WEEKENDS = 12;
    public static final int CUSTOM = 13;

    public WeekDay() {
        weekday = new boolean[7];
        custom = true;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null || WeekDay.class != obj.getClass()) return false;
        WeekDay that = (WeekDay) obj;

        // Two selections with the same days but different custom flags are not equal.
        return custom == that.custom && Arrays.equals(weekday, that.weekday);
    }

    @Override
    public int hashCode() {
        return 31 * Arrays.hashCode(weekday) + (custom ? 1 : 0);
    }

    /**
     * Returns the backing array itself, so writes through it change the days without updating
     * custom.
     */
    public boolean[] getDays() {
        return weekday;
    }

    /**
     * Bit i is set for day i; Monday to Friday gives 31 (bits 0 to 4), and Saturday plus Sunday
     * gives 96 (bits 5 and 6).
     */
    public byte getWeekDayByte() {
        byte value = 0;
        for (int i = 0; i < 7; i++) {
            if (weekday[i]) {
                value |= (1 << i);
            }
        }
        return value;
    }

    /**
     * day must be 0 to 6, Monday to Sunday; any other value throws ArrayIndexOutOfBoundsException.
     */
    public boolean getWeekDaySetting(int day) {
        return weekday[day];
    }

    /**
     * Bit 7 of the byte is ignored; for 96, days 5 and 6 are set, custom ends false and
     * isWeekendsMode returns true.
     */
    public void initWithByte(byte value) {
        for (int i = 0; i < 7; i++) {
            weekday[i] = ((value >> i) & 1) == 1;
        }

        // custom must be cleared first because every preset check below requires !custom; if it
        // stayed true, every check would fail and custom would always come out true.
        custom = false;
        custom = !isDailyMode()
                && !isWeekendsMode()
                && !isWeekdaysMode()
                && !isEmpty();
    }

    public void initWithTimerSetting(TimerSettings timerSettings) {
        weekday[0] = timerSettings.isDayEnabled(0);
        weekday[1] = timerSettings.isDayEnabled(1);
        weekday[2] = timerSettings.isDayEnabled(2);
        weekday[3] = timerSettings.isDayEnabled(3);
        weekday[4] = timerSettings.isDayEnabled(4);
        weekday[5] = timerSettings.isDayEnabled(5);
        weekday[6] = timerSettings.isDayEnabled(6);

        // Same re-derivation as initWithByte, reading day i from TimerSettings.isDayEnabled(i).
        custom = false;
        custom = !isDailyMode()
                && !isWeekendsMode()
                && !isWeekdaysMode()
                && !isEmpty();
    }

    public boolean isCustomMode() {
        return custom;
    }

    public boolean isDailyMode() {
        return !custom
                && weekday[0] && weekday[1] && weekday[2] && weekday[3]
                && weekday[4] && weekday[5] && weekday[6];
    }

    public boolean isEmpty() {
        return !weekday[0] && !weekday[1] && !weekday[2] && !weekday[3]
                && !weekday[4] && !weekday[5] && !weekday[6];
    }

    public boolean isNotRepeatable() {
        return isEmpty();
    }

    public boolean isWeekdaysMode() {
        return !custom
                && weekday[0] && weekday[1] && weekday[2] && weekday[3]
                && weekday[4] && !weekday[5] && !weekday[6];
    }

    public boolean isWeekendsMode() {
        return !custom
                && !weekday[0] && !weekday[1] && !weekday[2] && !weekday[3]
                && !weekday[4] && weekday[5] && weekday[6];
    }

    /**
     * Clears all days, then marks only today. Calendar numbers weeks from Sunday while index 0
     * here is Monday, hence the explicit mapping, for example Calendar.SUNDAY to index 6.
     */
    public void setCustomMode() {
        setNoneRepeateMode();
        custom = true;
        switch (Calendar.getInstance().get(Calendar.DAY_OF_WEEK)) {
            case Calendar.SUNDAY:
                weekday[6] = true;
                break;
            case Calendar.MONDAY:
                weekday[0] = true;
                break;
            case Calendar.TUESDAY:
                weekday[1] = true;
                break;
            case Calendar.WEDNESDAY:
                weekday[2] = true;
                break;
            case Calendar.THURSDAY:
                weekday[3] = true;
                break;
            case Calendar.FRIDAY:
                weekday[4] = true;
                break;
            case Calendar.SATURDAY:
                weekday[5] = true;
                break;
        }
    }

    public void setDailyMode() {
        for (int i = 0; i < 7; i++) {
            weekday[i] = true;
        }
        custom = false;
    }

    public void setNoneRepeateMode() {
        for (int i = 0; i < 7; i++) {
            weekday[i] = false;
        }
        custom = false;
    }

    /**
     * Unlike toggleWeekDaySetting, this can clear the last remaining day, leaving an empty
     * selection with custom still true.
     */
    public void setWeekdaySetting(int day, boolean isOn) {
        weekday[day] = isOn;
        custom = true;
    }

    public void setWeekdaysMode() {
        weekday[0] = true;
        weekday[1] = true;
        weekday[2] = true;
        weekday[3] = true;
        weekday[4] = true;
        weekday[5] = false;
        weekday[6] = false;
        custom = false;
    }

    public void setWeekendsMode() {
        weekday[0] = false;
        weekday[1] = false;
        weekday[2] = false;
        weekday[3] = false;
        weekday[4] = false;
        weekday[5] = true;
        weekday[6] = true;
        custom = false;
    }

    @Override
    public String toString() {
        return "" +
                (weekday[0] ? "S" : "_") +
                (weekday[1] ? "M" : "_") +
                (weekday[2] ? "T" : "_") +
                (weekday[3] ? "W" : "_") +
                (weekday[4] ? "T" : "_") +
                (weekday[5] ? "F" : "_") +
                (weekday[6] ? "S" : "_");
    }

    /**
     * If the toggle would leave no day set, that day is switched back on, so this never produces
     * an empty selection; custom becomes true either way.
     */
    public void toggleWeekDaySetting(int day) {
        weekday[day] = !weekday[day];
        if (isEmpty()) {
            weekday[day] = true;
        }
        custom = true;
    }
}
