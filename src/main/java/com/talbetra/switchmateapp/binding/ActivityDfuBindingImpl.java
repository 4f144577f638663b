/*
 * Concrete binding for the DFU screen that unpacks the inflated view tree into fields and watches
 * six observables of the DfuViewModel. On each pass it writes into the views only the values whose
 * dirty bits are set. Changes enter through onFieldChange or setDfuState, which set bits and
 * request a rebind. executeBindings then snapshots and clears the bits, re-registers observers,
 * updates texts and visibilities, and finally rebinds the five step children. Clicks on the back
 * text and the footer come back through onItemClick, which invokes a function held by the current
 * model.
 */
package com.talbetra.switchmateapp.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyvenix.core.util.Functions;
import com.talbetra.switchmateapp.R;
import com.talbetra.switchmateapp.callback.ClickListener;
import com.talbetra.switchmateapp.helpers.ViewBindings;
import com.talbetra.switchmateapp.ui.dfu.DfuViewModel;

/**
 * Binding of activity_dfu: the device name and address, the five layout_step rows, the pairing
 * prompt (text and image resources, shown while confirmPairing is true) and the start button,
 * shown until the update runs. Bits: 0x1 deviceName, 0x2 address, 0x4 inProgress, 0x8
 * confirmPairing, 0x10 textResource, 0x20 imageResource, 0x40 view model, 0x80 full rebind.
 */
public class ActivityDfuBindingImpl extends ActivityDfuBinding implements ClickListener.ClickHandler {

    /**
     * Sixteen slots, matching the count given to mapBindings; slots 11 to 15 are filled by the
     * included step bindings rather than plain views.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(16);
    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces it with 0x80 before
     * any binding runs; each later read and write happens inside synchronized (this).
     */
    private long dirtyFlags = -1;
    private final LinearLayout rootLayout;
    private final LinearLayout stepsLayout;
    private final TextView backText;
    private final ImageView dfuImage;
    private final TextView instructionText;
    private final RelativeLayout contentLayout;
    private final View.OnClickListener backClickListener;
    private final View.OnClickListener startClickListener;

    static {
        // The steps layout at slot 5 holds the five layout_step includes, bound into slots 11 to 15.
        sIncludes.setIncludes(5,
                new String[]{"layout_step", "layout_step", "layout_step", "layout_step", "layout_step"},
                new int[]{11, 12, 13, 14, 15},
                new int[]{R.layout.layout_step, R.layout.layout_step, R.layout.layout_step, R.layout.layout_step, R.layout.layout_step});
    }

    /**
     * mapBindings walks the root and fills a 16-slot array with the tagged views and the step
     * bindings, which the private constructor then unpacks.
     */
    public ActivityDfuBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 16, sIncludes, null));
    }

    private ActivityDfuBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Six local fields, one per observable watched in executeBindings (slots 0 to 5). Slot 3
        // serves as both the base's logo and backText below, and slot 9 goes only to the base.
        super(bindingComponent, root, 6, (TextView) bindings[1], (TextView) bindings[2], (TextView) bindings[3],
                (RelativeLayout) bindings[4], (ImageView) bindings[6], (TextView) bindings[7], (RelativeLayout) bindings[8],
                (TextView) bindings[9], (LayoutStepBinding) bindings[11], (LayoutStepBinding) bindings[12],
                (LayoutStepBinding) bindings[13], (LayoutStepBinding) bindings[14], (LayoutStepBinding) bindings[15],
                (RelativeLayout) bindings[10]);
        this.rootLayout = (LinearLayout) bindings[0];
        // Each view's tag is cleared once a field holds the view.
        this.rootLayout.setTag(null);
        this.statusText.setTag(null);
        this.subtitleText.setTag(null);
        this.backText = (TextView) bindings[3];
        this.backText.setTag(null);
        this.progressLayout.setTag(null);
        this.stepsLayout = (LinearLayout) bindings[5];
        this.stepsLayout.setTag(null);
        this.dfuImage = (ImageView) bindings[6];
        this.dfuImage.setTag(null);
        this.instructionText = (TextView) bindings[7];
        this.instructionText.setTag(null);
        this.contentLayout = (RelativeLayout) bindings[8];
        this.contentLayout.setTag(null);
        this.footerLayout.setTag(null);
        // Associates the root view with this binding object.
        setRootTag(root);
        // Ids 1 and 2 are the cases of onItemClick.
        this.backClickListener = new ClickListener(this, 1);
        // Both listeners forward to onItemClick with their id; they are attached to views only on
        // a full rebind (bit 0x80).
        this.startClickListener = new ClickListener(this, 2);
        // Marks everything dirty and schedules the first pass, so click listeners and default
        // visibilities are applied even before any model is set.
        invalidateAll();
    }

    @Override
    public void setDfuState(DfuViewModel dfuState) {
        this.dfuState = dfuState;
        synchronized (this) {
            // 0x40 reruns every observable block, moving registrations from the old model's fields
            // to the new one's; a null model unregisters them, blanks both texts and hides the
            // footer and pairing content.
            dirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variable is accepted by id, so the model can only be set through setDfuState.
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assignment rather than OR is enough here: 0x80 alone satisfies every mask in
            // executeBindings.
            dirtyFlags = 0x80L;
        }
        firstStep.invalidateAll();
        secondStep.invalidateAll();
        thirdStep.invalidateAll();
        fourthStep.invalidateAll();
        fifthStep.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Own bits are checked under the lock and the steps outside it; the result is true if this
        // binding or any step still has pending work.
        return firstStep.hasPendingBindings() || secondStep.hasPendingBindings() || thirdStep.hasPendingBindings()
                || fourthStep.hasPendingBindings() || fifthStep.hasPendingBindings();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field n sets dirty bit 1 << n on a change of the whole value.
        if (localFieldId < 0 || localFieldId > 5 || fieldId != 0) {
            return false;
        }
        synchronized (this) {
            dirtyFlags |= 1L << localFieldId;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            // Bits are read and cleared together under the lock, so a change that lands while the
            // views are being written sets a fresh bit and triggers the next pass instead of being
            // lost.
            this.dirtyFlags = 0;
        }
        DfuViewModel viewModel = this.dfuState;
        ObservableField<String> deviceName = viewModel != null ? viewModel.deviceName : null;
        ObservableField<String> address = viewModel != null ? viewModel.address : null;
        ObservableField<Boolean> inProgress = viewModel != null ? viewModel.inProgress : null;
        ObservableField<Boolean> confirmPairing = viewModel != null ? viewModel.confirmPairing : null;
        ObservableInt textResource = viewModel != null ? viewModel.textResource : null;
        ObservableInt imageResource = viewModel != null ? viewModel.imageResource : null;
        // Each mask is one field bit plus 0x40 and 0x80, so a new model or a full rebind reruns
        // every block. If only deviceName changed, dirtyFlags is 0x1: 0x1 & 0xc1 is nonzero while
        // 0x1 & 0xc2 and every other mask give zero, so only statusText is set.
        if ((dirtyFlags & 0xc1L) != 0) {
            // Moves the slot 0 observer to this field, or drops it when the field is null.
            updateRegistration(0, deviceName);
            TextViewBindingAdapter.setText(statusText, deviceName != null ? deviceName.get() : null);
        }
        if ((dirtyFlags & 0xc2L) != 0) {
            updateRegistration(1, address);
            TextViewBindingAdapter.setText(subtitleText, address != null ? address.get() : null);
        }
        if ((dirtyFlags & 0xc4L) != 0) {
            updateRegistration(2, inProgress);
            // inProgress is true while the update waits to start (DfuPresenterImpl clears it once a
            // version is chosen): the start button shows then, and the steps once it runs.
            boolean waiting = inProgress != null && Boolean.TRUE.equals(inProgress.get());
            // A null model or a null value counts as not waiting, so the steps show and the start
            // button stays hidden.
            progressLayout.setVisibility(waiting ? View.GONE : View.VISIBLE);
            footerLayout.setVisibility(waiting ? View.VISIBLE : View.GONE);
        }
        if ((dirtyFlags & 0xc8L) != 0) {
            updateRegistration(3, confirmPairing);
            // Only Boolean.TRUE shows the pairing content; false or null hides it.
            boolean confirm = confirmPairing != null && Boolean.TRUE.equals(confirmPairing.get());
            contentLayout.setVisibility(confirm ? View.VISIBLE : View.GONE);
        }
        if ((dirtyFlags & 0xd0L) != 0) {
            updateRegistration(4, textResource);
            int text = textResource != null ? textResource.get() : 0;
            // Zero stands for no resource, so instructionText keeps whatever it showed before
            // instead of being cleared.
            if (text != 0) {
                instructionText.setText(text);
            }
        }
        if ((dirtyFlags & 0xe0L) != 0) {
            updateRegistration(5, imageResource);
            ViewBindings.setImageResourceIfSet(dfuImage, imageResource != null ? imageResource.get() : 0);
        }
        if ((dirtyFlags & 0x80L) != 0) {
            // Listeners are attached only on a full rebind; they look up dfuState at click time,
            // so swapping the model needs no reattachment.
            backText.setOnClickListener(backClickListener);
            footerLayout.setOnClickListener(startClickListener);
        }
        // The step children are rebound on every pass, after this binding's own views.
        ViewDataBinding.executeBindingsOn(firstStep);
        ViewDataBinding.executeBindingsOn(secondStep);
        ViewDataBinding.executeBindingsOn(thirdStep);
        ViewDataBinding.executeBindingsOn(fourthStep);
        ViewDataBinding.executeBindingsOn(fifthStep);
    }

    @Override
    public final void onItemClick(int sourceId, View view) {
        DfuViewModel viewModel = this.dfuState;
        if (viewModel == null) {
            return;
        }
        // Id 1 from backText runs onBackPressed; any other id, here 2 from the footer, runs
        // onBackAction. A click with no model, or with the chosen function null, does nothing.
        Functions.Function0 action = sourceId == 1 ? viewModel.onBackPressed : viewModel.onBackAction;
        if (action != null) {
            action.invoke();
        }
    }
}
