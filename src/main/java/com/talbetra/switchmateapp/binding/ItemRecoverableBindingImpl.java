/*
 * Binds a recoverable-device list row: a title, a network-name subtitle and two icons whose
 * visibility steps with the item's level. Two variables feed it. viewModelA, the RecoverableItem,
 * supplies the data shown. viewModelB, the RecoverableViewModel, has the onDeviceSelected callback
 * that receives viewModelA when the row is tapped. Each setter records a dirty bit and requests a
 * rebind, and executeBindings later reads the bits, recomputes values and touches only the views
 * those bits affect.
 */
package com.talbetra.switchmateapp.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talbetra.switchmateapp.callback.ClickListener;
import com.talbetra.switchmateapp.ui.recoverable.RecoverableAdapter;
import com.talbetra.switchmateapp.ui.recoverable.RecoverableViewModel;

public class ItemRecoverableBindingImpl extends ItemRecoverableBinding implements ClickListener.ClickHandler {
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    private static final SparseIntArray viewsWithIds = null;
    private final ImageView firstIcon;
    private final ImageView secondIcon;
    private final LinearLayout rootLayout;
    private final View.OnClickListener clickListener;
    /**
     * Dirty bits are 0x1 for viewModelA set, 0x2 for viewModelB set and 0x4 for a full rebind. The
     * field starts with all bits set until the constructor's invalidateAll replaces it with 0x4.
     */
    private long dirtyFlags = -1;

    public ItemRecoverableBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, includedLayouts, viewsWithIds));
    }

    private ItemRecoverableBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Mapped view index 2 becomes the base class's title text and index 1 its subtitle. The
        // root layout and the two icons at indexes 0, 3 and 4 stay in this class.
        super(bindingComponent, root, 0
                , (TextView) bindings[2]
                , (TextView) bindings[1]
        );
        this.titleText.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.firstIcon = (ImageView) bindings[3];
        this.firstIcon.setTag(null);
        this.secondIcon = (ImageView) bindings[4];
        this.secondIcon.setTag(null);
        this.subtitleText.setTag(null);
        setRootTag(root);
        // listeners
        this.clickListener = new ClickListener(this, 1);
        // rebind dirty flags
        invalidateAll();
    }

    @Override
    public void setViewModelA(RecoverableAdapter.RecoverableItem viewModel) {
        // The field is stored before the bit is set, so the rebind requested below reads the new
        // item.
        this.viewModelA = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public void setViewModelB(RecoverableViewModel viewModel) {
        // viewModelB only changes what a click does, and onItemClick reads it at click time, so
        // this bit schedules a pass in which executeBindings updates no view.
        this.viewModelB = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This is an assignment, not an OR, so 0x1 and 0x2 bits pending from setters are
            // cleared. 0x4 still covers the viewModelA work because executeBindings tests mask
            // 0x5.
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        int viewModelDBm = 0;
        String viewModelNetworkName = null;
        RecoverableAdapter.RecoverableItem viewModelA = this.viewModelA;
        int viewModelFirstIconVISIBLE = 0;
        String viewModelName = null;
        int viewModelDRoomDBm1Room2 = 0;
        boolean viewModelDRoomDBm2 = false;
        boolean viewModelDRoomDBm1 = false;
        boolean viewModelNetworkNameJavaLangStringEmptyJavaLangStringUnknownViewModelNetworkName = false;

        // Mask 0x5 means viewModelA changed or a full rebind is due; a change to viewModelB alone
        // skips all of this.
        if ((dirtyFlags & 0x5L) != 0) {


            // With a null item the level stays 0 and the name and title stay null. Both icons then
            // show, because 0 is above both thresholds, and the subtitle falls back to Unknown.
            if (viewModelA != null) {
                // read viewModelA.level
                viewModelDBm = viewModelA.getLevel();
                // read viewModelA.name
                viewModelName = viewModelA.getName();
                // read viewModelA.title
                viewModelNetworkName = viewModelA.getTitle();
            }


            // read viewModelA.dBm > -40
            viewModelDRoomDBm1 = (viewModelDBm) > (-40);
            // read viewModelA.dBm > -80
            viewModelDRoomDBm2 = (viewModelDBm) > (-80);


            if ((dirtyFlags & 0x5L) != 0) {
                if (viewModelDRoomDBm1) {
                    dirtyFlags |= 0x10L;
                } else {
                    dirtyFlags |= 0x8L;
                }
            }
            if ((dirtyFlags & 0x5L) != 0) {
                if (viewModelDRoomDBm2) {
                    dirtyFlags |= 0x40L;
                } else {
                    dirtyFlags |= 0x20L;
                }
            }


            // read viewModelA.dBm > -40 ? View.VISIBLE : View.GONE
            viewModelFirstIconVISIBLE = ((viewModelDRoomDBm1) ? (View.VISIBLE) : (View.GONE));
            // read viewModelA.dBm > -80 ? View.VISIBLE : View.GONE
            viewModelDRoomDBm1Room2 = ((viewModelDRoomDBm2) ? (View.VISIBLE) : (View.GONE));

            if ((dirtyFlags & 0x5L) != 0) {
                // read viewModelA.networkName == null
                viewModelNetworkNameJavaLangStringEmptyJavaLangStringUnknownViewModelNetworkName = (viewModelNetworkName) == (null);
                if ((dirtyFlags & 0x5L) != 0) {
                    if (viewModelNetworkNameJavaLangStringEmptyJavaLangStringUnknownViewModelNetworkName) {
                        dirtyFlags |= 0x100L;
                    } else {
                        dirtyFlags |= 0x80L;
                    }
                }
            }
        }
        // batch finished


        if ((dirtyFlags & 0x5L) != 0) {
            // titleText receives the item name, and subtitleText receives the network name (its title).
            TextViewBindingAdapter.setText(this.titleText, viewModelName);
            // Example: a level of -60 is not above -40 but is above -80, so the first icon is GONE
            // and the second is VISIBLE. At -30 both icons show, and at -90 neither does.
            this.firstIcon.setVisibility(viewModelFirstIconVISIBLE);
            this.secondIcon.setVisibility(viewModelDRoomDBm1Room2);
            // Only a null title is replaced, so an empty but non-null title is shown as it is.
            if (viewModelNetworkNameJavaLangStringEmptyJavaLangStringUnknownViewModelNetworkName) {
                viewModelNetworkName = "Unknown";
            }
            TextViewBindingAdapter.setText(this.subtitleText, viewModelNetworkName);
        }
        // The listener is attached only on a full rebind; the same ClickListener instance serves
        // every later item because the handler reads the fields when fired.
        if ((dirtyFlags & 0x4L) != 0) {
            this.rootLayout.setOnClickListener(clickListener);
        }
    }

    // callback impls
    @Override
    public final void onItemClick(int position, View view) {
        // localize variables for thread safety
        RecoverableViewModel viewModelB = this.viewModelB;
        // Both variables are copied to locals at click time. The callback fires only when
        // viewModelB and its onDeviceSelected are both non-null, and the current viewModelA,
        // possibly null, is passed through.
        RecoverableAdapter.RecoverableItem viewModelA = this.viewModelA;

        boolean viewModelBJavaLangObjectNull = false;


        viewModelBJavaLangObjectNull = (viewModelB) != (null);
        if (viewModelBJavaLangObjectNull) {


            boolean viewModelBFunction18AppWidgetAppwidgetInvisibleJavaLangObjectNullViewModelBFunction18LayoutGravityLinearlayoutLayoutTransitionLayoutbindingview = false;

            viewModelBFunction18AppWidgetAppwidgetInvisibleJavaLangObjectNullViewModelBFunction18LayoutGravityLinearlayoutLayoutTransitionLayoutbindingview = (viewModelB.onDeviceSelected) != (null);
            if (viewModelBFunction18AppWidgetAppwidgetInvisibleJavaLangObjectNullViewModelBFunction18LayoutGravityLinearlayoutLayoutTransitionLayoutbindingview) {


                // callback & event
                viewModelB.onDeviceSelected.invoke(viewModelA);
            }
        }
    }
}
