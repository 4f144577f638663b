package com.talbetra.switchmateapp.helpers;

import b.d.a.d.a_2;

import com.talbetra.switchmateapp.model.Time;

import java.util.Calendar;
import java.util.TimeZone;

public class SunTimes {
    /**
     * Coordinates go in as decimal strings with the device's default time zone ID and today's
     * Calendar. Only the hour and minute of the returned Calendar are kept; date and seconds are
     * dropped.
     */
    public static Time sunrise(double latitude, double longitude) {
        String latitudeStr = String.valueOf(latitude);
        String longitudeStr = String.valueOf(longitude);
        String timezone = TimeZone.getDefault().getID();
        a_2 point = new a_2(latitudeStr, longitudeStr);
        b.d.a.a_2 sunCalculator = new b.d.a.a_2(point, timezone);
        Calendar sunrise = sunCalculator.a(Calendar.getInstance());
        return new Time(sunrise.get(Calendar.HOUR_OF_DAY), sunrise.get(Calendar.MINUTE));
    }

    public static Time sunrise30(double latitude, double longitude) {
        String latitudeStr = String.valueOf(latitude);
        String longitudeStr = String.valueOf(longitude);
        String timezone = TimeZone.getDefault().getID();
        a_2 point = new a_2(latitudeStr, longitudeStr);
        b.d.a.a_2 sunCalculator = new b.d.a.a_2(point, timezone);
        Calendar sunrise = sunCalculator.a(Calendar.getInstance());
        // Calendar.add carries across the hour and day: 06:45 becomes 07:15.
        sunrise.add(Calendar.MINUTE, 30);
        return new Time(sunrise.get(Calendar.HOUR_OF_DAY), sunrise.get(Calendar.MINUTE));
    }

    public static Time sunset(double latitude, double longitude) {
        String latitudeStr = String.valueOf(latitude);
        String longitudeStr = String.valueOf(longitude);
        String timezone = TimeZone.getDefault().getID();
        a_2 point = new a_2(latitudeStr, longitudeStr);
        b.d.a.a_2 sunCalculator = new b.d.a.a_2(point, timezone);
        Calendar sunset = sunCalculator.b(Calendar.getInstance());
        return new Time(sunset.get(Calendar.HOUR_OF_DAY), sunset.get(Calendar.MINUTE));
    }

    public static Time sunsetM30(double latitude, double longitude) {
        String latitudeStr = String.valueOf(latitude);
        String longitudeStr = String.valueOf(longitude);
        String timezone = TimeZone.getDefault().getID();
        a_2 point = new a_2(latitudeStr, longitudeStr);
        b.d.a.a_2 sunCalculator = new b.d.a.a_2(point, timezone);
        Calendar sunset = sunCalculator.b(Calendar.getInstance());
        // Calendar.add borrows across the hour and day: 20:10 becomes 19:40.
        sunset.add(Calendar.MINUTE, -30);
        return new Time(sunset.get(Calendar.HOUR_OF_DAY), sunset.get(Calendar.MINUTE));
    }
}
