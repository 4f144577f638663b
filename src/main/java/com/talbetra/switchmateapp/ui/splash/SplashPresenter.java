/*
 * Runs the splash flow. On attach it requests the Bluetooth and fine-location permissions and then
 * either goes to the home screen or records in the view model why it cannot. A failed request sets
 * permissionDenied. A granted one clears that flag and checks location, setting locationDisabled
 * when location is off. The onPermissionsChecked action wired in the constructor later reads both
 * flags and opens the matching settings screens.
 */
package com.talbetra.switchmateapp.ui.splash;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;

import com.cyvenix.core.di.scope.UIScope;
import com.cyvenix.core.mvpvm.BasePresenter;
import com.cyvenix.core.ui.navigation.ScreenRouterManager;
import com.talbetra.switchmateapp.data.location.LocationProvider;
import com.talbetra.switchmateapp.ui.home.HomeActivity;

import rx.Observable;

@UIScope
public class SplashPresenter extends BasePresenter<SplashView, SplashViewModel> implements SplashPresenterContract {

    private final ScreenRouterManager router;
    private final LocationProvider locationSource;

    public SplashPresenter(SplashViewModel viewModel,
                           ScreenRouterManager router,
                           LocationProvider locationSource) {
        super(viewModel);
        this.router = router;
        this.locationSource = locationSource;

        // The two flags are checked independently, so when both are true the location settings
        // open first and then the app details settings.
        viewModel.onPermissionsChecked = () -> {
            if (viewModel.locationDisabled.get()) {
                openLocationSettings();
            }

            if (viewModel.permissionDenied.get()) {
                openAppSettings();
            }
        };
    }

    private void openAppSettings() {
        final Intent intent = new Intent();
        // Targets this app's details page through the package URI. NEW_TASK, NO_HISTORY and
        // EXCLUDE_FROM_RECENTS keep that settings screen out of this task's back stack and out of
        // recents.
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.setData(Uri.parse("package:com.talbetra.switchmateapp"));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
        router.openScreenWithResult(intent)
                .subscribe(activityResult -> {

                }, throwable -> {

                });
    }

    /**
     * Opens the home screen, clearing the task when the splash was not started as the launcher.
     */
    private void openHome() {
        // notLaunch defaults to false, so a normal launch takes the first branch. The builder from
        // SplashActivity.newBuilder sets it to true, which leads to the clear-task branch.
        if (!viewModel.notLaunch.get()) {
            router.openScreen(HomeActivity.createBuilder(), true);
        } else {
            router.openScreenWithClearTask(HomeActivity.createBuilder());
        }
    }

    @Override
    protected void onAttach(boolean firstAttach) {
        super.onAttach(firstAttach);
        // Emits one dummy value through the permission transformer. The filter drops a success if
        // the view has detached meanwhile, so a detached presenter never navigates, but errors
        // still reach the second handler.
        Observable.just(1)
                .compose(requirePermissions(new String[]{
                        Manifest.permission.BLUETOOTH,
                        Manifest.permission.BLUETOOTH_ADMIN,
                        Manifest.permission.ACCESS_FINE_LOCATION
                }))
                .filter(it -> isAttached())
                .subscribe(ignore -> {
                    // Clears any earlier denial before the location check runs.
                    viewModel.permissionDenied.set(false);
                    checkLocationAndNavigate();
                }, throwable -> {
                    // Any error from the permission step, not only a refusal, marks the
                    // permissions as denied.
                    viewModel.permissionDenied.set(true);
                });
    }

    @Override
    public void setIntentExtras(Bundle extras) {
        // Without extras, notLaunch keeps its current value. getBoolean yields false when the key
        // is absent.
        if (extras != null) {
            viewModel.notLaunch.set(extras.getBoolean("notLaunch"));
        }
    }

    private void openLocationSettings() {
        final Intent intent = new Intent(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        router.openScreenWithResult(intent)
                .subscribe(activityResult -> {

                }, throwable -> {

                });
    }

    private void checkLocationAndNavigate() {
        // With location off, only the flag is set and the home screen is not opened. onAttach is
        // the only caller, so navigation is retried only on a later attach.
        if (!locationSource.isLocationEnabled()) {
            viewModel.locationDisabled.set(true);
        } else {
            openHome();
        }
    }
}
