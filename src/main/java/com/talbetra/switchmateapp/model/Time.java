/*
 * Holds an hour and minute pair, where -1 in either field means not set. It formats the time for
 * display in 12- or 24-hour style and compares by value on both fields.
 */
package com.talbetra.switchmateapp.model;

import android.content.Context;
import android.text.format.DateFormat;

import com.talbetra.switchmateapp.helpers.BleCodec;

import java.util.Locale;

public class Time {

    private int hour;
    private int minute;

    /**
     * Both fields default to 0, so this is 00:00 and counts as set.
     */
    public Time() {
    }

    /**
     * true gives 00:00, and false gives -1:-1, the not-set state.
     */
    public Time(boolean value) {
        hour = value ? 0 : -1;
        minute = value ? 0 : -1;
    }

    public Time(int hour, int minute) {
        // An hour above 23 is reduced by 24 once, so 24 becomes 0 and 25 becomes 1; the minute is
        // stored as given.
        this.hour = hour > 23 ? hour - 24 : hour;
        this.minute = minute;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || Time.class != o.getClass()) return false;
        Time time = (Time) o;
        return hour == time.hour &&
                minute == time.minute;
    }

    @Override
    public int hashCode() {
        // Uses the same two fields as equals, so equal times share a hash.
        return 31 * hour + minute;
    }

    public int getHour() {
        return hour;
    }

    public int getMinute() {
        return minute;
    }

    /**
     * Follows the device's 12- or 24-hour setting, and a time that is not set shows "Not Set" in
     * either style.
     */
    public String getString(Context context) {
        String value = "Not Set";
        if (DateFormat.is24HourFormat(context)) {
            if (isEnabled()) {
                value = String.format(Locale.US, "%02d:%02d", (hour), minute);
            }
        } else {
            if (isEnabled()) {
                // Example: hour 0 gives displayHour 0, printed as 12 AM; hour 12 also prints 12,
                // with PM; hour 15 prints as 3:mm PM.
                int displayHour = (hour < 12) ? hour : (hour - 12);
                value = String.format(Locale.US, (displayHour > 9) ? "%2d:%02d%s" : "%1d:%02d%s", (displayHour != 0) ? displayHour : 12, minute, (hour >= 12) ? " PM" : " AM");
            }
        }
        return value;
    }

    public boolean isDefault() {
        // The stored hour is passed through BleCodec.utcToLocalHour before the zero test, whereas
        // equals compares the raw fields.
        return BleCodec.utcToLocalHour(hour) == 0 && minute == 0;
    }

    public boolean isEnabled() {
        return hour != -1 && minute != -1;
    }

    /**
     * Unlike the two-argument constructor, this method applies no hour wrap.
     */
    public void set(int hour, int minute) {
        this.hour = hour;
        this.minute = minute;
    }

    @Override
    public String toString() {
        return isEnabled() ? String.format(Locale.US, "%02d:%02d", hour, minute) : "Not Set";
    }
}
