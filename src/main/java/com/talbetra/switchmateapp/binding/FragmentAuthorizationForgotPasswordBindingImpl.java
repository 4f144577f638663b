/*
 * Binds a ForgotPasswordViewModel to a single email edit text, a submit button, a progress overlay
 * and the toolbar title. Four observable slots are tracked: 0 validEmailVisible, 1 loading, 2
 * invalidEmailVisible and 3 email. 0x10 marks a replaced model and 0x20 a full rebind. Field
 * changes and setViewModel only set bits and request a rebind; executeBindings then snapshots the
 * bits, re-reads the affected observables and writes only the matching views. Typed text returns
 * to the model through textChangeListener into email and through TextWatcherImpl to onTextChanged.
 * Clicks reach onCloseClick and onSubmitClick via onItemClick.
 */
package com.talbetra.switchmateapp.binding;

import android.databinding.DataBindingComponent;
import android.databinding.InverseBindingListener;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyvenix.core.util.Functions;
import com.talbetra.switchmateapp.R;
import com.talbetra.switchmateapp.helpers.ViewBindings;
import com.talbetra.switchmateapp.callback.ClickListener;
import com.talbetra.switchmateapp.ui.authorization.forgotpassword.ForgotPasswordViewModel;

public class FragmentAuthorizationForgotPasswordBindingImpl extends FragmentAuthorizationForgotPasswordBinding implements ClickListener.ClickHandler {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * The toolbar and its title text are found by id and go to slots 5 and 6 of the bindings
     * array.
     */
    private static final SparseIntArray VIEWS_WITH_IDS = new SparseIntArray();

    static {
        VIEWS_WITH_IDS.put(R.id.my_toolbar, 5);
        VIEWS_WITH_IDS.put(R.id.tb_app_bar_title, 6);
    }

    /**
     * Pending-change bits, guarded by the binding's lock; the -1 start value is replaced when the
     * constructor calls invalidateAll.
     */
    private long dirtyFlags = -1L;

    private final FrameLayout rootLayout;
    private final EditText editText;
    private final Button button;
    private final FrameLayout frameLayout;
    private final View.OnClickListener clickListener1;
    private final View.OnClickListener clickListener2;
    /**
     * Created on first need, kept across binds and re-pointed at each new model.
     */
    private TextWatcherImpl textWatcher;
    // writes the edited text back into the view model's email field
    private InverseBindingListener textChangeListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // The model is read at change time; with no model or email field, the edit is not
            // stored.
            java.lang.String textChangeListenerEditTextGetText = TextViewBindingAdapter.getTextString(editText);
            ForgotPasswordViewModel viewModel = FragmentAuthorizationForgotPasswordBindingImpl.this.authModel;
            boolean viewModelJavaLangObjectNull = false;
            ObservableField<java.lang.String> viewModelText = null;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                viewModelText = viewModel.email;

                if (viewModelText != null) {
                    // Setting email fires slot 3, and the resulting rebind passes the same text to
                    // setText, which leaves the view alone when the text is unchanged.
                    viewModelText.set(textChangeListenerEditTextGetText);
                }
            }
        }
    };

    public FragmentAuthorizationForgotPasswordBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings fills a 7-slot array from binding tags and VIEWS_WITH_IDS.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, VIEWS_WITH_IDS));
    }

    private FragmentAuthorizationForgotPasswordBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 4 is the observable slot count. Slots 5 and 6 are the toolbar views found by id, and
        // bindings[1] goes to the base type alongside them.
        super(bindingComponent, root, 4, (RelativeLayout) bindings[5], (TextView) bindings[6], (TextView) bindings[1]);
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.editText = (EditText) bindings[2];
        this.editText.setTag(null);
        this.button = (Button) bindings[3];
        this.button.setTag(null);
        this.frameLayout = (FrameLayout) bindings[4];
        this.frameLayout.setTag(null);
        this.titleView.setTag(null);
        setRootTag(root);

        // listeners
        clickListener1 = new ClickListener(this, 1);
        clickListener2 = new ClickListener(this, 2);
        // Starts with a full rebind, so the first pass writes every view and attaches both click
        // listeners.
        invalidateAll();
    }

    /**
     * Replaces pending bits with 0x20, which every apply mask contains, and schedules a pass.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x20L;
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

    /**
     * No variable id is handled here; the model comes only through setViewModel.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    /**
     * Dispatches by the slot number given to updateRegistration; a handler that returns true makes
     * the base class request a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModelEnabled((ObservableBoolean) object, fieldId);
            case 1:
                return onChangeViewModelProgress((ObservableBoolean) object, fieldId);
            case 2:
                return onChangeViewModelErrorVisible((ObservableBoolean) object, fieldId);
            case 3:
                return onChangeViewModelText((ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }

    /**
     * Slot 0, validEmailVisible: a value change, reported with field id 0, sets 0x1. The other
     * three handlers set 0x2, 0x4 and 0x8 the same way.
     */
    private boolean onChangeViewModelEnabled(ObservableBoolean ViewModelEnabled, int fieldId) {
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

    private boolean onChangeViewModelProgress(ObservableBoolean ViewModelProgress, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeViewModelErrorVisible(ObservableBoolean ViewModelErrorVisible, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeViewModelText(ObservableField<java.lang.String> ViewModelText, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * The model is stored first, then 0x10 forces every slot to be re-read and re-registered on
     * the next pass.
     */
    @Override
    public void setViewModel(ForgotPasswordViewModel ViewModel) {
        this.authModel = ViewModel;
        synchronized (this) {
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    /**
     * Example: if only loading fires, the snapshot is 0x2, so only the 0x32 block runs and the
     * overlay's visibility is the only view written.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock, so changes that arrive mid-pass schedule another pass
        // instead of being dropped.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ForgotPasswordViewModel viewModel = this.authModel;
        boolean viewModelEnabledGet;
        int buttonTextColor;
        int progressVisibility;
        int editTextColor;
        TextWatcherImpl textWatcherImpl;
        java.lang.String viewModelTextGet;

        // 0x3f spans all four slot bits plus the model and full-rebind bits.
        if ((dirtyFlags & 0x3fL) != 0) {
            // Each mask joins one slot bit with 0x10 and 0x20, so a slot is re-read on its own
            // change, on a new model, or on a full rebind.
            long enabledDirtyFlags = dirtyFlags & 0x31L;
            if (enabledDirtyFlags != 0) {
                ObservableBoolean ViewModelEnabled;
                if (viewModel != null) {
                    ViewModelEnabled = viewModel.validEmailVisible;
                } else {
                    ViewModelEnabled = null;
                }
                // Moves the slot-0 listener to the current model's observable. A null model
                // unregisters it, and the button ends up disabled.
                updateRegistration(0, ViewModelEnabled);

                if (ViewModelEnabled != null) {
                    viewModelEnabledGet = ViewModelEnabled.get();
                } else {
                    viewModelEnabledGet = false;
                }
                if (enabledDirtyFlags != 0) {
                    if (viewModelEnabledGet) {
                        dirtyFlags |= 0x200L;
                        dirtyFlags |= 0x2000L;
                    } else {
                        dirtyFlags |= 0x100L;
                        dirtyFlags |= 0x1000L;
                    }
                }

                // Enabled gives white text; disabled, or no model, gives text_btn.
                buttonTextColor = ViewDataBinding.getColorFromResource(button, viewModelEnabledGet ? R.color.white : R.color.text_btn);
            } else {
                buttonTextColor = 0;
                viewModelEnabledGet = false;
            }

            long progressDirtyFlags = dirtyFlags & 0x32L;
            if (progressDirtyFlags != 0) {
                ObservableBoolean ViewModelProgress;
                if (viewModel != null) {
                    ViewModelProgress = viewModel.loading;
                } else {
                    ViewModelProgress = null;
                }
                updateRegistration(1, ViewModelProgress);

                boolean viewModelProgressGet;
                if (ViewModelProgress != null) {
                    viewModelProgressGet = ViewModelProgress.get();
                } else {
                    viewModelProgressGet = false;
                }
                if (progressDirtyFlags != 0) {
                    dirtyFlags |= viewModelProgressGet ? 0x80L : 0x40L;
                }
                // The overlay shows only while loading is true; with no model or field it is GONE.
                if (!viewModelProgressGet) {
                    progressVisibility = View.GONE;
                } else {
                    progressVisibility = View.VISIBLE;
                }
            } else {
                progressVisibility = View.VISIBLE;
            }

            long errorDirtyFlags = dirtyFlags & 0x34L;
            if (errorDirtyFlags != 0) {
                ObservableBoolean ViewModelErrorVisible;
                if (viewModel != null) {
                    ViewModelErrorVisible = viewModel.invalidEmailVisible;
                } else {
                    ViewModelErrorVisible = null;
                }
                updateRegistration(2, ViewModelErrorVisible);

                boolean viewModelErrorVisibleGet;
                if (ViewModelErrorVisible != null) {
                    viewModelErrorVisibleGet = ViewModelErrorVisible.get();
                } else {
                    viewModelErrorVisibleGet = false;
                }
                if (errorDirtyFlags != 0) {
                    dirtyFlags |= viewModelErrorVisibleGet ? 0x800L : 0x400L;
                }

                // A true invalidEmailVisible tints the edit text with redError; otherwise the tint
                // is text_color_light.
                editTextColor = ViewDataBinding.getColorFromResource(editText, viewModelErrorVisibleGet ? R.color.redError : R.color.text_color_light);
            } else {
                editTextColor = 0;
            }

            // The watcher is built only for a non-null model. Otherwise it stays null, and
            // setTextWatcher drops the forwarding but keeps the inverse listener.
            if ((dirtyFlags & 0x30L) != 0 && viewModel != null) {
                TextWatcherImpl watcher = textWatcher;
                if (watcher == null) {
                    watcher = new TextWatcherImpl();
                    textWatcher = watcher;
                }
                textWatcherImpl = watcher.withViewModel(viewModel);
            } else {
                textWatcherImpl = null;
            }

            if ((dirtyFlags & 0x38L) != 0) {
                ObservableField<java.lang.String> ViewModelText;
                if (viewModel != null) {
                    ViewModelText = viewModel.email;
                } else {
                    ViewModelText = null;
                }
                updateRegistration(3, ViewModelText);

                if (ViewModelText != null) {
                    viewModelTextGet = ViewModelText.get();
                } else {
                    viewModelTextGet = null;
                }
            } else {
                viewModelTextGet = null;
            }
        } else {
            viewModelTextGet = null;
            textWatcherImpl = null;
            buttonTextColor = 0;
            progressVisibility = View.VISIBLE;
            editTextColor = 0;
            viewModelEnabledGet = false;
        }

        if ((dirtyFlags & 0x38L) != 0) {
            // The edit text shows email; a null model or field gives null text.
            TextViewBindingAdapter.setText(this.editText, viewModelTextGet);
        }
        if ((dirtyFlags & 0x34L) != 0) {
            ViewBindings.setBackgroundTint(this.editText, editTextColor);
        }
        if ((dirtyFlags & 0x30L) != 0) {
            TextViewBindingAdapter.setTextWatcher(this.editText, null, textWatcherImpl, null, textChangeListener);
        }
        // Click listeners are attached only on a full rebind: the title gets close (id 1) and the
        // button gets submit (id 2).
        if ((dirtyFlags & 0x20L) != 0) {
            this.button.setOnClickListener(clickListener2);
            this.titleView.setOnClickListener(clickListener1);
        }
        if ((dirtyFlags & 0x31L) != 0) {
            this.button.setTextColor(buttonTextColor);
            this.button.setEnabled(viewModelEnabledGet);
        }
        if ((dirtyFlags & 0x32L) != 0) {
            this.frameLayout.setVisibility(progressVisibility);
        }
    }

    /**
     * The model is copied to a local once, so the null check and the call see the same instance; a
     * missing model or callback makes the click do nothing.
     */
    @Override
    public final void onItemClick(int sourceId, View callbackArg_0) {
        // localize variables for thread safety
        ForgotPasswordViewModel viewModel = this.authModel;

        switch(sourceId) {
            case 1: {
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    Functions.Function0 onCloseClick = viewModel.onCloseClick;
                    if (onCloseClick != null) {
                        onCloseClick.invoke();
                    }
                }
                break;
            }
            case 2: {
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    Functions.Function0 onSubmitClick = viewModel.onSubmitClick;
                    if (onSubmitClick != null) {
                        onSubmitClick.invoke();
                    }
                }
                break;
            }
        }
    }

    /**
     * Forwards each text change of the email edit text to the model's onTextChanged.
     */
    public static class TextWatcherImpl implements TextViewBindingAdapter.OnTextChanged {
        private ForgotPasswordViewModel viewModel;

        /**
         * Returns null for a null model, so no forwarder is attached; otherwise it returns itself,
         * pointed at the model.
         */
        public TextWatcherImpl withViewModel(ForgotPasswordViewModel value) {
            this.viewModel = value;
            return (value == null) ? null : this;
        }

        @Override
        public void onTextChanged(java.lang.CharSequence arg0, int arg1, int arg2, int arg3) {
            viewModel.onTextChanged(arg0, arg1, arg2, arg3);
        }
    }
}
