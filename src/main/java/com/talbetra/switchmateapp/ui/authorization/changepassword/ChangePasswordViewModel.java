/*
 * Holds the change-password screen's bindable state: three text fields, four flags, three click
 * callbacks and two text listeners. All of them start empty, false or as no-ops until the
 * presenter replaces them.
 */
package com.talbetra.switchmateapp.ui.authorization.changepassword;

import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;

import com.cyvenix.core.mvpvm.ViewModel;
import com.cyvenix.core.util.Functions;

public class ChangePasswordViewModel implements ViewModel {

    public ObservableField<String> newPassword = new ObservableField<>("");
    public ObservableField<String> repeatPassword = new ObservableField<>("");
    public ObservableField<String> verificationCode = new ObservableField<>("");

    public ObservableBoolean repeatError = new ObservableBoolean(false);
    public ObservableBoolean newPasswordError = new ObservableBoolean(false);
    public ObservableBoolean submitEnabled = new ObservableBoolean(false);
    public ObservableBoolean loading = new ObservableBoolean(false);

    public Functions.Function0 onCloseClick = () -> {};
    public Functions.Function0 onChangeClick = () -> {};
    public Functions.Function0 onResetClick = () -> {};


    /**
     * Package-private and set by ChangePasswordPresenterImpl; the two text-change handlers forward
     * each edit to them.
     */
    Functions.Function1<String> passwordListener = (s) -> {};

    Functions.Function1<String> repeatListener = (s) -> {};

    /**
     * Matches the TextWatcher onTextChanged signature for layout binding. Only the text is used,
     * and a null CharSequence would throw here.
     */
    public void onPasswordTextChanged(CharSequence c, int start, int before, int count) {
        passwordListener.invoke(c.toString());
    }

    public void onRepeatTextChanged(CharSequence c, int start, int before, int count) {
        repeatListener.invoke(c.toString());
    }
}
