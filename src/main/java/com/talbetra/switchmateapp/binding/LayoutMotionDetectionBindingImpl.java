/*
 * Binds a motion detection settings row to two view models: a device settings model that supplies
 * a busy flag, and a settings model that supplies the expanded state, the MotionDetection value,
 * duration formatting, a description and action callbacks. Setters and observable changes set
 * dirty bits and request a rebind. executeBindings() then takes and clears the bits, rereads only
 * the inputs those bits touch, and pushes the results into the views. User input flows back
 * through numbered listener objects into the three handler methods, which forward to the settings
 * model's actions.
 */
package com.talbetra.switchmateapp.binding;

import android.databinding.ViewDataBinding;
import android.support.v7.widget.SwitchCompat;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.cyvenix.core.util.Functions;
import com.talbetra.switchmateapp.R;
import com.talbetra.switchmateapp.callback.CheckedChangeListener;
import com.talbetra.switchmateapp.callback.ClickListener;
import com.talbetra.switchmateapp.callback.ProgressChangeListener;
import com.talbetra.switchmateapp.helpers.ViewBindings;
import com.talbetra.switchmateapp.model.MotionDetection;
import com.talbetra.switchmateapp.ui.setting.automation.MotionDetectionSettings;
import com.talbetra.switchmateapp.ui.setting.detail.DeviceSettingsViewModel;

/**
 * Binds the motion detection settings row: enable switch, duration seek bar, sensitivity text and
 * an expandable container. dirtyFlags bits: 0x1 expanded, 0x2 motionDetection, 0x4 busy, 0x8
 * sensor model, 0x10 settings model, 0x20 full rebind. Higher bits only record which branch executeBindings()
 * took.
 */
public class LayoutMotionDetectionBindingImpl extends LayoutMotionDetectionBinding implements ClickListener.ClickHandler, CheckedChangeListener.CheckedChangeHandler, ProgressChangeListener.ProgressChangeHandler {

    /**
     * No included layouts, so mapBindings() only walks this layout's own views.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // textView2 is found by its id and stored at index 10 of the bindings array; indices 0 to
        // 9 are found without an id entry and must match the casts in the private constructor.
        sViewsWithIds.put(R.id.textView2, 10);
    }

    // views
    private final ImageView rotationIcon;
    private final LinearLayout detectionContainer;
    private final LinearLayout sensitivityContainer;
    private final LinearLayout sensitivityRow;
    private final TextView durationLabel;
    private final TextView sensitivityValue;
    private final TextView arrowHint;
    private final LinearLayout containerLayout;

    private final SeekBar durationSeekBar;
    // change
    private final CompoundButton.OnCheckedChangeListener checkedListener;
    /**
     * Installed on durationSeekBar only in the full-rebind pass, and forwards moves to
     * onItemProgressChanged().
     */
    private final android.databinding.adapters.SeekBarBindingAdapter.OnProgressChanged seekListener;
    // click
    private final View.OnClickListener expandClickListener;
    /**
     * Attached to sensitivityRow with callback id 4, which makes onItemClick() run the reset
     * action; expandClickListener (id 1) sits on sensitivityContainer and toggles expansion.
     */
    private final View.OnClickListener rowClickListener;
    /**
     * Starts with all bits set, so hasPendingBindings() reports pending work until the constructor's invalidateAll() replaces
     * the value with 0x20.
     */
    private long dirtyFlags = -1L;

    public LayoutMotionDetectionBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root) {
        // Maps 11 views under root into an array, then delegates to the private constructor, which
        // unpacks it by index.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    /**
     * Handles the busy observable, registered at local id 2. Field id 0 is a whole-value change
     * and sets bit 0x4, which lies only in mask 0x3d, so just the busy-dependent container
     * visibility is redone. Returning true tells the base class that a rebind is needed; any other
     * field id is ignored.
     */
    private boolean onChangeItemEnabled(android.databinding.ObservableBoolean item, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    dirtyFlags |= 0x4L;
                }
                return true;
            default:
                return false;
        }
    }

    @Override
    public void setSensorViewModel(DeviceSettingsViewModel sensorViewModel) {
        this.sensorViewModel = sensorViewModel;
        synchronized (this) {
            // Bit 0x8 lies in mask 0x3d, so the next executeBindings() rereads busy from the new model.
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(3);
        // Schedules executeBindings() so that the bit just set takes effect.
        super.requestRebind();
    }

    /**
     * The switch and the view at index 10 go to the superclass; every other mapped view is kept in
     * a final field here.
     */
    private LayoutMotionDetectionBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 local fields, matching attribute ids 0 to 2 in onFieldChange(int, Object, int).
        super(bindingComponent, root, 3
                , (SwitchCompat) bindings[4]
                , (TextView) bindings[10]
        );
        switchView.setTag(null);
        containerLayout = (LinearLayout) bindings[0];
        containerLayout.setTag(null);
        sensitivityContainer = (LinearLayout) bindings[1];
        sensitivityContainer.setTag(null);
        rotationIcon = (ImageView) bindings[2];
        rotationIcon.setTag(null);
        arrowHint = (TextView) bindings[3];
        arrowHint.setTag(null);
        detectionContainer = (LinearLayout) bindings[5];
        detectionContainer.setTag(null);
        durationLabel = (TextView) bindings[6];
        durationLabel.setTag(null);
        durationSeekBar = (SeekBar) bindings[7];
        durationSeekBar.setTag(null);
        sensitivityRow = (LinearLayout) bindings[8];
        sensitivityRow.setTag(null);
        sensitivityValue = (TextView) bindings[9];
        sensitivityValue.setTag(null);
        // Records this binding on the root view so it can be found from that view later.
        setRootTag(root);
        // The second argument is the callback id that each listener passes back; onItemClick()
        // uses it to tell the two click listeners apart, while the checked and progress handlers
        // ignore theirs.
        this.rowClickListener = new ClickListener(this, 4);
        this.checkedListener = new CheckedChangeListener(this, 2);
        this.seekListener = new ProgressChangeListener(this, 3);
        this.expandClickListener = new ClickListener(this, 1);
        // Runs last, after the listener fields are assigned, because the 0x20 pass in executeBindings() installs
        // them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites rather than ORs. 0x20 alone lies in every section mask (0x3d, 0x33, 0x32,
            // 0x31 and 0x20), so a full pass recomputes every value and installs the listeners.
            dirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Nonzero until executeBindings() takes the bits and clears them.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for every id; both models are set only through their typed setters.
        return false;
    }

    @Override
    protected boolean onFieldChange(int attributeId, Object object, int fieldId) {
        switch (attributeId) {
            case 0 /* expanded */:
                return onChangeEnabledState((android.databinding.ObservableBoolean) object, fieldId);
            case 1 /* motionDetection */:
                return onChangeMotionDetection((android.databinding.ObservableField<MotionDetection>) object, fieldId);
            case 2 /* busy */:
                return onChangeItemEnabled((android.databinding.ObservableBoolean) object, fieldId);
            default:
                return false;
        }
    }

    /**
     * A change of expanded sets 0x1, which lies in masks 0x3d, 0x33 and 0x31 but not 0x32.
     * Rotation, hint and container visibility are therefore redone, while the switch, seek bar and
     * sensitivity text are left alone.
     */
    private boolean onChangeEnabledState(android.databinding.ObservableBoolean item, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
            default:
                return false;
        }
    }

    /**
     * A change of detection sets 0x2, which lies only in masks 0x33 and 0x32. The switch,
     * duration, sensitivity and hint text update, but rotation and the container animation do not
     * run.
     */
    private boolean onChangeMotionDetection(android.databinding.ObservableField<MotionDetection> item, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    dirtyFlags |= 0x2L;
                }
                return true;
            default:
                return false;
        }
    }

    @Override
    public void setSettingsViewModel(MotionDetectionSettings settingsViewModel) {
        this.settingsViewModel = settingsViewModel;
        synchronized (this) {
            // 0x10 lies in masks 0x3d, 0x33, 0x32 and 0x31, so every value is reread from the new
            // model; the listeners stay as installed.
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // Taking and clearing the bits under the lock means a change that arrives during this pass
        // sets fresh bits for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        DeviceSettingsViewModel sensorViewModel = this.sensorViewModel;
        MotionDetectionSettings settingsViewModel = this.settingsViewModel;
        // observable values
        boolean enabledStateEnabled = false;
        boolean isExpanded = false;
        android.databinding.ObservableField<MotionDetection> motionDetection = null;
        android.databinding.ObservableBoolean expanded = null;
        android.databinding.ObservableBoolean enabledState = null;
        MotionDetection detection = null;
        // computed values
        String sensitivityText = null;
        int itemEnabledVisibility = 0;
        int sensitivity = 0;
        int isExpandedVisibility = 0;
        int detectionVisibility = 0;
        int isExpandedRotation = 0;
        boolean isSensitivityLow = false;
        boolean detectionEnabled = false;
        String durationText = null;
        String descriptionText = null;
        int durationProgress = 0;

        // Reads busy and registers it at id 2; a missing model or field reads as not busy. The
        // result is recorded as bit 0x8000 (busy) or 0x4000 (not busy), which the later steps of
        // this pass test.
        if ((dirtyFlags & 0x3dL) != 0) {
            enabledState = sensorViewModel != null ? sensorViewModel.busy : null;
            updateRegistration(2, enabledState);
            enabledStateEnabled = enabledState != null ? enabledState.get() : false;
            if ((dirtyFlags & 0x3dL) != 0) {
                dirtyFlags |= enabledStateEnabled ? 0x8000L : 0x4000L;
            }
        }
        // Reads expanded and registers it at id 0, so later changes reach onChangeEnabledState();
        // a missing model or field reads as collapsed.
        if ((dirtyFlags & 0x33L) != 0) {
            expanded = settingsViewModel != null ? settingsViewModel.expanded : null;
            updateRegistration(0, expanded);
            isExpanded = expanded != null ? expanded.get() : false;
            if ((dirtyFlags & 0x4000L) != 0) {
                dirtyFlags |= isExpanded ? 0x200L : 0x100L;
            }

            if ((dirtyFlags & 0x33L) != 0) {
                dirtyFlags |= isExpanded ? 0x800L : 0x400L;
            }

            if ((dirtyFlags & 0x31L) != 0) {
                dirtyFlags |= isExpanded ? 0x2000L : 0x1000L;
                dirtyFlags |= isExpanded ? 0x80000L : 0x40000L;
            }

            if ((dirtyFlags & 0x31L) != 0) {
                // Expanded gives a rotation of 270 and hides arrowHint; collapsed gives 90 and
                // shows it.
                isExpandedRotation = isExpanded ? 270 : 90;
                isExpandedVisibility = isExpanded ? View.GONE : View.VISIBLE;
            }
            if ((dirtyFlags & 0x32L) != 0) {
                motionDetection = settingsViewModel != null ? settingsViewModel.detection : null;
                updateRegistration(1, motionDetection);
                detection = motionDetection != null ? motionDetection.get() : null;
                // formatDuration() receives the detection even when it is null.
                durationText = settingsViewModel != null ? settingsViewModel.formatDuration(detection) : null;

                if (detection != null) {
                    durationProgress = detection.getDuration();
                    detectionEnabled = detection.isEnabled();
                    sensitivity = detection.getSensitivity();
                }

                // With a null detection, sensitivity stays 0 and counts as low, the switch is
                // unchecked and the duration progress ends up at -10.
                isSensitivityLow = sensitivity == 0;
                // the seek bar starts at a duration of 10
                durationProgress = durationProgress - 10;
                // 0x20000 marks low sensitivity; 0x10000 sends control to the medium/high choice
                // below.
                if ((dirtyFlags & 0x32L) != 0) {
                    dirtyFlags |= isSensitivityLow ? 0x20000L : 0x10000L;
                }
            }
        }
        // Runs only for non-low sensitivity: 1 gives the medium string and any other value, for
        // example 2, gives the high string.
        if ((dirtyFlags & 0x10000L) != 0) {
            boolean isSensitivityMedium = sensitivity == 1;
            dirtyFlags |= isSensitivityMedium ? 0x80L : 0x40L;
            sensitivityText = isSensitivityMedium ? sensitivityValue.getResources().getString(R.string.sensitivity_medium) : sensitivityValue.getResources().getString(R.string.sensitivity_high);
        }

        // Runs whenever the row is not busy, even when only 0x4 or 0x8 was set and the expanded
        // block above was skipped, which is why expanded is read again here.
        if ((dirtyFlags & 0x4000L) != 0) {
            expanded = (settingsViewModel != null) ? settingsViewModel.expanded : null;
            updateRegistration(0, expanded);
            isExpanded = expanded != null ? expanded.get() : false;
            if ((dirtyFlags & 0x4000L) != 0) {
                dirtyFlags |= isExpanded ? 0x200L : 0x100L;
            }

            if ((dirtyFlags & 0x33L) != 0) {
                dirtyFlags |= isExpanded ? 0x800L : 0x400L;
            }
            if ((dirtyFlags & 0x31L) != 0) {
                dirtyFlags |= isExpanded ? 0x2000L : 0x1000L;
                dirtyFlags |= isExpanded ? 0x80000L : 0x40000L;
            }
            detectionVisibility = isExpanded ? View.VISIBLE : View.GONE;
        }
        if ((dirtyFlags & 0x3dL) != 0) {
            // Busy always hides the detection container; otherwise the container follows
            // expansion. Example: not busy and expanded gives VISIBLE, not busy and collapsed
            // gives GONE.
            itemEnabledVisibility = enabledStateEnabled ? View.GONE : detectionVisibility;
        }
        if ((dirtyFlags & 0x32L) != 0) {
            // Outside mask 0x32 the text is nulled, but it is only applied under that same mask,
            // so the view keeps its current text.
            sensitivityText = isSensitivityLow ? sensitivityValue.getResources().getString(R.string.sensitivity_low) : sensitivityText;
        } else {
            sensitivityText = null;
        }
        // describe() is called only while collapsed (bit 0x400). If the detection field is
        // missing, it falls back to the detection read earlier in this pass.
        if ((dirtyFlags & 0x400L) != 0) {
            motionDetection = settingsViewModel != null ? settingsViewModel.detection : null;
            updateRegistration(1, motionDetection);
            detection = motionDetection != null ? motionDetection.get() : detection;
            descriptionText = settingsViewModel != null ? settingsViewModel.describe(getRoot().getContext(), detection) : null;
        }
        if ((dirtyFlags & 0x33L) != 0) {
            // When expanded, the description is not used and the literal replaces it; arrowHint is
            // hidden in that state anyway.
            descriptionText = isExpanded ? "" : descriptionText;
        }
        if ((dirtyFlags & 0x32L) != 0) {
            android.databinding.adapters.CompoundButtonBindingAdapter.setChecked(switchView, detectionEnabled);
            android.databinding.adapters.TextViewBindingAdapter.setText(durationLabel, durationText);
            android.databinding.adapters.SeekBarBindingAdapter.setProgress(durationSeekBar, durationProgress);
            android.databinding.adapters.TextViewBindingAdapter.setText(sensitivityValue, sensitivityText);
        }
        // Listeners are installed only on a full pass, which the constructor's invalidateAll()
        // triggers; later model changes leave them in place.
        if ((dirtyFlags & 0x20L) != 0) {
            android.databinding.adapters.CompoundButtonBindingAdapter.setListeners(switchView, checkedListener, null);
            sensitivityContainer.setOnClickListener(expandClickListener);
            android.databinding.adapters.SeekBarBindingAdapter.setOnSeekBarChangeListener(durationSeekBar, null, null, seekListener, null);
            sensitivityRow.setOnClickListener(rowClickListener);
        }
        if ((dirtyFlags & 0x31L) != 0) {
            // setRotation is called only when getBuildSdkInt() is at least 11; otherwise the icon keeps its
            // current rotation.
            if (ViewDataBinding.getBuildSdkInt() >= 11) {
                rotationIcon.setRotation(isExpandedRotation);
            }
            arrowHint.setVisibility(isExpandedVisibility);
        }
        if ((dirtyFlags & 0x33L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(arrowHint, descriptionText);
        }
        if ((dirtyFlags & 0x3dL) != 0) {
            // Animates detectionContainer to VISIBLE or GONE using the detection_container_height
            // dimension; this reruns whenever busy, expansion or either model changes.
            ViewBindings.animateVisibility(detectionContainer, itemEnabledVisibility, detectionContainer.getResources().getDimension(R.dimen.detection_container_height));
        }
    }

    @Override
    public final void onItemCheckedChanged(int callbackId, CompoundButton detectionEnabled, boolean newEnabledValue) {
        // The field is read once, so the null check and the call use the same model.
        MotionDetectionSettings settingsViewModel = this.settingsViewModel;
        final boolean mViewModelNotNull = settingsViewModel != null;
        if (mViewModelNotNull) {
            settingsViewModel.run(settingsViewModel.onEnabledChanged, newEnabledValue);
        }
    }

    @Override
    public final void onItemProgressChanged(int callbackId, SeekBar seekBar, int progress, boolean fromUser) {
        MotionDetectionSettings settingsViewModel = this.settingsViewModel;
        final boolean mViewModelNotNull = settingsViewModel != null;
        if (mViewModelNotNull) {
            // Progress is forwarded as the seek bar reports it, on the scale that
            // executeBindings() shifted down by 10. Example: a duration of 25 is shown as 15, and
            // dragging the bar to 15 forwards 15.
            settingsViewModel.run(settingsViewModel.onDurationChanged, progress);
        }
    }

    @Override
    public final void onItemClick(int callbackId, View clickObject) {
        MotionDetectionSettings settingsViewModel = this.settingsViewModel;
        // settingsViewModel != null
        final boolean settingsViewModelJavaLangObjectNull = settingsViewModel != null;
        Functions.Function0 toggleExpanded = null;
        // Ids come from the ClickListener instances made in the constructor; any other id does
        // nothing.
        switch (callbackId) {
            case 4/* onRowClick */:
                if (settingsViewModelJavaLangObjectNull) {
                    settingsViewModel.run(settingsViewModel.onReset);
                }
                break;
            case 1/* onHeaderClick */:
                if (settingsViewModelJavaLangObjectNull) {
                    // onToggleExpanded is invoked directly and skipped when null, whereas the
                    // reset action goes through run().
                    toggleExpanded = settingsViewModel.onToggleExpanded;
                    if (toggleExpanded != null) {
                        toggleExpanded.invoke();
                    }
                }
                break;
        }
    }
}
