/*
 * Declares the app-wide Dagger component contract. Its inject methods fill the fields of the
 * application object, the scanner, geofence and Firebase services, and the boot and update
 * receivers. Its accessors hand out shared objects such as the repository, preferences, Bluetooth
 * adapter and screen router. DaggerAppComponent implements every abstract method, and the default
 * methods only forward to a getter, so several names reach one instance. Because the
 * implementation memoizes the provider behind each accessor, repeated calls on one component
 * return the same object.
 */
package com.talbetra.switchmateapp;

import android.bluetooth.BluetoothAdapter;
import android.content.SharedPreferences;

import com.cyvenix.core.ResourcesProvider;
import com.cyvenix.core.di.component.ApplicationComponent;
import com.cyvenix.core.di.scope.ApplicationScope;
import com.cyvenix.core.reactive.RxSchedulers;
import com.cyvenix.core.ui.navigation.ScreenRouterManager;
import com.talbetra.switchmateapp.data.connectivity.bluetooth.BluetoothScanner;
import com.talbetra.switchmateapp.data.local.DBManager;
import com.talbetra.switchmateapp.data.local.PrefsManager;
import com.talbetra.switchmateapp.data.location.LocationProvider;
import com.talbetra.switchmateapp.receivers.BootReceiver;
import com.talbetra.switchmateapp.receivers.UpdateReceiver;
import com.talbetra.switchmateapp.services.FirebaseNotificationsService;
import com.talbetra.switchmateapp.services.GeofenceService;
import com.talbetra.switchmateapp.services.ScannerServiceBase;
import com.talbetra.switchmateapp.wiring.SwitchmateRepository;
import com.talbetra.switchmateapp.wiring.SwitchmateState;
import com.talbetra.switchmateapp.wiring.network.api.AlexaPairingApi;
import com.talbetra.switchmateapp.hub.pairing.HubPairingApi;
import com.talbetra.switchmateapp.storage.switchmate.SwitchmateDao;

@ApplicationScope
public interface AppComponent extends ApplicationComponent<AppComponent> {

    /**
     * Fills the application's fields with the UI component cache and the shared Google API client.
     */
    void injectApplication(SwitchmateApplication application);

    /**
     * Gives the scanner service the repository, schedulers, Bluetooth adapter, prefs manager and
     * DAO.
     */
    void injectScannerServiceBase(ScannerServiceBase scannerServiceBase);

    void injectGeofenceService(GeofenceService geofenceService);

    void injectFirebaseNotificationsService(FirebaseNotificationsService firebaseNotificationsService);

    void injectBootReceiver(BootReceiver bootReceiver);

    /**
     * Gives the update receiver the repository, schedulers, Google API client and prefs manager.
     */
    void injectUpdateReceiver(UpdateReceiver updateReceiver);

    AlexaPairingApi alexaPairingApi();

    ScreenRouterManager getScreenRouterManager();

    /**
     * The UI components and the app call these names; each returns its getter's instance.
     */
    default ScreenRouterManager screenRouterManager() { return getScreenRouterManager(); }

    default ScreenRouterManager routerManager() { return getScreenRouterManager(); }

    default BluetoothAdapter bluetoothAdapter() { return getBluetoothAdapter(); }

    default SwitchmateRepository switchmateRepository() { return getSwitchmateRepository(); }

    default SwitchmateRepository repository() { return getSwitchmateRepository(); }

    /**
     * Returns the SwitchmateRepository, the same memoized instance that repository() and
     * switchmateRepository() return.
     */
    default SwitchmateRepository rootComponent() { return getSwitchmateRepository(); }

    default PrefsManager prefsManager() { return getPrefsManager(); }

    default HubPairingApi hubPairingApi() { return getHubPairingApi(); }

    default LocationProvider locationProvider() { return getLocationProvider(); }

    DBManager dbManager();

    BluetoothAdapter getBluetoothAdapter();

    SwitchmateRepository getSwitchmateRepository();

    BluetoothScanner bluetoothScanner();

    PrefsManager getPrefsManager();

    HubPairingApi getHubPairingApi();

    SwitchmateState switchmateState();

    /**
     * The Android default preferences for the application context, which is not the same object as
     * the app's PrefsManager.
     */
    SharedPreferences sharedPreferences();

    LocationProvider getLocationProvider();

    /**
     * Redeclared from ApplicationComponent and backed by a memoized ResourcesProviderImpl over the
     * application context.
     */
    @Override
    ResourcesProvider resourcesProvider();

    SwitchmateDao switchmateDao();

    @Override
    RxSchedulers rxSchedulers();
}
