/*
 * Drives the doorbell settings layout from a DoorbellSettingViewModel by way of a dirty-flag word.
 * setViewModel and observable changes only set bits, and executeBindings turns those bits into
 * view writes. It reads the model's loading, busy and attached ObservableBooleans and registers
 * each one, so their later set calls feed back through onFieldChange. From them it derives the
 * visibility of two rows and the title's color and clickability. Clicks return as ids through
 * onItemClick, which invokes a Function0 on whatever model is current. The included header binding
 * is invalidated, checked and executed along with this one.
 */
package com.talbetra.switchmateapp.binding;

import android.databinding.ObservableBoolean;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.ViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;

import com.cyvenix.core.util.Functions;
import com.talbetra.switchmateapp.R;
import com.talbetra.switchmateapp.callback.ClickListener;
import com.talbetra.switchmateapp.ui.setting.detail.DeviceSettingsViewModel;
import com.talbetra.switchmateapp.ui.setting.doorbell.DoorbellSettingViewModel;

/**
 * Binds the settings screen through the inherited viewModel field. One ClickHandler serves six
 * click ids, and the included toolbar binding is rebound along with it.
 */
public class FragmentSettingsDoorbellBindingImpl extends FragmentSettingsDoorbellBinding implements ClickListener.ClickHandler {

    /**
     * Slot table for mapBindings: the 12 slots cover every bound view, and slot 3, the
     * LinearLayout stored as contentLayout, holds the included layout_header whose binding lands
     * in slot 9.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(12);
        sIncludes.setIncludes(3, new String[] {"layout_header"},
                new int[] {9},
                new int[] {com.talbetra.switchmateapp.R.layout.layout_header});
        // Views that have ids but no expressions also get slots, 10 and 11, so the super
        // constructor can receive the back image and the back text.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.talbetra.switchmateapp.R.id.tb_back_image, 10);
        sViewsWithIds.put(com.talbetra.switchmateapp.R.id.tb_back_text, 11);
    }
    // views
    private final android.widget.LinearLayout contentLayout;
    private final android.widget.FrameLayout rowFirst;
    private final android.widget.FrameLayout rowSecond;
    private final android.widget.FrameLayout rowThird;
    private final android.widget.FrameLayout rowFourth;
    private final android.widget.TextView titleText;
    private final android.widget.FrameLayout frameLayout0;
    // listeners
    private final android.view.View.OnClickListener clickListener2;
    private final android.view.View.OnClickListener clickListener6;
    private final android.view.View.OnClickListener clickListener4;
    private final android.view.View.OnClickListener clickListener3;
    private final android.view.View.OnClickListener clickListener1;
    private final android.view.View.OnClickListener clickListener5;

    public FragmentSettingsDoorbellBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the view tree under root once and returns an array indexed by slot,
        // which the private constructor then casts into fields.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private FragmentSettingsDoorbellBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Four local fields can be observed: 0 is the toolbar and 1 to 3 are the ObservableBooleans
        // registered in executeBindings.
        super(bindingComponent, root, 4
                , (android.widget.TextView) bindings[7]
                , (com.talbetra.switchmateapp.binding.LayoutHeaderBinding) bindings[9]
                , (android.widget.RelativeLayout) bindings[1]
                , (android.widget.ImageView) bindings[10]
                , (android.widget.TextView) bindings[11]
                );
        // Each setTag(null) clears the binding tag the layout used to locate that view; setRootTag
        // then records this binding on the root.
        this.contentLayout = (android.widget.LinearLayout) bindings[3];
        this.contentLayout.setTag(null);
        this.rowFirst = (android.widget.FrameLayout) bindings[4];
        this.rowFirst.setTag(null);
        this.rowSecond = (android.widget.FrameLayout) bindings[5];
        this.rowSecond.setTag(null);
        this.rowThird = (android.widget.FrameLayout) bindings[6];
        this.rowThird.setTag(null);
        this.rowFourth = (android.widget.FrameLayout) bindings[8];
        this.rowFourth.setTag(null);
        this.title.setTag(null);
        this.titleText = (android.widget.TextView) bindings[2];
        this.titleText.setTag(null);
        this.frameLayout0 = (android.widget.FrameLayout) bindings[0];
        this.frameLayout0.setTag(null);
        container.setTag(null);
        setRootTag(root);
        // listeners
        this.clickListener2 = new ClickListener(this, 2);
        this.clickListener6 = new ClickListener(this, 6);
        this.clickListener4 = new ClickListener(this, 4);
        this.clickListener3 = new ClickListener(this, 3);
        this.clickListener1 = new ClickListener(this, 1);
        this.clickListener5 = new ClickListener(this, 5);
        // Called last, so the first bind it schedules finds every field and listener already set.
        invalidateAll();
    }

    /**
     * Bits: 0x1 toolbar, 0x2 field 1, 0x4 field 2, 0x8 field 3, 0x10 view model, 0x20 full
     * invalidate. Bits 0x40 to 0x8000 record which branch each boolean took. The value -1 stands
     * until the constructor's invalidateAll.
     */
    private long mDirtyFlags = -1L;
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning exactly 0x20, rather than OR-ing it in, drops earlier bits, which is
                // enough because 0x20 alone passes every mask in executeBindings that writes a
                // view.
                mDirtyFlags = 32L;
        }
        // The included toolbar keeps its own dirty state, so it has to be invalidated separately.
        this.toolbar.invalidateAll();
        // requestRebind schedules executeBindings instead of running it, so several invalidations
        // before the next frame collapse into one pass.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Work is pending if this binding has any dirty bit or the toolbar reports its own;
            // the lock covers only the read of mDirtyFlags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (this.toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variable id is accepted here, so the view model can only be set through setViewModel.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning true tells the base class to schedule a rebind; an unknown localFieldId
        // returns false and is ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeHeader((com.talbetra.switchmateapp.binding.LayoutHeaderBinding) object, fieldId);
            case 1 :
                return onChangeViewModelSwitch((ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeViewModelTitle((ObservableBoolean) object, fieldId);
            case 3 :
                return onChangeViewModelFlag((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    /**
     * Local field 0 is the included toolbar; bit 0x1 passes none of the masks in executeBindings,
     * so it only leads to the toolbar's own bindings running at the end.
     */
    private boolean onChangeHeader(com.talbetra.switchmateapp.binding.LayoutHeaderBinding Header, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local field 1 is viewModel.loading; a whole-object change (fieldId 0, which
     * ObservableBoolean.set sends) marks 0x2 so the fourth row is recomputed.
     */
    private boolean onChangeViewModelSwitch(ObservableBoolean ViewModelSwitch, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local field 2 is viewModel.attached; its bit 0x4 reaches only the title's color and
     * clickability.
     */
    private boolean onChangeViewModelTitle(ObservableBoolean ViewModelTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local field 3 is viewModel.busy; bit 0x8 recomputes the second row and the title, and
     * decides whether attached is read at all.
     */
    private boolean onChangeViewModelFlag(ObservableBoolean ViewModelFlag, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(com.talbetra.switchmateapp.ui.setting.doorbell.DoorbellSettingViewModel ViewModel) {
        // The field is replaced before the dirty bit is set, so the scheduled pass reads the new
        // model; a null model binds as if every observable were false.
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(3);
        // This only schedules the pass, so no view changes inside this call.
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Copying and clearing under the lock means a change that arrives mid-pass sets a fresh
        // bit and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The assignment shows a DoorbellSettingViewModel is a DeviceSettingsViewModel; loading,
        // busy and attached are all read through that type.
        DeviceSettingsViewModel viewModel = this.viewModel;
        boolean titleTextClickable = false;
        boolean secondRowVisibleGet;
        boolean secondRowHidden;
        int rowFourthVisibility;
        int rowSecondVisibility;
        // 0x3e is 0x2|0x4|0x8|0x10|0x20, meaning any change except one from the toolbar alone.
        if ((dirtyFlags & 0x3eL) != 0) {
            // Example: if only attached changed, 0x4 & 0x32 is 0, so loading is not re-read and
            // rowFourth is not written.
            long fourthRowFlags = dirtyFlags & 0x32L;
            rowSecondVisibility = View.GONE;
            if (fourthRowFlags != 0) {
                ObservableBoolean viewModelFourthRowVisible;
                if (viewModel != null) {
                    viewModelFourthRowVisible = viewModel.loading;
                } else {
                    viewModelFourthRowVisible = null;
                }
                // updateRegistration moves the field-1 observer to the current model's loading, or
                // drops it when the model is null, so later set calls on it mark 0x2.
                updateRegistration(1, viewModelFourthRowVisible);
                boolean fourthRowVisibleGet;
                if (viewModelFourthRowVisible != null) {
                    fourthRowVisibleGet = viewModelFourthRowVisible.get();
                } else {
                    fourthRowVisibleGet = false;
                }
                if (fourthRowFlags != 0) {
                    // Branch bits exist only in this local copy; they steer later masks in this
                    // pass and never reach mDirtyFlags.
                    dirtyFlags |= fourthRowVisibleGet ? 0x200L : 0x100L;
                }
                // Example: loading true gives 0x200 and VISIBLE; false, or a null model, gives
                // 0x100 and GONE.
                if (!fourthRowVisibleGet) {
                    rowFourthVisibility = View.GONE;
                } else {
                    rowFourthVisibility = View.VISIBLE;
                }
            } else {
                // Placeholder only: rowFourth is written under the same 0x32 mask, so this value
                // is never applied.
                rowFourthVisibility = View.VISIBLE;
            }
            // 0x3c adds the attached bit to busy, view model and full invalidate, because the
            // title below needs busy even when only attached changed.
            long secondRowFlags = dirtyFlags & 0x3cL;
            if (secondRowFlags != 0) {
                ObservableBoolean viewModelSecondRowVisible;
                if (viewModel != null) {
                    viewModelSecondRowVisible = viewModel.busy;
                } else {
                    viewModelSecondRowVisible = null;
                }
                updateRegistration(3, viewModelSecondRowVisible);
                if (viewModelSecondRowVisible != null) {
                    secondRowVisibleGet = viewModelSecondRowVisible.get();
                } else {
                    secondRowVisibleGet = false;
                }
                if (secondRowFlags != 0) {
                    dirtyFlags |= secondRowVisibleGet ? 0x800L : 0x400L;
                }
                // The second row's own mask, 0x38, leaves out attached, since its visibility
                // depends on busy alone.
                if ((dirtyFlags & 0x38L) != 0) {
                    dirtyFlags |= secondRowVisibleGet ? 0x8000L : 0x4000L;
                }
                // Starts from the GONE set above. It becomes VISIBLE when busy is true, or when
                // the 0x38 bits are clear, in which case rowSecond is not written anyway. Example:
                // busy false after setViewModel (0x10) leaves GONE.
                if ((dirtyFlags & 0x38L) == 0 || secondRowVisibleGet) {
                    rowSecondVisibility = View.VISIBLE;
                }
                // Example: busy false gives secondRowHidden true and bit 0x80, and 0x400 was
                // already set above; busy true gives 0x40 and 0x800.
                secondRowHidden = !secondRowVisibleGet;
                if ((dirtyFlags & 0x3cL) != 0) {
                    dirtyFlags |= secondRowHidden ? 0x80L : 0x40L;
                }
            } else {
                // Reached when only loading changed (0x2); the title and second-row masks are then
                // clear, so these defaults are never written.
                rowSecondVisibility = View.VISIBLE;
                secondRowVisibleGet = false;
                secondRowHidden = false;
            }
        } else {
            // Only the toolbar bit, or nothing, is set; none of the later masks will apply these
            // defaults.
            rowSecondVisibility = View.VISIBLE;
            secondRowVisibleGet = false;
            secondRowHidden = false;
            rowFourthVisibility = View.VISIBLE;
        }
        boolean titleClickableGet;
        boolean titleDimmed;
        // 0x480 can only be set when busy is false, so attached is read and registered only then;
        // with busy true the title is dimmed whatever attached holds.
        if ((dirtyFlags & 0x480L) != 0) {
            ObservableBoolean viewModelTitleClickable;
            if (viewModel != null) {
                viewModelTitleClickable = viewModel.attached;
            } else {
                viewModelTitleClickable = null;
            }
            updateRegistration(2, viewModelTitleClickable);
            if (viewModelTitleClickable != null) {
                titleClickableGet = viewModelTitleClickable.get();
            } else {
                titleClickableGet = false;
            }
            // 0x400 is set exactly when 0x80 is, so here dimmed is simply the inverse of attached.
            // Example: busy false and attached false give dimmed true.
            if ((dirtyFlags & 0x400L) != 0) {
                titleDimmed = !titleClickableGet;
            } else {
                titleDimmed = false;
            }
        } else {
            titleClickableGet = false;
            titleDimmed = false;
        }
        // Combined rule: dimmed when busy is true or attached is false. Example: busy false and
        // attached true give a clickable title in duskBlue.
        long titleFlags = dirtyFlags & 0x3cL;
        int titleTextColor;
        if (titleFlags != 0) {
            // the title only reacts to clicks while the second row is hidden
            if (secondRowHidden) {
                titleTextClickable = titleClickableGet;
            }
            if (secondRowVisibleGet) {
                titleDimmed = true;
            }
            if (titleFlags != 0) {
                dirtyFlags |= titleDimmed ? 0x2000L : 0x1000L;
            }
            // getColorFromResource resolves the resource through the view's context, so
            // titleTextColor holds a color int, not a resource id.
            titleTextColor = getColorFromResource(this.titleText, titleDimmed ? R.color.duskBlueTransparent : R.color.duskBlue);
        } else {
            // Zero is never written, because titleText is only updated under the same 0x3c mask.
            titleTextColor = 0;
            titleTextClickable = false;
        }
        // The listener fields are final, so they are attached only on a full invalidate. Ids:
        // title 6, rowFirst 3, rowSecond 4, rowThird 5, container 1.
        if ((dirtyFlags & 0x20L) != 0) {
            this.title.setOnClickListener(this.clickListener6);
            this.rowFirst.setOnClickListener(this.clickListener3);
            this.rowSecond.setOnClickListener(this.clickListener4);
            this.rowThird.setOnClickListener(this.clickListener5);
            this.container.setOnClickListener(this.clickListener1);
        }
        if ((dirtyFlags & 0x3cL) != 0) {
            this.titleText.setTextColor(titleTextColor);
            // ViewBindingAdapter.setOnClick always attaches clickListener2 (id 2) and applies
            // titleTextClickable as the view's clickable state, so the title can stop taking
            // clicks while keeping its listener.
            ViewBindingAdapter.setOnClick(this.titleText, this.clickListener2, titleTextClickable);
        }
        if ((dirtyFlags & 0x38L) != 0) {
            // Example: busy true shows rowSecond; busy false hides it.
            this.rowSecond.setVisibility(rowSecondVisibility);
        }
        if ((dirtyFlags & 0x32L) != 0) {
            this.rowFourth.setVisibility(rowFourthVisibility);
        }
        // The included toolbar's pending bindings run after this binding's own.
        executeBindingsOn(toolbar);
    }
    // Listener Stub Implementations
    @Override
    public final void onItemClick(int callbackId, android.view.View view) {
        // Each case reads the view model when the click happens, so a click before setViewModel,
        // or while the model or its callback is null, does nothing.
        switch(callbackId) {
            case 1: {
                DeviceSettingsViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    Functions.Function0 viewModelOnBackClicked = viewModel.onBackClicked;
                    if (viewModelOnBackClicked != null) {
                        viewModelOnBackClicked.invoke();
                    }
                }
                break;
            }
            // Id 2 comes only from titleText, whose clicks are turned off by the clickable flag
            // set in executeBindings.
            case 2: {
                DeviceSettingsViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    Functions.Function0 viewModelOnApplyChanges = viewModel.onApplyChanges;
                    if (viewModelOnApplyChanges != null) {
                        viewModelOnApplyChanges.invoke();
                    }
                }
                break;
            }
            case 3: {
                // Only this case needs the doorbell type, because openAddDeviceAction is read from
                // DoorbellSettingViewModel; id 3 comes from rowFirst.
                DoorbellSettingViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    Functions.Function0 viewModelOpenAddDeviceAction = viewModel.openAddDeviceAction;
                    if (viewModelOpenAddDeviceAction != null) {
                        viewModelOpenAddDeviceAction.invoke();
                    }
                }
                break;
            }
            // Id 4 is rowSecond's listener, and after each bind rowSecond is visible only while
            // busy is true.
            case 4: {
                DeviceSettingsViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    Functions.Function0 viewModelOnSaveClicked = viewModel.onSaveClicked;
                    if (viewModelOnSaveClicked != null) {
                        viewModelOnSaveClicked.invoke();
                    }
                }
                break;
            }
            // Id 5 comes from rowThird, whose visibility this binding never changes.
            case 5: {
                DeviceSettingsViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    Functions.Function0 viewModelOnOpenDevice = viewModel.onOpenDevice;
                    if (viewModelOnOpenDevice != null) {
                        viewModelOnOpenDevice.invoke();
                    }
                }
                break;
            }
            // Id 6 comes from the title view, not titleText, which uses id 2.
            case 6: {
                DeviceSettingsViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    Functions.Function0 viewModelOnDeleteClicked = viewModel.onDeleteClicked;
                    if (viewModelOnDeleteClicked != null) {
                        viewModelOnDeleteClicked.invoke();
                    }
                }
                break;
            }
            default:
                break;
        }
    }

}
