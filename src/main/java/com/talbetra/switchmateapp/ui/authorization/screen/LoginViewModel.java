/*
 * Holds the login form state that the layout binds to and the presenter observes: the text fields,
 * the validity and loading flags, and the callback slots. The callbacks start as no-ops, so
 * nothing happens if the layout fires them before LoginPresenter replaces them.
 */
package com.talbetra.switchmateapp.ui.authorization.screen;

import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;

import com.cyvenix.core.mvpvm.ViewModel;
import com.cyvenix.core.util.Functions;

public class LoginViewModel implements ViewModel {
	public ObservableField<String> email = new ObservableField<>("");
	public ObservableField<String> password = new ObservableField<>("");

	public ObservableBoolean emailValid = new ObservableBoolean(false);
	public ObservableBoolean passwordValid = new ObservableBoolean(false);
	public ObservableBoolean loading = new ObservableBoolean(false);
	public ObservableBoolean loginEnabled = new ObservableBoolean(false);

	public Functions.Function0 closeAction = () -> {};
	public Functions.Function0 loginAction = () -> {};
	public Functions.Function0 createAccountAction = () -> {};
	public Functions.Function0 forgotPasswordAction = () -> {};

	Functions.Function1<String> emailChangedListener = s -> {};
	Functions.Function1<String> passwordChangedListener = s -> {};

	/**
	 * Text-change handler that ignores start, before and count. It stores the text first, so the
	 * listener and any later login action see the same value.
	 */
	public void onEmailTextChanged(CharSequence s, int start, int before, int count) {
		email.set(s.toString());
		emailChangedListener.invoke(s.toString());
	}

	public void onPasswordTextChanged(CharSequence s, int start, int before, int count) {
		password.set(s.toString());
		passwordChangedListener.invoke(s.toString());
	}
}
