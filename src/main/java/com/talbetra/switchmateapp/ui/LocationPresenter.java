/*
 * Adds a location gate to SwitchmatePresenter. Whenever the view attaches, the presenter checks
 * both location permissions and whether location is switched on. If anything is missing, it routes
 * to the splash screen in a cleared task. All other behaviour comes from the parent presenter.
 */
package com.talbetra.switchmateapp.ui;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;

import com.cyvenix.core.ResourcesProvider;
import com.cyvenix.core.mvpvm.MvpVmView;
import com.cyvenix.core.mvpvm.ViewModel;
import com.cyvenix.core.ui.navigation.ScreenRouterManager;
import com.talbetra.switchmateapp.data.local.PrefsManager;
import com.talbetra.switchmateapp.data.location.LocationProvider;
import com.talbetra.switchmateapp.ui.splash.SplashActivity;
import com.talbetra.switchmateapp.wiring.SwitchmateRepository;

public class LocationPresenter<V extends MvpVmView, VM extends ViewModel> extends SwitchmatePresenter<V, VM> {
    private final LocationProvider locationStatus;

    /**
     * Only locationStatus is kept here; every other dependency goes to the SwitchmatePresenter
     * constructor.
     */
    public LocationPresenter(VM viewModel,
                             ScreenRouterManager router,
                             SwitchmateRepository switchmateRepository,
                             LocationProvider locationStatus,
                             BluetoothAdapter bluetoothAdapter,
                             PrefsManager prefsManager,
                             ResourcesProvider resourcesProvider) {
        super(viewModel, router, switchmateRepository, bluetoothAdapter, prefsManager, resourcesProvider);
        this.locationStatus = locationStatus;
    }

    /**
     * Both FINE and COARSE must be granted; losing either one makes this return true.
     */
    private boolean isLocationPermissionMissing() {
        return !getView().checkPermission(Manifest.permission.ACCESS_FINE_LOCATION) ||
                !getView().checkPermission(Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    @Override
    protected void onAttach(boolean firstAttach) {
        // The parent attach runs first. firstAttach is not consulted, so the gate is evaluated
        // again on every attach, not only the first.
        super.onAttach(firstAttach);
        // Opens splash and clears the task when a location permission is missing, or when location
        // is switched off.
        if (isLocationPermissionMissing() || !locationStatus.isLocationEnabled()) {
            router.openScreenWithClearTask(SplashActivity.newBuilder());
        }
    }
}
