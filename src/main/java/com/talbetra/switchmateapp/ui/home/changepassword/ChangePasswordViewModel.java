/*
 * Holds the form's state for data binding: the three typed strings, the error, enabled and loading
 * flags, and callbacks the presenter replaces. Each text-change handler stores the new text, then
 * invokes its callback.
 */
package com.talbetra.switchmateapp.ui.home.changepassword;

import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;

import com.cyvenix.core.mvpvm.ViewModel;
import com.cyvenix.core.util.Functions;

public class ChangePasswordViewModel implements ViewModel {

    /**
     * Start empty so callbacks can read the other fields without a null check.
     */
    public ObservableField<String> oldPassword = new ObservableField<>("");
    public ObservableField<String> newPassword = new ObservableField<>("");
    public ObservableField<String> repeatPassword = new ObservableField<>("");

    /**
     * Error flags start true, so submit stays disabled until each is cleared by a text change.
     */
    public ObservableBoolean newPasswordMismatch = new ObservableBoolean(true);
    public ObservableBoolean lengthError = new ObservableBoolean(true);
    public ObservableBoolean oldPasswordError = new ObservableBoolean(true);
    public ObservableBoolean submitEnabled = new ObservableBoolean(false);
    public ObservableBoolean loading = new ObservableBoolean(false);

    /**
     * No-op defaults, so events that arrive before the presenter installs its callbacks do
     * nothing.
     */
    public Functions.Function0 onSubmit = () -> {};
    public Functions.Function0 onClose = () -> {};
    Functions.Function1<String> onOldPasswordChanged = s -> {};
    Functions.Function1<String> onNewPasswordChanged = s -> {};
    Functions.Function1<String> onRepeatPasswordChanged = s -> {};

    /**
     * Matches the data-binding onTextChanged signature but uses only the text. The field is set
     * before the callback runs because the callbacks read the view model.
     */
    public void onOldPasswordTextChanged(CharSequence s, int start, int before, int count) {
        oldPassword.set(s.toString());
        onOldPasswordChanged.invoke(s.toString());
    }

    public void onRepeatPasswordTextChanged(CharSequence s, int start, int before, int count) {
        repeatPassword.set(s.toString());
        onRepeatPasswordChanged.invoke(s.toString());
    }

    public void onNewPasswordTextChanged(CharSequence s, int start, int before, int count) {
        newPassword.set(s.toString());
        onNewPasswordChanged.invoke(s.toString());
    }
}
