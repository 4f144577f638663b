/*
 * Holds one timer as eight bytes (start hour, minute, day mask and flags, then the same four for
 * the end), with 0xFF marking an unset value, and produces the eight-byte payload that goes into a
 * timer frame. The byte-array constructor strips any leading bytes and moves a start-only
 * switch-off entry into the end slot. toBytes then sets the enabled and action flags from the
 * active field, fills in the day masks and moves an end-only entry back into the start slot. The
 * setters only edit the stored bytes; flags are settled when toBytes runs, and that run writes
 * into the stored bytes as well.
 */
package com.talbetra.connectivity;

import android.util.Log;

import java.util.Arrays;
import java.util.Calendar;
import java.util.Locale;

/**
 * Used to access and modify timer settings.
 */
public class TimerSettings {
    // START_AT_HOURS_BYTE_INDEX - the hour of when the timer is scheduled to start.
    // 0xFF when unset.
    public final static int START_AT_HOURS_BYTE_INDEX = 0;
    // START_AT_MINUTES_BYTE_INDEX - the minutes of when the timer is scheduled to start.
    // 0xFF when unset.
    public final static int START_AT_MINUTES_BYTE_INDEX = 1;
    // bit mask of the days of the week, Monday in the lowest bit and Sunday in bit 6.
    // A zero mask turns repeat off.
    public final static int START_AT_DAYS_BYTE_INDEX = 2;
    // flags for the start time: 0x01 enabled, 0x02 switch on, 0x04 repeat
    public final static int START_AT_BASE_INFO_BYTE_INDEX = 3;
    // END_AT_HOURS_BYTE_INDEX - the hour of when the timer is scheduled to end.
    // 0xFF when unset.
    public final static int END_AT_HOURS_BYTE_INDEX = 4;
    // END_AT_MINUTES_BYTE_INDEX - the minutes of when the timer is scheduled to end.
    // 0xFF when unset.
    public final static int END_AT_MINUTES_BYTE_INDEX = 5;
    // this day value will be the same as startAtDays
    public final static int END_AT_DAYS_BYTE_INDEX = 6;
    // flags for the end time, laid out as for the start time
    public final static int END_AT_BASE_INFO_BYTE_INDEX = 7;

    /**
     * Every byte starts as 0xFF, so a new instance has neither time and toBytes returns null until
     * a start or end time is set.
     */
    private byte[] data = new byte[]{(byte) 0xFF, (byte) 0xFF, (byte) 0xFF,
            (byte) 0xFF, (byte) 0xFF, (byte) 0xFF, (byte) 0xFF, (byte) 0xFF};
    /**
     * Only toBytes reads this; when false, both entries go out with their enabled bit cleared.
     */
    private boolean active;


    public TimerSettings() {
    }

    /**
     * Reports ON only when the end flags are not 0xFF and bit 0x02 is set; 0xFF counts as OFF even
     * though it has that bit.
     */
    private String offActionString() {

        return data[END_AT_BASE_INFO_BYTE_INDEX] != (byte) 0xFF && ((data[END_AT_BASE_INFO_BYTE_INDEX] & (byte) 0x02) != 0) ? "ON" : "OFF";
    }

    private byte getOffFlags() {
        return data[END_AT_BASE_INFO_BYTE_INDEX];
    }

    private byte getStartFlags() {
        return data[START_AT_BASE_INFO_BYTE_INDEX];
    }

    /**
     * Letters run Sunday first from bit 0x40, then Monday at bit 0x01 through Saturday at bit
     * 0x20; a mask of 0x41 prints SM_____.
     */
    private String weekdayString() {
        return "" + (((data[START_AT_DAYS_BYTE_INDEX] & 0x40) != 0) ? "S" : "_") + (((data[START_AT_DAYS_BYTE_INDEX] & 0x01) != 0) ? "M" : "_") +
                (((data[START_AT_DAYS_BYTE_INDEX] & 0x02) != 0) ? "T" : "_") + (((data[START_AT_DAYS_BYTE_INDEX] & 0x04) != 0) ? "W" : "_") +
                (((data[START_AT_DAYS_BYTE_INDEX] & 0x08) != 0) ? "T" : "_") + (((data[START_AT_DAYS_BYTE_INDEX] & 0x10) != 0) ? "F" : "_") +
                (((data[START_AT_DAYS_BYTE_INDEX] & 0x20) != 0) ? "S" : "_");
    }


    /**
     * Repeat is bit 0x04 of the start flags, and flags of 0xFF count as not repeating.
     */
    private boolean isRepeat() {
        return data[START_AT_BASE_INFO_BYTE_INDEX] != (byte) 0xFF && ((data[START_AT_BASE_INFO_BYTE_INDEX] & (byte) 0x04) != 0);
    }

    private String startActionString() {
        return data[START_AT_BASE_INFO_BYTE_INDEX] != (byte) 0xFF && ((data[START_AT_BASE_INFO_BYTE_INDEX] & (byte) 0x02) != 0) ? "ON" : "OFF";
    }

    /**
     * An 8-byte array is kept as the same array, so later changes here also write into the
     * caller's array; any other length not listed falls back to all 0xFF and logs an error.
     */
    public TimerSettings(byte[] timerData) {
        // keep only the last eight bytes of the known frame lengths.
        if (timerData.length == 8) {
            this.data = timerData;
        } else if (timerData.length == 9) {
            this.data = Arrays.copyOfRange(timerData, 1, timerData.length);
        } else if (timerData.length == 12) {
            this.data = Arrays.copyOfRange(timerData, 4, timerData.length);
        } else if (timerData.length == 13) {
            this.data = Arrays.copyOfRange(timerData, 5, timerData.length);
        } else {
            this.data = new byte[]{(byte) 0xFF, (byte) 0xFF, (byte) 0xFF, (byte) 0xFF, (byte) 0xFF, (byte) 0xFF, (byte) 0xFF, (byte) 0xFF};
            Log.e("TimerSettings", "malformed data length");
        }

        // A start time with no end time and the start action bit 0x02 clear is a switch-off, so
        // its four start bytes are copied to the end slot and only the start hour and minute are
        // unset. Example: {8,30,0x01,0x05,FF,FF,FF,FF} becomes {FF,FF,0x01,0x05,8,30,0x01,0x05}.
        if (this.data[START_AT_HOURS_BYTE_INDEX] != (byte) 0xFF && this.data[START_AT_MINUTES_BYTE_INDEX] != (byte) 0xFF) {
            if (this.data[END_AT_HOURS_BYTE_INDEX] == (byte) 0xFF || this.data[END_AT_MINUTES_BYTE_INDEX] == (byte) 0xFF) {
                if ((this.data[START_AT_BASE_INFO_BYTE_INDEX] & (byte) 0x02) == 0) {
                    this.data[END_AT_HOURS_BYTE_INDEX] = this.data[START_AT_HOURS_BYTE_INDEX];
                    this.data[END_AT_MINUTES_BYTE_INDEX] = this.data[START_AT_MINUTES_BYTE_INDEX];
                    this.data[END_AT_DAYS_BYTE_INDEX] = this.data[START_AT_DAYS_BYTE_INDEX];
                    this.data[END_AT_BASE_INFO_BYTE_INDEX] = this.data[START_AT_BASE_INFO_BYTE_INDEX];

                    this.data[START_AT_MINUTES_BYTE_INDEX] = (byte) 0xFF;
                    this.data[START_AT_HOURS_BYTE_INDEX] = (byte) 0xFF;
                }
            }
        }
    }


    /**
     * The flag setters below change the stored data, so each call leaves it changed. A set start
     * time with active gives flags enabled plus action on, a set end time gives enabled plus
     * action off, and otherwise only the enabled bit is cleared.
     */
    public byte[] toBytes() {
        byte[] settings = new byte[8];

        if (data[START_AT_HOURS_BYTE_INDEX] != (byte) 0xFF && data[START_AT_MINUTES_BYTE_INDEX] != (byte) 0xFF && active) {
            setStartEnabled(true);
            setStartActionOn(true);
        } else {
            setStartEnabled(false);
        }

        if (data[END_AT_HOURS_BYTE_INDEX] != (byte) 0xFF && data[END_AT_MINUTES_BYTE_INDEX] != (byte) 0xFF && active) {
            setOffEnabled(true);
            setOffActionOn(false);
        } else {
            setOffEnabled(false);
        }

        // Day masks are copied later, after the repeat check below may have rewritten them.
        settings[START_AT_HOURS_BYTE_INDEX] = data[START_AT_HOURS_BYTE_INDEX];
        settings[START_AT_MINUTES_BYTE_INDEX] = data[START_AT_MINUTES_BYTE_INDEX];
        settings[START_AT_BASE_INFO_BYTE_INDEX] = data[START_AT_BASE_INFO_BYTE_INDEX];

        settings[END_AT_HOURS_BYTE_INDEX] = data[END_AT_HOURS_BYTE_INDEX];
        settings[END_AT_MINUTES_BYTE_INDEX] = data[END_AT_MINUTES_BYTE_INDEX];
        settings[END_AT_BASE_INFO_BYTE_INDEX] = data[END_AT_BASE_INFO_BYTE_INDEX];


        // Without repeat, both day masks become today's single bit, for example 0x08 on a
        // Thursday; with repeat, the end mask copies the start mask.
        if (!isRepeat()) {
            switch (Calendar.getInstance().get(Calendar.DAY_OF_WEEK)) {
                case Calendar.SUNDAY:
                    data[START_AT_DAYS_BYTE_INDEX] = 0x40;
                    data[END_AT_DAYS_BYTE_INDEX] = 0x40;
                    break;
                case Calendar.MONDAY:
                    data[START_AT_DAYS_BYTE_INDEX] = 0x01;
                    data[END_AT_DAYS_BYTE_INDEX] = 0x01;
                    break;
                case Calendar.TUESDAY:
                    data[START_AT_DAYS_BYTE_INDEX] = 0x02;
                    data[END_AT_DAYS_BYTE_INDEX] = 0x02;
                    break;
                case Calendar.WEDNESDAY:
                    data[START_AT_DAYS_BYTE_INDEX] = 0x04;
                    data[END_AT_DAYS_BYTE_INDEX] = 0x04;
                    break;
                case Calendar.THURSDAY:
                    data[START_AT_DAYS_BYTE_INDEX] = 0x08;
                    data[END_AT_DAYS_BYTE_INDEX] = 0x08;
                    break;
                case Calendar.FRIDAY:
                    data[START_AT_DAYS_BYTE_INDEX] = 0x10;
                    data[END_AT_DAYS_BYTE_INDEX] = 0x10;
                    break;
                case Calendar.SATURDAY:
                    data[START_AT_DAYS_BYTE_INDEX] = 0x20;
                    data[END_AT_DAYS_BYTE_INDEX] = 0x20;
                    break;
            }
        } else {
            data[END_AT_DAYS_BYTE_INDEX] = data[START_AT_DAYS_BYTE_INDEX];
        }


        settings[START_AT_DAYS_BYTE_INDEX] = data[START_AT_DAYS_BYTE_INDEX];
        settings[END_AT_DAYS_BYTE_INDEX] = data[END_AT_DAYS_BYTE_INDEX];

        // An entry with an unset hour or minute has all four of its payload bytes set to 0xFF.
        if (settings[END_AT_HOURS_BYTE_INDEX] == (byte) 0xFF || settings[END_AT_MINUTES_BYTE_INDEX] == (byte) 0xFF) {
			settings[END_AT_BASE_INFO_BYTE_INDEX] = (byte) 0xFF;
			settings[END_AT_DAYS_BYTE_INDEX] = (byte) 0xFF;
			settings[END_AT_MINUTES_BYTE_INDEX] = (byte) 0xFF;
			settings[END_AT_HOURS_BYTE_INDEX] = (byte) 0xFF;
		}
		if (settings[START_AT_HOURS_BYTE_INDEX] == (byte) 0xFF || settings[START_AT_MINUTES_BYTE_INDEX] == (byte) 0xFF) {
			settings[START_AT_DAYS_BYTE_INDEX] = (byte) 0xFF;
			settings[START_AT_BASE_INFO_BYTE_INDEX] = (byte) 0xFF;
			settings[START_AT_MINUTES_BYTE_INDEX] = (byte) 0xFF;
			settings[START_AT_HOURS_BYTE_INDEX] = (byte) 0xFF;
		}

        // When only the end time is set, its four bytes move into the start slot and the end slot
        // is blanked, so a lone switch-off entry goes out first, as the constructor received it.
        if ((settings[START_AT_HOURS_BYTE_INDEX] == (byte) 0xFF || settings[START_AT_MINUTES_BYTE_INDEX] == (byte) 0xFF) &&
                (settings[END_AT_HOURS_BYTE_INDEX] != (byte) 0xFF && settings[END_AT_MINUTES_BYTE_INDEX] != (byte) 0xFF)) {

            settings[START_AT_HOURS_BYTE_INDEX] = settings[END_AT_HOURS_BYTE_INDEX];
            settings[START_AT_MINUTES_BYTE_INDEX] = settings[END_AT_MINUTES_BYTE_INDEX];
            settings[START_AT_DAYS_BYTE_INDEX] = settings[END_AT_DAYS_BYTE_INDEX];
            settings[START_AT_BASE_INFO_BYTE_INDEX] = data[END_AT_BASE_INFO_BYTE_INDEX];

            settings[END_AT_DAYS_BYTE_INDEX] = (byte) 0xFF;
            settings[END_AT_MINUTES_BYTE_INDEX] = (byte) 0xFF;
            settings[END_AT_HOURS_BYTE_INDEX] = (byte) 0xFF;
            settings[END_AT_BASE_INFO_BYTE_INDEX] = (byte) 0xFF;
        }

        // With no usable time in either slot the result is null, which buildTimerFrame passes on
        // as a null frame.
        if ((settings[START_AT_HOURS_BYTE_INDEX] == (byte) 0xFF || settings[START_AT_MINUTES_BYTE_INDEX] == (byte) 0xFF) &&
                (settings[END_AT_HOURS_BYTE_INDEX] == (byte) 0xFF || settings[END_AT_MINUTES_BYTE_INDEX] == (byte) 0xFF)) {
            return null;
        }
        return settings;
    }

    public byte getOffHour() {
        return data[END_AT_HOURS_BYTE_INDEX];
    }

    public byte getOffMinute() {
        return data[END_AT_MINUTES_BYTE_INDEX];
    }

    /**
     * No range check is made; 255 or -1 store 0xFF, which every reader treats as unset.
     */
    public void setStartHour(int startHour) {
        this.data[START_AT_HOURS_BYTE_INDEX] = (byte) startHour;
    }

    public void setStartMinute(int startMinute) {
        this.data[START_AT_MINUTES_BYTE_INDEX] = (byte) startMinute;
    }


    /**
     * Compares the payloads from toBytes, so the active field and today's weekday take part, and
     * both objects' stored flags and day masks are rewritten by the call. Two timers with no time
     * both give null and compare equal.
     */
    @Override
    public boolean equals(Object anotherTimer) {
        return anotherTimer != null && anotherTimer instanceof TimerSettings &&
                Arrays.equals(this.toBytes(), ((TimerSettings) anotherTimer).toBytes());
    }

    public byte getStartHour() {
        return data[START_AT_HOURS_BYTE_INDEX];
    }

    public byte getStartMinute() {
        return data[START_AT_MINUTES_BYTE_INDEX];
    }

    /**
     * Formats the signed byte values with two digits, so hour 7 and minute 5 give 07:05.
     */
    public String startTimeString() {
        return getStartHour() == (byte) 0xFF || getStartMinute() == (byte) 0xFF ?
                "Disabled" : String.format(Locale.US, "%02d:%02d", getStartHour(), getStartMinute());
    }

    public Boolean isStartEnabled() {
        byte res = getStartFlags();
        return res != (byte) 0xFF && ((res & (byte) 0x01) != 0);
    }

    public boolean getActive() {
        return active;
    }

    @Override
    public String toString() {

        return ("\n" +
                startTimeString() + "(" + isStartEnabled() + "," + startActionString() + ") - " + offTimeString()
                + "(" + isOffEnabled() + "," + offActionString() + ")\n" +
                "(" + weekdayString() + ") \n" +
                "repeat: " + isRepeat() + "\n");
    }


    /**
     * Flags of 0xFF are reset to 0 before the bit changes, so enabling unset flags gives 0x01
     * instead of leaving 0xFF.
     */
    private void setStartEnabled(boolean enable) {
        if (this.data[START_AT_BASE_INFO_BYTE_INDEX] == (byte) 0xFF) {
            this.data[START_AT_BASE_INFO_BYTE_INDEX] = 0x00;
        }
        if (enable) {
            this.data[START_AT_BASE_INFO_BYTE_INDEX] |= 0x01;
        } else {
            this.data[START_AT_BASE_INFO_BYTE_INDEX] &= ~0x01;
        }
    }

    public void setOffHour(int offHour) {
        this.data[END_AT_HOURS_BYTE_INDEX] = (byte) offHour;
    }

    public void setOffMinute(int offMinute) {
        this.data[END_AT_MINUTES_BYTE_INDEX] = (byte) offMinute;
    }

    public String offTimeString() {
        return getOffHour() == (byte) 0xFF || getOffMinute() == (byte) 0xFF ?
                "Disabled" : String.format(Locale.US, "%02d:%02d", getOffHour(), getOffMinute());
    }

    /**
     * Enabled means the end flags are not 0xFF and bit 0x01 is set, matching isStartEnabled for
     * the start flags.
     */
    public Boolean isOffEnabled() {
        byte res = getOffFlags();
        return res != (byte) 0xFF && ((res & (byte) 0x01) != 0);
    }

    private void setOffActionOn(boolean on) {
        if (this.data[END_AT_BASE_INFO_BYTE_INDEX] == (byte) 0xFF) {
            this.data[END_AT_BASE_INFO_BYTE_INDEX] = 0x00;
        }
        if (on) {
            this.data[END_AT_BASE_INFO_BYTE_INDEX] |= 0x02;
        } else {
            this.data[END_AT_BASE_INFO_BYTE_INDEX] &= ~0x02;
        }
    }

    private void setOffEnabled(boolean enable) {
        if (this.data[END_AT_BASE_INFO_BYTE_INDEX] == (byte) 0xFF) {
            this.data[END_AT_BASE_INFO_BYTE_INDEX] = 0x00;
        }
        if (enable) {
            this.data[END_AT_BASE_INFO_BYTE_INDEX] |= 0x01;
        } else {
            this.data[END_AT_BASE_INFO_BYTE_INDEX] &= ~0x01;
        }
    }

    /**
     * Changes bit 0x04 in both flag bytes. With start flags at 0xFF, false returns at once and
     * true first resets both to 0, giving 0x04 each. End flags of 0xFF with start flags already
     * set stay 0xFF, since OR keeps every bit.
     */
    private void setRepeat(boolean repeat) {
        if (this.data[START_AT_BASE_INFO_BYTE_INDEX] == (byte) 0xFF) {
            if (repeat) {
                this.data[START_AT_BASE_INFO_BYTE_INDEX] = 0x00;
                this.data[END_AT_BASE_INFO_BYTE_INDEX] = 0x00;
            } else
                return;
        }
        if (repeat) {
            this.data[START_AT_BASE_INFO_BYTE_INDEX] |= 0x04;
            this.data[END_AT_BASE_INFO_BYTE_INDEX] |= 0x04;
        } else {
            this.data[START_AT_BASE_INFO_BYTE_INDEX] &= ~0x04;
            this.data[END_AT_BASE_INFO_BYTE_INDEX] &= ~0x04;
        }
    }

    private void setStartActionOn(boolean on) {
        if (this.data[START_AT_BASE_INFO_BYTE_INDEX] == (byte) 0xFF) {
            this.data[START_AT_BASE_INFO_BYTE_INDEX] = 0x00;
        }
        if (on) {
            this.data[START_AT_BASE_INFO_BYTE_INDEX] |= 0x02;
        } else {
            this.data[START_AT_BASE_INFO_BYTE_INDEX] &= ~0x02;
        }
    }

    /**
     * Day 0 is Monday at bit 0x01; days count only while repeat is on, so mask 0x05 with repeat is
     * true for days 0 and 2.
     */
    public boolean isDayEnabled(int day) {
        return isRepeat() && ((0x01<<day) & this.data[START_AT_DAYS_BYTE_INDEX]) != 0;
    }

    /**
     * A zero mask turns repeat off and any other turns it on, then both day bytes take the mask;
     * 0x1F selects Monday to Friday.
     */
    public void setDays(byte days) {
        if (days == 0)
            setRepeat(false);
        else
            setRepeat(true);
        this.data[START_AT_DAYS_BYTE_INDEX] = days;
        this.data[END_AT_DAYS_BYTE_INDEX] = days;
    }

    public void setActive(boolean active) {
        this.active = active;
    }
}
