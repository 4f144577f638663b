/*
 * Builds the app-wide objects: Bluetooth and Wi-Fi scanning, preferences, an ORMLite-backed
 * DBManager, location and geofencing over one GoogleApiClient, MQTT, and five Retrofit interfaces.
 * Each network provider builds its own OkHttpClient and Retrofit with the same body logging,
 * ten-second timeouts, RxJava call adapter and Gson converter. They differ only in the header
 * interceptor and the base URL, which always passes through baseUrl so that one system property
 * can redirect every service. Several providers take other providers' products as parameters, so
 * those products must be providable first. For example, the GoogleApiClient feeds both location
 * providers, and the two API interfaces feed HubPairingRepository.
 */
package com.talbetra.switchmateapp.wiring;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.SharedPreferences;

import com.cyvenix.core.di.context.ApplicationContext;
import com.cyvenix.core.di.scope.ApplicationScope;
import com.cyvenix.core.reactive.RxSchedulers;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.gson.Gson;
import com.j256.ormlite.table.TableUtils;
import com.talbetra.switchmateapp.data.connectivity.bluetooth.BluetoothDeviceService;
import com.talbetra.switchmateapp.data.connectivity.bluetooth.BluetoothOperationExecutor;
import com.talbetra.switchmateapp.data.connectivity.bluetooth.BluetoothScanner;
import com.talbetra.switchmateapp.data.connectivity.bluetooth.ConnectionKeeper;
import com.talbetra.switchmateapp.data.connectivity.wifi.ScanResultSource;
import com.talbetra.switchmateapp.data.connectivity.wifi.ScanResultSourceImpl;
import com.talbetra.switchmateapp.data.connectivity.wifi.WifiScanner;
import com.talbetra.switchmateapp.data.local.DBHelper;
import com.talbetra.switchmateapp.data.local.DBManager;
import com.talbetra.switchmateapp.data.local.DBManagerImpl;
import com.talbetra.switchmateapp.data.local.DeviceDB;
import com.talbetra.switchmateapp.data.local.LocationCubeDB;
import com.talbetra.switchmateapp.data.local.LocationDB;
import com.talbetra.switchmateapp.data.local.LocationDoorbellDB;
import com.talbetra.switchmateapp.data.local.OrderDB;
import com.talbetra.switchmateapp.data.local.PrefsManager;
import com.talbetra.switchmateapp.data.local.PrefsManagerImpl;
import com.talbetra.switchmateapp.data.local.SettingsDB;
import com.talbetra.switchmateapp.data.local.SwitchmateDB;
import com.talbetra.switchmateapp.data.location.GeofenceManager;
import com.talbetra.switchmateapp.data.location.GoogleGeofenceManager;
import com.talbetra.switchmateapp.data.location.LocationProvider;
import com.talbetra.switchmateapp.data.location.LocationProviderImpl;
import com.talbetra.switchmateapp.data.mqtt.MqttManager;
import com.talbetra.switchmateapp.data.mqtt.MqttManagerImpl;
import com.talbetra.switchmateapp.wiring.network.api.AlexaPairingApi;
import com.talbetra.switchmateapp.wiring.network.api.AutoBindApi;
import com.talbetra.switchmateapp.wiring.network.api.ContextApiKeyInterceptor;
import com.talbetra.switchmateapp.wiring.network.api.FirmwareDownloadApi;
import com.talbetra.switchmateapp.wiring.network.api.GhAutoBindPushApi;
import com.talbetra.switchmateapp.wiring.network.api.JsonApiKeyInterceptor;
import com.talbetra.switchmateapp.wiring.network.api.JsonHeaderInterceptor;
import com.talbetra.switchmateapp.wiring.network.api.StageApi;
import com.talbetra.switchmateapp.wiring.network.api.ZipHeaderInterceptor;
import com.talbetra.switchmateapp.hub.pairing.HubPairingApi;
import com.talbetra.switchmateapp.hub.pairing.HubPairingRepository;
import com.talbetra.switchmateapp.storage.switchmate.InMemorySwitchmateDao;
import com.talbetra.switchmateapp.storage.switchmate.SwitchmateDao;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import timber.log.Timber;

import java.sql.SQLException;
import java.util.concurrent.TimeUnit;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Holds no fields, so each provider's result depends only on its arguments and on the
 * switchmate.cloud property as read at call time.
 */
public class ApplicationModule {

    /**
     * The URL given, or, when the system property switchmate.cloud names a server (such as a
     * stand-in on http://127.0.0.1:8080/), the same path on that server.
     */
    static String baseUrl(String url) {
        // The property is read on every call and never cached, so it must be set before the first
        // network provider runs if every client is to see it.
        String cloud = System.getProperty("switchmate.cloud");
        return cloud == null ? url : cloud + url.replaceFirst("^https?://[^/]+/", "");
    }



    /**
     * Wraps the scanner and ConnectionKeeper in a BluetoothOperationExecutor and exposes it only
     * through the BluetoothDeviceService interface.
     */
    @ApplicationScope
    BluetoothDeviceService provideBluetoothController(@ApplicationContext final Context context,
                                                      final BluetoothScanner scanner,
                                                      final ConnectionKeeper handler) {
        return new BluetoothOperationExecutor(context, scanner, handler);
    }

    @ApplicationScope
    StageApi provideSwitchmateApi() {
        // Level BODY sends the headers and bodies of every request and response to Timber at debug
        // level with this prefix.
        HttpLoggingInterceptor.Logger httpLogger = logMessage -> Timber.d("Acme api logger: ".concat(logMessage));
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor(httpLogger);
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);

        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // OkHttp runs application interceptors in the order they were added, so the logger added
        // next sees the request after JsonHeaderInterceptor has changed it.
        builder.addInterceptor(new JsonHeaderInterceptor());
        builder.addInterceptor(loggingInterceptor);
        // Reads and connects give up after ten seconds each; the write timeout keeps OkHttp's
        // default.
        builder.readTimeout(10, TimeUnit.SECONDS);
        builder.connectTimeout(10, TimeUnit.SECONDS);
        OkHttpClient httpClient = builder.build();

        // Retrofit rejects a base URL without a trailing '/', and every literal URL here has one;
        // each Retrofit gets its own new default Gson.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl("https://dev.api.example/"))
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(new Gson()))
                .client(httpClient)
                .build();

        // The returned proxy implements StageApi, and the RxJava call adapter lets its methods
        // return rx Observables.
        return retrofit.create(StageApi.class);
    }



    @ApplicationScope
    WifiScanner provideWifiScanner(@ApplicationContext Context context, RxSchedulers schedulers) {
        return new WifiScanner(context, schedulers);
    }

    @ApplicationScope
    PrefsManager providePrefsManager(@ApplicationContext Context context) {
        return new PrefsManagerImpl(context);
    }

    @ApplicationScope
    SwitchmateState provideSwitchmateState() {
        return new SwitchmateState();
    }

    @ApplicationScope
    SwitchmateDao provideSwitchmateDao() {
        return new InMemorySwitchmateDao();
    }

    @ApplicationScope
    ScanResultSource provideScanResultSource(WifiScanner wifiBridge) {
        return new ScanResultSourceImpl(wifiBridge);
    }

    @ApplicationScope
    GoogleApiClient provideGoogleApiClient(@ApplicationContext Context context) {
        // Only the LocationServices API is added, and build() does not connect the client; this
        // method never calls connect().
        GoogleApiClient.Builder builder = new GoogleApiClient.Builder(context);
        builder.addApi(com.google.android.gms.location.LocationServices.API);
        return builder.build();
    }

    @ApplicationScope
    DBManager provideDatabase(@ApplicationContext Context context, DBHelper dbHelper) {
        // Starts as null only to satisfy the compiler; the catch always throws, so the return
        // below never yields null.
        DBManager dbManager = null;
        try {
            // Each table is created only if it is absent and an existing table is left untouched,
            // so changed columns on a data class are not applied to an existing database here.
            TableUtils.createTableIfNotExists(dbHelper.getConnectionSource(), SwitchmateDB.class);
            TableUtils.createTableIfNotExists(dbHelper.getConnectionSource(), OrderDB.class);
            TableUtils.createTableIfNotExists(dbHelper.getConnectionSource(), LocationDB.class);
            TableUtils.createTableIfNotExists(dbHelper.getConnectionSource(), LocationCubeDB.class);
            TableUtils.createTableIfNotExists(dbHelper.getConnectionSource(), LocationDoorbellDB.class);
            TableUtils.createTableIfNotExists(dbHelper.getConnectionSource(), DeviceDB.class);
            TableUtils.createTableIfNotExists(dbHelper.getConnectionSource(), SettingsDB.class);

            // The tables are created first so that these DAOs refer to tables that exist. The
            // arguments are positional, in an order different from the creation order above
            // (DeviceDB comes second), and must match DBManagerImpl's constructor.
            dbManager = new DBManagerImpl(context,
                    dbHelper.getDao(SwitchmateDB.class),
                    dbHelper.getDao(DeviceDB.class),
                    dbHelper.getDao(OrderDB.class),
                    dbHelper.getDao(LocationDB.class),
                    dbHelper.getDao(LocationCubeDB.class),
                    dbHelper.getDao(LocationDoorbellDB.class),
                    dbHelper.getDao(SettingsDB.class));
        } catch (SQLException e) {
            // On SQLException the message is logged and the exception is rethrown, so startup
            // fails with the original cause.
            Timber.e(e.getMessage());
            throw new RuntimeException(e);
        }
        return dbManager;
    }

    @ApplicationScope
    GhAutoBindPushApi provideAutoStageApi() {
        HttpLoggingInterceptor.Logger httpLogger = logMessage -> Timber.d("Acme api logger: ".concat(logMessage));
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor(httpLogger);
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);

        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // JsonApiKeyInterceptor replaces JsonHeaderInterceptor; the rest of the client matches
        // provideSwitchmateApi.
        builder.addInterceptor(new JsonApiKeyInterceptor());
        builder.addInterceptor(loggingInterceptor);
        builder.readTimeout(10, TimeUnit.SECONDS);
        builder.connectTimeout(10, TimeUnit.SECONDS);
        OkHttpClient httpClient = builder.build();

        // Relative paths in GhAutoBindPushApi resolve under auto-stage/test/ because the base ends
        // in a slash; a path that starts with '/' would instead resolve from the host root.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl("https://dev.api.example/auto-stage/test/"))
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(new Gson()))
                .client(httpClient)
                .build();

        return retrofit.create(GhAutoBindPushApi.class);
    }

    @ApplicationScope
    FirmwareDownloadApi provideIotApi() {
        HttpLoggingInterceptor.Logger httpLogger = logMessage -> Timber.d("Acme api logger: ".concat(logMessage));
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor(httpLogger);
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);

        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // ZipHeaderInterceptor is what sets this client apart; at BODY level, responses fetched
        // through it are logged too.
        builder.addInterceptor(new ZipHeaderInterceptor());
        builder.addInterceptor(loggingInterceptor);
        builder.readTimeout(10, TimeUnit.SECONDS);
        builder.connectTimeout(10, TimeUnit.SECONDS);
        OkHttpClient httpClient = builder.build();

        // Uses the same base as StageApi but a separate client, so the two never share
        // interceptors.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl("https://dev.api.example/"))
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(new Gson()))
                .client(httpClient)
                .build();

        return retrofit.create(FirmwareDownloadApi.class);
    }

    @ApplicationScope
    AutoBindApi provideCncApi(final @ApplicationContext Context context) {
        HttpLoggingInterceptor.Logger httpLogger = logMessage -> Timber.d("Acme api logger: ".concat(logMessage));
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor(httpLogger);
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);

        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // The only interceptor here that is built with the application Context.
        builder.addInterceptor(new ContextApiKeyInterceptor(context));
        builder.addInterceptor(loggingInterceptor);
        builder.readTimeout(10, TimeUnit.SECONDS);
        builder.connectTimeout(10, TimeUnit.SECONDS);
        OkHttpClient httpClient = builder.build();

        // This base URL's host differs from the one the other four services use, and paths resolve
        // under v1/.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl("https://control.api.example/v1/"))
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(new Gson()))
                .client(httpClient)
                .build();
        return retrofit.create(AutoBindApi.class);
    }

    @ApplicationScope
    LocationProvider provideLocationRepository(GoogleApiClient googleApiClient, RxSchedulers schedulers) {
        // Location lookup and geofencing receive the same GoogleApiClient parameter.
        return new LocationProviderImpl(googleApiClient, schedulers);
    }

    @ApplicationScope
    GeofenceManager provideLocationClient(GoogleApiClient googleApiClient) {
        return new GoogleGeofenceManager(googleApiClient);
    }

    @ApplicationScope
    BluetoothScanner provideBluetoothScanner(@ApplicationContext Context context, RxSchedulers schedulers) {
        return new BluetoothScanner(context, schedulers);
    }

    @ApplicationScope
    BluetoothAdapter provideBluetoothAdapter() {
        // getDefaultAdapter returns null on a device without Bluetooth; BluetoothAdapterFactory
        // turns that null into a NullPointerException.
        return BluetoothAdapter.getDefaultAdapter();
    }

    @ApplicationScope
    HubPairingApi provideHubPairingApi(final AutoBindApi cncApi,
                                         final GhAutoBindPushApi ghApi,
                                         final PrefsManager prefs,
                                         final RxSchedulers schedulers,
                                         final SharedPreferences preferences) {
        // The arguments are reordered for HubPairingRepository: raw SharedPreferences first, then
        // the two APIs, PrefsManager and schedulers. Both a SharedPreferences and a PrefsManager
        // must be providable.
        return new HubPairingRepository(preferences, cncApi, ghApi, prefs, schedulers);
    }

    @ApplicationScope
    AlexaPairingApi provideAlexaPairingApi(final @ApplicationContext Context context) {
        HttpLoggingInterceptor.Logger httpLogger = logMessage -> Timber.d("Acme api logger: ".concat(logMessage));
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor(httpLogger);
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);

        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.addInterceptor(new JsonApiKeyInterceptor());
        builder.addInterceptor(loggingInterceptor);
        builder.readTimeout(10, TimeUnit.SECONDS);
        builder.connectTimeout(10, TimeUnit.SECONDS);
        OkHttpClient httpClient = builder.build();

        // Uses the same interceptor and base URL as provideAutoStageApi but its own client, so
        // AlexaPairingApi and GhAutoBindPushApi resolve against one base.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl("https://dev.api.example/auto-stage/test/"))
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(new Gson()))
                .client(httpClient)
                .build();

        return retrofit.create(AlexaPairingApi.class);
    }

    @ApplicationScope
    MqttManager provideMqttManager(@ApplicationContext Context context, RxSchedulers schedulers) {
        return new MqttManagerImpl(context, schedulers);
    }

    @ApplicationScope
    SwitchmateRepository provideRepository(WiringHelper repository) {
        // Returns the WiringHelper it is given, so WiringHelper must implement
        // SwitchmateRepository; whatever provides WiringHelper decides whether one instance is
        // shared.
        return repository;
    }
}
