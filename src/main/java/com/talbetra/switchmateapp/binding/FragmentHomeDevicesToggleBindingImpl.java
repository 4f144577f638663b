/*
 * Keeps the device list screen in step with a HomeViewModel. Four observables on the model
 * register change listeners, each change sets a dirty bit, and executeBindings later reads the
 * model once and updates only the views whose mask has a set bit. The holder count drives the two
 * image buttons, isLoading shows the header, loading shows the empty-state layout, and the swipe
 * helper is handed to the recycler view. Taps on three views come back through onItemClick by
 * source id and run the matching handler on the current model, if there is one. The constructor
 * calls invalidateAll, so the first pass binds every view even before a model is set.
 */
package com.talbetra.switchmateapp.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ObservableList;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.adapters.ViewBindingAdapter;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyvenix.core.util.Functions;
import com.talbetra.switchmateapp.R;
import com.talbetra.switchmateapp.callback.ClickListener;
import com.talbetra.switchmateapp.helpers.ViewBindings;
import com.talbetra.switchmateapp.model.holder.SwitchmateHolder;
import com.talbetra.switchmateapp.ui.home.devicetoggle.HomeViewModel;

/**
 * Binds the device list screen to a HomeViewModel. Bits 0x1, 0x2, 0x4 and 0x8 mark slots 0 to 3
 * (isLoading, loading, swipeEvents, holders). 0x10 marks a new view model and 0x20 a full
 * rebind.
 */
public class FragmentHomeDevicesToggleBindingImpl extends FragmentHomeDevicesToggleBinding implements ClickListener.ClickHandler {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Index 8 of the bindings array is found by this id; it carries no binding expression and
        // is only passed to the superclass as the LinearLayout.
        sViewsWithIds.put(R.id.fragment_my_devices, 8);
    }

    /**
     * These views have binding expressions but are not exposed by the superclass; the constructor
     * fills them from fixed slots of the bindings array.
     */
    private final FrameLayout mRootFrame;
    private final TextView mVersionClick;
    private final TextView mVersionText;
    private final FrameLayout mHeaderFrame;
    private final LinearLayout mEmptyState;
    /**
     * Created once and reused; each listener reports its source id (1, 2 or 3) to onItemClick.
     */
    private final View.OnClickListener mCallbackOne;
    private final View.OnClickListener mCallbackThree;
    private final View.OnClickListener mCallbackTwo;
    // Bits 0x1-0x8: view model observables, 0x10: view model, 0x20: full rebind
    private long mDirtyFlags = -1L;

    /**
     * Maps the inflated layout into a nine-slot array (indices 0 to 8) and hands it to the private
     * constructor, which casts each slot to its view type.
     */
    public FragmentHomeDevicesToggleBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private FragmentHomeDevicesToggleBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Four local field slots, one for each view-model observable registered with
        // updateRegistration in executeBindings.
        super(bindingComponent, root, 4, (RecyclerView) bindings[4],
                (LinearLayout) bindings[8], (ImageView) bindings[3], (ImageView) bindings[1]);

        // Tags are cleared once mapBindings has used them; setRootTag then ties this binding to
        // the root view.
        this.recyclerView.setTag(null);
        this.mRootFrame = (FrameLayout) bindings[0];
        this.mRootFrame.setTag(null);
        this.mVersionClick = (TextView) bindings[2];
        this.mVersionClick.setTag(null);
        this.mVersionText = (TextView) bindings[5];
        this.mVersionText.setTag(null);
        this.mHeaderFrame = (FrameLayout) bindings[6];
        this.mHeaderFrame.setTag(null);
        this.mEmptyState = (LinearLayout) bindings[7];
        this.mEmptyState.setTag(null);
        this.leftImage.setTag(null);
        this.rightImage.setTag(null);
        setRootTag(root);

        // The ids chosen here decide which handler onItemClick runs: 1 runs onVoiceSearch, 2 runs
        // onDebugTap and 3 runs onOpenRooms.
        this.mCallbackOne = new ClickListener(this, 1);
        this.mCallbackTwo = new ClickListener(this, 2);
        this.mCallbackThree = new ClickListener(this, 3);
        // Replaces the all-ones start value with 0x20 alone; every mask in executeBindings
        // includes 0x20, so the first pass binds every view, even with a null model.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning 0x20 instead of OR-ing it in drops any pending single-property bits, which
            // is harmless because 0x20 already matches every mask.
            mDirtyFlags = 32;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Always returns false, so the view model can be supplied only through setViewModel.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // An unknown slot returns false and leaves the flags untouched.
        switch (localFieldId) {
            case 0:
                return onChangeFlagObservable((ObservableBoolean) object, fieldId);
            case 1:
                return onChangeDevicesFlag((ObservableBoolean) object, fieldId);
            case 2:
                return onChangeSubtitle((ObservableField) object, fieldId);
            case 3:
                return onChangeHolders((ObservableList<SwitchmateHolder>) object, fieldId);
        }
        return false;
    }

    /**
     * Only a change reported with field id 0 sets bit 0x1, and returning true tells the base class
     * that a rebind is needed. The other three handlers follow the same rule for their own bits.
     */
    private boolean onChangeFlagObservable(ObservableBoolean FlagObservable, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeDevicesFlag(ObservableBoolean DevicesFlag, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeSubtitle(ObservableField<ItemTouchHelper> Subtitle, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Any holders-list notification that arrives with field id 0 marks 0x8, so the next pass
     * re-reads the list size.
     */
    private boolean onChangeHolders(ObservableList<SwitchmateHolder> Holders, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(HomeViewModel viewModel) {
        // Bit 0x10 is in every mask that reads the model, so all four slots are re-registered
        // against the new model and the touch callback is read again.
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Copying and zeroing under the lock keeps bits that are set while this pass runs for
            // the next pass, instead of losing them.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Reading the field once keeps every branch on the same model, even if setViewModel runs
        // in the meantime.
        HomeViewModel viewModel = this.viewModel;
        Functions.Function1 viewModelShowDeviceOverlay = null;
        int headerFrameVisibility = 0;
        int emptyStateVisibility = 0;
        ItemTouchHelper viewModelSubtitleGet = null;
        boolean viewModelHoldersNotEmpty = false;
        int buttonsVisibility = 0;

        // 0x3f covers all six tracked bits; when none is set no model value is read, and each view
        // update below is also guarded by its own mask.
        if ((dirtyFlags & 0x3fL) != 0) {

            // 0x30 means new view model or full rebind. The touch callback is a plain field, so
            // it is not observed.
            if ((dirtyFlags & 0x30L) != 0 && viewModel != null) {
                // read viewModel.onTouch
                viewModelShowDeviceOverlay = viewModel.onTouch;
            }
            // 0x31 is isLoading's bit plus the new-model and full-rebind bits; for example,
            // dirtyFlags 0x10 enters here because 0x10 & 0x31 is non-zero.
            if ((dirtyFlags & 0x31L) != 0) {
                ObservableBoolean viewModelFlag = null;
                if (viewModel != null) {
                    // read viewModel.isLoading
                    viewModelFlag = viewModel.isLoading;
                }

                // A null observable, as with a null model, leaves slot 0 with no listener; a
                // different observable takes over the slot from the previous one.
                updateRegistration(0, viewModelFlag);
                boolean viewModelFlagGet = false;
                if (viewModelFlag != null) {
                    // read viewModel.isLoading.get()
                    viewModelFlagGet = viewModelFlag.get();
                }

                if ((dirtyFlags & 0x31L) != 0) {
                    if (viewModelFlagGet) {
                        dirtyFlags |= 0x200L;
                    } else {
                        dirtyFlags |= 0x100L;
                    }
                }
                // The header is visible only while isLoading is true, otherwise GONE (8).
                if (viewModelFlagGet) {
                    headerFrameVisibility = 0;
                } else {
                    headerFrameVisibility = 8;
                }
            }
            // The same pattern applies to loading: with a null model or a false value,
            // emptyStateVisibility becomes GONE (8); with true it becomes VISIBLE (0).
            if ((dirtyFlags & 0x32L) != 0) {
                ObservableBoolean viewModelDevicesFlag = null;
                if (viewModel != null) {
                    // read viewModel.loading
                    viewModelDevicesFlag = viewModel.loading;
                }

                updateRegistration(1, viewModelDevicesFlag);
                boolean viewModelDevicesFlagGet = false;
                if (viewModelDevicesFlag != null) {
                    // read viewModel.loading.get()
                    viewModelDevicesFlagGet = viewModelDevicesFlag.get();
                }

                if ((dirtyFlags & 0x32L) != 0) {
                    if (viewModelDevicesFlagGet) {
                        dirtyFlags |= 0x800L;
                    } else {
                        dirtyFlags |= 0x400L;
                    }
                }
                // The empty state shows only while loading (an empty list) is true.
                if (viewModelDevicesFlagGet) {
                    emptyStateVisibility = 0;
                } else {
                    emptyStateVisibility = 8;
                }
            }
            // The swipe helper is only stored here; it is applied to the recycler view further
            // down under the same 0x34 mask, even when it is null.
            if ((dirtyFlags & 0x34L) != 0) {
                ObservableField<ItemTouchHelper> viewModelSubtitle = null;
                if (viewModel != null) {
                    // read viewModel.swipeEvents
                    viewModelSubtitle = viewModel.swipeEvents;
                }

                updateRegistration(2, viewModelSubtitle);
                if (viewModelSubtitle != null) {
                    // read viewModel.swipeEvents.get()
                    viewModelSubtitleGet = viewModelSubtitle.get();
                }
            }
            if ((dirtyFlags & 0x38L) != 0) {
                ObservableList<SwitchmateHolder> viewModelHolders = null;
                if (viewModel != null) {
                    // read viewModel.holders
                    viewModelHolders = viewModel.holders;
                }

                updateRegistration(3, viewModelHolders);

                // A null list counts as size 0, so without a model the buttons are hidden.
                int viewModelHoldersSize = 0;
                if (viewModelHolders != null) {
                    // read viewModel.holders.size()
                    viewModelHoldersSize = viewModelHolders.size();
                }

                // read viewModel.holders.size() == 0
                boolean viewModelHoldersEmpty = (viewModelHoldersSize) == (0);
                if ((dirtyFlags & 0x38L) != 0) {
                    if (viewModelHoldersEmpty) {
                        dirtyFlags |= 0x2000L;
                        dirtyFlags |= 0x8000L;
                    } else {
                        dirtyFlags |= 0x1000L;
                        dirtyFlags |= 0x4000L;
                    }
                }
                viewModelHoldersNotEmpty = !viewModelHoldersEmpty;
                // Worked case: 0 holders gives visibility 4 (INVISIBLE) and disables clicks, while
                // 3 holders gives 0 (VISIBLE) and enables them. INVISIBLE keeps the buttons' space
                // in the layout, unlike the GONE used for the header.
                if (viewModelHoldersEmpty) {
                    buttonsVisibility = 4;
                } else {
                    buttonsVisibility = 0;
                }
            }
        }
        if ((dirtyFlags & 0x20L) != 0) {
            dirtyFlags |= 0x40L;
        }
        if ((dirtyFlags & 0x34L) != 0) {
            // Runs whenever swipeEvents, the model or a full rebind is dirty, so a replaced helper
            // reaches the recycler view.
            ViewBindings.applyRecyclerCallback(this.recyclerView, viewModelSubtitleGet);
        }
        if ((dirtyFlags & 0x20L) != 0) {
            // The static text and the debug-tap listener depend on no model value, so they are set
            // only on a full rebind, including the constructor's first pass.
            this.mVersionClick.setOnClickListener(mCallbackTwo);
            TextViewBindingAdapter.setText(this.mVersionText, "App version: 3.3.2 (204)");
            this.mVersionText.setVisibility(View.GONE);
        }
        // On a full rebind this runs after the click listener above, so the touch callback setOnTouchCallback
        // installs on mVersionClick comes later.
        if ((dirtyFlags & 0x30L) != 0) {
            // With a null model this passes a null callback.
            ViewBindings.setOnTouchCallback(this.mVersionClick, viewModelShowDeviceOverlay);
        }
        if ((dirtyFlags & 0x31L) != 0) {
            this.mHeaderFrame.setVisibility(headerFrameVisibility);
        }
        if ((dirtyFlags & 0x32L) != 0) {
            this.mEmptyState.setVisibility(emptyStateVisibility);
        }
        if ((dirtyFlags & 0x38L) != 0) {
            this.leftImage.setVisibility(buttonsVisibility);
            // The third argument sets clickability, so with an empty list the listener stays
            // attached but taps are turned off.
            ViewBindingAdapter.setOnClick(this.leftImage, mCallbackThree, viewModelHoldersNotEmpty);
            this.rightImage.setVisibility(buttonsVisibility);
            ViewBindingAdapter.setOnClick(this.rightImage, mCallbackOne, viewModelHoldersNotEmpty);
        }
    }

    @Override
    public final void onItemClick(int mSourceId, View callbackArg0) {
        // Each case reads the model at tap time, not the one from the last binding pass, and does
        // nothing if the model or its handler is null.
        switch (mSourceId) {
            case 1: {
                HomeViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    Functions.Function0 viewModelVoiceRecognition = viewModel.onVoiceSearch;
                    if (viewModelVoiceRecognition != null) {
                        // viewModel.onVoiceSearch.invoke()
                        viewModelVoiceRecognition.invoke();
                    }
                }
                break;
            }
            // Source 2 is the listener that a full rebind attaches to mVersionClick.
            case 2: {
                HomeViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    Functions.Function0 viewModelDebugTap = viewModel.onDebugTap;
                    if (viewModelDebugTap != null) {
                        // viewModel.onDebugTap.invoke()
                        viewModelDebugTap.invoke();
                    }
                }
                break;
            }
            // Source 3 comes from leftImage and source 1 from rightImage; both are clickable only
            // while holders is non-empty.
            case 3: {
                HomeViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    Functions.Function0 viewModelOpenRooms = viewModel.onOpenRooms;
                    if (viewModelOpenRooms != null) {
                        // viewModel.onOpenRooms.invoke()
                        viewModelOpenRooms.invoke();
                    }
                }
                break;
            }
        }
    }


}
