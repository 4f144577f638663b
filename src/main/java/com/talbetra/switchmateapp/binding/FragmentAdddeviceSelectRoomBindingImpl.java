/*
 * Connects the room-selection screen to a RoomSelectViewModel through the Android data-binding
 * library. setViewModel, and changes to the model's loading and empty ObservableBooleans, set bits
 * in mDirtyFlags and request a rebind. executeBindings then takes and clears those bits under the
 * lock, reads only the values the bits call for, and sets view visibilities and click listeners.
 * Bit 0x1 marks loading, 0x2 empty, 0x4 a new view model and 0x8 a full rebind. Clicks on the two
 * bound containers come back through onItemClick, which calls the model's onBack or onClose when
 * they are present.
 */
package com.talbetra.switchmateapp.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableBoolean;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import com.cyvenix.core.util.Functions;
import com.talbetra.switchmateapp.R;
import com.talbetra.switchmateapp.callback.ClickListener;
import com.talbetra.switchmateapp.ui.adddevice.room.RoomSelectViewModel;

public class FragmentAdddeviceSelectRoomBindingImpl extends FragmentAdddeviceSelectRoomBinding implements ClickListener.ClickHandler {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps layout ids to their slot in the array built by mapBindings. Slots 4 to 10 come from
     * these ids, and slots 0 to 3 come from the layout's tagged views.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.my_toolbar, 4);
        sViewsWithIds.put(R.id.tb_back_image, 5);
        sViewsWithIds.put(R.id.tb_back_text, 6);
        sViewsWithIds.put(R.id.tb_app_bar_title, 7);
        sViewsWithIds.put(R.id.text1, 8);
        sViewsWithIds.put(R.id.text2, 9);
        sViewsWithIds.put(R.id.rooms, 10);
    }

    private final FrameLayout mboundView0;
    private final FrameLayout mboundView3;
    private final View.OnClickListener mCallback2;
    private final View.OnClickListener mCallback1;
    /**
     * Starts with every bit set, but the constructor's call to invalidateAll replaces this with
     * 0x8 before any binding runs.
     */
    private long mDirtyFlags = -1L;

    public FragmentAdddeviceSelectRoomBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Asks mapBindings for 11 slots, one for each index 0 to 10 that the private constructor
        // reads.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private FragmentAdddeviceSelectRoomBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observable slots, matching cases 0 and 1 in onFieldChange and the
        // two updateRegistration calls in executeBindings.
        super(bindingComponent, root, 2
                , (android.widget.FrameLayout) bindings[2]
                , (android.widget.RelativeLayout) bindings[4]
                , (android.support.v7.widget.RecyclerView) bindings[10]
                , (android.widget.TextView) bindings[7]
                , (android.widget.RelativeLayout) bindings[1]
                , (android.widget.ImageView) bindings[5]
                , (android.widget.TextView) bindings[6]
                , (android.widget.TextView) bindings[8]
                , (android.widget.TextView) bindings[9]
        );
        // Clears the tags on the views that were found by tag, once they are held in fields.
        this.frameContainer.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (android.widget.FrameLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.headerLayout.setTag(null);
        setRootTag(root);
        // listeners
        mCallback2 = new ClickListener(this, 2);
        // Ids 1 and 2 are the sourceIds that onItemClick switches on. This listener goes on
        // headerLayout and reaches onClose, while id 2 goes on frameContainer and reaches onBack.
        mCallback1 = new ClickListener(this, 1);
        // Sets the full-rebind bit, so the first executeBindings attaches both click listeners and
        // evaluates both visibilities.
        invalidateAll();
    }

    /**
     * Always returns false, so the view model can be attached only through setViewModel and never
     * through the generic variable path.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads under the same lock the writers use, so a bit set by a change callback on another
        // thread is seen here.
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
            // Assigns instead of OR-ing, which drops pending observable bits. This is harmless
            // because 0x8 lies inside both masks 0xd and 0xe, so everything is recomputed.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration: 0 for loading and 1 for empty.
        switch (localFieldId) {
            case 0:
                return onChangeFirstObservable((ObservableBoolean) object, fieldId);
            case 1:
                return onChangeSecondObservable((ObservableBoolean) object, fieldId);
        }
        return false;
    }

    private boolean onChangeFirstObservable(ObservableBoolean observable, int fieldId) {
        // fieldId 0 is what an observable reports when its whole value is set. Any other id is
        // ignored and returns false, so no rebind is requested.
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

    @Override
    public void setViewModel(RoomSelectViewModel viewModel) {
        // Stores the model before taking the lock, then marks 0x4 and requests a rebind. The
        // model's values are read later in executeBindings, not here.
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        int contentVisibility = 0;
        int emptyVisibility = 0;
        ObservableBoolean loading = null;

        // Copies and clears the flags in one locked step. A change that arrives during binding
        // therefore sets a fresh bit and causes another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.talbetra.switchmateapp.ui.adddevice.room.RoomSelectViewModel viewModel = this.viewModel;

        // Example: if only empty changed, the flags are 0x2. Then 0x2 & 0xd is 0, so loading is
        // not read, while 0x2 & 0xe is nonzero, so only mboundView3's visibility is updated.
        if ((dirtyFlags & 0xfL) != 0) {

            if ((dirtyFlags & 0xdL) != 0) {

                if (viewModel != null) {
                    // read viewModel.loading
                    loading = viewModel.loading;
                }
                // Registers the current loading observable in slot 0. With a null model, null is
                // passed, which drops the listener left from an earlier model.
                updateRegistration(0, loading);


                boolean loadingGet = false;
                if (loading != null) {
                    // read viewModel.loading.self
                    loadingGet = loading.get();
                }
                // These bits go only into the local copy and are not read again below.
                if ((dirtyFlags & 0xdL) != 0) {
                    if (loadingGet) {
                        dirtyFlags |= 0x20L;
                    } else {
                        dirtyFlags |= 0x10L;
                    }
                }


                // frameContainer is VISIBLE while loading is true and GONE otherwise. A null model
                // or a null observable counts as false.
                contentVisibility = loadingGet ? android.view.View.VISIBLE : android.view.View.GONE;
            }
            if ((dirtyFlags & 0xeL) != 0) {

                // The loading variable holds viewModel.empty from here on.
                if (viewModel != null) {
                    // read viewModel.empty
                    loading = viewModel.empty;
                }
                updateRegistration(1, loading);


                boolean emptyGet = false;
                if (loading != null) {
                    // read viewModel.empty.self
                    emptyGet = loading.get();
                }
                if ((dirtyFlags & 0xeL) != 0) {
                    if (emptyGet) {
                        dirtyFlags |= 0x80L;
                    } else {
                        dirtyFlags |= 0x40L;
                    }
                }


                emptyVisibility = emptyGet ? android.view.View.VISIBLE : android.view.View.GONE;
            }
        }
        // Listeners are attached only on a full rebind, not for a new model, because onItemClick
        // reads this.viewModel at click time.
        if ((dirtyFlags & 0x8L) != 0) {
            this.frameContainer.setOnClickListener(mCallback2);
            this.headerLayout.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            this.frameContainer.setVisibility(contentVisibility);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            this.mboundView3.setVisibility(emptyVisibility);
        }
    }

    @Override
    public final void onItemClick(int sourceId, View control) {
        switch (sourceId) {
            case 2: {

                com.talbetra.switchmateapp.ui.adddevice.room.RoomSelectViewModel viewModel = this.viewModel;

                // Reads the model at click time, so a click before setViewModel, or while onBack
                // is null, does nothing.
                if ((viewModel != null) ? true : false) {
                    Functions.Function0 onBack = viewModel.onBack;

                    if ((onBack != null) ? true : false) {

                        onBack.invoke();
                    }
                }
                break;
            }
            case 1: {
                com.talbetra.switchmateapp.ui.adddevice.room.RoomSelectViewModel viewModel = this.viewModel;

                if ((viewModel != null) ? true : false) {
                    Functions.Function0 onClose = viewModel.onClose;

                    if ((onClose != null) ? true : false) {

                        onClose.invoke();
                    }
                }
                break;
            }
        }
    }
}
