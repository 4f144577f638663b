package com.talbetra.switchmateapp.data.location;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.PendingIntent;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import com.cyvenix.core.reactive.BoilerplateRxSchedulers;
import com.talbetra.switchmateapp.data.Await;
import com.talbetra.switchmateapp.model.Device;
import com.talbetra.switchmateapp.model.holder.SwitchmateHolder;
import com.talbetra.switchmateapp.model.holder.SwitchmateHolderFactory;
import com.talbetra.switchmateapp.services.GeofenceService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

import rx.Observable;

/**
 * Geofences of a device through the geofencing API, and one location fix from the platform
 * location manager while the fused API is not connected.
 */
@RunWith(RobolectricTestRunner.class)
public class LocationTest {
    private final Application context = RuntimeEnvironment.getApplication();
    private final StandInGoogleApiClient client = new StandInGoogleApiClient(context);

    @Before
    public void setUp() {
        shadowOf(context).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
    }

    @Test
    public void geofencesAreAddedAroundTheDeviceAndRemovedWithIt() {
        GoogleGeofenceManager manager = new GoogleGeofenceManager(client);
        SwitchmateHolder holder = SwitchmateHolderFactory.produceSwitchmateHolder(new Device(7, "AA:BB:CC:00:00:07"));
        holder.getDevice().setLatitude(40.7);
        holder.getDevice().setLongitude(-74.0);

        assertTrue(Await.first(manager.addGeofence(holder, 200)));
        assertEquals(Arrays.asList("AA:BB:CC:00:00:07exit", "AA:BB:CC:00:00:07enter"),
                new java.util.ArrayList<>(client.geofences.keySet()));
        assertEquals(GeofenceService.class.getName(), shadowOf(client.transitions).getSavedIntent().getComponent().getClassName());
        assertTrue((shadowOf(client.transitions).getFlags() & PendingIntent.FLAG_MUTABLE) != 0);

        assertTrue(Await.first(manager.removeGeofence(holder)));
        assertTrue(client.geofences.isEmpty());
    }

    @Test
    public void locationComesFromTheLocationManagerWhenTheFusedApiIsNotConnected() {
        LocationProviderImpl provider = new LocationProviderImpl(new StandInGoogleApiClient(context) {
            @Override
            public void connect() {
            }
        }, new BoilerplateRxSchedulers());
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locationManager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        Location fix = new Location(LocationManager.NETWORK_PROVIDER);
        fix.setLatitude(51.5);
        fix.setLongitude(-0.12);

        Observable<Location> located = provider.observeLocation()
                .doOnSubscribe(() -> new android.os.Handler(android.os.Looper.getMainLooper()).postDelayed(
                        () -> shadowOf(locationManager).simulateLocation(fix), 50));

        assertEquals(51.5, Await.first(located).getLatitude(), 0.0001);
        assertTrue(provider.isLocationEnabled());
    }
}
