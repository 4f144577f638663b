/*
 * Keeps a device settings screen in step with a DeviceSettingsViewModel. setModel and the
 * ObservableBoolean observer callbacks set bits in mDirtyFlags and request a rebind.
 * executeBindings then reads only the model fields whose bits are set and pushes text, colors,
 * visibility and click state onto the views under the same masks. The constructor unpacks fifteen
 * mapped view slots, creates seven ClickListeners and calls invalidateAll, which forces the first
 * full pass; that pass also attaches the listeners. Clicks come back through onItemClick, which
 * looks up a Function0 on the current model and runs it.
 */
package com.talbetra.switchmateapp.binding;

import android.content.res.Resources;
import android.databinding.DataBindingComponent;
import android.databinding.ObservableBoolean;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.adapters.ViewBindingAdapter;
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
import com.talbetra.switchmateapp.ui.setting.device.DeviceSettingsViewModel;

/**
 * Binds a DeviceSettingsViewModel to the connection status screen. Each observed view model flag
 * owns one bit in mDirtyFlags, and every click arrives in onItemClick under a numbered source
 * id.
 */
public class FragmentSettingsZipBindingImpl extends FragmentSettingsZipBinding implements ClickListener.ClickHandler {

    /**
     * Tells mapBindings which layout is included and in which slot its binding goes; it is filled
     * once in the static block.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Lets mapBindings find the two back-button views by their ids rather than by binding tags,
     * placing them in slots 13 and 14.
     */
    private static final SparseIntArray sViewsWithIds;
    /**
     * Each view is cast from the slot index used in the private constructor, which does not always
     * match the name; for example mboundView10 comes from slot 11.
     */
    private final FrameLayout mboundView0;
    private final FrameLayout mboundView10;
    private final TextView mboundView2;
    private final LinearLayout mboundView3;
    private final FrameLayout mboundView4;
    private final TextView mboundView5;
    private final FrameLayout mboundView6;
    private final FrameLayout mboundView7;
    private final FrameLayout mboundView8;
    private final FrameLayout mboundView9;
    /**
     * One listener per clickable view, each calling onItemClick with its own source id; they are
     * attached to views only during a full rebind.
     */
    private final View.OnClickListener mCallback6;
    private final View.OnClickListener mCallback4;
    private final View.OnClickListener mCallback2;
    private final View.OnClickListener mCallback7;
    private final View.OnClickListener mCallback5;
    private final View.OnClickListener mCallback3;
    private final View.OnClickListener mCallback1;
    private final ImageView tbBackImage;
    /**
     * Bit 0 is the header, bits 1 to 5 are the ipStatus, attached, loading, changed and busy
     * observables, bit 6 (0x40) is a new model and bit 7 (0x80) is everything. Starting at -1 sets
     * every bit, but invalidateAll in the constructor overwrites the value with 128 before any
     * pass runs.
     */
    private long mDirtyFlags = -1L;

    static {
        // The slot count must equal the 15 passed to mapBindings in the public constructor.
        sIncludes = new ViewDataBinding.IncludedLayouts(15);
        // The header layout is included inside view 3, and its binding fills slot 12, which
        // becomes switchItem.
        sIncludes.setIncludes(3, new String[]{"layout_header"}, new int[]{12}, new int[]{R.layout.layout_header});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tb_back_image, 13);
        sViewsWithIds.put(R.id.tb_back_text, 14);
    }

    public FragmentSettingsZipBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the inflated view tree once and returns views and included bindings
        // indexed by slot, which the private constructor then unpacks.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }

    private FragmentSettingsZipBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Six local fields match ids 0 to 5 in onFieldChange. Title is slot 10, switchItem is the
        // included binding in slot 12, and container is slot 1.
        super(bindingComponent, root, 6, (TextView) bindings[10], (LayoutHeaderBinding) bindings[12], (RelativeLayout) bindings[1], (ImageView) bindings[13], (TextView) bindings[14]);
        // Clears the tag the layout used to mark this view for binding, now that the view has been
        // found.
        this.container.setTag(null);
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView10 = (FrameLayout) bindings[11];
        this.mboundView10.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (LinearLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (FrameLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (FrameLayout) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (FrameLayout) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (FrameLayout) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (FrameLayout) bindings[9];
        this.mboundView9.setTag(null);
        // tbBackImage reuses slot 13, the same view that was handed to the superclass as its
        // ImageView argument.
        this.tbBackImage = (ImageView) bindings[13];
        this.tbBackImage.setTag(null);
        // Ties the root view to this binding so the binding can later be looked up from the view.
        setRootTag(root);
        // The number given to each ClickListener is the sourceId that onItemClick switches on.
        this.mCallback6 = new ClickListener(this, 6);
        this.mCallback4 = new ClickListener(this, 4);
        this.mCallback2 = new ClickListener(this, 2);
        this.mCallback7 = new ClickListener(this, 7);
        this.mCallback5 = new ClickListener(this, 5);
        this.mCallback3 = new ClickListener(this, 3);
        this.mCallback1 = new ClickListener(this, 1);
        // Forces the first pass to compute every view and attach the click listeners.
        invalidateAll();
    }

    @Override
    public void setModel(DeviceSettingsViewModel viewModel) {
        this.model = viewModel;
        synchronized (this) {
            // 0x40 is in every view-model mask, so the next pass rereads all five observables from
            // the new model and moves their observer registrations onto it. A null model gives
            // default states: advanced views and footer GONE, text_not_connected in gray, and the
            // action view not clickable.
            this.mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public void invalidateAll() {
        // Assigning 128 replaces any pending bits instead of ORing. No update is lost, because
        // 0x80 is part of every mask that executeBindings checks.
        synchronized (this) {
            // 0x80 requests a full rebind including the click listeners
            this.mDirtyFlags = 128L;
        }
        // The included header is invalidated as well, so its views are refreshed in the same pass
        // through executeBindingsOn.
        this.switchItem.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Pending work exists if any bit of this binding is set, or if the header binding
            // reports its own pending work below.
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        if (this.switchItem.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeHeaderBinding((LayoutHeaderBinding) object, fieldId);
            case 1:
                return onChangeViewModelAdvancedVisible((ObservableBoolean) object, fieldId);
            case 2:
                return onChangeViewModelConnected((ObservableBoolean) object, fieldId);
            case 3:
                return onChangeViewModelFooterVisible((ObservableBoolean) object, fieldId);
            case 4:
                return onChangeViewModelChanged((ObservableBoolean) object, fieldId);
            case 5:
                return onChangeViewModelLocked((ObservableBoolean) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeHeaderBinding(LayoutHeaderBinding headerBinding, int fieldId) {
        // Only fieldId 0, the id an ObservableBoolean reports when its value changes, marks the
        // bit; any other id returns false and no rebind follows.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            // Bit 0 appears in no mask in executeBindings, so a header change only leads to
            // executeBindingsOn(switchItem).
            this.mDirtyFlags |= 1L;
        }
        return true;
    }

    private boolean onChangeViewModelAdvancedVisible(ObservableBoolean viewModelAdvancedVisible, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            // Bit 2 is inside 0xc2 only, so just views 7 and 8 are recomputed.
            this.mDirtyFlags |= 2L;
        }
        return true;
    }

    private boolean onChangeViewModelConnected(ObservableBoolean viewModelConnected, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            // Bit 4 is inside 0xc4 only, which redoes the connection text and its color.
            this.mDirtyFlags |= 4L;
        }
        return true;
    }

    private boolean onChangeViewModelFooterVisible(ObservableBoolean viewModelFooterVisible, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            // Bit 8 is inside 0xc8 only, which redoes the visibility of mboundView10.
            this.mDirtyFlags |= 8L;
        }
        return true;
    }

    private boolean onChangeViewModelLocked(ObservableBoolean viewModelLocked, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            // Bit 32 is in both 0xf0 and 0xe0, so a busy change redoes the locked item visibility
            // as well as the action color and clickability.
            this.mDirtyFlags |= 32L;
        }
        return true;
    }

    private boolean onChangeViewModelChanged(ObservableBoolean viewModelChanged, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            // Bit 16 is in 0xf0 but not in 0xe0, so a change here affects only the action view
            // mboundView2.
            this.mDirtyFlags |= 16L;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Copying and clearing under the lock means a change that arrives during this pass sets a
        // fresh bit and schedules another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        DeviceSettingsViewModel viewModel = this.model;
        int activeColor = R.color.duskBlue;
        boolean actionClickable = false;
        int connectionTextColor;
        String connectionText;
        int footerVisibility;
        boolean locked;
        boolean notLocked;
        int advancedVisibility;
        int lockedItemVisibility;
        // 0xfe is every view-model bit except header bit 0, so a header-only change skips all
        // model reads.
        if ((0xfeL & dirtyFlags) != 0L) {
            // 0xc2 covers an ipStatus change, a new model or a full rebind.
            long advancedDirty = dirtyFlags & 0xc2L;
            // Starts as GONE (8); the busy section below turns it to VISIBLE (0) only when busy is
            // true.
            lockedItemVisibility = 8;
            if (advancedDirty != 0L) {
                ObservableBoolean viewModelAdvancedVisible;
                if (viewModel != null) {
                    viewModelAdvancedVisible = viewModel.ipStatus;
                } else {
                    viewModelAdvancedVisible = null;
                }
                // Registering as local field 1 routes later ipStatus changes to
                // onChangeViewModelAdvancedVisible. Passing null, as happens with a null model,
                // drops the observer left on the previous model's field.
                updateRegistration(1, viewModelAdvancedVisible);
                boolean advancedVisible;
                if (viewModelAdvancedVisible != null) {
                    advancedVisible = viewModelAdvancedVisible.get();
                } else {
                    advancedVisible = false;
                }
                if (advancedDirty != 0L) {
                    // The branch bits above 0xff set here and further down exist only in the local
                    // copy. Of them, only 0x200 and 0x4000 are read again, by the changed section.
                    dirtyFlags |= advancedVisible ? 8388608L : 4194304L;
                }
                if (!advancedVisible) {
                    // 8 and 0 are View.GONE and View.VISIBLE, so views 7 and 8 are shown only
                    // while ipStatus is true.
                    advancedVisibility = 8;
                } else {
                    advancedVisibility = 0;
                }
            } else {
                advancedVisibility = 0;
            }
            // 0xc4 covers an attached change, a new model or a full rebind.
            long connectedDirty = dirtyFlags & 0xc4L;
            if (connectedDirty != 0L) {
                ObservableBoolean viewModelConnected;
                if (viewModel != null) {
                    viewModelConnected = viewModel.attached;
                } else {
                    viewModelConnected = null;
                }
                updateRegistration(2, viewModelConnected);
                boolean connected;
                if (viewModelConnected != null) {
                    connected = viewModelConnected.get();
                } else {
                    connected = false;
                }
                if (connectedDirty != 0L) {
                    long textFlags;
                    long colorFlag;
                    if (connected) {
                        textFlags = dirtyFlags | 0x800L;
                        colorFlag = 2097152L;
                    } else {
                        textFlags = dirtyFlags | 0x400L;
                        colorFlag = 1048576L;
                    }
                    dirtyFlags = textFlags | colorFlag;
                }
                TextView connectionView = this.mboundView5;
                // Example: attached true gives duskBlue and text_connected, while false or a null
                // model gives gray and text_not_connected, with the color resolved through
                // mboundView5's context.
                connectionTextColor = connected ? ViewDataBinding.getColorFromResource(connectionView, R.color.duskBlue)
                        : ViewDataBinding.getColorFromResource(connectionView, R.color.gray);
                Resources resources;
                int connectionTextRes;
                if (connected) {
                    resources = this.mboundView5.getResources();
                    connectionTextRes = R.string.text_connected;
                } else {
                    resources = this.mboundView5.getResources();
                    connectionTextRes = R.string.text_not_connected;
                }
                connectionText = resources.getString(connectionTextRes);
            } else {
                connectionTextColor = 0;
                connectionText = null;
            }
            // 0xc8 covers a loading change, a new model or a full rebind; loading true shows
            // mboundView10 and false hides it.
            long footerDirty = dirtyFlags & 0xc8L;
            if (footerDirty != 0L) {
                ObservableBoolean viewModelFooterVisible;
                if (viewModel != null) {
                    viewModelFooterVisible = viewModel.loading;
                } else {
                    viewModelFooterVisible = null;
                }
                updateRegistration(3, viewModelFooterVisible);
                boolean footerVisible;
                if (viewModelFooterVisible != null) {
                    footerVisible = viewModelFooterVisible.get();
                } else {
                    footerVisible = false;
                }
                if (footerDirty != 0L) {
                    dirtyFlags |= footerVisible ? 8192L : 4096L;
                }
                if (!footerVisible) {
                    footerVisibility = 8;
                } else {
                    footerVisibility = 0;
                }
            } else {
                footerVisibility = 0;
            }
            // 0xf0 covers changed, busy, a new model and a full rebind, because the action state
            // computed later depends on both busy and changed.
            long lockedDirty = dirtyFlags & 0xf0L;
            if (lockedDirty != 0L) {
                ObservableBoolean viewModelLocked;
                if (viewModel != null) {
                    viewModelLocked = viewModel.busy;
                } else {
                    viewModelLocked = null;
                }
                updateRegistration(5, viewModelLocked);
                if (viewModelLocked != null) {
                    locked = viewModelLocked.get();
                } else {
                    locked = false;
                }
                if (lockedDirty != 0L) {
                    dirtyFlags |= locked ? 32768L : 16384L;
                }
                // 0xe0 leaves out bit 16, so a change to changed alone never touches the locked
                // item visibility.
                if ((dirtyFlags & 0xe0L) != 0L) {
                    dirtyFlags |= locked ? 524288L : 262144L;
                }
                // When 0xe0 is set, the view is VISIBLE only when busy and otherwise stays GONE.
                // When only bit 16 is set, the value becomes 0 but is not applied.
                if ((dirtyFlags & 0xe0L) == 0L || locked) {
                    lockedItemVisibility = 0;
                }
                notLocked = !locked;
                if ((dirtyFlags & 0xf0L) != 0L) {
                    // 0x200 is set when busy is false; together with 0x4000 above, it decides
                    // whether the changed section runs.
                    dirtyFlags |= notLocked ? 512L : 256L;
                }
            } else {
                // These are placeholders: with 0xf0 clear, nothing below writes them to a view.
                lockedItemVisibility = 0;
                locked = false;
                notLocked = false;
            }
        } else {
            lockedItemVisibility = 0;
            footerVisibility = 0;
            connectionTextColor = 0;
            connectionText = null;
            locked = false;
            notLocked = false;
            advancedVisibility = 0;
        }
        // The "changed" state is only observed while not locked
        boolean changed;
        boolean actionDisabled;
        // 0x4200 holds the not-busy branch bits. While busy, this observable is neither read nor
        // re-registered, so changed stays false.
        if ((dirtyFlags & 0x4200L) != 0L) {
            ObservableBoolean viewModelChanged;
            if (viewModel != null) {
                viewModelChanged = viewModel.changed;
            } else {
                viewModelChanged = null;
            }
            updateRegistration(4, viewModelChanged);
            if (viewModelChanged != null) {
                changed = viewModelChanged.get();
            } else {
                changed = false;
            }
            // Starts as !changed; for example, not busy and changed false gives disabled true.
            if ((0x4000L & dirtyFlags) != 0L) {
                actionDisabled = !changed;
            } else {
                actionDisabled = false;
            }
        } else {
            changed = false;
            actionDisabled = false;
        }
        // Ties the action view mboundView2 to busy, changed, a new model and a full rebind.
        long actionDirty = dirtyFlags & 0xf0L;
        int actionTextColor;
        if (actionDirty != 0L) {
            // The action is clickable only when not busy and changed, and busy always disables it.
            // Example: busy false with changed true gives clickable true and duskBlue; busy true
            // gives clickable false and duskBlueTransparent whatever changed holds.
            if (notLocked) {
                actionClickable = changed;
            }
            if (locked) {
                actionDisabled = true;
            }
            if (actionDirty != 0L) {
                dirtyFlags |= actionDisabled ? 131072L : 65536L;
            }
            // The chosen color resource is resolved to a color value through mboundView2's
            // context.
            actionTextColor = ViewDataBinding.getColorFromResource(this.mboundView2, actionDisabled ? R.color.duskBlueTransparent : activeColor);
        } else {
            actionTextColor = 0;
            actionClickable = false;
        }
        // Listeners are attached only on a full rebind, which the constructor forces. A new model
        // does not reattach them, but onItemClick reads this.model at click time, so clicks still
        // follow the current model.
        if ((0x80L & dirtyFlags) != 0L) {
            this.container.setOnClickListener(this.mCallback7);
            this.mboundView4.setOnClickListener(this.mCallback3);
            this.mboundView6.setOnClickListener(this.mCallback4);
            this.mboundView7.setOnClickListener(this.mCallback5);
            this.mboundView9.setOnClickListener(this.mCallback6);
            this.tbBackImage.setOnClickListener(this.mCallback1);
        }
        if ((0xc8L & dirtyFlags) != 0L) {
            // Applied whenever loading, the model or a full rebind is dirty, matching the mask
            // under which footerVisibility was computed.
            this.mboundView10.setVisibility(footerVisibility);
        }
        if ((dirtyFlags & 0xf0L) != 0L) {
            this.mboundView2.setTextColor(actionTextColor);
            // Sets mCallback2 and then the clickable flag, so mboundView2 accepts clicks only
            // while actionClickable is true.
            ViewBindingAdapter.setOnClick(this.mboundView2, this.mCallback2, actionClickable);
        }
        if ((0xc4L & dirtyFlags) != 0L) {
            // Text and color are applied together under 0xc4, the same mask under which both were
            // computed.
            TextViewBindingAdapter.setText(this.mboundView5, connectionText);
            this.mboundView5.setTextColor(connectionTextColor);
        }
        if ((dirtyFlags & 0xe0L) != 0L) {
            // Applied under 0xe0, so the placeholder 0 computed when only changed was dirty never
            // reaches the view.
            this.mboundView6.setVisibility(lockedItemVisibility);
        }
        if ((dirtyFlags & 0xc2L) != 0L) {
            // Both views share one visibility value, so they always show and hide together.
            this.mboundView7.setVisibility(advancedVisibility);
            this.mboundView8.setVisibility(advancedVisibility);
        }
        // Runs the included header's pending bindings within this pass whatever bits were set,
        // including a header-only change.
        ViewDataBinding.executeBindingsOn(this.switchItem);
    }

    @Override
    public final void onItemClick(int sourceId, View view) {
        // Every case reads this.model at click time; with a null model or a null Function0 the
        // click does nothing. Source ids map to views as follows: 1 tbBackImage, 2 mboundView2, 3
        // mboundView4, 4 mboundView6, 5 mboundView7, 6 mboundView9, 7 container.
        switch (sourceId) {
            case 1: {
                DeviceSettingsViewModel viewModel = this.model;
                if (viewModel != null) {
                    Functions.Function0 onBackClick = viewModel.onBackClicked;
                    if (onBackClick != null) {
                        onBackClick.invoke();
                    }
                }
                break;
            }
            case 2: {
                DeviceSettingsViewModel viewModel = this.model;
                if (viewModel != null) {
                    Functions.Function0 onActionClick = viewModel.onApplyChanges;
                    if (onActionClick != null) {
                        onActionClick.invoke();
                    }
                }
                break;
            }
            // Unlike the other cases, source 3 hands its action to runIfAttached on the model
            // instead of invoking it directly.
            case 3: {
                DeviceSettingsViewModel viewModel = this.model;
                if (viewModel != null) {
                    // Opens the device dialog while attached; otherwise onNotAttached runs.
                    viewModel.runIfAttached(viewModel.showDeviceDialogAction);
                }
                break;
            }
            case 4: {
                DeviceSettingsViewModel viewModel = this.model;
                if (viewModel != null) {
                    Functions.Function0 onLockedItemClick = viewModel.onSaveClicked;
                    if (onLockedItemClick != null) {
                        onLockedItemClick.invoke();
                    }
                }
                break;
            }
            case 5: {
                DeviceSettingsViewModel viewModel = this.model;
                if (viewModel != null) {
                    Functions.Function0 onAdvancedClick = viewModel.showRemoteDialogAction;
                    if (onAdvancedClick != null) {
                        onAdvancedClick.invoke();
                    }
                }
                break;
            }
            case 6: {
                DeviceSettingsViewModel viewModel = this.model;
                if (viewModel != null) {
                    Functions.Function0 onOptionClick = viewModel.onOpenDevice;
                    if (onOptionClick != null) {
                        onOptionClick.invoke();
                    }
                }
                break;
            }
            case 7: {
                DeviceSettingsViewModel viewModel = this.model;
                if (viewModel != null) {
                    Functions.Function0 onLinkClick = viewModel.onDeleteClicked;
                    if (onLinkClick != null) {
                        onLinkClick.invoke();
                    }
                }
                break;
            }
            // Unknown source ids are ignored.
            default:
                break;
        }
    }
}
