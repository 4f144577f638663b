/*
 * Mirrors a DiscoveryViewModel onto the discovery screen. Two ints become label text through
 * TextView.setText(int), the emptiness of two device lists hides or shows two groups of views, and
 * a loading flag shows or hides a frame. A change in any of the five observables reaches
 * onFieldChange, sets its dirty bit and schedules executeBindings. That method takes the bits,
 * re-reads and re-registers only the observables whose masks match, and applies only those
 * results. Clicks on the title and the action row come back through onItemClick, which calls the
 * view model's callback at click time.
 */
package com.talbetra.switchmateapp.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableInt;
import android.databinding.ObservableList;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyvenix.core.util.Functions;
import com.talbetra.switchmateapp.callback.ClickListener;
import com.talbetra.switchmateapp.ui.adddevice.discovery.DiscoveryAdapter;
import com.talbetra.switchmateapp.ui.adddevice.discovery.DiscoveryViewModel;

/**
 * Binds DiscoveryViewModel to the add-device layout. Dirty bits: 0x1 outOfRangeText, 0x2 inRangeText,
 * 0x4 nearbyDevices, 0x8 otherDevices, 0x10 isLoading, 0x20 view model replaced, 0x40 full rebind. Bits 0x80 and
 * above are only ever set on the local copy inside executeBindings.
 */
public class FragmentAdddeviceDiscoveryBindingImpl extends FragmentAdddeviceDiscoveryBinding implements ClickListener.ClickHandler {

    /**
     * With no includes and no id map, mapBindings finds every view by its binding tag and fills
     * nine slots.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    private final TextView subtitleText;
    private final LinearLayout actionLayout;
    private final TextView statusText;
    private final TextView detailText;
    private final FrameLayout frameRoot;
    private final TextView titleText;
    private final FrameLayout frameContainer;
    /**
     * Starts at -1 with all bits set, but the constructor's invalidateAll replaces it with 0x40.
     */
    private long mDirtyFlags = -1L;
    /**
     * Both listeners are built once and never replaced; because onItemClick looks up the view
     * model only when a click happens, setViewModel does not need to re-attach them.
     */
    private final View.OnClickListener secondaryClickListener;
    private final View.OnClickListener primaryClickListener;

    public FragmentAdddeviceDiscoveryBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private FragmentAdddeviceDiscoveryBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Five observable slots, matching cases 0 to 4 in onFieldChange and the updateRegistration
        // calls in executeBindings.
        super(bindingComponent, root, 5
                , (RecyclerView) bindings[3], (RecyclerView) bindings[7]
        );
        // Clearing each tag removes the marker mapBindings used to find the view; setRootTag then
        // links this binding to the root view.
        this.firstList.setTag(null);
        this.frameContainer = (FrameLayout) bindings[0];
        this.frameContainer.setTag(null);
        this.titleText = (TextView) bindings[1];
        this.titleText.setTag(null);
        this.subtitleText = (TextView) bindings[2];
        this.subtitleText.setTag(null);
        this.actionLayout = (LinearLayout) bindings[4];
        this.actionLayout.setTag(null);
        this.statusText = (TextView) bindings[5];
        this.statusText.setTag(null);
        this.detailText = (TextView) bindings[6];
        this.detailText.setTag(null);
        this.frameRoot = (FrameLayout) bindings[8];
        this.frameRoot.setTag(null);
        this.secondList.setTag(null);
        setRootTag(root);
        // listeners
        secondaryClickListener = new ClickListener(this, 2);
        primaryClickListener = new ClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // Replaces all pending bits with the full-rebind bit 0x40, which falls inside
                // every mask in executeBindings, so every observable is re-read and the listeners
                // are attached.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Every id is rejected, so the view model can be set only through setViewModel.
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        // Only this binding's own bits decide the result; it has no child bindings to ask.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Go by the slot, not the helper name: as registered in executeBindings, slot 0 watches
        // outOfRangeText, 1 inRangeText, 2 nearbyDevices, 3 otherDevices and 4 isLoading.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelSubtitle((ObservableInt) object, fieldId);
            case 1 :
                return onChangeViewModelTitle((ObservableInt) object, fieldId);
            case 2 :
                return onChangeViewModelDevices((ObservableList<DiscoveryAdapter.DiscoveryItem>) object, fieldId);
            case 3 :
                return onChangeViewModelItems((ObservableList<DiscoveryAdapter.DiscoveryItem>) object, fieldId);
            case 4 :
                return onChangeViewModelEnabled((ObservableBoolean) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelSubtitle(ObservableInt ViewModelSubtitle, int fieldId) {
        // field id 0 means the whole observable changed
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelTitle(ObservableInt ViewModelTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * A change reported with field id 0 sets 0x4, so the next pass checks again whether
     * nearbyDevices is empty.
     */
    private boolean onChangeViewModelDevices(ObservableList<DiscoveryAdapter.DiscoveryItem> ViewModelDevices, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelItems(ObservableList<DiscoveryAdapter.DiscoveryItem> ViewModelItems, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelEnabled(ObservableBoolean ViewModelEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(DiscoveryViewModel ViewModel) {
        // The view model is stored before the bit is set and the rebind requested, so the pass
        // reads the new one; 0x20 is in every observable mask, so all five observables are
        // re-registered against it.
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and cleared under the lock, so a change that arrives during the
        // pass sets fresh bits and schedules another pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults are what the views get when the view model or a field is null: text id 0,
        // both lists treated as not empty so their views stay VISIBLE, and isLoading false so
        // frameRoot is GONE.
        int viewModelSubtitleGet = 0;
        int viewModelTitleGet = 0;
        DiscoveryViewModel viewModel = this.viewModel;
        boolean viewModelEnabledGet = false;
        int viewModelEnabledGetInt0Int8Int0 = 0;
        int viewModelItemsEmptyInt8Int0 = 0;
        int viewModelDevicesEmptyInt8Int0 = 0;
        boolean viewModelItemsEmptyBoolean = false;
        boolean viewModelDevicesEmptyBoolean = false;

        // 0x7f covers the seven input bits; each block below tests its own bit OR'd with 0x60, so
        // a view model swap or full rebind recomputes everything while a single observable change
        // recomputes only its value. For example, a change of isLoading sets 0x10, so only the
        // 0x70 block runs.
        if ((dirtyFlags & 0x7fL) != 0) {
            if ((dirtyFlags & 0x61L) != 0) {
                ObservableInt viewModelSubtitle = null;
                if (viewModel != null) {
                    // read viewModel.outOfRangeText
                    viewModelSubtitle = viewModel.outOfRangeText;
                }
                // updateRegistration moves each slot's listener to the observable now on the view
                // model, or drops it when that is null, so an old view model's fields stop
                // triggering rebinds.
                updateRegistration(0, viewModelSubtitle);
                if (viewModelSubtitle != null) {
                    // read viewModel.outOfRangeText.get()
                    viewModelSubtitleGet = viewModelSubtitle.get();
                }
            }
            if ((dirtyFlags & 0x62L) != 0) {
                ObservableInt viewModelTitle = null;
                if (viewModel != null) {
                    // read viewModel.inRangeText
                    viewModelTitle = viewModel.inRangeText;
                }
                updateRegistration(1, viewModelTitle);
                if (viewModelTitle != null) {
                    // read viewModel.inRangeText.get()
                    viewModelTitleGet = viewModelTitle.get();
                }
            }
            if ((dirtyFlags & 0x64L) != 0) {
                ObservableList<DiscoveryAdapter.DiscoveryItem> viewModelDevices = null;
                if (viewModel != null) {
                    // read viewModel.nearbyDevices
                    viewModelDevices = viewModel.nearbyDevices;
                }
                updateRegistration(2, viewModelDevices);
                if (viewModelDevices != null) {
                    // read viewModel.nearbyDevices.isEmpty()
                    viewModelDevicesEmptyBoolean = viewModelDevices.isEmpty();
                }
                if ((dirtyFlags & 0x64L) != 0) {
                    if(viewModelDevicesEmptyBoolean) {
                            // Nothing below tests bits 0x80 to 0x1000, so these settings do not
                            // change which views are written.
                            dirtyFlags |= 0x400L;
                    } else {
                            dirtyFlags |= 0x200L;
                    }
                }
                // read viewModelDevicesEmptyBoolean ? View.GONE : View.VISIBLE
                viewModelDevicesEmptyInt8Int0 = (viewModelDevicesEmptyBoolean) ? View.GONE : View.VISIBLE;
            }
            if ((dirtyFlags & 0x68L) != 0) {
                    ObservableList<DiscoveryAdapter.DiscoveryItem> viewModelItems = null;
                    if (viewModel != null) {
                        // read viewModel.otherDevices
                        viewModelItems = viewModel.otherDevices;
                    }
                    updateRegistration(3, viewModelItems);
                    if (viewModelItems != null) {
                        // read viewModel.otherDevices.isEmpty()
                        viewModelItemsEmptyBoolean = viewModelItems.isEmpty();
                    }
                    if ((dirtyFlags & 0x68L) != 0) {
                        if(viewModelItemsEmptyBoolean) {
                                dirtyFlags |= 0x100L;
                        } else {
                                dirtyFlags |= 0x80L;
                        }
                    }
                    // read viewModelItemsEmptyBoolean ? View.GONE : View.VISIBLE
                    viewModelItemsEmptyInt8Int0 = (viewModelItemsEmptyBoolean) ? View.GONE : View.VISIBLE;
                }
                if ((dirtyFlags & 0x70L) != 0) {
                        ObservableBoolean viewModelEnabled = null;
                        if (viewModel != null) {
                            // read viewModel.isLoading
                            viewModelEnabled = viewModel.isLoading;
                        }
                        updateRegistration(4, viewModelEnabled);
                        if (viewModelEnabled != null) {
                            // read viewModel.isLoading.get()
                            viewModelEnabledGet = viewModelEnabled.get();
                        }
                    if ((dirtyFlags & 0x70L) != 0) {
                        if(viewModelEnabledGet) {
                                dirtyFlags |= 0x1000L;
                        } else {
                                dirtyFlags |= 0x800L;
                        }
                    }
                    // read viewModelEnabledGet ? View.VISIBLE : View.GONE
                    viewModelEnabledGetInt0Int8Int0 = (viewModelEnabledGet) ? View.VISIBLE : View.GONE;
                }
        }
        // Each apply condition repeats its compute mask, so a view is written only in a pass that
        // computed its value; otherwise the default above would overwrite it.
        if ((dirtyFlags & 0x64L) != 0) {
            this.firstList.setVisibility(viewModelDevicesEmptyInt8Int0);
            // subtitleText shows inRangeText but is hidden along with firstList when nearbyDevices
            // is empty; for example, zero nearby devices give isEmpty true and View.GONE for both.
            this.subtitleText.setVisibility(viewModelDevicesEmptyInt8Int0);
        }
        if ((dirtyFlags & 0x40L) != 0) {
            // Listeners are attached only on a full rebind (0x40), which the constructor's
            // invalidateAll guarantees for the first pass.
            this.titleText.setOnClickListener(this.primaryClickListener);
            this.actionLayout.setOnClickListener(this.secondaryClickListener);
        }
        if ((dirtyFlags & 0x62L) != 0) {
            // TextView.setText(int) takes the int as a string resource id, which here comes from
            // inRangeText.
            this.subtitleText.setText(viewModelTitleGet);
        }
        if ((dirtyFlags & 0x68L) != 0) {
            // One emptiness result for otherDevices drives all four views, so they are always
            // shown or hidden as a group.
            this.actionLayout.setVisibility(viewModelItemsEmptyInt8Int0);
            this.statusText.setVisibility(viewModelItemsEmptyInt8Int0);
            this.detailText.setVisibility(viewModelItemsEmptyInt8Int0);
            this.secondList.setVisibility(viewModelItemsEmptyInt8Int0);
        }
        if ((dirtyFlags & 0x61L) != 0) {
            // statusText gets outOfRangeText, which is also used as a string resource id.
            this.statusText.setText(viewModelSubtitleGet);
        }
        if ((dirtyFlags & 0x70L) != 0) {
            // frameRoot is visible only while isLoading is true, the reverse of the list rules,
            // where true means GONE.
            this.frameRoot.setVisibility(viewModelEnabledGetInt0Int8Int0);
        }
    }

    @Override
    public final void onItemClick(int id, View view) {
        // Case 1, from the title, calls onContinue and case 2, from the action row, calls
        // onHintClick; each reads the current view model and callback at click time, so a null in
        // either makes the click do nothing, and any other id is ignored.
        switch(id) {
            case 1: {
                DiscoveryViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    // read viewModel.onContinue
                    Functions.Function0 viewModelOnContinue = viewModel.onContinue;
                    if (viewModelOnContinue != null) {
                        viewModelOnContinue.invoke();
                    }
                }
            }

            break;
            case 2: {
                DiscoveryViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    // read viewModel.onHintClick
                    Functions.Function0 viewModelOnHintClick = viewModel.onHintClick;
                    if (viewModelOnHintClick != null) {
                        viewModelOnHintClick.invoke();
                    }
                }
            }

            break;
        }
    }
}
