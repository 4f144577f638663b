/*
 * Binds one row of an automation settings list to its views. The Integer held in progress picks
 * the row's entry in the settings view model's selected and homes lists, and the row shows that
 * entry's times, switches and turn-off seek bar. Setters and observable callbacks OR bits into
 * dirtyFlags and ask for a rebind. executeBindings() then takes and clears the bits, adds branch
 * bits from the values it reads, and updates only the view groups whose masks match. User input
 * comes back through numbered listener objects into the onItem methods, which forward it with the
 * row position to the settings view model.
 */
package com.talbetra.switchmateapp.binding;

import android.databinding.ViewDataBinding;
import android.databinding.DataBindingComponent;
import android.databinding.ObservableList;
import android.databinding.ObservableBoolean;
import android.support.v7.widget.SwitchCompat;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.cyvenix.core.util.Functions;
import com.talbetra.switchmateapp.R;
import com.talbetra.switchmateapp.callback.CheckedChangeListener;
import com.talbetra.switchmateapp.callback.ClickListener;
import com.talbetra.switchmateapp.callback.ProgressChangeListener;
import com.talbetra.switchmateapp.model.Time;
import com.talbetra.switchmateapp.model.WelcomeHome;
import com.talbetra.switchmateapp.ui.setting.automation.WelcomeHomeSettings;
import com.talbetra.switchmateapp.ui.setting.detail.DeviceSettingsViewModel;
import com.talbetra.switchmateapp.helpers.ViewBindings;

/**
 * Implements the three handler interfaces so that each numbered listener created in the
 * constructor can call back into one of the onItem methods.
 */
public class LayuotWelcomeHomeBindingImpl extends LayuotWelcomeHomeBinding implements ClickListener.ClickHandler,
        CheckedChangeListener.CheckedChangeHandler, ProgressChangeListener.ProgressChangeHandler {
    /**
     * No included layouts and no id-only views are mapped, so every bound view comes from the
     * tagged bindings array.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private final FrameLayout cannotEnableOverlay;
    private final TextView hintText;
    private final LinearLayout seekBarRow;
    /**
     * The listener objects are built once in the constructor, each with a fixed source id, and are
     * attached to views only during the full rebind.
     */
    private final View.OnClickListener enableTextClickListener;
    private final CompoundButton.OnCheckedChangeListener enabledCheckedListener;
    private final View.OnClickListener activeFromClickListener;
    /**
     * Built with source id 4, which onItemProgressChanged does not check because this is the only
     * progress listener.
     */
    private final android.databinding.adapters.SeekBarBindingAdapter.OnProgressChanged progressListener;
    private final View.OnClickListener selectionClickListener;
    private final LinearLayout headerRow;
    private final LinearLayout selectionRow;

    private final View.OnClickListener activeToClickListener;
    private final CompoundButton.OnCheckedChangeListener dawnCheckedListener;
    private final SwitchCompat dawnSwitch;
    private final LinearLayout activeNowRow;
    private final TextView enableText;
    private final LinearLayout activeFromRow;
    private final TextView activeFromText;
    private final LinearLayout activeToRow;
    private final TextView activeToText;

    private final View.OnClickListener cannotEnableClickListener;
    private final ImageView arrowIcon;
    private final SwitchCompat enabledSwitch;
    private final View.OnClickListener activeNowClickListener;
    private final LinearLayout cardLayout;
    // Bit set of the bindings that still have to be rebound
    private long dirtyFlags = -1L;

    /**
     * Maps the 17 views of root (indices 0 to 16) into an array for the private constructor, whose
     * casts depend on that index order.
     */
    public LayuotWelcomeHomeBindingImpl(DataBindingComponent bindingComponent, final View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }

    @Override
    public void setSettingsItem(DeviceSettingsViewModel settingsItem) {
        // Bit 0x10 appears only in the 0xf7 masks, so a new settings item re-reads busy and
        // expanded and re-animates the card. Texts, switches and the seek bar are left alone.
        this.settingsItem = settingsItem;
        synchronized (this) {
            this.dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public void setProgress(Integer progress) {
        // The value is the row position, not seek bar progress: executeBindings() uses it as the
        // index into selected and homes, and the handlers pass it back as the position. Bit 0x20
        // is in every data mask except 0xc4, so moving to another row rebinds all row content but
        // not the seek bar row's visibility and max.
        this.progress = progress;
        synchronized (this) {
            this.dirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True while any bit, whether an input change or the full-rebind bit, is still waiting for
        // executeBindings().
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }

    /**
     * Replaces any pending bits with 0x80 alone. Every group mask in executeBindings() contains 0x80, so this
     * rebinds everything, and it is the only bit that installs the view listeners.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 128L;
        }
        requestRebind();
    }

    /**
     * Positions 8 and 7 are the seek bar and label held by the superclass. The source ids given to
     * the listeners must match the cases in onItemClick and onItemCheckedChanged. invalidateAll() runs last so
     * the first full rebind happens only after every listener exists.
     */
    private LayuotWelcomeHomeBindingImpl(DataBindingComponent bindingComponent, final View root, Object[] bindings) {
        // 4 is the number of observable slots, matching the local field ids 0 to 3 used with
        // updateRegistration and onFieldChange.
        super(bindingComponent, root, 4
                , (SeekBar) bindings[8]
                , (TextView) bindings[7]
        );
        // Each cast assumes the index order produced by mapBindings, so reordering views in the
        // layout makes these casts fail. Each view's tag is cleared once the view has been taken.
        this.headerRow = (LinearLayout) bindings[0];
        this.headerRow.setTag(null);
        this.selectionRow = (LinearLayout) bindings[1];
        this.selectionRow.setTag(null);
        this.dawnSwitch = (SwitchCompat) bindings[10];
        this.dawnSwitch.setTag(null);
        this.activeNowRow = (LinearLayout) bindings[11];
        this.activeNowRow.setTag(null);
        this.enableText = (TextView) bindings[12];
        this.enableText.setTag(null);
        this.activeFromRow = (LinearLayout) bindings[13];
        this.activeFromRow.setTag(null);
        this.activeFromText = (TextView) bindings[14];
        this.activeFromText.setTag(null);
        this.activeToRow = (LinearLayout) bindings[15];
        this.activeToRow.setTag(null);
        this.activeToText = (TextView) bindings[16];
        this.activeToText.setTag(null);
        this.arrowIcon = (ImageView) bindings[2];
        this.arrowIcon.setTag(null);
        this.cannotEnableOverlay = (FrameLayout) bindings[3];
        this.cannotEnableOverlay.setTag(null);
        this.hintText = (TextView) bindings[4];
        this.hintText.setTag(null);
        this.enabledSwitch = (SwitchCompat) bindings[5];
        this.enabledSwitch.setTag(null);
        this.cardLayout = (LinearLayout) bindings[6];
        this.cardLayout.setTag(null);
        this.seekBarRow = (LinearLayout) bindings[9];
        this.seekBarRow.setTag(null);
        this.seekBar.setTag(null);
        this.label.setTag(null);
        // Tags the root view with this binding so the binding can be looked up from the view.
        setRootTag(root);
        // Source ids: 1 selection row, 2 cannot-enable overlay, 3 enabled switch, 4 seek bar, 5
        // dawn switch, 6 active-now row, 7 enable text, 8 active-from row, 9 active-to row.
        this.enableTextClickListener = new ClickListener(this, 7);
        this.enabledCheckedListener = new CheckedChangeListener(this, 3);
        this.activeFromClickListener = new ClickListener(this, 8);
        this.progressListener = new ProgressChangeListener(this, 4);
        this.selectionClickListener = new ClickListener(this, 1);
        this.activeToClickListener = new ClickListener(this, 9);
        this.dawnCheckedListener = new CheckedChangeListener(this, 5);
        this.cannotEnableClickListener = new ClickListener(this, 2);
        this.activeNowClickListener = new ClickListener(this, 6);
        invalidateAll();
    }

    /**
     * Handles slot 1, which executeBindings() registers for the settings item's busy flag. Only
     * fieldId 0 counts as a change; other ids return false, so no rebind is scheduled. Bit 0x2 is
     * only in the 0xf7 masks.
     */
    private boolean onChangeViewModelBusy(ObservableBoolean viewModelBusy, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setSettingsViewModel(WelcomeHomeSettings settingsViewModel) {
        // Bit 0x40 is in every data mask, so a new view model re-reads all four observables and
        // rebinds every view group. Only attaching the listeners needs 0x80.
        this.settingsViewModel = settingsViewModel;
        synchronized (this) {
            this.dirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // The bits are copied and cleared under the lock, so changes that arrive while this method
        // runs set new bits and schedule another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // The fields are read once into locals, and the rest of the pass works on this snapshot
        // even if a setter runs at the same time.
        DeviceSettingsViewModel settingsItem = this.settingsItem;
        Integer progress = this.progress;
        WelcomeHomeSettings settingsViewModel = this.settingsViewModel;
        // 0xf7 is every input bit except 0x8, so busy is re-read unless the homes list alone
        // changed.
        long busyFlags = dirtyFlags & 0xf7L;
        boolean busy;
        if (busyFlags != 0L) {
            ObservableBoolean settingsItemBusy;
            if (settingsItem != null) {
                settingsItemBusy = settingsItem.busy;
            } else {
                settingsItemBusy = null;
            }
            // Moves the slot 1 observer to the current busy observable, or drops it when null, so
            // that later toggles reach onChangeViewModelBusy.
            updateRegistration(1, settingsItemBusy);
            if (settingsItemBusy != null) {
                busy = settingsItemBusy.get();
            } else {
                busy = false;
            }
            // The result is also stored as a branch bit, 0x2000000000 when busy and 0x1000000000
            // when not. Later blocks test these bits instead of reading busy again.
            if (busyFlags != 0L) {
                if (busy) {
                    dirtyFlags |= 0x2000000000L;
                } else {
                    dirtyFlags |= 0x1000000000L;
                }
            }
        } else {
            busy = false;
        }
        // 0xe9 covers the selected list, homes, position, view model and full rebind, which are
        // the inputs that pick the row. safeUnbox turns a null position into 0, so index 0 is used
        // before a position is set.
        long positionFlags = dirtyFlags & 0xe9L;
        int index;
        if (positionFlags != 0L) {
            index = ViewDataBinding.safeUnbox(progress);
        } else {
            index = 0;
        }
        Boolean selectedValue;
        boolean selected;
        Time turnOffAfter;
        int seekBarRowVisibility;
        int seekBarMax;
        int hintVisibility;
        int arrowRotation;
        float cardHeight;
        int labelColor;
        int seekBarColor;
        int enableTextColor;
        String activeFromString;
        int enableTextTint;
        String enableTextString;
        boolean hasTurnOffHours;
        boolean turnOffOnDawn;
        boolean enabled;
        ObservableList<Boolean> selectedList;
        String activeToString;
        ObservableList<WelcomeHome> homes;
        WelcomeHome home;
        int turnOffHour;
        // With no input bit set, every value takes its default in the final else branch.
        if ((dirtyFlags & 0xffL) != 0L) {
            if (positionFlags != 0L) {
                if (settingsViewModel != null) {
                    selectedList = settingsViewModel.selected;
                } else {
                    selectedList = null;
                }
                // Slot 0 follows the selected list. When the list is non-null, index must be a
                // valid position in it, because ObservableList.get throws for an index outside the
                // list.
                updateRegistration(0, selectedList);
                if (selectedList != null) {
                    selectedValue = selectedList.get(index);
                } else {
                    selectedValue = null;
                }
                // A null entry unboxes to false, so a missing selection reads as not selected.
                selected = ViewDataBinding.safeUnbox(selectedValue);
                if ((dirtyFlags & 0x1000000000L) != 0L) {
                    if (selected) {
                        dirtyFlags |= 0x200L;
                    } else {
                        dirtyFlags |= 0x100L;
                    }
                }
                // The not-selected bit 0x400000 later decides whether describe() is called for the
                // hint text.
                if ((dirtyFlags & 0xe9L) != 0L) {
                    if (selected) {
                        dirtyFlags |= 0x800000L;
                    } else {
                        dirtyFlags |= 0x400000L;
                    }
                }
                if ((dirtyFlags & 0xe1L) != 0L) {
                    if (selected) {
                        dirtyFlags |= 0x8000000L;
                        dirtyFlags |= 0x80000000L;
                    } else {
                        dirtyFlags |= 0x4000000L;
                        dirtyFlags |= 0x40000000L;
                    }
                }
                // The values are View constants, where 8 is GONE and 0 is VISIBLE. A selected row
                // hides the hint and turns the arrow to 270 degrees; any other row shows the hint
                // and uses 90.
                if ((dirtyFlags & 0xe1L) != 0L) {
                    if (selected) {
                        hintVisibility = 8;
                    } else {
                        hintVisibility = 0;
                    }
                    if (selected) {
                        arrowRotation = 270;
                    } else {
                        arrowRotation = 90;
                    }
                } else {
                    hintVisibility = 0;
                    arrowRotation = 0;
                }
            } else {
                selectedList = null;
                selectedValue = null;
                selected = false;
                hintVisibility = 0;
                arrowRotation = 0;
            }
            if ((dirtyFlags & 0xf7L) != 0L) {
                ObservableBoolean expanded;
                if (settingsViewModel != null) {
                    expanded = settingsViewModel.expanded;
                } else {
                    expanded = null;
                }
                // Slot 2 follows the expanded flag, and a null flag counts as collapsed.
                updateRegistration(2, expanded);
                boolean isExpanded;
                if (expanded != null) {
                    isExpanded = expanded.get();
                } else {
                    isExpanded = false;
                }
                // 0xc4 limits the seek bar row update to expanded changes, view model changes and
                // full rebinds. Expanded hides that row and caps the seek bar at 6; collapsed
                // shows it with a max of 14.
                if ((dirtyFlags & 0xc4L) != 0L) {
                    if (isExpanded) {
                        dirtyFlags |= 0x2000L;
                        dirtyFlags |= 0x80000L;
                    } else {
                        dirtyFlags |= 0x1000L;
                        dirtyFlags |= 0x40000L;
                    }
                }
                if ((dirtyFlags & 0xf7L) != 0L) {
                    if (isExpanded) {
                        dirtyFlags |= 0x800000000L;
                    } else {
                        dirtyFlags |= 0x400000000L;
                    }
                }
                if ((dirtyFlags & 0xc4L) != 0L) {
                    if (isExpanded) {
                        seekBarRowVisibility = 8;
                    } else {
                        seekBarRowVisibility = 0;
                    }
                    if (isExpanded) {
                        seekBarMax = 6;
                    } else {
                        seekBarMax = 14;
                    }
                } else {
                    seekBarRowVisibility = 0;
                    seekBarMax = 0;
                }
                // The card's target height comes from one of two dimension resources and is later
                // passed to animateVisibility together with the card's visibility.
                if (isExpanded) {
                    cardHeight = this.cardLayout.getResources().getDimension(R.dimen.wh_container_height_legacy);
                } else {
                    cardHeight = this.cardLayout.getResources().getDimension(R.dimen.wh_container_height);
                }
            } else {
                cardHeight = 0.0F;
                seekBarRowVisibility = 0;
                seekBarMax = 0;
            }
            // 0xe8 is 0xe9 without 0x1, so the row's home data is rebound when homes, position,
            // view model or full rebind change, but not when only the selection list changes.
            long homeFlags = dirtyFlags & 0xe8L;
            if (homeFlags != 0L) {
                if (settingsViewModel != null) {
                    homes = settingsViewModel.homes;
                } else {
                    homes = null;
                }
                // Slot 3 watches the homes list, so edits to the list set bit 0x8.
                updateRegistration(3, homes);
                if (homes != null) {
                    // Same index rule as the selected list. A null home leaves all times null and
                    // both switches false.
                    home = homes.get(index);
                } else {
                    home = null;
                }
                Time activeFrom;
                Time activeTo;
                if (home != null) {
                    turnOffOnDawn = home.isTurnOffOnDawn();
                    activeFrom = home.getActiveFrom();
                    turnOffAfter = home.getTurnOffAfter();
                    enabled = home.isEnabled();
                    activeTo = home.getActiveTo();
                } else {
                    activeTo = null;
                    activeFrom = null;
                    turnOffAfter = null;
                    turnOffOnDawn = false;
                    enabled = false;
                }
                // When dawn mode is off, bit 0x100000000 is set, and that bit later gates
                // formatTurnOffAfter(), so the formatted text is built only in that case.
                if (homeFlags != 0L) {
                    if (turnOffOnDawn) {
                        dirtyFlags |= 0x20000L;
                        dirtyFlags |= 0x200000L;
                        dirtyFlags |= 0x200000000L;
                    } else {
                        dirtyFlags |= 0x10000L;
                        dirtyFlags |= 0x100000L;
                        dirtyFlags |= 0x100000000L;
                    }
                }
                // isAllDay is asked even for a null home. Without a view model the row is treated
                // as not all day.
                boolean allDay;
                if (settingsViewModel != null) {
                    allDay = settingsViewModel.isAllDay(home);
                } else {
                    allDay = false;
                }
                // All-day picks the text Enabled, the solid-off tint and dusk blue text for the
                // enable button. Otherwise the button shows Enable with the unselected colours.
                if ((dirtyFlags & 0xe8L) != 0L) {
                    if (allDay) {
                        dirtyFlags |= 0x8000L;
                        dirtyFlags |= 0x2000000L;
                        dirtyFlags |= 0x20000000L;
                    } else {
                        dirtyFlags |= 0x4000L;
                        dirtyFlags |= 0x1000000L;
                        dirtyFlags |= 0x10000000L;
                    }
                }
                // Dawn mode greys out both the seek bar and its label; otherwise both use dusk
                // blue.
                if (turnOffOnDawn) {
                    labelColor = ViewDataBinding.getColorFromResource(this.label, R.color.gray);
                } else {
                    labelColor = ViewDataBinding.getColorFromResource(this.label, R.color.duskBlue);
                }
                if (turnOffOnDawn) {
                    seekBarColor = ViewDataBinding.getColorFromResource(this.seekBar, R.color.gray);
                } else {
                    seekBarColor = ViewDataBinding.getColorFromResource(this.seekBar, R.color.duskBlue);
                }
                if (allDay) {
                    enableTextString = "Enabled";
                } else {
                    enableTextString = "Enable";
                }
                if (allDay) {
                    enableTextTint = ViewDataBinding.getColorFromResource(this.enableText, R.color.swm_solid_off);
                } else {
                    enableTextTint = ViewDataBinding.getColorFromResource(this.enableText, R.color.settings_unselected);
                }
                if (allDay) {
                    enableTextColor = ViewDataBinding.getColorFromResource(this.enableText, R.color.duskBlue);
                } else {
                    enableTextColor = ViewDataBinding.getColorFromResource(this.enableText, R.color.settings_unselected_text);
                }
                // Times are formatted with the root view's context, and a missing time gives null
                // text.
                if (activeFrom != null) {
                    activeFromString = activeFrom.getString(this.getRoot().getContext());
                } else {
                    activeFromString = null;
                }
                if (turnOffAfter != null) {
                    turnOffHour = turnOffAfter.getHour();
                } else {
                    turnOffHour = 0;
                }
                if (activeTo != null) {
                    activeToString = activeTo.getString(this.getRoot().getContext());
                } else {
                    activeToString = null;
                }
                // hasTurnOffHours picks the seek bar scale below, through bit 0x800 when hours are
                // set or 0x400 when only minutes are. Example: a turnOffAfter of 0 h 45 m gives
                // turnOffHour 0, so 0x400 is set.
                if (turnOffHour > 0) {
                    hasTurnOffHours = true;
                } else {
                    hasTurnOffHours = false;
                }
                if ((dirtyFlags & 0xe8L) != 0L) {
                    if (hasTurnOffHours) {
                        dirtyFlags |= 0x800L;
                    } else {
                        dirtyFlags |= 0x400L;
                    }
                }
            } else {
                // Without home data, these are only defaults. The view group at homeBindFlags uses
                // the same 0xe8 mask and is skipped too, so they never reach a view.
                turnOffOnDawn = false;
                enableTextTint = 0;
                enableTextString = null;
                activeFromString = null;
                hasTurnOffHours = false;
                enabled = false;
                turnOffHour = 0;
                turnOffAfter = null;
                home = null;
                homes = null;
                seekBarColor = 0;
                labelColor = 0;
                enableTextColor = 0;
                activeToString = null;
            }
        } else {
            turnOffOnDawn = false;
            enableTextTint = 0;
            enableTextString = null;
            activeFromString = null;
            enableTextColor = 0;
            hasTurnOffHours = false;
            enabled = false;
            turnOffHour = 0;
            turnOffAfter = null;
            activeToString = null;
            selectedList = null;
            selectedValue = null;
            selected = false;
            home = null;
            homes = null;
            seekBarColor = 0;
            labelColor = 0;
            arrowRotation = 0;
            hintVisibility = 0;
            cardHeight = 0.0F;
            seekBarRowVisibility = 0;
            seekBarMax = 0;
        }
        // When busy is false, slot 0 is registered again for the selected list, because the card
        // visibility below reads it even when positionFlags was clear.
        long notBusyFlags = dirtyFlags & 0x1000000000L;
        if (notBusyFlags != 0L) {
            if (settingsViewModel != null) {
                selectedList = settingsViewModel.selected;
            }
            updateRegistration(0, selectedList);
        }
        // Seek bar position from the quarter hours when no full hour is set
        int turnOffQuarter = (dirtyFlags & 0x400L) != 0L
                ? (turnOffAfter != null ? turnOffAfter.getMinute() : 0) / 15 - 1 : 0;
        // With whole hours, the position is the hour plus 2, which places hours after the three
        // quarter-hour steps 0 to 2. For example, 15 min gives 15/15-1 = 0, 45 min gives 2, 1 h
        // gives 3 and 12 h gives 14, the collapsed max.
        if ((dirtyFlags & 0x800L) != 0L) {
            turnOffHour = turnOffHour + 2;
        } else {
            turnOffHour = 0;
        }
        int unselectedCardVisibility;
        // The mask is not-busy or not-dawn. The position is unboxed again here because index stays
        // 0 when positionFlags was clear.
        if ((dirtyFlags & 0x1100000000L) != 0L) {
            index = ViewDataBinding.safeUnbox(progress);
            if (notBusyFlags != 0L) {
                selected = ViewDataBinding.safeUnbox(selectedList != null ? selectedList.get(index) : selectedValue);
                if (notBusyFlags != 0L) {
                    if (selected) {
                        dirtyFlags |= 0x200L;
                    } else {
                        dirtyFlags |= 0x100L;
                    }
                }
                if ((dirtyFlags & 0xe9L) != 0L) {
                    if (selected) {
                        dirtyFlags |= 0x800000L;
                    } else {
                        dirtyFlags |= 0x400000L;
                    }
                }
                if ((dirtyFlags & 0xe1L) != 0L) {
                    if (selected) {
                        dirtyFlags |= 0x8000000L;
                        dirtyFlags |= 0x80000000L;
                    } else {
                        dirtyFlags |= 0x4000000L;
                        dirtyFlags |= 0x40000000L;
                    }
                }
                // A row that is not selected has its card hidden and a selected row keeps it
                // visible. Without the not-busy bit the value stays 0.
                if (!selected) {
                    unselectedCardVisibility = 8;
                } else {
                    unselectedCardVisibility = 0;
                }
            } else {
                unselectedCardVisibility = 0;
            }
        } else {
            unselectedCardVisibility = 0;
        }
        String turnOffAfterText;
        // Slot 3 is registered again and home is re-read at index before formatTurnOffAfter builds
        // the label text; if homes is null, the home read earlier is kept.
        if ((dirtyFlags & 0x100000000L) != 0L) {
            if (settingsViewModel != null) {
                homes = settingsViewModel.homes;
            }
            updateRegistration(3, homes);
            home = homes != null ? homes.get(index) : home;
            if (settingsViewModel != null) {
                turnOffAfterText = settingsViewModel.formatTurnOffAfter(this.getRoot().getContext(), home);
            } else {
                turnOffAfterText = null;
            }
        } else {
            turnOffAfterText = null;
        }
        long homeBindFlags = dirtyFlags & 0xe8L;
        String labelText;
        int seekBarProgress;
        if (homeBindFlags != 0L) {
            // Example: 2 h gives turnOffHour 2, and adding 2 gives seek bar position 4. In dawn
            // mode the label shows the disabled string instead of the formatted time.
            seekBarProgress = !hasTurnOffHours ? turnOffQuarter : turnOffHour;
            if (turnOffOnDawn) {
                labelText = this.label.getResources().getString(R.string.text_disabled);
            } else {
                labelText = turnOffAfterText;
            }
        } else {
            labelText = null;
            seekBarProgress = 0;
        }
        long cardFlags = dirtyFlags & 0xf7L;
        int cardVisibility;
        // Busy hides the card whatever the selection; otherwise the card follows the selection.
        // Example: busy false and selected true give VISIBLE, while busy true gives GONE.
        if (cardFlags != 0L) {
            if (busy) {
                cardVisibility = 8;
            } else {
                cardVisibility = unselectedCardVisibility;
            }
        } else {
            cardVisibility = 0;
        }
        String hintString;
        // describe() is called only for rows that are not selected (bit 0x400000). Slot 3 is
        // registered again here and home is read at index first.
        if ((dirtyFlags & 0x400000L) != 0L) {
            if (settingsViewModel != null) {
                homes = settingsViewModel.homes;
            }
            updateRegistration(3, homes);
            if (homes != null) {
                home = homes.get(index);
            }
            if (settingsViewModel != null) {
                hintString = settingsViewModel.describe(this.getRoot().getContext(), home);
            } else {
                hintString = null;
            }
        } else {
            hintString = null;
        }
        // A selected row replaces any description with the fixed literal. When hintFlags is clear,
        // the hint text is not touched.
        long hintFlags = 0xe9L & dirtyFlags;
        if (hintFlags != 0L) {
            if (selected) {
                hintString = "";
            }
        } else {
            hintString = null;
        }
        // Listeners are attached only on the full rebind started by invalidateAll(), never on ordinary
        // updates.
        if ((dirtyFlags & 0x80L) != 0L) {
            this.selectionRow.setOnClickListener(selectionClickListener);
            // The null argument means no inverse listener is set for the checked state.
            android.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.dawnSwitch, dawnCheckedListener, null);
            this.activeNowRow.setOnClickListener(activeNowClickListener);
            this.enableText.setOnClickListener(enableTextClickListener);
            this.activeFromRow.setOnClickListener(activeFromClickListener);
            this.activeToRow.setOnClickListener(activeToClickListener);
            this.cannotEnableOverlay.setOnClickListener(cannotEnableClickListener);
            android.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.enabledSwitch, enabledCheckedListener, null);
            // Only the progress-changed callback is supplied; start tracking, stop tracking and
            // the inverse progress listener are null.
            android.databinding.adapters.SeekBarBindingAdapter.setOnSeekBarChangeListener(this.seekBar, null, null, progressListener, null);
        }
        if (homeBindFlags != 0L) {
            // The adapter skips the call when the state already matches. A real change still
            // reaches the checked-change listener attached during the full rebind, and through it
            // the view model.
            android.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.dawnSwitch, turnOffOnDawn);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.enableText, enableTextString);
            this.enableText.setTextColor(enableTextColor);
            ViewBindings.setBackgroundTint(this.enableText, enableTextTint);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.activeFromText, activeFromString);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.activeToText, activeToString);
            android.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.enabledSwitch, enabled);
            ViewBindings.setSeekBarColor(seekBar, seekBarColor);
            android.databinding.adapters.SeekBarBindingAdapter.setProgress(seekBar, seekBarProgress);
            android.databinding.adapters.TextViewBindingAdapter.setText(label, labelText);
            label.setTextColor(labelColor);
        }
        if ((dirtyFlags & 0xe1L) != 0L) {
            // View.setRotation exists only from API 11, so the call is guarded by the build SDK
            // level.
            if (ViewDataBinding.getBuildSdkInt() >= 11) {
                arrowIcon.setRotation(arrowRotation);
            }
            hintText.setVisibility(hintVisibility);
        }
        if (hintFlags != 0L) {
            android.databinding.adapters.TextViewBindingAdapter.setText(hintText, hintString);
        }
        if (cardFlags != 0L) {
            // Visibility and height are passed together on every change of busy, selection,
            // expanded, position or view model.
            ViewBindings.animateVisibility(cardLayout, cardVisibility, cardHeight);
        }
        // Runs after setProgress. ProgressBar.setMax lowers a progress above the new maximum, so
        // going from max 14 to 6 moves a position of 10 down to 6.
        if ((dirtyFlags & 0xc4L) != 0L) {
            seekBarRow.setVisibility(seekBarRowVisibility);
            seekBar.setMax(seekBarMax);
        }
    }

    /**
     * Local field ids match the observers registered in executeBindings(): 0 selected, 1 busy, 2 expanded, 3
     * homes. Any other id reports no change.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for every id, so this binding takes its variables only through the typed
        // setters.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Routes an observable change by the slot it was registered in. The casts rely on each
        // slot always holding the same observable type.
        switch (localFieldId) {
            case 0:
                return onChangeSelected((ObservableList<Boolean>) object, fieldId);
            case 1:
                return onChangeViewModelBusy((ObservableBoolean) object, fieldId);
            case 2:
                return onChangeExpanded((ObservableBoolean) object, fieldId);
            case 3:
                return onChangeHomes((ObservableList<WelcomeHome>) object, fieldId);
        }
        return false;
    }

    /**
     * Slot 0, the selected list. Bit 0x1 is in 0xe9, 0xe1 and 0xf7, so the hint, arrow and card
     * are rebound, but home data (0xe8) is not.
     */
    private boolean onChangeSelected(ObservableList<Boolean> selected, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 2, the expanded flag. Bit 0x4 is in 0xf7 and 0xc4, so the card height and the seek bar
     * row's visibility and max are refreshed.
     */
    private boolean onChangeExpanded(ObservableBoolean expanded, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 3, the homes list. Bit 0x8 is in 0xe8 and 0xe9 but not in 0xf7 or 0xe1, so home data
     * and hint text are rebound without re-reading busy or expanded.
     */
    private boolean onChangeHomes(ObservableList<WelcomeHome> homes, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void onItemCheckedChanged(int sourceId, CompoundButton compoundButton, boolean checked) {
        // Source 3 is the enabled switch and 5 the dawn switch. Each passes the new state and the
        // current row position to the view model's run with the matching callback. Other ids, or a
        // missing view model, do nothing.
        switch (sourceId) {
            case 3: {
                Integer progress = this.progress;
                WelcomeHomeSettings settingsViewModel = this.settingsViewModel;
                if (settingsViewModel != null) {
                    settingsViewModel.run(settingsViewModel.onEnabledChanged, Boolean.valueOf(checked), progress);
                }
                return;
            }
            case 5: {
                Integer progress = this.progress;
                WelcomeHomeSettings settingsViewModel = this.settingsViewModel;
                if (settingsViewModel != null) {
                    settingsViewModel.run(settingsViewModel.onTurnOffOnDawnChanged, Boolean.valueOf(checked), progress);
                }
                return;
            }
            default:
                return;
        }
    }

    @Override
    public final void onItemProgressChanged(int sourceId, SeekBar seekBar, int progress, boolean fromUser) {
        // Neither sourceId nor fromUser is checked, so every progress value the seek bar reports
        // goes to onTurnOffAfterChanged with the row position. The value uses the scale built in
        // executeBindings: 0 to 2 for quarter hours, then hour plus 2.
        Integer position = this.progress;
        WelcomeHomeSettings settingsViewModel = this.settingsViewModel;
        if (settingsViewModel != null) {
            settingsViewModel.run(settingsViewModel.onTurnOffAfterChanged, Integer.valueOf(progress), position);
        }
    }

    @Override
    public final void onItemClick(int sourceId, View view) {
        // Source 1 calls onToggleSelection directly and 2 calls onCannotEnable with no position;
        // in both cases a null view model or null callback drops the click. Sources 6 and 7, the
        // active-now row and the enable text, both send onSetActiveNow, while 8 and 9 send
        // onClickActiveFrom and onClickActiveTo, each with the row position.
        switch (sourceId) {
            case 1: {
                Integer progress = this.progress;
                WelcomeHomeSettings settingsViewModel = this.settingsViewModel;
                if (settingsViewModel != null) {
                    Functions.Function1<Integer> onToggleSelection = settingsViewModel.onToggleSelection;
                    if (onToggleSelection != null) {
                        onToggleSelection.invoke(progress);
                    }
                }
                return;
            }
            case 2: {
                WelcomeHomeSettings settingsViewModel = this.settingsViewModel;
                if (settingsViewModel != null) {
                    Functions.Function0 onCannotEnable = settingsViewModel.onCannotEnable;
                    if (onCannotEnable != null) {
                        onCannotEnable.invoke();
                    }
                }
                return;
            }
            case 6: {
                Integer progress = this.progress;
                WelcomeHomeSettings settingsViewModel = this.settingsViewModel;
                if (settingsViewModel != null) {
                    settingsViewModel.run(settingsViewModel.onSetActiveNow, progress);
                }
                return;
            }
            case 7: {
                Integer progress = this.progress;
                WelcomeHomeSettings settingsViewModel = this.settingsViewModel;
                if (settingsViewModel != null) {
                    settingsViewModel.run(settingsViewModel.onSetActiveNow, progress);
                }
                return;
            }
            case 8: {
                Integer progress = this.progress;
                WelcomeHomeSettings settingsViewModel = this.settingsViewModel;
                if (settingsViewModel != null) {
                    settingsViewModel.run(settingsViewModel.onClickActiveFrom, progress);
                }
                return;
            }
            case 9: {
                Integer progress = this.progress;
                WelcomeHomeSettings settingsViewModel = this.settingsViewModel;
                if (settingsViewModel != null) {
                    settingsViewModel.run(settingsViewModel.onClickActiveTo, progress);
                }
                return;
            }
            default:
                return;
        }
    }
}
