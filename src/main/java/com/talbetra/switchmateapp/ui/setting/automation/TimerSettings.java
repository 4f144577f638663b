/*
 * Manages ten timers and a parallel single-selection list for the timer settings screen.
 * Index-based UI callbacks mutate the Timer at that index in place, then write it back with
 * timers.set, which makes the observable list report a change at that index. The selected list is
 * kept so that at most one entry is true. Enabling a timer checks the shared enabled flag directly
 * rather than through run, and reports blocked or impossible changes through onBlocked and
 * onCannotEnable.
 */
package com.talbetra.switchmateapp.ui.setting.automation;

import android.content.Context;
import android.databinding.ObservableArrayList;
import android.databinding.ObservableBoolean;

import com.cyvenix.core.util.Functions;
import com.talbetra.switchmateapp.R;
import com.talbetra.switchmateapp.model.Timer;
import com.talbetra.switchmateapp.model.WeekDay;

public class TimerSettings extends GuardedAction {
    // Store
    public ObservableArrayList<Timer> timers = new ObservableArrayList<>();
    /**
     * Has the same length and indexing as timers; entry i marks timer i as selected.
     */
    public ObservableArrayList<Boolean> selected = new ObservableArrayList<>();
    public Functions.Function0 onCannotEnable = () -> {};
    // Outouts:
    public Functions.Function1<Integer> onItemClick = item -> {};
    public Functions.Function1<Integer> onItemLongClick = item -> {};
    public Functions.Function1<Integer> onToggleSelection = this::onToggleSelection;
    public Functions.Function2<Integer, Integer> onRepeatDayChanged = this::onRepeatDayChanged;
    public Functions.Function2<Boolean, Integer> onEnabledChanged = this::onEnabledChanged;
    public Functions.Function2<Boolean, Integer> onRepeatChanged = this::onRepeatChanged;

    public TimerSettings(ObservableBoolean enabled) {
        super(enabled);
        for (int i = 0; i < 10; i++) timers.add(new Timer(i));
        for (int i = 0; i < 10; i++) selected.add(false);
    }


    //Inputs
    private void onToggleSelection(int index) {
        // Turning an entry on clears every other entry, while turning it off leaves the rest as
        // they are; for example, with 2 selected, toggling 5 leaves only 5 selected.
        selected.set(index, !selected.get(index));
        //force single select
        if (selected.get(index)) for (int i = 0; i < selected.size(); i++) {
            if (i != index) selected.set(i, false);
        }

    }

    private void onRepeatDayChanged(int dayOrMode, int index) {
        Timer timer = timers.get(index);
        // Values 0 to 6 toggle a single weekday and the WeekDay constants switch the repeat mode;
        // any other value changes nothing but still triggers the write-back.
        switch (dayOrMode) {
            case 0:
                timer.getRepeatOn().toggleWeekDaySetting(0);
                break;
            case 1:
                timer.getRepeatOn().toggleWeekDaySetting(1);
                break;
            case 2:
                timer.getRepeatOn().toggleWeekDaySetting(2);
                break;
            case 3:
                timer.getRepeatOn().toggleWeekDaySetting(3);
                break;
            case 4:
                timer.getRepeatOn().toggleWeekDaySetting(4);
                break;
            case 5:
                timer.getRepeatOn().toggleWeekDaySetting(5);
                break;
            case 6:
                timer.getRepeatOn().toggleWeekDaySetting(6);
                break;
            case WeekDay.DAILY:
                timer.getRepeatOn().setDailyMode();
                break;
            case WeekDay.WEEKDAYS:
                timer.getRepeatOn().setWeekdaysMode();
                break;
            case WeekDay.WEEKENDS:
                timer.getRepeatOn().setWeekendsMode();
                break;
            case WeekDay.CUSTOM:
                timer.getRepeatOn().setCustomMode();
                break;
        }
        timers.set(index, timer);
    }

    private void onEnabledChanged(boolean value, int index) {
        Timer timer = timers.get(index);
        if (timer.isEnabled() == value) return;
        if (this.enabled.get()) {
            if (timer.isEnabled() != value) {
                // Only switching on is checked with canBeEnabled; switching off is applied
                // whenever the shared flag allows it.
                if (value && !timer.canBeEnabled()) onCannotEnable.invoke();
                else timer.setEnabled(value);
            }
        } else onBlocked.invoke();

        timers.set(index, timer);
        // When switching on a timer whose on and off times are both default or both disabled, this
        // row becomes the only selected one.
        if (((timer.getTurnOffAt().isDefault() && timer.getTurnOnAt().isDefault())
                || (!timer.getTurnOffAt().isEnabled() && !timer.getTurnOnAt().isEnabled())) && value) {
            selected.set(index, true);
            //force single select
            for (int i = 0; i < selected.size(); i++) {
                if (i != index) selected.set(i, false);
            }
        }
    }

    private void onRepeatChanged(boolean value, int index) {
        Timer timer = timers.get(index);
        if (timer.isRepeatEnabled() == value) return;

        // Turning repeat on switches to custom mode and turning it off switches to no-repeat mode;
        // the early return above skips both when isRepeatEnabled already matches.
        if (value) timer.getRepeatOn().setCustomMode();
        else timer.getRepeatOn().setNoneRepeateMode();
        timers.set(index, timer);
    }

    //Maps
    public String describe(Context context, Timer timer) {
        // A timer counts as not set when both times are default or both are disabled; otherwise it
        // shows "on time - off time".
        if ((timer.getTurnOffAt().isDefault() && timer.getTurnOnAt().isDefault())
                || ((!timer.getTurnOffAt().isEnabled() && !timer.getTurnOnAt().isEnabled())))
            return context.getString(R.string.text_not_set);
        return timer.getTurnOnAt().getString(context) + " - " + timer.getTurnOffAt().getString(context);
    }
}
