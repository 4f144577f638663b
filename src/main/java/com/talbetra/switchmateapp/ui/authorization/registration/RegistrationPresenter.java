/*
 * Drives the registration form. The constructor installs callbacks on the view model that validate
 * the email and password as they change, navigate to sign-in or terms, close the screen, or start
 * registration. Each validation callback ends in updateSubmitButton, which enables submit only
 * when all four checks pass. register sends the email to the account service on the io scheduler
 * and toggles the loading flag. On success it opens the verification screen with the email and
 * password; API errors appear in a dialog and any other error as a toast.
 */
package com.talbetra.switchmateapp.ui.authorization.registration;

import com.cyvenix.core.ResourcesProvider;
import com.cyvenix.core.di.scope.UIScope;
import com.cyvenix.core.mvpvm.BasePresenter;
import com.cyvenix.core.reactive.RxSchedulers;
import com.cyvenix.core.ui.navigation.ScreenRouterManager;
import com.velravik.sdk.platform.constant.user.UserType;
import com.velravik.sdk.platform.result.v5.userreg.UserRegResult;
import com.velravik.sdk.platform.service.v5.AccountService;
import com.velravik.sdk.throwable.PlatformApiError;
import com.talbetra.switchmateapp.R;
import com.talbetra.switchmateapp.wiring.SwitchmateRepository;
import com.talbetra.switchmateapp.helpers.InputValidator;
import com.talbetra.switchmateapp.ui.authorization.terms.TermsFragment;
import com.talbetra.switchmateapp.ui.authorization.screen.LoginFragment;
import com.talbetra.switchmateapp.ui.authorization.di.VerifyFragment;
import com.talbetra.switchmateapp.ui.confirmation.ConfirmationDialogFragment;

import timber.log.Timber;
import rx.Observable;

@UIScope
public class RegistrationPresenter extends BasePresenter<RegistrationView, RegistrationViewModel> implements RegistrationMvpPresenter {

    private final RxSchedulers schedulers;
    private final ScreenRouterManager router;
    private final ResourcesProvider resourcesProvider;

    /**
     * Computed once per process from the class object, so every registration request carries the
     * same id.
     */
    private static final int requestId = RegistrationPresenter.class.hashCode();

    public RegistrationPresenter(RegistrationViewModel registrationViewModel, RxSchedulers schedulers, ScreenRouterManager router, SwitchmateRepository data, ResourcesProvider resourcesProvider) {
        super(registrationViewModel);
        this.schedulers = schedulers;
        this.router = router;
        this.resourcesProvider = resourcesProvider;

        // The callbacks use the view model stored by the base constructor, which is why they are
        // installed after super.
        viewModel.onClose = ()-> {
            getView().closeScreen();
        };

        viewModel.onRegister = () -> {
            register(viewModel.email.get(), viewModel.password.get());
        };

        viewModel.onSignIn = () -> {
            router.openScreen(LoginFragment.newFragmentBuilder());
        };

        viewModel.onTerms = () -> {
            router.openScreen(TermsFragment.builder());
        };

        viewModel.onEmailChanged = newEmail -> {
            viewModel.isEmailValid.set(InputValidator.isValidEmail(newEmail));
            updateSubmitButton();
        };

        viewModel.onPasswordChanged = newPassword -> {
            // The length range is inclusive: 5 characters is invalid, 6 and 20 are valid, and 21
            // is invalid. The match flag is recomputed here too, because changing the password can
            // break or restore equality with an unchanged confirmation.
            viewModel.isPasswordValid.set(newPassword.length() >= 6 && newPassword.length() <= 20);
            // Reads both values from the view model rather than from the argument; this works
            // because the view model stores the new text before it invokes the callback.
            viewModel.passwordsMatch.set(viewModel.password.get().equals(viewModel.confirmPassword.get()));
            updateSubmitButton();
        };

        viewModel.onConfirmPasswordChanged = newConfirmedPassword -> {
            viewModel.passwordsMatch.set(viewModel.password.get().equals(viewModel.confirmPassword.get()));
            updateSubmitButton();
        };

    }

    /**
     * Example: a valid email and a valid, matching password with terms unchecked give false, so a
     * currently enabled button is switched off. Each set call happens only when the stored value
     * differs.
     */
    public void updateSubmitButton() {
        boolean buttonEnabled = true;
        if(!viewModel.isEmailValid.get() || !viewModel.isPasswordValid.get() || !viewModel.passwordsMatch.get() || !viewModel.termsAccepted.get()) {
            buttonEnabled = false;
        }
        if(!viewModel.submitEnabled.get() && buttonEnabled) {
            viewModel.submitEnabled.set(true);
        }
        if(!buttonEnabled && viewModel.submitEnabled.get()) {
            viewModel.submitEnabled.set(false);
        }
    }

    private void register(String email, String password) {
        getView().hideKeyboard();
        Observable<UserRegResult> request = AccountService.getService().register(requestId, email, UserType.EMAIL, "", "");

        request
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.main())
                .compose(latestCache())
                .filter(response -> isAttached())
                .take(1)
                .doOnSubscribe(() -> viewModel.loading.set(true))
                .doOnTerminate(() -> viewModel.loading.set(false))
                .subscribe(
                        response -> {
                            router.openScreen(VerifyFragment.builder(email, password));
                        },
                        throwable -> {
                            // The error path checks attachment itself, because filter applies only
                            // to emitted items and not to errors.
                            if (!isAttached()) {
                                return;
                            }
                            if (throwable instanceof PlatformApiError) {

                                showError(((PlatformApiError) throwable).getErrorDescription());
                            } else {
                                getView().showInformationToast(R.string.error_unknown);
                            }
                        });
    }

    private void showError(final String error) {
        // The server's description is shown only when it is pure ASCII; any other text is replaced
        // by the generic localized error message.
        final String errorMessage = InputValidator.isAsciiOnly(error) ? error : resourcesProvider.getString(R.string.error_general_velravik);
        // The dialog's result is ignored beyond requiring the view to still be attached; errors
        // from the dialog stream are logged through Timber.
        router.openDialogWithResult(ConfirmationDialogFragment.newDialogWithTitle(resourcesProvider.getString(R.string.error_create_account), errorMessage, null, resourcesProvider.getString(R.string.btn_ok)))
                .filter(v -> isAttached())
                .subscribe(v -> {

                }, Timber::e);
    }

}
