/*
 * Holds motion detection settings, an enabled flag, a sensitivity and a duration, and compares
 * them by value on all three fields.
 */
package com.talbetra.switchmateapp.model;

public class MotionDetection {

    private boolean enabled;
    private int sensitivity;
    /**
     * Only the no-argument constructor keeps this default of 10; the other two constructors assign
     * duration themselves.
     */
    private int duration = 10;

    public MotionDetection() {
    }

    public MotionDetection(boolean enabled, int sensitivity, int duration) {
        this.enabled = enabled;
        this.sensitivity = sensitivity;
        this.duration = duration;
    }

    /**
     * Sets only duration, leaving enabled false and sensitivity 0.
     */
    public MotionDetection(int duration) {
        this.duration = duration;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Requires the exact same class, so a subclass instance never compares equal.
        if (o == null || MotionDetection.class != o.getClass()) return false;
        MotionDetection that = (MotionDetection) o;
        return enabled == that.enabled &&
                sensitivity == that.sensitivity &&
                duration == that.duration;
    }

    public int getDuration() {
        return duration;
    }

    public int getSensitivity() {
        return sensitivity;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setSensitivity(int sensitivity) {
        this.sensitivity = sensitivity;
    }
}
