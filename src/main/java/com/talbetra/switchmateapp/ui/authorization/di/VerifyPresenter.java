/*
 * Drives the verify screen. The account and password arrive as screen extras, and the code typed
 * into the view model is checked against the account service. If the check passes, the repository
 * logs in with the same credentials. Click actions are installed on the view model in the
 * constructor, and each request sets the view model's loading flag while it runs. Service errors
 * that carry a description open a confirmation dialog, any other error shows a generic toast, and
 * results are dropped once the view is detached.
 */
package com.talbetra.switchmateapp.ui.authorization.di;

import android.os.Bundle;

import com.cyvenix.core.ResourcesProvider;
import com.cyvenix.core.di.scope.UIScope;
import com.cyvenix.core.mvpvm.BasePresenter;
import com.cyvenix.core.reactive.RxSchedulers;
import com.cyvenix.core.ui.navigation.ScreenRouterManager;
import com.velravik.sdk.platform.constant.user.UserType;
import com.velravik.sdk.platform.service.v5.AccountService;
import com.velravik.sdk.throwable.PlatformApiError;
import com.talbetra.switchmateapp.R;
import com.talbetra.switchmateapp.helpers.InputValidator;
import com.talbetra.switchmateapp.model.VelravikCredentials;
import com.talbetra.switchmateapp.ui.authorization.screen.LoginFragment;
import com.talbetra.switchmateapp.ui.confirmation.ConfirmationDialogFragment;
import com.talbetra.switchmateapp.wiring.SwitchmateRepository;

import timber.log.Timber;

@UIScope
public class VerifyPresenter extends BasePresenter<VerifyView, VerifyViewModel> implements VerifyMvpPresenter {

    /**
     * Request ids for the two service calls, derived from the class hash. The +1 keeps them
     * distinct: a hash of 100 gives 100 and 101.
     */
    private static final int CHECK_REGISTER_REQUEST_ID = VerifyPresenter.class.hashCode();
    private static final int REGISTER_REQUEST_ID = VerifyPresenter.class.hashCode() + 1;

    private final RxSchedulers rxSchedulers;
    private final ScreenRouterManager screenRouterManager;
    private final SwitchmateRepository accountRepository;
    private final ResourcesProvider resourcesProvider;
    /**
     * Set only by setIntentExtras. The click lambdas read these fields when the click fires, so
     * extras must arrive before a verify or resend click.
     */
    private String account;
    private String password;

    static {
        VerifyPresenter.class.hashCode();
    }

    public VerifyPresenter(VerifyViewModel viewModel,
                           RxSchedulers rxSchedulers,
                           ScreenRouterManager screenRouterManager,
                           SwitchmateRepository accountRepository,
                           ResourcesProvider resourcesProvider) {
        super(viewModel);
        this.rxSchedulers = rxSchedulers;
        this.screenRouterManager = screenRouterManager;
        this.accountRepository = accountRepository;
        this.resourcesProvider = resourcesProvider;

        viewModel.onCloseClick = () -> getView().closeScreen();
        // The view model's account field holds the text the user typed, and that text is sent as
        // the verification code.
        viewModel.onVerifyClick = () -> checkAccount(account, password, viewModel.account.get());
        viewModel.onResendClick = () -> registerAccount(account);
        viewModel.onNextClick = () -> screenRouterManager.openScreen(LoginFragment.newFragmentBuilder());
    }

    @Override
    public void setIntentExtras(Bundle extras) {
        // Missing keys default to an empty string, so later calls get "" rather than null for an
        // absent extra.
        account = extras.getString("account", "");
        password = extras.getString("password", "");
    }

    private void showAccountActivationError(String error) {
        // A description containing any non-ASCII character is replaced by the general error string
        // before it is shown.
        if (!InputValidator.isAsciiOnly(error)) {
            error = resourcesProvider.getString(R.string.error_general_velravik);
        }
        // The dialog's single OK button carries no action. Its result is ignored, and stream
        // errors are only logged.
        screenRouterManager.openDialogWithResult(ConfirmationDialogFragment.newDialogWithTitle(
                resourcesProvider.getString(R.string.error_acctivation_account),
                error,
                null,
                resourcesProvider.getString(R.string.btn_ok))
        ).filter(result -> isAttached())
                .subscribe(
                result -> {},
                Timber::e);
    }

    private void checkAccount(
            String account,
            String password,
            String code) {
        getView().hideKeyboard();

        VelravikCredentials credentials = new VelravikCredentials(account, password);

        AccountService.getService()
                .checkUserRegister(
                        CHECK_REGISTER_REQUEST_ID,
                        account,
                        password,
                        "",
                        code,
                        ""
                )
                .subscribeOn(rxSchedulers.io())
                .flatMap(checkRegisterResult -> accountRepository.login(credentials))
                .observeOn(rxSchedulers.main())
                .compose(latestCache())
                .filter(b -> isAttached())
                .take(1)
                .doOnSubscribe(()-> viewModel.loading.set(true))
                .doOnTerminate(()-> viewModel.loading.set(false))
                .subscribe(
                        b -> {
                            getView().finishWithSuccess();
                            getView().showInformationToast(resourcesProvider.getString(R.string.text_welcome_to_cloud));
                        },
                        e -> {
                            // The error path has no attach filter of its own, so it checks here
                            // before touching the view.
                            if (!isAttached()) return;

                            if (e instanceof PlatformApiError) {
                                showAccountActivationError(((PlatformApiError) e).getErrorDescription());
                            } else {
                                getView().showInformationToast(R.string.error_unknown);
                            }
                        }
                );
    }

    /**
     * Uses the same ASCII check and OK-only dialog as the activation error, titled for a failed
     * code send.
     */
    private void showVerificationCodeError(String error) {
        if (!InputValidator.isAsciiOnly(error)) {
            error = resourcesProvider.getString(R.string.error_general_velravik);
        }
        screenRouterManager.openDialogWithResult(ConfirmationDialogFragment.newDialogWithTitle(
                resourcesProvider.getString(R.string.error_send_verification_code),
                error,
                null,
                resourcesProvider.getString(R.string.btn_ok))
        ).filter(result -> isAttached()).subscribe(
                result -> {},
                Timber::e);
    }

    private void registerAccount(String account) {
        getView().hideKeyboard();

        // Resend calls register for the stored account as an email-type user. Success makes no UI
        // change other than clearing loading.
        AccountService.getService().register(
                REGISTER_REQUEST_ID,
                account,
                UserType.EMAIL,
                "",
                "")
                .subscribeOn(rxSchedulers.io())
                .observeOn(rxSchedulers.main())
                .compose(latestCache())
                .filter(result -> isAttached())
                .take(1)
                .doOnSubscribe(()->viewModel.loading.set(true))
                .doOnTerminate(()->viewModel.loading.set(false))
                .subscribe(
                        result -> {},
                        e -> {
                            if (!isAttached()) return;

                            if (e instanceof PlatformApiError) {
                                showVerificationCodeError(((PlatformApiError) e).getErrorDescription());
                            } else {
                                getView().showInformationToast(R.string.error_unknown);
                            }
                        }
                );
    }
}
