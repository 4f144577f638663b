/*
 * Binds a device-edit screen's views to a DeviceEditViewModel. Three ObservableBoolean fields set
 * the visibility of three frames, an ObservableField holding an ItemTouchHelper is applied to the
 * RecyclerView, and four click targets forward to the view model's callbacks. All pending work is
 * kept in one bit mask, mDirtyFlags, guarded by synchronizing on this. Observable change
 * callbacks, setViewModel and invalidateAll set bits; executeBindings takes and clears the mask,
 * then re-reads only the fields whose bits are set. Clicks go through ClickListener objects tagged
 * 1 to 4, which call back into onItemClick.
 */
package com.talbetra.switchmateapp.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.cyvenix.core.util.Functions;
import com.talbetra.switchmateapp.R;
import com.talbetra.switchmateapp.callback.ClickListener;
import com.talbetra.switchmateapp.helpers.ViewBindings;
import com.talbetra.switchmateapp.ui.home.deviceedit.DeviceEditViewModel;

public class FragmentHomeDevicesEditBindingImpl extends FragmentHomeDevicesEditBinding implements ClickListener.ClickHandler {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the ids of views with no bound expression to slots 7, 8 and 9 of the bindings array, so
     * mapBindings stores them there for the superclass constructor.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.fragment_my_devices, 7);
        sViewsWithIds.put(R.id.tb_back_image, 8);
        sViewsWithIds.put(R.id.tb_back_text, 9);
    }

    private final FrameLayout mboundView0;
    private final ImageView mboundView2;
    private final FrameLayout mboundView3;
    private final FrameLayout mboundView4;
    private final FrameLayout mboundView6;
    private final View.OnClickListener mCallback3;
    private final View.OnClickListener mCallback1;
    private final View.OnClickListener mCallback4;
    private final View.OnClickListener mCallback2;
    /**
     * Bits are 0x1 checked, 0x2 loadingVisible, 0x4 enabled, 0x8 swipeEvents, 0x10 viewModel and
     * 0x20 full rebind. The all-ones start value is replaced by invalidateAll in the constructor.
     */
    private long mDirtyFlags = -1L;

    public FragmentHomeDevicesEditBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 10 is the size of the bindings array, which covers view slots 0 to 9 that the
        // constructor below casts by index.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private FragmentHomeDevicesEditBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 4 is the number of observable fields tracked, matching local field ids 0 to 3 used in
        // updateRegistration and onFieldChange.
        super(bindingComponent, root, 4
                , (android.support.v7.widget.RecyclerView) bindings[5]
                , (android.widget.LinearLayout) bindings[7]
                , (android.widget.RelativeLayout) bindings[1]
                , (android.widget.ImageView) bindings[8]
                , (android.widget.TextView) bindings[9]
        );
        this.itemList.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.ImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.FrameLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.FrameLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView6 = (android.widget.FrameLayout) bindings[6];
        this.mboundView6.setTag(null);
        this.itemContainer.setTag(null);
        setRootTag(root);
        // listeners
        mCallback3 = new ClickListener(this, 3);
        mCallback1 = new ClickListener(this, 1);
        mCallback4 = new ClickListener(this, 4);
        mCallback2 = new ClickListener(this, 2);
        // Sets the 0x20 bit so the first executeBindings pass reads every field and attaches the
        // click listeners.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, because 0x20 is contained in every mask executeBindings
            // tests (0x3f, 0x31, 0x32, 0x34, 0x38), so this bit alone forces every branch.
            mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Accepts no variable id and always returns false. The view model can only be supplied
        // through setViewModel.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the id passed to updateRegistration in executeBindings: 0 checked, 1
        // loadingVisible, 2 enabled, 3 swipeEvents. Any other id reports no change.
        switch (localFieldId) {
            case 0:
                return onChangeFirstObservable((ObservableBoolean) object, fieldId);
            case 1:
                return onChangeSecondObservable((ObservableBoolean) object, fieldId);
            case 2:
                return onChangeThirdObservable((ObservableBoolean) object, fieldId);
            case 3:
                return onChangeFourthObservable((ObservableField<android.support.v7.widget.helper.ItemTouchHelper>) object, fieldId);

        }
        return false;
    }

    private boolean onChangeFirstObservable(ObservableBoolean observable, int fieldId) {
        // Only fieldId 0, a change of the whole observable, is handled. It sets this field's dirty
        // bit and returns true, so the base class schedules a rebind.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeSecondObservable(ObservableBoolean observable, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeThirdObservable(ObservableBoolean observable, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeFourthObservable(ObservableField<android.support.v7.widget.helper.ItemTouchHelper> observable, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(DeviceEditViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // 0x10 is in every per-field mask, so a new view model makes the next pass re-read all
            // four of its fields.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        int checkedVisibility = 0;
        int loadingVisibleVisibility = 0;
        int enabledVisibility = 0;
        android.support.v7.widget.helper.ItemTouchHelper adaptersGet = null;
        ObservableBoolean loadingVisible = null;
        ObservableBoolean checked = null;
        ObservableBoolean enabled = null;
        ObservableField<android.support.v7.widget.helper.ItemTouchHelper> adapters = null;

        synchronized (this) {
            // Snapshot and clear under the lock: a change that arrives while bindings run sets
            // fresh bits for a later pass and is not wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.talbetra.switchmateapp.ui.home.deviceedit.DeviceEditViewModel viewModel = this.viewModel;

        if ((dirtyFlags & 0x3fL) != 0) {

            // 0x31 is checked (0x1), viewModel (0x10) and full rebind (0x20). For example, if only
            // loadingVisible toggles, the mask is 0x2, 0x2 & 0x31 is 0, and checked is not
            // re-read.
            if ((dirtyFlags & 0x31L) != 0) {

                if (viewModel != null) {
                    // read viewModel.checked
                    checked = viewModel.checked;
                }
                // Registers the listener for local field 0 on the current observable, or clears it
                // when the value is null, so a replaced view model's old field stops marking this
                // binding dirty.
                updateRegistration(0, checked);


                boolean checkedGet = false;
                if (checked != null) {
                    // read viewModel.checked.self
                    checkedGet = checked.get();
                }
                if ((dirtyFlags & 0x31L) != 0) {
                    if (checkedGet) {
                        dirtyFlags |= 0x200L;
                    } else {
                        dirtyFlags |= 0x100L;
                    }
                }


                // A null view model or null observable leaves checkedGet false, so the frame is
                // GONE.
                checkedVisibility = checkedGet ? android.view.View.VISIBLE : android.view.View.GONE;
            }
            if ((dirtyFlags & 0x32L) != 0) {

                if (viewModel != null) {
                    // read viewModel.loadingVisible
                    loadingVisible = viewModel.loadingVisible;
                }
                // Same registration pattern for local field 1. With no view model, the loading
                // frame ends up GONE.
                updateRegistration(1, loadingVisible);


                boolean loadingVisibleGet = false;
                if (loadingVisible != null) {
                    // read viewModel.loadingVisible.self
                    loadingVisibleGet = loadingVisible.get();
                }
                if ((dirtyFlags & 0x32L) != 0) {
                    if (loadingVisibleGet) {
                        dirtyFlags |= 0x80L;
                    } else {
                        dirtyFlags |= 0x40L;
                    }
                }


                loadingVisibleVisibility = loadingVisibleGet ? android.view.View.VISIBLE : android.view.View.GONE;
            }
            if ((dirtyFlags & 0x34L) != 0) {

                if (viewModel != null) {
                    // read viewModel.enabled
                    enabled = viewModel.enabled;
                }
                // Local field 2. As with checked, a missing view model or observable hides the
                // frame.
                updateRegistration(2, enabled);


                boolean enabledGet = false;
                if (enabled != null) {
                    // read viewModel.enabled.self
                    enabledGet = enabled.get();
                }
                if ((dirtyFlags & 0x34L) != 0) {
                    if (enabledGet) {
                        dirtyFlags |= 0x800L;
                    } else {
                        dirtyFlags |= 0x400L;
                    }
                }


                enabledVisibility = enabledGet ? android.view.View.VISIBLE : android.view.View.GONE;
            }
            if ((dirtyFlags & 0x38L) != 0) {

                if (viewModel != null) {
                    // read viewModel.swipeEvents
                    adapters = viewModel.swipeEvents;
                }
                // Local field 3 tracks the ObservableField itself. A new ItemTouchHelper set into
                // it fires fieldId 0 and sets 0x8.
                updateRegistration(3, adapters);

                if (adapters != null) {
                    // read viewModel.swipeEvents.get()
                    adaptersGet = adapters.get();
                }
            }
        }
        if ((dirtyFlags & 0x38L) != 0) {
            // Runs whenever swipeEvents, the view model or a full rebind is dirty, and may pass
            // null when there is no view model or the field is empty.
            ViewBindings.applyRecyclerCallback(this.itemList, adaptersGet);
        }
        // The callback objects are fixed for the life of the binding, so they are attached only on
        // a full rebind, not on every field change.
        if ((dirtyFlags & 0x20L) != 0) {
            this.mboundView2.setOnClickListener(mCallback2);
            this.mboundView3.setOnClickListener(mCallback3);
            this.mboundView4.setOnClickListener(mCallback4);
            this.itemContainer.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0x34L) != 0) {
            // enabled controls mboundView3, the frame whose click runs onSecondaryClick.
            this.mboundView3.setVisibility(enabledVisibility);
        }
        if ((dirtyFlags & 0x31L) != 0) {
            // checked controls mboundView4, the frame whose click runs onRemoveClick.
            this.mboundView4.setVisibility(checkedVisibility);
        }
        if ((dirtyFlags & 0x32L) != 0) {
            // loadingVisible controls mboundView6, which has no click handler.
            this.mboundView6.setVisibility(loadingVisibleVisibility);
        }
    }

    @Override
    public final void onItemClick(int sourceId, View control) {
        // Each case reads the view model and its callback when the click happens. A click before
        // setViewModel, or with a null callback, does nothing, and a callback replaced in the view
        // model takes effect without a rebind.
        switch (sourceId) {
            case 3: {

                com.talbetra.switchmateapp.ui.home.deviceedit.DeviceEditViewModel viewModel = this.viewModel;

                if ((viewModel != null) ? true : false) {
                    // sourceId 3 comes from mboundView3 and runs the secondary action.
                    Functions.Function0 onSecondaryClick = viewModel.onSecondaryClick;

                    if ((onSecondaryClick != null) ? true : false) {

                        onSecondaryClick.invoke();
                    }
                }
                break;
            }
            case 1: {
                com.talbetra.switchmateapp.ui.home.deviceedit.DeviceEditViewModel viewModel = this.viewModel;

                if ((viewModel != null) ? true : false) {
                    // sourceId 1 comes from itemContainer and runs the primary action.
                    Functions.Function0 onPrimaryClick = viewModel.onPrimaryClick;

                    if ((onPrimaryClick != null) ? true : false) {

                        onPrimaryClick.invoke();
                    }
                }
                break;
            }
            case 4: {

                com.talbetra.switchmateapp.ui.home.deviceedit.DeviceEditViewModel viewModel = this.viewModel;

                if ((viewModel != null) ? true : false) {
                    // sourceId 4 comes from mboundView4, which is visible only while checked is
                    // true.
                    Functions.Function0 onRemoveClick = viewModel.onRemoveClick;

                    if ((onRemoveClick != null) ? true : false) {

                        onRemoveClick.invoke();
                    }
                }
                break;
            }
            case 2: {

                com.talbetra.switchmateapp.ui.home.deviceedit.DeviceEditViewModel viewModel = this.viewModel;

                if ((viewModel != null) ? true : false) {
                    // sourceId 2 comes from the mboundView2 image and runs the confirm action.
                    Functions.Function0 onConfirmClick = viewModel.onConfirmClick;

                    if ((onConfirmClick != null) ? true : false) {

                        onConfirmClick.invoke();
                    }
                }
                break;
            }
        }
    }
}
