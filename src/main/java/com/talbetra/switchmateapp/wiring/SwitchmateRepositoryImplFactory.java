package com.talbetra.switchmateapp.wiring;

import android.content.Context;

import c.c.b_2;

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

import d.a.a_2;

/**
 * Builds a new SwitchmateRepositoryImpl on every get(). This class keeps no instance, so any
 * single-instance scoping must come from whoever holds the factory.
 */
public final class SwitchmateRepositoryImplFactory implements b_2<SwitchmateRepositoryImpl> {
    /**
     * Field names do not match the held types. For example, bleFormatter holds a SwitchmateDao,
     * cncApi a LocationProvider and locationClient a GeofenceManager. Go by the type.
     */
    private final a_2<BluetoothDeviceService> bluetoothController;
    private final a_2<ScanResultSource> connector;
    private final a_2<DBManager> dbManager;
    private final a_2<SwitchmateDao> bleFormatter;
    private final a_2<RxSchedulers> schedulers;
    private final a_2<RxNotifier> notifier;
    private final a_2<LocationProvider> cncApi;
    private final a_2<GeofenceManager> locationClient;
    private final a_2<Context> context;
    private final a_2<PrefsManager> prefs;
    private final a_2<StageApi> switchmateApi;
    private final a_2<FirmwareDownloadApi> iotApi;
    private final a_2<GhAutoBindPushApi> autoStageApi;
    private final a_2<MqttManager> mqttManager;

    public SwitchmateRepositoryImplFactory(a_2<BluetoothDeviceService> bluetoothController, a_2<ScanResultSource> connector, a_2<DBManager> dbManager, a_2<SwitchmateDao> bleFormatter, a_2<RxSchedulers> schedulers, a_2<RxNotifier> notifier, a_2<LocationProvider> cncApi, a_2<GeofenceManager> locationClient, a_2<Context> context, a_2<PrefsManager> prefs, a_2<StageApi> switchmateApi, a_2<FirmwareDownloadApi> iotApi, a_2<GhAutoBindPushApi> autoStageApi, a_2<MqttManager> mqttManager) {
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
     * Static creator equivalent to the constructor; parameter order mirrors it.
     */
    public static b_2<SwitchmateRepositoryImpl> create(a_2<BluetoothDeviceService> bluetoothController, a_2<ScanResultSource> connector, a_2<DBManager> dbManager, a_2<SwitchmateDao> bleFormatter, a_2<RxSchedulers> schedulers, a_2<RxNotifier> notifier, a_2<LocationProvider> cncApi, a_2<GeofenceManager> locationClient, a_2<Context> context, a_2<PrefsManager> prefs, a_2<StageApi> switchmateApi, a_2<FirmwareDownloadApi> iotApi, a_2<GhAutoBindPushApi> autoStageApi, a_2<MqttManager> mqttManager) {
        return new SwitchmateRepositoryImplFactory(bluetoothController, connector, dbManager, bleFormatter, schedulers, notifier, cncApi, locationClient, context, prefs, switchmateApi, iotApi, autoStageApi, mqttManager);
    }

    @Override
    public SwitchmateRepositoryImpl get() {
        // Each provider's get() runs here at call time, in constructor-argument order. This order
        // must match SwitchmateRepositoryImpl's constructor exactly.
        return new SwitchmateRepositoryImpl(bluetoothController.get(), connector.get(), dbManager.get(), bleFormatter.get(), schedulers.get(), notifier.get(), cncApi.get(), locationClient.get(), context.get(), prefs.get(), switchmateApi.get(), iotApi.get(), autoStageApi.get(), mqttManager.get());
    }
}
