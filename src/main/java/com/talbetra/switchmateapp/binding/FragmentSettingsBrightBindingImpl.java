/*
 * Binds a DeviceSettingsViewModel to a device settings screen and sends its clicks back to the
 * view model. Observable changes arrive through onFieldChange, whose per-field handlers OR a bit
 * into mDirtyFlags; setViewModel and invalidateAll add their own bits and request a rebind.
 * executeBindings takes and clears the flags, registers the observables it reads, and derives
 * text, colour, visibility, clickability and checked state. It writes only the views whose mask
 * matched, then runs the five included bindings. Six ClickListener instances share onItemClick,
 * which reads the current view model at click time; every access to mDirtyFlags after its
 * initializer is inside synchronized(this).
 */
package com.talbetra.switchmateapp.binding;

import android.databinding.ViewDataBinding;
import android.databinding.DataBindingComponent;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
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

public class FragmentSettingsBrightBindingImpl extends FragmentSettingsBrightBinding implements ClickListener.ClickHandler {

    /**
     * sIncludes describes which include layouts sit inside which slots of the array mapBindings
     * fills; sViewsWithIds lists views found by resource id rather than by binding tag.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    /**
     * Bit 1 << n is set by the handler for local field n (0x1 to 0x200), 0x400 by setViewModel and
     * 0x800 by invalidateAll; bits from 0x1000 up appear only in executeBindings' local copy to
     * record branch choices. Starting at -1 sets every bit, so hasPendingBindings reports true
     * until the constructor's invalidateAll replaces it with 0x800.
     */
    private long mDirtyFlags = -1;
    private final LinearLayout nameLayout;
    private final LinearLayout ipLayout;
    private final SwitchCompat enableSwitch;
    private final TextView statusText;
    /**
     * The six click listeners are built once in the constructor and attached to views only on a
     * pass whose flags contain 0x800.
     */
    private final View.OnClickListener saveClickListener;
    private final FrameLayout saveFrame;
    private final View.OnClickListener deleteClickListener;
    private final FrameLayout timerContainer;
    private final FrameLayout deviceInfoContainer;
    private final View.OnClickListener openDeviceClickListener;
    private final FrameLayout openDeviceFrame;
    private final View.OnClickListener infoClickListener;
    private final FrameLayout infoFrame;
    private final View.OnClickListener backClickListener;
    private final View.OnClickListener applyClickListener;

    static {
        // The slot count 20 must match the array size passed to mapBindings and the highest slot,
        // 19, used below.
        sIncludes = new ViewDataBinding.IncludedLayouts(20);
        // Slot 3 (nameLayout) hosts the header include in slot 12; slot 4 (ipLayout) hosts the
        // motion, two timer and welcome-home includes in slots 13 to 16.
        sIncludes.setIncludes(3, new String[]{"layout_header"}, new int[]{12}, new int[]{R.layout.layout_header});
        sIncludes.setIncludes(4, new String[]{"layout_motion", "layout_timer", "layout_timer", "layuot_welcome_home"}, new int[]{13, 14, 15, 16}, new int[]{R.layout.layout_motion, R.layout.layout_timer, R.layout.layout_timer, R.layout.layuot_welcome_home});
        // These three views are mapped to slots 17, 18 and 19, which the private constructor
        // passes up as the superclass's image and text arguments.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tb_back_image, 17);
        sViewsWithIds.put(R.id.tb_back_text, 18);
        sViewsWithIds.put(R.id.device_info_arrow, 19);
    }

    public FragmentSettingsBrightBindingImpl(DataBindingComponent bindingComponent, View view) {
        // mapBindings walks the inflated tree once and returns a 20-slot array of tagged views,
        // id-matched views and include bindings; the private constructor picks slots by index.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 20, sIncludes, sViewsWithIds));
    }

    /**
     * Reached only through onFieldChange. Each handler reacts only to fieldId 0 and otherwise
     * returns false, so no rebind is requested. Bit 0x1 (attached) is in mask 0xc05, which drives
     * the status text colour and whether it is clickable.
     */
    private boolean onChangeAttached(ObservableBoolean observable, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x4 (busy) is in masks 0xc05 and 0xc04, so a busy change recomputes the status text and
     * the save frame's visibility.
     */
    private boolean onChangeBusy(ObservableBoolean observable, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x20 (loading) is in mask 0xc20, which updates timerContainer's visibility and nothing
     * else.
     */
    private boolean onChangeLoading(ObservableBoolean observable, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x20;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(DeviceSettingsViewModel viewModel) {
        this.viewModel = viewModel;
        // 0x400 is in every view-model mask in executeBindings(), so a new view model refreshes all derived
        // views. Click callbacks are not cached and use it on the next click.
        synchronized (this) {
            mDirtyFlags |= 0x400;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // This binding's own flags are checked under the lock first; then each include is asked in
        // turn, so pending work in any nested layout also counts.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (switchSetting.hasPendingBindings()) {
            return true;
        }
        if (settingsSwitch.hasPendingBindings()) {
            return true;
        }
        if (firstPanel.hasPendingBindings()) {
            return true;
        }
        if (secondPanel.hasPendingBindings()) {
            return true;
        }
        if (seekBarSetting.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        // Resets to 0x800 alone. Every view-model mask and the listener block in executeBindings() include
        // 0x800, so the next pass rebinds everything. The includes are reset too before
        // scheduling.
        synchronized (this) {
            mDirtyFlags = 0x800;
        }
        switchSetting.invalidateAll();
        settingsSwitch.invalidateAll();
        firstPanel.invalidateAll();
        secondPanel.invalidateAll();
        seekBarSetting.invalidateAll();
        requestRebind();
    }

    private FragmentSettingsBrightBindingImpl(DataBindingComponent bindingComponent, View view, Object[] os) {
        // The 10 is the number of local field ids dispatched in onFieldChange(int, Object, int), 0 to 9.
        super(bindingComponent, view, 10
                , (TextView) os[7]
                , (TextView) os[10]
                , (ImageView) os[19]
                , (LayoutMotionBinding) os[13]
                , (LayoutHeaderBinding) os[12]
                , (LayoutTimerBinding) os[14]
                , (LayoutTimerBinding) os[15]
                , (LayuotWelcomeHomeBinding) os[16]
                , (RelativeLayout) os[1]
                , (ImageView) os[17]
                , (TextView) os[18]
        );
        // Clears the binding tags that mapBindings used to find each view, now that the views are
        // held in fields.
        titleText.setTag(null);
        valueText.setTag(null);
        this.deviceInfoContainer = (FrameLayout) os[0];
        this.deviceInfoContainer.setTag(null);
        this.timerContainer = (FrameLayout) os[11];
        this.timerContainer.setTag(null);
        this.statusText = (TextView) os[2];
        this.statusText.setTag(null);
        this.nameLayout = (LinearLayout) os[3];
        this.nameLayout.setTag(null);
        this.ipLayout = (LinearLayout) os[4];
        this.ipLayout.setTag(null);
        this.infoFrame = (FrameLayout) os[5];
        this.infoFrame.setTag(null);
        this.enableSwitch = (SwitchCompat) os[6];
        this.enableSwitch.setTag(null);
        this.saveFrame = (FrameLayout) os[8];
        this.saveFrame.setTag(null);
        this.openDeviceFrame = (FrameLayout) os[9];
        this.openDeviceFrame.setTag(null);
        rootLayout.setTag(null);
        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(view);
        // The second argument is the id onItemClick switches on; executeBindings pairs them with
        // views: 6 valueText, 3 infoFrame, 4 saveFrame, 5 openDeviceFrame, 1 rootLayout, 2
        // statusText.
        this.deleteClickListener = new ClickListener(this, 6);
        this.applyClickListener = new ClickListener(this, 2);
        this.infoClickListener = new ClickListener(this, 3);
        this.saveClickListener = new ClickListener(this, 4);
        this.openDeviceClickListener = new ClickListener(this, 5);
        this.backClickListener = new ClickListener(this, 1);
        // Runs last so every view and listener field is assigned before the first binding pass
        // reads them.
        invalidateAll();
    }

    private boolean onChangeTimer(LayoutTimerBinding binding, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long flags;
        // Taking and zeroing the flags under the lock means a change arriving during this pass
        // sets fresh bits and triggers another pass instead of being lost.
        synchronized (this) {
            flags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        DeviceSettingsViewModel viewModel = this.viewModel;
        int saveVisibility;
        boolean busyValue;
        boolean busy;
        String percentStr;
        int timerVisibility;
        Functions.Function1 onChangedToggle;
        boolean changed;
        // Each bit of the dirty flags marks an observable or include that changed since the last pass
        if ((flags & 0xd2dL) != 0) {
            // 0xc05 includes attached (0x1) as well as busy because toggleEnable and the status
            // colour later combine busy with attached.
            long busyDirty = flags & 0xc05L;
            if (busyDirty != 0) {
                ObservableBoolean busyObservable = null;
                if (null != viewModel) {
                    busyObservable = viewModel.busy;
                }
                // Registers the current busy observable as local field 2, so its changes come back
                // through onFieldChange case 2 and onChangeBusy.
                updateRegistration(2, busyObservable);
                if (null != busyObservable) {
                    busy = busyObservable.get();
                } else {
                    busy = false;
                }
                if (busyDirty != 0) {
                    // 0x80000 and 0x40000 (and 0x2000 and 0x1000 below) exist only in this local
                    // copy and record which way busy went; 0x40000 and 0x2000 later gate reading
                    // attached.
                    if (busy) {
                        flags |= 0x80000L;
                    } else {
                        flags |= 0x40000L;
                    }
                }
                if ((flags & 0xc04L) != 0) {
                    flags |= busy ? 0x200000L : 0x100000L;
                }
                busyValue = !busy;
                if ((flags & 0xc05L) != 0) {
                    flags |= busyValue ? 0x2000L : 0x1000L;
                }
                // 8 is View.GONE and 0 is View.VISIBLE: busy false hides the save frame, busy true
                // shows it.
                saveVisibility = (flags & 0xc04L) != 0 && !busy ? 8 : 0;
            } else {
                busy = false;
                saveVisibility = 0;
                busyValue = false;
            }
            if ((flags & 0xc08L) != 0) {
                ObservableField addressStrcur = null;
                if (null != viewModel) {
                    addressStrcur = viewModel.addressField;
                }
                updateRegistration(3, addressStrcur);
                // A null view model, field or value still yields a string, "null%", through Java
                // string concatenation; a value of "40" gives "40%".
                percentStr = (addressStrcur != null ? (String) addressStrcur.get() : null) + "%";
            } else {
                percentStr = null;
            }
            long loadingDirty = flags & 0xc20L;
            if (loadingDirty != 0) {
                ObservableBoolean shouldShowLoadingcur = null;
                if (null != viewModel) {
                    shouldShowLoadingcur = viewModel.loading;
                }
                updateRegistration(5, shouldShowLoadingcur);
                boolean isShowLoading;
                if (null != shouldShowLoadingcur) {
                    isShowLoading = shouldShowLoadingcur.get();
                } else {
                    isShowLoading = false;
                }
                if (loadingDirty != 0) {
                    flags |= isShowLoading ? 0x20000L : 0x10000L;
                }
                // Loading shows the timer container (0, visible); not loading hides it (8, gone).
                if (!isShowLoading) {
                    timerVisibility = 8;
                } else {
                    timerVisibility = 0;
                }
            } else {
                timerVisibility = 0;
            }
            // onChangedToggle is a plain field, not an observable, so it is re-read only when the
            // view model is replaced or everything is invalidated (0xc00).
            onChangedToggle = (flags & 0xc00L) != 0 && viewModel != null ? viewModel.onChangedToggle : null;
            // 0xd00 is changed (0x100) plus the view-model and invalidate bits; the switch's
            // checked state is written from this value further down.
            if ((flags & 0xd00L) != 0) {
                ObservableBoolean changedcur = null;
                if (null != viewModel) {
                    changedcur = viewModel.changed;
                }
                updateRegistration(8, changedcur);
                if (null != changedcur) {
                    changed = changedcur.get();
                } else {
                    changed = false;
                }
            } else {
                changed = false;
            }
        } else {
            percentStr = null;
            onChangedToggle = null;
            busy = false;
            saveVisibility = 0;
            busyValue = false;
            timerVisibility = 0;
            changed = false;
        }
        int statusColor;
        boolean busyValue2;
        boolean isBusy2;
        // 0x42000 holds bits set above only when busy came out false in this pass, so attached is
        // read and registered as local field 0 only then; when busy is true it is not consulted.
        if ((flags & 0x42000L) != 0) {
            ObservableBoolean attachedcur = null;
            if (null != viewModel) {
                attachedcur = viewModel.attached;
            }
            statusColor = 0;
            updateRegistration(0, attachedcur);
            if (null != attachedcur) {
                busyValue2 = attachedcur.get();
            } else {
                busyValue2 = false;
            }
            if ((flags & 0x40000L) != 0) {
                // isBusy2 becomes the inverse of attached here and is forced true below when busy.
                isBusy2 = !busyValue2;
            } else {
                isBusy2 = false;
            }
        } else {
            statusColor = 0;
            busyValue2 = false;
            isBusy2 = false;
        }
        // Worked cases: busy false and attached true give toggleEnable true, isBusy2 false and
        // duskBlue; busy false and attached false give toggleEnable false, isBusy2 true and
        // duskBlueTransparent; busy true gives toggleEnable false, isBusy2 true and
        // duskBlueTransparent.
        long statusDirty = flags & 0xc05L;
        boolean toggleEnable;
        if (statusDirty != 0) {
            toggleEnable = busyValue ? busyValue2 : false;
            if (busy) {
                isBusy2 = true;
            }
            if (statusDirty != 0) {
                flags |= isBusy2 ? 0x8000L : 0x4000L;
            }
            statusColor = ViewDataBinding.getColorFromResource(statusText, isBusy2 ?
                    R.color.duskBlueTransparent : R.color.duskBlue);
        } else {
            toggleEnable = false;
        }
        if ((flags & 0xc08L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(titleText, percentStr);
        }
        // Listeners are attached only after invalidateAll, not on a view-model change, because
        // onItemClick looks up this.viewModel when the click happens.
        if ((flags & 0x800L) != 0) {
            valueText.setOnClickListener(deleteClickListener);
            infoFrame.setOnClickListener(infoClickListener);
            saveFrame.setOnClickListener(saveClickListener);
            openDeviceFrame.setOnClickListener(openDeviceClickListener);
            rootLayout.setOnClickListener(backClickListener);
        }
        if ((flags & 0xc20L) != 0) {
            timerContainer.setVisibility(timerVisibility);
        }
        if ((flags & 0xc05L) != 0) {
            statusText.setTextColor(statusColor);
            // setOnClick sets the listener and makes statusText clickable only when toggleEnable
            // is true, so apply responds only while not busy and attached.
            android.databinding.adapters.ViewBindingAdapter.setOnClick(statusText, applyClickListener, toggleEnable);
        }
        if ((flags & 0xd00L) != 0) {
            android.databinding.adapters.CompoundButtonBindingAdapter.setChecked(enableSwitch, changed);
        }
        if ((flags & 0xc00L) != 0) {
            // Written under 0xc00, the same mask under which onChangedToggle was read above.
            ViewBindings.setOnCheckedCallback(enableSwitch, onChangedToggle);
        }
        if ((flags & 0xc04L) != 0) {
            saveFrame.setVisibility(saveVisibility);
        }
        // Included bindings run after this binding's own views are written, in the same order
        // hasPendingBindings and invalidateAll use.
        ViewDataBinding.executeBindingsOn(switchSetting);
        ViewDataBinding.executeBindingsOn(settingsSwitch);
        ViewDataBinding.executeBindingsOn(firstPanel);
        ViewDataBinding.executeBindingsOn(secondPanel);
        ViewDataBinding.executeBindingsOn(seekBarSetting);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return this.onChangeAttached((ObservableBoolean) object, fieldId);
            case 1:
                return this.onChangeWelcome((LayuotWelcomeHomeBinding) object, fieldId);
            case 2:
                return this.onChangeBusy((ObservableBoolean) object, fieldId);
            case 3:
                return this.onChangeAddress((ObservableField<String>) object, fieldId);
            case 4:
                return this.onChangeTimer((LayoutTimerBinding) object, fieldId);
            case 5:
                return this.onChangeLoading((ObservableBoolean) object, fieldId);
            case 6:
                return this.onChangeMotion((LayoutMotionBinding) object, fieldId);
            case 7:
                return this.onChangeHeader((LayoutHeaderBinding) object, fieldId);
            case 8:
                return this.onChangeChanged((ObservableBoolean) object, fieldId);
            case 9:
                return this.onChangeTimer2((LayoutTimerBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeWelcome(LayuotWelcomeHomeBinding binding, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeAddress(ObservableField<String> observable, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeMotion(LayoutMotionBinding binding, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x40;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeHeader(LayoutHeaderBinding binding, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x80;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeChanged(ObservableBoolean observable, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x100;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeTimer2(LayoutTimerBinding binding, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x200;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void onItemClick(int id, View view) {
        switch (id) {
            case 1: {
                Functions.Function0 onBackClickedcur;
                boolean viewModelnull = false;
                DeviceSettingsViewModel viewModel1 = this.viewModel;
                if ((viewModel1 != null ? 1 : 0) != 0) {
                    onBackClickedcur = viewModel1.onBackClicked;
                    viewModelnull = onBackClickedcur == null;
                    if ((!viewModelnull ? 1 : 0) != 0) {
                        onBackClickedcur.invoke();
                    }
                }
                break;
            }
            case 2: {
                Functions.Function0 onApplyChangescur;
                boolean viewModelnull2 = false;
                DeviceSettingsViewModel viewModel2 = this.viewModel;
                if ((viewModel2 != null ? 1 : 0) != 0) {
                    onApplyChangescur = viewModel2.onApplyChanges;
                    viewModelnull2 = onApplyChangescur == null;
                    if ((!viewModelnull2 ? 1 : 0) != 0) {
                        onApplyChangescur.invoke();
                    }
                }
                break;
            }
            case 3: {
                Functions.Function0 onInfoClickedcur;
                boolean viewModelnull3 = false;
                DeviceSettingsViewModel viewModel3 = this.viewModel;
                if ((viewModel3 != null ? 1 : 0) != 0) {
                    onInfoClickedcur = viewModel3.onInfoClicked;
                    viewModelnull3 = onInfoClickedcur == null;
                    if ((!viewModelnull3 ? 1 : 0) != 0) {
                        onInfoClickedcur.invoke();
                    }
                }
                break;
            }
            case 4: {
                Functions.Function0 onSaveClickedcur;
                boolean viewModelnull4 = false;
                DeviceSettingsViewModel viewModel4 = this.viewModel;
                if ((viewModel4 != null ? 1 : 0) != 0) {
                    onSaveClickedcur = viewModel4.onSaveClicked;
                    viewModelnull4 = onSaveClickedcur == null;
                    if ((!viewModelnull4 ? 1 : 0) != 0) {
                        onSaveClickedcur.invoke();
                    }
                }
                break;
            }
            case 5: {
                Functions.Function0 onOpenDevicecur;
                boolean viewModelnull5 = false;
                DeviceSettingsViewModel viewModel5 = this.viewModel;
                if ((viewModel5 != null ? 1 : 0) != 0) {
                    onOpenDevicecur = viewModel5.onOpenDevice;
                    viewModelnull5 = onOpenDevicecur == null;
                    if ((!viewModelnull5 ? 1 : 0) != 0) {
                        onOpenDevicecur.invoke();
                    }
                }
                break;
            }
            case 6: {
                Functions.Function0 onDeleteClickedcur;
                boolean viewModelnull6 = false;
                DeviceSettingsViewModel viewModel6 = this.viewModel;
                if ((viewModel6 != null ? 1 : 0) != 0) {
                    onDeleteClickedcur = viewModel6.onDeleteClicked;
                    viewModelnull6 = onDeleteClickedcur == null;
                    if ((!viewModelnull6 ? 1 : 0) != 0) {
                        onDeleteClickedcur.invoke();
                    }
                }
                break;
            }
        }
    }

}
