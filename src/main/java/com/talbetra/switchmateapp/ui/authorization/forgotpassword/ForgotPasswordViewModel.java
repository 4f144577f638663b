/*
 * Holds the screen's bindable state: email text, the loading flag and two validity flags. It also
 * holds the callbacks the presenter replaces in its constructor; until then each callback does
 * nothing.
 */
package com.talbetra.switchmateapp.ui.authorization.forgotpassword;

import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;

import com.cyvenix.core.mvpvm.ViewModel;
import com.cyvenix.core.util.Functions;

public class ForgotPasswordViewModel implements ViewModel {

    public ObservableField<String> email = new ObservableField<>("");
    public ObservableBoolean loading = new ObservableBoolean(false);
    public ObservableBoolean invalidEmailVisible = new ObservableBoolean(false);
    public ObservableBoolean validEmailVisible = new ObservableBoolean(false);

    public Functions.Function0 onSubmitClick = () ->
    { };

    public Functions.Function0 onCloseClick = () ->
    { };

    Functions.Function1<String> onEmailChanged = (email) ->
    { };

    /**
     * Converts each text edit to a String and forwards it to onEmailChanged, so the presenter
     * re-checks the email on every edit.
     */
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        onEmailChanged.invoke(s.toString());
    }
}
