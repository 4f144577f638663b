/*
 * Drives the change-password screen. The constructor wires the view model's click callbacks and
 * text listeners to this presenter, and the listeners keep two flags that decide whether submit is
 * enabled. The two request methods call AccountService on the IO scheduler and deliver results on
 * the main one. The email comes from setIntentExtras, and API failures reach the user through
 * showError's dialog or a toast.
 */
package com.talbetra.switchmateapp.ui.authorization.changepassword;

import android.bluetooth.BluetoothAdapter;
import android.os.Bundle;

import com.cyvenix.core.ResourcesProvider;
import com.cyvenix.core.reactive.RxSchedulers;
import com.cyvenix.core.ui.navigation.ScreenRouterManager;
import com.velravik.sdk.platform.service.v5.AccountService;
import com.velravik.sdk.throwable.PlatformApiError;
import com.talbetra.switchmateapp.R;
import com.talbetra.switchmateapp.data.local.PrefsManager;
import com.talbetra.switchmateapp.helpers.InputValidator;
import com.talbetra.switchmateapp.ui.SwitchmatePresenter;
import com.talbetra.switchmateapp.ui.confirmation.ConfirmationDialogFragment;
import com.talbetra.switchmateapp.wiring.SwitchmateRepository;

import timber.log.Timber;

public class ChangePasswordPresenterImpl extends SwitchmatePresenter<ChangePasswordView, ChangePasswordViewModel>
        implements ChangePasswordPresenter {

    /**
     * Both ids are the class hash code plus one or two, so they differ from each other; int
     * addition wraps on overflow, which keeps them distinct.
     */
    private static final int CHECK_REQUEST_ID = ChangePasswordPresenterImpl.class.hashCode() + 1;
    private static final int FORGET_REQUEST_ID = ChangePasswordPresenterImpl.class.hashCode() + 2;

    private final ScreenRouterManager screenRouter;
    private final RxSchedulers schedulers;

    /**
     * Null until setIntentExtras runs; both requests send it as it is.
     */
    private String email;
    private boolean isPasswordMatching = false;
    private boolean isPasswordValid = false;

    public ChangePasswordPresenterImpl(ChangePasswordViewModel viewModel,
                                       SwitchmateRepository repository,
                                       ScreenRouterManager router,
                                       RxSchedulers schedulers,
                                       BluetoothAdapter adapter, PrefsManager prefs,
                                       ResourcesProvider resourcesProvider) {
        super(viewModel, router, repository, adapter, prefs, resourcesProvider);
        this.screenRouter = router;
        this.schedulers = schedulers;
        this.repository = repository;
        viewModel.onCloseClick = () -> handleClose();
        viewModel.onChangeClick = () -> requestPasswordChange();
        viewModel.onResetClick = () -> requestPasswordReset();
        // Checks the repeated text. A length of 6 to 20 sets isPasswordValid, and equality with
        // newPassword sets isPasswordMatching. For example, repeat "abc" against "abc" gives valid
        // false and matching true, so newPasswordError shows and submit stays off.
        viewModel.repeatListener = (repeat)-> {
            isPasswordValid = repeat.length() >= 6 && repeat.length() <= 20;
            isPasswordMatching = repeat.equals(viewModel.newPassword.get());
            this.viewModel.newPasswordError.set(!isPasswordValid);
            this.viewModel.repeatError.set(!isPasswordMatching);
            updateSubmitState();
        };
        viewModel.passwordListener = (password)-> {
            // Empty text clears the match flag and updates the submit state; the error is left as it was.
            if (!password.isEmpty()) {
                // Compares against repeatPassword as currently stored in the view model, so typing
                // in the first field can flip the match either way.
                isPasswordMatching = viewModel.repeatPassword.get().equals(password);
                this.viewModel.repeatError.set(!isPasswordMatching);
                updateSubmitState();
            } else {
                isPasswordMatching = false;
                updateSubmitState();
            }
        };
    }

    /**
     * Submit needs both flags and a non-empty new password. It is switched on only when it is off
     * and all conditions hold, and switched off only when the result is false and the passwords do
     * not match.
     */
    private void updateSubmitState() {
        boolean result = isPasswordMatching && isPasswordValid && !viewModel.newPassword.get().isEmpty();
        if (!viewModel.submitEnabled.get() && result && isPasswordMatching) {
            viewModel.submitEnabled.set(true);
        }
        if (!result && viewModel.submitEnabled.get() && !isPasswordMatching) {
            viewModel.submitEnabled.set(false);
        }
    }

    private void handleClose() {
        getView().closeScreen();
    }

    /**
     * Hides the keyboard, then submits the email together with the verification code and new
     * password from the view model.
     */
    private void requestPasswordChange() {
        getView().hideKeyboard();
        // The result is dropped unless the view is attached, and take(1) ends the stream after the
        // first value that passes. loading is set on subscribe and cleared on completion or error.
        AccountService.getService().checkForgetPassword(
                FORGET_REQUEST_ID,
                "",
                email,
                viewModel.verificationCode.get(),
                viewModel.newPassword.get()
        ).subscribeOn(schedulers.io())
                .observeOn(schedulers.main())
                .compose(latestCache())
                .filter(result -> isAttached())
                .take(1)
                .doOnSubscribe(() -> viewModel.loading.set(true))
                .doOnTerminate(() -> viewModel.loading.set(false))
                .subscribe(
                        (result) -> getView().onPasswordChanged(),
                        error -> {
                            // Platform errors carry a description that is shown in a dialog; any
                            // other error gets the generic unknown-error toast.
                            if (error instanceof PlatformApiError) {
                                showError(((PlatformApiError) error).getErrorDescription());
                            } else {
                                getView().showInformationToast(R.string.error_unknown);
                            }
                        });
    }

    /**
     * Sends only the email, and a successful result needs no UI action. loading is cleared by
     * doOnError or doOnCompleted, since take(1) completes after one value.
     */
    private void requestPasswordReset() {
        AccountService.getService().forgetPassword(
                CHECK_REQUEST_ID,
                "",
                email
        ).subscribeOn(schedulers.io())
                .observeOn(schedulers.main())
                .compose(latestCache())
                .filter(result -> isAttached())
                .take(1)
                .doOnSubscribe(() -> viewModel.loading.set(true))
                .doOnError(error -> viewModel.loading.set(false))
                .doOnCompleted(() -> viewModel.loading.set(false))
                .subscribe(
                        (result) -> {},
                        error -> {
                            if (error instanceof PlatformApiError) {
                                showError(((PlatformApiError) error).getErrorDescription());
                            } else {
                                getView().showInformationToast(R.string.error_unknown);
                            }
                        });
    }

    @Override
    public void setIntentExtras(Bundle extras) {
        // Reads the key that ChangePasswordFragment.newInstance wrote; a missing key leaves email
        // null.
        email = extras.getString("key_email");
    }

    private void showError(String errorMessage) {
        // Messages with non-ASCII characters are swapped for a generic string before display.
        if (!InputValidator.isAsciiOnly(errorMessage)) {
            errorMessage = resourcesProvider.getString(R.string.error_general_velravik);
        }
        // Opens a one-button dialog titled with the change-password error. The dialog result is
        // ignored once the view is attached, and errors from the dialog stream are only logged.
        screenRouter.openDialogWithResult(ConfirmationDialogFragment.newDialogWithTitle(
                resourcesProvider.getString(R.string.error_change_password),
                errorMessage,
                null,
                resourcesProvider.getString(R.string.btn_ok)
        ))
                .filter(result -> isAttached())
                .subscribe(
                        result -> {},
                        Timber::e);
    }
}
