/*
 * Computes today's sunrise and sunset as local hour and minute for a position, using
 * SunriseSunsetCalculator with the default time zone ID. Each method builds its own calculator, so
 * there is no shared state. Two of the methods shift the result by 30 minutes, one later after
 * sunrise and one earlier before sunset.
 */
package com.talbetra.switchmateapp.helpers;

import com.luckycatlabs.sunrisesunset.SunriseSunsetCalculator;
import com.luckycatlabs.sunrisesunset.dto.Location;

import com.talbetra.switchmateapp.model.Time;

import java.util.Calendar;
import java.util.TimeZone;

public class SunTimes {
    public static Time sunrise(double latitude, double longitude) {
        String latitudeStr = String.valueOf(latitude);
        String longitudeStr = String.valueOf(longitude);
        String timezone = TimeZone.getDefault().getID();
        // Coordinates are passed to Location as the decimal strings produced by String.valueOf.
        Location point = new Location(latitudeStr, longitudeStr);
        SunriseSunsetCalculator sunCalculator = new SunriseSunsetCalculator(point, timezone);
        // Calendar.getInstance supplies today's date in the default zone; only the hour and minute
        // of the result are kept, so the date is dropped.
        Calendar sunrise = sunCalculator.getOfficialSunriseCalendarForDate(Calendar.getInstance());
        return new Time(sunrise.get(Calendar.HOUR_OF_DAY), sunrise.get(Calendar.MINUTE));
    }

    public static Time sunrise30(double latitude, double longitude) {
        String latitudeStr = String.valueOf(latitude);
        String longitudeStr = String.valueOf(longitude);
        String timezone = TimeZone.getDefault().getID();
        Location point = new Location(latitudeStr, longitudeStr);
        SunriseSunsetCalculator sunCalculator = new SunriseSunsetCalculator(point, timezone);
        Calendar sunrise = sunCalculator.getOfficialSunriseCalendarForDate(Calendar.getInstance());
        // Calendar.add carries into the hour, so 6:45 becomes 7:15; past midnight only the wrapped
        // hour and minute remain.
        sunrise.add(Calendar.MINUTE, 30);
        return new Time(sunrise.get(Calendar.HOUR_OF_DAY), sunrise.get(Calendar.MINUTE));
    }

    public static Time sunset(double latitude, double longitude) {
        String latitudeStr = String.valueOf(latitude);
        String longitudeStr = String.valueOf(longitude);
        String timezone = TimeZone.getDefault().getID();
        Location point = new Location(latitudeStr, longitudeStr);
        SunriseSunsetCalculator sunCalculator = new SunriseSunsetCalculator(point, timezone);
        Calendar sunset = sunCalculator.getOfficialSunsetCalendarForDate(Calendar.getInstance());
        return new Time(sunset.get(Calendar.HOUR_OF_DAY), sunset.get(Calendar.MINUTE));
    }

    public static Time sunsetM30(double latitude, double longitude) {
        String latitudeStr = String.valueOf(latitude);
        String longitudeStr = String.valueOf(longitude);
        String timezone = TimeZone.getDefault().getID();
        Location point = new Location(latitudeStr, longitudeStr);
        SunriseSunsetCalculator sunCalculator = new SunriseSunsetCalculator(point, timezone);
        Calendar sunset = sunCalculator.getOfficialSunsetCalendarForDate(Calendar.getInstance());
        // Subtracting carries back in the same way: 20:10 becomes 19:40.
        sunset.add(Calendar.MINUTE, -30);
        return new Time(sunset.get(Calendar.HOUR_OF_DAY), sunset.get(Calendar.MINUTE));
    }
}
