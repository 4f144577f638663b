package com.talbetra.switchmateapp.data.location;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;

import com.google.android.gms.common.api.StandInGoogleApiClient;
import com.talbetra.switchmateapp.SwitchmateApplication;
import com.talbetra.switchmateapp.data.Await;
import com.talbetra.switchmateapp.model.Device;
import com.talbetra.switchmateapp.model.holder.SwitchmateHolder;
import com.talbetra.switchmateapp.model.holder.SwitchmateHolderFactory;
import com.talbetra.switchmateapp.services.GeofenceService;
import com.talbetra.switchmateapp.ui.Screens;
import com.talbetra.switchmateapp.wiring.SwitchmateRepository;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;

import rx.Observable;

/**
 * Geofences and location through the app's own graph, whose GoogleApiClient is the one the host
 * hands out (Play services' location service): a device added with a location gets its geofences,
 * and a boot or an update of the app registers them again; a fix comes from the fused API while
 * the client is connected and from the platform location manager while it is not.
 */
@RunWith(RobolectricTestRunner.class)
public class LocationTest {
    private final SwitchmateApplication app = (SwitchmateApplication) RuntimeEnvironment.getApplication();
    private final StandInGoogleApiClient client = (StandInGoogleApiClient) app.googleApiClient;
    private final LocationManager locationManager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);

    @Before
    public void setUp() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
    }

    @Test
    public void aDeviceAddedWithALocationGetsGeofencesThatABootOrAnUpdateRestores() {
        SwitchmateRepository repository = app.getComponent().repository();
        SwitchmateHolder holder = SwitchmateHolderFactory.produceSwitchmateHolder(new Device(1, "AA:BB:CC:00:00:07"));
        holder.getLocalSwitchmate(0).setName("Porch");
        holder.getLocalSwitchmate(0).setRoom(Await.first(repository.getRooms(1)).get(0));
        holder.getDevice().setLatitude(40.7);
        holder.getDevice().setLongitude(-74.0);

        assertTrue(Await.first(repository.addSwitchmate(holder)));
        assertEquals(Arrays.asList("AA:BB:CC:00:00:07exit", "AA:BB:CC:00:00:07enter"), new ArrayList<>(client.geofences.keySet()));
        assertEquals(GeofenceService.class.getName(), shadowOf(client.transitions).getSavedIntent().getComponent().getClassName());
        assertTrue((shadowOf(client.transitions).getFlags() & PendingIntent.FLAG_MUTABLE) != 0);

        // the location service forgets them when the phone restarts or the app is replaced
        for (String action : new String[] {Intent.ACTION_BOOT_COMPLETED, Intent.ACTION_MY_PACKAGE_REPLACED}) {
            client.geofences.clear();
            app.sendBroadcast(new Intent(action));
            Screens.until("the geofences after " + action, () -> client.geofences.size() == 2);
        }

        assertTrue(Await.first(repository.deleteSwitchmate(holder)));
        Screens.until("the geofences to go", client.geofences::isEmpty);
    }

    @Test
    public void aFixComesFromTheFusedApiAndFromTheLocationManagerWhileNotConnected() {
        LocationProvider provider = app.getComponent().locationProvider();
        shadowOf(locationManager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);

        assertEquals(51.5, Await.first(located(provider, 51.5)).getLatitude(), 0.0001);
        app.googleApiClient.disconnect();
        assertEquals(48.8, Await.first(located(provider, 48.8)).getLatitude(), 0.0001);
        assertTrue(provider.isLocationEnabled());
    }

    /** The provider's next fix, the phone reporting the latitude once it listens. */
    private Observable<Location> located(LocationProvider provider, double latitude) {
        Location fix = new Location(LocationManager.NETWORK_PROVIDER);
        fix.setLatitude(latitude);
        fix.setLongitude(-0.12);
        return provider.observeLocation().doOnSubscribe(() -> new android.os.Handler(android.os.Looper.getMainLooper())
                .postDelayed(() -> shadowOf(locationManager).simulateLocation(fix), 50));
    }
}
