/*
 * Walks a light's settings screen as a user would, tapping through Screens and finding dialogs
 * through SettingScreensTest, to add timer 1; it then reads the device back from storage to check
 * what was saved. The settings open over a home built with SettingScreensTest.homeWith, and the
 * test waits for the device read before touching any row. pickTime waits for the time picker
 * dialog to open and again for it to close around each time it sets.
 */
package com.talbetra.switchmateapp.ui.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TimePicker;

import com.talbetra.switchmateapp.R;
import com.talbetra.switchmateapp.model.Timer;
import com.talbetra.switchmateapp.model.remote.RemoteSwitchmateLight;
import com.talbetra.switchmateapp.ui.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A timer added on a light's settings screen (turn-on and turn-off times, a day to repeat on,
 * switched on, saved) is written to the light and kept with the device.
 */
@RunWith(RobolectricTestRunner.class)
public class TimerTest {
    /**
     * The device's address, used both to build the home the settings open from and to look up the
     * saved device afterwards.
     */
    private static final String ADDRESS = "D4:00:00:00:04:07";

    @Test
    public void addedTimerIsSavedWithTheDevice() {
        SettingActivity settings = SettingScreensTest.openSettings(SettingScreensTest.homeWith(7, ADDRESS, true));

        // Rows are tapped only once the settings have read the device.
        SettingScreensTest.awaitRead(settings);
        Screens.tap(settings, R.string.title_timer1);
        pickTime(settings, R.string.title_time_on, 7, 30);
        pickTime(settings, R.string.title_tome_off, 22, 15);
        Screens.tap(settings, R.string.text_repeat);
        Screens.tap(settings, R.string.day_mon);
        // the timer's switch, at the end of its row
        View row = Screens.find(settings, R.string.title_timer1);
        // Climbs from the timer's title to the first ancestor that is a ViewGroup with at least
        // three children, and takes it as the row; its third child is the switch tapped next.
        while (!(row instanceof ViewGroup) || ((ViewGroup) row).getChildCount() < 3) {
            row = (View) row.getParent();
        }
        Screens.tap(((ViewGroup) row).getChildAt(2));
        Screens.tap(settings, R.string.btn_save);
        // The read-back below runs only after saving has finished the activity.
        Screens.until("the settings to close", settings::isFinishing);

        Timer timer = ((RemoteSwitchmateLight) SettingScreensTest.stored(ADDRESS).getRemoteSwitchmate()).getTimerOne();
        assertTrue(timer.isEnabled());
        assertEquals(7, timer.getTurnOnAt().getHour());
        assertEquals(30, timer.getTurnOnAt().getMinute());
        assertEquals(22, timer.getTurnOffAt().getHour());
        assertEquals(15, timer.getTurnOffAt().getMinute());
        // day 0, which the light counts as Monday
        assertTrue(timer.getRepeatOn().getWeekDaySetting(0));
    }

    private static void pickTime(SettingActivity settings, int row, int hour, int minute) {
        Screens.tap(settings, row);
        // OK is tapped only once the picker exists, and the picker is looked up again for each
        // setter instead of being kept.
        Screens.until("the time picker", () -> SettingScreensTest.inDialog(settings, TimePicker.class) != null);
        SettingScreensTest.inDialog(settings, TimePicker.class).setHour(hour);
        SettingScreensTest.inDialog(settings, TimePicker.class).setMinute(minute);
        Screens.tap(settings, R.string.btn_ok);
        Screens.until("the time picker to close", () -> SettingScreensTest.inDialog(settings, TimePicker.class) == null);
    }
}
