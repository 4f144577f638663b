/*
 * Binds one timer row of a list. The row's position comes from progress, the TimerSettings model
 * supplies the timers and selected lists, and the DeviceSettingsViewModel supplies a busy flag.
 * The setters and the three registered observables OR bits into dirtyFlags. executeBindings clears
 * those bits under the lock, looks up the timer and the selection at that position, and derives
 * texts, switch states, day tints, the title and visibilities, then writes only the views whose
 * input bits changed. Clicks and switch changes come back through onItemClick and
 * onItemCheckedChanged, which forward the row index to the TimerSettings callbacks.
 */
package com.talbetra.switchmateapp.binding;

import android.content.res.Resources;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.CompoundButtonBindingAdapter;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.v7.widget.SwitchCompat;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyvenix.core.util.Functions;
import com.talbetra.switchmateapp.R;
import com.talbetra.switchmateapp.callback.CheckedChangeListener;
import com.talbetra.switchmateapp.callback.ClickListener;
import com.talbetra.switchmateapp.helpers.ViewBindings;
import com.talbetra.switchmateapp.model.Time;
import com.talbetra.switchmateapp.model.Timer;
import com.talbetra.switchmateapp.model.WeekDay;
import com.talbetra.switchmateapp.ui.setting.automation.TimerSettings;
import com.talbetra.switchmateapp.ui.setting.detail.DeviceSettingsViewModel;

/**
 * The class implements both handler interfaces, so every listener built in the constructor calls
 * back into this one object, tagged with its own number.
 */
public class LayoutTimerBindingImpl extends LayoutTimerBinding implements ClickListener.ClickHandler, CheckedChangeListener.CheckedChangeHandler  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * These two views are found by their R.id rather than by a binding tag. mapBindings puts them
     * in slots 24 and 25 of its 26-entry array.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.textView2, 24);
        sViewsWithIds.put(R.id.timer_one_days_layout, 25);
    }
    // views
    private final LinearLayout root;
    private final TextView turnOffTimeText;
    /**
     * Its checked state follows timer.isRepeatEnabled(), and a change calls onRepeatChanged.
     */
    private final SwitchCompat repeatSwitch;
    /**
     * GONE while the timer's repeat is off.
     */
    private final LinearLayout repeatLayout;
    /**
     * Rotated 270 degrees while the row is selected, and 90 otherwise.
     */
    private final ImageView arrowImage;
    private final TextView titleText;
    /**
     * Hidden while the row is selected. Otherwise it shows settingsModel.describe for the timer.
     */
    private final TextView descriptionText;
    /**
     * Its checked state follows timer.isEnabled(), and a change calls onEnabledChanged.
     */
    private final SwitchCompat enabledSwitch;
    /**
     * Animated between shown and GONE, with a height taken from the repeat state.
     */
    private final LinearLayout timerContainer;
    /**
     * A click here runs settingsModel.onItemClick with the row index.
     */
    private final LinearLayout deleteLayout;
    private final TextView turnOnTimeText;
    /**
     * A click here runs settingsModel.onItemLongClick with the row index.
     */
    private final LinearLayout editLayout;
    // listeners
    private final View.OnClickListener day1ClickListener;
    private final View.OnClickListener weekdaysClickListener;
    private final View.OnClickListener day2ClickListener;
    /**
     * The two switch listeners use number 5 for repeatSwitch and 2 for enabledSwitch, the cases
     * that onItemCheckedChanged tests.
     */
    private final CompoundButton.OnCheckedChangeListener repeatCheckedListener;
    private final View.OnClickListener customClickListener;
    private final View.OnClickListener dailyClickListener;
    private final View.OnClickListener day0ClickListener;
    private final View.OnClickListener itemClickListener;
    private final View.OnClickListener day5ClickListener;
    private final View.OnClickListener day6ClickListener;
    private final View.OnClickListener itemLongClickListener;
    private final View.OnClickListener weekendsClickListener;
    private final View.OnClickListener toggleClickListener;
    private final View.OnClickListener day3ClickListener;
    private final View.OnClickListener day4ClickListener;
    private final CompoundButton.OnCheckedChangeListener enabledCheckedListener;
    // properties
    // Bit set of the bindings that still have to be re-evaluated.
    private long dirtyFlags = -1L;

    public LayoutTimerBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds));
    }
    private LayoutTimerBindingImpl(DataBindingComponent bindingComponent,
                             View root, Object[] bindings) {
        // localFieldCount is 3, matching the registrations in executeBindings: timers at local id
        // 0, selected at 1 and busy at 2.
        super(bindingComponent, root, 3,
                (TextView) bindings[17],
                (TextView) bindings[24],
                (LinearLayout) bindings[1],
                (TextView) bindings[16],
                (TextView) bindings[13],
                (LinearLayout) bindings[25],
                (TextView) bindings[21],
                (TextView) bindings[22],
                (TextView) bindings[23],
                (TextView) bindings[20],
                (TextView) bindings[18],
                (TextView) bindings[19],
                (TextView) bindings[14],
                (TextView) bindings[15]);

        this.root = (LinearLayout) bindings[0];
        this.root.setTag(null);
        this.turnOffTimeText = (TextView) bindings[10];
        this.turnOffTimeText.setTag(null);
        this.repeatSwitch = (SwitchCompat) bindings[11];
        this.repeatSwitch.setTag(null);
        this.repeatLayout = (LinearLayout) bindings[12];
        this.repeatLayout.setTag(null);
        this.arrowImage = (ImageView) bindings[2];
        this.arrowImage.setTag(null);
        this.titleText = (TextView) bindings[3];
        this.titleText.setTag(null);
        this.descriptionText = (TextView) bindings[4];
        this.descriptionText.setTag(null);
        this.enabledSwitch = (SwitchCompat) bindings[5];
        this.enabledSwitch.setTag(null);
        this.timerContainer = (LinearLayout) bindings[6];
        this.timerContainer.setTag(null);
        this.deleteLayout = (LinearLayout) bindings[7];
        this.deleteLayout.setTag(null);
        this.turnOnTimeText = (TextView) bindings[8];
        this.turnOnTimeText.setTag(null);
        this.editLayout = (LinearLayout) bindings[9];
        this.editLayout.setTag(null);
        // Most views have their tag cleared, but these six labels get fixed string tags instead,
        // which they keep after binding.
        this.titleView.setTag("1");
        this.contentLayout.setTag(null);
        this.valueView.setTag(null);
        this.subtitleView.setTag(null);
        this.firstLabel.setTag("5");
        this.secondLabel.setTag("6");
        this.thirdLabel.setTag("7");
        this.fourthLabel.setTag("4");
        this.fifthLabel.setTag("2");
        this.sixthLabel.setTag("3");
        this.seventhLabel.setTag(null);
        this.eighthLabel.setTag(null);
        setRootTag(root);
        // Numbers 1, 3 and 4 drive the selection toggle, the item click and the long click.
        // Numbers 6 to 9 drive the daily, weekdays, weekends and custom choices, and 10 to 16
        // drive the single days.
        day1ClickListener = new ClickListener(this, 11);
        weekdaysClickListener = new ClickListener(this, 7);
        day2ClickListener = new ClickListener(this, 12);
        repeatCheckedListener = new CheckedChangeListener(this, 5);
        customClickListener = new ClickListener(this, 9);
        dailyClickListener = new ClickListener(this, 6);
        day0ClickListener = new ClickListener(this, 10);
        itemClickListener = new ClickListener(this, 3);
        day5ClickListener = new ClickListener(this, 15);
        day6ClickListener = new ClickListener(this, 16);
        itemLongClickListener = new ClickListener(this, 4);
        weekendsClickListener = new ClickListener(this, 8);
        toggleClickListener = new ClickListener(this, 1);
        day3ClickListener = new ClickListener(this, 13);
        day4ClickListener = new ClickListener(this, 14);
        enabledCheckedListener = new CheckedChangeListener(this, 2);
        // invalidateAll sets the all bit 0x40, which the first executeBindings also needs in order
        // to attach these listeners.
        invalidateAll();
    }

    /**
     * The value is assigned rather than ORed. 0x40 lies in every input mask that executeBindings
     * tests, including the listener block, which runs only under this bit.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 0x40L;
        }
        requestRebind();
    }

    /**
     * Returns true while any bit is pending.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    /**
     * Always returns false, because values must arrive through the typed setters.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    /**
     * The local ids match the updateRegistration calls: 0 for timers, 1 for selected and 2 for
     * busy. Any other id is ignored.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId != 0) {
            if (localFieldId != 1) {
                if (localFieldId != 2) {
                    return false;
                }
                return onBusyChanged((android.databinding.ObservableBoolean) object, fieldId);
            }
            return onSelectedChanged((android.databinding.ObservableList) object, fieldId);
        }
        return onTimerChanged((android.databinding.ObservableList) object, fieldId);
    }
    /**
     * Field id 0 sets bit 0x1, which lies in masks 0x71 and 0x73. Texts, switches, tints and the
     * description are rebuilt, but the arrow and the title are not.
     */
    private boolean onTimerChanged(android.databinding.ObservableList<Timer> timers, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
                return true;
            }
        }
        return false;
    }
    /**
     * Bit 0x2 lies in masks 0x72 and 0x73, so the arrow, the description and its visibility are
     * refreshed, along with the container through 0x7f.
     */
    private boolean onSelectedChanged(android.databinding.ObservableList<Boolean> selected, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
                return true;
            }
        }
        return false;
    }
    /**
     * Bit 0x4 lies only in 0x7f. A busy change re-reads the first block's values but writes
     * nothing except the container.
     */
    private boolean onBusyChanged(android.databinding.ObservableBoolean busy, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
                return true;
            }
        }
        return false;
    }

    /**
     * Bit 0x8 also lies only in 0x7f. A new model re-registers its busy flag at local id 2 and
     * updates just the container.
     */
    @Override
    public void setDetailModel(DeviceSettingsViewModel detailModel) {
        this.detailModel = detailModel;
        synchronized (this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    @Override
    public void setProgress(Integer progress) {
        // The index is kept in progress. Every callback reads it at click time, so it always
        // uses the current row position.
        this.progress = progress;
        // Bit 0x10 lies in every input mask, so a new position rebuilds every value-driven view
        // but leaves the listeners as they are.
        synchronized (this) {
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    @Override
    public void setSettingsModel(TimerSettings settingsModel) {
        this.settingsModel = settingsModel;
        synchronized (this) {
            // Bit 0x20 lies in every mask except 0x50, so the timers and selected lists are
            // re-registered from the new model while the title text stays.
            dirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // The snapshot is taken and cleared under the lock, so bits set by a concurrent setter or
        // observable survive for the next pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        final DeviceSettingsViewModel detailModel = this.detailModel;
        final Integer progress = this.progress;
        final TimerSettings settingsModel = this.settingsModel;
        // allFlags holds any of the seven input bits. Without one, the whole read phase is skipped
        // and only placeholders remain.
        long allFlags = dirtyFlags & 0x7fL;
        int index;
        String turnOffText;
        int day3Color;
        boolean selected;
        int weekendsColor;
        float containerHeight;
        int descriptionVisibility;
        int arrowRotation;
        boolean busy;
        String turnOnText;
        int customColor;
        Boolean selectedValue;
        boolean enabled;
        boolean repeatEnabled;
        int weekdaysColor;
        int dailyColor;
        Timer timer;
        String title;
        int day6Color;
        int day1Color;
        int repeatVisibility;
        int day2Color;
        int day0Color;
        int day5Color;
        android.databinding.ObservableList<Boolean> selectedList;
        int day4Color;
        if (allFlags != 0L) {
            android.databinding.ObservableBoolean busyFlag;
            if (detailModel != null) {
                busyFlag = detailModel.busy;
            } else {
                busyFlag = null;
            }
            // Registers the busy flag at local id 2, or drops that registration when it is null,
            // so later changes reach onBusyChanged.
            updateRegistration(2, busyFlag);
            // A null progress becomes index 0.
            index = ViewDataBinding.safeUnbox(progress);
            android.databinding.ObservableList<Timer> timerList;
            if (settingsModel != null) {
                timerList = settingsModel.timers;
            } else {
                timerList = null;
            }
            updateRegistration(0, timerList);
            if (busyFlag != null) {
                busy = busyFlag.get();
            } else {
                busy = false;
            }
            // Records busy or not-busy as a derived bit. The not-busy bit 0x80000000000 later
            // decides whether the selection is read for the container.
            if (allFlags != 0L) {
                if (busy) {
                    dirtyFlags |= 0x100000000000L;
                } else {
                    dirtyFlags |= 0x80000000000L;
                }
            }
            if (timerList != null) {
                // index must be a valid position in timers, because List.get throws for any other
                // value. A null list simply gives a null timer.
                timer = timerList.get(index);
            } else {
                timer = null;
            }
            // Mask 0x71 means the timers, progress or settingsModel changed, or the all bit is
            // set.
            long timerFlags = dirtyFlags & 0x71L;
            if (timerFlags != 0L) {
                WeekDay repeatOn;
                Time turnOffAt;
                Time turnOnAt;
                // Without a timer, every value reads as off or null, so the switches uncheck and
                // the time texts clear.
                if (timer != null) {
                    repeatOn = timer.getRepeatOn();
                    turnOffAt = timer.getTurnOffAt();
                    turnOnAt = timer.getTurnOnAt();
                    enabled = timer.isEnabled();
                } else {
                    turnOnAt = null;
                    enabled = false;
                    repeatOn = null;
                    turnOffAt = null;
                }
                boolean dailyMode;
                boolean weekendsMode;
                boolean weekdaysMode;
                boolean customMode;
                boolean[] days;
                if (repeatOn != null) {
                    dailyMode = repeatOn.isDailyMode();
                    days = repeatOn.getDays();
                    weekendsMode = repeatOn.isWeekendsMode();
                    weekdaysMode = repeatOn.isWeekdaysMode();
                    customMode = repeatOn.isCustomMode();
                } else {
                    customMode = false;
                    days = null;
                    dailyMode = false;
                    weekendsMode = false;
                    weekdaysMode = false;
                }
                if (timerFlags != 0L) {
                    dirtyFlags |= dailyMode ? 4294967296L : 2147483648L;
                }
                if ((dirtyFlags & 0x71L) != 0L) {
                    dirtyFlags |= weekendsMode ? 1024L : 512L;
                }
                if ((dirtyFlags & 0x71L) != 0L) {
                    dirtyFlags |= weekdaysMode ? 1073741824L : 536870912L;
                }
                if ((dirtyFlags & 0x71L) != 0L) {
                    dirtyFlags |= customMode ? 274877906944L : 137438953472L;
                }
                // Time texts are formatted with the root view's context, and a missing time leaves
                // the text null.
                turnOffText = turnOffAt != null ? turnOffAt.getString(getRoot().getContext()) : null;
                turnOnText = turnOnAt != null ? turnOnAt.getString(getRoot().getContext()) : null;
                // A chosen mode or day is tinted swm_solid_off and every other one
                // settings_unselected. Each color is looked up through the view that it will tint.
                dailyColor = dailyMode ? ViewDataBinding.getColorFromResource(this.subtitleView, R.color.swm_solid_off)
                        : ViewDataBinding.getColorFromResource(this.subtitleView, R.color.settings_unselected);
                weekendsColor = weekendsMode ? ViewDataBinding.getColorFromResource(this.eighthLabel, R.color.swm_solid_off)
                        : ViewDataBinding.getColorFromResource(this.eighthLabel, R.color.settings_unselected);
                if (weekdaysMode) {
                    weekdaysColor = ViewDataBinding.getColorFromResource(this.seventhLabel, R.color.swm_solid_off);
                } else {
                    weekdaysColor = ViewDataBinding.getColorFromResource(this.seventhLabel, R.color.settings_unselected);
                }
                customColor = customMode ? ViewDataBinding.getColorFromResource(this.valueView, R.color.swm_solid_off)
                        : ViewDataBinding.getColorFromResource(this.valueView, R.color.settings_unselected);
                boolean day2Selected;
                boolean day1Selected;
                boolean day4Selected;
                boolean day5Selected;
                boolean day0Selected;
                boolean day6Selected;
                boolean day3Selected;
                // getFromArray yields false for a null array or an index outside it, so a days
                // array shorter than seven leaves the missing days unselected.
                if (days != null) {
                    day2Selected = ViewDataBinding.getFromArray(days, 2);
                    day1Selected = ViewDataBinding.getFromArray(days, 1);
                    day4Selected = ViewDataBinding.getFromArray(days, 4);
                    day5Selected = ViewDataBinding.getFromArray(days, 5);
                    day0Selected = ViewDataBinding.getFromArray(days, 0);
                    day6Selected = ViewDataBinding.getFromArray(days, 6);
                    day3Selected = ViewDataBinding.getFromArray(days, 3);
                } else {
                    day2Selected = false;
                    day3Selected = false;
                    day0Selected = false;
                    day1Selected = false;
                    day4Selected = false;
                    day5Selected = false;
                    day6Selected = false;
                }
                if ((dirtyFlags & 0x71L) != 0L) {
                    dirtyFlags |= day2Selected ? 4096L : 2048L;
                }
                if ((dirtyFlags & 0x71L) != 0L) {
                    dirtyFlags |= day1Selected ? 4194304L : 2097152L;
                }
                if ((dirtyFlags & 0x71L) != 0L) {
                    dirtyFlags |= day4Selected ? 4398046511104L : 2199023255552L;
                }
                if ((dirtyFlags & 0x71L) != 0L) {
                    dirtyFlags |= day5Selected ? 268435456L : 134217728L;
                }
                if ((dirtyFlags & 0x71L) != 0L) {
                    dirtyFlags |= day0Selected ? 17179869184L : 8589934592L;
                }
                if ((dirtyFlags & 0x71L) != 0L) {
                    dirtyFlags |= day6Selected ? 16384L : 8192L;
                }
                if ((dirtyFlags & 0x71L) != 0L) {
                    dirtyFlags |= day3Selected ? 262144L : 131072L;
                }
                // Day indexes map to labels as follows: 0 titleView, 1 fifthLabel, 2 sixthLabel, 3
                // fourthLabel, 4 firstLabel, 5 secondLabel and 6 thirdLabel. The click listeners
                // use the same pairing.
                if (day2Selected) {
                    day2Color = ViewDataBinding.getColorFromResource(this.sixthLabel, R.color.swm_solid_off);
                } else {
                    day2Color = ViewDataBinding.getColorFromResource(this.sixthLabel, R.color.settings_unselected);
                }
                if (day1Selected) {
                    day1Color = ViewDataBinding.getColorFromResource(this.fifthLabel, R.color.swm_solid_off);
                } else {
                    day1Color = ViewDataBinding.getColorFromResource(this.fifthLabel, R.color.settings_unselected);
                }
                if (day4Selected) {
                    day4Color = ViewDataBinding.getColorFromResource(this.firstLabel, R.color.swm_solid_off);
                } else {
                    day4Color = ViewDataBinding.getColorFromResource(this.firstLabel, R.color.settings_unselected);
                }
                day5Color = day5Selected ? ViewDataBinding.getColorFromResource(this.secondLabel, R.color.swm_solid_off)
                        : ViewDataBinding.getColorFromResource(this.secondLabel, R.color.settings_unselected);
                if (day0Selected) {
                    day0Color = ViewDataBinding.getColorFromResource(this.titleView, R.color.swm_solid_off);
                } else {
                    day0Color = ViewDataBinding.getColorFromResource(this.titleView, R.color.settings_unselected);
                }
                if (day6Selected) {
                    day6Color = ViewDataBinding.getColorFromResource(this.thirdLabel, R.color.swm_solid_off);
                } else {
                    day6Color = ViewDataBinding.getColorFromResource(this.thirdLabel, R.color.settings_unselected);
                }
                day3Color = day3Selected ? ViewDataBinding.getColorFromResource(this.fourthLabel, R.color.swm_solid_off)
                        : ViewDataBinding.getColorFromResource(this.fourthLabel, R.color.settings_unselected);
            } else {
                // These are placeholders only, because the write block under 0x71 does not run in
                // this branch.
                day6Color = 0;
                day3Color = 0;
                day5Color = 0;
                turnOnText = null;
                turnOffText = null;
                enabled = false;
                day1Color = 0;
                dailyColor = 0;
                weekdaysColor = 0;
                day2Color = 0;
                customColor = 0;
                day4Color = 0;
                weekendsColor = 0;
                day0Color = 0;
            }
            // repeatEnabled is read outside the 0x71 branch, so the container height reflects the
            // current timer on every pass that enters the read phase.
            if (timer != null) {
                repeatEnabled = timer.isRepeatEnabled();
            } else {
                repeatEnabled = false;
            }
            if ((dirtyFlags & 0x71L) != 0L) {
                dirtyFlags |= repeatEnabled ? 68719476736L : 34359738368L;
            }
            boolean collapsed = !repeatEnabled;
            if ((dirtyFlags & 0x7fL) != 0L) {
                dirtyFlags |= collapsed ? 65536L : 32768L;
            }
            Resources resources;
            int heightRes;
            // A row with repeat off uses timer_container_height, and a row with repeat on uses
            // timer_container_height_expnd. The result feeds animateVisibility.
            if (collapsed) {
                resources = this.timerContainer.getResources();
                heightRes = R.dimen.timer_container_height;
            } else {
                resources = this.timerContainer.getResources();
                heightRes = R.dimen.timer_container_height_expnd;
            }
            containerHeight = resources.getDimension(heightRes);
            // repeatLayout gets 8 (GONE) only when repeat is off, and 0 (VISIBLE) otherwise.
            if ((dirtyFlags & 0x71L) != 0L && !repeatEnabled) {
                repeatVisibility = 8;
            } else {
                repeatVisibility = 0;
            }
            long titleFlags = dirtyFlags & 0x50L;
            if (titleFlags != 0L) {
                // Even positions show the first timer title, odd ones the second.
                boolean firstTimer = index % 2 == 0;
                if (titleFlags != 0L) {
                    dirtyFlags |= firstTimer ? 16777216L : 8388608L;
                }
                Resources titleResources;
                int titleRes;
                // For example, index 3 gives 3 % 2 = 1, so the row shows title_timer2.
                if (firstTimer) {
                    titleResources = this.titleText.getResources();
                    titleRes = R.string.title_timer1;
                } else {
                    titleResources = this.titleText.getResources();
                    titleRes = R.string.title_timer2;
                }
                title = titleResources.getString(titleRes);
            } else {
                title = null;
            }
            // Mask 0x73 covers every input that can change the row's selection or its description.
            if ((dirtyFlags & 0x73L) != 0L) {
                if (settingsModel != null) {
                    selectedList = settingsModel.selected;
                } else {
                    selectedList = null;
                }
                // Registers the selected list at local id 1, so toggling any entry reaches
                // onSelectedChanged.
                updateRegistration(1, selectedList);
                if (selectedList != null) {
                    selectedValue = selectedList.get(index);
                } else {
                    selectedValue = null;
                }
                // A null list or null entry unboxes to false, meaning not selected.
                selected = ViewDataBinding.safeUnbox(selectedValue);
                if ((dirtyFlags & 0x80000000000L) != 0L) {
                    if (selected) {
                        dirtyFlags |= 0x100L;
                    } else {
                        dirtyFlags |= 0x80L;
                    }
                }
                if ((dirtyFlags & 0x72L) != 0L) {
                    if (selected) {
                        dirtyFlags |= 0x100000L;
                        dirtyFlags |= 1099511627776L;
                    } else {
                        dirtyFlags |= 0x80000L;
                        dirtyFlags |= 549755813888L;
                    }
                }
                // The not-selected bit 0x2000000 gates the describe call below.
                if ((dirtyFlags & 0x73L) != 0L) {
                    if (selected) {
                        dirtyFlags |= 0x4000000L;
                    } else {
                        dirtyFlags |= 0x2000000L;
                    }
                }
                // A selected row hides the description (8) and turns the arrow to 270. An
                // unselected row shows the description (0) and uses 90.
                if ((dirtyFlags & 0x72L) != 0L) {
                    descriptionVisibility = selected ? 8 : 0;
                    arrowRotation = selected ? 270 : 90;
                } else {
                    descriptionVisibility = 0;
                    arrowRotation = 0;
                }
            } else {
                selectedValue = null;
                descriptionVisibility = 0;
                selected = false;
                arrowRotation = 0;
                selectedList = null;
            }
        } else {
            // This branch is reached only with no input bit set, and every mask below then fails,
            // so these placeholders never reach a view.
            turnOnText = null;
            enabled = false;
            day4Color = 0;
            customColor = 0;
            index = 0;
            turnOffText = null;
            repeatEnabled = false;
            day5Color = 0;
            repeatVisibility = 0;
            timer = null;
            dailyColor = 0;
            day0Color = 0;
            selectedList = null;
            selectedValue = null;
            title = null;
            descriptionVisibility = 0;
            weekdaysColor = 0;
            day2Color = 0;
            day1Color = 0;
            day3Color = 0;
            busy = false;
            day6Color = 0;
            selected = false;
            arrowRotation = 0;
            weekendsColor = 0;
            containerHeight = 0.0F;
        }
        // The container is GONE unless this row is selected, and the next block also hides it
        // while busy. For example, selected and not busy gives 0, while selected and busy gives 8.
        long notBusyFlags = dirtyFlags & 0x80000000000L;
        int containerVisibility;
        if (notBusyFlags != 0L) {
            if (settingsModel != null) {
                selectedList = settingsModel.selected;
            }
            updateRegistration(1, selectedList);
            // The selection is read again from the list, falling back to the value read above when
            // the list is null.
            selected = ViewDataBinding.safeUnbox(selectedList != null ? selectedList.get(index) : selectedValue);
            if (notBusyFlags != 0L) {
                dirtyFlags |= selected ? 256L : 128L;
            }
            if ((dirtyFlags & 0x72L) != 0L) {
                if (selected) {
                    dirtyFlags |= 0x100000L;
                    dirtyFlags |= 1099511627776L;
                } else {
                    dirtyFlags |= 0x80000L;
                    dirtyFlags |= 549755813888L;
                }
            }
            if ((dirtyFlags & 0x73L) != 0L) {
                dirtyFlags |= selected ? 67108864L : 33554432L;
            }
            if (!selected) {
                containerVisibility = 8;
            } else {
                containerVisibility = 0;
            }
        } else {
            containerVisibility = 0;
        }
        long containerFlags = dirtyFlags & 0x7fL;
        if (containerFlags != 0L) {
            // busy overrides the selection, so the container is hidden even for a selected row.
            if (busy) {
                containerVisibility = 8;
            }
        } else {
            containerVisibility = 0;
        }
        // describe runs only for an unselected row that has a model. Under mask 0x73, a selected
        // row then has its description text cleared.
        String description = (dirtyFlags & 0x2000000L) != 0L && settingsModel != null
                ? settingsModel.describe(getRoot().getContext(), timer) : null;
        long descriptionFlags = dirtyFlags & 0x73L;
        if (descriptionFlags != 0L) {
            if (selected) {
                description = "";
            }
        } else {
            description = null;
        }
        // Write phase: each group of views is touched only when its own mask has a bit set, so
        // unrelated changes leave the other views alone.
        if ((dirtyFlags & 0x71L) != 0L) {
            TextViewBindingAdapter.setText(this.turnOffTimeText, turnOffText);
            CompoundButtonBindingAdapter.setChecked(this.repeatSwitch, repeatEnabled);
            this.repeatLayout.setVisibility(repeatVisibility);
            CompoundButtonBindingAdapter.setChecked(this.enabledSwitch, enabled);
            TextViewBindingAdapter.setText(this.turnOnTimeText, turnOnText);
            ViewBindings.setBackgroundTint(this.titleView, day0Color);
            ViewBindings.setBackgroundTint(this.valueView, customColor);
            ViewBindings.setBackgroundTint(this.subtitleView, dailyColor);
            ViewBindings.setBackgroundTint(this.firstLabel, day4Color);
            ViewBindings.setBackgroundTint(this.secondLabel, day5Color);
            ViewBindings.setBackgroundTint(this.thirdLabel, day6Color);
            ViewBindings.setBackgroundTint(this.fourthLabel, day3Color);
            ViewBindings.setBackgroundTint(this.fifthLabel, day1Color);
            ViewBindings.setBackgroundTint(this.sixthLabel, day2Color);
            ViewBindings.setBackgroundTint(this.seventhLabel, weekdaysColor);
            ViewBindings.setBackgroundTint(this.eighthLabel, weekendsColor);
        }
        // Listeners are attached only under the all bit 0x40. On that first pass, the switches
        // above get their checked state before any listener is set. The listeners read progress
        // and settingsModel at click time, so they need no re-attaching when those change.
        if ((0x40L & dirtyFlags) != 0L) {
            CompoundButtonBindingAdapter.setListeners(this.repeatSwitch, repeatCheckedListener, null);
            CompoundButtonBindingAdapter.setListeners(this.enabledSwitch, enabledCheckedListener, null);
            this.deleteLayout.setOnClickListener(itemClickListener);
            this.editLayout.setOnClickListener(itemLongClickListener);
            this.titleView.setOnClickListener(day0ClickListener);
            this.contentLayout.setOnClickListener(toggleClickListener);
            this.valueView.setOnClickListener(customClickListener);
            this.subtitleView.setOnClickListener(dailyClickListener);
            this.firstLabel.setOnClickListener(day4ClickListener);
            this.secondLabel.setOnClickListener(day5ClickListener);
            this.thirdLabel.setOnClickListener(day6ClickListener);
            this.fourthLabel.setOnClickListener(day3ClickListener);
            this.fifthLabel.setOnClickListener(day1ClickListener);
            this.sixthLabel.setOnClickListener(day2ClickListener);
            this.seventhLabel.setOnClickListener(weekdaysClickListener);
            this.eighthLabel.setOnClickListener(weekendsClickListener);
        }
        if ((dirtyFlags & 0x72L) != 0L) {
            // setRotation is applied only from API level 11; older builds leave the arrow
            // unrotated.
            if (ViewDataBinding.getBuildSdkInt() >= 11) {
                this.arrowImage.setRotation(arrowRotation);
            }
            this.descriptionText.setVisibility(descriptionVisibility);
        }
        if ((dirtyFlags & 0x50L) != 0L) {
            TextViewBindingAdapter.setText(this.titleText, title);
        }
        if (descriptionFlags != 0L) {
            TextViewBindingAdapter.setText(this.descriptionText, description);
        }
        if (containerFlags != 0L) {
            // animateVisibility receives both the target visibility and the height chosen from the
            // repeat state.
            ViewBindings.animateVisibility(this.timerContainer, containerVisibility, containerHeight);
        }
    }
    // callbacks listener
    @Override
    public final void onItemClick(int count, View view) {
        // count is the number that the clicked ClickListener was built with. Case 1 calls
        // onToggleSelection directly, and the other cases go through settingsModel.run with the
        // row index. Cases 6 to 9 pass 10, 11, 12 and 13, and cases 10 to 16 pass day indexes 0 to
        // 6.
        switch (count) {
            case 1: {
                Integer index = this.progress;
                TimerSettings settingsModel = this.settingsModel;
                // A null model or a null callback makes the click do nothing.
                if (settingsModel != null) {
                    Functions.Function1<Integer> onToggleSelection = settingsModel.onToggleSelection;
                    if (onToggleSelection != null) {
                        onToggleSelection.invoke(index);
                    }
                }
                break;
            }
            case 3: {
                Integer index = this.progress;
                TimerSettings settingsModel = this.settingsModel;
                if (settingsModel != null) {
                    // Clicks on deleteLayout reach this case and hand onItemClick and the row
                    // index to settingsModel.run.
                    settingsModel.run(settingsModel.onItemClick, index);
                }
                break;
            }
            case 4: {
                Integer index = this.progress;
                TimerSettings settingsModel = this.settingsModel;
                if (settingsModel != null) {
                    // Clicks on editLayout reach this case with onItemLongClick.
                    settingsModel.run(settingsModel.onItemLongClick, index);
                }
                break;
            }
            case 6: {
                Integer index = this.progress;
                TimerSettings settingsModel = this.settingsModel;
                if (settingsModel != null) {
                    // Case 6 comes from subtitleView, the daily choice.
                    settingsModel.run(settingsModel.onRepeatDayChanged, Integer.valueOf(10), index);
                }
                break;
            }
            case 7: {
                Integer index = this.progress;
                TimerSettings settingsModel = this.settingsModel;
                if (settingsModel != null) {
                    // Case 7 comes from seventhLabel, the weekdays choice.
                    settingsModel.run(settingsModel.onRepeatDayChanged, Integer.valueOf(11), index);
                }
                break;
            }
            case 8: {
                Integer index = this.progress;
                TimerSettings settingsModel = this.settingsModel;
                if (settingsModel != null) {
                    // Case 8 comes from eighthLabel, the weekends choice.
                    settingsModel.run(settingsModel.onRepeatDayChanged, Integer.valueOf(12), index);
                }
                break;
            }
            case 9: {
                Integer index = this.progress;
                TimerSettings settingsModel = this.settingsModel;
                if (settingsModel != null) {
                    // Case 9 comes from valueView, the custom choice.
                    settingsModel.run(settingsModel.onRepeatDayChanged, Integer.valueOf(13), index);
                }
                break;
            }
            case 10: {
                Integer index = this.progress;
                TimerSettings settingsModel = this.settingsModel;
                if (settingsModel != null) {
                    // Cases 10 to 16 come from the day labels in the same order as their tints,
                    // titleView through thirdLabel.
                    settingsModel.run(settingsModel.onRepeatDayChanged, Integer.valueOf(0), index);
                }
                break;
            }
            case 11: {
                Integer index = this.progress;
                TimerSettings settingsModel = this.settingsModel;
                if (settingsModel != null) {
                    settingsModel.run(settingsModel.onRepeatDayChanged, Integer.valueOf(1), index);
                }
                break;
            }
            case 12: {
                Integer index = this.progress;
                TimerSettings settingsModel = this.settingsModel;
                if (settingsModel != null) {
                    settingsModel.run(settingsModel.onRepeatDayChanged, Integer.valueOf(2), index);
                }
                break;
            }
            case 13: {
                Integer index = this.progress;
                TimerSettings settingsModel = this.settingsModel;
                if (settingsModel != null) {
                    settingsModel.run(settingsModel.onRepeatDayChanged, Integer.valueOf(3), index);
                }
                break;
            }
            case 14: {
                Integer index = this.progress;
                TimerSettings settingsModel = this.settingsModel;
                if (settingsModel != null) {
                    settingsModel.run(settingsModel.onRepeatDayChanged, Integer.valueOf(4), index);
                }
                break;
            }
            case 15: {
                Integer index = this.progress;
                TimerSettings settingsModel = this.settingsModel;
                if (settingsModel != null) {
                    settingsModel.run(settingsModel.onRepeatDayChanged, Integer.valueOf(5), index);
                }
                break;
            }
            case 16: {
                Integer index = this.progress;
                TimerSettings settingsModel = this.settingsModel;
                if (settingsModel != null) {
                    settingsModel.run(settingsModel.onRepeatDayChanged, Integer.valueOf(6), index);
                }
                break;
            }
            // A number with no case is ignored.
            default:
                break;
        }
    }
    /**
     * Number 2 (enabledSwitch) forwards to onEnabledChanged and number 5 (repeatSwitch) to
     * onRepeatChanged, each with the new checked state and the row index read at event time. Any
     * other number does nothing.
     */
    @Override
    public final void onItemCheckedChanged(int count, CompoundButton view, boolean checked) {
        if (count != 2) {
            if (count == 5) {
                Integer index = this.progress;
                TimerSettings settingsModel = this.settingsModel;
                if (settingsModel != null) {
                    settingsModel.run(settingsModel.onRepeatChanged, Boolean.valueOf(checked), index);
                }
            }
        } else {
            Integer index = this.progress;
            TimerSettings settingsModel = this.settingsModel;
            if (settingsModel != null) {
                settingsModel.run(settingsModel.onEnabledChanged, Boolean.valueOf(checked), index);
            }
        }
    }
}
