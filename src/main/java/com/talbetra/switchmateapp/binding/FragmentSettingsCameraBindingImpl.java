/*
 * Binds a camera settings screen to a CameraSettingsViewModel. It reads the model's observable
 * flags and fields into switches, row visibility, text and colours, and sends clicks and switch
 * toggles back to handler fields on the model. Changes are tracked as bits in mDirtyFlags:
 * setViewModel, invalidateAll and the onChange methods set bits under the object's lock, and
 * executeBindings takes and clears them, then updates only the views whose bits were set. Every
 * listener is a ClickListener or CheckedChangeListener carrying a numeric id, and onItemClick or
 * onItemCheckedChanged switch on that id to choose the model handler. The two included layout
 * bindings are run by executeBindingsOn at the end of every pass.
 */
package com.talbetra.switchmateapp.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.CompoundButtonBindingAdapter;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.adapters.ViewBindingAdapter;
import android.support.v7.widget.SwitchCompat;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyvenix.core.util.Functions;
import com.talbetra.switchmateapp.R;
import com.talbetra.switchmateapp.callback.CheckedChangeListener;
import com.talbetra.switchmateapp.callback.ClickListener;
import com.talbetra.switchmateapp.ui.setting.detail.DeviceSettingsViewModel;
import com.talbetra.switchmateapp.ui.setting.dialog.CameraSettingsViewModel;

public class FragmentSettingsCameraBindingImpl extends FragmentSettingsCameraBinding implements CheckedChangeListener.CheckedChangeHandler, ClickListener.ClickHandler {


    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Marks the view at binding index 3 as holding two included layouts, layout_header and
        // layout_motion_detection, whose bindings land at indexes 19 and 20 of the 23-slot array
        // that mapBindings fills.
        sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(23);
        sIncludes.setIncludes(
                3, new String[]{"layout_header", "layout_motion_detection"},
                new int[]{19, 20}, new int[]{R.layout.layout_header, R.layout.layout_motion_detection});
        // Maps two view ids that have no binding expression to slots 21 and 22, so mapBindings can
        // find them and the constructor can pass them to the superclass.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tb_back_image, 21);
        sViewsWithIds.put(R.id.tb_back_text, 22);
    }

    // views
    private final android.widget.FrameLayout backButtonContainer;
    /**
     * Text and colour both follow the model's attached flag.
     */
    private final android.widget.TextView connectionStatusText;
    private final android.widget.FrameLayout deviceScreenRow;

    private final android.widget.FrameLayout openDeviceDialogRow;

    private final android.widget.FrameLayout openDeviceRow;

    /**
     * Visible only while the model's busy flag is true; clicks go to onSaveClicked under id 10.
     */
    private final android.widget.FrameLayout saveRow;
    private final android.widget.FrameLayout motionRow;
    /**
     * Visible only while ipAddressState is true.
     */
    private final android.widget.FrameLayout wifiRow;

    /**
     * Colour and clickability follow busy and attached; clicks use id 2.
     */
    private final android.widget.TextView qualityTitleText;
    private final android.widget.LinearLayout qualityContainer;
    /**
     * Checked state mirrors nightVisionState; toggles are sent under id 3.
     */
    private final android.support.v7.widget.SwitchCompat videoSwitch;
    /**
     * Checked state mirrors recordingLedState; toggles are sent under id 4.
     */
    private final android.support.v7.widget.SwitchCompat audioSwitch;
    /**
     * Checked state mirrors pushNotificationsState; toggles are sent under id 5.
     */
    private final android.support.v7.widget.SwitchCompat motionSwitch;
    private final android.widget.FrameLayout videoQualityRow;
    /**
     * Shows one of three labels chosen from videoQualityState.
     */
    private final android.widget.TextView qualityValueText;
    private final android.widget.FrameLayout secondaryActionRow;
    // listeners
    private final CompoundButton.OnCheckedChangeListener audioSwitchListener;
    /**
     * The ids held by these listeners never overlap between kinds: 3 to 5 reach
     * onItemCheckedChanged, and 1, 2 and 6 to 13 reach onItemClick.
     */
    private final View.OnClickListener primaryClickListener;
    private final View.OnClickListener deviceScreenClickListener;
    private final CompoundButton.OnCheckedChangeListener motionSwitchListener;
    private final View.OnClickListener deleteClickListener;
    private final View.OnClickListener backClickListener;
    private final View.OnClickListener openDeviceDialogClickListener;
    private final View.OnClickListener applyChangesClickListener;
    private final View.OnClickListener saveClickListener;
    private final View.OnClickListener videoQualityClickListener;
    private final CompoundButton.OnCheckedChangeListener videoSwitchListener;
    private final View.OnClickListener openDeviceClickListener;
    private final View.OnClickListener secondaryClickListener;
    /* dirty flags
        0x1L - 0x400L: observed fields and included bindings, see onFieldChange
        0x800L: viewModel
        0x1000L: invalidate all
    */
    private long mDirtyFlags = -1L;

    /**
     * mapBindings walks the root view and fills 23 slots using the include and id tables; the
     * private constructor then takes each view out of that array by index.
     */
    public FragmentSettingsCameraBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes,
                sViewsWithIds));
    }

    private FragmentSettingsCameraBindingImpl(DataBindingComponent bindingComponent,
                                  View root, Object[] bindings) {
        // 11 is the number of local observed slots, matching localFieldId 0 to 10 in
        // onFieldChange.
        super(bindingComponent, root, 11
                , (android.widget.TextView) bindings[13], (android.widget.TextView) bindings[17]
                , (LayoutHeaderBinding) bindings[19]
                , (LayoutMotionDetectionBinding) bindings[20]
                , (android.widget.RelativeLayout) bindings[1]
                , (android.widget.ImageView) bindings[21]
                , (android.widget.TextView) bindings[22]
        );
        // Clearing each tag removes the layout tag mapBindings used to locate the view.
        this.titleText.setTag(null);
        this.valueText.setTag(null);
        this.backButtonContainer = (android.widget.FrameLayout) bindings[0];
        this.backButtonContainer.setTag(null);
        this.deviceScreenRow = (android.widget.FrameLayout) bindings[10];
        this.deviceScreenRow.setTag(null);
        this.openDeviceDialogRow = (android.widget.FrameLayout) bindings[11];
        this.openDeviceDialogRow.setTag(null);
        this.connectionStatusText = (android.widget.TextView) bindings[12];
        this.connectionStatusText.setTag(null);
        this.saveRow = (android.widget.FrameLayout) bindings[14];
        this.saveRow.setTag(null);
        this.openDeviceRow = (android.widget.FrameLayout) bindings[15];
        this.openDeviceRow.setTag(null);
        this.motionRow = (android.widget.FrameLayout) bindings[16];
        this.motionRow.setTag(null);
        this.wifiRow = (android.widget.FrameLayout) bindings[18];
        this.wifiRow.setTag(null);
        this.qualityTitleText = (android.widget.TextView) bindings[2];
        this.qualityTitleText.setTag(null);
        this.qualityContainer = (android.widget.LinearLayout) bindings[3];
        this.qualityContainer.setTag(null);
        this.videoSwitch = (android.support.v7.widget.SwitchCompat) bindings[4];
        this.videoSwitch.setTag(null);
        this.audioSwitch = (android.support.v7.widget.SwitchCompat) bindings[5];
        this.audioSwitch.setTag(null);
        this.motionSwitch = (android.support.v7.widget.SwitchCompat) bindings[6];
        this.motionSwitch.setTag(null);
        this.videoQualityRow = (android.widget.FrameLayout) bindings[7];
        this.videoQualityRow.setTag(null);
        this.qualityValueText = (android.widget.TextView) bindings[8];
        this.qualityValueText.setTag(null);
        this.secondaryActionRow = (android.widget.FrameLayout) bindings[9];
        this.secondaryActionRow.setTag(null);
        // infoLayout is the RelativeLayout at bindings[1], handed to the superclass and tied to
        // the back handler.
        infoLayout.setTag(null);
        setRootTag(root);
        // listeners
        audioSwitchListener = new CheckedChangeListener(this, 4);
        primaryClickListener = new ClickListener(this, 12);
        deviceScreenClickListener = new ClickListener(this, 8);
        motionSwitchListener = new CheckedChangeListener(this, 5);
        deleteClickListener = new ClickListener(this, 13);
        backClickListener = new ClickListener(this, 1);
        openDeviceDialogClickListener = new ClickListener(this, 9);
        applyChangesClickListener = new ClickListener(this, 2);
        saveClickListener = new ClickListener(this, 10);
        videoQualityClickListener = new ClickListener(this, 6);
        videoSwitchListener = new CheckedChangeListener(this, 3);
        openDeviceClickListener = new ClickListener(this, 11);
        secondaryClickListener = new ClickListener(this, 7);
        // Sets 0x1000 so the first executeBindings computes every value and also attaches the
        // listeners, which no later pass does.
        invalidateAll();
    }

    @Override
    public void setViewModel(CameraSettingsViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x800L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (firstSwitch.hasPendingBindings()) {
            return true;
        }
        if (secondSwitch.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1000L;
        }
        firstSwitch.invalidateAll();
        secondSwitch.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModelBattery((ObservableBoolean) object, fieldId);
            case 1:
                return onChangeViewModelAudio((ObservableBoolean) object, fieldId);
            case 2:
                return onChangeViewModelConnected((ObservableBoolean) object, fieldId);
            case 3:
                return onChangeViewModelVideoQuality((ObservableBoolean) object, fieldId);
            case 4:
                return onChangeViewModelMotionEnabled((ObservableBoolean) object, fieldId);
            case 5:
                return onChangeViewModelTitle((ObservableField<String>) object, fieldId);
            case 6:
                return onChangeViewModelTransitionState((ObservableBoolean) object, fieldId);
            case 7:
                return onChangeHeader((LayoutHeaderBinding) object, fieldId);
            case 8:
                return onChangeViewModelQuality((ObservableField<Integer>) object, fieldId);
            case 9:
                return onChangeViewModelWifiOn((ObservableBoolean) object, fieldId);
            case 10:
                return onChangeMotion((LayoutMotionDetectionBinding) object, fieldId);
        }
        return false;
    }

    /**
     * Only fieldId 0, which an observable reports when its whole value changes, sets bit 0x1; any
     * other id returns false and causes no rebind. The other onChange methods follow the same
     * pattern, each with its own bit.
     */
    private boolean onChangeViewModelBattery(ObservableBoolean ViewModelBattery, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Bit 0x80 lies outside the 0x1b7f mask, so a header change recomputes nothing here; the pass
     * only reaches executeBindingsOn at its end.
     */
    private boolean onChangeHeader(LayoutHeaderBinding Header, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x80L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeViewModelMotionEnabled(ObservableBoolean ViewModelMotionEnabled, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x10L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Bit 0x100 drives the quality label through mask 0x1900.
     */
    private boolean onChangeViewModelQuality(ObservableField<Integer> ViewModelQuality, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x100L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeViewModelAudio(ObservableBoolean ViewModelAudio, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeViewModelTitle(ObservableField<String> ViewModelTitle, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x20L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeViewModelWifiOn(ObservableBoolean ViewModelWifiOn, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x200L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeViewModelConnected(ObservableBoolean ViewModelConnected, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeViewModelTransitionState(ObservableBoolean ViewModelTransitionState, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x40L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Like the header, bit 0x400 leads to no recomputation here beyond the final executeBindingsOn
     * calls.
     */
    private boolean onChangeMotion(LayoutMotionDetectionBinding Motion, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x400L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Bit 0x8 shares mask 0x1818 with busy, so a change in slot 3 reruns the busy block, and that
     * block decides whether slot 3 is read again.
     */
    private boolean onChangeViewModelVideoQuality(ObservableBoolean ViewModelVideoQuality, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and cleared in one locked step, so a change arriving during this
        // pass sets fresh bits and schedules another pass.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        CameraSettingsViewModel viewModel = this.viewModel;
        boolean batteryChecked;
        int connectionColor;
        String connectionText;
        boolean motionEnabled;
        boolean motionDisabled;
        String batteryLevelText;
        boolean pushNotificationsChecked;
        boolean transitionChecked;
        int quality;
        boolean bestVideo;
        int saveRowVisibility;
        int wifiRowVisibility;

        // 0x1b7f covers every model-driven bit plus 0x800 and 0x1000, but not the included-layout
        // bits 0x80 and 0x400; when only those are set, every view setter below is skipped.
        if ((dirtyFlags & 0x1b7fL) != 0) {
            // Example: after recordingLedState changes the flags are 0x1, which meets 0x1801, so
            // only this value and the audioSwitch setter run; a null model or field reads as
            // false.
            if ((dirtyFlags & 0x1801L) != 0) {
                ObservableBoolean viewModelBattery = viewModel != null ? viewModel.recordingLedState : null;
                updateRegistration(0, viewModelBattery);
                batteryChecked = viewModelBattery != null ? viewModelBattery.get() : false;
            } else {
                batteryChecked = false;
            }
            if ((dirtyFlags & 0x1802L) != 0) {
                ObservableBoolean viewModelPushNotificationsState = viewModel != null ? viewModel.pushNotificationsState : null;
                updateRegistration(1, viewModelPushNotificationsState);
                pushNotificationsChecked = viewModelPushNotificationsState != null ? viewModelPushNotificationsState.get() : false;
            } else {
                pushNotificationsChecked = false;
            }
            if ((dirtyFlags & 0x1804L) != 0) {
                ObservableBoolean viewModelConnected = viewModel != null ? viewModel.attached : null;
                updateRegistration(2, viewModelConnected);
                boolean connected = viewModelConnected != null ? viewModelConnected.get() : false;
                if (connected) {
                    dirtyFlags |= 0x40000L | 0x100000L;
                } else {
                    dirtyFlags |= 0x20000L | 0x80000L;
                }
                // attached true gives duskBlue and text_connected; false or null gives gray and
                // text_not_connected, both read through connectionStatusText.
                connectionColor = connected ? getColorFromResource(connectionStatusText, R.color.duskBlue)
                        : getColorFromResource(connectionStatusText, R.color.gray);
                connectionText = connectionStatusText.getResources().getString(
                        connected ? R.string.text_connected : R.string.text_not_connected);
            } else {
                connectionColor = 0;
                connectionText = null;
            }
            // Reads busy in slot 4; the local bits 0x8000000 (busy false) and 0x4000
            // (motionDisabled) gate the attached read further down.
            if ((dirtyFlags & 0x1818L) != 0) {
                ObservableBoolean viewModelMotionEnabled = viewModel != null ? viewModel.busy : null;
                updateRegistration(4, viewModelMotionEnabled);
                motionEnabled = viewModelMotionEnabled != null ? viewModelMotionEnabled.get() : false;
                if (motionEnabled) {
                    dirtyFlags |= 0x10000000L;
                } else {
                    dirtyFlags |= 0x8000000L;
                }
                if ((dirtyFlags & 0x1810L) != 0) {
                    dirtyFlags |= motionEnabled ? 0x40000000L : 0x20000000L;
                }
                motionDisabled = !motionEnabled;
                if ((dirtyFlags & 0x1818L) != 0) {
                    dirtyFlags |= motionDisabled ? 0x4000L : 0x2000L;
                }
                // Example: busy true gives VISIBLE for saveRow, while busy false or a null model
                // gives GONE.
                if ((dirtyFlags & 0x1810L) != 0 && !motionEnabled) {
                    saveRowVisibility = View.GONE;
                } else {
                    saveRowVisibility = View.VISIBLE;
                }
            } else {
                motionEnabled = false;
                motionDisabled = false;
                saveRowVisibility = 0;
            }
            if ((dirtyFlags & 0x1820L) != 0) {
                ObservableField<String> viewModelBatteryLevel = viewModel != null ? viewModel.addressField : null;
                updateRegistration(5, viewModelBatteryLevel);
                // Appends a percent sign to addressField's value; when the model, the field or the
                // value is null, Java string concatenation yields "null%".
                batteryLevelText = (viewModelBatteryLevel != null ? viewModelBatteryLevel.get() : null) + "%";
            } else {
                batteryLevelText = null;
            }
            if ((dirtyFlags & 0x1840L) != 0) {
                ObservableBoolean viewModelTransitionState = viewModel != null ? viewModel.nightVisionState : null;
                updateRegistration(6, viewModelTransitionState);
                transitionChecked = viewModelTransitionState != null ? viewModelTransitionState.get() : false;
            } else {
                transitionChecked = false;
            }
            // safeUnbox turns a null Integer into 0. A value of 2 sets bestVideo and local bit
            // 0x4000000; any other value sets 0x2000000, which the next block uses to choose
            // between the other two labels.
            if ((dirtyFlags & 0x1900L) != 0) {
                ObservableField<Integer> viewModelQuality = viewModel != null ? viewModel.videoQualityState : null;
                updateRegistration(8, viewModelQuality);
                quality = safeUnbox(viewModelQuality != null ? viewModelQuality.get() : null);
                bestVideo = quality == 2;
                if (bestVideo) {
                    dirtyFlags |= 0x4000000L;
                } else {
                    dirtyFlags |= 0x2000000L;
                }
            } else {
                quality = 0;
                bestVideo = false;
            }
            if ((dirtyFlags & 0x1a00L) != 0) {
                ObservableBoolean viewModelWifiOn = viewModel != null ? viewModel.ipAddressState : null;
                updateRegistration(9, viewModelWifiOn);
                // ipAddressState true shows wifiRow, while false or null hides it with GONE.
                boolean wifiOn = viewModelWifiOn != null ? viewModelWifiOn.get() : false;
                dirtyFlags |= wifiOn ? 0x1000000L : 0x800000L;
                wifiRowVisibility = wifiOn ? View.VISIBLE : View.GONE;
            } else {
                wifiRowVisibility = 0;
            }
        } else {
            wifiRowVisibility = 0;
            saveRowVisibility = 0;
            batteryChecked = false;
            pushNotificationsChecked = false;
            transitionChecked = false;
            quality = 0;
            batteryLevelText = null;
            bestVideo = false;
            connectionColor = 0;
            motionEnabled = false;
            connectionText = null;
            motionDisabled = false;
        }

        String qualityText;
        // Example: quality 1 gives quality_optimized, and 0 or any value other than 1 and 2 gives
        // quality_best_battery; quality 2 leaves the text null here, and it is filled in further
        // down.
        if ((dirtyFlags & 0x2000000L) != 0) {
            boolean optimized = quality == 1;
            dirtyFlags |= optimized ? 0x10000L : 0x8000L;
            qualityText = optimized ? qualityValueText.getResources().getString(R.string.quality_optimized)
                    : qualityValueText.getResources().getString(R.string.quality_best_battery);
        } else {
            qualityText = null;
        }

        boolean videoEnabled;
        boolean qualityDimmed;
        // Runs only when busy was read as false in this pass, since both bits come from that
        // branch; it registers attached in slot 3 and dims the quality title when attached is
        // false.
        if ((dirtyFlags & 0x8004000L) != 0) {
            ObservableBoolean viewModelVideoEnabled = viewModel != null ? viewModel.attached : null;
            updateRegistration(3, viewModelVideoEnabled);
            videoEnabled = viewModelVideoEnabled != null ? viewModelVideoEnabled.get() : false;
            if ((dirtyFlags & 0x8000000L) != 0) {
                qualityDimmed = !videoEnabled;
            } else {
                qualityDimmed = false;
            }
        } else {
            videoEnabled = false;
            qualityDimmed = false;
        }

        // The quality title is clickable only while motion is off and video is on
        int qualityTitleColor;
        boolean qualityTitleClickable;
        // Example: busy false with attached true gives clickable text in duskBlue; busy false with
        // attached false gives non-clickable text in duskBlueTransparent; busy true forces dimmed
        // and non-clickable.
        if ((dirtyFlags & 0x1818L) != 0) {
            qualityTitleClickable = motionDisabled ? videoEnabled : false;
            if (motionEnabled) {
                qualityDimmed = true;
            }
            dirtyFlags |= qualityDimmed ? 0x400000L : 0x200000L;
            qualityTitleColor = getColorFromResource(qualityTitleText,
                    qualityDimmed ? R.color.duskBlueTransparent : R.color.duskBlue);
        } else {
            qualityTitleClickable = false;
            qualityTitleColor = 0;
        }

        // qualityDirty keeps the 0x1900 test so the label override and the setText below agree;
        // when it is 0, the text is cleared to null and setText is skipped.
        long qualityDirty = dirtyFlags & 0x1900L;
        if (qualityDirty != 0) {
            if (bestVideo) {
                // Replaces the null left by the 0x2000000 branch when the quality was 2.
                qualityText = qualityValueText.getResources().getString(R.string.quality_best_video);
            }
        } else {
            qualityText = null;
        }

        if ((dirtyFlags & 0x1820L) != 0) {
            // titleText is the TextView at bindings[13]; it is rewritten only when slot 5, the
            // model or a full invalidate marks it.
            TextViewBindingAdapter.setText(this.titleText, batteryLevelText);
        }
        // Listeners are attached only on a full invalidate, which is the first bind. They read
        // viewModel at the moment of the click, so a later setViewModel needs no re-attach.
        if ((dirtyFlags & 0x1000L) != 0) {
            this.valueText.setOnClickListener(deleteClickListener);
            deviceScreenRow.setOnClickListener(deviceScreenClickListener);
            openDeviceDialogRow.setOnClickListener(openDeviceDialogClickListener);
            saveRow.setOnClickListener(saveClickListener);
            openDeviceRow.setOnClickListener(openDeviceClickListener);
            motionRow.setOnClickListener(primaryClickListener);
            // The null second argument means no two-way binding, so the model learns of a toggle
            // only through the listener.
            CompoundButtonBindingAdapter.setListeners(videoSwitch, videoSwitchListener, null);
            CompoundButtonBindingAdapter.setListeners(audioSwitch, audioSwitchListener, null);
            CompoundButtonBindingAdapter.setListeners(motionSwitch, motionSwitchListener, null);
            videoQualityRow.setOnClickListener(videoQualityClickListener);
            secondaryActionRow.setOnClickListener(secondaryClickListener);
            infoLayout.setOnClickListener(backClickListener);
        }
        if ((dirtyFlags & 0x1804L) != 0) {
            TextViewBindingAdapter.setText(connectionStatusText, connectionText);
            connectionStatusText.setTextColor(connectionColor);
        }
        if ((dirtyFlags & 0x1810L) != 0) {
            // Gated by 0x1810 alone, so a slot 3 change, which reruns the busy block, leaves
            // saveRow untouched.
            saveRow.setVisibility(saveRowVisibility);
        }
        if ((dirtyFlags & 0x1a00L) != 0) {
            wifiRow.setVisibility(wifiRowVisibility);
        }
        if ((dirtyFlags & 0x1818L) != 0) {
            qualityTitleText.setTextColor(qualityTitleColor);
            // setOnClick attaches the apply-changes listener and sets the clickable flag together,
            // so the title reacts to clicks only while qualityTitleClickable is true.
            ViewBindingAdapter.setOnClick(qualityTitleText, applyChangesClickListener, qualityTitleClickable);
        }
        if ((dirtyFlags & 0x1840L) != 0) {
            // The adapter changes the switch only when the state differs; when it does change, the
            // switch's own listener fires and forwards the value to the model's toggle handler.
            CompoundButtonBindingAdapter.setChecked(videoSwitch, transitionChecked);
        }
        if ((dirtyFlags & 0x1801L) != 0) {
            // audioSwitch follows recordingLedState through slot 0.
            CompoundButtonBindingAdapter.setChecked(audioSwitch, batteryChecked);
        }
        if ((dirtyFlags & 0x1802L) != 0) {
            // motionSwitch follows pushNotificationsState through slot 1.
            CompoundButtonBindingAdapter.setChecked(motionSwitch, pushNotificationsChecked);
        }
        if (qualityDirty != 0) {
            TextViewBindingAdapter.setText(qualityValueText, qualityText);
        }
        // The included bindings run after this binding's own views on every pass, even when none
        // of its own bits were set.
        executeBindingsOn(this.firstSwitch);
        executeBindingsOn(this.secondSwitch);
    }

    @Override
    public final void onItemClick(int sourceId, View callbackArg0) {
        switch (sourceId) {
            // Id 10 comes from saveRow.
            case 10: {
                DeviceSettingsViewModel viewModel = this.viewModel;
                boolean vMOnSaveClickViewModelNotNull = (viewModel != null) ? true : false;
                if (vMOnSaveClickViewModelNotNull) {
                    Functions.Function0 onSaveClicked = viewModel.onSaveClicked;
                    if (onSaveClicked != null) {
                        onSaveClicked.invoke();
                    }
                }
                break;

            }
            // Id 11 comes from openDeviceRow.
            case 11: {
                DeviceSettingsViewModel viewModel = this.viewModel;
                boolean vMOnOpenDevicePublic = (viewModel != null) ? true : false;
                if (vMOnOpenDevicePublic) {
                    Functions.Function0 onOpenDevice = viewModel.onOpenDevice;
                    if (onOpenDevice != null) {
                        onOpenDevice.invoke();
                    }
                }
                break;
            }
            // Id 12 comes from motionRow.
            case 12: {
                CameraSettingsViewModel viewModel = this.viewModel;
                boolean vMOnPrimaryClicked = (viewModel != null) ? true : false;
                if (vMOnPrimaryClicked) {
                    Functions.Function0 onPrimaryClick = viewModel.onPrimaryClick;
                    if (onPrimaryClick != null) {
                        onPrimaryClick.invoke();
                    }
                }
                break;

            }
            // Id 13 comes from valueText, the TextView at bindings[17].
            case 13: {
                DeviceSettingsViewModel viewModel = this.viewModel;
                boolean vMOnDeleteClicked = (viewModel != null) ? true : false;
                if (vMOnDeleteClicked) {
                    Functions.Function0 onDeleteClicked = viewModel.onDeleteClicked;
                    if (onDeleteClicked != null) {
                        onDeleteClicked.invoke();
                    }
                }
                break;

            }
            // Id 2 comes from qualityTitleText, which fires only while it is clickable.
            case 2: {
                DeviceSettingsViewModel viewModel = this.viewModel;
                boolean vMOnApplyChangesViewModelNotNull = (viewModel != null) ? true : false;
                if (vMOnApplyChangesViewModelNotNull) {
                    Functions.Function0 onApplyChanges = viewModel.onApplyChanges;
                    if (onApplyChanges != null) {
                        onApplyChanges.invoke();
                    }
                }
                break;

            }
            // Id 6 comes from videoQualityRow; the handler is passed without a null check, so null
            // handling is left to runIfAttached.
            case 6: {
                CameraSettingsViewModel viewModel = this.viewModel;
                boolean vMOnVideoQualityClicked = (viewModel != null) ? true : false;
                if (vMOnVideoQualityClicked) {
                    viewModel.runIfAttached(viewModel.onVideoQualityClick);
                }
                break;
            }
            // Id 7 comes from secondaryActionRow.
            case 7: {
                CameraSettingsViewModel viewModel = this.viewModel;
                boolean vMOnSecondaryClicked = (viewModel != null) ? true : false;
                if (vMOnSecondaryClicked) {
                    viewModel.runIfAttached(viewModel.onSecondaryClick);
                }
                break;
            }
            // Id 8 comes from deviceScreenRow.
            case 8: {
                CameraSettingsViewModel viewModel = this.viewModel;
                boolean vMOnOpenDeviceScreenClicked = (viewModel != null) ? true : false;
                if (vMOnOpenDeviceScreenClicked) {
                    viewModel.runIfAttached(viewModel.onOpenDeviceScreen);
                }
                break;

            }
            // Id 9 comes from openDeviceDialogRow.
            case 9: {
                CameraSettingsViewModel viewModel = this.viewModel;
                boolean vMOnOpenDeviceDialogClicked = (viewModel != null) ? true : false;
                if (vMOnOpenDeviceDialogClicked) {
                    viewModel.runIfAttached(viewModel.onOpenDeviceDialog);
                }
                break;

            }
            // Id 1 comes from infoLayout.
            case 1: {
                DeviceSettingsViewModel viewModel = this.viewModel;
                boolean vMOnBackClickedViewModelNotNull = (viewModel != null) ? true : false;
                if (vMOnBackClickedViewModelNotNull) {
                    Functions.Function0 onBackClicked = viewModel.onBackClicked;
                    if (onBackClicked != null) {
                        onBackClicked.invoke();
                    }
                }
                break;

            }
        }
    }


    @Override
    public final void onItemCheckedChanged(int sourceId, android.widget.CompoundButton callbackArg0, boolean callbackArg1) {
        switch (sourceId) {
            // Id 3 comes from videoSwitch, whose checked state is bound to nightVisionState.
            case 3: {
                CameraSettingsViewModel viewModel = this.viewModel;
                boolean vMOnNightVisionToggleViewModelNotNull = (viewModel != null) ? true : false;
                if (vMOnNightVisionToggleViewModelNotNull) {
                    viewModel.runIfAttachedWith(viewModel.onNightVisionToggle, Boolean.valueOf(callbackArg1));
                }
                break;

            }
            // Id 4 comes from audioSwitch, bound to recordingLedState.
            case 4: {
                CameraSettingsViewModel viewModel = this.viewModel;
                boolean vMOnRecLedToggle = (viewModel != null) ? true : false;
                if (vMOnRecLedToggle) {
                    viewModel.runIfAttachedWith(viewModel.onRecordingLedToggle, Boolean.valueOf(callbackArg1));
                }
                break;
            }
            // Id 5 comes from motionSwitch, bound to pushNotificationsState.
            case 5: {
                CameraSettingsViewModel viewModel = this.viewModel;
                boolean vMOnPushNotificationsToggleViewModelNotNull = (viewModel != null) ? true : false;
                if (vMOnPushNotificationsToggleViewModelNotNull) {
                    viewModel.runIfAttachedWith(viewModel.onPushNotificationsToggle, Boolean.valueOf(callbackArg1));
                }
                break;
            }
        }
    }
}
