/*
 * Holds the registration form's observable state for data binding, plus callback slots that the
 * presenter fills in. Each text-change handler stores the new text first and then invokes the
 * matching callback, so callbacks that read the fields see the current values.
 */
package com.talbetra.switchmateapp.ui.authorization.registration;

import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;

import com.cyvenix.core.mvpvm.ViewModel;
import com.cyvenix.core.util.Functions;

public class RegistrationViewModel implements ViewModel {

    public ObservableField<String> email = new ObservableField<>("");
    public ObservableField<String> password = new ObservableField<>("");
    public ObservableField<String> confirmPassword = new ObservableField<>("");
    /**
     * All flags start false, so the submit button stays disabled until every check has passed.
     */
    public ObservableBoolean isEmailValid = new ObservableBoolean(false);
    public ObservableBoolean isPasswordValid = new ObservableBoolean(false);
    public ObservableBoolean passwordsMatch = new ObservableBoolean(false);
    public ObservableBoolean loading = new ObservableBoolean(false);
    public ObservableBoolean submitEnabled = new ObservableBoolean(false);
    public ObservableBoolean termsAccepted = new ObservableBoolean(false);

    /**
     * No-op defaults make it harmless to invoke a callback before the presenter replaces it.
     */
    public Functions.Function0 onRegister = ()->{};
    public Functions.Function0 onClose = ()->{};
    public Functions.Function0 onSignIn = ()->{};
    public Functions.Function0 onTerms = ()->{};

    /**
     * Package-private, so only code in this package, such as the presenter, can replace them.
     */
    Functions.Function1<String> onEmailChanged = (email) -> {};
    Functions.Function1<String> onPasswordChanged = (password) -> {};
    Functions.Function1<String> onConfirmPasswordChanged = (confirmPassword) -> {};

    /**
     * The signature matches a text-changed listener; start, before and count are ignored and only
     * the full text is used.
     */
    public void onEmailTextChanged(CharSequence charSequence, int start, int before, int count) {
        email.set(charSequence.toString());
        onEmailChanged.invoke(charSequence.toString());
    }

    public void onPasswordTextChanged(CharSequence charSequence, int start, int before, int count) {
        password.set(charSequence.toString());
        onPasswordChanged.invoke(charSequence.toString());
    }

    public void onConfirmPasswordTextChanged(CharSequence charSequence, int start, int before, int count) {
        confirmPassword.set(charSequence.toString());
        onConfirmPasswordChanged.invoke(charSequence.toString());
    }

}
