/*
 * Drives the login screen. The constructor wires LoginViewModel callbacks for the buttons and text
 * fields, validates input as it changes, and prefills saved credentials. A login action reads the
 * current email and password and sends them through SwitchmateRepository on the io scheduler, then
 * handles the result on the main scheduler, raising the loading flag for the duration. On success
 * the view finishes with RESULT_OK and shows a welcome toast. On failure an API error description
 * appears in a dialog, and any other error as a generic toast.
 */
package com.talbetra.switchmateapp.ui.authorization.screen;

import android.bluetooth.BluetoothAdapter;

import com.cyvenix.core.ResourcesProvider;
import com.cyvenix.core.di.scope.UIScope;
import com.cyvenix.core.reactive.RxSchedulers;
import com.cyvenix.core.ui.navigation.ScreenRouterManager;
import com.velravik.sdk.throwable.PlatformApiError;
import com.talbetra.switchmateapp.R;
import com.talbetra.switchmateapp.data.local.PrefsManager;
import com.talbetra.switchmateapp.helpers.InputValidator;
import com.talbetra.switchmateapp.model.VelravikCredentials;
import com.talbetra.switchmateapp.ui.SwitchmatePresenter;
import com.talbetra.switchmateapp.ui.authorization.forgotpassword.ForgotPasswordFragment;
import com.talbetra.switchmateapp.ui.authorization.registration.RegistrationFragment;
import com.talbetra.switchmateapp.ui.confirmation.ConfirmationDialogFragment;
import com.talbetra.switchmateapp.wiring.SwitchmateRepository;

import timber.log.Timber;

@UIScope
public class LoginPresenter extends
				SwitchmatePresenter<LoginView, LoginViewModel> implements
				LoginMvpPresenter {
	private final SwitchmateRepository accountRepository;
	private final RxSchedulers rxSchedulers;
	private final ScreenRouterManager screenRouterManager;
	private final ResourcesProvider resources;

	public LoginPresenter(LoginViewModel viewModel, SwitchmateRepository repository,
	                      RxSchedulers rxSchedulers,
	                      ScreenRouterManager screenRouterManager,
	                      BluetoothAdapter bluetoothAdapter,
	                      PrefsManager prefsManager, ResourcesProvider resourcesProvider) {
		super(viewModel, screenRouterManager, repository, bluetoothAdapter, prefsManager,
						resourcesProvider);

		accountRepository = repository;
		this.rxSchedulers = rxSchedulers;
		this.screenRouterManager = screenRouterManager;
		this.resources = resourcesProvider;

		// getView() is looked up when the close action fires, not at construction, so it reaches
		// whichever view is attached at that moment.
		viewModel.closeAction = () -> getView().closeScreen();
		viewModel.loginAction = () -> {
			// Reads the fields at click time, so it gets whatever the text-change handlers last
			// stored, or the prefilled credentials.
			String account = viewModel.email.get();
			String password = viewModel.password.get();
			login(account, password);
		};

		viewModel.createAccountAction = () -> screenRouterManager.openScreen(RegistrationFragment.builder());
		viewModel.forgotPasswordAction = () -> screenRouterManager.openScreen(ForgotPasswordFragment.newBuilder());

		viewModel.emailChangedListener = s -> {
			viewModel.emailValid.set(InputValidator.isValidEmail(s));
			updateLoginButtonState();
		};
		viewModel.passwordChangedListener = s -> {
			// Validity here is a length check only, 6 to 20 characters inclusive: "abcde" (5) is
			// invalid, "abcdef" (6) is valid, and any 21-character string is invalid.
			viewModel.passwordValid.set(s.length() >= 6 && s.length() <= 20);
			updateLoginButtonState();
		};

		// Setting these fields directly runs neither change listener, so emailValid and
		// passwordValid keep their previous values until a text-change handler is called.
		viewModel.email.set(prefsManager.getVelravikCredentials().getEmail());
		viewModel.password.set(prefsManager.getVelravikCredentials().getPassword());
	}

	private void updateLoginButtonState() {
		// Login is enabled only when both flags are true; for example, a valid email with a
		// 5-character password leaves it false. The two ifs write loginEnabled only when it
		// differs from the computed value.
		boolean loginEnabled = viewModel.passwordValid.get() && viewModel.emailValid.get();
		if (!viewModel.loginEnabled.get() && loginEnabled)
			viewModel.loginEnabled.set(true);

		if (!loginEnabled && viewModel.loginEnabled.get())
			viewModel.loginEnabled.set(false);
	}

	private void login(String account, String password) {
		// Only the account is logged, never the password.
		Timber.d("account=" + account);
		VelravikCredentials requestBody = new VelravikCredentials(account, password);

		getView().hideKeyboard();
		// Results arriving after the view detached are dropped by the filter and do not count
		// toward take(1). take(1) then ends the chain after the first result that passes, and that
		// completion runs doOnTerminate to clear loading.
		accountRepository
		                 .login(requestBody)
		                 .subscribeOn(rxSchedulers.io())
		                 .observeOn(rxSchedulers.main())
		                 .compose(latestCache())
		                 .filter(loginResponse -> isAttached())
		                 .take(1)
		                 .doOnSubscribe(() -> viewModel.loading.set(true))
		                 .doOnTerminate(() -> viewModel.loading.set(false))
		                 .subscribe(
						                 loginResponse -> {
							                 // finishWithSuccess runs before the toast, so the
							                 // toast is requested while the activity is already
							                 // finishing.
							                 getView().finishWithSuccess();
							                 getView().showInformationToast(resources.getString(R.string.text_welcome_to_cloud));
						                 },
						                 throwable -> {
							                 // Errors bypass the isAttached filter above, so
							                 // attachment is checked here before the view is
							                 // touched.
							                 if (!isAttached()) return;

							                 if (throwable instanceof PlatformApiError)
								                 showError(((PlatformApiError) throwable).getErrorDescription());
							                 else getView().showInformationToast(R.string.error_unknown);
						                 }
						                 );
	}

	private void showError(String errorDescription) {
		// When InputValidator.isAsciiOnly accepts the description it is shown as is; otherwise the
		// general error string from resources is shown.
		String text = InputValidator.isAsciiOnly(errorDescription) ? errorDescription : resources.getString(R.string.error_general_velravik);
		// The dialog's result is ignored. Only errors from opening it are logged, and nothing
		// happens if the view has detached.
		screenRouterManager
										.openDialogWithResult(ConfirmationDialogFragment.newDialogWithTitle(resources.getString(R.string.error_login), text,
														null, resources.getString(R.string.btn_ok)))
										.filter(res -> isAttached())
										.subscribe(res -> {
										}, Timber::e);
	}
}
