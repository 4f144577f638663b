/*
 * Holds the editable motion-detection model for a settings screen. It exposes callbacks the UI
 * calls on slider, switch and expand events, plus formatting helpers that turn the model into
 * display text. Each callback mutates the single MotionDetection held in detection, then forces a
 * change notification so bound views refresh.
 */
package com.talbetra.switchmateapp.ui.setting.automation;

import android.content.Context;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;

import com.cyvenix.core.util.Functions;
import com.talbetra.switchmateapp.R;
import com.talbetra.switchmateapp.model.MotionDetection;

public class MotionDetectionSettings extends GuardedAction {

    public ObservableField<MotionDetection> detection = new ObservableField<>(new MotionDetection());
    public ObservableBoolean expanded = new ObservableBoolean();

    // Outouts
    public Functions.Function0 onToggleExpanded = () -> expanded.set(!expanded.get());
    public Functions.Function1<Integer> onDurationChanged = this::onDurationChange;
    public Functions.Function0 onReset = this::onReset;
    public Functions.Function1<Boolean> onEnabledChanged = this::onEnabledChanged;

    public MotionDetectionSettings(ObservableBoolean enabled) {
        super(enabled);
    }

    private void onDurationChange(int integer) {
        MotionDetection detection = this.detection.get();
        // The slider reports an offset from 10 seconds, so position 5 means a 15 sec duration; an
        // unchanged value returns without notifying.
        if (detection.getDuration() == integer + 10) return;
        detection.setDuration(integer + 10);
        // set does not notify when handed the same instance, so notifyChange is what pushes the
        // mutated model to observers.
        this.detection.set(detection);
        this.detection.notifyChange();
    }

    private void onEnabledChanged(boolean value) {
        MotionDetection detection = this.detection.get();
        if (detection.isEnabled() == value) return;
        detection.setEnabled(value);
        this.detection.set(detection);
        this.detection.notifyChange();
    }


    private void onReset() {

    }

    //MAPs
    public String formatDuration(MotionDetection detection) {
        return detection.getDuration()+" "+"sec";

    }

    public String describe(Context context, MotionDetection detection) {
        // Sensitivity 0 maps to low, 1 to medium, and any other value to high.
        String sensitivity = detection.getSensitivity() == 0
                ? context.getString(R.string.sensitivity_low)
                : detection.getSensitivity() == 1
                ? context.getString(R.string.sensitivity_medium)
                : context.getString(R.string.sensitivity_high);

        String duration = detection.getDuration()+" "+"sec";
        return "Duration " + duration + ", Sensitivity " + sensitivity ;
    }

}
