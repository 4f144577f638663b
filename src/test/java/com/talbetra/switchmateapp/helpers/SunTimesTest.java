/*
 * Checks SunTimes for Berlin's coordinates with the default time zone set to Europe/Berlin, and
 * that sunrise30 is sunrise moved 30 minutes later.
 */
package com.talbetra.switchmateapp.helpers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.talbetra.switchmateapp.model.Time;

import java.util.TimeZone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SunTimesTest {

    @Test
    public void sunriseComesBeforeSunsetAndTheOffsetsMoveThem() {
        TimeZone zone = TimeZone.getDefault();
        // The default zone is changed only around the three calls and restored in finally, so
        // other tests still see the original zone.
        TimeZone.setDefault(TimeZone.getTimeZone("Europe/Berlin"));
        Time sunrise;
        Time sunset;
        Time sunrise30;
        try {
            sunrise = SunTimes.sunrise(52.52, 13.405);
            sunset = SunTimes.sunset(52.52, 13.405);
            sunrise30 = SunTimes.sunrise30(52.52, 13.405);
        } finally {
            TimeZone.setDefault(zone);
        }

        // The hour ranges are wide because the calls take no date; they only require sunrise in
        // the morning and sunset in the afternoon or evening.
        assertTrue(sunrise.getHour() >= 3 && sunrise.getHour() <= 9);
        assertTrue(sunset.getHour() >= 15 && sunset.getHour() <= 22);
        // Compares minutes since midnight, wrapping at 1440; e.g. a sunrise at 23:45 is 1425 + 30
        // = 1455, and 1455 % 1440 = 15, which is 00:15.
        assertEquals((sunrise.getHour() * 60 + sunrise.getMinute() + 30) % 1440, sunrise30.getHour() * 60 + sunrise30.getMinute());
    }
}
