/*
 * Builds the Dagger component and, in onCreate, sets up crash reporting, logging, injection,
 * lifecycle tracking and the SDKs. It also keeps track of whether the app is in the foreground. An
 * activity resume sets the foreground state to true. A screen-off while paused, or the UI-hidden
 * memory trim, sets it to false. setForeground calls onEnterForeground or onEnterBackground only
 * when the state actually changes, and then broadcasts the new state. Entering the foreground
 * connects the cloud, opens BLE links to up to three visible devices, registers both receivers and
 * connects the Google API client, and entering the background undoes each of these. The static
 * foreground, connected and velravikLoggedIn flags are shared with ConnectivityReceiver.
 */
package com.talbetra.switchmateapp;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.support.multidex.MultiDex;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatDelegate;
import android.util.Log;

import com.cyvenix.core.CoreApp;
import com.cyvenix.core.log.LogcatTree;
import com.crashlytics.android.Crashlytics;
import com.google.android.gms.common.api.GoogleApiClient;
import com.talbetra.switchmateapp.data.connectivity.ConnectionType;
import com.talbetra.switchmateapp.data.connectivity.bluetooth.BluetoothOperationExecutor;
import com.talbetra.switchmateapp.helpers.CrashlyticsTree;
import com.talbetra.switchmateapp.helpers.FileLogger;
import com.talbetra.switchmateapp.helpers.NetworkUtils;
import com.talbetra.switchmateapp.model.Device;
import com.talbetra.switchmateapp.model.properies.VersionProperties;
import com.talbetra.switchmateapp.services.ScannerServiceBLE;
import com.talbetra.switchmateapp.services.ScannerServiceUDP;
import com.talbetra.switchmateapp.ui.home.HomeActivity;
import com.talbetra.switchmateapp.ui.splash.SplashActivity;
import com.talbetra.switchmateapp.wiring.SwitchmateRepository;

import timber.log.Timber;
import io.fabric.sdk.android.Fabric;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;

public class SwitchmateApplication extends CoreApp<AppComponent> {

    /**
     * Fixed identifier passed to the Velravik deleteDevice call in ConnectivityReceiver. It comes
     * from the class object, so it stays the same for the life of the process.
     */
    static final int appHashId = SwitchmateApplication.class.hashCode();

    /**
     * Set at the start of onCreate. getAppComponent casts it back to this class, so that method
     * works only after onCreate has stored it.
     */
    private static Context appContext;
    /**
     * Written only by setForeground. ConnectivityReceiver reads it to decide whether to touch the
     * cloud.
     */
    static boolean foreground;
    /**
     * Set on every activity pause and cleared on resume. The screen receiver treats screen-off as
     * background only while it is true.
     */
    private static boolean paused;

    /**
     * The last known network state, written by onEnterForeground and by ConnectivityReceiver.
     */
    static boolean connected;
    /**
     * Set from the login result in ConnectivityReceiver. Nothing in this class resets it.
     */
    static boolean velravikLoggedIn = false;

    /**
     * Filled in by SwitchmateApplicationMembersInjector during injectApplication.
     * onEnterForeground and onEnterBackground dereference it, so injection must happen before the
     * first activity resumes.
     */
    public GoogleApiClient googleApiClient;

    /**
     * Kept so that entering the background can cancel the delayed BLE connect chain if it has not
     * finished.
     */
    private Subscription connectSubscription;

    public static AppComponent getAppComponent() {
        return ((SwitchmateApplication) appContext).getComponent();
    }

    public static Context getAppContext() {
        return SwitchmateApplication.appContext;
    }

    public static AppComponent getComponentFrom(Application application) {
        return ((SwitchmateApplication) application).getComponent();
    }

    /**
     * Messages at WARN level and above go to logcat and Crashlytics. A file logger is added only
     * if write-storage permission is already granted when this runs. The check happens once, so a
     * permission granted later takes effect only after the process restarts.
     */
    private void initLogging() {
        Timber.plant(new LogcatTree(Log.WARN));
        Timber.plant(new CrashlyticsTree(Log.WARN));
        boolean hasWritePermission = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == 0;
        if (hasWritePermission) {
            Timber.plant(new FileLogger());
        }
    }

    public static boolean isForeground() {
        return foreground;
    }

    /**
     * The same device details are logged and set as Crashlytics keys, so crash reports carry them.
     * This depends on Fabric.with having run first in onCreate.
     */
    private void logVersionInfo() {
        Timber.i("version: " + "3.3.2");
        Timber.i("build type: " + "release");
        Timber.i("SystemInfo: Board: " + Build.BOARD);
        Timber.i("SystemInfo: Brand: " + Build.BRAND);
        Timber.i("SystemInfo: Device: " + Build.DEVICE);
        Timber.i("SystemInfo: Model: " + Build.MODEL);
        Timber.i("SystemInfo: Product: " + Build.PRODUCT);
        Timber.i("SystemInfo: Display: " + Build.DISPLAY);
        Timber.i("SystemInfo: SDK: " + Integer.toString(Build.VERSION.SDK_INT));
        Crashlytics.setString("version: ", "3.3.2");
        Crashlytics.setString("build type: ", "release");
        Crashlytics.setString("SystemInfo: Board: ", Build.BOARD);
        Crashlytics.setString("SystemInfo: Brand: ", Build.BRAND);
        Crashlytics.setString("SystemInfo: Device: ", Build.DEVICE);
        Crashlytics.setString("SystemInfo: Model: ", Build.MODEL);
        Crashlytics.setString("SystemInfo: Product: ", Build.PRODUCT);
        Crashlytics.setString("SystemInfo: Display: ", Build.DISPLAY);
        Crashlytics.setString("SystemInfo: SDK: ", Integer.toString(Build.VERSION.SDK_INT));
    }

    /**
     * Unsubscribing cancels the pending delayed BLE connects before disconnectAll and the executor
     * reset. Unregistering a receiver that is not registered throws IllegalArgumentException,
     * which is logged instead of propagated.
     */
    private void onEnterBackground() {
        if (connectSubscription != null) {
            connectSubscription.unsubscribe();
        }
        getComponentFrom(this).repository().disconnectAll();
        BluetoothOperationExecutor.resetAll();
        try {
            unregisterReceiver(connectivityReceiver);
            unregisterReceiver(screenReceiver);
        } catch (IllegalArgumentException exception) {
            Timber.e(exception);
        }
        if (googleApiClient.isConnected() || googleApiClient.isConnecting()) {
            googleApiClient.disconnect();
        }
    }

    private void onEnterForeground() {
        SwitchmateRepository repository = getComponentFrom(this).repository();
        boolean connected = NetworkUtils.isOnline(this);
        // This is an assignment, not a comparison. It stores the state and connects to the cloud when
        // online.
        if (this.connected = connected) {
            repository.connectCloud();
        }
        // Takes the first device list and delays each entry by 4 seconds. It excludes old light
        // switches, cameras and zip devices, keeps only those visible over BLE and connects at
        // most the first three. For example, five eligible visible devices give three connect
        // calls.
        connectSubscription = repository.loadSwitchmates().take(1)
                .flatMap(holders -> Observable.from(holders)
                        .delay(4, TimeUnit.SECONDS)
                        .filter(h -> !h.isOneOf(Device.LIGHT_SWITCH_OLD, Device.CAMERA, Device.ZIP))
                        .filter(h -> h.getAdvertisement().isVisible(ConnectionType.BLE))
                        .take(3)
                        .flatMap(repository::connect))
                .subscribe(message -> Timber.i(message.getMessage()), Timber::e);
        registerReceiver(connectivityReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        registerReceiver(screenReceiver, new IntentFilter(Intent.ACTION_SCREEN_OFF));
        // The guard prevents a second connect while the client is already connected or still
        // connecting.
        if (!googleApiClient.isConnected() && !googleApiClient.isConnecting()) {
            googleApiClient.connect();
        }
    }

    Application.ActivityLifecycleCallbacks lifecycleCallbacks = new Application.ActivityLifecycleCallbacks() {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityStarted(Activity activity) {
            // Starting the splash screen also resets the stored sync time to 0. Every other
            // activity start only syncs the firmware versions.
            if (activity instanceof SplashActivity) {
                VersionProperties versionProperties = getComponent().prefsManager().getVersionProperties();
                versionProperties.setSyncTime(0);
                getComponent().prefsManager().updateVersionProperties(versionProperties);
                getComponent().repository().syncFirmwareVersions();
            } else {
                getComponent().repository().syncFirmwareVersions();
            }
        }

        @Override
        public void onActivityResumed(Activity activity) {
            // Only a resume of HomeActivity fetches cloud states. Every resume marks the app as
            // foreground and not paused. Repeated resumes while already in the foreground only
            // re-broadcast the state.
            SwitchmateRepository repository = getComponentFrom(SwitchmateApplication.this).repository();
            if (activity instanceof HomeActivity) {
                repository.fetchCloudStates();
            }
            setForeground(true);
            paused = false;
        }

        @Override
        public void onActivityPaused(Activity activity) {
            // A pause alone does not move the app to the background. That waits for a screen-off
            // or a UI-hidden memory trim.
            paused = true;
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
        }
    };

    private BroadcastReceiver connectivityReceiver = new ConnectivityReceiver(this);

    private BroadcastReceiver screenReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            final String action = intent.getAction();
            // A screen-off counts as background only if the last activity event was a pause. A
            // screen-off while an activity is resumed keeps the app in the foreground.
            if (action.equals(Intent.ACTION_SCREEN_OFF) && paused) {
                setForeground(false);
            }
        }
    };

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex is installed here, before onCreate, so classes in the secondary dex files can
        // be loaded.
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        // The order matters. The context is stored first so the static getters work, Fabric is set
        // up before the logging trees and version keys that use Crashlytics, and injection happens
        // before the lifecycle callbacks are registered, because those callbacks reach
        // googleApiClient.
        super.onCreate();
        appContext = this.getApplicationContext();
        // Before Lollipop, vector drawables are enabled to load from resources through AppCompat.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
        }
        Fabric.with(this, new Crashlytics());
        initLogging();
        logVersionInfo();
        getComponent().injectApplication(this);
        registerActivityLifecycleCallbacks(lifecycleCallbacks);
        ScannerServiceBLE.createStartIntent(this);
        ScannerServiceUDP.createStartIntent(this);
        AppInitializer.initialize(this);
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        // TRIM_MEMORY_UI_HIDDEN is delivered when all of the app's UI has been hidden, so it is
        // treated as entering the background.
        if (level == TRIM_MEMORY_UI_HIDDEN) {
            setForeground(false);
        }
    }

    private void setForeground(boolean foreground) {
        // Only a real change triggers a transition. For example, current true and argument false
        // calls onEnterBackground, while true to true calls neither method. The field is assigned
        // after the transition methods run, and the broadcast is sent on every call.
        if (!foreground && this.foreground) {
            onEnterBackground();
        }
        if (!this.foreground && foreground) {
            onEnterForeground();
        }
        this.foreground = foreground;
        Intent intent = new Intent("com.talbetra.foreground.state");
        intent.putExtra("foreground.state", foreground);
        sendBroadcast(intent);
        Timber.d("Application state - %s", foreground ? "foreground" : "background");
    }

    /**
     * Always returns false.
     */
    public static boolean isTestMode() {
        return false;
    }

    @Override
    public AppComponent getApplicationComponent() {
        // Builds the Dagger component with an AppModule bound to this application.
        return DaggerAppComponent.builder()
                .appModule(new AppModule(this))
                .build();
    }
}
