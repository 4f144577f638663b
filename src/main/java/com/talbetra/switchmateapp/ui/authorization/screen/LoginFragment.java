/*
 * Shows the login screen and implements LoginView on the Android side. It builds a
 * DaggerLoginComponent from the application component, binds the presenter's LoginViewModel into
 * the layout, and carries out the presenter's requests to hide the keyboard or finish the hosting
 * activity. Both finishing methods hide the keyboard first and expect the fragment to be attached
 * to an activity.
 */
package com.talbetra.switchmateapp.ui.authorization.screen;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.cyvenix.core.di.component.ApplicationComponent;
import com.cyvenix.core.ui.navigation.ScreenRouterManager;
import com.cyvenix.core.ui.presentation.mvpvm.BaseFragment;
import com.talbetra.switchmateapp.AppComponent;
import com.talbetra.switchmateapp.R;
import com.talbetra.switchmateapp.binding.FragmentAuthorizationLoginBinding;
import com.talbetra.switchmateapp.ui.ContextModule;

/**
 * Extends the typed BaseFragment, so the setViewModel below overrides the base one for a LoginViewModel.
 */
public class LoginFragment
				extends BaseFragment<LoginPresenter, LoginView, LoginViewModel, FragmentAuthorizationLoginBinding, LoginComponent>
				implements LoginView {
	/**
	 * Each call wraps a brand-new fragment instance for ScreenRouterManager.
	 */
	public static ScreenRouterManager.FragmentBuilder newFragmentBuilder() {
		return new ScreenRouterManager.FragmentBuilder(new LoginFragment());
	}

	@Override
	protected int getLayoutResource() {
		return R.layout.fragment_authorization_login;
	}

	@Override
	protected LoginView getMvpView() {
		return getLoginView();
	}

	@Override
	protected LoginComponent buildComponent(ApplicationComponent applicationComponent) {
		// The cast throws ClassCastException unless the application component is an AppComponent.
		// The ContextModule built from getContext() is discarded by the builder.
		return DaggerLoginComponent.builder()
						.uiModule(new ContextModule(getContext()))
						.component((AppComponent) applicationComponent)
						.build();
	}

	/**
	 * binding must be an FragmentAuthorizationLoginBinding so the layout receives this view model.
	 */
	public void setViewModel(LoginViewModel viewModel){
		super.setViewModel(viewModel);
		// binding must be non-null by the time this runs, or the layout never receives the view
		// model.
		binding.setViewModel(viewModel);
	}

	protected LoginView getLoginView(){
		return this;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public void hideKeyboard() {
		InputMethodManager inputManager = (InputMethodManager) getActivity().
						getSystemService(Context.INPUT_METHOD_SERVICE);

		View v = getActivity().getCurrentFocus();
		// With no focused view there is no window token to close the keyboard for, so nothing is
		// done.
		if (v == null)
			return;

		inputManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
	}

	@Override
	public void closeScreen() {
		hideKeyboard();
		getActivity().finish();
	}

	@Override
	public void finishWithSuccess() {
		hideKeyboard();
		// The result is set before finish so the caller receives RESULT_OK; closeScreen finishes
		// without setting any result.
		getActivity().setResult(Activity.RESULT_OK);
		getActivity().finish();
	}
}
