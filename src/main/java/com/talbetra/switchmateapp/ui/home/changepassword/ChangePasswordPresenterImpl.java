/*
 * Drives the change-password form. The constructor installs view-model callbacks that re-run
 * checks on each text change and enable submit only when all three pass. Submitting asks the
 * account service to modify the password, updates the in-memory credentials, and logs in again
 * with them, off the main thread with results delivered on it. Success closes the screen; failures
 * show a dialog or a toast.
 */
package com.talbetra.switchmateapp.ui.home.changepassword;

import android.bluetooth.BluetoothAdapter;

import com.cyvenix.core.ResourcesProvider;
import com.cyvenix.core.reactive.RxSchedulers;
import com.cyvenix.core.ui.navigation.ScreenRouterManager;
import com.velravik.sdk.platform.service.v5.AccountService;
import com.velravik.sdk.throwable.PlatformApiError;
import com.talbetra.switchmateapp.R;
import com.talbetra.switchmateapp.data.local.PrefsManager;
import com.talbetra.switchmateapp.helpers.InputValidator;
import com.talbetra.switchmateapp.model.VelravikCredentials;
import com.talbetra.switchmateapp.ui.SwitchmatePresenter;
import com.talbetra.switchmateapp.ui.confirmation.ConfirmationDialogFragment;
import com.talbetra.switchmateapp.wiring.SwitchmateRepository;

import timber.log.Timber;

public class ChangePasswordPresenterImpl extends SwitchmatePresenter<ChangePasswordView, ChangePasswordViewModel>
        implements ChangePasswordPresenter {

    /**
     * The class hash code stays fixed for the process, so every request from this screen uses the
     * same id.
     */
    private static final int requestId = ChangePasswordPresenterImpl.class.hashCode();
    private final RxSchedulers schedulers;
    private final ScreenRouterManager router;
    private final SwitchmateRepository repository;
    /**
     * Read once at construction from the saved credentials; the repeat field is compared with it.
     */
    private String storedPassword;


    public ChangePasswordPresenterImpl(ChangePasswordViewModel viewModel, SwitchmateRepository repository,
                                       ScreenRouterManager router, RxSchedulers schedulerProvider,
                                       BluetoothAdapter bluetoothAdapter, PrefsManager prefsManager,
                                       ResourcesProvider resourcesProvider) {
        super(viewModel, router, repository, bluetoothAdapter, prefsManager, resourcesProvider);
        this.router = router;
        schedulers = schedulerProvider;
        this.repository = repository;

        viewModel.onClose = () -> {
            getView().closeScreen();
        };

        viewModel.onSubmit = () -> {
            changePassword(viewModel.newPassword.get());
        };


        viewModel.onNewPasswordChanged = (s) -> {
            // Valid lengths are 6 to 20 inclusive: 5 or 21 characters set lengthError, while 6 and
            // 20 clear it. The mismatch flag compares with the oldPassword field.
            boolean isLegn = s.length() < 6 || s.length() > 20;
            viewModel.lengthError.set(isLegn);
            viewModel.newPasswordMismatch.set(!s.equals(viewModel.oldPassword.get()));
            updateSubmitEnabled();
        };

        viewModel.onOldPasswordChanged = (s) -> {
            String newPass = viewModel.newPassword.get();
            // Same equality check as in onNewPasswordChanged, so the flag is right whichever of
            // the two fields changed last.
            viewModel.newPasswordMismatch.set(!newPass.equals(s));
            updateSubmitEnabled();
        };

        viewModel.onRepeatPasswordChanged = (String s) -> {
            viewModel.oldPasswordError.set(!storedPassword.equals(s));
            updateSubmitEnabled();
        };

        prefsManager.getVelravikCredentials().getEmail();
        storedPassword = prefsManager.getVelravikCredentials().getPassword();
    }

    private void updateSubmitEnabled() {
        // All three flags start true in the view model, so submit stays off until each has been
        // cleared by a text change.
        boolean enabled = !viewModel.newPasswordMismatch.get() && !viewModel.oldPasswordError.get() && !viewModel.lengthError.get();
        viewModel.submitEnabled.set(enabled);
    }

    private void changePassword(String newPassword) {
        getView().hideKeyboard();
        VelravikCredentials velravikCredentials = prefsManager.getVelravikCredentials();
        AccountService accountService = AccountService.getService();
        // updatePassword runs before the login, so repository.login sends the new password.
        // Results for a detached view are dropped, take(1) ends the chain after the first result,
        // and loading resets on completion or error.
        accountService.modifyPassword(requestId, newPassword)
                .doOnNext(modifyPasswordResult -> velravikCredentials.updatePassword(newPassword))
                .flatMap(loginResult -> repository.login(velravikCredentials))
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.main())
                .compose(latestCache())
                .filter(ignore -> isAttached())
                .take(1)
                .doOnSubscribe(() -> viewModel.loading.set(true))
                .doOnTerminate(() -> viewModel.loading.set(false))
                .subscribe(accountInfo -> {
                    getView().closeScreen();
                }, error -> {

                    // Errors arriving after the view has detached are ignored.
                    if (!isAttached()) return;

                    if (error instanceof PlatformApiError) {
                        showErrorDialog(((PlatformApiError) error).getErrorDescription());
                    } else {
                        getView().showInformationToast(R.string.error_unknown);
                    }
                });
    }

    private void showErrorDialog(String message) {
       // Messages with non-ASCII characters are swapped for a generic error string.
       String msg = InputValidator.isAsciiOnly(message) ? message : resourcesProvider.getString(R.string.error_general_velravik);
        // The dialog's result is ignored; only its errors are logged.
        router.openDialogWithResult(
                ConfirmationDialogFragment.newDialogWithTitle(resourcesProvider.getString(R.string.error_change_password), msg, null,
                        resourcesProvider.getString(R.string.btn_ok)))
                .filter(ignore -> isAttached())
                .subscribe(next -> {
                }, Timber::e);
    }
}
