/*
 * Drives a TimerSettings directly through its callback fields, with no screen, and checks three
 * things: the timers it holds, its per-row selection list and the two callbacks it fires when a
 * switch is refused. Each test changes one timer through onEnabledChanged, onToggleSelection,
 * onRepeatChanged or onRepeatDayChanged, always passing the timer's index last, then reads that
 * timer back. The last test also turns a timer into the connectivity library's TimerSettings and
 * back. JUnit builds a new instance for each test, so the settings, the attached flag and both
 * counters start afresh every time.
 */
package com.talbetra.switchmateapp.ui.setting;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.databinding.ObservableBoolean;

import com.talbetra.switchmateapp.model.Time;
import com.talbetra.switchmateapp.model.Timer;
import com.talbetra.switchmateapp.model.WeekDay;
import com.talbetra.switchmateapp.ui.setting.automation.TimerSettings;

import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The timer rows of the settings screens: enabling, selecting, repeating and the weekday choices.
 */
@RunWith(RobolectricTestRunner.class)
public class TimerRulesTest {
    /**
     * Handed to the settings at construction and true unless a test clears it; the blocking test
     * clears it after construction and is still blocked, so the flag counts at the moment of each
     * switch.
     */
    private final ObservableBoolean attached = new ObservableBoolean(true);
    private final TimerSettings settings = new TimerSettings(attached);
    /**
     * Counts calls of onCannotEnable, as blocked counts calls of onBlocked; both start at zero in
     * each test.
     */
    private final int[] cannotEnable = new int[1];
    private final int[] blocked = new int[1];

    {
        // Wired in an instance initializer so the callbacks are in place before any test method
        // runs.
        settings.onCannotEnable = () -> cannotEnable[0]++;
        settings.onBlocked = () -> blocked[0]++;
    }

    private Timer timer(int index) {
        return settings.timers.get(index);
    }

    /**
     * The minutes are fixed at 30 for on and 15 for off, so setTimes(0, 7, 22) gives 7:30 to
     * 22:15, which describe shows as "7:30 AM - 10:15 PM".
     */
    private void setTimes(int index, int onHour, int offHour) {
        timer(index).setTurnOnAt(new Time(onHour, 30));
        timer(index).setTurnOffAt(new Time(offHour, 15));
    }

    @Test
    public void aTimerWithoutTimesCannotBeSwitchedOnAndOpensForEditing() {
        // Row 3 is opened first so the test can show that the refused switch closes it.
        settings.onToggleSelection.invoke(3);
        settings.onEnabledChanged.invoke(true, 1);

        assertFalse(timer(1).isEnabled());
        // The refusal is reported once through onCannotEnable.
        assertEquals(1, cannotEnable[0]);
        // the switched row opens alone, so the user can set its times
        assertTrue(settings.selected.get(1));
        assertFalse(settings.selected.get(3));
        assertEquals("Not set", settings.describe(RuntimeEnvironment.getApplication(), timer(1)));
    }

    @Test
    public void aTimerWithTimesSwitchesOnAndOff() {
        setTimes(0, 7, 22);
        settings.onEnabledChanged.invoke(true, 0);
        assertTrue(timer(0).isEnabled());
        assertEquals(0, cannotEnable[0]);
        // A switch that succeeds does not open the row, unlike the refused one.
        assertFalse(settings.selected.get(0));
        assertEquals("7:30 AM - 10:15 PM", settings.describe(RuntimeEnvironment.getApplication(), timer(0)));

        settings.onEnabledChanged.invoke(false, 0);
        assertFalse(timer(0).isEnabled());
    }

    @Test
    public void switchingIsBlockedWhileTheScreenMayNotChangeTheDevice() {
        setTimes(0, 7, 22);
        // Cleared after the times are set, so the times cannot be the reason for the refusal;
        // onBlocked fires once.
        attached.set(false);
        settings.onEnabledChanged.invoke(true, 0);
        assertFalse(timer(0).isEnabled());
        assertEquals(1, blocked[0]);
    }

    @Test
    public void oneRowIsOpenAtATime() {
        // Opening row 5 closes row 2, and tapping row 5 again closes it too, leaving no true entry
        // in the list.
        settings.onToggleSelection.invoke(2);
        settings.onToggleSelection.invoke(5);
        assertFalse(settings.selected.get(2));
        assertTrue(settings.selected.get(5));
        settings.onToggleSelection.invoke(5);
        assertFalse(settings.selected.contains(true));
    }

    @Test
    public void repeatStartsOnTodayAndStopsOnNoDay() {
        // Switching repeat on with no day chosen gives a custom set holding only today.
        settings.onRepeatChanged.invoke(true, 0);
        WeekDay days = timer(0).getRepeatOn();
        assertTrue(days.isCustomMode());
        // index 0 is Monday, 6 Sunday
        int today = (Calendar.getInstance().get(Calendar.DAY_OF_WEEK) + 5) % 7;
        // today maps Calendar's Sunday-first 1 to 7 onto the Monday-first index: Sunday, 1, gives
        // (1 + 5) % 7 = 6, and Monday, 2, gives 7 % 7 = 0.
        for (int day = 0; day < 7; day++) {
            assertEquals(day == today, days.getWeekDaySetting(day));
        }
        assertTrue(timer(0).isRepeatEnabled());

        settings.onRepeatChanged.invoke(false, 0);
        assertFalse(timer(0).isRepeatEnabled());
    }

    @Test
    public void weekdayChoices() {
        // The presets are day masks with day n as bit n: every day is 0x7f, Monday to Friday is
        // 0x1f (bits 0 to 4), and Saturday and Sunday are 0x60 (bits 5 and 6).
        settings.onRepeatDayChanged.invoke(WeekDay.DAILY, 0);
        assertTrue(timer(0).getRepeatOn().isDailyMode());
        assertEquals(0x7f, timer(0).getRepeatOn().getWeekDayByte());

        settings.onRepeatDayChanged.invoke(WeekDay.WEEKDAYS, 0);
        assertTrue(timer(0).getRepeatOn().isWeekdaysMode());
        assertEquals(0x1f, timer(0).getRepeatOn().getWeekDayByte());

        settings.onRepeatDayChanged.invoke(WeekDay.WEEKENDS, 0);
        assertTrue(timer(0).getRepeatOn().isWeekendsMode());
        assertEquals(0x60, timer(0).getRepeatOn().getWeekDayByte());

        // a day tapped by hand makes the choice custom
        settings.onRepeatDayChanged.invoke(2, 0);
        // Tapping day 2 on top of the weekend preset turns it on, giving days 2, 5 and 6, as the
        // array below shows.
        assertTrue(timer(0).getRepeatOn().isCustomMode());
        assertArrayEquals(new boolean[]{false, false, true, false, false, true, true}, timer(0).getRepeatOn().getDays());
    }

    @Test
    public void theLastRepeatDayStaysOn() {
        settings.onRepeatDayChanged.invoke(WeekDay.WEEKENDS, 0);
        // Tapping day 5 removes it from 0x60 and leaves 0x40; tapping day 6, the only day left,
        // leaves it on, so the mask stays 0x40.
        settings.onRepeatDayChanged.invoke(5, 0);
        settings.onRepeatDayChanged.invoke(6, 0);
        assertTrue(timer(0).getRepeatOn().getWeekDaySetting(6));
        assertEquals(0x40, timer(0).getRepeatOn().getWeekDayByte());
    }

    @Test
    public void aSwitchedOnTimerGoesToTheDeviceWithItsDays() {
        setTimes(0, 7, 22);
        settings.onEnabledChanged.invoke(true, 0);
        settings.onRepeatDayChanged.invoke(WeekDay.WEEKDAYS, 0);
        // The timer is turned into the connectivity TimerSettings sent to the device, then read
        // back under Timer.ID_ONE to show that the weekday mask survives the round trip.
        com.talbetra.connectivity.TimerSettings sent = Timer.toTimerSettings(timer(0));
        assertTrue(sent.getActive());
        assertEquals(7, sent.getStartHour());
        assertEquals(22, sent.getOffHour());
        assertEquals(0x1f, Timer.fromTimerSettings(Timer.ID_ONE, sent).getRepeatOn().getWeekDayByte());
    }
}
