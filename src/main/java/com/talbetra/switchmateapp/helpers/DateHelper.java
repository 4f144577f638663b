package com.talbetra.switchmateapp.helpers;

import java.util.Calendar;

public class DateHelper {
    /**
     * The start (local midnight) of the day the given time falls on, in milliseconds: the cloud
     * record list is asked for by day.
     */
    public static long adjustTime(long time) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }
}
