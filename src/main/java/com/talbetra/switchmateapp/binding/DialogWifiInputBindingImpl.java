/*
 * Keeps a Wi-Fi login dialog in step with a WifiLoginViewModel in both directions. Five model
 * observables are registered in slots 0 to 4. Their changes, a new model, or invalidateAll set
 * bits in mDirtyFlags and request a rebind, and executeBindings then writes only the dirty values
 * to the title, status text, buttons and the two inputs. Text typed into the inputs flows back to
 * the model through two watcher objects that are reused and re-pointed at each new model. Button
 * clicks come back through onItemClick, which calls the model's onClose or onSubmit.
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
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyvenix.core.util.Functions;
import com.talbetra.switchmateapp.R;
import com.talbetra.switchmateapp.callback.ClickListener;
import com.talbetra.switchmateapp.ui.adddevice.wifilogin.WifiLoginViewModel;

/**
 * Binds the Wi-Fi login layout to a WifiLoginViewModel. Dirty bits: 0x1 title, 0x2 cancelable, 0x4
 * ssid, 0x8 longWrite, 0x10 password, 0x20 viewModel, 0x40 full rebind.
 */
public class DialogWifiInputBindingImpl extends DialogWifiInputBinding
        implements ClickListener.ClickHandler {
    /**
     * Null, so mapBindings fills the view array by binding index only.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private final Button primaryButton;
    private final Button secondaryButton;
    private final LinearLayout container;
    private final View.OnClickListener primaryClickListener;
    private final TextView connectTitle;
    private final View.OnClickListener secondaryClickListener;
    private final TextView statusText;
    /**
     * Created lazily in executeBindings and kept for every later model; only their viewModel
     * reference changes.
     */
    private NetworkNameTextWatcher networkNameWatcher;
    private PasswordTextWatcher passwordWatcher;

    /**
     * Every access happens inside synchronized (this). The -1 set in the constructor is replaced
     * by 0x40 when invalidateAll runs.
     */
    private long mDirtyFlags;

    public DialogWifiInputBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Seven views are mapped: 0 container, 1 connectTitle, 2 statusText, 3 secondInput, 4
        // firstInput, 5 primary button, 6 secondary button.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes,
                sViewsWithIds));
    }

    private DialogWifiInputBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The five local fields match the five observable slots. Index 4 becomes firstInput and
        // index 3 becomes secondInput, so the base fields are not in array order.
        super(bindingComponent, root, 5
                , (EditText) bindings[4]
                , (EditText) bindings[3]
        );
        this.mDirtyFlags = -1L;
        this.container = (LinearLayout) bindings[0];
        this.container.setTag(null);
        this.connectTitle = (TextView) bindings[1];
        this.connectTitle.setTag(null);
        this.statusText = (TextView) bindings[2];
        this.statusText.setTag(null);
        this.primaryButton = (Button) bindings[5];
        this.primaryButton.setTag(null);
        this.secondaryButton = (Button) bindings[6];
        this.secondaryButton.setTag(null);
        this.firstInput.setTag(null);
        this.secondInput.setTag(null);
        setRootTag(root);
        // Ids 1 and 2 are the cases onItemClick handles: 1 for the primary button (onClose) and 2
        // for the secondary button (onSubmit).
        this.primaryClickListener = new ClickListener(this, 1);
        this.secondaryClickListener = new ClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void setViewModel(WifiLoginViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // 0x20 lies in every section mask (0x61, 0x60, 0x62, 0x64, 0x68 and 0x70), so a new
            // model re-reads all observables and re-points the watchers. The click listeners stay
            // as they are, since they are tied to 0x40 only.
            this.mDirtyFlags |= 0x20;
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
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns 0x40 rather than ORing it in. 0x40 is also in every mask, and it is the only
            // bit that attaches the click listeners.
            this.mDirtyFlags = 0x40;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Copies and clears the flags under the lock, so a change that lands during this pass
            // sets a new bit for the next one.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // Is empty or not
        boolean VMTitle0 = false;
        // ssidEmpty
        boolean VMSsid1 = false;
        // status
        String VMTitle3 = null;
        // "Connect to" + title
        String VMTitle4 = null;
        // title
        String VMTitle5 = null;
        // Password
        String VMPass6 = null;
        com.talbetra.switchmateapp.binding.DialogWifiInputBindingImpl.PasswordTextWatcher VMPass7 = null;
        com.talbetra.switchmateapp.binding.DialogWifiInputBindingImpl.NetworkNameTextWatcher VMSsid8 = null;
        // SSID
        String VMSsid9 = null;
        // Visibility
        int VMTitle10 = 0;
        int VMRuning12 = 0;
        int VMShowButton13 = 0;
        // Color
        int VMSsid15 = 0;
        // Is enabled SSID
        boolean VMSsid16 = false;
        // viewModel
        WifiLoginViewModel VM = this.viewModel;
        boolean titleEmpty;
        // 0x7f covers all seven stored bits; with none set, all locals keep their defaults and no
        // view is touched.
        if ((dirtyFlags & 0x7fL) != 0) {
            // Title
            if ((dirtyFlags & 0x61L) != 0) {
                // Mask 0x61 means title, model or full rebind; slot 0 is re-registered with this
                // model's title field, or with null when there is no model.
                ObservableField<String> VMTitle = VM != null ? VM.title : null;
                // title field
                updateRegistration(0, VMTitle);
                // =======> title value <=======
                VMTitle5 = VMTitle != null ? VMTitle.get() : null;
                // =======> isEmpty <=======
                titleEmpty = VMTitle5 != null ? VMTitle5.isEmpty() : false;
                if ((dirtyFlags & 0x61L) != 0) {
                    if (titleEmpty) {
                        dirtyFlags |= 0x400L;
                        dirtyFlags |= 0x1000L;
                    } else {
                        dirtyFlags |= 0x200L;
                        dirtyFlags |= 0x800L;
                    }
                }
                // =======> Set WiFi/Password text <=======
                VMTitle0 = titleEmpty;
                // Example: title "" gives the status "Setup WiFi:", and title "Lab" gives "Enter
                // password:". A null title counts as non-empty here.
                VMTitle3 = (titleEmpty ? "Setup WiFi:" : "Enter password:");
            }
            // Watchers are set up only when a model exists. With a null model both stay null and
            // are passed as null to setTextWatcher below.
            if ((dirtyFlags & 0x60) != 0) {
                if (VM != null) {
                    // read
                    VMSsid8 = this.networkNameWatcher != null ? this.networkNameWatcher
                            : (this.networkNameWatcher = new NetworkNameTextWatcher())
                            ;

                    // For a non-null model, setViewModel returns the watcher itself, so the same
                    // instance is kept and only re-pointed.
                    VMSsid8 = VMSsid8.setViewModel(VM);
                    // read
                    VMPass7 = this.passwordWatcher != null ? this.passwordWatcher
                            : (this.passwordWatcher = new PasswordTextWatcher());

                    VMPass7 = VMPass7.setViewModel(VM);
                }
            }
            if ((dirtyFlags & 0x62) != 0) {
                // Slot 1 holds cancelable. A null model or field reads as false, which hides the
                // primary button.
                ObservableBoolean VMRuning = (VM != null) ? VM.cancelable : null;
                // field
                updateRegistration(1, VMRuning);
                VMSsid16 = VMRuning != null ? VMRuning.get() : false;
                if ((dirtyFlags & 0x62L) != 0) {
                    if (VMSsid16) {
                        dirtyFlags |= 0x4000L;
                    } else {
                        dirtyFlags |= 0x2000L;
                    }
                }
                // 0 and 8 are View.VISIBLE and View.GONE: the primary button shows only while
                // cancelable is true.
                VMTitle10 = VMSsid16 ? 0 : 8;
            }
            // Mask 0x64 means ssid, model or full rebind. A non-null empty ssid disables the
            // secondary (submit) button and greys it; a non-empty or null ssid enables it in
            // duskBlue.
            if ((dirtyFlags & 0x64L) != 0) {
                ObservableField<String> VMSsid = (VM != null) ? VM.ssid : null;
                updateRegistration(2, VMSsid);
                VMSsid9 = VMSsid != null ? VMSsid.get() : null;
                VMSsid1 = VMSsid9 != null ? VMSsid9.isEmpty() : false;

                if ((dirtyFlags & 0x64) != 0) {
                    if (VMSsid1) {
                        dirtyFlags |= 0x100L;
                        dirtyFlags |= 0x10000L;
                    } else {
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x8000L;
                    }
                }
                VMSsid15 = ViewDataBinding.getColorFromResource(this.secondaryButton,
                        VMSsid1 ? R.color.gray : R.color.duskBlue);

                // Overwrites the cancelable value read above. This is safe because this value is
                // applied only under 0x64, which also recomputes it here.
                VMSsid16 = !VMSsid1;
            }
            // Mask 0x68 means longWrite, model or full rebind; the result sets the maximum length
            // of both inputs.
            if ((dirtyFlags & 0x68) != 0) {
                ObservableBoolean VMLongWrite = (VM != null) ? VM.longWrite : null;
                // field
                updateRegistration(3, VMLongWrite);
                boolean VMLongWrite12 = VMLongWrite != null ? VMLongWrite.get() : false;
                if ((dirtyFlags & 0x68L) != 0) {
                    if (VMLongWrite12) {
                        dirtyFlags |= 0x40000L;
                        dirtyFlags |= 0x100000L;
                    } else {
                        dirtyFlags |= 0x20000L;
                        dirtyFlags |= 0x80000L;
                    }
                }
                // Each input gets 31 or 63 when longWrite is true, otherwise 19 for both.
                VMShowButton13 = (VMLongWrite12 ? 31 : 19);
                VMRuning12 = (VMLongWrite12 ? 63 : 19);
            }
            // Mask 0x70 means password, model or full rebind; the value is shown in firstInput.
            if ((dirtyFlags & 0x70) != 0) {
                ObservableField<String> VMPassword = (VM != null) ? VM.password : null;
                // field
                updateRegistration(4, VMPassword);
                VMPass6 = VMPassword != null ? VMPassword.get() : null;
            }
        }
        // =======> Connect to Title <=======
        if ((dirtyFlags & 0x200L) != 0) {
            // 0x200 is set above only when the title was re-read and found non-empty. Example:
            // title "Lab" gives "Connect to Lab".
            VMTitle4 = "Connect to " + VMTitle5;
        }
        // An empty title replaces that text with the hidden-network label. When the title is not
        // dirty the text becomes null, but it is never written, because the write below uses the
        // same mask.
        if ((dirtyFlags & 0x61L) != 0) {
            if (VMTitle0) {
                VMTitle4 = "Connect to hidden network";
            }
        } else {
            VMTitle4 = null;
        }
        if ((dirtyFlags & 0x61L) != 0) {
            TextViewBindingAdapter.setText(this.connectTitle, VMTitle4);
            TextViewBindingAdapter.setText(this.statusText, VMTitle3);
        }
        if ((dirtyFlags & 0x62L) != 0) {
            this.primaryButton.setVisibility(VMTitle10);
        }
        // Only a full rebind attaches the listeners. They read this.viewModel when clicked, so
        // they still work after the model changes.
        if ((dirtyFlags & 0x40L) != 0) {
            this.primaryButton.setOnClickListener(this.primaryClickListener);
            this.secondaryButton.setOnClickListener(this.secondaryClickListener);
        }
        if ((dirtyFlags & 0x64L) != 0) {
            // VMSsid16 here is the negated ssid-empty result from the 0x64 block, not the
            // cancelable value.
            this.secondaryButton.setEnabled(VMSsid16);
            this.secondaryButton.setTextColor(VMSsid15);
            TextViewBindingAdapter.setText(this.secondInput, VMSsid9);
        }
        if ((dirtyFlags & 0x68L) != 0) {
            // firstInput, the password field, gets 63 or 19; secondInput, the ssid field, gets 31
            // or 19.
            TextViewBindingAdapter.setMaxLength(this.firstInput, VMRuning12);
            TextViewBindingAdapter.setMaxLength(this.secondInput, VMShowButton13);
        }
        if ((dirtyFlags & 0x70L) != 0) {
            TextViewBindingAdapter.setText(this.firstInput, VMPass6);
        }
        if ((dirtyFlags & 0x60L) != 0) {
            // firstInput gets the NetworkNameTextWatcher and secondInput gets the
            // PasswordTextWatcher. Both are null when there is no model.
            TextViewBindingAdapter.setTextWatcher(this.firstInput
                    , null
                    , VMSsid8
                    , null
                    , null);
            TextViewBindingAdapter.setTextWatcher(this.secondInput
                    , null
                    , VMPass7
                    , null
                    , null);
        }
    }

    /**
     * Called for slot 0, the title observable. A whole-value change (field id 0) marks bit 0x1;
     * any other field id returns false and leaves the flags untouched.
     */
    private boolean onChangeViewModelSsid(ObservableField<String> observable, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Called for slot 1, cancelable; field id 0 marks 0x2, which recomputes the primary button's
     * visibility.
     */
    private boolean onChangeViewModelShowButton(ObservableBoolean observable, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Called for slot 3, longWrite; field id 0 marks 0x8, which resets both maximum lengths.
     */
    private boolean onChangeViewModelConnecting(ObservableBoolean observable, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 8L;
            }
            return true;
        }
        return false;
    }

    /**
     * Called for slot 4, password; field id 0 marks 0x10, which rewrites firstInput's text.
     */
    private boolean onChangeViewModelLabel(ObservableField<String> observable, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x10;
            }
            return true;
        }
        return false;
    }

    /**
     * Called for slot 2, ssid; field id 0 marks 0x4, which rewrites secondInput and the submit
     * button's enabled state and colour.
     */
    private boolean onChangeViewModelPassword(ObservableField<String> observable, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 4;
            }
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object observable, int fieldId) {
        if (localFieldId != 0) {
            if (localFieldId != 1) {
                if (localFieldId != 2) {
                    if (localFieldId != 3) {
                        if (localFieldId != 4) {
                            return false;
                        }
                        return onChangeViewModelLabel((ObservableField<String>) observable, fieldId);
                    }
                    return onChangeViewModelConnecting((ObservableBoolean) observable, fieldId);
                }
                return onChangeViewModelPassword((ObservableField<String>) observable, fieldId);
            }
            return onChangeViewModelShowButton((ObservableBoolean) observable, fieldId);
        }
        return onChangeViewModelSsid((ObservableField<String>) observable, fieldId);
    }

    // click event
    @Override
    public final void onItemClick(int clickId, View view) {
        // Id 1 from the primary button calls onClose, and id 2 from the secondary button calls
        // onSubmit. A missing model, a missing callback or any other id does nothing.
        switch (clickId) {
            case 1: {
                WifiLoginViewModel VM = this.viewModel;
                boolean VMF = VM != null;
                //if viewModel != null - check onClose
                if (VMF) {
                    // viewModel.onClose
                    Functions.Function0 VMOnClose = VM.onClose;
                    boolean VMOnCloseF = VMOnClose != null;
                    //if onClose not null
                    if (VMOnCloseF) {
                        // if listener attached... Invoke
                        VMOnClose.invoke();
                    }
                }
                return;
            }
            case 2: {
                WifiLoginViewModel VM = this.viewModel;
                boolean VMF = VM != null;
                if (VMF) {
                    Functions.Function0 VMOnSubmit = VM.onSubmit;
                    boolean VMOnSubmitF = VMOnSubmit != null;
                    if (VMOnSubmitF) {
                        VMOnSubmit.invoke();
                    }
                }
                return;
            }
        }
    }

    /**
     * Attached to secondInput, which shows the ssid. Forwards every text change with its arguments
     * unchanged to the model's onSsidChanged.
     */
    public static class PasswordTextWatcher implements TextViewBindingAdapter.OnTextChanged {
        private WifiLoginViewModel viewModel;

        public PasswordTextWatcher setViewModel(WifiLoginViewModel value) {
            this.viewModel = value;
            // A null model yields null instead of this instance.
            return (value == null) ? null : this;
        }

        @Override
        public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
            // Relies on a model set through setViewModel. executeBindings attaches this watcher
            // only after giving it a non-null one.
            this.viewModel.onSsidChanged(arg0, arg1, arg2, arg3);
        }
    }

    /**
     * Attached to firstInput, which shows the password. Forwards every text change with its
     * arguments unchanged to the model's onPasswordChanged.
     */
    public static class NetworkNameTextWatcher implements TextViewBindingAdapter.OnTextChanged {
        private WifiLoginViewModel viewModel;

        public NetworkNameTextWatcher setViewModel(WifiLoginViewModel value) {
            this.viewModel = value;
            return (value == null) ? null : this;
        }

        @Override
        public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
            // Like the other watcher, this relies on a non-null model set before the watcher is
            // attached.
            this.viewModel.onPasswordChanged(arg0, arg1, arg2, arg3);
        }
    }
}
