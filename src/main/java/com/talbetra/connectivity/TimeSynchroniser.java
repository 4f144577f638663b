/*
 * Captures the current local hour, minute and weekday as a three-byte array for sending to a
 * device, and turns it back into text. setNow must run before getData returns anything but null,
 * and before getDayName, which reads the third byte.
 */
package com.talbetra.connectivity;

import java.util.Calendar;

public class TimeSynchroniser {
    private byte[] data;

    public byte[] getData() {
        return data;
    }

    /**
     * Weekdays are renumbered so Monday is 0 and Sunday is 6; a Wednesday at 14:05 gives {14, 5,
     * 2}.
     */
    public void setNow() {
        data = new byte[3];
        Calendar now = Calendar.getInstance();
        data[0] = (byte) now.get(Calendar.HOUR_OF_DAY);
        data[1] = (byte) now.get(Calendar.MINUTE);
        switch (now.get(Calendar.DAY_OF_WEEK)) {
            case Calendar.SUNDAY:
                data[2] = 6;
                break;
            case Calendar.MONDAY:
                data[2] = 0;
                break;
            case Calendar.TUESDAY:
                data[2] = 1;
                break;
            case Calendar.WEDNESDAY:
                data[2] = 2;
                break;
            case Calendar.THURSDAY:
                data[2] = 3;
                break;
            case Calendar.FRIDAY:
                data[2] = 4;
                break;
            case Calendar.SATURDAY:
                data[2] = 5;
                break;
        }

    }

    public String getDayName() {

        // A third byte outside 0 to 6 gives an empty name.
        switch (data[2]) {
            case 0:
                return "monday";
            case 1:
                return "tuesday";
            case 2:
                return "wednesday";
            case 3:
                return "thursday";
            case 4:
                return "friday";
            case 5:
                return "saturday";
            case 6:
                return "sunday";
            default:
                return "";
        }
    }

    @Override
    public String toString() {
        // The null check lets an instance print before setNow; hour and minute are not
        // zero-padded, so 09:05 on a Monday prints as 9:5 monday.
        if (data == null) return "empty";
        else return data[0] + ":" + data[1] + " " + getDayName();
    }
}
