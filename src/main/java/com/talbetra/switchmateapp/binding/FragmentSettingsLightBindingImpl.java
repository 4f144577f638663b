/*
 * Binds the light settings layout to a DeviceSettingsViewModel and four included layouts.
 * setSettingsBindingViewModel and observable changes only set bits in dirtyBits, and
 * executeBindings turns those bits into view writes. It reads the model's busy, addressField,
 * loading, changed and attached observables and registers each on a numbered local field, so their
 * set calls feed back through onFieldChange. From them it derives the percent text, the banner and
 * lower-frame visibility, the switch state and callback, and the title's color and clickability.
 * Clicks return as ids through onItemClick, which invokes a Function0 on the current model.
 */
package com.talbetra.switchmateapp.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.SwitchCompat;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyvenix.core.util.Functions;
import com.talbetra.switchmateapp.R;
import com.talbetra.switchmateapp.callback.ClickListener;
import com.talbetra.switchmateapp.helpers.ViewBindings;
import com.talbetra.switchmateapp.ui.setting.detail.DeviceSettingsViewModel;

/**
 * Dirty bits: 1 attached, 2 welcome-home binding, 4 busy, 8 addressField, 16 and 256 the timer
 * bindings, 32 loading, 64 header, 128 changed, 512 view model and 1024 full invalidate; bits from
 * 0x800 up only record branches inside one executeBindings pass.
 */
public class FragmentSettingsLightBindingImpl extends FragmentSettingsLightBinding implements ClickListener.ClickHandler {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private final TextView titleText2;
    private final LinearLayout headerLayout;
    private final LinearLayout timerLayout;
    private final FrameLayout lowerFrame;
    private final FrameLayout bannerFrame;
    private final FrameLayout welcomeFrame;
    private final FrameLayout deviceFrame;
    private final SwitchCompat toggleSwitch;
    private final FrameLayout container;
    private final View.OnClickListener headerClick;
    private final View.OnClickListener timerClick;
    private final View.OnClickListener backClick;
    private final View.OnClickListener welcomeClick;
    private final View.OnClickListener applyClick;
    private final View.OnClickListener deviceInfoClick;
    private long dirtyBits;

    static {
        // 19 slots: slot 3, the header LinearLayout, includes layout_header at 12, and slot 4, the
        // timer LinearLayout, includes two layout_timer copies at 13 and 14 and
        // layuot_welcome_home at 15.
        sIncludes = new ViewDataBinding.IncludedLayouts(19);
        sIncludes.setIncludes(3, new String[]{"layout_header"}, new int[]{12}, new int[]{R.layout.layout_header});
        sIncludes.setIncludes(4, new String[]{"layout_timer", "layout_timer", "layuot_welcome_home"}, new int[]{13, 14, 15}, new int[]{R.layout.layout_timer, R.layout.layout_timer, R.layout.layuot_welcome_home});
        // Slots 16 to 18 hold views that have ids but no bindings, so they can be passed to the
        // super constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tb_back_image, 16);
        sViewsWithIds.put(R.id.tb_back_text, 17);
        sViewsWithIds.put(R.id.device_info_arrow, 18);
    }

    public FragmentSettingsLightBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }

    private FragmentSettingsLightBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Nine local fields match onFieldChange's cases 0 to 8. titleText is slot 7 and shows the
        // percent text, while the title whose color changes is titleText2 in slot 2.
        super(bindingComponent, root, 9, (TextView) bindings[7], (TextView) bindings[10], (ImageView) bindings[18], (LayoutHeaderBinding) bindings[12], (LayoutTimerBinding) bindings[13], (LayoutTimerBinding) bindings[14], (LayuotWelcomeHomeBinding) bindings[15], (RelativeLayout) bindings[1], (ImageView) bindings[16], (TextView) bindings[17]);
        // -1 marks everything dirty until invalidateAll below narrows it to 1024.
        this.dirtyBits = -1L;
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.container = (FrameLayout) bindings[0];
        this.container.setTag(null);
        this.bannerFrame = (FrameLayout) bindings[11];
        this.bannerFrame.setTag(null);
        this.titleText2 = (TextView) bindings[2];
        this.titleText2.setTag(null);
        this.headerLayout = (LinearLayout) bindings[3];
        this.headerLayout.setTag(null);
        this.timerLayout = (LinearLayout) bindings[4];
        this.timerLayout.setTag(null);
        this.deviceFrame = (FrameLayout) bindings[5];
        this.deviceFrame.setTag(null);
        this.toggleSwitch = (SwitchCompat) bindings[6];
        this.toggleSwitch.setTag(null);
        this.lowerFrame = (FrameLayout) bindings[8];
        this.lowerFrame.setTag(null);
        this.welcomeFrame = (FrameLayout) bindings[9];
        this.welcomeFrame.setTag(null);
        this.settingsContainer.setTag(null);
        setRootTag(root);
        // These ids are the sourceId values onItemClick switches on; the ids, not the field names,
        // decide the callback.
        this.headerClick = new ClickListener(this, 3);
        this.timerClick = new ClickListener(this, 4);
        this.backClick = new ClickListener(this, 1);
        this.welcomeClick = new ClickListener(this, 5);
        this.applyClick = new ClickListener(this, 2);
        this.deviceInfoClick = new ClickListener(this, 6);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning exactly 1024 is enough, because every mask in executeBindings that writes
            // a view includes 0x400. Each included binding keeps its own flags, so all four are
            // invalidated as well.
            this.dirtyBits = 1024;
        }
        this.headerBinding.invalidateAll();
        this.itemFirst.invalidateAll();
        this.itemSecond.invalidateAll();
        this.itemFourth.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Checks this binding first, then the header, the two timer bindings and the welcome-home
        // binding, stopping at the first one with pending work.
        synchronized (this) {
            if (this.dirtyBits != 0) {
                return true;
            }
        }
        if (this.headerBinding.hasPendingBindings()) {
            return true;
        }
        if (this.itemFirst.hasPendingBindings()) {
            return true;
        }
        if (this.itemSecond.hasPendingBindings()) {
            return true;
        }
        return this.itemFourth.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Rejects every variable id, so the view model is set only through
        // setSettingsBindingViewModel.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Cases 0, 2, 3, 5 and 7 are view-model observables registered in executeBindings, while
        // 1, 4, 6 and 8 receive included binding objects; returning true makes the base class
        // schedule a rebind.
        switch (localFieldId) {
            case 0:
                return onChangeDeviceState((ObservableBoolean) object, fieldId);
            case 1:
                return onChangeWelcomeView((LayuotWelcomeHomeBinding) object, fieldId);
            case 2:
                return onChangeTimerBusy((ObservableBoolean) object, fieldId);
            case 3:
                return onChangePercent((ObservableField<String>) object, fieldId);
            case 4:
                return onChangeTimerView((LayoutTimerBinding) object, fieldId);
            case 5:
                return onChangeTimerEnabled((ObservableBoolean) object, fieldId);
            case 6:
                return onChangeHeaderView((LayoutHeaderBinding) object, fieldId);
            case 7:
                return onChangeToggleState((ObservableBoolean) object, fieldId);
            case 8:
                return onChangeLayoutView((LayoutTimerBinding) object, fieldId);
            default:
                return false;
        }
    }

    /**
     * Each handler reacts only to fieldId 0, the whole-object change that ObservableBoolean and
     * ObservableField send from set; any other id returns false.
     */
    private boolean onChangeDeviceState(ObservableBoolean KValue, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyBits |= 1;
        }
        return true;
    }

    /**
     * The included-binding bits 2, 16, 64 and 256 fall outside 0x6ad and every later mask, so they
     * lead only to the children's own bindings running.
     */
    private boolean onChangeWelcomeView(LayuotWelcomeHomeBinding LayuotWelcomeHomeBinding, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyBits |= 2;
        }
        return true;
    }

    private boolean onChangeTimerBusy(ObservableBoolean KValue, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyBits |= 4;
        }
        return true;
    }

    /**
     * Marks 8 so the next pass re-reads addressField and rewrites the percent text.
     */
    private boolean onChangePercent(ObservableField<String> lValue, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyBits |= 8;
        }
        return true;
    }

    private boolean onChangeTimerView(LayoutTimerBinding LayoutTimerBinding, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyBits |= 16;
        }
        return true;
    }

    private boolean onChangeTimerEnabled(ObservableBoolean KValue, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyBits |= 32;
        }
        return true;
    }

    private boolean onChangeHeaderView(LayoutHeaderBinding LayoutHeaderBinding, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyBits |= 64;
        }
        return true;
    }

    private boolean onChangeToggleState(ObservableBoolean KValue, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyBits |= 128;
        }
        return true;
    }

    private boolean onChangeLayoutView(LayoutTimerBinding LayoutTimerBinding, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyBits |= 256;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long lastDirtyBits;
        // Copying and clearing under the lock means changes that arrive mid-pass set fresh bits
        // and cause another pass.
        synchronized (this) {
            lastDirtyBits = this.dirtyBits;
            this.dirtyBits = 0;
        }
        DeviceSettingsViewModel deviceViewModel = this.settingsViewModel;
        boolean timerNotBusy;
        boolean deviceIsTimerBusyGet;
        String percentText;
        Functions.Function1 toggleCallback;
        boolean deviceToggleState;
        int lowerFrameVisibility;
        int displayBannerLoading;
        // 0x6ad covers full invalidate, view model and the five observables; a pass caused only by
        // an included binding drops to the defaults below.
        if ((lastDirtyBits & 0x6adL) != 0) {
            // 0x605 is busy, attached, view model or full invalidate; attached is in the mask
            // because the title rule below needs busy too.
            long timerBusyBits = lastDirtyBits & 0x605L;
            if (timerBusyBits != 0) {
                ObservableBoolean deviceIsTimerBusy = null;
                if (deviceViewModel != null) {
                    deviceIsTimerBusy = deviceViewModel.busy;
                }
                // Moves local field 2 to the current model's busy, or drops it for a null model; a
                // null observable reads as false.
                updateRegistration(2, deviceIsTimerBusy);
                deviceIsTimerBusyGet = deviceIsTimerBusy != null ? deviceIsTimerBusy.get() : false;
                // These branch bits live only in lastDirtyBits; 0x20000 (busy false) later lets
                // the title block read attached.
                if (timerBusyBits != 0) {
                    if (deviceIsTimerBusyGet) {
                        lastDirtyBits |= 0x40000L;
                    } else {
                        lastDirtyBits |= 0x20000L;
                    }
                }
                if ((lastDirtyBits & 0x604L) != 0) {
                    if (deviceIsTimerBusyGet) {
                        lastDirtyBits |= 0x100000L;
                    } else {
                        lastDirtyBits |= 0x80000L;
                    }
                }
                timerNotBusy = !deviceIsTimerBusyGet;
                if ((lastDirtyBits & 0x605L) != 0) {
                    if (timerNotBusy) {
                        lastDirtyBits |= 0x1000L;
                    } else {
                        lastDirtyBits |= 0x800L;
                    }
                }
                // View.GONE is 8 and View.VISIBLE is 0. Example: busy false after a full
                // invalidate hides lowerFrame; busy true shows it.
                if ((lastDirtyBits & 0x604L) != 0 && !deviceIsTimerBusyGet) {
                    lowerFrameVisibility = 8;
                } else {
                    lowerFrameVisibility = 0;
                }
            } else {
                // Reached when only changed, addressField or loading moved; none of these defaults
                // is written, because their masks are clear.
                deviceIsTimerBusyGet = false;
                lowerFrameVisibility = 0;
                timerNotBusy = false;
            }
            // Example: addressField holding "40" gives the text "40%" on titleText.
            if ((lastDirtyBits & 0x608L) != 0) {
                ObservableField<String> deviceGetPercent = null;
                if (deviceViewModel != null) {
                    deviceGetPercent = deviceViewModel.addressField;
                }
                updateRegistration(3, deviceGetPercent);
                String deviceGetPercentGet = null;
                if (deviceGetPercent != null) {
                    deviceGetPercentGet = deviceGetPercent.get();
                }
                percentText = deviceGetPercentGet + "%";
            } else {
                percentText = null;
            }
            long timerEnabledBits = lastDirtyBits & 0x620L;
            if (timerEnabledBits != 0) {
                ObservableBoolean deviceIsTimerEnabled = null;
                if (deviceViewModel != null) {
                    deviceIsTimerEnabled = deviceViewModel.loading;
                }
                updateRegistration(5, deviceIsTimerEnabled);
                boolean deviceIsTimerEnabledGet = deviceIsTimerEnabled != null ? deviceIsTimerEnabled.get() : false;
                if (timerEnabledBits != 0) {
                    if (deviceIsTimerEnabledGet) {
                        lastDirtyBits |= 0x10000L;
                    } else {
                        lastDirtyBits |= 0x8000L;
                    }
                }
                // Example: loading false gives 8 and hides bannerFrame; loading true gives 0 and
                // shows it.
                displayBannerLoading = !deviceIsTimerEnabledGet ? 8 : 0;
            } else {
                displayBannerLoading = 0;
            }
            // The callback is read without any registration, so it is refreshed only on a full
            // invalidate or a new model (0x600).
            toggleCallback = (lastDirtyBits & 0x600L) != 0 && deviceViewModel != null ? deviceViewModel.onChangedToggle : null;
            // 0x680 adds the changed bit, so the switch follows changed.set calls; a null model
            // unchecks it.
            if ((lastDirtyBits & 0x680L) != 0) {
                ObservableBoolean deviceToggle = null;
                if (deviceViewModel != null) {
                    deviceToggle = deviceViewModel.changed;
                }
                updateRegistration(7, deviceToggle);
                deviceToggleState = deviceToggle != null ? deviceToggle.get() : false;
            } else {
                deviceToggleState = false;
            }
        } else {
            // Only included-binding bits are set; every default here sits behind a clear mask and
            // is never written.
            percentText = null;
            toggleCallback = null;
            deviceIsTimerBusyGet = false;
            displayBannerLoading = 0;
            timerNotBusy = false;
            deviceToggleState = false;
            lowerFrameVisibility = 0;
        }
        int titleColor;
        boolean deviceStateGet;
        boolean titleDimmed;
        // 0x21000 can only be set when busy was read as false, so attached is read and registered
        // on field 0 only then; with busy true the title is dimmed whatever attached holds.
        if ((lastDirtyBits & 0x21000L) != 0) {
            ObservableBoolean deviceState = null;
            if (deviceViewModel != null) {
                deviceState = deviceViewModel.attached;
            }
            titleColor = 0;
            updateRegistration(0, deviceState);
            deviceStateGet = deviceState != null ? deviceState.get() : false;
            // 0x20000 is set exactly when 0x1000 is, so here dimmed is the inverse of attached.
            // Example: busy false and attached false give dimmed true.
            if ((lastDirtyBits & 0x20000L) != 0) {
                titleDimmed = !deviceStateGet;
            } else {
                titleDimmed = false;
            }
        } else {
            titleColor = 0;
            deviceStateGet = false;
            titleDimmed = false;
        }
        // Uses the same mask as the busy block above. Example: busy false and attached true give a
        // clickable title in duskBlue; busy true gives duskBlueTransparent and no clicks.
        long timerBusyBits = lastDirtyBits & 0x605L;
        boolean titleClickable;
        if (timerBusyBits != 0) {
            // The title is only clickable while the timer is idle and the device state is set
            titleClickable = timerNotBusy ? deviceStateGet : false;
            if (deviceIsTimerBusyGet) {
                titleDimmed = true;
            }
            if (timerBusyBits != 0) {
                if (titleDimmed) {
                    lastDirtyBits |= 0x4000L;
                } else {
                    lastDirtyBits |= 0x2000L;
                }
            }
            titleColor = ViewDataBinding.getColorFromResource(this.titleText2, titleDimmed ? R.color.duskBlueTransparent : R.color.duskBlue);
        } else {
            titleClickable = false;
        }
        if ((lastDirtyBits & 0x608L) != 0) {
            // TextViewBindingAdapter.setText skips the write when the text is unchanged.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, percentText);
        }
        // The listeners are final, so they are attached only on a full invalidate. Ids:
        // subtitleText 6, deviceFrame 3, lowerFrame 4, welcomeFrame 5 and settingsContainer 1;
        // titleText2 gets 2 below.
        if ((lastDirtyBits & 0x400L) != 0) {
            this.subtitleText.setOnClickListener(this.deviceInfoClick);
            this.deviceFrame.setOnClickListener(this.headerClick);
            this.lowerFrame.setOnClickListener(this.timerClick);
            this.welcomeFrame.setOnClickListener(this.welcomeClick);
            this.settingsContainer.setOnClickListener(this.backClick);
        }
        if ((lastDirtyBits & 0x620L) != 0) {
            this.bannerFrame.setVisibility(displayBannerLoading);
        }
        if ((lastDirtyBits & 0x605L) != 0) {
            this.titleText2.setTextColor(titleColor);
            // applyClick stays attached in every case; titleClickable only switches the view's
            // clickable state.
            android.databinding.adapters.ViewBindingAdapter.setOnClick(this.titleText2, this.applyClick, titleClickable);
        }
        if ((lastDirtyBits & 0x680L) != 0) {
            // On a full bind the checked state is written here before setOnCheckedCallback
            // attaches the model's callback below.
            android.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.toggleSwitch, deviceToggleState);
        }
        if ((lastDirtyBits & 0x600L) != 0) {
            ViewBindings.setOnCheckedCallback(this.toggleSwitch, toggleCallback);
        }
        if ((lastDirtyBits & 0x604L) != 0) {
            this.lowerFrame.setVisibility(lowerFrameVisibility);
        }
        // Children bind after this binding's own writes, in the order header, first timer, second
        // timer, welcome-home.
        ViewDataBinding.executeBindingsOn(this.headerBinding);
        ViewDataBinding.executeBindingsOn(this.itemFirst);
        ViewDataBinding.executeBindingsOn(this.itemSecond);
        ViewDataBinding.executeBindingsOn(this.itemFourth);
    }

    @Override
    public void setSettingsBindingViewModel(DeviceSettingsViewModel viewModel) {
        // The model is stored before its bit is set, so the scheduled pass reads it; null makes
        // every observable read as false and every callback lookup return null.
        this.settingsViewModel = viewModel;
        synchronized (this) {
            this.dirtyBits |= 512;
        }
        notifyPropertyChanged(3);
        // This only schedules the pass; no view changes inside this call.
        super.requestRebind();
    }

    @Override
    public final void onItemClick(int sourceId, View v) {
        // Each case fetches the model at click time and silently skips when the model or its
        // callback is null.
        switch (sourceId) {
            case 1: {
                DeviceSettingsViewModel viewModel = this.settingsViewModel;
                if (viewModel != null) {
                    Functions.Function0 function0 = viewModel.onBackClicked;
                    if (function0 != null) {
                        function0.invoke();
                    }
                }
                break;
            }
            // Id 2 belongs to titleText2, so it fires only while that view is clickable under the
            // title rule in executeBindings.
            case 2: {
                DeviceSettingsViewModel viewModel = this.settingsViewModel;
                if (viewModel != null) {
                    Functions.Function0 function0 = viewModel.onApplyChanges;
                    if (function0 != null) {
                        function0.invoke();
                    }
                }
                break;
            }
            // Id 3 comes from deviceFrame.
            case 3: {
                DeviceSettingsViewModel viewModel = this.settingsViewModel;
                if (viewModel != null) {
                    Functions.Function0 function0 = viewModel.onInfoClicked;
                    if (function0 != null) {
                        function0.invoke();
                    }
                }
                break;
            }
            // Id 4 comes from lowerFrame, which is shown only while busy is true.
            case 4: {
                DeviceSettingsViewModel viewModel = this.settingsViewModel;
                if (viewModel != null) {
                    Functions.Function0 function0 = viewModel.onSaveClicked;
                    if (function0 != null) {
                        function0.invoke();
                    }
                }
                break;
            }
            // Id 5 comes from welcomeFrame.
            case 5: {
                DeviceSettingsViewModel viewModel = this.settingsViewModel;
                if (viewModel != null) {
                    Functions.Function0 function0 = viewModel.onOpenDevice;
                    if (function0 != null) {
                        function0.invoke();
                    }
                }
                break;
            }
            // Id 6 comes from subtitleText.
            case 6: {
                DeviceSettingsViewModel viewModel = this.settingsViewModel;
                if (viewModel != null) {
                    Functions.Function0 function0 = viewModel.onDeleteClicked;
                    if (function0 != null) {
                        function0.invoke();
                    }
                }
                break;
            }
            default:
                break;
        }
    }
}
