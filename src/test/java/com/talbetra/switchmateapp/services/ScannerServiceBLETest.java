/*
 * Checks that one round of ScannerServiceBLE, started by hand, sees a saved switch through the
 * advertising of a StandInDevice at the same address and marks it visible over BLE in the
 * repository. The switch is saved first with a name and a room, and its BLE visibility is cleared;
 * only then does the device advertise and the service start.
 */
package com.talbetra.switchmateapp.services;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;

import com.talbetra.switchmateapp.SwitchmateApplication;
import com.talbetra.switchmateapp.data.Await;
import com.talbetra.switchmateapp.data.connectivity.ConnectionType;
import com.talbetra.switchmateapp.data.connectivity.bluetooth.StandInDevice;
import com.talbetra.switchmateapp.model.Device;
import com.talbetra.switchmateapp.model.holder.SwitchmateHolder;
import com.talbetra.switchmateapp.model.holder.SwitchmateHolderFactory;
import com.talbetra.switchmateapp.wiring.SwitchmateRepository;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ScannerServiceBLETest {
    private static final String ADDRESS = "D4:00:00:00:00:07";

    @Test
    public void scanRoundSeesTheStandInSwitch() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        SwitchmateRepository repository = SwitchmateApplication.getComponentFrom(app).repository();
        StandInDevice light = new StandInDevice(ADDRESS, 7);
        SwitchmateHolder holder = SwitchmateHolderFactory.produceSwitchmateHolder(new Device(7, ADDRESS));
        holder.getLocalSwitchmate(0).setName("Hall");
        holder.getLocalSwitchmate(0).setRoom(Await.first(repository.getRooms(1)).get(0));
        assertTrue(Await.first(repository.addSwitchmate(holder)));
        // Cleared after saving, so the visibility the test waits for at the end is set after this
        // point.
        holder.getAdvertisement().clearVisibility(ConnectionType.BLE);

        Robolectric.buildActivity(Activity.class).setup();
        light.advertise();
        Robolectric.buildService(ScannerServiceBLE.class).create().startCommand(0, 1);

        // Blocks on the stream until an emission shows BLE visibility; an emission without it is
        // skipped, not failed.
        SwitchmateHolder seen = Await.first(repository.getSwitchmate(ADDRESS)
                .filter(h -> h.getAdvertisement().isVisible(ConnectionType.BLE)));
        assertTrue(seen.getAdvertisement().isVisible(ConnectionType.BLE));
    }
}
