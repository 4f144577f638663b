package com.talbetra.switchmateapp.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Parcel;

import com.google.android.gms.location.Geofence;
import com.talbetra.switchmateapp.SwitchmateApplication;
import com.talbetra.switchmateapp.data.Await;
import com.talbetra.switchmateapp.model.Device;
import com.talbetra.switchmateapp.model.WelcomeHome;
import com.talbetra.switchmateapp.model.holder.SwitchmateHolder;
import com.talbetra.switchmateapp.model.holder.SwitchmateHolderFactory;
import com.talbetra.switchmateapp.model.local.WelcomeHomeSpecifiedData;
import com.talbetra.switchmateapp.wiring.SwitchmateRepository;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GeofenceServiceTest {
    private static final String ADDRESS = "AA:BB:CC:DD:EE:01";

    private static WelcomeHome welcomeHome(SwitchmateHolder holder) {
        return ((WelcomeHomeSpecifiedData) holder.getLocalSwitchmate(0).getSpecifiedData()).getWelcomeHome();
    }

    @Test
    public void enteringSetsTheFlagAndStartsAScan() {
        Application app = RuntimeEnvironment.getApplication();
        SwitchmateRepository repository = SwitchmateApplication.getComponentFrom(app).repository();
        SwitchmateHolder holder = SwitchmateHolderFactory.produceSwitchmateHolder(new Device(1, ADDRESS));
        holder.getLocalSwitchmate(0).setName("Porch");
        holder.getLocalSwitchmate(0).setRoom(Await.first(repository.getRooms(1)).get(0));
        assertTrue(Await.first(repository.addSwitchmate(holder)));
        shadowOf(app).clearStartedServices();

        Geofence geofence = new Geofence.Builder().setRequestId(ADDRESS + "enter")
                .setCircularRegion(52.5, 13.4, 100).setExpirationDuration(Geofence.NEVER_EXPIRE)
                .setTransitionTypes(Geofence.GEOFENCE_TRANSITION_ENTER).build();
        Parcel parcel = Parcel.obtain();
        ((android.os.Parcelable) geofence).writeToParcel(parcel, 0);
        ArrayList<byte[]> geofences = new ArrayList<>();
        geofences.add(parcel.marshall());
        Intent event = new Intent()
                .putExtra("com.google.android.location.intent.extra.transition", Geofence.GEOFENCE_TRANSITION_ENTER)
                .putExtra("com.google.android.location.intent.extra.geofence_list", geofences);
        Robolectric.buildIntentService(GeofenceService.class, event).create().handleIntent();

        // the service reads and saves the device on the app's background schedulers: wait for the save
        SwitchmateHolder stored = Await.first(repository.getSwitchmate(ADDRESS).filter(h -> welcomeHome(h).isEnteredGeofence()));
        assertTrue(welcomeHome(stored).isEnteredGeofence());
        assertEquals(ScannerServiceBLE.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
    }
}
