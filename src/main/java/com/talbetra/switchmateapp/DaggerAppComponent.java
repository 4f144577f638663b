/*
 * Implements AppComponent with Dagger. The constructor runs initialize once, which wires factories
 * into Provider fields in dependency order; the accessors and inject methods then read those
 * fields. Most providers are wrapped in DoubleCheck, so the first get builds the object and later
 * gets on the same component return it. The context, connection keeper, DB helper and
 * repository-impl providers are not wrapped. Builder requires an AppModule and creates a default
 * ApplicationModule. The repository sits at the centre: its implementation draws on fourteen
 * providers, and every service and receiver injector receives it.
 */
package com.talbetra.switchmateapp;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.SharedPreferences;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import com.cyvenix.core.CoreApp;
import com.cyvenix.core.CoreApp_MembersInjector;
import com.cyvenix.core.ResourcesProvider;
import com.cyvenix.core.reactive.RxNotifier;
import com.cyvenix.core.reactive.RxSchedulers;
import com.cyvenix.core.ui.cache.UIComponentCache;
import com.cyvenix.core.ui.navigation.ScreenRouterManager;
import com.google.android.gms.common.api.GoogleApiClient;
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
import com.talbetra.switchmateapp.wiring.ProvideSwitchmateApiFactory;
import com.talbetra.switchmateapp.wiring.ProvideSwitchmateDaoFactory;
import com.talbetra.switchmateapp.wiring.ProvideWifiScannerFactory;
import com.talbetra.switchmateapp.wiring.ProvideDbManagerFactory;
import com.talbetra.switchmateapp.wiring.ProvideGoogleApiFactory;
import com.talbetra.switchmateapp.wiring.ProvideLocationClientFactory;
import com.talbetra.switchmateapp.wiring.ProvideLocationRepositoryFactory;
import com.talbetra.switchmateapp.wiring.ProvideMqttFactory;
import com.talbetra.switchmateapp.wiring.ProvideScanResultSourceFactory;
import com.talbetra.switchmateapp.wiring.ProvidePrefsFactory;
import com.talbetra.switchmateapp.wiring.ProvideRepositoryFactory;
import com.talbetra.switchmateapp.wiring.ProvideIotApiFactory;
import com.talbetra.switchmateapp.wiring.ProvideAutoStageApiFactory;
import com.talbetra.switchmateapp.wiring.ProvideSwitchmateStateFactory;
import com.talbetra.switchmateapp.wiring.ProvideCncApiFactory;
import com.talbetra.switchmateapp.wiring.ProvideHubPairingApiFactory;
import com.talbetra.switchmateapp.wiring.SwitchmateRepository;
import com.talbetra.switchmateapp.wiring.SwitchmateRepositoryImplFactory;
import com.talbetra.switchmateapp.wiring.SwitchmateState;
import com.talbetra.switchmateapp.wiring.WiringHelper;
import com.talbetra.switchmateapp.wiring.network.api.AlexaPairingApi;
import com.talbetra.switchmateapp.wiring.network.api.AutoBindApi;
import com.talbetra.switchmateapp.wiring.network.api.FirmwareDownloadApi;
import com.talbetra.switchmateapp.wiring.network.api.GhAutoBindPushApi;
import com.talbetra.switchmateapp.wiring.network.api.StageApi;
import com.talbetra.switchmateapp.hub.pairing.HubPairingApi;
import com.talbetra.switchmateapp.storage.switchmate.SwitchmateDao;

import javax.inject.Provider;

public final class DaggerAppComponent implements AppComponent {
  /**
   * Not memoized, but each get calls AppModule.provideContext, which returns the one stored
   * context.
   */
  private Provider<Context> contextProvider;

  private Provider<UIComponentCache> uIComponentCacheProvider;

  /**
   * Used by inject(CoreApp) to set the UI component cache on a CoreApp.
   */
  private MembersInjector<CoreApp<AppComponent>> coreAppCoreAppInjector;

  private Provider<ResourcesProvider> resourcesProvider;

  private Provider<GoogleApiClient> provideGoogleApiProvider;

  private MembersInjector<SwitchmateApplication> switchmateApplicationInjector;

  private Provider<RxSchedulers> rxSchedulersProvider;

  private Provider<BluetoothScanner> bluetoothScannerProvider;

  private Provider<PrefsManager> providePrefsProvider;

  /**
   * Not wrapped in DoubleCheck, unlike most fields here, so no keeper is cached at this level.
   */
  private Provider<ConnectionKeeper> connectionKeeperProvider;

  private Provider<BluetoothDeviceService> bluetoothServiceProvider;

  private Provider<WifiScanner> provideWifiScannerProvider;

  private Provider<ScanResultSource> provideScanResultSourceProvider;

  /**
   * Not memoized here; only the DB manager built from it is cached.
   */
  private Provider<DBHelper> dBHelperProvider;

  private Provider<DBManager> provideDbManagerProvider;

  private Provider<SwitchmateDao> provideSwitchmateDaoProvider;

  private Provider<RxNotifier> rxNotifierProvider;

  private Provider<LocationProvider> provideLocationRepositoryProvider;

  private Provider<GeofenceManager> provideLocationClientProvider;

  private Provider<StageApi> provideSwitchmateApiProvider;

  private Provider<FirmwareDownloadApi> provideIotApiProvider;

  private Provider<GhAutoBindPushApi> provideAutoStageApiProvider;

  private Provider<MqttManager> provideMqttProvider;

  /**
   * Produces the WiringHelper that ProvideRepositoryFactory wraps. It is not memoized, so the
   * memoized provideRepositoryProvider in front of it is what callers share.
   */
  private Provider<WiringHelper> switchmateRepositoryImplProvider;

  private Provider<SwitchmateRepository> provideRepositoryProvider;

  private Provider<BluetoothAdapter> bluetoothAdapterProvider;

  /**
   * Each injector below is built once in initialize and is read only by its matching inject
   * method.
   */
  private MembersInjector<ScannerServiceBase> scannerServiceBaseInjector;

  private MembersInjector<GeofenceService> geofenceServiceInjector;

  private MembersInjector<FirebaseNotificationsService> firebaseNotificationsServiceInjector;

  private MembersInjector<BootReceiver> bootReceiverInjector;

  private MembersInjector<UpdateReceiver> updateReceiverInjector;

  private Provider<ScreenRouterManager> screenRouterManagerProvider;

  /**
   * Android's default SharedPreferences. This is distinct from providePrefsProvider, which yields
   * the app's PrefsManager.
   */
  private Provider<SharedPreferences> providePreferencesProvider;

  private Provider<SwitchmateState> provideSwitchmateStateProvider;

  private Provider<AutoBindApi> provideCncApiProvider;

  private Provider<HubPairingApi> provideHubPairingApiProvider;

  private Provider<AlexaPairingApi> alexaPairingApiProvider;

  /**
   * Private, so instances come only from Builder.build, which has already checked the modules.
   */
  private DaggerAppComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Assigns every provider before any get, and in dependency order. Each create call captures the
   * field's current value, so a provider passed before its field is assigned would be stored as
   * null.
   */
  private void initialize(final Builder builder) {
    // Comes first, because nearly every later factory takes the context provider.
    this.contextProvider = ContextFactory.create(builder.appModule);
    // Memoized, and shared by the CoreApp injector and the application injector, so both see the
    // same cache.
    this.uIComponentCacheProvider =
        DoubleCheck.provider(UIComponentCacheFactory.create(builder.appModule));
    this.coreAppCoreAppInjector = CoreApp_MembersInjector.create(uIComponentCacheProvider);
    // The memoized Google API client. The application injector, both location providers and the
    // update receiver injector all share this one client.
    this.provideGoogleApiProvider =
        DoubleCheck.provider(
            ProvideGoogleApiFactory.create(builder.applicationModule, contextProvider));
    this.switchmateApplicationInjector =
        SwitchmateApplicationMembersInjector.create(
            uIComponentCacheProvider,
            provideGoogleApiProvider);
    // Assigned early because the scanner, Wi-Fi, location, MQTT, repository, injector and
    // hub-pairing providers all take it.
    this.rxSchedulersProvider =
        DoubleCheck.provider(RxSchedulersFactory.create(builder.appModule));
    this.bluetoothScannerProvider =
        DoubleCheck.provider(
            BluetoothScannerFactory.create(
                builder.applicationModule, contextProvider, rxSchedulersProvider));
    // The memoized PrefsManager, read by the connection keeper, the repository, several injectors
    // and hub pairing.
    this.providePrefsProvider =
        DoubleCheck.provider(ProvidePrefsFactory.create(builder.applicationModule, contextProvider));
    this.connectionKeeperProvider = ConnectionKeeperFactory.create(providePrefsProvider);
    // Needs the scanner and the connection keeper, so it follows both of them.
    this.bluetoothServiceProvider =
        DoubleCheck.provider(
            BluetoothServiceFactory.create(
                builder.applicationModule,
                contextProvider,
                bluetoothScannerProvider,
                connectionKeeperProvider));
    this.provideWifiScannerProvider =
        DoubleCheck.provider(
            ProvideWifiScannerFactory.create(
                builder.applicationModule, contextProvider, rxSchedulersProvider));
    // Wraps the Wi-Fi scanner provider, so that scanner has to be assigned first.
    this.provideScanResultSourceProvider =
        DoubleCheck.provider(
            ProvideScanResultSourceFactory.create(
                builder.applicationModule, provideWifiScannerProvider));
    // MembersInjectors.noOp() means the DB helper gets no field injection after construction.
    this.dBHelperProvider =
        DBHelper_Factory.create(MembersInjectors.noOp(), contextProvider);
    this.provideDbManagerProvider =
        DoubleCheck.provider(
            ProvideDbManagerFactory.create(
                builder.applicationModule, contextProvider, dBHelperProvider));
    // Backs switchmateDao and also feeds the repository and the scanner injectors.
    this.provideSwitchmateDaoProvider =
        DoubleCheck.provider(ProvideSwitchmateDaoFactory.create(builder.applicationModule));
    this.rxNotifierProvider =
        DoubleCheck.provider(RxNotifierFactory.create(builder.appModule));
    // Both location providers draw on the shared Google API client assigned above.
    this.provideLocationRepositoryProvider =
        DoubleCheck.provider(
            ProvideLocationRepositoryFactory.create(
                builder.applicationModule, provideGoogleApiProvider, rxSchedulersProvider));
    this.provideLocationClientProvider =
        DoubleCheck.provider(
            ProvideLocationClientFactory.create(
                builder.applicationModule, provideGoogleApiProvider));
    // The StageApi provider comes from ProvideSwitchmateApiFactory and the FirmwareDownloadApi one from
    // ProvideIotApiFactory.
    this.provideSwitchmateApiProvider =
        DoubleCheck.provider(ProvideSwitchmateApiFactory.create(builder.applicationModule));
    this.provideIotApiProvider =
        DoubleCheck.provider(ProvideIotApiFactory.create(builder.applicationModule));
    // The auto-stage API is shared by the repository and the hub-pairing provider.
    this.provideAutoStageApiProvider =
        DoubleCheck.provider(ProvideAutoStageApiFactory.create(builder.applicationModule));
    this.provideMqttProvider =
        DoubleCheck.provider(
            ProvideMqttFactory.create(
                builder.applicationModule, contextProvider, rxSchedulersProvider));
    // Takes fourteen providers, all of which must already be assigned above. Callers reach the
    // repository only through provideRepositoryProvider, never through this field.
    this.switchmateRepositoryImplProvider =
        SwitchmateRepositoryImplFactory.create(
            bluetoothServiceProvider,
            provideScanResultSourceProvider,
            provideDbManagerProvider,
            provideSwitchmateDaoProvider,
            rxSchedulersProvider,
            rxNotifierProvider,
            provideLocationRepositoryProvider,
            provideLocationClientProvider,
            contextProvider,
            providePrefsProvider,
            provideSwitchmateApiProvider,
            provideIotApiProvider,
            provideAutoStageApiProvider,
            provideMqttProvider);
    // Memoized, so the injectors and getSwitchmateRepository all get one repository per component,
    // even though the impl provider beneath it is not memoized.
    this.provideRepositoryProvider =
        DoubleCheck.provider(
            ProvideRepositoryFactory.create(builder.applicationModule, switchmateRepositoryImplProvider));
    // Assigned before the scanner-service injectors that take the adapter.
    this.bluetoothAdapterProvider =
        DoubleCheck.provider(BluetoothAdapterFactory.create(builder.applicationModule));
    // Result unused: the component has no inject method for this service.
    ScannerServiceBLEMembersInjector.create(
        provideRepositoryProvider,
        rxSchedulersProvider,
        bluetoothAdapterProvider,
        providePrefsProvider,
        provideSwitchmateDaoProvider);
    this.scannerServiceBaseInjector =
        ScannerServiceBaseMembersInjector.create(
            provideRepositoryProvider,
            rxSchedulersProvider,
            bluetoothAdapterProvider,
            providePrefsProvider,
            provideSwitchmateDaoProvider);
    // The geofence service gets only the repository and the prefs manager.
    this.geofenceServiceInjector =
        GeofenceServiceMembersInjector.create(provideRepositoryProvider, providePrefsProvider);
    this.firebaseNotificationsServiceInjector =
        FirebaseServiceMembersInjector.create(
            provideRepositoryProvider, rxSchedulersProvider);
    // Result unused: the component has no inject method for this service.
    ScannerServiceUDPMembersInjector.create(
        provideRepositoryProvider,
        rxSchedulersProvider,
        bluetoothAdapterProvider,
        providePrefsProvider,
        provideSwitchmateDaoProvider);
    // The boot receiver gets only the repository and the schedulers.
    this.bootReceiverInjector =
        BootReceiverInjector.create(provideRepositoryProvider, rxSchedulersProvider);
    this.updateReceiverInjector =
        UpdateReceiverInjector.create(
            provideRepositoryProvider, rxSchedulersProvider, provideGoogleApiProvider, providePrefsProvider);
    // No other provider in initialize depends on the router; only getScreenRouterManager reads it.
    this.screenRouterManagerProvider =
        DoubleCheck.provider(
            ScreenRouterManagerFactory.create(builder.appModule, contextProvider));
    // Fills the resourcesProvider field; only resourcesProvider() reads it.
    this.resourcesProvider =
        DoubleCheck.provider(
            com.talbetra.switchmateapp.ResourcesProviderFactory.create(
                builder.appModule, contextProvider));
    // Must stay above provideHubPairingApiProvider, which takes it as its last argument.
    this.providePreferencesProvider =
        DoubleCheck.provider(
            SharedPreferencesFactory.create(builder.appModule, contextProvider));
    // Takes only the module, so its place in the order does not matter.
    this.provideSwitchmateStateProvider =
        DoubleCheck.provider(ProvideSwitchmateStateFactory.create(builder.applicationModule));
    // The CNC API feeds the hub-pairing provider below.
    this.provideCncApiProvider =
        DoubleCheck.provider(ProvideCncApiFactory.create(builder.applicationModule, contextProvider));
    // Backs getHubPairingApi. It depends on the CNC API, auto-stage API, prefs, scheduler and
    // shared-preferences providers, all assigned earlier.
    this.provideHubPairingApiProvider =
        DoubleCheck.provider(
            ProvideHubPairingApiFactory.create(
                builder.applicationModule,
                provideCncApiProvider,
                provideAutoStageApiProvider,
                providePrefsProvider,
                rxSchedulersProvider,
                providePreferencesProvider));
    // Comes last, since it needs only the module and the context.
    this.alexaPairingApiProvider =
        DoubleCheck.provider(AlexaPairingApiFactory.create(builder.applicationModule, contextProvider));
  }

  @Override
  public AlexaPairingApi alexaPairingApi() {
    return alexaPairingApiProvider.get();
  }

  @Override
  public ScreenRouterManager getScreenRouterManager() {
    return screenRouterManagerProvider.get();
  }

  @Override
  public Context context() {
    // The provider is not memoized, but each call still yields the one context stored in
    // AppModule.
    return contextProvider.get();
  }

  @Override
  public BluetoothAdapter getBluetoothAdapter() {
    return bluetoothAdapterProvider.get();
  }

  /**
   * Backed by provideSwitchmateDaoProvider.
   */
  @Override
  public SwitchmateDao switchmateDao() {
    return provideSwitchmateDaoProvider.get();
  }

  @Override
  public SwitchmateRepository getSwitchmateRepository() {
    // Each call returns the same repository instance that the injectors hold.
    return provideRepositoryProvider.get();
  }

  @Override
  public BluetoothScanner bluetoothScanner() {
    return bluetoothScannerProvider.get();
  }

  @Override
  public PrefsManager getPrefsManager() {
    return providePrefsProvider.get();
  }

  @Override
  public DBManager dbManager() {
    return provideDbManagerProvider.get();
  }

  /**
   * Backed by provideHubPairingApiProvider.
   */
  @Override
  public HubPairingApi getHubPairingApi() {
    return provideHubPairingApiProvider.get();
  }

  @Override
  public SwitchmateState switchmateState() {
    return provideSwitchmateStateProvider.get();
  }

  @Override
  public void injectApplication(SwitchmateApplication switchmateApplication) {
    // Sets the application's cache and Google API client fields; they are usable only after this
    // call.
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

  @Override
  public void inject(CoreApp<AppComponent> app) {
    // Sets only the UI component cache, which is the same cached instance the application injector
    // uses.
    coreAppCoreAppInjector.injectMembers(app);
  }

  @Override
  public SharedPreferences sharedPreferences() {
    return providePreferencesProvider.get();
  }

  @Override
  public LocationProvider getLocationProvider() {
    // Backed by the location repository provider, not the location client provider, which supplies
    // the GeofenceManager.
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
   * Collects the two modules. AppModule is mandatory because it holds the context that every
   * provider depends on.
   */
  public static final class Builder {
    private AppModule appModule;

    /**
     * No method sets this field, so build always creates a default ApplicationModule.
     */
    private ApplicationModule applicationModule;

    private Builder() {
    }

    public AppComponent build() {
      // Checking here, before construction, throws an IllegalStateException that names AppModule,
      // rather than failing later inside initialize.
      if (appModule == null) {
        throw new IllegalStateException(AppModule.class.getCanonicalName() + " must be set");
      }
      if (applicationModule == null) {
        this.applicationModule = new ApplicationModule();
      }
      return new DaggerAppComponent(this);
    }

    public Builder appModule(AppModule appModule) {
      // checkNotNull rejects a null module at once with NullPointerException, so build's null
      // check fires only when this setter was never called.
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }
  }
}
