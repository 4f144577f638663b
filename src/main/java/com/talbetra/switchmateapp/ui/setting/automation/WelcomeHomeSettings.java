/*
 * Manages ten Welcome Home entries with a parallel single-selection list for the settings screen.
 * Callbacks take an entry index, mutate the WelcomeHome at that index in place, and write it back
 * with homes.set so the observable list reports a change at that index. The turn-off rule is
 * either a fixed delay from a slider or a turn-off-at-dawn flag, and choosing one clears the
 * other; the dawn flag is applied through a main-thread Handler after a short delay. describe and
 * isAllDay read entries back, treating equal start and end times as all day.
 */
package com.talbetra.switchmateapp.ui.setting.automation;

import android.content.Context;
import android.databinding.ObservableArrayList;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableList;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.cyvenix.core.util.Functions;
import com.talbetra.switchmateapp.R;
import com.talbetra.switchmateapp.model.Time;
import com.talbetra.switchmateapp.model.WelcomeHome;

import java.util.Calendar;
import java.util.concurrent.TimeUnit;

import rx.Observable;

public class WelcomeHomeSettings extends GuardedAction {

    public ObservableList<WelcomeHome> homes = new ObservableArrayList<>();
    public ObservableArrayList<Boolean> selected = new ObservableArrayList<>();
    public ObservableBoolean expanded = new ObservableBoolean();
    /**
     * Delayed dawn updates are posted here with the entry index as token, so they can be cancelled
     * per entry.
     */
    private final Handler dawnHandler = new Handler(Looper.getMainLooper());

    public Functions.Function0 onCannotEnable = () -> {};
    public Functions.Function1<Integer> onClickActiveFrom = index -> {};
    public Functions.Function1<Integer> onClickActiveTo = index -> {};
    public Functions.Function1<Integer> onToggleSelection = this::onToggleSelection;
    public Functions.Function1<Integer> onSetActiveNow = this::onSetActiveNow;
    public Functions.Function2<Integer, Integer> onTurnOffAfterChanged = this::onTurnOffAfterChange;
    public Functions.Function2<Boolean, Integer> onEnabledChanged = this::onEnabledChanged;
    public Functions.Function2<Boolean, Integer> onTurnOffOnDawnChanged = this::onTurnOffOnDawnChanged;


    public WelcomeHomeSettings(ObservableBoolean enabled) {
        super(enabled);
        for (int i = 0; i < 10; i++) homes.add(new WelcomeHome());
        for (int i = 0; i < 10; i++) selected.add(false);

    }

    //Inputs
    private void onToggleSelection(int index) {
        selected.set(index, !selected.get(index));
        //force single select
        if (selected.get(index)) for (int i = 0; i < selected.size(); i++) {
            if (i != index) selected.set(i, false);
        }
    }

    private void onSetActiveNow(int index) {
        int h = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        int m = Calendar.getInstance().get(Calendar.MINUTE);
        WelcomeHome home = homes.get(index);
        // Equal start and end times mark the entry as active all day.
        home.getActiveTo().set(h, m);
        home.getActiveFrom().set(h, m);
        homes.set(index, home);
    }

    private void onTurnOffAfterChange(int seekbarValue, int index) {
        WelcomeHome home = homes.get(index);
        // Positions 0 to 2 give 15, 30 and 45 minutes; from 3 on, each step adds one hour, so 3 is
        // 1 hr and 5 is 3 hr.
        int h = seekbarValue > 2 ? seekbarValue - 2 : 0;
        int m = seekbarValue > 2 ? 0 : (seekbarValue + 1) * 15;
        if (home.getTurnOffAfter().getHour() == h && home.getTurnOffAfter().getMinute() == m) return;
        home.setTurnOffAfter(new Time(h, m));
        // A fixed turn-off delay replaces the dawn rule.
        home.setTurnOffOnDawn(false);
        homes.set(index, home);
    }

    private void onEnabledChanged(boolean value, int index) {
        WelcomeHome home = homes.get(index);
        if (home.isEnabled() == value) return;
        home.setEnabled(value);
        homes.set(index, home);
    }

    private void onTurnOffOnDawnChanged(boolean value, int index) {
        // This runs before the early return, so any pending dawn update for this index is dropped
        // even when the value is unchanged.
        dawnHandler.removeCallbacksAndMessages(Integer.valueOf(index));
        WelcomeHome home = homes.get(index);
        if (home.isTurnOffOnDawn() == value) return;
        // Switching dawn on first resets the fixed delay to 15 minutes, the slider's first
        // position, and leaves the flag to the delayed task; switching off sets the flag now and
        // again in the task.
        if (!value) home.setTurnOffOnDawn(value);
        else home.setTurnOffAfter(new Time(0, 15));
        // apply the dawn flag after a short delay
        dawnHandler.postAtTime(() -> {
            home.setTurnOffOnDawn(value);
            homes.set(index, home);
        }, Integer.valueOf(index), SystemClock.uptimeMillis() + 100);
        homes.set(index, home);
    }

    //Maps
    public String formatTurnOffAfter(Context context, WelcomeHome home) {
        Time time = home.getTurnOffAfter();
        String m = " " + "min";
        String h =  " "+"hr";
        // Shows only the hour when it is non-zero and only the minutes otherwise, e.g. 0h45 gives
        // "45 min" and 2h00 gives "2 hr".
        return (time.getHour() == 0 ? time.getMinute() : time.getHour()) + (time.getHour() != 0 ? h : m);
    }

    public String describe(Context context, WelcomeHome home) {
        Time active_from = home.getActiveFrom();
        Time active_to = home.getActiveTo();
        String turnOffAfter =
                home.isTurnOffOnDawn() ? "Turn OFF on Dawn" : "Turn OFF after " + formatTurnOffAfter(context, home);

        if (active_from.getHour() == active_to.getHour() && active_from.getMinute() == active_to.getMinute())
            return turnOffAfter + " for " + context.getString(R.string.text_all_day);

        return turnOffAfter + " between " + active_from.getString(context) + " - " + active_to.getString(context);
    }

    public boolean isAllDay(WelcomeHome home) {
        return home.getActiveFrom().getHour() == home.getActiveTo().getHour()
                && home.getActiveFrom().getMinute() == home.getActiveTo().getMinute();

    }
}
