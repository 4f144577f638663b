/*
 * Drives the forgot-password flow. The constructor points the view model's click and text
 * callbacks at presenter methods; email edits toggle the two validity flags, and submit sends a
 * reset request through the account service. A successful reply opens the change-password screen
 * with the submitted email. A PlatformApiError shows a dialog, any other failure shows a toast,
 * and the loading flag covers the request while it runs.
 */
package com.talbetra.switchmateapp.ui.authorization.forgotpassword;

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
import com.talbetra.switchmateapp.ui.authorization.changepassword.ChangePasswordFragment;
import com.talbetra.switchmateapp.ui.confirmation.ConfirmationDialogFragment;
import com.talbetra.switchmateapp.wiring.SwitchmateRepository;

import timber.log.Timber;

public class ForgotPasswordPresenterImpl extends SwitchmatePresenter<ForgotPasswordView, ForgotPasswordViewModel> implements ForgotPasswordPresenter {

    /**
     * Derived from the class object's hash code, so the value is fixed within one process run; it
     * is passed as the tag of every reset request.
     */
    private static final int REQUEST_TAG = ForgotPasswordPresenterImpl.class.hashCode();
    private final RxSchedulers schedulers;
    private final ScreenRouterManager router;

    public ForgotPasswordPresenterImpl(ForgotPasswordViewModel viewModel,
                                       SwitchmateRepository repository,
                                       RxSchedulers schedulers,
                                       ScreenRouterManager router,
                                       BluetoothAdapter bluetoothAdapter,
                                       PrefsManager prefs,
                                       ResourcesProvider resourcesProvider) {
        super(viewModel, router, repository, bluetoothAdapter, prefs, resourcesProvider);
        this.repository = repository;
        this.schedulers = schedulers;
        this.router = router;

        // Installed in the constructor, so clicks reach this presenter from the moment the view
        // model is bound.
        viewModel.onCloseClick = this::onCancel;
        viewModel.onSubmitClick = this::onSubmit;

        // Empty text leaves both flags as they were. Otherwise exactly one flag is set: if
        // isValidEmail returns true, validEmailVisible is true and invalidEmailVisible is false.
        viewModel.onEmailChanged = email -> {
            if (!email.isEmpty()) {
                boolean isEmailValid = InputValidator.isValidEmail(email);
                this.viewModel.invalidEmailVisible.set(!isEmailValid);
                this.viewModel.validEmailVisible.set(isEmailValid);
            }
        };
    }

    /**
     * The call runs on the io scheduler and its results arrive on the main scheduler. The filter
     * drops results once the view is detached, and take(1) ends the stream after the first
     * delivered result. loading becomes true on subscribe and false on either error or completion.
     * The email captured here, not a later edit, is the one passed to the success screen.
     */
    private void requestPasswordReset(String email) {
        getView().hideKeyboard();
        AccountService.getService().forgetPassword(REQUEST_TAG, "", email)
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.main())
                .compose(latestCache())
                .filter(_result -> isAttached())
                .take(1)
                .doOnSubscribe(() -> viewModel.loading.set(true))
                .doOnError(throwable -> viewModel.loading.set(false))
                .doOnCompleted(() -> viewModel.loading.set(false))
                .subscribe(
                        response -> openSuccessScreen(email),
                        throwable -> {
                            // API errors show their server description in a dialog; any other
                            // throwable only shows the generic error_unknown toast.
                            if (throwable instanceof PlatformApiError) {
                                showError(((PlatformApiError) throwable).getErrorDescription());
                            } else {
                                getView().showInformationToast(R.string.error_unknown);
                            }
                        }
                );
    }

    private void showError(String message) {
        // A description containing any non-ASCII character is replaced wholesale by the generic
        // error string rather than shown as received.
        if (!InputValidator.isAsciiOnly(message)) {
            message = resourcesProvider.getString(R.string.error_general_velravik);
        }

        // The dialog's result is ignored. Results arriving after detach are dropped, and stream
        // errors are only logged.
        router.openDialogWithResult(ConfirmationDialogFragment.newDialogWithTitle(
                resourcesProvider.getString(R.string.error_forgot_password),
                message,
                null,
                resourcesProvider.getString(R.string.btn_ok)))
                .filter(_result -> isAttached())
                .subscribe(result -> {}, Timber::e);
    }

    private void onCancel() {
        getView().closeScreen();
    }

    private void onSubmit() {
        // Sends whatever the email field holds at click time; the validity flags affect only the
        // display, not whether the request is sent.
        requestPasswordReset(viewModel.email.get());
    }

    private void openSuccessScreen(String email) {
        // Success moves on to the change-password screen with the same email; this screen is not
        // closed here.
        router.openScreen(ChangePasswordFragment.newInstance(email));
    }

    /**
     * This screen reads no arguments, so any extras passed in are ignored.
     */
    @Override
    public void setIntentExtras(Bundle arguments) {

    }
}
