/*
 * Binds a NameViewModel's deviceName, remote flag and selectedIndex to a title and subtitle, and
 * routes taps on two views to the model's onBack and onCloseClick callbacks. Observable callbacks
 * and setListViewModel set bits in dirtyFlags under the instance lock and request a rebind.
 * executeBindings later copies and clears those bits, re-registers the observables it reads, and
 * writes only the texts whose masks were hit. The constructor wires views and listeners before
 * invalidateAll asks for the first pass, and that pass also attaches the click listeners. Click
 * handling reads the current view model at tap time, so clicks follow a replaced model without
 * waiting for a rebind.
 */
package com.talbetra.switchmateapp.binding;

import android.content.res.Resources;
import android.databinding.DataBindingComponent;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.v7.widget.RecyclerView;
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
import com.talbetra.switchmateapp.ui.adddevice.name.NameViewModel;

/**
 * Binds a NameViewModel to the device setup list header: title, subtitle and two click targets.
 * Low dirty bits: 1 deviceName, 2 remote, 4 selectedIndex, 8 view model replaced, 16 full rebind.
 * Higher bits record which branch a derived value took.
 */
public class FragmentAdddeviceNameDeviceBindingImpl extends FragmentAdddeviceNameDeviceBinding implements ClickListener.ClickHandler {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    /**
     * Taken from bindings[0] and kept only so its tag can be cleared; nothing is bound to it.
     */
    private final LinearLayout rootLayout;
    /**
     * Both listeners are created once in the constructor and attached only on a full rebind, so
     * the same instances stay on their views across passes.
     */
    private final View.OnClickListener confirmClickListener;
    private final View.OnClickListener primaryClickListener;
    /**
     * Starts with every bit set; the constructor's invalidateAll narrows it to 16.
     */
    private long dirtyFlags = -1L;

    static {
        // These views have no binding expressions. They are found by id and placed at indices 5 to
        // 9 of the ten-entry bindings array.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.my_toolbar, 5);
        sViewsWithIds.put(R.id.tb_back_image, 6);
        sViewsWithIds.put(R.id.tb_back_text, 7);
        sViewsWithIds.put(R.id.text2, 8);
        // Index 9 becomes deviceList and index 8 becomes the tbTitle constructor argument, so this
        // table and the casts in the private constructor must change together.
        sViewsWithIds.put(R.id.devices, 9);
    }

    public FragmentAdddeviceNameDeviceBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 10 is the length of the bindings array, covering index 0 for the root through index 9.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    @Override
    public void setListViewModel(NameViewModel listViewModel) {
        this.listViewModel = listViewModel;
        synchronized(this) {
            // Bit 8 lies inside masks 31 and 30, so a new model re-registers every observable and
            // recomputes both the title and the subtitle.
            this.dirtyFlags |= 8L;
        }

        this.notifyPropertyChanged(3);
        // The actual view updates happen later in executeBindings, not in this call.
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags1;
        synchronized(this) {
            dirtyFlags1 = this.dirtyFlags;
            // Callbacks that fire after the flags are cleared set fresh bits in the field and so
            // cause another pass instead of being lost.
            this.dirtyFlags = 0L;
        }

        NameViewModel listViewModel = this.listViewModel;
        // Defaults to top, which is also what a null selectedIndex observable yields, since it
        // reads as 0.
        boolean topSelected = true;
        String deviceName;
        boolean singleSided;
        // 31 covers all five low bits.
        if((dirtyFlags1 & 31L) != 0L) {
            ObservableField<String> nameObservable;
            ObservableBoolean twoSidedObservable;
            if(listViewModel != null) {
                nameObservable = listViewModel.deviceName;
                twoSidedObservable = listViewModel.remote;
            } else {
                nameObservable = null;
                twoSidedObservable = null;
            }

            // Registering null when the model is missing drops the listener on the previous
            // model's observable, so the old model stops triggering rebinds.
            updateRegistration(0, nameObservable);
            updateRegistration(1, twoSidedObservable);
            deviceName = nameObservable != null ? nameObservable.get() : null;
            // A missing view model or remote observable counts as single-sided.
            singleSided = !(twoSidedObservable != null ? twoSidedObservable.get() : false);
            // Bit 32 marks a two-sided device. It opens the selectedIndex block and selects the
            // side-specific subtitle; bit 64 is set but never tested later.
            if((dirtyFlags1 & 31L) != 0L) {
                if(singleSided) {
                    dirtyFlags1 |= 64L;
                } else {
                    dirtyFlags1 |= 32L;
                }
            }

            // 30 leaves out bit 1 because the title does not depend on the device name.
            if((dirtyFlags1 & 30L) != 0L) {
                // Bit 2048 is reached only through mask 30, so a change to deviceName alone (bit
                // 1) never loads a side title.
                if(singleSided) {
                    dirtyFlags1 |= 4096L;
                } else {
                    dirtyFlags1 |= 2048L;
                }
            }
        } else {
            deviceName = null;
            singleSided = false;
        }

        String sideSubtitle;
        String sideTitle;
        // 2080 = 2048 | 32, the two-sided branches. selectedIndex is read and registered only for a
        // two-sided device.
        if((dirtyFlags1 & 2080L) != 0L) {
            ObservableInt selectedObservable;
            if(listViewModel != null) {
                selectedObservable = listViewModel.selectedIndex;
            } else {
                selectedObservable = null;
            }

            // For a single-sided device this block is skipped, so selectedIndex is neither read
            // nor registered.
            updateRegistration(2, selectedObservable);
            // Side 0 is the top; any other value selects the bottom.
            if((selectedObservable != null ? selectedObservable.get() : 0) != 0) {
                topSelected = false;
            }

            // Bits 128 to 1024 are set only on the local copy and are discarded when the method
            // returns.
            if((dirtyFlags1 & 32L) != 0L) {
                if(topSelected) {
                    dirtyFlags1 |= 256L;
                } else {
                    dirtyFlags1 |= 128L;
                }
            }

            if((dirtyFlags1 & 2048L) != 0L) {
                if(topSelected) {
                    dirtyFlags1 |= 1024L;
                } else {
                    dirtyFlags1 |= 512L;
                }
            }

            // Example: for a two-sided device with selectedIndex 1, topSelected is false, so this
            // loads text_select_icon_device_bottom.
            sideSubtitle = (dirtyFlags1 & 32L) != 0L
                    ? this.listSubtitleText.getResources()
                    .getString(topSelected ? R.string.text_select_icon_device_top : R.string.text_select_icon_device_bottom)
                    : null;
            // With selectedIndex 0 the title becomes title_device_setup_top; with any other value
            // it becomes title_device_setup_bottom.
            if((dirtyFlags1 & 2048L) != 0L) {
                Resources resources;
                int titleRes;
                if(topSelected) {
                    resources = this.listTitleText.getResources();
                    titleRes = R.string.title_device_setup_top;
                } else {
                    resources = this.listTitleText.getResources();
                    titleRes = R.string.title_device_setup_bottom;
                }

                sideTitle = resources.getString(titleRes);
            } else {
                sideTitle = null;
            }
        } else {
            sideSubtitle = null;
            sideTitle = null;
        }

        // Any low bit rebuilds the subtitle, because it depends on the name, the remote flag and
        // the selected side.
        long subtitleFlags = dirtyFlags1 & 31L;
        String subtitle;
        if(subtitleFlags != 0L) {
            // Example: a single-sided device named "Kitchen" gives the text_select_icon_device
            // string, a space, "Kitchen" and a trailing colon.
            String prefix = (singleSided ? this.listSubtitleText.getResources().getString(R.string.text_select_icon_device) : sideSubtitle) + " ";
            String withName = prefix + deviceName;
            subtitle = withName + ":";
        } else {
            subtitle = null;
        }

        long titleFlags = dirtyFlags1 & 30L;
        // Single-sided devices use the fixed title_device_setup string; two-sided ones use the
        // sideTitle chosen above.
        String title = titleFlags != 0L ? singleSided ? this.listTitleText.getResources().getString(R.string.title_device_setup) : sideTitle : null;
        // Only a full rebind (bit 16) attaches the click listeners.
        if((dirtyFlags1 & 16L) != 0L) {
            this.emptyContainer.setOnClickListener(this.confirmClickListener);
            // emptyContainer and listToolbar are the two click targets, and the title and subtitle
            // writes below depend only on their own masks.
            this.listToolbar.setOnClickListener(this.primaryClickListener);
        }

        if(titleFlags != 0L) {
            TextViewBindingAdapter.setText(this.listTitleText, title);
        }

        if(subtitleFlags != 0L) {
            TextViewBindingAdapter.setText(this.listSubtitleText, subtitle);
        }

    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reports true from construction until the first pass runs, because invalidateAll
            // leaves bit 16 set.
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs. Bit 16 reaches every output, so other pending bits add
            // nothing.
            this.dirtyFlags = 16L;
        }

        this.requestRebind();
    }

    private FragmentAdddeviceNameDeviceBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Index order is fixed by the layout: 0 is the root, 1 to 4 are views with bindings, and 5
        // to 9 are the views from sViewsWithIds. 3 is the number of observables this binding can
        // register.
        super(bindingComponent, root, 3, (RecyclerView)bindings[9], (FrameLayout)bindings[4], (RelativeLayout)bindings[5], (TextView)bindings[2], (RelativeLayout)bindings[1], (ImageView)bindings[6], (TextView)bindings[7], (TextView)bindings[3], (TextView)bindings[8]);
        // Clearing these tags removes the markers the layout used to index the views.
        this.emptyContainer.setTag((Object)null);
        // The casts must match the view types in the layout; a mismatch fails with
        // ClassCastException here.
        this.rootLayout = (LinearLayout)bindings[0];
        this.rootLayout.setTag((Object)null);
        this.listTitleText.setTag((Object)null);
        this.listToolbar.setTag((Object)null);
        this.listSubtitleText.setTag((Object)null);
        this.setRootTag(root);
        // emptyContainer clicks go to onCloseClick (source 2), and listToolbar clicks go to
        // onBack (source 1).
        this.confirmClickListener = new ClickListener(this, 2);
        this.primaryClickListener = new ClickListener(this, 1);
        // Called last so every field is assigned before the first rebind is requested.
        this.invalidateAll();
    }

    /**
     * Local ids match updateRegistration: 0 deviceName, 1 remote, 2 selectedIndex.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch(localFieldId) {
            case 0:
                // A raw ObservableField cast; slot 0 only ever receives listViewModel.deviceName.
                return this.onTitleChanged((ObservableField)object, fieldId);
            case 1:
                return this.onFlagChanged((ObservableBoolean)object, fieldId);
            case 2:
                return this.onSelectedChanged((ObservableInt)object, fieldId);
            default:
                return false;
        }
    }

    private boolean onTitleChanged(ObservableField<String> field, int fieldId) {
        switch(fieldId) {
            case 0:
                synchronized(this) {
                    // Bit 1 reaches only the subtitle, since the title mask 30 excludes it.
                    this.dirtyFlags |= 1L;
                }

                return true;
            default:
                return false;
        }
    }

    private boolean onFlagChanged(ObservableBoolean field, int fieldId) {
        switch(fieldId) {
            case 0:
                synchronized(this) {
                    // Bit 2 reaches both texts, because the remote flag decides between the fixed
                    // strings and the side-specific ones.
                    this.dirtyFlags |= 2L;
                }

                return true;
            default:
                return false;
        }
    }

    private boolean onSelectedChanged(ObservableInt field, int fieldId) {
        switch(fieldId) {
            case 0:
                synchronized(this) {
                    // Bit 4 also re-reads the remote flag, since mask 31 covers the whole first
                    // block.
                    this.dirtyFlags |= 4L;
                }

                return true;
            default:
                return false;
        }
    }

    /**
     * Reads listViewModel at click time. A null view model or action means the click does nothing.
     */
    @Override
    public final void onItemClick(int sourceId, View view) {
        boolean hasViewModel;
        NameViewModel viewModel;
        Functions.Function0 action;
        switch(sourceId) {
            case 1:
                viewModel = this.listViewModel;
                hasViewModel = viewModel != null;
                if(hasViewModel) {
                    // Slot 1 is the listToolbar listener.
                    action = viewModel.onBack;
                    if(action != null) {
                        action.invoke();
                    }
                }
                break;
            case 2:
                viewModel = this.listViewModel;
                hasViewModel = viewModel != null;
                if(hasViewModel) {
                    // Slot 2 is the emptyContainer listener; this case is last, so control leaves
                    // the switch without a break.
                    action = viewModel.onCloseClick;
                    if(action != null) {
                        action.invoke();
                    }
                }
        }

    }
}
