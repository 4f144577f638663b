/*
 * Processes geofence transition intents. For each triggering geofence it strips "enter" or "exit"
 * from the request id and looks up that switchmate once. It flags every local switchmate whose
 * specified data holds a WelcomeHome as entered or left and saves the switchmate through the
 * repository. When welcome-home notifications are enabled in the app properties, it also posts a
 * notification. Enter events then call ScannerServiceBLE.createStartIntent. Dependencies are
 * injected in onCreate, before any intent is handled.
 */
package com.talbetra.switchmateapp.services;

import android.app.IntentService;
import android.content.Intent;

import com.google.android.gms.location.Geofence;
import com.google.android.gms.location.GeofencingEvent;
import com.talbetra.switchmateapp.SwitchmateApplication;
import com.talbetra.switchmateapp.data.local.PrefsManager;
import com.talbetra.switchmateapp.helpers.Notifications;
import com.talbetra.switchmateapp.model.WelcomeHome;
import com.talbetra.switchmateapp.model.local.WelcomeHomeSpecifiedData;
import com.talbetra.switchmateapp.wiring.SwitchmateRepository;

import timber.log.Timber;

public class GeofenceService extends IntentService {

    public SwitchmateRepository repository;

    public PrefsManager prefsManager;

    public GeofenceService() {
        // IntentService uses this name for its worker thread, here the simple class name.
        super(GeofenceService.class.getSimpleName());
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // Injecting here means repository and prefsManager are set before any onHandleIntent call
        // on this instance.
        SwitchmateApplication.getComponentFrom(getApplication()).injectGeofenceService(this);
        Timber.i("Create");

    }

    @Override
    protected void onHandleIntent(Intent intent) {
        Timber.i("Handle intent");

        GeofencingEvent geofencingEvent = GeofencingEvent.fromIntent(intent);

        // A null event is skipped without any log.
        if (geofencingEvent != null && !geofencingEvent.hasError()) {
            int transition = geofencingEvent.getGeofenceTransition();

            // Only enter and exit transitions are handled; any other transition type does nothing.
            if (Geofence.GEOFENCE_TRANSITION_ENTER == transition) {
                for (Geofence geofence : geofencingEvent.getTriggeringGeofences()) {
                    // The key passed to getSwitchmate is the request id with every occurrence of
                    // "enter" removed. take(1) uses only the first emission, and null switchmates
                    // are dropped.
                    repository.getSwitchmate(geofence.getRequestId().replace("enter", ""))
                            .take(1)
                            .filter(switchmate -> switchmate != null)
                            .subscribe(switchmate -> {
                                Timber.i("SwitchmateHolder " + switchmate.getDevice().getAddress() + " entered Geofence");

                                // Every local switchmate index is checked, so one device can flag
                                // several WelcomeHome entries and save itself once for each.
                                for (int i = 0; i < switchmate.getLocalSwitchmatesCount(); i++) {
                                    if (switchmate.getLocalSwitchmate(i).getSpecifiedData() instanceof WelcomeHomeSpecifiedData) {
                                        WelcomeHome welcomeHome = ((WelcomeHomeSpecifiedData)switchmate.getLocalSwitchmate(i).getSpecifiedData()).getWelcomeHome();

                                        if (welcomeHome != null) {
                                            welcomeHome.setEnteredGeofence(true);

                                            // Subscribed with no callbacks, so its result is not
                                            // observed here.
                                            repository.updateSwitchmate(switchmate)
                                                    .subscribe();

                                            String message = switchmate.getLocalSwitchmate(i).getName() + " entered Geofence";
                                            Timber.i(message);

                                            if (prefsManager.getAppProperties().isWhNotificationEnabled()) {
                                                // An enter id is the parsed address suffix plus the
                                                // index plus 100, and an exit id leaves out the 100.
                                                // With a suffix of 10 and index 2, enter uses 112
                                                // and exit uses 12.
                                                Notifications.showNotification(Notifications.parseHexSuffix(switchmate.getDevice().getAddress()) + i + 100,
                                                        message, getApplicationContext());
                                            }
                                        }
                                    }
                                }

                        }, e -> Timber.e(e));
                }
                // Runs once per enter event after the subscriptions above are set up, whether or
                // not any switchmate matched.
                ScannerServiceBLE.createStartIntent(getApplicationContext());
                Timber.i("Geofence entered");

            } else if (Geofence.GEOFENCE_TRANSITION_EXIT == transition) {
                for (Geofence geofence : geofencingEvent.getTriggeringGeofences()) {
                    // Same lookup as for enter, but with every "exit" removed from the request id.
                    repository.getSwitchmate(geofence.getRequestId().replace("exit", ""))
                            .take(1)
                            .filter(switchmate -> switchmate != null)
                            .subscribe(switchmate -> {
                                Timber.i("SwitchmateHolder " + switchmate.getDevice().getAddress() + " leave Geofence");

                                for (int i = 0; i < switchmate.getLocalSwitchmatesCount(); i++) {
                                    if (switchmate.getLocalSwitchmate(i).getSpecifiedData() instanceof WelcomeHomeSpecifiedData) {
                                        WelcomeHome welcomeHome = ((WelcomeHomeSpecifiedData)switchmate.getLocalSwitchmate(i).getSpecifiedData()).getWelcomeHome();

                                        if (welcomeHome != null) {
                                            // Exit sets leave and clears entered. Enter only sets
                                            // entered and leaves the leave flag as it was.
                                            welcomeHome.setLeaveGeofence(true);
                                            welcomeHome.setEnteredGeofence(false);

                                            repository.updateSwitchmate(switchmate)
                                                    .subscribe();

                                            String message = switchmate.getLocalSwitchmate(i).getName() + " leave Geofence";
                                            Timber.i(message);

                                            if (prefsManager.getAppProperties().isWhNotificationEnabled()) {
                                                Notifications.showNotification(Notifications.parseHexSuffix(switchmate.getDevice().getAddress()) + i,
                                                        message, getApplicationContext());
                                            }
                                        }

                                    }
                                }

                        }, e -> Timber.e(e));
                }
                // Unlike enter, exit does not call ScannerServiceBLE.
                Timber.i("Geofence exited");
            }
        } else if (geofencingEvent != null) {
            // An event that carries an error only logs its error code.
            Timber.e("Location error: " + geofencingEvent.getErrorCode());
        }
    }
}
