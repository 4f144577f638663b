/*
 * Presents the profile tab. On construction it fills in the email from the stored credentials and
 * binds the account, plan and logout callbacks. Account opens the password change screen and plan
 * shows an information dialog. Logout first asks for confirmation, then clears local and remote
 * session state before telling the view.
 */
package com.talbetra.switchmateapp.ui.home.profile;

import com.cyvenix.core.ResourcesProvider;
import com.cyvenix.core.mvpvm.BasePresenter;
import com.cyvenix.core.ui.navigation.ScreenRouterManager;
import com.cyvenix.core.util.Functions;
import com.velravik.sdk.Velravik;
import com.talbetra.switchmateapp.R;
import com.talbetra.switchmateapp.data.connectivity.ConnectionType;
import com.talbetra.switchmateapp.data.local.PrefsManager;
import com.talbetra.switchmateapp.model.VelravikCredentials;
import com.talbetra.switchmateapp.model.advertisement.VisibilityHolder;
import com.talbetra.switchmateapp.model.properies.NotificationProperties;
import com.talbetra.switchmateapp.ui.confirmation.ConfirmationDialogFragment;
import com.talbetra.switchmateapp.ui.home.changepassword.ChangePasswordFragment;
import com.talbetra.switchmateapp.wiring.SwitchmateRepository;

import timber.log.Timber;

import rx.Observable;

public class ProfilePresenter extends BasePresenter<ProfileView, ProfileViewModel> implements ProfilePresenterContract {

    /**
     * Request id taken from the class's hash, stable for the life of the process and passed to the
     * logout call.
     */
    private static final int logoutRequestId = ProfilePresenter.class.hashCode();

    private final ScreenRouterManager router;
    private final SwitchmateRepository repository;
    private final PrefsManager prefs;
    private final ResourcesProvider resourcesProvider;

    public ProfilePresenter(ProfileViewModel viewModel,
                            SwitchmateRepository repository,
                            ScreenRouterManager router,
                            PrefsManager prefs,
                            ResourcesProvider resourcesProvider) {
        super(viewModel);
        this.router = router;
        this.repository = repository;
        this.prefs = prefs;
        this.resourcesProvider = resourcesProvider;

        // Read once at construction, so a later change of email shows only after a new presenter
        // is built.
        VelravikCredentials credentials = prefs.getVelravikCredentials();
        viewModel.email.set(credentials.getEmail());
        viewModel.onAccountClick = () -> router.openScreen(ChangePasswordFragment.builder());
        viewModel.onPlanClick = () -> showPlanDialog();
        // logoutAndClear runs only after the user confirms and only while the presenter is
        // attached.
        viewModel.onLogoutClick = () -> confirmLogout(() -> logoutAndClear());

    }

    /**
     * Clears the stored credentials and the Velravik visibility of every switchmate, logs out of
     * Velravik and clears notification settings.
     */
    private void logoutAndClear() {
        prefs.updateVelravikCredentials(new VelravikCredentials());
        // Only the first switchmate list is used. Each holder's VELRAVIK visibility must be a
        // VelravikVisibility, or the cast fails.
        repository.loadSwitchmates()
                .take(1)
                .flatMap(Observable::from)
                .doOnNext(holder -> ((VisibilityHolder.VelravikVisibility) holder.getAdvertisement()
                        .getVisibility(ConnectionType.VELRAVIK)).setVisible(false))
                .flatMap(repository::updateSwitchmate)
                .subscribe(ignore -> {}, Timber::d);

        // The remote logout runs independently of the switchmate updates, and neither is awaited.
        Velravik.get()
                .getAccountService()
                .logout(logoutRequestId)
                .subscribe(ignore -> {}, Timber::e);

        NotificationProperties properties = prefs.getNotificationProperties();
        properties.clear();
        prefs.updateNotificationProperties(properties);
        // Checked after clear, so the sync decision follows the cleared properties.
        if ( properties.isNeedToSync() ) {
            repository.sync().subscribe(ignore -> {}, Timber::d);
        }

        // Called synchronously, without waiting for the asynchronous work started above.
        getView().onLoggedOut();
    }

    /**
     * Informational only: the empty success handler means the only outcome is closing the dialog.
     */
    private void showPlanDialog() {
        router.openDialogWithResult(
                ConfirmationDialogFragment.newDialogWithTitle(resourcesProvider.getString(R.string.title_plan),
                        resourcesProvider.getString(R.string.text_plan),
                        null, resourcesProvider.getString(R.string.btn_got_it)))
                .filter(response -> isAttached())
                .filter(response -> !response.isFailed())
                .subscribe(response -> {
                }, Timber::d);
    }

    /**
     * Runs action only for a non-failed dialog result while attached; errors just produce a debug
     * log.
     */
    private void confirmLogout(Functions.Function0 action) {
        router.openDialogWithResult(
                ConfirmationDialogFragment.newDialog(resourcesProvider.getString(R.string.hint_logout),
                        resourcesProvider.getString(R.string.btn_cancel),
                        resourcesProvider.getString(R.string.text_log_out)))
                .filter(response -> isAttached())
                .filter(response -> !response.isFailed())
                .subscribe(response -> action.invoke(), Timber::d);
    }

}
