/*
 * Binds the debug code-input dialog. It mirrors the view model's codeText into the EditText,
 * passes typing back through a reusable DebugTextWatcher, and enables and colors the primary
 * button from the code's length and the hintText value. A change to either observable arrives in
 * onFieldChange, which sets a dirty bit and requests a rebind; executeBindings then recomputes
 * only what the set bits reach. The secondary and primary buttons run the view model's closeAction
 * and submitAction.
 */
package com.talbetra.switchmateapp.binding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.cyvenix.core.util.Functions;
import com.talbetra.switchmateapp.R;
import com.talbetra.switchmateapp.callback.ClickListener;
import com.talbetra.switchmateapp.ui.debug.codeinput.CodeInputViewModel;

public class DialogCodeInputBindingImpl extends DialogCodeInputBinding implements ClickListener.ClickHandler {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * Created on the first pass that has a view model, then reused and rebound to whichever model
     * is current.
     */
    private DebugTextWatcher mTextWatcher;
    /**
     * Bits 0x1 to 0x8 mean codeText changed, hintText changed, view model replaced, and full
     * rebind. Higher bits record branch choices inside executeBindings().
     */
    private long mDirtyFlags = -1L;
    private final LinearLayout rootLayout;
    private final Button secondaryButton;
    private final Button primaryButton;
    private final View.OnClickListener mCallback1;
    private final View.OnClickListener mCallback2;

    public DialogCodeInputBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private DialogCodeInputBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The two observed local fields are codeText (id 0) and hintText (id 1), matching the
        // switch in onFieldChange.
        super(bindingComponent, root, 2
            , (EditText) bindings[1]
            );
        this.editText.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.secondaryButton = (Button) bindings[2];
        this.secondaryButton.setTag(null);
        this.primaryButton = (Button) bindings[3];
        this.primaryButton.setTag(null);
        setRootTag(root);
        // listeners
        mCallback2 = new ClickListener(this, 2);
        // Id 1 is attached to the secondary button and runs closeAction; id 2 is attached to the
        // primary button and runs submitAction.
        mCallback1 = new ClickListener(this, 1);
        // invalidateAll() sets only bit 8, forcing the first pass to bind everything, including click
        // listeners.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 8L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is codeText and local field 1 is hintText, as registered by
                // updateRegistration in executeBindings.
                return onFirstTextChanged((android.databinding.ObservableField<String>) object, fieldId);
            case 1 :
                return onSecondTextChanged((android.databinding.ObservableField<String>) object, fieldId);
        }
        return false;
    }
    private boolean onFirstTextChanged(android.databinding.ObservableField<String> ViewModelCodeText, int fieldId) {
        // Only a change reported with field id 0 marks the code dirty; any other id is ignored and
        // returns false.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
                return true;
            }
        }
        return false;
    }
    private boolean onSecondTextChanged(android.databinding.ObservableField<String> ViewModelHintText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
                return true;
            }
        }
        return false;
    }

    @Override
    public void setViewModel(CodeInputViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 4 makes the next pass re-read both observables, re-register them and rebind the
            // text watcher to the new model.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        CodeInputViewModel ViewModel = mViewModel;
        long viewModelFlags = dirtyFlags & 0xfL;
        int codeTextTrimLength = 0;
        String codeText;
        boolean codeTooLong;
        DebugTextWatcher textWatcher;
        if (viewModelFlags != 0L) {
            android.databinding.ObservableField<String> ViewModelCodeText;
            if (ViewModel != null) {
                // read ViewModel.codeText
                ViewModelCodeText = ViewModel.codeText;
            } else {
                ViewModelCodeText = null;
            }
            // Re-points observed field 0 at the current model's codeText, so later edits to it
            // reach onFirstTextChanged. With a null model it stops observing.
            updateRegistration(0, ViewModelCodeText);
            if (ViewModelCodeText != null) {
                // read ViewModel.codeText.get()
                codeText = ViewModelCodeText.get();
            } else {
                codeText = null;
            }
            String codeTextTrim;
            if (codeText != null) {
                codeTextTrim = codeText.trim();
            } else {
                codeTextTrim = null;
            }
            if (codeTextTrim != null) {
                codeTextTrimLength = codeTextTrim.length();
            }
            // read ViewModel.codeText.get().trim().length() > 19
            codeTooLong = codeTextTrimLength > 19;
            if (viewModelFlags != 0L) {
                // A trimmed length above 19 selects branch bits 0x800 and 0x2000; otherwise it
                // selects 0x400 and 0x1000. The short-length checks below only run under the
                // latter.
                if (codeTooLong) {
                    dirtyFlags = dirtyFlags | 0x800L | 0x2000L;
                } else {
                    dirtyFlags = dirtyFlags | 0x400L | 0x1000L;
                }
            }
            // The watcher is rebound only when the model was replaced or everything is rebinding,
            // and only when a model exists. Plain text changes keep the existing watcher.
            if ((dirtyFlags & 0xcL) != 0L && ViewModel != null) {
                DebugTextWatcher watcher = mTextWatcher;
                if (watcher == null) {
                    watcher = new DebugTextWatcher();
                    mTextWatcher = watcher;
                }
                textWatcher = watcher.bind(ViewModel);
            } else {
                textWatcher = null;
            }
        } else {
            codeTextTrimLength = 0;
            codeText = null;
            textWatcher = null;
            codeTooLong = false;
        }
        // There are two length checks, both against a limit of 3: trimmedTooShort uses the trimmed
        // length and tooShort uses the raw length. Example: "  ab  " has raw length 6 and trimmed
        // length 2, so tooShort is false and trimmedTooShort is true.
        boolean trimmedTooShort = (0x1000L & dirtyFlags) != 0L && codeTextTrimLength < 3;
        boolean tooShort = (0x400L & dirtyFlags) != 0L && (codeText != null ? codeText.length() : 0) < 3;
        long textFlags = dirtyFlags & 0xfL;
        if (textFlags != 0L) {
            // A code over 19 trimmed characters counts as failing both checks, so the button ends
            // up gray and disabled.
            if (codeTooLong) {
                tooShort = true;
            }
            if (codeTooLong) {
                trimmedTooShort = true;
            }
            if (textFlags != 0L) {
                dirtyFlags |= tooShort ? 32L : 16L;
            }
            if ((dirtyFlags & 0xfL) != 0L) {
                dirtyFlags |= trimmedTooShort ? 32768L : 16384L;
            }
        } else {
            trimmedTooShort = false;
            tooShort = false;
        }
        boolean hintNotEmpty;
        // Bits 0x10 and 0x4000 mean that at least one of the checks passed. The hint is read only
        // then, because when both checks fail the button state no longer depends on it.
        if ((0x4010L & dirtyFlags) != 0L) {
            android.databinding.ObservableField<String> ViewModelHintText;
            if (ViewModel != null) {
                // read ViewModel.hintText
                ViewModelHintText = ViewModel.hintText;
            } else {
                ViewModelHintText = null;
            }
            // Re-points observed field 1 at the current hintText so its changes reach
            // onSecondTextChanged.
            updateRegistration(1, ViewModelHintText);
            String hintText;
            if (ViewModelHintText != null) {
                // read ViewModel.hintText.get()
                hintText = ViewModelHintText.get();
            } else {
                hintText = null;
            }
            // A null hint counts as not empty, the same as a non-empty one; only an empty string
            // makes this false.
            hintNotEmpty = !(hintText != null ? hintText.isEmpty() : false);
        } else {
            hintNotEmpty = false;
        }
        long buttonFlags = dirtyFlags & 0xfL;
        int buttonTextColor;
        boolean buttonEnabled;
        if (buttonFlags != 0L) {
            boolean grayedOut;
            // grayedOut is tooShort or a non-empty hint, and it picks gray over duskBlue. disabled
            // is trimmedTooShort or a non-empty hint. Continuing "  ab  " with an empty hint:
            // grayedOut is false and disabled is true, so the button is blue but not enabled.
            if (tooShort) {
                grayedOut = true;
            } else {
                grayedOut = hintNotEmpty;
            }
            boolean disabled = hintNotEmpty;
            if (trimmedTooShort) {
                disabled = true;
            }
            if (buttonFlags != 0L) {
                dirtyFlags |= grayedOut ? 128L : 64L;
            }
            if ((dirtyFlags & 0xfL) != 0L) {
                dirtyFlags |= disabled ? 512L : 256L;
            }
            buttonTextColor = ViewDataBinding.getColorFromResource(this.primaryButton, grayedOut ? R.color.gray : R.color.duskBlue);
            buttonEnabled = !disabled;
        } else {
            buttonEnabled = false;
            buttonTextColor = 0;
        }
        // With mask 0xd, the text is written on code, model or full changes, but not when only the
        // hint changed.
        if ((0xdL & dirtyFlags) != 0L) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.editText, codeText);
        }
        // With mask 0xc, the watcher is replaced only when the model changed or on a full rebind.
        if ((0xcL & dirtyFlags) != 0L) {
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.editText, null, textWatcher, null, null);
        }
        // Click listeners are attached only on the full-rebind pass.
        if ((8L & dirtyFlags) != 0L) {
            this.secondaryButton.setOnClickListener(mCallback1);
            this.primaryButton.setOnClickListener(mCallback2);
        }
        if ((dirtyFlags & 0xfL) != 0L) {
            this.primaryButton.setEnabled(buttonEnabled);
            this.primaryButton.setTextColor(buttonTextColor);
        }
    }

    // callback impls
    @Override
    public final void onItemClick(int sourceId , View callbackArg_0) {
        // Any other id does nothing, and a missing model or action is skipped.
        switch(sourceId) {
            case 1: {
                CodeInputViewModel ViewModel = mViewModel;
                if (ViewModel != null) {
                    Functions.Function0 ViewModelCloseAction = ViewModel.closeAction;
                    if (ViewModelCloseAction != null) {
                        ViewModelCloseAction.invoke();
                    }
                }
                break;
            }
            case 2: {
                CodeInputViewModel ViewModel = mViewModel;
                if (ViewModel != null) {
                    Functions.Function0 ViewModelSubmitAction = ViewModel.submitAction;
                    if (ViewModelSubmitAction != null) {
                        ViewModelSubmitAction.invoke();
                    }
                }
                break;
            }
        }
    }
    /**
     * Adapts TextViewBindingAdapter.OnTextChanged to the view model. bind stores the model and
     * returns null for a null model, so no watcher is installed in that case; each text change is
     * passed on to the model's onTextChanged.
     */
    public static class DebugTextWatcher implements android.databinding.adapters.TextViewBindingAdapter.OnTextChanged {
        private CodeInputViewModel value;
        public DebugTextWatcher bind(CodeInputViewModel value) {
            this.value = value;
            return (value == null) ? null : this;
        }
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count){
            this.value.onTextChanged(s, start, before, count);
        }
    }
}
