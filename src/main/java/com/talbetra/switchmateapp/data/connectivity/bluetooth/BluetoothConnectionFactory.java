/*
 * Builds the device-specific BLE connection object for a holder and, for device types set to keep
 * their connection (or the device currently being added), caches one connection per address in a
 * map that every instance of the class shares. createConnection picks the connection class by
 * device type, wraps a new GattConnection in a ConnectionContext, and wires three listeners that
 * write connection events back into the repository's copy of the holder. getConnection chooses
 * between a throwaway connection and the cached one. getOrCreateConnection keeps the cache
 * consistent when a holder's type or object changes, and removeConnection and clearConnections
 * drop cache entries.
 */
package com.talbetra.switchmateapp.data.connectivity.bluetooth;

import android.content.Context;

import com.cyvenix.core.reactive.RxSchedulers;
import com.talbetra.switchmateapp.data.connectivity.bluetooth.connection.ConnectionInstance;
import com.talbetra.switchmateapp.data.connectivity.bluetooth.connection.LegacyDeviceConnection;
import com.talbetra.switchmateapp.data.connectivity.bluetooth.connection.refactor.BrightSettingsConnection;
import com.talbetra.switchmateapp.data.connectivity.bluetooth.connection.refactor.CameraConnection;
import com.talbetra.switchmateapp.data.connectivity.bluetooth.connection.refactor.ConnectionContext;
import com.talbetra.switchmateapp.data.connectivity.bluetooth.connection.refactor.MinimalSwitchmateConnection;
import com.talbetra.switchmateapp.data.connectivity.bluetooth.connection.refactor.PlugConnection;
import com.talbetra.switchmateapp.data.connectivity.bluetooth.connection.refactor.ReceptacleSettingsConnection;
import com.talbetra.switchmateapp.data.connectivity.bluetooth.connection.refactor.WifiSettingsConnection;
import com.talbetra.switchmateapp.data.connectivity.bluetooth.gatt.GattConnection;
import com.talbetra.switchmateapp.data.connectivity.advertisement.SubAdvertisement;
import com.talbetra.switchmateapp.data.connectivity.advertisement.SubAdvertisementFactory;
import com.talbetra.switchmateapp.data.local.PrefsManager;
import com.talbetra.switchmateapp.model.Device;
import com.talbetra.switchmateapp.model.holder.SwitchmateHolder;
import com.talbetra.switchmateapp.model.holder.SwitchmateHolderCamera;
import com.talbetra.switchmateapp.model.remote.RemoteSwitchmateCamera;
import com.talbetra.switchmateapp.wiring.SwitchmateRepository;

import timber.log.Timber;

import java.util.HashMap;
import java.util.Map;

/**
 * Creates connections for devices by type and caches them by address.
 */

public class BluetoothConnectionFactory {
    private final Context context;
    private final RxSchedulers schedulers;
    private final SwitchmateRepository switchmateRepository;
    private final PassKeyStore passKeyStore;
    private final PrefsManager prefs;
    //cached connections by device address
    private static Map<String, ConnectionInstance> connectionsByAddress = new HashMap<>();

    public BluetoothConnectionFactory(Context context, RxSchedulers schedulers, SwitchmateRepository repository, PassKeyStore passKeyStore, PrefsManager prefs) {
        this.context = context;
        this.schedulers = schedulers;
        switchmateRepository = repository;
        this.passKeyStore = passKeyStore;
        this.prefs = prefs;
    }

    /**
     * Each call builds a new connection and caches nothing. The old light-switch type returns
     * before any GattConnection or ConnectionContext is made, so it gets none of the listeners
     * below. A type missing from the switch throws UnsupportedOperationException carrying the
     * type's string name.
     */
    private ConnectionInstance createConnection(SwitchmateHolder holder) {
        int type = holder.getDevice().getType();
        if (type == Device.LIGHT_SWITCH_OLD) {
            return new LegacyDeviceConnection(holder, prefs.getVersionProperties(), context, schedulers);
        }
        GattConnection gattConnection = new GattConnection(context, null);
        // The keep-connection flag is computed once, here, from the app properties for this device
        // type and passed into the context as a value.
        ConnectionContext connectionContext = new ConnectionContext(holder, prefs.getVersionProperties(), context, schedulers, gattConnection, prefs.getAppProperties().isKeepConnection(holder.getDevice().getType()), passKeyStore);
        ConnectionInstance connectionInstance;
        switch (type) {
            // Type 2 is the bright switch (motion sensor), type 3 the two-socket receptacle.
            case Device.LIGHT_SWITCH_BRIGHT:
                connectionInstance = new BrightSettingsConnection(connectionContext);
                break;
            case Device.POWER_RECEPTACLE:
                connectionInstance = new ReceptacleSettingsConnection(connectionContext);
                break;
            case Device.ZIP:
                connectionInstance = new WifiSettingsConnection(connectionContext);
                break;
            case Device.CAMERA:
                connectionInstance = new CameraConnection(connectionContext);
                break;
            case Device.LIGHT_SWITCH:
                connectionInstance = new MinimalSwitchmateConnection(connectionContext);
                break;
            case Device.DOORBELL:
                connectionInstance = new PlugConnection(connectionContext);
                break;
            default:
                throw new UnsupportedOperationException(Device.getTypeString(type) + " device type is not supported");
        }
        // State listener: looks up the current holder for this address in the repository and takes
        // only its first emission. It skips a null holder, sets the advertisement's enabled flag
        // and state, and saves the holder back. The subscription is fire-and-forget.
        connectionInstance.setListener((state, enable) ->
                switchmateRepository.getSwitchmate(holder.getDevice().getAddress())
                        .take(1)
                        .filter(h -> h != null)
                        .doOnNext(h -> h.getAdvertisement().setEnabled(enable, state))
                        .flatMap(switchmateRepository::updateSwitchmate)
                        .subscribe());
        // Battery listener: follows the same lookup, update and save path, but writes the battery
        // state instead.
        connectionInstance.setBatteryListener(state ->
                switchmateRepository.getSwitchmate(holder.getDevice().getAddress())
                        .take(1)
                        .filter(h -> h != null)
                        .doOnNext(h -> h.getAdvertisement().setBattery(state))
                        .flatMap(switchmateRepository::updateSwitchmate)
                        .subscribe());
        // Data listener: unlike the other two, it falls back to the holder this connection was
        // created with when the repository emits nothing, so the settings are still applied for a
        // device not yet stored. The holder is cast to the camera holder and its remote to the
        // camera remote, then the settings are parsed as a sub-advertisement before saving.
        connectionInstance.setDataListener(cameraSettings ->
                switchmateRepository.getSwitchmate(holder.getDevice().getAddress())
                        .take(1)
                        .filter(h -> h != null)
                        .defaultIfEmpty(holder)
                        .doOnNext(h -> {
                            SwitchmateHolderCamera switchmateHolderCamera = (SwitchmateHolderCamera) h;
                            SubAdvertisement subAdvertisement = SubAdvertisementFactory.create(switchmateHolderCamera.getDevice().getAddress(),
                                    switchmateHolderCamera.getDevice().getType(),
                                    cameraSettings);
                            ((RemoteSwitchmateCamera) switchmateHolderCamera.getRemoteSwitchmate()).parseSubAdvertisement(subAdvertisement);
                        })
                        .flatMap(switchmateRepository::updateSwitchmate)
                        .subscribe());
        return connectionInstance;
    }

    /**
     * Returns the cached connection for the holder's address, creating and caching one when none
     * exists. If the cached connection belongs to a device of a different type, it is dropped from
     * ConnectionKeeper and replaced. For example, an address first cached as POWER_RECEPTACLE and
     * later requested as CAMERA gets a new CameraConnection. When the type matches but the holder
     * object differs, the cached connection is pointed at the newer holder instead of being
     * rebuilt.
     */
    private synchronized ConnectionInstance getOrCreateConnection(SwitchmateHolder holder) {
        String address = holder.getDevice().getAddress();
        if (connectionsByAddress.containsKey(address)) {
            ConnectionInstance connectionInstance = connectionsByAddress.get(address);
            if (connectionInstance.getHolder().getDevice().getType() != holder.getDevice().getType()) {
                Timber.e("bad connection type for given holder");
                ConnectionKeeper.removeConnectionFor(holder);
                connectionsByAddress.put(address, createConnection(holder));
                return connectionsByAddress.get(address);
            } else {
                //fix holder - holder may be not up-to-date
                if (connectionInstance.getHolder() != holder) {
                    connectionInstance.setHolder(holder);
                }
                return  connectionInstance;
            }
        } else {
            connectionsByAddress.put(address, createConnection(holder));
            return connectionsByAddress.get(address);
        }
    }

    /**
     * Removes only the factory's cache entry; it neither disconnects the connection nor touches
     * ConnectionKeeper. A null holder is ignored.
     */
    public synchronized static void removeConnection(SwitchmateHolder holder) {
        if (holder != null) {
            connectionsByAddress.remove(holder.getDevice().getAddress());
        }
    }

    /**
     * Types not set to keep their connection get a fresh, uncached connection on every call. The
     * exception is an address equal to ConnectionKeeper's adding-device address: it takes the
     * cached path, so repeated operations on that device share one connection.
     */
    public ConnectionInstance getConnection(SwitchmateHolder holder) {
        if (!prefs.getAppProperties().isKeepConnection(holder.getDevice().getType())
                && !holder.getDevice().getAddress().equals(ConnectionKeeper.addingDeviceAddress)) {
            return createConnection(holder);
        }
        synchronized (BluetoothConnectionFactory.class) {
            return getOrCreateConnection(holder);
        }
    }

    /**
     * Replaces the map instead of clearing it; the cached connections are not disconnected here.
     */
    public synchronized static void clearConnections() {
        connectionsByAddress = new HashMap<>();
    }
}
