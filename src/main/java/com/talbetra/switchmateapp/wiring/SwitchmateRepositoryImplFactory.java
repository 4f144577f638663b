/*
 * Dagger factory that feeds fourteen providers into WiringHelper's constructor. The constructor
 * and create() only store the providers, so nothing is resolved until get(). Each get() then pulls
 * every provider once and builds a new object, which ApplicationModule.provideRepository can hand
 * out as a SwitchmateRepository.
 */
package com.talbetra.switchmateapp.wiring;

import android.content.Context;

import dagger.internal.Factory;

import com.cyvenix.core.reactive.RxNotifier;
import com.cyvenix.core.reactive.RxSchedulers;
import com.talbetra.switchmateapp.data.connectivity.bluetooth.BluetoothDeviceService;
import com.talbetra.switchmateapp.data.connectivity.wifi.ScanResultSource;
import com.talbetra.switchmateapp.data.local.DBManager;
import com.talbetra.switchmateapp.data.local.PrefsManager;
import com.talbetra.switchmateapp.data.location.GeofenceManager;
import com.talbetra.switchmateapp.data.location.LocationProvider;
import com.talbetra.switchmateapp.data.mqtt.MqttManager;
import com.talbetra.switchmateapp.wiring.network.api.FirmwareDownloadApi;
import com.talbetra.switchmateapp.wiring.network.api.GhAutoBindPushApi;
import com.talbetra.switchmateapp.wiring.network.api.StageApi;
import com.talbetra.switchmateapp.storage.switchmate.SwitchmateDao;

import javax.inject.Provider;

/**
 * Builds a new WiringHelper on every get(). This class keeps no instance, so any
 * single-instance scoping must come from whoever holds the factory.
 */
public final class SwitchmateRepositoryImplFactory implements Factory<WiringHelper> {
    private final Provider<BluetoothDeviceService> bluetoothController;
    private final Provider<ScanResultSource> connector;
    private final Provider<DBManager> dbManager;
    /**
     * Field names do not always match their types: bleFormatter holds the SwitchmateDao and cncApi
     * the LocationProvider, so go by the type when matching constructor slots.
     */
    private final Provider<SwitchmateDao> bleFormatter;
    private final Provider<RxSchedulers> schedulers;
    private final Provider<RxNotifier> notifier;
    private final Provider<LocationProvider> cncApi;
    private final Provider<GeofenceManager> locationClient;
    private final Provider<Context> context;
    private final Provider<PrefsManager> prefs;
    private final Provider<StageApi> switchmateApi;
    private final Provider<FirmwareDownloadApi> iotApi;
    private final Provider<GhAutoBindPushApi> autoStageApi;
    private final Provider<MqttManager> mqttManager;

    /**
     * Stores each provider as given without a null check, so a missing provider only shows up as a
     * NullPointerException when get() calls it.
     */
    public SwitchmateRepositoryImplFactory(Provider<BluetoothDeviceService> bluetoothController, Provider<ScanResultSource> connector, Provider<DBManager> dbManager, Provider<SwitchmateDao> bleFormatter, Provider<RxSchedulers> schedulers, Provider<RxNotifier> notifier, Provider<LocationProvider> cncApi, Provider<GeofenceManager> locationClient, Provider<Context> context, Provider<PrefsManager> prefs, Provider<StageApi> switchmateApi, Provider<FirmwareDownloadApi> iotApi, Provider<GhAutoBindPushApi> autoStageApi, Provider<MqttManager> mqttManager) {
        this.bluetoothController = bluetoothController;
        this.connector = connector;
        this.dbManager = dbManager;
        this.bleFormatter = bleFormatter;
        this.schedulers = schedulers;
        this.notifier = notifier;
        this.cncApi = cncApi;
        this.locationClient = locationClient;
        this.context = context;
        this.prefs = prefs;
        this.switchmateApi = switchmateApi;
        this.iotApi = iotApi;
        this.autoStageApi = autoStageApi;
        this.mqttManager = mqttManager;
    }

    /**
     * Static twin of the constructor that returns the Factory interface, so callers need not name
     * this class.
     */
    public static Factory<WiringHelper> create(Provider<BluetoothDeviceService> bluetoothController, Provider<ScanResultSource> connector, Provider<DBManager> dbManager, Provider<SwitchmateDao> bleFormatter, Provider<RxSchedulers> schedulers, Provider<RxNotifier> notifier, Provider<LocationProvider> cncApi, Provider<GeofenceManager> locationClient, Provider<Context> context, Provider<PrefsManager> prefs, Provider<StageApi> switchmateApi, Provider<FirmwareDownloadApi> iotApi, Provider<GhAutoBindPushApi> autoStageApi, Provider<MqttManager> mqttManager) {
        return new SwitchmateRepositoryImplFactory(bluetoothController, connector, dbManager, bleFormatter, schedulers, notifier, cncApi, locationClient, context, prefs, switchmateApi, iotApi, autoStageApi, mqttManager);
    }

    /**
     * get() resolves every provider on each call, so any provider that builds new objects gives
     * each WiringHelper its own collaborators.
     */
    @Override
    public WiringHelper get() {
        // Each provider's get() runs here at call time, in constructor-argument order. This order
        // must match WiringHelper's constructor exactly.
        return new WiringHelper(bluetoothController.get(), connector.get(), dbManager.get(), bleFormatter.get(), schedulers.get(), notifier.get(), cncApi.get(), locationClient.get(), context.get(), prefs.get(), switchmateApi.get(), iotApi.get(), autoStageApi.get(), mqttManager.get());
    }
}
