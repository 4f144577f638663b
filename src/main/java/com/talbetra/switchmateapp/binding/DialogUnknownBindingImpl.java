/*
 * Binds nine mapped views (a LinearLayout root, six radio buttons and two buttons) to the
 * RecoverableDialogViewModel in recoverableModel. The model's errorCode is observed in slot 0.
 * Changes to it set a dirty bit, and executeBindings greys out and disables button2 while
 * errorCode is -1. Each radio click passes a fixed result code to onResultCode, button1 calls
 * closeScreenAction and button2 calls dismissAction, all routed through ClickListener source ids
 * into onItemClick. dirtyFlags, swapped under the instance lock, carries pending work from the
 * change callback and invalidateAll to the binding pass.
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
import com.talbetra.switchmateapp.ui.recoverable.dialog.RecoverableDialogViewModel;

public class DialogUnknownBindingImpl extends DialogUnknownBinding implements ClickListener.ClickHandler {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray VIEWS_WITH_IDS = null;

    /**
     * Bits of pending work: 0x1 means errorCode changed and 0x4 means full rebind. The field
     * starts as all ones until the constructor's invalidateAll narrows it to 0x4.
     */
    private long dirtyFlags = -1L;

    private final LinearLayout rootLayout;
    private final RadioButton radioButton1;
    private final RadioButton radioButton2;
    private final RadioButton radioButton3;
    private final RadioButton radioButton4;
    private final RadioButton radioButton5;
    private final RadioButton radioButton6;
    private final Button button1;
    private final Button button2;
    private final View.OnClickListener button1ClickListener;
    private final View.OnClickListener radioButton5ClickListener;
    private final View.OnClickListener radioButton6ClickListener;
    private final View.OnClickListener radioButton3ClickListener;
    private final View.OnClickListener radioButton4ClickListener;
    private final View.OnClickListener radioButton1ClickListener;
    private final View.OnClickListener radioButton2ClickListener;
    private final View.OnClickListener button2ClickListener;

    public DialogUnknownBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The private constructor relies on this slot order: 0 root, 1-6 radios, 7 button1, 8
        // button2.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, VIEWS_WITH_IDS));
    }

    private DialogUnknownBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable slot, used for the model's errorCode.
        super(bindingComponent, root, 1);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.radioButton1 = (RadioButton) bindings[1];
        this.radioButton1.setTag(null);
        this.radioButton2 = (RadioButton) bindings[2];
        this.radioButton2.setTag(null);
        this.radioButton3 = (RadioButton) bindings[3];
        this.radioButton3.setTag(null);
        this.radioButton4 = (RadioButton) bindings[4];
        this.radioButton4.setTag(null);
        this.radioButton5 = (RadioButton) bindings[5];
        this.radioButton5.setTag(null);
        this.radioButton6 = (RadioButton) bindings[6];
        this.radioButton6.setTag(null);
        this.button1 = (Button) bindings[7];
        this.button1.setTag(null);
        this.button2 = (Button) bindings[8];
        this.button2.setTag(null);
        setRootTag(root);

        // listeners
        button1ClickListener = new ClickListener(this, 7);
        radioButton5ClickListener = new ClickListener(this, 5);
        radioButton6ClickListener = new ClickListener(this, 6);
        radioButton3ClickListener = new ClickListener(this, 3);
        radioButton4ClickListener = new ClickListener(this, 4);
        radioButton1ClickListener = new ClickListener(this, 1);
        radioButton2ClickListener = new ClickListener(this, 2);
        button2ClickListener = new ClickListener(this, 8);
        // The first pass attaches listeners and evaluates button2 even before a model is present.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This assigns rather than ORs because 0x4 is inside the 0x7 mask, so the pass
            // recomputes everything anyway.
            dirtyFlags = 0x4L;
        }
        requestRebind();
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
    public boolean setVariable(int variableId, Object variable) {
        // No variable id is accepted, so the model reaches this binding only through the
        // recoverableModel field.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the errorCode observable registered in executeBindings.
        switch (localFieldId) {
            case 0:
                return onChangeViewModel((ObservableInt) object, fieldId);
        }
        return false;
    }

    /**
     * Field id 0 sets bit 0x1 and returns true so a rebind is scheduled; other ids change nothing.
     */
    private boolean onChangeViewModel(ObservableInt ViewModel, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Snapshot and clear together under the lock, so bits set during the pass start
            // another rebind instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        RecoverableDialogViewModel viewModel = this.recoverableModel;
        ObservableInt viewModelErrorCode = null;
        // Any of bits 0x1, 0x2 or 0x4 requires errorCode to be re-read.
        long viewModelDirtyFlags = dirtyFlags & 0x7L;
        boolean noErrorCode = false;
        boolean button2Clickable = false;
        int button2TextColor;

        if (viewModelDirtyFlags != 0) {
            if (viewModel != null) {
                viewModelErrorCode = viewModel.errorCode;
            }
            // This is called with null too, which drops the observer on a previous model's
            // errorCode.
            updateRegistration(0, viewModelErrorCode);

            // -1 means no error code is set
            if ((viewModelErrorCode != null ? viewModelErrorCode.get() : 0) == -1) {
                noErrorCode = true;
            }
            if (viewModelDirtyFlags != 0) {
                if (noErrorCode) {
                    dirtyFlags |= 0x10L;
                    dirtyFlags |= 0x40L;
                } else {
                    dirtyFlags |= 0x8L;
                    dirtyFlags |= 0x20L;
                }
            }

            // Example: errorCode -1 gives gray text and an unclickable button2. errorCode 3, or no
            // model (read as 0), gives duskBlue text and a clickable button2.
            button2TextColor = ViewDataBinding.getColorFromResource(button2, noErrorCode ? R.color.gray : R.color.duskBlue);
            button2Clickable = !noErrorCode;
        } else {
            // This branch runs only when no bit in 0x7 is set, and then button2 is not touched
            // below.
            button2TextColor = 0;
        }

        // The radios and button1 have fixed listeners, so they are attached only on a full rebind.
        // button2's listener is set below together with its clickable state.
        if ((dirtyFlags & 0x4L) != 0) {
            this.radioButton1.setOnClickListener(radioButton1ClickListener);
            this.radioButton2.setOnClickListener(radioButton2ClickListener);
            this.radioButton3.setOnClickListener(radioButton3ClickListener);
            this.radioButton4.setOnClickListener(radioButton4ClickListener);
            this.radioButton5.setOnClickListener(radioButton5ClickListener);
            this.radioButton6.setOnClickListener(radioButton6ClickListener);
            this.button1.setOnClickListener(button1ClickListener);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            this.button2.setTextColor(button2TextColor);
            // setOnClick sets the listener and the clickable flag in one call, so button2 keeps
            // its listener while disabled.
            ViewBindingAdapter.setOnClick(this.button2, button2ClickListener, button2Clickable);
        }
    }

    @Override
    public final void onItemClick(int sourceId, View callbackArg_0) {
        // localize variables for thread safety
        RecoverableDialogViewModel viewModel = this.recoverableModel;
        // The model was read once before the switch. Each case null-checks it and its callback, so
        // clicks without a model do nothing.
        switch(sourceId) {
            case 7: {
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    // button1 (id 7) runs closeScreenAction.
                    Functions.Function0 onButton1Click = viewModel.closeScreenAction;
                    if (onButton1Click != null) {
                        onButton1Click.invoke();
                    }
                }
                break;
            }
            case 8: {
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    // button2 (id 8) runs dismissAction; taps reach it only while button2 is
                    // clickable, meaning errorCode is not -1.
                    Functions.Function0 onButton2Click = viewModel.dismissAction;
                    if (onButton2Click != null) {
                        onButton2Click.invoke();
                    }
                }
                break;
            }
            // Each radio passes its source id minus one, so result codes run from 0 to 5; radio 5
            // sends 4.
            case 5: {
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    Functions.Function1<Integer> onCheckedListener = viewModel.onResultCode;
                    if (onCheckedListener != null) {
                        onCheckedListener.invoke(4);
                    }
                }
                break;
            }
            case 6: {
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    Functions.Function1<Integer> onCheckedListener = viewModel.onResultCode;
                    if (onCheckedListener != null) {
                        onCheckedListener.invoke(5);
                    }
                }
                break;
            }
            case 3: {
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    Functions.Function1<Integer> onCheckedListener = viewModel.onResultCode;
                    if (onCheckedListener != null) {
                        onCheckedListener.invoke(2);
                    }
                }
                break;
            }
            case 4: {
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    Functions.Function1<Integer> onCheckedListener = viewModel.onResultCode;
                    if (onCheckedListener != null) {
                        onCheckedListener.invoke(3);
                    }
                }
                break;
            }
            case 1: {
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    Functions.Function1<Integer> onCheckedListener = viewModel.onResultCode;
                    if (onCheckedListener != null) {
                        // Radio 1 sends code 0, the lowest of the six.
                        onCheckedListener.invoke(0);
                    }
                }
                break;
            }
            case 2: {
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    Functions.Function1<Integer> onCheckedListener = viewModel.onResultCode;
                    if (onCheckedListener != null) {
                        // No rebind is requested here; any change to errorCode reaches the views
                        // through the slot 0 observer.
                        onCheckedListener.invoke(1);
                    }
                }
                break;
            }
        }
    }
}
