/*
 * Holds motion sensor settings: an enabled flag, a trigger duration, and an active window from
 * activeFrom to activeTo, all stored as Time values. The holder constructor seeds the window from
 * the device's coordinates through SunTimes, or with zero times when both coordinates are 0.
 * isDefault compares the window and duration against zero times and a one-minute duration,
 * ignoring enabled.
 */
package com.talbetra.switchmateapp.model;

import com.talbetra.switchmateapp.helpers.SunTimes;
import com.talbetra.switchmateapp.model.holder.SwitchmateHolder;

import java.util.Objects;

public class MotionSensor {

    private boolean enabled;
    /**
     * Time(0, 1) is hour 0, minute 1: the one minute isDefault looks for.
     */
    private Time duration = new Time(0, 1);
    private Time activeFrom;
    private Time activeTo;

    /**
     * Both ends of the window start as Time(), which is hour 0 and minute 0.
     */
    public MotionSensor() {
        activeFrom = new Time();
        activeTo = new Time();
    }

    /**
     * Reads the device from holder, so holder and its device must be non-null. enabled starts
     * false and duration keeps its one-minute default.
     */
    public MotionSensor(SwitchmateHolder holder) {
        // The time pair falls back to zero times only when latitude and longitude are both exactly
        // 0.
        if (holder.getDevice().getLatitude() == 0 && holder.getDevice().getLongitude() == 0) {
            activeFrom = new Time();
            activeTo = new Time();
        } else {
            // activeFrom comes from SunTimes.sunsetM30 and activeTo from SunTimes.sunrise30, each
            // given the same latitude and longitude.
            activeFrom = SunTimes.sunsetM30(holder.getDevice().getLatitude(), holder.getDevice().getLongitude());
            activeTo = SunTimes.sunrise30(holder.getDevice().getLatitude(), holder.getDevice().getLongitude());
        }
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || MotionSensor.class != o.getClass()) return false;
        MotionSensor that = (MotionSensor) o;
        return enabled == that.enabled &&
                Objects.equals(duration, that.duration) &&
                Objects.equals(activeFrom, that.activeFrom) &&
                Objects.equals(activeTo, that.activeTo);
    }

    public Time getActiveFrom() {
        return activeFrom;
    }

    public Time getActiveTo() {
        return activeTo;
    }

    public Time getDuration() {
        return duration;
    }

    /**
     * Passes only when both window ends satisfy Time.isDefault and duration is exactly hour 0,
     * minute 1; the enabled flag plays no part.
     */
    public boolean isDefault() {
        return activeFrom.isDefault() && activeTo.isDefault() && duration.getHour() == 0 && duration.getMinute() == 1;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setActiveFrom(Time activeFrom) {
        this.activeFrom = activeFrom;
    }

    public void setActiveTo(Time activeTo) {
        this.activeTo = activeTo;
    }

    public void setDuration(Time duration) {
        this.duration = duration;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

}
