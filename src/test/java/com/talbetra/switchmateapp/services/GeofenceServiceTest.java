/*
 * Checks the geofence enter path. A switch is saved with a position, a location is simulated at
 * that same position, and GeofenceService is started with the event the app's code records.
 * Running that event must mark the saved switch as inside its geofence and start
 * ScannerServiceBLE. The flag is read back through the repository, not from the holder the test
 * built.
 */
package com.talbetra.switchmateapp.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import com.talbetra.switchmateapp.SwitchmateApplication;
import com.talbetra.switchmateapp.data.Await;
import com.talbetra.switchmateapp.model.Device;
import com.talbetra.switchmateapp.model.WelcomeHome;
import com.talbetra.switchmateapp.model.holder.SwitchmateHolder;
import com.talbetra.switchmateapp.model.holder.SwitchmateHolderFactory;
import com.talbetra.switchmateapp.model.local.WelcomeHomeSpecifiedData;
import com.talbetra.switchmateapp.wiring.SwitchmateRepository;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GeofenceServiceTest {
    private static final String ADDRESS = "AA:BB:CC:DD:EE:01";

    /**
     * Reads the welcome-home data of the first local switchmate; the cast throws
     * ClassCastException for a holder that carries another kind of data.
     */
    private static WelcomeHome welcomeHome(SwitchmateHolder holder) {
        return ((WelcomeHomeSpecifiedData) holder.getLocalSwitchmate(0).getSpecifiedData()).getWelcomeHome();
    }

    @Test
    public void enteringSetsTheFlagAndStartsAScan() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        SwitchmateRepository repository = SwitchmateApplication.getComponentFrom(app).repository();
        SwitchmateHolder holder = SwitchmateHolderFactory.produceSwitchmateHolder(new Device(1, ADDRESS));
        holder.getLocalSwitchmate(0).setName("Porch");
        holder.getLocalSwitchmate(0).setRoom(Await.first(repository.getRooms(1)).get(0));
        // The device sits exactly at the location simulated below, so that fix lands on the
        // geofence's own position.
        holder.getDevice().setLatitude(52.5);
        holder.getDevice().setLongitude(13.4);
        assertTrue(Await.first(repository.addSwitchmate(holder)));
        // Starts recorded while adding are dropped, so the next recorded start is the one the
        // location change causes.
        shadowOf(app).clearStartedServices();

        // the phone comes home: Play services sends the enter event to the service
        Location home = new Location(LocationManager.GPS_PROVIDER);
        home.setLatitude(52.5);
        home.setLongitude(13.4);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(home);
        shadowOf(Looper.getMainLooper()).idle();
        Intent event = shadowOf(app).getNextStartedService();
        assertEquals(GeofenceService.class.getName(), event.getComponent().getClassName());
        // Robolectric only records the start; handleIntent runs the service's work on the test
        // thread. The stream read below is filtered because its first emission can still be the
        // device from before the save.
        Robolectric.buildIntentService(GeofenceService.class, event).create().handleIntent();

        // the service reads and saves the device on the app's background schedulers: wait for the save
        SwitchmateHolder stored = Await.first(repository.getSwitchmate(ADDRESS).filter(h -> welcomeHome(h).isEnteredGeofence()));
        assertTrue(welcomeHome(stored).isEnteredGeofence());
        assertEquals(ScannerServiceBLE.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
    }
}
