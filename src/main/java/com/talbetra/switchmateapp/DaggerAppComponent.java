package com.talbetra.switchmateapp;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.SharedPreferences;

import c.b_2;
import c.c.d_2;

import com.cyvenix.core.CoreApp;
import com.cyvenix.core.CoreApp_MembersInjector;
import com.cyvenix.core.ResourcesProvider;
import com.cyvenix.core.reactive.RxNotifier;
import com.cyvenix.core.reactive.RxSchedulers;
import com.cyvenix.core.ui.cache.UIComponentCache;
import com.cyvenix.core.ui.navigation.ScreenRouterManager;
import com.google.android.gms.common.api.c_2;
import com.talbetra.switchmateapp.data.connectivity.bluetooth.BluetoothDeviceService;
import com.talbetra.switchmateapp.data.connectivity.bluetooth.BluetoothScanner;
import com.talbetra.switchmateapp.data.connectivity.bluetooth.ConnectionKeeper;
import com.talbetra.switchmateapp.data.connectivity.bluetooth.ConnectionKeeperFactory;
import com.talbetra.switchmateapp.data.connectivity.wifi.ScanResultSource;
import com.talbetra.switchmateapp.data.connectivity.wifi.WifiScanner;
import com.talbetra.switchmateapp.data.local.DBHelper;
import com.talbetra.switchmateapp.data.local.DBHelper_Factory;
import com.talbetra.switchmateapp.data.local.DBManager;
import com.talbetra.switchmateapp.data.local.PrefsManager;
import com.talbetra.switchmateapp.data.location.GeofenceManager;
import com.talbetra.switchmateapp.data.location.LocationProvider;
import com.talbetra.switchmateapp.data.mqtt.MqttManager;
import com.talbetra.switchmateapp.receivers.BootReceiver;
import com.talbetra.switchmateapp.receivers.BootReceiverInjector;
import com.talbetra.switchmateapp.receivers.UpdateReceiver;
import com.talbetra.switchmateapp.receivers.UpdateReceiverInjector;
import com.talbetra.switchmateapp.services.FirebaseNotificationsService;
import com.talbetra.switchmateapp.services.FirebaseServiceMembersInjector;
import com.talbetra.switchmateapp.services.GeofenceService;
import com.talbetra.switchmateapp.services.GeofenceServiceMembersInjector;
import com.talbetra.switchmateapp.services.ScannerServiceBLEMembersInjector;
import com.talbetra.switchmateapp.services.ScannerServiceBase;
import com.talbetra.switchmateapp.services.ScannerServiceBaseMembersInjector;
import com.talbetra.switchmateapp.services.ScannerServiceUDPMembersInjector;
import com.talbetra.switchmateapp.wiring.ApplicationModule;
import com.talbetra.switchmateapp.wiring.AlexaPairingApiFactory;
import com.talbetra.switchmateapp.wiring.BluetoothAdapterFactory;
import com.talbetra.switchmateapp.wiring.BluetoothScannerFactory;
import com.talbetra.switchmateapp.wiring.BluetoothServiceFactory;
import com.talbetra.switchmateapp.wiring.ProvideAccountFactory;
import com.talbetra.switchmateapp.wiring.ProvideBridgeFactory;
import com.talbetra.switchmateapp.wiring.ProvideConnectivityFactory;
import com.talbetra.switchmateapp.wiring.ProvideDbManagerFactory;
import com.talbetra.switchmateapp.wiring.ProvideGoogleApiFactory;
import com.talbetra.switchmateapp.wiring.ProvideLocationClientFactory;
import com.talbetra.switchmateapp.wiring.ProvideLocationRepositoryFactory;
import com.talbetra.switchmateapp.wiring.ProvideMqttFactory;
import com.talbetra.switchmateapp.wiring.ProvideNetworkFactory;
import com.talbetra.switchmateapp.wiring.ProvidePrefsFactory;
import com.talbetra.switchmateapp.wiring.ProvideRootFactory;
import com.talbetra.switchmateapp.wiring.ProvideSessionFactory;
import com.talbetra.switchmateapp.wiring.ProvideSettingsFactory;
import com.talbetra.switchmateapp.wiring.ProvideStateFactory;
import com.talbetra.switchmateapp.wiring.ProvideStorageFactory;
import com.talbetra.switchmateapp.wiring.ProvideSyncFactory;
import com.talbetra.switchmateapp.wiring.SwitchmateRepository;
import com.talbetra.switchmateapp.wiring.SwitchmateRepositoryImpl;
import com.talbetra.switchmateapp.wiring.SwitchmateRepositoryImplFactory;
import com.talbetra.switchmateapp.wiring.SwitchmateState;
import com.talbetra.switchmateapp.wiring.network.api.AlexaPairingApi;
import com.talbetra.switchmateapp.wiring.network.api.AutoBindApi;
import com.talbetra.switchmateapp.wiring.network.api.FirmwareDownloadApi;
import com.talbetra.switchmateapp.wiring.network.api.GhAutoBindPushApi;
import com.talbetra.switchmateapp.wiring.network.api.StageApi;
import com.talbetra.switchmateapp.hub.pairing.HubPairingApi;
import com.talbetra.switchmateapp.storage.switchmate.SwitchmateDao;

import d.a.a_2;

/**
 * Application-wide component. initialize builds every provider once, and the getters and inject
 * methods then read those fields, so all of them work as soon as the constructor returns.
 */
public final class DaggerAppComponent implements AppComponent {
  private a_2<Context> contextProvider;

  private a_2<UIComponentCache> uIComponentCacheProvider;

  private b_2<CoreApp<AppComponent>> coreAppCoreAppInjector;

  private a_2<ResourcesProvider> resourcesProvider;

  private a_2<c_2> provideGoogleApiProvider;

  private b_2<SwitchmateApplication> switchmateApplicationInjector;

  private a_2<RxSchedulers> rxSchedulersProvider;

  private a_2<BluetoothScanner> bluetoothScannerProvider;

  private a_2<PrefsManager> providePrefsProvider;

  private a_2<ConnectionKeeper> connectionKeeperProvider;

  private a_2<BluetoothDeviceService> bluetoothServiceProvider;

  private a_2<WifiScanner> provideConnectivityProvider;

  private a_2<ScanResultSource> provideNetworkProvider;

  private a_2<DBHelper> dBHelperProvider;

  private a_2<DBManager> provideDbManagerProvider;

  private a_2<SwitchmateDao> provideBridgeProvider;

  private a_2<RxNotifier> rxNotifierProvider;

  private a_2<LocationProvider> provideLocationRepositoryProvider;

  private a_2<GeofenceManager> provideLocationClientProvider;

  private a_2<StageApi> provideSessionProvider;

  private a_2<FirmwareDownloadApi> provideAccountProvider;

  private a_2<GhAutoBindPushApi> provideSettingsProvider;

  private a_2<MqttManager> provideMqttProvider;

  private a_2<SwitchmateRepositoryImpl> switchmateRepositoryImplProvider;

  private a_2<SwitchmateRepository> provideRootProvider;

  private a_2<BluetoothAdapter> bluetoothAdapterProvider;

  private b_2<ScannerServiceBase> scannerServiceBaseInjector;

  private b_2<GeofenceService> geofenceServiceInjector;

  private b_2<FirebaseNotificationsService> firebaseNotificationsServiceInjector;

  private b_2<BootReceiver> bootReceiverInjector;

  private b_2<UpdateReceiver> updateReceiverInjector;

  private a_2<ScreenRouterManager> screenRouterManagerProvider;

  private a_2<SharedPreferences> providePreferencesProvider;

  private a_2<SwitchmateState> provideStateProvider;

  private a_2<AutoBindApi> provideStorageProvider;

  private a_2<HubPairingApi> provideSyncProvider;

  private a_2<AlexaPairingApi> alexaPairingApiProvider;

  /**
   * Private, so instances come only from builder().build(), which has already required appModule
   * and filled in applicationModule.
   */
  private DaggerAppComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters here. Each factory receives the provider fields as they stand when it is
   * created. A provider must therefore be assigned before any line that passes it on; otherwise
   * the factory keeps a null field.
   */
  private void initialize(final Builder builder) {
    // Assigned first because most of the later factories take the context provider.
    this.contextProvider = ContextFactory.create(builder.appModule);
    this.uIComponentCacheProvider =
        c.c.a_2.a(UIComponentCacheFactory.create(builder.appModule));
    // The core app injector and the application injector below both take uIComponentCacheProvider.
    this.coreAppCoreAppInjector = CoreApp_MembersInjector.create(uIComponentCacheProvider);
    // Shared by the application injector, both location providers and the update receiver
    // injector, so it must stay ahead of all of them.
    this.provideGoogleApiProvider =
        c.c.a_2.a(
            ProvideGoogleApiFactory.create(builder.applicationModule, contextProvider));
    this.switchmateApplicationInjector =
        SwitchmateApplication_MembersInjector.create(
            uIComponentCacheProvider,
            provideGoogleApiProvider);
    this.rxSchedulersProvider =
        c.c.a_2.a(RxSchedulersFactory.create(builder.appModule));
    // Needs the context and scheduler providers above, and must precede the Bluetooth service,
    // which takes it.
    this.bluetoothScannerProvider =
        c.c.a_2.a(
            BluetoothScannerFactory.create(
                builder.applicationModule, contextProvider, rxSchedulersProvider));
    this.providePrefsProvider =
        c.c.a_2.a(ProvidePrefsFactory.create(builder.applicationModule, contextProvider));
    // Built from the prefs provider, so it has to sit after it and before the Bluetooth service
    // that consumes it.
    this.connectionKeeperProvider = ConnectionKeeperFactory.create(providePrefsProvider);
    this.bluetoothServiceProvider =
        c.c.a_2.a(
            BluetoothServiceFactory.create(
                builder.applicationModule,
                contextProvider,
                bluetoothScannerProvider,
                connectionKeeperProvider));
    this.provideConnectivityProvider =
        c.c.a_2.a(
            ProvideConnectivityFactory.create(
                builder.applicationModule, contextProvider, rxSchedulersProvider));
    this.provideNetworkProvider =
        c.c.a_2.a(
            ProvideNetworkFactory.create(
                builder.applicationModule, provideConnectivityProvider));
    // Handed only to the DB manager factory just below.
    this.dBHelperProvider =
        DBHelper_Factory.create(c.c.c_2.a(), contextProvider);
    this.provideDbManagerProvider =
        c.c.a_2.a(
            ProvideDbManagerFactory.create(
                builder.applicationModule, contextProvider, dBHelperProvider));
    // Backs getSwitchmateDao and also feeds the repository and the scanner injectors.
    this.provideBridgeProvider =
        c.c.a_2.a(ProvideBridgeFactory.create(builder.applicationModule));
    this.rxNotifierProvider =
        c.c.a_2.a(RxNotifierFactory.create(builder.appModule));
    this.provideLocationRepositoryProvider =
        c.c.a_2.a(
            ProvideLocationRepositoryFactory.create(
                builder.applicationModule, provideGoogleApiProvider, rxSchedulersProvider));
    this.provideLocationClientProvider =
        c.c.a_2.a(
            ProvideLocationClientFactory.create(
                builder.applicationModule, provideGoogleApiProvider));
    this.provideSessionProvider =
        c.c.a_2.a(ProvideSessionFactory.create(builder.applicationModule));
    this.provideAccountProvider =
        c.c.a_2.a(ProvideAccountFactory.create(builder.applicationModule));
    this.provideSettingsProvider =
        c.c.a_2.a(ProvideSettingsFactory.create(builder.applicationModule));
    this.provideMqttProvider =
        c.c.a_2.a(
            ProvideMqttFactory.create(
                builder.applicationModule, contextProvider, rxSchedulersProvider));
    // Takes fourteen providers, all of which must already be assigned above. Callers reach the
    // repository only through provideRootProvider, never through this field.
    this.switchmateRepositoryImplProvider =
        SwitchmateRepositoryImplFactory.create(
            bluetoothServiceProvider,
            provideNetworkProvider,
            provideDbManagerProvider,
            provideBridgeProvider,
            rxSchedulersProvider,
            rxNotifierProvider,
            provideLocationRepositoryProvider,
            provideLocationClientProvider,
            contextProvider,
            providePrefsProvider,
            provideSessionProvider,
            provideAccountProvider,
            provideSettingsProvider,
            provideMqttProvider);
    // Backs getSwitchmateRepository and is the first argument of every service and receiver
    // injector, so it must be assigned before them.
    this.provideRootProvider =
        c.c.a_2.a(
            ProvideRootFactory.create(builder.applicationModule, switchmateRepositoryImplProvider));
    // Used by the scanner injectors and by getBluetoothAdapter.
    this.bluetoothAdapterProvider =
        c.c.a_2.a(BluetoothAdapterFactory.create(builder.applicationModule));
    // Result unused: the component has no inject method for this service.
    ScannerServiceBLEMembersInjector.create(
        provideRootProvider,
        rxSchedulersProvider,
        bluetoothAdapterProvider,
        providePrefsProvider,
        provideBridgeProvider);
    // injectScannerServiceBase uses this injector, and it takes the same five providers as the two
    // scanner injectors around it.
    this.scannerServiceBaseInjector =
        ScannerServiceBaseMembersInjector.create(
            provideRootProvider,
            rxSchedulersProvider,
            bluetoothAdapterProvider,
            providePrefsProvider,
            provideBridgeProvider);
    this.geofenceServiceInjector =
        GeofenceServiceMembersInjector.create(provideRootProvider, providePrefsProvider);
    this.firebaseNotificationsServiceInjector =
        FirebaseServiceMembersInjector.create(
            provideRootProvider, rxSchedulersProvider);
    // Result unused: the component has no inject method for this service.
    ScannerServiceUDPMembersInjector.create(
        provideRootProvider,
        rxSchedulersProvider,
        bluetoothAdapterProvider,
        providePrefsProvider,
        provideBridgeProvider);
    this.bootReceiverInjector =
        BootReceiverInjector.create(provideRootProvider, rxSchedulersProvider);
    // The only receiver injector that also takes the Google API and prefs providers.
    this.updateReceiverInjector =
        UpdateReceiverInjector.create(
            provideRootProvider, rxSchedulersProvider, provideGoogleApiProvider, providePrefsProvider);
    this.screenRouterManagerProvider =
        c.c.a_2.a(
            ScreenRouterManagerFactory.create(builder.appModule, contextProvider));
    // Nothing in initialize reads this field; only resourcesProvider() uses it.
    this.resourcesProvider =
        c.c.a_2.a(
            com.talbetra.switchmateapp.ResourcesProviderFactory.create(
                builder.appModule, contextProvider));
    // Must stay above provideSyncProvider, which takes it as its last argument.
    this.providePreferencesProvider =
        c.c.a_2.a(
            SharedPreferencesFactory.create(builder.appModule, contextProvider));
    this.provideStateProvider =
        c.c.a_2.a(ProvideStateFactory.create(builder.applicationModule));
    this.provideStorageProvider =
        c.c.a_2.a(ProvideStorageFactory.create(builder.applicationModule, contextProvider));
    // Backs getHubPairingApi. It depends on the storage, settings, prefs, scheduler and
    // shared-preferences providers, all assigned earlier.
    this.provideSyncProvider =
        c.c.a_2.a(
            ProvideSyncFactory.create(
                builder.applicationModule,
                provideStorageProvider,
                provideSettingsProvider,
                providePrefsProvider,
                rxSchedulersProvider,
                providePreferencesProvider));
    this.alexaPairingApiProvider =
        c.c.a_2.a(AlexaPairingApiFactory.create(builder.applicationModule, contextProvider));
  }

  /**
   * Each getter calls get() on its provider at call time. Whether repeated calls return the same
   * object depends on how that provider was built in initialize.
   */
  @Override
  public AlexaPairingApi getAlexaPairingApi() {
    return alexaPairingApiProvider.get();
  }

  @Override
  public ScreenRouterManager getScreenRouterManager() {
    return screenRouterManagerProvider.get();
  }

  @Override
  public Context context() {
    return contextProvider.get();
  }

  @Override
  public BluetoothAdapter getBluetoothAdapter() {
    return bluetoothAdapterProvider.get();
  }

  /**
   * Backed by provideBridgeProvider.
   */
  @Override
  public SwitchmateDao getSwitchmateDao() {
    return provideBridgeProvider.get();
  }

  @Override
  public SwitchmateRepository getSwitchmateRepository() {
    return provideRootProvider.get();
  }

  @Override
  public BluetoothScanner getBluetoothScanner() {
    return bluetoothScannerProvider.get();
  }

  @Override
  public PrefsManager getPrefsManager() {
    return providePrefsProvider.get();
  }

  /**
   * Backed by provideSyncProvider.
   */
  @Override
  public HubPairingApi getHubPairingApi() {
    return provideSyncProvider.get();
  }

  @Override
  public SwitchmateState getSwitchmateState() {
    return provideStateProvider.get();
  }

  /**
   * Fills fields of an object created elsewhere; the component does not keep a reference to it.
   */
  @Override
  public void injectApplication(SwitchmateApplication switchmateApplication) {
    switchmateApplicationInjector.injectMembers(switchmateApplication);
  }

  @Override
  public void injectScannerServiceBase(ScannerServiceBase scannerServiceBase) {
    scannerServiceBaseInjector.injectMembers(scannerServiceBase);
  }

  @Override
  public void injectGeofenceService(GeofenceService geofenceService) {
    geofenceServiceInjector.injectMembers(geofenceService);
  }

  @Override
  public void injectFirebaseNotificationsService(FirebaseNotificationsService firebaseNotificationsService) {
    firebaseNotificationsServiceInjector.injectMembers(firebaseNotificationsService);
  }

  @Override
  public void injectBootReceiver(BootReceiver bootReceiver) {
    bootReceiverInjector.injectMembers(bootReceiver);
  }

  @Override
  public void injectUpdateReceiver(UpdateReceiver updateReceiver) {
    updateReceiverInjector.injectMembers(updateReceiver);
  }

  /**
   * Only the UI component cache provider is involved in injecting CoreApp.
   */
  @Override
  public void inject(CoreApp<AppComponent> app) {
    coreAppCoreAppInjector.injectMembers(app);
  }

  @Override
  public SharedPreferences getSharedPreferences() {
    return providePreferencesProvider.get();
  }

  @Override
  public LocationProvider getLocationProvider() {
    // Backed by provideLocationRepositoryProvider. The GeofenceManager from
    // provideLocationClientProvider has no getter.
    return provideLocationRepositoryProvider.get();
  }

  @Override
  public ResourcesProvider resourcesProvider() {
    return resourcesProvider.get();
  }

  @Override
  public RxSchedulers rxSchedulers() {
    return rxSchedulersProvider.get();
  }

  /**
   * Holds the two modules. Only appModule can be set from outside.
   */
  public static final class Builder {
    private AppModule appModule;

    private ApplicationModule applicationModule;

    private Builder() {
    }

    /**
     * Throws IllegalStateException when appModule was never set. applicationModule has no setter,
     * so it is always the default instance created here.
     */
    public AppComponent build() {
      if (appModule == null) {
        throw new IllegalStateException(AppModule.class.getCanonicalName() + " must be set");
      }
      if (applicationModule == null) {
        this.applicationModule = new ApplicationModule();
      }
      return new DaggerAppComponent(this);
    }

    /**
     * Calling this again replaces the earlier module. Returns the builder for chaining.
     */
    public Builder appModule(AppModule appModule) {
      this.appModule = d_2.a(appModule);
      return this;
    }
  }
}
