/*
 * Binds a NoTappedDeviceViewModel to a message view and three buttons. onFieldChange,
 * setDeviceModel and invalidateAll set dirty bits. executeBindings then snapshots and clears those
 * bits, re-registers the observables and updates only the views the bits touch. Clicks go through
 * ClickListener ids to onItemClick, which reads the current model when the click happens.
 */
package com.talbetra.switchmateapp.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyvenix.core.util.Functions;
import com.talbetra.switchmateapp.callback.ClickListener;
import com.talbetra.switchmateapp.ui.adddevice.connect.notapped.NoTappedDeviceViewModel;

/**
 * Binds the "no tapped device" dialog to a NoTappedDeviceViewModel. Dirty bits: 0x1 hasNeutral,
 * 0x2 messageText, 0x4 view model, 0x8 full rebind.
 */
public class DialogNoTappedDeviceBindingImpl extends DialogNoTappedDeviceBinding
        implements ClickListener.ClickHandler {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    private final LinearLayout rootLayout;
    private final TextView messageText;
    private final Button cancelButton;
    private final Button resetButton;
    private final Button authButton;
    private final View.OnClickListener cancelClickListener;
    private final View.OnClickListener resetClickListener;
    private final View.OnClickListener authClickListener;

    /**
     * -1 marks every bit as dirty until the constructor's invalidateAll replaces it with 0x8.
     */
    private long mDirtyFlags = -1L;

    public DialogNoTappedDeviceBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The 5 slots are the root layout at 0, the message at 1, cancel at 2, reset at 3 and auth
        // at 4.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private DialogNoTappedDeviceBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 is the number of observable slots: 0 for hasNeutral and 1 for messageText. This
        // matches the range check in onFieldChange.
        super(bindingComponent, root, 2);
        this.rootLayout = (LinearLayout) bindings[0];
        this.messageText = (TextView) bindings[1];
        this.cancelButton = (Button) bindings[2];
        this.resetButton = (Button) bindings[3];
        this.authButton = (Button) bindings[4];
        for (Object view : bindings) {
            ((View) view).setTag(null);
        }
        setRootTag(root);
        this.cancelClickListener = new ClickListener(this, 1);
        this.resetClickListener = new ClickListener(this, 2);
        this.authClickListener = new ClickListener(this, 3);
        // This must run after the listeners are created, because the first pass attaches them
        // under bit 0x8.
        invalidateAll();
    }

    @Override
    public void setDeviceModel(NoTappedDeviceViewModel deviceModel) {
        this.deviceModel = deviceModel;
        synchronized (this) {
            // The OR keeps any pending observable bits. Bit 0x4 makes the next pass re-read and
            // re-register both observables of the new model.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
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
            // This is an assignment, not an OR: pending bits are replaced by 0x8, which falls
            // inside both the 0xd and 0xe masks and also triggers the listener block.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only fieldId 0, meaning the whole observable changed, counts, and only for slots 0 and
        // 1. For example, a messageText change arrives as slot 1 and sets 1L << 1 = 0x2.
        if (fieldId != 0 || localFieldId < 0 || localFieldId > 1) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 1L << localFieldId;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // The flags are copied and cleared under the lock, so a change that arrives during
            // binding sets fresh bits and gets another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        NoTappedDeviceViewModel model = this.deviceModel;
        // 0xd covers hasNeutral (0x1), the model (0x4) and a full rebind (0x8), so a messageText
        // change alone (0x2) skips this block.
        if ((dirtyFlags & 0xdL) != 0) {
            ObservableBoolean hasNeutral = model != null ? model.hasNeutral : null;
            // Registering on every pass moves the listener to the current model's observable, or
            // drops it when there is none.
            updateRegistration(0, hasNeutral);
            // The reset button is offered only when a device was found.
            this.resetButton.setVisibility(hasNeutral != null && hasNeutral.get() ? View.VISIBLE : View.GONE);
        }
        // 0xe covers messageText, the model and a full rebind. A null model or field sets null
        // text.
        if ((dirtyFlags & 0xeL) != 0) {
            ObservableField<String> message = model != null ? model.messageText : null;
            updateRegistration(1, message);
            TextViewBindingAdapter.setText(this.messageText, message != null ? message.get() : null);
        }
        if ((dirtyFlags & 0x8L) != 0) {
            this.cancelButton.setOnClickListener(this.cancelClickListener);
            this.resetButton.setOnClickListener(this.resetClickListener);
            this.authButton.setOnClickListener(this.authClickListener);
        }
    }

    @Override
    public final void onItemClick(int clickId, View view) {
        // Cancel (1), reset (2) and try again (3) each call their action; a null model or action
        // does nothing.
        NoTappedDeviceViewModel model = this.deviceModel;
        if (model == null) {
            return;
        }
        // An id outside 1 to 3 gives a null action, so that click is ignored.
        Functions.Function0 action = clickId == 1 ? model.onCancelAction
                : clickId == 2 ? model.onResetAction
                : clickId == 3 ? model.onAuthAction : null;
        if (action != null) {
            action.invoke();
        }
    }
}
