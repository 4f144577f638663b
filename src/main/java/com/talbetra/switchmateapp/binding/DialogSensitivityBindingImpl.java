/*
 * Binds six mapped views (a LinearLayout root, three radio buttons and two buttons) to a
 * SensitivityViewModel. setViewModel and changes to the model's selectedValue set bits in
 * dirtyFlags and request a rebind. executeBindings later consumes those bits, re-registers on
 * selectedValue, and enables or greys out the apply button depending on whether a value is
 * selected. Each click goes through a ClickListener carrying a source id into onItemClick, which
 * routes it to the model's selectAction, closeAction or confirmAction. dirtyFlags is the state
 * shared between the setter, the change callback and the binding pass, and it is swapped under the
 * instance lock.
 */
package com.talbetra.switchmateapp.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableInt;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.ViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import com.cyvenix.core.util.Functions;
import com.talbetra.switchmateapp.R;
import com.talbetra.switchmateapp.callback.ClickListener;
import com.talbetra.switchmateapp.ui.setting.dialog.sensitivity.SensitivityViewModel;

public class DialogSensitivityBindingImpl extends DialogSensitivityBinding implements ClickListener.ClickHandler {

    /**
     * Both are null, so mapBindings fills only the views tagged in the layout, with no included
     * layouts and no id-only views.
     */
    private static final IncludedLayouts INCLUDES = null;
    private static final SparseIntArray VIEWS_WITH_IDS = null;
    // views
    private final LinearLayout root;
    private final RadioButton radioLow;
    private final RadioButton radioMedium;
    private final RadioButton radioHigh;
    private final Button buttonClose;
    private final Button buttonApply;
    // listeners
    private final View.OnClickListener radioLowListener;
    private final View.OnClickListener radioMediumListener;
    private final View.OnClickListener radioHighListener;
    private final View.OnClickListener buttonCloseListener;
    /**
     * Bits of pending work: 0x1 means selectedValue changed, 0x2 means the view model was
     * replaced, and 0x4 means a full rebind including click listeners. The field starts as all
     * ones until the constructor's invalidateAll narrows it to 0x4.
     */
    private long dirtyFlags = -1;

    private final View.OnClickListener buttonApplyListener;


    public DialogSensitivityBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings collects the root's tagged views into a 6-slot array whose order the private
        // constructor relies on: 0 is root, 1-3 are the radios, 4 is close and 5 is apply.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, INCLUDES, VIEWS_WITH_IDS));
    }

    private DialogSensitivityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable slot, local field 0, which executeBindings uses for selectedValue.
        super(bindingComponent, root, 1);
        this.root = (LinearLayout) bindings[0];
        this.root.setTag(null);
        this.radioLow = (RadioButton) bindings[1];
        this.radioLow.setTag(null);
        this.radioMedium = (RadioButton) bindings[2];
        this.radioMedium.setTag(null);
        this.radioHigh = (RadioButton) bindings[3];
        this.radioHigh.setTag(null);
        this.buttonClose = (Button) bindings[4];
        this.buttonClose.setTag(null);
        this.buttonApply = (Button) bindings[5];
        this.buttonApply.setTag(null);
        setRootTag(root);
        // listeners
        radioLowListener = new ClickListener(this, 1);
        buttonApplyListener = new ClickListener(this, 5);
        radioHighListener = new ClickListener(this, 3);
        buttonCloseListener = new ClickListener(this, 4);
        radioMediumListener = new ClickListener(this, 2);
        // Schedules the first binding pass, so listeners are attached even before any view model
        // is set.
        invalidateAll();
    }

    @Override
    public void setViewModel(SensitivityViewModel viewModel) {
        this.item = viewModel;
        synchronized (this) {
            // Bit 0x2 makes the next executeBindings re-read item and move the slot 0 registration
            // to the new model's selectedValue.
            dirtyFlags |= 0x2L;
        }
        // property id of viewModel
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // The flags are taken and reset in one locked step, so bits set while the pass runs
            // survive and trigger another rebind instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        SensitivityViewModel item = this.item;
        ObservableInt itemSelectedValue = null;
        int buttonApplyTextColor = 0;
        boolean buttonApplyClickable;

        // Any of the three bits means the apply button state must be recomputed.
        if ((dirtyFlags & 0x7L) != 0) {
            if (item != null) {
                itemSelectedValue = item.selectedValue;
            }
            // This is called even when item is null; a null observable drops the observer on the
            // previous value.
            updateRegistration(0, itemSelectedValue);

            // -1 means nothing is selected yet
            boolean nothingSelected = (itemSelectedValue != null ? itemSelectedValue.get() : 0) == -1;
            if ((dirtyFlags & 0x7L) != 0) {
                if (nothingSelected) {
                    dirtyFlags |= 0x10L | 0x40L;
                } else {
                    dirtyFlags |= 0x8L | 0x20L;
                }
            }
            // Example: selectedValue -1 makes nothingSelected true, so apply is not clickable and
            // is drawn in R.color.gray. selectedValue 1, or no model at all (read as 0), gives a
            // clickable duskBlue button.
            buttonApplyClickable = !nothingSelected;
            buttonApplyTextColor = ViewDataBinding.getColorFromResource(this.buttonApply, nothingSelected ? R.color.gray : R.color.duskBlue);
        } else {
            // When no bit in 0x7 is set, the apply button is not touched below, so this value is
            // not applied.
            buttonApplyClickable = false;
        }

        // The radio and close listeners never change, so they are attached only on a full rebind
        // (bit 0x4).
        if ((dirtyFlags & 0x4L) != 0) {
            // listeners
            this.radioLow.setOnClickListener(this.radioLowListener);
            this.radioMedium.setOnClickListener(this.radioMediumListener);
            this.radioHigh.setOnClickListener(this.radioHighListener);
            this.buttonClose.setOnClickListener(this.buttonCloseListener);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            this.buttonApply.setTextColor(buttonApplyTextColor);
            // ViewBindingAdapter.setOnClick sets the listener and the clickable flag together, so
            // a disabled apply button keeps its listener but takes no taps.
            ViewBindingAdapter.setOnClick(this.buttonApply, this.buttonApplyListener, buttonApplyClickable);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any leftover bit, including bits added since the last pass, means the views are
            // stale.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This assigns rather than ORs because 0x4 lies inside every mask that executeBindings
            // tests, so a full pass recomputes everything anyway.
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // This always returns false because no variable id is accepted; the model can only be set
        // through setViewModel.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only registered observable, the model's selectedValue.
        switch (localFieldId) {
            case 0:
                return onChangeItemState((ObservableInt) object, fieldId);
        }
        return false;
    }

    /**
     * Sets bit 0x1 and returns true, so the library schedules a rebind; other field ids are
     * ignored and cause no rebind.
     */
    private boolean onChangeItemState(ObservableInt state, int fieldId) {
        // 0 is the "all properties" id
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void onItemClick(int sourceId, View view) {
        Functions.Function0 confirmAction;
        SensitivityViewModel item;
        // Each case copies item to a local and null-checks both the local and the callback, so a
        // click with no model or no action does nothing.
        switch (sourceId) {
            case 1: {
                item = this.item;
                if (item != null) {
                    Functions.Function1<Integer> selectAction = item.selectAction;
                    if (selectAction != null) {
                        // Low, medium and high pass indexes 0, 1 and 2, one less than their source
                        // ids.
                        selectAction.invoke(0);
                    }
                }
                break;
            }
            case 2: {
                item = this.item;
                if (item != null) {
                    Functions.Function1<Integer> selectAction = item.selectAction;
                    if (selectAction != null) {
                        selectAction.invoke(1);
                    }
                }
                break;
            }
            case 3: {
                item = this.item;
                if (item != null) {
                    Functions.Function1<Integer> selectAction = item.selectAction;
                    if (selectAction != null) {
                        selectAction.invoke(2);
                    }
                }
                break;
            }
            // Close and apply call no-argument actions. Taps on apply arrive only while the button
            // is clickable, which means a value is selected.
            case 4: {
                item = this.item;
                if (item != null) {
                    confirmAction = item.closeAction;
                    if (confirmAction != null) {
                        confirmAction.invoke();
                    }
                }
                break;
            }
            case 5: {
                item = this.item;
                if (item != null) {
                    confirmAction = item.confirmAction;
                    if (confirmAction != null) {
                        confirmAction.invoke();
                    }
                }
                break;
            }
        }
    }
}
