/*
 * Binds the receptacle settings screen to a ReceptacleSettingsViewModel. Observable fields of the
 * view model and eight included sub-bindings are registered in numbered slots. A change reported
 * through onFieldChange sets a bit in dirtyFlags and asks for a rebind. executeBindings then takes
 * a snapshot of the bits and clears them, recomputes only the values whose masks intersect the
 * snapshot, pushes them into the views, and runs the included bindings. Clicks and the switch
 * toggle come back through numbered callbacks and are sent to function fields on the view model,
 * each of which may be null.
 */
package com.talbetra.switchmateapp.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;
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
import com.talbetra.switchmateapp.ui.setting.receptacle.ReceptacleSettingsViewModel;

/**
 * Acts as its own click and checked-change handler, so every callback created in the constructor
 * routes back into onItemClick or onItemCheckedChanged with the id it was built with.
 */
public class FragmentSettingsReceptacleBindingImpl extends FragmentSettingsReceptacleBinding
        implements ClickListener.ClickHandler, CheckedChangeListener.CheckedChangeHandler {

    /**
     * Holds 27 binding slots. Slots 0 to 15 are plain views; slots 16 to 23 are included layouts
     * and slots 24 to 26 are views found by resource id.
     */
    private static final ViewDataBinding.IncludedLayouts includes = new ViewDataBinding.IncludedLayouts(27);
    private static final SparseIntArray viewsWithIds;

    static {
        // Each call names a parent view slot, the included layout names, the slots they fill and
        // their layout resources. For example, the header container at slot 3 holds two header
        // layouts in slots 16 and 17.
        includes.setIncludes(3, new String[]{"layout_header", "layout_header"}, new int[]{16, 17}, new int[]{R.layout.layout_header, R.layout.layout_header});
        includes.setIncludes(4, new String[]{"layout_timer", "layout_timer", "layuot_welcome_home"}, new int[]{18, 19, 20}, new int[]{R.layout.layout_timer, R.layout.layout_timer, R.layout.layuot_welcome_home});
        includes.setIncludes(5, new String[]{"layout_timer", "layout_timer", "layuot_welcome_home"}, new int[]{21, 22, 23}, new int[]{R.layout.layout_timer, R.layout.layout_timer, R.layout.layuot_welcome_home});
        // Views without a binding expression are found by id and put in slots 24 to 26, which the
        // constructor casts to the back image, back text and info arrow.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.tb_back_image, 24);
        viewsWithIds.put(R.id.tb_back_text, 25);
        viewsWithIds.put(R.id.device_info_arrow, 26);
    }

    // views
    private final FrameLayout rootLayout;
    private final FrameLayout stopLayout;
    private final FrameLayout alternateLayout;
    private final FrameLayout optionLayout;
    private final View descriptionView;
    private final FrameLayout footerLayout;
    private final TextView actionText;
    private final LinearLayout headerContainer;
    private final LinearLayout firstModeContainer;
    private final LinearLayout secondModeContainer;
    private final FrameLayout instructionLayout;
    private final TextView connectionStatusText;
    private final View stopDivider;
    /**
     * The callbacks are built once in the constructor and attached only on a pass where the
     * 0x20000 bit is set.
     */
    private final View.OnClickListener actionClickCallback;
    private final View.OnClickListener alternateClickCallback;
    private final CompoundButton.OnCheckedChangeListener switchCheckedCallback;
    private final View.OnClickListener optionClickCallback;
    private final View.OnClickListener instructionClickCallback;
    private final View.OnClickListener titleClickCallback;
    private final View.OnClickListener backClickCallback;
    private final View.OnClickListener stopClickCallback;
    // control flags
    private long dirtyFlags = -1L;

    /**
     * mapBindings walks the inflated root and fills the 27-slot array that the private constructor
     * casts into typed view fields.
     */
    public FragmentSettingsReceptacleBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 27, includes, viewsWithIds));
    }

    private FragmentSettingsReceptacleBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 16 passed to the superclass is the count of local observable slots. It matches the
        // cases 0 to 15 handled in onFieldChange.
        super(bindingComponent, root, 16, (TextView) bindings[14], (ImageView) bindings[26], (LayoutHeaderBinding) bindings[16], (LayoutHeaderBinding) bindings[17], (LayoutTimerBinding) bindings[18], (LayoutTimerBinding) bindings[19], (LayoutTimerBinding) bindings[21], (LayoutTimerBinding) bindings[22], (LayuotWelcomeHomeBinding) bindings[20], (LayuotWelcomeHomeBinding) bindings[23], (SwitchCompat) bindings[6], (RelativeLayout) bindings[1], (ImageView) bindings[24], (TextView) bindings[25]);
        // Setting each tag to null clears the marker data binding used to find the view, so the
        // view is not matched again as an unbound tag.
        this.titleText.setTag(null);
        this.toggleSwitch.setTag(null);
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.stopLayout = (FrameLayout) bindings[10];
        this.stopLayout.setTag(null);
        this.alternateLayout = (FrameLayout) bindings[11];
        this.alternateLayout.setTag(null);
        this.optionLayout = (FrameLayout) bindings[12];
        this.optionLayout.setTag(null);
        this.descriptionView = (View) bindings[13];
        this.descriptionView.setTag(null);
        this.footerLayout = (FrameLayout) bindings[15];
        this.footerLayout.setTag(null);
        this.actionText = (TextView) bindings[2];
        this.actionText.setTag(null);
        this.headerContainer = (LinearLayout) bindings[3];
        this.headerContainer.setTag(null);
        this.firstModeContainer = (LinearLayout) bindings[4];
        this.firstModeContainer.setTag(null);
        this.secondModeContainer = (LinearLayout) bindings[5];
        this.secondModeContainer.setTag(null);
        this.instructionLayout = (FrameLayout) bindings[7];
        this.instructionLayout.setTag(null);
        this.connectionStatusText = (TextView) bindings[8];
        this.connectionStatusText.setTag(null);
        this.stopDivider = (View) bindings[9];
        this.stopDivider.setTag(null);
        this.welcomeLayout.setTag(null);
        setRootTag(root);
        // The numeric ids must stay in step with the cases in onItemClick. Id 3 is taken by the
        // switch's checked-change callback, which is why the click switch has no case 3.
        this.actionClickCallback = new ClickListener(this, 2);
        this.alternateClickCallback = new ClickListener(this, 6);
        this.switchCheckedCallback = new CheckedChangeListener(this, 3);
        this.optionClickCallback = new ClickListener(this, 7);
        this.instructionClickCallback = new ClickListener(this, 4);
        this.titleClickCallback = new ClickListener(this, 8);
        this.backClickCallback = new ClickListener(this, 1);
        this.stopClickCallback = new ClickListener(this, 5);
        // Marks everything dirty before the first pass, so the first executeBindings attaches
        // listeners and writes every value.
        invalidateAll();
    }

    /**
     * Reports pending work if this binding has any dirty bit or any of the eight included bindings
     * does. Only its own flags are read under the lock.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (header.hasPendingBindings())
            return true;
        if (timerView.hasPendingBindings())
            return true;
        if (layoutView.hasPendingBindings())
            return true;
        if (layoutView2.hasPendingBindings())
            return true;
        if (welcomeView.hasPendingBindings())
            return true;
        if (layoutView3.hasPendingBindings())
            return true;
        if (layoutView4.hasPendingBindings())
            return true;
        if (welcomeView2.hasPendingBindings())
            return true;
        return false;
    }

    /**
     * 0x20000 also lies inside every value mask tested in executeBindings, such as 0x30002 and
     * 0x34000. A full invalidation therefore rewrites all values as well as the listeners.
     */
    @Override
    public void invalidateAll() {
        // 0x20000 marks the one-time listener setup
        synchronized (this) {
            dirtyFlags = 0x20000L;
        }
        // The included bindings are invalidated too, so their own contents are rebuilt on the same
        // pass.
        header.invalidateAll();
        timerView.invalidateAll();
        layoutView.invalidateAll();
        layoutView2.invalidateAll();
        welcomeView.invalidateAll();
        layoutView3.invalidateAll();
        layoutView4.invalidateAll();
        welcomeView2.invalidateAll();
        requestRebind();
    }

    /**
     * Each handler for an included layout (slots 0, 2, 4, 6, 7, 11, 12 and 15) sets a bit outside
     * the value masks. That bit only makes hasPendingBindings true and triggers a rebind, after
     * which executeBindings runs the included bindings.
     */
    private boolean onChangeSeekBarOne(LayuotWelcomeHomeBinding seekBarOne, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Each handler for an observable field accepts only fieldId 0, a change of the whole value,
     * and sets the bit that executeBindings masks for that slot. For example, slot 1 sets 0x2, the
     * bit in the connection mask 0x30002. Returning true tells the base class to schedule a
     * rebind.
     */
    private boolean onChangeModeOn(ObservableBoolean modeOn, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Fires for slot 5, which executeBindings registers to the view model's busy field. Its bit
     * 0x20 feeds the in-progress mask 0x30028 and the alternate-layout mask 0x30020.
     */
    private boolean onChangeConnected(ObservableBoolean connected, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    /**
     * Fires for slot 3, where executeBindings registers attached a second time. Bit 0x8 falls in
     * the action mask 0x30028, so the action text's colour and clickability are recomputed.
     */
    private boolean onChangeEnabled(ObservableBoolean enabled, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeSettingsPanelOne(LayoutTimerBinding settingsPanelOne, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeSeekBarTwo(LayuotWelcomeHomeBinding seekBarTwo, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    /**
     * Fires for slot 8, registered to selectedPosition. Bit 0x100 drives the two mode container
     * visibilities.
     */
    private boolean onChangeStatusCode(ObservableInt statusCode, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeHeaderOn(ObservableBoolean headerOn, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeSwitchTwo(LayoutHeaderBinding switchTwo, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeFlagOn(ObservableBoolean flagOn, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeSwitchOne(LayoutHeaderBinding switchOne, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeSettingsPanelTwo(LayoutTimerBinding settingsPanelTwo, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeSettingsPanelThree(LayoutTimerBinding settingsPanelThree, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeDetail(ObservableBoolean detail, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeSettingsPanelFour(LayoutTimerBinding settingsPanelFour, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x8000L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeStatusText(ObservableField<String> statusText, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }

    /**
     * No variable id is accepted here. The view model reaches this binding only through
     * setViewModel.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    /**
     * Dispatches by the slot number given to updateRegistration. Each case casts to the type
     * registered in that slot, and an unknown slot returns false, so no rebind follows.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeSeekBarOne((LayuotWelcomeHomeBinding) object, fieldId);
            case 1:
                return onChangeModeOn((ObservableBoolean) object, fieldId);
            case 2:
                return onChangeSettingsPanelOne((LayoutTimerBinding) object, fieldId);
            case 3:
                return onChangeEnabled((ObservableBoolean) object, fieldId);
            case 4:
                return onChangeSeekBarTwo((LayuotWelcomeHomeBinding) object, fieldId);
            case 5:
                return onChangeConnected((ObservableBoolean) object, fieldId);
            case 6:
                return onChangeSwitchTwo((LayoutHeaderBinding) object, fieldId);
            case 7:
                return onChangeSettingsPanelTwo((LayoutTimerBinding) object, fieldId);
            case 8:
                return onChangeStatusCode((ObservableInt) object, fieldId);
            case 9:
                return onChangeHeaderOn((ObservableBoolean) object, fieldId);
            case 10:
                return onChangeFlagOn((ObservableBoolean) object, fieldId);
            case 11:
                return onChangeSwitchOne((LayoutHeaderBinding) object, fieldId);
            case 12:
                return onChangeSettingsPanelThree((LayoutTimerBinding) object, fieldId);
            case 13:
                return onChangeDetail((ObservableBoolean) object, fieldId);
            case 14:
                return onChangeStatusText((ObservableField<String>) object, fieldId);
            case 15:
                return onChangeSettingsPanelFour((LayoutTimerBinding) object, fieldId);
        }
        return false;
    }

    /**
     * Bit 0x10000 is inside every value mask but not the listener bit 0x20000. Swapping the view
     * model recomputes all values and re-registers the new fields without reattaching the click
     * listeners.
     */
    @Override
    public void setViewModel(ReceptacleSettingsViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x10000L;
        }
        // Notifies observers of this binding that property id 3 changed, then schedules a rebind.
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    /**
     * Recomputes only what the snapshot marks dirty. A null view model reads every boolean as
     * false, the position as 0 and the string as null, and the resulting visibilities and texts
     * are written from those defaults.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // The flags are copied and cleared under the lock. A change that arrives during this pass
        // sets a fresh bit and leads to another pass, instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        ReceptacleSettingsViewModel viewModel = this.viewModel;
        boolean actionClickable = false;
        String connectionStatus;
        boolean inProgress;
        boolean notInProgress;
        int alternateVisibility;
        int firstModeVisibility;
        boolean switchChecked;
        int extraVisibility;
        int footerVisibility;
        int secondModeVisibility;
        int descriptionVisibility;
        int connectionStatusColor;
        // 0x3672a is the union of the field masks below plus the view model bit and the
        // full-invalidation bit. When none is set, the else branch gives every local a default
        // that the later masked writes never use.
        if ((0x3672aL & dirtyFlags) != 0L) {
            long connectedDirty = dirtyFlags & 0x30002L;
            if (connectedDirty != 0L) {
                // updateRegistration moves slot 1 onto the current attached field, or drops it
                // when that field is null, so later changes of that field reach onChangeModeOn.
                ObservableBoolean connected = viewModel != null ? viewModel.attached : null;
                updateRegistration(1, connected);
                boolean connectedValue = connected != null ? connected.get() : false;
                if (connectedDirty != 0L) {
                    // These high bits record in the local copy which branch was taken. Of all such
                    // branch bits set in this pass, later code tests only 0x80000 and 0x100000000.
                    dirtyFlags |= connectedValue ? 0x200000L | 0x800000000L : 0x100000L | 0x400000000L;
                }
                // An attached device shows the connected string in dusk blue. Otherwise the
                // not-connected string is shown in gray.
                connectionStatus = connectionStatusText.getResources()
                        .getString(connectedValue ? R.string.text_connected : R.string.text_not_connected);
                connectionStatusColor = getColorFromResource(connectionStatusText, connectedValue ? R.color.duskBlue : R.color.gray);
            } else {
                connectionStatusColor = 0;
                connectionStatus = null;
            }
            long inProgressDirty = dirtyFlags & 0x30028L;
            if (inProgressDirty != 0L) {
                ObservableBoolean inProgressField = viewModel != null ? viewModel.busy : null;
                updateRegistration(5, inProgressField);
                inProgress = inProgressField != null ? inProgressField.get() : false;
                if (inProgressDirty != 0L) {
                    // 0x100000000 is set only when not busy. The block starting at 509 tests this
                    // bit to decide whether actionDimmed depends on attached.
                    dirtyFlags |= inProgress ? 0x200000000L : 0x100000000L;
                }
                if ((dirtyFlags & 0x30020L) != 0L) {
                    dirtyFlags |= inProgress ? 0x8000000000L : 0x4000000000L;
                }
                notInProgress = !inProgress;
                if ((dirtyFlags & 0x30028L) != 0L) {
                    dirtyFlags |= notInProgress ? 0x80000L : 0x40000L;
                }
                alternateVisibility = (dirtyFlags & 0x30020L) != 0L && !inProgress ? View.GONE : View.VISIBLE;
            } else {
                inProgress = false;
                notInProgress = false;
                alternateVisibility = View.VISIBLE;
            }
            long modeDirty = dirtyFlags & 0x30100L;
            if (modeDirty != 0L) {
                ObservableInt mode = viewModel != null ? viewModel.selectedPosition : null;
                updateRegistration(8, mode);
                int modeValue = mode != null ? mode.get() : 0;
                // Position 0 shows only the first mode container and 1 shows only the second. Any
                // other value, such as 2, hides both.
                boolean secondMode = modeValue == 1;
                boolean firstMode = modeValue == 0;
                if (modeDirty != 0L) {
                    dirtyFlags |= secondMode ? 0x80000000L : 0x40000000L;
                }
                if ((dirtyFlags & 0x30100L) != 0L) {
                    dirtyFlags |= firstMode ? 0x2000000000L : 0x1000000000L;
                }
                secondModeVisibility = secondMode ? View.VISIBLE : View.GONE;
                firstModeVisibility = firstMode ? View.VISIBLE : View.GONE;
            } else {
                firstModeVisibility = View.VISIBLE;
                secondModeVisibility = View.VISIBLE;
            }
            // The switch's checked state follows ledField. A null field or view model leaves it
            // unchecked.
            if ((dirtyFlags & 0x30200L) != 0L) {
                ObservableBoolean switchCheckedField = viewModel != null ? viewModel.ledField : null;
                updateRegistration(9, switchCheckedField);
                switchChecked = switchCheckedField != null ? switchCheckedField.get() : false;
            } else {
                switchChecked = false;
            }
            // ipAddressField controls the stop row and its divider together. They are VISIBLE when
            // true and GONE when false or null.
            long extraDirty = dirtyFlags & 0x30400L;
            if (extraDirty != 0L) {
                ObservableBoolean extraVisible = viewModel != null ? viewModel.ipAddressField : null;
                updateRegistration(10, extraVisible);
                boolean extraVisibleValue = extraVisible != null ? extraVisible.get() : false;
                if (extraDirty != 0L) {
                    dirtyFlags |= extraVisibleValue ? 0x8000000L : 0x4000000L;
                }
                extraVisibility = extraVisibleValue ? View.VISIBLE : View.GONE;
            } else {
                extraVisibility = View.VISIBLE;
            }
            // The footer is shown while loading is true and hidden otherwise.
            long footerDirty = dirtyFlags & 0x32000L;
            if (footerDirty != 0L) {
                ObservableBoolean footerVisible = viewModel != null ? viewModel.loading : null;
                updateRegistration(13, footerVisible);
                boolean footerVisibleValue = footerVisible != null ? footerVisible.get() : false;
                if (footerDirty != 0L) {
                    dirtyFlags |= footerVisibleValue ? 0x20000000L : 0x10000000L;
                }
                footerVisibility = footerVisibleValue ? View.VISIBLE : View.GONE;
            } else {
                footerVisibility = View.VISIBLE;
            }
            long descriptionDirty = dirtyFlags & 0x34000L;
            if (descriptionDirty != 0L) {
                ObservableField<String> description = viewModel != null ? viewModel.macAddressField : null;
                updateRegistration(14, description);
                String descriptionValue = description != null ? description.get() : null;
                // Only an empty string hides the description view. A null value counts as not
                // empty, so the view stays VISIBLE.
                boolean empty = descriptionValue != null ? descriptionValue.isEmpty() : false;
                if (descriptionDirty != 0L) {
                    dirtyFlags |= empty ? 0x800000L : 0x400000L;
                }
                descriptionVisibility = empty ? View.GONE : View.VISIBLE;
            } else {
                descriptionVisibility = View.VISIBLE;
            }
        } else {
            descriptionVisibility = View.VISIBLE;
            secondModeVisibility = View.VISIBLE;
            switchChecked = false;
            connectionStatusColor = 0;
            inProgress = false;
            extraVisibility = View.VISIBLE;
            connectionStatus = null;
            notInProgress = false;
            alternateVisibility = View.VISIBLE;
            footerVisibility = View.VISIBLE;
            firstModeVisibility = View.VISIBLE;
        }
        boolean actionEnabled;
        boolean actionDimmed;
        // The branch bits 0x80000 and 0x100000000 are both set only when not busy, so attached is
        // read and registered in slot 3 only in that case.
        if ((dirtyFlags & 0x100080000L) != 0L) {
            ObservableBoolean actionEnabledField = viewModel != null ? viewModel.attached : null;
            updateRegistration(3, actionEnabledField);
            actionEnabled = actionEnabledField != null ? actionEnabledField.get() : false;
            // When not busy the action text is dimmed exactly when the device is not attached. For
            // example, with attached false and busy false, actionDimmed is true and
            // actionClickable stays false.
            if ((dirtyFlags & 0x100000000L) != 0L) {
                actionDimmed = !actionEnabled;
            } else {
                actionDimmed = false;
            }
        } else {
            actionEnabled = false;
            actionDimmed = false;
        }
        // Uses the same mask as the in-progress block, so notInProgress and inProgress hold the
        // values computed this pass whenever this branch runs.
        long actionDirty = dirtyFlags & 0x30028L;
        int actionTextColor;
        if (actionDirty != 0L) {
            // The action text is clickable only when idle and attached. For example, busy false
            // and attached true gives clickable true with the dusk blue colour.
            if (notInProgress) {
                actionClickable = actionEnabled;
            }
            // Being busy forces the dimmed colour whatever attached says. With busy true, the text
            // is dimmed and not clickable.
            if (inProgress) {
                actionDimmed = true;
            }
            if (actionDirty != 0L) {
                dirtyFlags |= actionDimmed ? 0x2000000L : 0x1000000L;
            }
            actionTextColor = getColorFromResource(actionText, actionDimmed ? R.color.duskBlueTransparent : R.color.duskBlue);
        } else {
            actionTextColor = 0;
            actionClickable = false;
        }
        // Listeners are attached only on a pass that follows invalidateAll. The back callback goes
        // on welcomeLayout, and the switch gets the checked-change callback with no
        // attribute-change listener.
        if ((dirtyFlags & 0x20000L) != 0L) {
            this.titleText.setOnClickListener(titleClickCallback);
            CompoundButtonBindingAdapter.setListeners(this.toggleSwitch, switchCheckedCallback, null);
            this.stopLayout.setOnClickListener(stopClickCallback);
            this.alternateLayout.setOnClickListener(alternateClickCallback);
            this.optionLayout.setOnClickListener(optionClickCallback);
            this.instructionLayout.setOnClickListener(instructionClickCallback);
            this.welcomeLayout.setOnClickListener(backClickCallback);
        }
        // Each write below is guarded by the same mask used to compute its value, so a view is
        // touched only when one of its inputs changed.
        if ((dirtyFlags & 0x30200L) != 0L) {
            CompoundButtonBindingAdapter.setChecked(this.toggleSwitch, switchChecked);
        }
        if ((dirtyFlags & 0x30400L) != 0L) {
            this.stopLayout.setVisibility(extraVisibility);
            this.stopDivider.setVisibility(extraVisibility);
        }
        if ((dirtyFlags & 0x30020L) != 0L) {
            this.alternateLayout.setVisibility(alternateVisibility);
        }
        if ((dirtyFlags & 0x34000L) != 0L) {
            this.descriptionView.setVisibility(descriptionVisibility);
        }
        if ((dirtyFlags & 0x32000L) != 0L) {
            this.footerLayout.setVisibility(footerVisibility);
        }
        if ((dirtyFlags & 0x30028L) != 0L) {
            this.actionText.setTextColor(actionTextColor);
            // setOnClick attaches the action callback and sets clickable from actionClickable, so
            // a dimmed action ignores taps.
            ViewBindingAdapter.setOnClick(this.actionText, actionClickCallback, actionClickable);
        }
        if ((dirtyFlags & 0x30100L) != 0L) {
            this.firstModeContainer.setVisibility(firstModeVisibility);
            this.secondModeContainer.setVisibility(secondModeVisibility);
        }
        // Text and colour are written together from the attached value computed in this pass.
        if ((dirtyFlags & 0x30002L) != 0L) {
            TextViewBindingAdapter.setText(this.connectionStatusText, connectionStatus);
            this.connectionStatusText.setTextColor(connectionStatusColor);
        }
        // The included bindings run after the parent's own writes, each flushing whatever pending
        // changes it holds.
        executeBindingsOn(this.header);
        executeBindingsOn(this.timerView);
        executeBindingsOn(this.layoutView);
        executeBindingsOn(this.layoutView2);
        executeBindingsOn(this.welcomeView);
        executeBindingsOn(this.layoutView3);
        executeBindingsOn(this.layoutView4);
        executeBindingsOn(this.welcomeView2);
    }

    /**
     * Reached only from the switch callback, id 3. The new checked state is passed to
     * onLedToggled, and nothing happens if the view model or that function is null.
     */
    @Override
    public final void onItemCheckedChanged(int viewId, CompoundButton button, boolean isChecked) {
        ReceptacleSettingsViewModel viewModel = this.viewModel;
        if (viewModel != null) {
            Functions.Function1<Boolean> onSwitchChanged = viewModel.onLedToggled;
            if (onSwitchChanged != null) {
                onSwitchChanged.invoke(isChecked);
            }
        }
    }

    /**
     * Maps each click id from the constructor to one view model function. A missing view model or
     * function makes the click a no-op.
     */
    @Override
    public final void onItemClick(int viewId, View view) {
        switch (viewId) {
            // Id 1 comes from welcomeLayout's back callback and calls onBackClicked. This and ids
            // 2, 6, 7 and 8 read functions declared on DeviceSettingsViewModel.
            case 1:
            {
                DeviceSettingsViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    Functions.Function0 onBackClick = viewModel.onBackClicked;
                    if (onBackClick != null) {
                        onBackClick.invoke();
                    }
                }
                break;
            }
            // Id 2 is the action text. Its listener is active only while actionClickable was true,
            // and it calls onApplyChanges.
            case 2:
            {
                DeviceSettingsViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    Functions.Function0 onActionClick = viewModel.onApplyChanges;
                    if (onActionClick != null) {
                        onActionClick.invoke();
                    }
                }
                break;
            }
            // Id 4 is the instruction layout and calls onRenameRequested.
            case 4:
            {
                ReceptacleSettingsViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    Functions.Function0 selInstructionOnClick = viewModel.onRenameRequested;
                    if (selInstructionOnClick != null) {
                        selInstructionOnClick.invoke();
                    }
                }
                break;
            }
            // Id 5 is the stop layout, shown only while ipAddressField is true, and calls
            // onRemoteDialogRequested.
            case 5:
            {
                ReceptacleSettingsViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    Functions.Function0 selStopOnClick = viewModel.onRemoteDialogRequested;
                    if (selStopOnClick != null) {
                        selStopOnClick.invoke();
                    }
                }
                break;
            }
            // Id 6 is the alternate layout and calls onSaveClicked.
            case 6:
            {
                DeviceSettingsViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    Functions.Function0 onAlternateClick = viewModel.onSaveClicked;
                    if (onAlternateClick != null) {
                        onAlternateClick.invoke();
                    }
                }
                break;
            }
            // Id 7 is the option layout and calls onOpenDevice.
            case 7:
            {
                DeviceSettingsViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    Functions.Function0 onOptionClick = viewModel.onOpenDevice;
                    if (onOptionClick != null) {
                        onOptionClick.invoke();
                    }
                }
                break;
            }
            // Id 8 is the title text and calls onDeleteClicked.
            case 8:
            {
                DeviceSettingsViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    Functions.Function0 onTitleClick = viewModel.onDeleteClicked;
                    if (onTitleClick != null) {
                        onTitleClick.invoke();
                    }
                }
                break;
            }
            // Id 3 and any other unknown id are ignored.
            default:
                break;
        }
    }
}
