/*
 * Keeps the firmware-update screen's container layout visible only while the view model's busy
 * flag is true, and drives four included step layouts. Observable changes reach onFieldChange,
 * which sets a bit in dirtyFlags and returns true so the library schedules a rebind; setViewModel
 * and invalidateAll set bits as well. executeBindings takes and clears the bits under the lock. It
 * recomputes the container's visibility only for the busy, view-model or full-rebind bits, and
 * then runs the four step bindings on every pass.
 */
package com.talbetra.switchmateapp.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableBoolean;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talbetra.switchmateapp.R;
import com.talbetra.switchmateapp.ui.adddevice.dfu.FirmwareUpdateViewModel;

public class FragmentAdddeviceDfuBindingImpl extends FragmentAdddeviceDfuBinding {
    /**
     * Fourteen slots: 0 is the root, 1 the step container, 2 the container layout, 3 to 6 the
     * included step bindings nested in slot 1, and 7 to 13 the views found by id.
     */
    private static final ViewDataBinding.IncludedLayouts includes =
            new ViewDataBinding.IncludedLayouts(14);
    private static final SparseIntArray viewsWithIds;
    /**
     * Bits 1, 2, 4 and 8 mark the step bindings, 16 the busy flag, 32 a new view model and 64 a
     * full rebind; outside the constructor this field is changed only under the lock on this
     * object.
     */
    private long dirtyFlags;
    private final RelativeLayout rootLayout;
    private final LinearLayout stepLayout;

    static {
        includes.setIncludes(1,
                new String[]{"layout_step_add", "layout_step_add", "layout_step_add", "layout_step_add"},
                new int[]{3, 4, 5, 6},
                new int[]{R.layout.layout_step_add, R.layout.layout_step_add,
                        R.layout.layout_step_add, R.layout.layout_step_add}
        );
    }

    static {
        viewsWithIds = new SparseIntArray();

        viewsWithIds.put(R.id.dfu_tb_toolbar, 7);
        viewsWithIds.put(R.id.dfu_tb_back_button, 8);
        viewsWithIds.put(R.id.dfu_tb_back_image, 9);
        viewsWithIds.put(R.id.dfu_tb_back_text, 10);
        viewsWithIds.put(R.id.dfu_tb_app_bar_title, 11);
        viewsWithIds.put(R.id.info1, 12);
        viewsWithIds.put(R.id.detail1, 13);

    }

    public FragmentAdddeviceDfuBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14, includes, viewsWithIds));
    }

    /**
     * Only field id 0, a change of the whole observable, marks step three dirty; for any other id
     * it returns false, which tells the caller no rebind is needed.
     */
    private boolean onChangeStepThree(LayoutStepAddBinding progressBinding, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 4;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeStepTwo(LayoutStepAddBinding progressBinding, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 2;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeStepFour(LayoutStepAddBinding progressBinding, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 8;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(FirmwareUpdateViewModel viewModel) {
        // The view model is stored before the bit is set and the rebind requested, so the next
        // pass reads the new one; bit 32 makes that pass re-read and re-register busy.
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 32;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Every id is rejected, so the view model can be set only through setViewModel.
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (stepOne.hasPendingBindings()) {
            return true;
        }
        if (stepTwo.hasPendingBindings()) {
            return true;
        }
        if (stepThree.hasPendingBindings()) {
            return true;
        }
        if (stepFour.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This is an assignment, not an OR: pending bits are replaced by 64, which lies inside
            // the 112 mask, so the busy visibility is recomputed; the step bindings are
            // invalidated as well.
            dirtyFlags = 64;
        }
        stepOne.invalidateAll();
        stepTwo.invalidateAll();
        stepThree.invalidateAll();
        stepFour.invalidateAll();
        requestRebind();
    }

    private FragmentAdddeviceDfuBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Gives the base class five observable slots: 0 to 3 for the step bindings and 4 for the
        // busy flag, as onFieldChange dispatches them.
        super(bindingComponent, root, 5, (TextView)bindings[13], (TextView)bindings[11],
                (RelativeLayout)bindings[8], (ImageView)bindings[9], (TextView)bindings[10], (RelativeLayout)bindings[7], (TextView)bindings[12], (LayoutStepAddBinding) bindings[3],
                (LayoutStepAddBinding) bindings[4], (LayoutStepAddBinding) bindings[5], (LayoutStepAddBinding) bindings[6], (RelativeLayout)bindings[2]
        );
        // This value is overwritten at once by invalidateAll at the end of the constructor.
        dirtyFlags = -1;
        rootLayout = (RelativeLayout) bindings[0];
        rootLayout.setTag(null);
        stepLayout = (LinearLayout) bindings[1];
        stepLayout.setTag(null);
        container.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        ObservableBoolean viewModelBusyDflt = null;
        boolean viewModelBusyGet = false;
        int viewModelBusyVisibleGone = 0;
        synchronized (this) {
            // The flags are copied and cleared under the lock, so a change that arrives while
            // views update sets fresh bits and schedules another pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        FirmwareUpdateViewModel viewModel = this.viewModel;
        // 112 is 16 | 32 | 64. For example, when only stepOne changed the flags are 1, and 1 & 112
        // is 0, so busy is not read, the container keeps its visibility and only the step bindings
        // run.
        long changedFlags = dirtyFlags & 112;
        if (changedFlags != 0) {
            if (viewModel != null) {
                viewModelBusyDflt = viewModel.busy;
            }
            // Moves the slot 4 listener to the current busy observable, or drops it when the view
            // model or busy is null.
            updateRegistration(4, viewModelBusyDflt);
            if (viewModelBusyDflt != null) {
                viewModelBusyGet = viewModelBusyDflt.get();
            }
            if (changedFlags != 0) {
                if (viewModelBusyGet) {
                    dirtyFlags |= 256;
                } else {
                    dirtyFlags |= 128;
                }
            }
            // A null view model or busy leaves the value false, which hides the container: 0 is
            // View.VISIBLE and 8 is View.GONE.
            if (viewModelBusyGet) {
                viewModelBusyVisibleGone = 0;
            } else {
                viewModelBusyVisibleGone = 8;
            }
        }
        if ((dirtyFlags & 112) != 0) {
            container.setVisibility(viewModelBusyVisibleGone);
        }
        // The step bindings run on every pass, whatever bits were set.
        ViewDataBinding.executeBindingsOn(stepOne);
        ViewDataBinding.executeBindingsOn(stepTwo);
        ViewDataBinding.executeBindingsOn(stepThree);
        ViewDataBinding.executeBindingsOn(stepFour);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeStepOne((LayoutStepAddBinding) object, fieldId);
            case 1:
                return onChangeStepTwo((LayoutStepAddBinding) object, fieldId);
            case 2:
                return onChangeStepThree((LayoutStepAddBinding) object, fieldId);
            case 3:
                return onChangeStepFour((LayoutStepAddBinding) object, fieldId);
            case 4:
                return onChangeVisibility((ObservableBoolean) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeStepOne(LayoutStepAddBinding progressBinding, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 16 lies inside the 112 mask, so the next pass re-reads busy and updates the container.
     */
    private boolean onChangeVisibility(ObservableBoolean busy, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 16;
            }
            return true;
        }
        return false;
    }
}
