/*
 * Holds LED settings, an enabled flag, a duration stored as a Time and an integer distance, and
 * compares them by value across all three fields.
 */
package com.talbetra.switchmateapp.model;

import java.util.Objects;

public class LightEmittingDiode {

    private boolean enabled;
    /**
     * The defaults stay in effect until a setter replaces them: disabled, Time(0, 5) and distance
     * 5.
     */
    private Time duration = new Time(0, 5);
    private int distance = 5;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Requires an exact class match, so a subclass instance never equals a plain one.
        if (o == null || LightEmittingDiode.class != o.getClass()) return false;
        LightEmittingDiode that = (LightEmittingDiode) o;
        // Objects.equals lets two null durations compare as equal.
        return enabled == that.enabled &&
                distance == that.distance &&
                Objects.equals(duration, that.duration);
    }

    public int getDistance() {
        return distance;
    }

    public Time getDuration() {
        return duration;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setDistance(int distance) {
        this.distance = distance;
    }

    public void setDuration(Time duration) {
        this.duration = duration;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
