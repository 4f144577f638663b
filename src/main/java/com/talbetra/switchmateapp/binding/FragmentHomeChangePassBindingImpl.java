/*
 * Binds a ChangePasswordViewModel to a change-password form with three password EditTexts, a
 * submit label, a close action and a loading overlay. Text flows both ways: model fields are
 * written into the EditTexts, and each keystroke is copied back by an inverse listener and also
 * passed to a per-field view-model handler. Each of eight observable slots, the model and a full
 * refresh own a bit in dirtyFlags; setters and change callbacks set bits and request a rebind, and
 * executeBindings reads and clears them, then updates only the views whose mask matches. Error
 * flags combine with field emptiness to pick each field's red or light tint.
 */
package com.talbetra.switchmateapp.binding;

import android.databinding.DataBindingComponent;
import android.databinding.InverseBindingListener;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.adapters.ViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.cyvenix.core.util.Functions;
import com.talbetra.switchmateapp.R;
import com.talbetra.switchmateapp.callback.ClickListener;
import com.talbetra.switchmateapp.helpers.ViewBindings;
import com.talbetra.switchmateapp.ui.home.changepassword.ChangePasswordViewModel;

public class FragmentHomeChangePassBindingImpl extends FragmentHomeChangePassBinding implements ClickListener.ClickHandler {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private final FrameLayout rootLayout;
    private final TextView actionTextView;
    private final TextView labelTextView;
    private final EditText firstEditText;
    private final EditText secondEditText;
    private final EditText thirdEditText;
    private final FrameLayout visibilityLayout;
    private final View.OnClickListener labelClickListener;
    private final View.OnClickListener actionClickListener;
    /**
     * Watchers are created lazily in executeBindings and kept, so later passes point the same
     * objects at the current model instead of allocating new ones.
     */
    private SecondFieldWatcher secondWatcher;
    private ThirdFieldWatcher thirdWatcher;
    private FirstFieldWatcher firstWatcher;
    /**
     * Inverse listener for firstEditText: copies its current text into repeatPassword, and a null
     * model or field drops the text. Setting the field fires slot 6's change callback, which marks
     * 0x40 and rebinds.
     */
    private InverseBindingListener aTextListener = new InverseBindingListener() {
            @Override
            public void onChange() {
                String text = TextViewBindingAdapter.getTextString(firstEditText);
                ChangePasswordViewModel ViewModel = viewModel;
                if ((ViewModel != null)) {
                    ObservableField<String> repeatPasswordField = ViewModel.repeatPassword;
                    if ((repeatPasswordField != null)) {
                        repeatPasswordField.set(text);
                    }
                }
            }
        };
    /**
     * Same as aTextListener, for secondEditText into newPassword (slot 4, bit 0x10).
     */
    private InverseBindingListener bTextListener = new InverseBindingListener() {
            @Override
            public void onChange() {
                String text = TextViewBindingAdapter.getTextString(secondEditText);
                ChangePasswordViewModel ViewModel = viewModel;
                if ((ViewModel != null)) {
                    ObservableField<String> newPasswordField = ViewModel.newPassword;
                    if ((newPasswordField != null)) {
                        newPasswordField.set(text);
                    }
                }
            }
        };
    /**
     * Same as aTextListener, for thirdEditText into oldPassword (slot 5, bit 0x20).
     */
    private InverseBindingListener cTextListener = new InverseBindingListener() {
            @Override
            public void onChange() {
                String text = TextViewBindingAdapter.getTextString(thirdEditText);
                ChangePasswordViewModel ViewModel = viewModel;
                if ((ViewModel != null)) {
                    ObservableField<String> oldPasswordField = ViewModel.oldPassword;
                    if ((oldPasswordField != null)) {
                        oldPasswordField.set(text);
                    }
                }
            }
        };
    /**
     * Bits 0x1 to 0x80 mirror slots 0 to 7 in onFieldChange, 0x100 marks a new model and 0x200 a
     * full refresh; higher bits are set inside executeBindings to record which side of each
     * condition was taken. The -1 start value is replaced by invalidateAll in the constructor.
     */
    private long dirtyFlags = -1;

    public FragmentHomeChangePassBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 7 slots for the seven tagged views; sIncludes and sViewsWithIds are null because no
        // other view is looked up.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private FragmentHomeChangePassBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 8 observable slots: 0 oldPasswordError, 1 lengthError, 2 newPasswordMismatch, 3
        // submitEnabled, 4 newPassword, 5 oldPassword, 6 repeatPassword, 7 loading, matching the
        // updateRegistration calls.
        super(bindingComponent, root, 8);
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.actionTextView = (TextView) bindings[1];
        this.actionTextView.setTag(null);
        this.labelTextView = (TextView) bindings[2];
        this.labelTextView.setTag(null);
        this.firstEditText = (EditText) bindings[3];
        this.firstEditText.setTag(null);
        this.secondEditText = (EditText) bindings[4];
        this.secondEditText.setTag(null);
        this.thirdEditText = (EditText) bindings[5];
        this.thirdEditText.setTag(null);
        this.visibilityLayout = (FrameLayout) bindings[6];
        this.visibilityLayout.setTag(null);
        setRootTag(root);
        // listeners
        this.labelClickListener = new ClickListener(this, 2);
        this.actionClickListener = new ClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // Assigns rather than ORs. 0x200 lies inside every mask in executeBindings, so one
                // pass refreshes every view, and it is the only bit that attaches actionTextView's
                // listener.
                dirtyFlags = 0x200L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit, including the -1 start value before the constructor's invalidateAll,
            // counts as pending.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No generic variable ids are accepted; the model arrives only through setViewModel.
        return false;
    }

    @Override
    @SuppressWarnings("unchecked")
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Case numbers must match the slots passed to updateRegistration in executeBindings, since
        // each maps its slot to one dirty bit, for example slot 4 (newPassword) to 0x10; unknown
        // slots return false.
        switch (localFieldId) {
            case 0 :
                return onChangeStateA((ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeStateB((ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeStateC((ObservableBoolean) object, fieldId);
            case 3 :
                return onChangeStateLabel((ObservableBoolean) object, fieldId);
            case 4 :
                return onChangeTextB((ObservableField<String>) object, fieldId);
            case 5 :
                return onChangeTextC((ObservableField<String>) object, fieldId);
            case 6 :
                return onChangeTextA((ObservableField<String>) object, fieldId);
            case 7 :
                return onChangeStateVisibility((ObservableBoolean) object, fieldId);
        }
        return false;
    }

    private boolean onChangeStateA(ObservableBoolean StateA, int fieldId) {
        // fieldId 0 is the whole-value notification an observable sends on set; other ids return
        // false so no rebind is requested. The handlers below follow the same pattern, each with
        // its own bit.
        if (fieldId == 0) {
            synchronized (this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeStateB(ObservableBoolean StateB, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeStateC(ObservableBoolean StateC, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeStateLabel(ObservableBoolean StateLabel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeTextB(ObservableField<String> TextB, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeTextC(ObservableField<String> TextC, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeTextA(ObservableField<String> TextA, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    dirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeStateVisibility(ObservableBoolean StateVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    dirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(ChangePasswordViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // 0x100 lies inside every data mask, so a new model re-reads all eight observables and
            // re-registers every slot, but it does not reattach actionTextView's listener, which
            // reads viewModel at click time anyway.
            dirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Taking and clearing the bits under the lock lets changes that arrive during this
            // pass set fresh bits for the next pass rather than being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ChangePasswordViewModel ViewModel = this.viewModel;
        boolean ViewModelOldPasswordErrorIsFailed;
        boolean ViewModelLengthErrorIsFailed;
        boolean ViewModelNewPasswordMismatchIsFailed;
        SecondFieldWatcher ViewModelSecondWatcher;
        ThirdFieldWatcher ViewModelThirdWatcher;
        FirstFieldWatcher ViewModelFirstWatcher;
        boolean ViewModelSubmitEnabled;
        int ViewModelSubmitEnabledTextColor;
        boolean ViewModelSubmitClickable;
        ObservableField<String> ViewModelNewPassword;
        String ViewModelNewPasswordValue;
        ObservableField<String> ViewModelOldPassword;
        String ViewModelOldPasswordValue;
        ObservableField<String> ViewModelRepeatPassword;
        String ViewModelRepeatPasswordValue;
        int ViewModelLoadingVisibility;

        // 0x3ff covers all slot, model and full-refresh bits; when none is set the else branch
        // supplies neutral defaults and the view updates below skip.
        if ((dirtyFlags & 0x3ffL) != 0) {
            // 0x341 gathers slot 0 (oldPasswordError), slot 6 (repeatPassword), new model and full
            // refresh, which is everything firstEditText's tint depends on. IsFailed holds the
            // negation of the error, so a null model or field counts as no error.
            if ((dirtyFlags & 0x341L) != 0) {
                ObservableBoolean ViewModelOldPasswordError = null;
                if (ViewModel != null) {
                    // read ViewModel.oldPasswordError
                    ViewModelOldPasswordError = ViewModel.oldPasswordError;
                }
                updateRegistration(0, ViewModelOldPasswordError);

                // read !ViewModel.oldPasswordError.get()
                ViewModelOldPasswordErrorIsFailed = !(ViewModelOldPasswordError != null ? ViewModelOldPasswordError.get() : false);
                // Records the branch: 0x4000000 means the error is set, and only then is
                // repeatPassword's emptiness read further down.
                if((dirtyFlags & 0x341L) != 0) {
                    if(ViewModelOldPasswordErrorIsFailed) {
                            dirtyFlags |= 0x8000000L;
                    }
                    else {
                            dirtyFlags |= 0x4000000L;
                    }
                }
            } else {
                ViewModelOldPasswordErrorIsFailed = false;
            }
            // 0x312 gathers lengthError, newPassword, model and full refresh for secondEditText's
            // tint; 0x1000 marks the error-set branch.
            if ((dirtyFlags & 0x312L) != 0) {
                ObservableBoolean ViewModelLengthError = null;
                if (ViewModel != null) {
                    // read ViewModel.lengthError
                    ViewModelLengthError = ViewModel.lengthError;
                }
                updateRegistration(1, ViewModelLengthError);

                // read !ViewModel.lengthError.get()
                ViewModelLengthErrorIsFailed = !(ViewModelLengthError != null ? ViewModelLengthError.get() : false);
                if((dirtyFlags & 0x312L) != 0) {
                    if(ViewModelLengthErrorIsFailed) {
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                    }
                }
            } else {
                ViewModelLengthErrorIsFailed = false;
            }
            // 0x324 gathers newPasswordMismatch, oldPassword, model and full refresh for
            // thirdEditText's tint; 0x10000 marks the mismatch-set branch.
            if ((dirtyFlags & 0x324L) != 0) {
                ObservableBoolean ViewModelNewPasswordMismatch = null;
                if (ViewModel != null) {
                    // read ViewModel.newPasswordMismatch
                    ViewModelNewPasswordMismatch = ViewModel.newPasswordMismatch;
                }
                updateRegistration(2, ViewModelNewPasswordMismatch);

                // read !ViewModel.newPasswordMismatch.get()
                ViewModelNewPasswordMismatchIsFailed = !(ViewModelNewPasswordMismatch != null ? ViewModelNewPasswordMismatch.get() : false);
                if((dirtyFlags & 0x324L) != 0) {
                    if(ViewModelNewPasswordMismatchIsFailed) {
                            dirtyFlags |= 0x20000L;
                    }
                    else {
                            dirtyFlags |= 0x10000L;
                    }
                }
            } else {
                ViewModelNewPasswordMismatchIsFailed = false;
            }

            // Watchers are rebuilt only on a new model or full refresh. With no model all three
            // stay null, so no view-model handler is installed; otherwise the cached watchers are
            // pointed at the current model.
            if ((dirtyFlags & 0x300L) != 0 && ViewModel != null) {
                ViewModelSecondWatcher = (((secondWatcher == null) ? (secondWatcher = new SecondFieldWatcher()) : secondWatcher).setViewModel(ViewModel));
                ViewModelThirdWatcher = (((thirdWatcher == null) ? (thirdWatcher = new ThirdFieldWatcher()) : thirdWatcher).setViewModel(ViewModel));
                ViewModelFirstWatcher = (((firstWatcher == null) ? (firstWatcher = new FirstFieldWatcher()) : firstWatcher).setViewModel(ViewModel));
            } else {
                ViewModelSecondWatcher = null;
                ViewModelThirdWatcher = null;
                ViewModelFirstWatcher = null;
            }
            // submitEnabled drives the label's enabled state, text color and clickability
            // together; a null model or field gives false, which means disabled, gray_light and
            // not clickable.
            if ((dirtyFlags & 0x308L) != 0) {
                ObservableBoolean ViewModelSubmitEnabled1 = null;
                if (ViewModel != null) {
                    // read ViewModel.submitEnabled
                    ViewModelSubmitEnabled1 = ViewModel.submitEnabled;
                }
                updateRegistration(3, ViewModelSubmitEnabled1);

                if (ViewModelSubmitEnabled1 != null) {
                    // read ViewModel.submitEnabled.get()
                    ViewModelSubmitEnabled = ViewModelSubmitEnabled1.get();
                } else {
                    ViewModelSubmitEnabled = false;
                }
                if((dirtyFlags & 0x308L) != 0) {
                    if(ViewModelSubmitEnabled) {
                            dirtyFlags |= 0x200000L;
                            dirtyFlags |= 0x2000000L;
                    }
                    else {
                            dirtyFlags |= 0x100000L;
                            dirtyFlags |= 0x1000000L;
                    }
                }
                // read ViewModel.submitEnabled.get() ? @color/duskBlue : @color/gray_light
                ViewModelSubmitEnabledTextColor = getColorFromResource(this.labelTextView, ViewModelSubmitEnabled ? R.color.duskBlue : R.color.gray_light);
                ViewModelSubmitClickable = ViewModelSubmitEnabled;
            } else {
                ViewModelSubmitEnabled = false;
                ViewModelSubmitClickable = false;
                ViewModelSubmitEnabledTextColor = 0;
            }
            // The three text blocks read each field's value for setText; when their bit is clear
            // the locals stay null and the tint blocks below re-read the field themselves.
            if ((dirtyFlags & 0x310L) != 0) {
                if (ViewModel != null) {
                    // read ViewModel.newPassword
                    ViewModelNewPassword = ViewModel.newPassword;
                } else {
                    ViewModelNewPassword = null;
                }
                updateRegistration(4, ViewModelNewPassword);

                if (ViewModelNewPassword != null) {
                    // read ViewModel.newPassword.get()
                    ViewModelNewPasswordValue = ViewModelNewPassword.get();
                } else {
                    ViewModelNewPasswordValue = null;
                }
            } else {
                ViewModelNewPasswordValue = null;
                ViewModelNewPassword = null;
            }
            if ((dirtyFlags & 0x320L) != 0) {
                if (ViewModel != null) {
                    // read ViewModel.oldPassword
                    ViewModelOldPassword = ViewModel.oldPassword;
                } else {
                    ViewModelOldPassword = null;
                }
                updateRegistration(5, ViewModelOldPassword);

                // read ViewModel.oldPassword.get()
                ViewModelOldPasswordValue = ViewModelOldPassword != null ? ViewModelOldPassword.get() : null;
            } else {
                ViewModelOldPasswordValue = null;
                ViewModelOldPassword = null;
            }
            if ((dirtyFlags & 0x340L) != 0) {
                if (ViewModel != null) {
                    // read ViewModel.repeatPassword
                    ViewModelRepeatPassword = ViewModel.repeatPassword;
                } else {
                    ViewModelRepeatPassword = null;
                }
                updateRegistration(6, ViewModelRepeatPassword);

                if (ViewModelRepeatPassword != null) {
                    // read ViewModel.repeatPassword.get()
                    ViewModelRepeatPasswordValue = ViewModelRepeatPassword.get();
                } else {
                    ViewModelRepeatPasswordValue = null;
                }
            } else {
                ViewModelRepeatPassword = null;
                ViewModelRepeatPasswordValue = null;
            }
            // loading shows visibilityLayout when true and hides it otherwise; a null model or
            // field hides it.
            if ((dirtyFlags & 0x380L) != 0) {
                ObservableBoolean ViewModelLoading = null;
                if (ViewModel != null) {
                    // read ViewModel.loading
                    ViewModelLoading = ViewModel.loading;
                }
                updateRegistration(7, ViewModelLoading);

                boolean ViewModelLoadingIsTrue;
                if (ViewModelLoading != null) {
                    // read ViewModel.loading.get()
                    ViewModelLoadingIsTrue = ViewModelLoading.get();
                } else {
                    ViewModelLoadingIsTrue = false;
                }
                if((dirtyFlags & 0x380L) != 0) {
                    dirtyFlags |= ViewModelLoadingIsTrue ? 0x80000L : 0x40000L;
                }
                // read ViewModel.loading.get() ? View.VISIBLE : View.GONE
                ViewModelLoadingVisibility = ViewModelLoadingIsTrue ? View.VISIBLE : View.GONE;
            } else {
                ViewModelLoadingVisibility = 0;
            }
        } else {
            ViewModelLoadingVisibility = 0;
            ViewModelSecondWatcher = null;
            ViewModelThirdWatcher = null;
            ViewModelNewPasswordMismatchIsFailed = false;
            ViewModelOldPasswordErrorIsFailed = false;
            ViewModelSubmitEnabled = false;
            ViewModelLengthErrorIsFailed = false;
            ViewModelFirstWatcher = null;
            ViewModelSubmitClickable = false;
            ViewModelSubmitEnabledTextColor = 0;
            ViewModelNewPassword = null;
            ViewModelNewPasswordValue = null;
            ViewModelOldPasswordValue = null;
            ViewModelOldPassword = null;
            ViewModelRepeatPassword = null;
            ViewModelRepeatPasswordValue = null;
        }

        boolean ViewModelNewPasswordIsEmpty = false;
        // Runs only when lengthError is set (branch bit 0x1000). Re-reads newPassword because this
        // block also runs when only lengthError changed, when the text block above was skipped;
        // re-registering slot 4 keeps the listener on the current field.
        if ((dirtyFlags & 0x1000L) != 0) {
            if (ViewModel != null) {
                // read ViewModel.newPassword
                ViewModelNewPassword = ViewModel.newPassword;
            }
            updateRegistration(4, ViewModelNewPassword);

            if (ViewModelNewPassword != null) {
                // read ViewModel.newPassword.get()
                ViewModelNewPasswordValue = ViewModelNewPassword.get();
            }
            if (ViewModelNewPasswordValue != null) {
                // read ViewModel.newPassword.get().isEmpty()
                ViewModelNewPasswordIsEmpty = ViewModelNewPasswordValue.isEmpty();
            }
        }
        boolean ViewModelOldPasswordIsEmpty = false;
        // Same as the newPassword block, for oldPassword, and only when newPasswordMismatch is set
        // (0x10000).
        if ((dirtyFlags & 0x10000L) != 0) {
            if (ViewModel != null) {
                // read ViewModel.oldPassword
                ViewModelOldPassword = ViewModel.oldPassword;
            }
            updateRegistration(5, ViewModelOldPassword);

            if (ViewModelOldPassword != null) {
                // read ViewModel.oldPassword.get()
                ViewModelOldPasswordValue = ViewModelOldPassword.get();
            }
            if (ViewModelOldPasswordValue != null) {
                // read ViewModel.oldPassword.get().isEmpty()
                ViewModelOldPasswordIsEmpty = ViewModelOldPasswordValue.isEmpty();
            }
        }
        boolean ViewModelRepeatPasswordIsEmpty = false;
        // Same as the newPassword block, for repeatPassword, and only when oldPasswordError is set
        // (0x4000000).
        if ((dirtyFlags & 0x4000000L) != 0) {
            if (ViewModel != null) {
                // read ViewModel.repeatPassword
                ViewModelRepeatPassword = ViewModel.repeatPassword;
            }
            updateRegistration(6, ViewModelRepeatPassword);

            if (ViewModelRepeatPassword != null) {
                // read ViewModel.repeatPassword.get()
                ViewModelRepeatPasswordValue = ViewModelRepeatPassword.get();
            }
            if (ViewModelRepeatPasswordValue != null) {
                // read ViewModel.repeatPassword.get().isEmpty()
                ViewModelRepeatPasswordIsEmpty = ViewModelRepeatPasswordValue.isEmpty();
            }
        }

        // an error tint is shown only while the error is set and the field is not empty
        int secondEditTextTint;
        // Example: lengthError true and newPassword abc give IsFailed false, bit 0x1000,
        // ViewModelNewPasswordIsEmpty false and redError. With lengthError false, IsFailed true
        // forces ViewModelNewPasswordIsEmpty to true and the tint is text_color_light without
        // reading the text.
        if ((dirtyFlags & 0x312L) != 0) {
            if (ViewModelLengthErrorIsFailed) {
                ViewModelNewPasswordIsEmpty = true;
            }
            if((dirtyFlags & 0x312L) != 0) {
                dirtyFlags |= ViewModelNewPasswordIsEmpty ? 0x800L : 0x400L;
            }
            secondEditTextTint = ViewModelNewPasswordIsEmpty
                ? getColorFromResource(secondEditText, R.color.text_color_light)
                : getColorFromResource(secondEditText, R.color.redError);
        } else {
            secondEditTextTint = 0;
        }
        int thirdEditTextTint;
        // thirdEditText follows the same rule with newPasswordMismatch and oldPassword, the text
        // it displays.
        if ((dirtyFlags & 0x324L) != 0) {
            if (ViewModelNewPasswordMismatchIsFailed) {
                ViewModelOldPasswordIsEmpty = true;
            }
            if((dirtyFlags & 0x324L) != 0) {
                dirtyFlags |= ViewModelOldPasswordIsEmpty ? 0x8000L : 0x4000L;
            }
            thirdEditTextTint = getColorFromResource(thirdEditText, ViewModelOldPasswordIsEmpty ? R.color.text_color_light : R.color.redError);
        } else {
            thirdEditTextTint = 0;
        }
        int firstEditTextTint;
        // firstEditText's tint pairs oldPasswordError with repeatPassword, the text it displays.
        if ((dirtyFlags & 0x341L) != 0) {
            if (ViewModelOldPasswordErrorIsFailed) {
                ViewModelRepeatPasswordIsEmpty = true;
            }
            if((dirtyFlags & 0x341L) != 0) {
                dirtyFlags |= ViewModelRepeatPasswordIsEmpty ? 0x800000L : 0x400000L;
            }
            firstEditTextTint = getColorFromResource(firstEditText, ViewModelRepeatPasswordIsEmpty ? R.color.text_color_light : R.color.redError);
        } else {
            firstEditTextTint = 0;
        }

        // Only a full refresh attaches the close listener; it reads viewModel at click time, so a
        // model swap needs no rewiring.
        if ((dirtyFlags & 0x200L) != 0) {
            this.actionTextView.setOnClickListener(actionClickListener);
        }
        if ((dirtyFlags & 0x308L) != 0) {
            this.labelTextView.setEnabled(ViewModelSubmitEnabled);
            this.labelTextView.setTextColor(ViewModelSubmitEnabledTextColor);
            // setOnClick attaches labelClickListener and sets clickable to submitEnabled, so taps
            // reach onSubmit only while submit is enabled.
            ViewBindingAdapter.setOnClick(this.labelTextView, labelClickListener, ViewModelSubmitClickable);
        }
        if ((dirtyFlags & 0x341L) != 0) {
            ViewBindings.setBackgroundTint(this.firstEditText, firstEditTextTint);
        }
        if ((dirtyFlags & 0x340L) != 0) {
            // The library setText skips text equal to what the field already shows, so writing
            // back a value the inverse listener just stored leaves the field as it is.
            TextViewBindingAdapter.setText(this.firstEditText, ViewModelRepeatPasswordValue);
        }
        if ((dirtyFlags & 0x300L) != 0) {
            // Watchers cross names but not fields: firstEditText, which shows repeatPassword, gets
            // SecondFieldWatcher, which calls onRepeatPasswordTextChanged; secondEditText gets
            // ThirdFieldWatcher (onNewPasswordTextChanged); thirdEditText gets FirstFieldWatcher
            // (onOldPasswordTextChanged). The adapter's one TextWatcher per view calls both the
            // handler and the inverse listener on each change and replaces the watcher it
            // installed earlier.
            TextViewBindingAdapter.setTextWatcher(this.firstEditText, null, ViewModelSecondWatcher, null, aTextListener);
            TextViewBindingAdapter.setTextWatcher(this.secondEditText, null, ViewModelThirdWatcher, null, bTextListener);
            TextViewBindingAdapter.setTextWatcher(this.thirdEditText, null, ViewModelFirstWatcher, null, cTextListener);
        }
        if ((dirtyFlags & 0x312L) != 0) {
            ViewBindings.setBackgroundTint(this.secondEditText, secondEditTextTint);
        }
        if ((dirtyFlags & 0x310L) != 0) {
            TextViewBindingAdapter.setText(this.secondEditText, ViewModelNewPasswordValue);
        }
        if ((dirtyFlags & 0x324L) != 0) {
            ViewBindings.setBackgroundTint(this.thirdEditText, thirdEditTextTint);
        }
        if ((dirtyFlags & 0x320L) != 0) {
            TextViewBindingAdapter.setText(this.thirdEditText, ViewModelOldPasswordValue);
        }
        if ((dirtyFlags & 0x380L) != 0) {
            this.visibilityLayout.setVisibility(ViewModelLoadingVisibility);
        }
    }

    @Override
    public final void onItemClick(int callbackArg, View callbackArg_0) {
        // Source 1 is actionClickListener on actionTextView and calls onClose; source 2 is
        // labelClickListener on labelTextView and calls onSubmit. A null model or callback makes
        // the tap a no-op, and other ids do nothing.
        switch(callbackArg) {
            case 1: {
                ChangePasswordViewModel ViewModel = this.viewModel;
                if (ViewModel != null) {
                    // read ViewModel.onClose
                    Functions.Function0 ViewModelOnClose = ViewModel.onClose;
                    if (ViewModelOnClose != null) {
                        ViewModelOnClose.invoke();
                    }
                }
                break;
            }
            case 2: {
                ChangePasswordViewModel ViewModel = this.viewModel;
                if (ViewModel != null) {
                    // read ViewModel.onSubmit
                    Functions.Function0 ViewModelOnSubmit = ViewModel.onSubmit;
                    if (ViewModelOnSubmit != null) {
                        ViewModelOnSubmit.invoke();
                    }
                }
                break;
            }
        }
    }
    /**
     * Forwards thirdEditText's changes to onOldPasswordTextChanged. setViewModel returns null for
     * a null model, so executeBindings can pass its result straight to setTextWatcher;
     * onTextChanged expects a non-null model.
     */
    public static class FirstFieldWatcher implements TextViewBindingAdapter.OnTextChanged {
        private ChangePasswordViewModel viewModel;
        public FirstFieldWatcher setViewModel(ChangePasswordViewModel ViewModel) {
            this.viewModel = ViewModel;
            return (ViewModel == null) ? null : this;
        }
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count ) {
            viewModel.onOldPasswordTextChanged(s, start, before, count);

        }
    }
    /**
     * Forwards secondEditText's changes to onNewPasswordTextChanged; the same null contract as
     * FirstFieldWatcher applies.
     */
    public static class ThirdFieldWatcher implements TextViewBindingAdapter.OnTextChanged {
        private ChangePasswordViewModel viewModel;
        public ThirdFieldWatcher setViewModel(ChangePasswordViewModel ViewModel) {
            this.viewModel = ViewModel;
            return (ViewModel == null) ? null : this;
        }
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count ) {
            viewModel.onNewPasswordTextChanged(s, start, before, count);

        }
    }
    /**
     * Forwards firstEditText's changes to onRepeatPasswordTextChanged; the same null contract as
     * FirstFieldWatcher applies.
     */
    public static class SecondFieldWatcher implements TextViewBindingAdapter.OnTextChanged {
        private ChangePasswordViewModel viewModel;
        public SecondFieldWatcher setViewModel(ChangePasswordViewModel ViewModel) {
            this.viewModel = ViewModel;
            return (ViewModel == null) ? null : this;
        }
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count ) {
            viewModel.onRepeatPasswordTextChanged(s, start, before, count);

        }
    }
}
