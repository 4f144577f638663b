/*
 * Keeps the update dialog's views in step with an UpdateViewModel. Four observables on the model
 * (wifiArg, wifiChecked, forceFlag and name) are registered in slots 0 to 3. A change to any of
 * them, a new model, or a full invalidation sets a bit in mDirtyFlags and requests a rebind.
 * executeBindings then takes and clears those bits under the lock, re-reads only the values whose
 * bits are set, and writes them to the title, message, checkbox and primary button. Clicks on the
 * two buttons come back through onItemClick, which calls the model's onConfirm or onCancel
 * callback.
 */
package com.talbetra.switchmateapp.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.CompoundButtonBindingAdapter;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyvenix.core.util.Functions;
import com.talbetra.switchmateapp.R;
import com.talbetra.switchmateapp.callback.ClickListener;
import com.talbetra.switchmateapp.ui.i0.UpdateViewModel;

public class DialogUpdateBindingImpl extends DialogUpdateBinding implements ClickListener.ClickHandler {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    /**
     * Pending-change bits: 0x1 wifiArg, 0x2 wifiChecked, 0x4 forceFlag, 0x8 name, 0x10 new view
     * model, 0x20 full rebind. Every read and write of this field happens inside synchronized
     * (this).
     */
    private long mDirtyFlags;
    private final Button primaryButton;
    private final Button secondaryButton;
    private final TextView messageText;
    private final View.OnClickListener secondaryClick;
    private final LinearLayout container;
    private final TextView titleText;
    private final View.OnClickListener primaryClick;

    static {
        // Both are passed as null to mapBindings, so every view this binding keeps comes from the
        // indexed array in the constructor.
        sIncludes = null;
        sViewsWithIds = null;
    }

    /**
     * Handles slot 1, wifiChecked. Only field id 0, a change of the whole value, marks bit 0x2;
     * any other id returns false and leaves the flags unchanged.
     */
    private boolean onChangeObservableWifiChecked(final ObservableBoolean observable, final int n) {
        if (n == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x2L;
                return true;
            }
        }
        return false;
    }

    /**
     * Handles slot 0, wifiArg. Field id 0 marks bit 0x1; other ids return false.
     */
    private boolean onChangeObservableWifiArg(final ObservableBoolean observable, final int n) {
        if (n == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x1L;
                return true;
            }
        }
        return false;
    }

    @Override
    public void setViewModel(final UpdateViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 0x10 lies in every section mask of executeBindings (0x31, 0x32, 0x34 and 0x38),
            // so a new model makes all four observables be re-read and re-registered. The click
            // listeners are not reattached, because they depend only on 0x20.
            this.mDirtyFlags |= 0x10L;
        }
        this.notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reports true while any bit is set, including the -1 from the constructor until
        // invalidateAll replaces it.
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces the flags with 0x20 rather than ORing it in. 0x20 is in every mask, so the
            // next pass re-reads everything and also attaches the button listeners.
            this.mDirtyFlags = 0x20L;
        }
        this.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long mDirtyFlags;
        // Copies and clears the flags in one locked step. A change that arrives while views are
        // being updated sets a fresh bit for another pass instead of being lost.
        synchronized (this) {
            mDirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        final UpdateViewModel viewModel = this.viewModel;
        String titleString;
        boolean checked;
        String primaryString;
        int checkBoxVisibility;
        String message;
        // 0x3F covers the six stored bits; if none is set, every local keeps its default and all
        // view writes below are skipped.
        if ((0x3FL & mDirtyFlags) != 0x0L) {
            // Mask 0x31 means wifiArg, model or full rebind. Example: after invalidateAll the
            // flags are 0x20, 0x20 & 0x31 is nonzero, and the title is recomputed.
            final long wifiArgDirty = mDirtyFlags & 0x31L;
            if (wifiArgDirty != 0x0L) {
                ObservableBoolean wifiArg;
                if (viewModel != null) {
                    wifiArg = viewModel.wifiArg;
                } else {
                    wifiArg = null;
                }
                // Re-registers slot 0 with the current model's observable, or with null when there
                // is no model, so onFieldChange follows the model now bound.
                this.updateRegistration(0, wifiArg);
                boolean wifi;
                // A missing model or observable reads as false, which picks the
                // fw_update_available title instead of the Wi-Fi one.
                if (wifiArg != null) {
                    wifi = wifiArg.get();
                } else {
                    wifi = false;
                }
                if (wifiArgDirty != 0x0L) {
                    mDirtyFlags |= wifi ? 0x80L : 0x40L;
                }
                titleString = this.titleText.getResources()
                        .getString(wifi ? R.string.fw_update_available_wifi : R.string.fw_update_available);
            } else {
                titleString = null;
            }
            // Mask 0x32 means wifiChecked, model or full rebind; a null model or field unchecks
            // the box.
            if ((mDirtyFlags & 0x32L) != 0x0L) {
                ObservableBoolean wifiChecked;
                if (viewModel != null) {
                    wifiChecked = viewModel.wifiChecked;
                } else {
                    wifiChecked = null;
                }
                this.updateRegistration(1, wifiChecked);
                if (wifiChecked != null) {
                    checked = wifiChecked.get();
                } else {
                    checked = false;
                }
            } else {
                checked = false;
            }
            // Mask 0x34 means forceFlag, model or full rebind. forceFlag drives both the primary
            // button text and the checkbox visibility.
            final long forceFlagDirty = mDirtyFlags & 0x34L;
            if (forceFlagDirty != 0x0L) {
                ObservableBoolean forceFlag;
                if (viewModel != null) {
                    forceFlag = viewModel.forceFlag;
                } else {
                    forceFlag = null;
                }
                this.updateRegistration(2, forceFlag);
                boolean forced;
                if (forceFlag != null) {
                    forced = forceFlag.get();
                } else {
                    forced = false;
                }
                if (forceFlagDirty != 0x0L) {
                    mDirtyFlags |= forced ? 0x200L : 0x100L;
                }
                primaryString = this.primaryButton.getResources().getString(forced ? R.string.btn_cancel : R.string.btn_later);
                final boolean notForced = !forced;
                if ((mDirtyFlags & 0x34L) != 0x0L) {
                    mDirtyFlags |= notForced ? 0x800L : 0x400L;
                }
                // The checkbox shows only when the update is not forced. With no model, forced
                // reads false, so the checkbox is visible.
                checkBoxVisibility = notForced ? View.VISIBLE : View.GONE;
            } else {
                // These placeholders are never applied, because both views are written only under
                // 0x34, the same mask that takes the branch above.
                checkBoxVisibility = 0;
                primaryString = null;
            }
            // Mask 0x38 means name, model or full rebind.
            if ((mDirtyFlags & 0x38L) != 0x0L) {
                ObservableField<String> name;
                if (viewModel != null) {
                    name = viewModel.name;
                } else {
                    name = null;
                }
                this.updateRegistration(3, name);
                String versionName;
                if (name != null) {
                    versionName = name.get();
                } else {
                    versionName = null;
                }
                // The version name is formatted into text_fw_available_new. With no model or no
                // name, null is passed as the format argument.
                message = String.format(this.messageText.getResources().getString(R.string.text_fw_available_new), versionName);
            } else {
                message = null;
            }
        } else {
            // Nothing is dirty, so none of these defaults reaches a view.
            message = null;
            checked = false;
            checkBoxVisibility = 0;
            titleString = null;
            primaryString = null;
        }
        // Each write below uses the same mask as the value it applies, so a view is touched only
        // when its source changed, the model was replaced, or everything was invalidated.
        if ((0x32L & mDirtyFlags) != 0x0L) {
            CompoundButtonBindingAdapter.setChecked(this.checkBox, checked);
        }
        if ((mDirtyFlags & 0x34L) != 0x0L) {
            this.checkBox.setVisibility(checkBoxVisibility);
            TextViewBindingAdapter.setText(this.primaryButton, primaryString);
        }
        if ((0x31L & mDirtyFlags) != 0x0L) {
            TextViewBindingAdapter.setText(this.titleText, titleString);
        }
        if ((0x38L & mDirtyFlags) != 0x0L) {
            TextViewBindingAdapter.setText(this.messageText, message);
        }
        // Listeners are attached only on a full rebind, which the constructor schedules once. They
        // read this.viewModel when clicked, so a later model still receives the clicks.
        if ((mDirtyFlags & 0x20L) != 0x0L) {
            this.primaryButton.setOnClickListener(primaryClick);
            this.secondaryButton.setOnClickListener(secondaryClick);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(final int n, final Object o, final int n2) {
        switch (n) {
            case 0: {
                return this.onChangeObservableWifiArg((ObservableBoolean) o, n2);
            }
            case 1: {
                return this.onChangeObservableWifiChecked((ObservableBoolean) o, n2);
            }
            case 2: {
                return this.onChangeObservableForceFlag((ObservableBoolean) o, n2);
            }
            case 3: {
                return this.onChangeObservableText((ObservableField<String>) o, n2);
            }
            default: {
                return false;
            }
        }
    }

    /**
     * Handles slot 2, forceFlag. Field id 0 marks 0x4, which recomputes the primary button text
     * and the checkbox visibility.
     */
    private boolean onChangeObservableForceFlag(final ObservableBoolean observable, final int n) {
        if (n == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x4L;
                return true;
            }
        }
        return false;
    }

    /**
     * Handles slot 3, the name field. Field id 0 marks 0x8, so the message is formatted again.
     */
    private boolean onChangeObservableText(final ObservableField<String> observable, final int n) {
        if (n == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x8L;
                return true;
            }
        }
        return false;
    }

    @Override
    public final void onItemClick(final int n, final View view) {
        if (n != 1) {
            if (n == 2) {
                final UpdateViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    final Functions.Function0 onCancel = viewModel.onCancel;
                    if (onCancel != null) {
                        onCancel.invoke();
                    }
                }
            }
        }
        else {
            final UpdateViewModel viewModel = this.viewModel;
            if (viewModel != null) {
                final Functions.Function0 onConfirm = viewModel.onConfirm;
                if (onConfirm != null) {
                    onConfirm.invoke();
                }
            }
        }
    }

    public DialogUpdateBindingImpl(final DataBindingComponent bindingComponent, final View view) {
        // mapBindings collects six views into an array, which the private constructor unpacks by
        // index.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 6, DialogUpdateBindingImpl.sIncludes, DialogUpdateBindingImpl.sViewsWithIds));
    }

    private DialogUpdateBindingImpl(final DataBindingComponent bindingComponent, final View view, final Object[] array) {
        // The four local fields match the four observable slots. Index order is 0 container, 1
        // title, 2 message, 3 checkbox (handed to the base class), 4 primary button, 5 secondary
        // button.
        super(bindingComponent, view, 4, (CheckBox)array[3]);
        // -1 marks everything pending until invalidateAll below replaces it with 0x20.
        this.mDirtyFlags = -1L;
        this.checkBox.setTag(null);
        this.container = (LinearLayout)array[0];
        this.container.setTag(null);
        this.titleText = (TextView)array[1];
        this.titleText.setTag(null);
        this.messageText = (TextView)array[2];
        this.messageText.setTag(null);
        this.primaryButton = (Button)array[4];
        this.primaryButton.setTag(null);
        this.secondaryButton = (Button)array[5];
        this.secondaryButton.setTag(null);
        this.setRootTag(view);
        // Ids 2 and 1 are the cases onItemClick dispatches on. Both listeners are created before
        // invalidateAll, so the first full rebind has them to attach.
        this.secondaryClick = new ClickListener(this, 2);
        this.primaryClick = new ClickListener(this, 1);
        this.invalidateAll();
    }
}
