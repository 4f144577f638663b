/*
 * Shows a DeviceConnectViewModel's pairing state. Two boolean fields toggle the visibility of two
 * layouts, a string and a string resource fill two texts, and two image resources fill two images.
 * The constructor maps 9 tagged views, clears their tags and sets the full-rebind bit.
 * setAddDeviceModel sets the view-model bit and onFieldChange sets one bit per observed field.
 * Each executeBindings pass reruns only the sections whose bits are set, re-registering each field
 * under its own slot. The back image's click calls the model's onBackAction.
 */
package com.talbetra.switchmateapp.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyvenix.core.util.Functions;
import com.talbetra.switchmateapp.callback.ClickListener;
import com.talbetra.switchmateapp.helpers.ViewBindings;
import com.talbetra.switchmateapp.ui.adddevice.connect.DeviceConnectViewModel;

/**
 * Binds the pairing layout to a DeviceConnectViewModel. Dirty bits: 0x1 loading, 0x2 ready, 0x4
 * title, 0x8 installText, 0x10 image, 0x20 instructionImage, 0x40 view model, 0x80 full rebind.
 */
public class FragmentAdddevicePairingBindingImpl extends FragmentAdddevicePairingBinding
        implements ClickListener.ClickHandler {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Because this is null, every view comes from binding tags in the layout.
     */
    private static final SparseIntArray sViewsWithIds = null;

    /**
     * The base constructor receives slots 2, 3, 5 and 6 and drops them, so this class holds its
     * own references to them. Slots 0, 1 and 8 never reach the base.
     */
    private final LinearLayout rootLayout;
    private final ImageView backImage;
    private final RelativeLayout iconLayout;
    private final TextView infoText;
    private final ImageView statusImage;
    private final TextView titleText;
    private final ImageView instructionImage;
    private final View.OnClickListener backClickListener;

    /**
     * This stays at -1 until the constructor's invalidateAll replaces it with 0x80.
     */
    private long mDirtyFlags = -1L;

    public FragmentAdddevicePairingBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 9 slots cover indexes 0 through 8.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private FragmentAdddevicePairingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 6 observed fields: loading, ready, title, installText, image and instructionImage.
        super(bindingComponent, root, 6, (ImageView) bindings[7], (RelativeLayout) bindings[6],
                (TextView) bindings[3], (RelativeLayout) bindings[4], (ImageView) bindings[5], (TextView) bindings[2]);
        this.rootLayout = (LinearLayout) bindings[0];
        this.backImage = (ImageView) bindings[1];
        this.titleText = (TextView) bindings[2];
        this.infoText = (TextView) bindings[3];
        this.statusImage = (ImageView) bindings[5];
        this.iconLayout = (RelativeLayout) bindings[6];
        this.instructionImage = (ImageView) bindings[8];
        // Clears the tag on every slot, including slots 4 and 7, which the base stores as
        // itemLayout and iconImage.
        for (Object view : bindings) {
            ((View) view).setTag(null);
        }
        setRootTag(root);
        // Code 1 is the only code that onItemClick handles.
        this.backClickListener = new ClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void setAddDeviceModel(DeviceConnectViewModel addDeviceModel) {
        this.addDeviceItem = addDeviceModel;
        synchronized (this) {
            // Bit 0x40 reruns every data section against the new model, but not the back-listener
            // section, which needs 0x80. No re-attach is needed, because onItemClick reads
            // addDeviceItem when the click fires.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for every id, so the model can only be set through setAddDeviceModel.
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
            // This replaces pending bits. 0x80 is in every section's mask, so one pass refreshes
            // all views and attaches the back listener.
            mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each observed field sets the bit of its own index.
        if (fieldId != 0 || localFieldId < 0 || localFieldId > 5) {
            return false;
        }
        synchronized (this) {
            // For example, slot 3 (installText) sets 1L << 3 = 0x8, so only the 0xc8 section
            // reruns.
            mDirtyFlags |= 1L << localFieldId;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Reading and clearing under one lock keeps bits set during binding for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The model is read once, so every section in this pass uses the same model.
        DeviceConnectViewModel model = this.addDeviceItem;
        // 0xc0 is a new view model or a full rebind; each section also runs on its own field bit.
        if ((dirtyFlags & 0xc1L) != 0) {
            // With a null model, loading is null and the layout becomes GONE. The ready section
            // falls back the same way.
            ObservableBoolean loading = model != null ? model.loading : null;
            // Registering slot 0 to the current model's field makes that field's later changes
            // return through onFieldChange as bit 0x1.
            updateRegistration(0, loading);
            // The spinner shows while loading.
            this.iconLayout.setVisibility(loading != null && loading.get() ? View.VISIBLE : View.GONE);
        }
        if ((dirtyFlags & 0xc2L) != 0) {
            ObservableBoolean ready = model != null ? model.ready : null;
            updateRegistration(1, ready);
            // The tap prompt and its picture show while the scan waits for a tap.
            this.itemLayout.setVisibility(ready != null && ready.get() ? View.VISIBLE : View.GONE);
        }
        if ((dirtyFlags & 0xc4L) != 0) {
            ObservableField<String> title = model != null ? model.title : null;
            updateRegistration(2, title);
            TextViewBindingAdapter.setText(this.titleText, title != null ? title.get() : null);
        }
        if ((dirtyFlags & 0xc8L) != 0) {
            ObservableInt installText = model != null ? model.installText : null;
            updateRegistration(3, installText);
            // A resource id of 0 counts as unset, so the text is set to null instead of being
            // looked up. For example, with no model, textRes is 0 and infoText is cleared.
            int textRes = installText != null ? installText.get() : 0;
            TextViewBindingAdapter.setText(this.infoText, textRes != 0 ? this.infoText.getResources().getString(textRes) : null);
        }
        if ((dirtyFlags & 0xd0L) != 0) {
            ObservableInt image = model != null ? model.image : null;
            updateRegistration(4, image);
            // A null model or null field passes resource 0 to the helper.
            ViewBindings.setImageResourceIfSet(this.statusImage, image != null ? image.get() : 0);
        }
        if ((dirtyFlags & 0xe0L) != 0) {
            ObservableInt instruction = model != null ? model.instructionImage : null;
            updateRegistration(5, instruction);
            ViewBindings.setImageResourceIfSet(this.instructionImage, instruction != null ? instruction.get() : 0);
        }
        if ((dirtyFlags & 0x80L) != 0) {
            // Only a full rebind attaches this listener, since the listener does not depend on the
            // model.
            this.backImage.setOnClickListener(this.backClickListener);
        }
    }

    @Override
    public final void onItemClick(int clickId, View view) {
        // Back (1) calls onBackAction; a null model or callback does nothing.
        DeviceConnectViewModel model = this.addDeviceItem;
        if (clickId == 1 && model != null) {
            Functions.Function0 onBack = model.onBackAction;
            if (onBack != null) {
                onBack.invoke();
            }
        }
    }
}
