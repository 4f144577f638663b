/*
 * Drives the add-device flow. On its first attach it opens the device-selection screen. On every
 * attach and detach it resets static connection state held in ConnectionKeeper and
 * BluetoothOperationExecutor. All its dependencies go unchanged to LocationPresenter.
 */
package com.talbetra.switchmateapp.ui.adddevice;

import android.bluetooth.BluetoothAdapter;

import com.cyvenix.core.ResourcesProvider;
import com.cyvenix.core.di.scope.UIScope;
import com.cyvenix.core.ui.navigation.ScreenRouterManager;
import com.talbetra.switchmateapp.data.connectivity.bluetooth.BluetoothOperationExecutor;
import com.talbetra.switchmateapp.data.connectivity.bluetooth.ConnectionKeeper;
import com.talbetra.switchmateapp.data.local.PrefsManager;
import com.talbetra.switchmateapp.data.location.LocationProvider;
import com.talbetra.switchmateapp.ui.LocationPresenter;
import com.talbetra.switchmateapp.ui.adddevice.selectdevice.SelectDeviceFragment;
import com.talbetra.switchmateapp.wiring.SwitchmateRepository;

@UIScope
public class AddDevicePresenter extends LocationPresenter<AddDeviceView, AddDeviceViewModel> implements AddDeviceMvpPresenter{
    public AddDevicePresenter(AddDeviceViewModel viewModel,
                       ScreenRouterManager screenRouterManager,
                       SwitchmateRepository switchmateRepository,
                       LocationProvider locationProvider,
                       BluetoothAdapter bluetoothAdapter,
                       PrefsManager prefsManager,
                       ResourcesProvider resourcesProvider) {
        super(viewModel, screenRouterManager, switchmateRepository, locationProvider, bluetoothAdapter, prefsManager, resourcesProvider);
    }

    @Override
    protected void onAttach(boolean firstAttach) {
        super.onAttach(firstAttach);
        // Only the first attach opens SelectDeviceFragment; later attaches leave the current
        // screen in place.
        if (firstAttach) {
            router.openScreen(SelectDeviceFragment.newInstance());
        }
        // Runs on every attach, after the super call and the optional first screen, so each attach
        // starts with ConnectionKeeper cleared and its adding-device state reset.
        ConnectionKeeper.clearConnections();
        ConnectionKeeper.resetAddingDevice();
    }

    @Override
    protected void onDetach() {
        // On detach the adding-device state is reset again and then every executor operation is
        // reset, so an unfinished add does not leave state in these static holders.
        super.onDetach();
        ConnectionKeeper.resetAddingDevice();
        BluetoothOperationExecutor.resetAll();
    }
}
