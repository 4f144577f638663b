/*
 * Holds the settings and state of a geofence-driven rule. These are an active window from
 * activeFrom to activeTo, a duration turnOffAfter, a dawn flag, geofence enter and leave flags,
 * and a trigger timestamp. The second constructor fills in defaults from a SwitchmateHolder: the
 * duration comes from the room's name and the window from SunTimes at the device coordinates.
 * isInTimeRange checks the current local time against the window, and like isEnabled it first
 * requires both the stored flag and canBeEnabled.
 */
package com.talbetra.switchmateapp.model;

import android.text.format.DateUtils;

import com.talbetra.switchmateapp.helpers.SunTimes;
import com.talbetra.switchmateapp.model.holder.SwitchmateHolder;
import com.talbetra.switchmateapp.model.local.LocalSwitchmate;

import java.util.Calendar;
import java.util.Objects;

public class WelcomeHome {
    private boolean enabled;
    private boolean enteredGeofence;
    private boolean leaveGeofence;
    private boolean turnOffOnDawn;

    private long triggerTime;

    private Time turnOffAfter;
    private Time activeFrom;
    private Time activeTo;

    public WelcomeHome() {
        // Same 0:15 duration that getDefaultTime gives to rooms with unrecognised names.
        turnOffAfter = new Time(0, 15);
        activeFrom = new Time();
        activeTo = new Time();
    }

    public WelcomeHome(SwitchmateHolder switchmate, int room) {
        // getDefaultTime may also set turnOffOnDawn as a side effect.
        turnOffAfter = getDefaultTime(switchmate.getLocalSwitchmate(room));

        // Latitude and longitude both exactly 0 are treated as no known location, so the window
        // falls back to plain Time() values instead of sun-based times.
        if (switchmate.getDevice().getLatitude() == 0 && switchmate.getDevice().getLongitude() == 0) {
            activeFrom = new Time();
            activeTo = new Time();
        } else {
            activeFrom = SunTimes.sunsetM30(switchmate.getDevice().getLatitude(), switchmate.getDevice().getLongitude());
            activeTo = SunTimes.sunrise30(switchmate.getDevice().getLatitude(), switchmate.getDevice().getLongitude());
        }
    }

    /**
     * Matches the room name exactly and case-sensitively; any other name, for example "Garage",
     * gets 0:15, and "Porch" also turns on turnOffOnDawn.
     */
    private Time getDefaultTime(LocalSwitchmate localSwitchmate) {
        switch (localSwitchmate.getRoom().getName()) {
            case "Porch":
                setTurnOffOnDawn(true);
                return new Time(0, 15);
            case "Living room":
            case "Family room":
                return new Time(4, 0);
            case "Bedroom 2":
            case "Bedroom 3":
            case "Bedroom":
            case "Master bedroom":
                return new Time(1, 0);
            case "Kitchen":
            case "Dining room":
                return new Time(2, 0);
            case "Bathroom":
            case "Master Bathroom":
                return new Time(0, 30);
            default:
                return new Time(0, 15);
        }
    }

    /**
     * A window counts as usable if either end is enabled.
     */
    public boolean canBeEnabled() {
        return activeTo.isEnabled() || activeFrom.isEnabled();
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null || WelcomeHome.class != obj.getClass()) return false;
        WelcomeHome that = (WelcomeHome) obj;

        // The geofence flags are left out, so two instances that differ only in those flags are
        // equal, and hashCode agrees.
        return enabled == that.enabled
                && turnOffOnDawn == that.turnOffOnDawn
                && triggerTime == that.triggerTime
                && Objects.equals(turnOffAfter, that.turnOffAfter)
                && Objects.equals(activeFrom, that.activeFrom)
                && Objects.equals(activeTo, that.activeTo);
    }

    @Override
    public int hashCode() {
        return Objects.hash(enabled, turnOffOnDawn, triggerTime, turnOffAfter, activeFrom, activeTo);
    }

    public Time getActiveFrom() {
        return activeFrom;
    }

    public Time getActiveTo() {
        return activeTo;
    }

    public long getTriggerTime() {
        return triggerTime;
    }

    public Time getTurnOffAfter() {
        return turnOffAfter;
    }

    public boolean isEnabled() {
        return enabled && canBeEnabled();
    }

    /**
     * Times are compared as minutes since midnight, and both ends are inclusive. When the two ends
     * are equal, the whole day counts as in range.
     */
    public boolean isInTimeRange() {
        if (!isEnabled()) {
            return false;
        }

        final Calendar calendar = Calendar.getInstance();
        int currentTime = (calendar.get(Calendar.HOUR_OF_DAY) * 60 + calendar.get(Calendar.MINUTE));
        int fromMinutes = getActiveFrom().getHour() * 60 + getActiveFrom().getMinute();
        int toMinutes = getActiveTo().getHour() * 60 + getActiveTo().getMinute();

        if (fromMinutes == toMinutes) {
            return true;
        }

        // If from is before to, the window lies within one day. Otherwise it wraps past midnight:
        // with 18:30 (1110) to 06:30 (390), 23:00 (1380) and 05:00 (300) are inside, and 12:00
        // (720) is not.
        if (fromMinutes < toMinutes) {
            return currentTime >= fromMinutes && currentTime <= toMinutes;
        } else {
            // range wraps past midnight
            return (currentTime >= 0 && currentTime <= toMinutes) || (currentTime >= fromMinutes && currentTime <= 24 * 60 - 1);
        }
    }

    public boolean isLeaveGeofence() {
        return leaveGeofence;
    }

    public boolean isEnteredGeofence() {
        return enteredGeofence;
    }

    /**
     * triggerTime is passed to DateUtils.isToday as epoch milliseconds and checked against today's
     * date.
     */
    public boolean isTriggerToday() {
        return DateUtils.isToday(triggerTime);
    }

    public boolean isTurnOffOnDawn() {
        return turnOffOnDawn;
    }

    public void setActiveFrom(Time activeFrom) {
        this.activeFrom = activeFrom;
    }

    public void setActiveTo(Time activeTo) {
        this.activeTo = activeTo;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setEnteredGeofence(boolean enteredGeofence) {
        this.enteredGeofence = enteredGeofence;
    }

    public void setLeaveGeofence(boolean leaveGeofence) {
        this.leaveGeofence = leaveGeofence;
    }

    public void setTriggerTime(long triggerTime) {
        this.triggerTime = triggerTime;
    }

    public void setTurnOffAfter(Time turnOffAfter) {
        this.turnOffAfter = turnOffAfter;
    }

    public void setTurnOffOnDawn(boolean turnOffOnDawn) {
        this.turnOffOnDawn = turnOffOnDawn;
    }

    @Override
    public String toString() {
        // enteredGeofence is not included in this output.
        return "WelcomeHome {\n" +
                "enabled=" + enabled + ",\n" +
                " leaveGeofence=" + leaveGeofence + ",\n" +
                " turnOffOnDawn=" + turnOffOnDawn + ",\n" +
                " triggerTime=" + triggerTime + ",\n" +
                " turnOffAfter=" + turnOffAfter + ",\n" +
                " activeFrom=" + activeFrom + ",\n" +
                " activeTo=" + activeTo + "\n" +
                '}';
    }
}
