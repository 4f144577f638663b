/*
 * Keeps a two-button result view in step with a ResultViewModel. setViewModel, and changes to the
 * model's args observable, set bits in dirtyFlags and request a rebind. executeBindings takes and
 * clears those bits under the lock. For any of them it re-reads args and rewrites every text and
 * visibility. Click listeners are attached only on the full pass that invalidateAll schedules,
 * which the constructor calls once, and each click comes back through onItemClick with its
 * ClickListener id.
 */
package com.talbetra.switchmateapp.binding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyvenix.core.util.Functions;
import com.talbetra.switchmateapp.callback.ClickListener;
import com.talbetra.switchmateapp.ui.result.ResultViewModel;

/**
 * Binds the result screen. dirtyFlags bits: 0x1 args observable, 0x2 view model, 0x4 full rebind.
 */
public class DialogResultBindingImpl extends DialogResultBinding implements ClickListener.ClickHandler {

    /**
     * There are no included layouts and no id map, so all six views are found by tag.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    /**
     * The constructor's call to invalidateAll replaces this -1, so the first pass runs with only
     * 0x4 set, which lies inside the 0x7 mask.
     */
    private long dirtyFlags = -1L;
    // views
    private final LinearLayout rootLayout;
    private final TextView titleText;
    private final TextView subtitleText;
    private final TextView statusText;
    private final Button primaryButton;
    private final Button secondaryButton;
    // click
    private final View.OnClickListener primaryClickListener;
    private final View.OnClickListener secondaryClickListener;

    public DialogResultBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root) {
        // 6 is the number of bound views; slots 0 to 5 match the casts in the private constructor.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    @Override
    public void setViewModel(ResultViewModel viewModel) {
        // The model is stored before the bit is set, so the pass that requestRebind schedules
        // reads the new model.
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags_0 = 0;
        synchronized (this) {
            // The flags are copied and cleared under the lock, so a change reported during this
            // pass sets fresh bits and causes another pass instead of being lost.
            dirtyFlags_0 = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ResultViewModel viewModel = this.viewModel;
        // 0x7 means any of args, model or full rebind, and each of them recomputes all texts.
        if ((dirtyFlags_0 & 0x7L) != 0) {
            main(dirtyFlags_0, viewModel);
        }
        // Click listeners are attached only on the full 0x4 pass.
        if ((dirtyFlags_0 & 0x4L) != 0) {
            callbacks();
        }
    }

    /**
     * dirtyFlags_0 is a local copy, so the branch bits set in here never reach the field.
     */
    private void main(long dirtyFlags_0, ResultViewModel viewModel) {
        // observable values
        android.databinding.ObservableField<ResultViewModel.ResultArgs> titleState = null;
        // computed values
        int negativeVisibility = 0;
        int title = 0;
        int subtitle = 0;
        String negativeText = null;
        String result = null;
        int positiveVisibility = 0;
        String positiveText = null;

        titleState = viewModel != null ? viewModel.args : null;
        // Slot 0 moves its change listener to the current model's args field, or drops it when
        // there is none, so a replaced model stops driving these views.
        updateRegistration(0, titleState);
        ResultViewModel.ResultArgs titleStateResultArgs = titleState != null ? titleState.get() : null;
        // With no model or null args every string stays null, so both buttons are hidden and
        // statusText is given null.
        if (titleStateResultArgs != null) {
            result = titleStateResultArgs.getResult();
            title = titleStateResultArgs.getTitle();
            negativeText = titleStateResultArgs.getNegative();
            positiveText = titleStateResultArgs.getPositive();
            subtitle = titleStateResultArgs.getText();
        }
        // A null label hides its button: negative text belongs to primaryButton, positive text to
        // secondaryButton.
        boolean negativeHidden = negativeText == null;
        // For example, a null negative and a positive of "OK" give primaryButton GONE and
        // secondaryButton VISIBLE with the text OK.
        boolean positiveHidden = positiveText == null;
        if ((dirtyFlags_0 & 0x7L) != 0) {
            dirtyFlags_0 |= negativeHidden ? 0x10L : 0x8L;
        }
        if ((dirtyFlags_0 & 0x7L) != 0) {
            dirtyFlags_0 |= positiveHidden ? 0x40L : 0x20L;
        }
        if ((dirtyFlags_0 & 0x7L) != 0) {
            negativeVisibility = negativeHidden ? View.GONE : View.VISIBLE;
            positiveVisibility = positiveHidden ? View.GONE : View.VISIBLE;
        }
        if ((dirtyFlags_0 & 0x7L) != 0) {
            // title and subtitle are ints, so setText treats them as string resource ids. Both
            // stay 0 when args is null.
            titleText.setText(title);
            subtitleText.setText(subtitle);
            android.databinding.adapters.TextViewBindingAdapter.setText(statusText, result);
            android.databinding.adapters.TextViewBindingAdapter.setText(primaryButton, negativeText);
            primaryButton.setVisibility(negativeVisibility);
            android.databinding.adapters.TextViewBindingAdapter.setText(secondaryButton, positiveText);
            secondaryButton.setVisibility(positiveVisibility);
        }
    }

    /**
     * The listeners hold only an id and read the model at click time in onItemClick, so
     * setViewModel needs no reattach.
     */
    private void callbacks() {
        // binding click listeners
        primaryButton.setOnClickListener(primaryClickListener);
        secondaryButton.setOnClickListener(secondaryClickListener);
    }

    @Override
    public boolean hasPendingBindings() {
        // Stays true from any setViewModel, args change or invalidateAll until executeBindings
        // clears the field.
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
            // Assigns rather than ORs. 0x4 falls inside 0x7, so one pass both fills the texts and
            // attaches the listeners.
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Every variable id is rejected, so the model can only be given through setViewModel.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only one registered in main; any other slot returns false and requests no
        // rebind.
        switch (localFieldId) {
            case 0 /* titleState */:
                return onChangeTitleState((android.databinding.ObservableField<ResultViewModel.ResultArgs>) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeTitleState(android.databinding.ObservableField<ResultViewModel.ResultArgs> titleState, int fieldId) {
        switch (fieldId) {
            // fieldId 0 is the whole-object change sent by ObservableField.set; returning true
            // makes the base class schedule a rebind, while other ids are ignored.
            case 0:
                synchronized (this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
            default:
                return false;
        }
    }

    private DialogResultBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field, the args observable, which maps to id 0 in onFieldChange.
        super(bindingComponent, root, 1);
        // The casts rely on the layout placing the root and the five views in slots 0 to 5 in this
        // order; a type mismatch throws ClassCastException here.
        rootLayout = (LinearLayout) bindings[0];
        // The tags only served mapBindings to locate the views, and they are cleared once each
        // view is held in a field.
        rootLayout.setTag(null);
        titleText = (TextView) bindings[1];
        titleText.setTag(null);
        subtitleText = (TextView) bindings[2];
        subtitleText.setTag(null);
        statusText = (TextView) bindings[3];
        statusText.setTag(null);
        primaryButton = (Button) bindings[4];
        primaryButton.setTag(null);
        secondaryButton = (Button) bindings[5];
        secondaryButton.setTag(null);
        // Tags the root view with this binding, so the binding can be found from the view later.
        setRootTag(root);

        // Id 1 (primary button) runs onNegative and id 2 (secondary button) runs onPositive,
        // matching the cases in onItemClick.
        this.primaryClickListener = new ClickListener(this, 1);
        this.secondaryClickListener = new ClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public final void onItemClick(int callbackId, View arg1) {
        // The model is copied once, so a concurrent setViewModel cannot change it between the null
        // check and the invoke.
        ResultViewModel viewModel = this.viewModel;
        // viewModel != null
        final boolean viewModelJavaLangObjectNull = viewModel != null;
        // viewModel.onNegative
        Functions.Function0 viewModelOnNegative = null;
        // viewModel != null
        final boolean vviewModelJavaLangObjectNull = viewModel != null;
        // viewModel.onPositive
        Functions.Function0 vviewModelOnPositive = null;

        // A null model, a null action or an id other than 1 or 2 does nothing.
        switch (callbackId) {
            case 1 /* onClick */:
                if (viewModelJavaLangObjectNull) {
                    viewModelOnNegative = viewModel.onNegative;
                }
                if (viewModelJavaLangObjectNull) {
                    if (viewModelOnNegative != null) {
                        viewModelOnNegative.invoke();
                    }
                }
                break;
            case 2 /* onClick */:
                if (vviewModelJavaLangObjectNull) {
                    vviewModelOnPositive = viewModel.onPositive;
                }
                if (vviewModelJavaLangObjectNull) {
                    if (vviewModelOnPositive != null) {
                        vviewModelOnPositive.invoke();
                    }
                }
                break;
        }
    }
}
