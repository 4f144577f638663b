/*
 * Declares the contract for one device connection. Device operations such as status, power, slot
 * toggling, Wi-Fi setup and scanning, version, settings, authentication and DFU each return an
 * Observable of OperationResult. Plain methods report readiness and connection state, attach GATT
 * listeners, disconnect, and swap the SwitchmateHolder.
 */
package com.talbetra.switchmateapp.data.connectivity.bluetooth.connection;

import com.talbetra.switchmateapp.data.connectivity.OperationResult;
import com.talbetra.switchmateapp.data.connectivity.bluetooth.gatt.GattConnection;
import com.talbetra.switchmateapp.model.holder.SwitchmateHolder;
import com.talbetra.switchmateapp.model.remote.RemoteSwitchmate;

import rx.Observable;
import rx.subjects.BehaviorSubject;

public interface ConnectionInstance {
    Observable<OperationResult> fetchStatus();

    Observable<OperationResult> connect();

    Observable<OperationResult> syncRemote(RemoteSwitchmate remote);

    Observable<OperationResult> connectWifi(String ssid, String password, boolean oneTimeAction, boolean verificationFailed);

    Observable<OperationResult> fetchPower();

    Observable<OperationResult> toggleSlot(int slot);

    Observable<OperationResult> writeWelcomeHome(int... slots);

    Observable<OperationResult> startDfu();

    boolean isReady();

    /**
     * NRFConnectionInstanceBase keeps this listener and hands it to the GATT connection when that
     * connection is created, so it may be set before connecting.
     */
    void setListener(GattConnection.CharacteristicListener listener);

    void disconnect();

    void setHolder(SwitchmateHolder holder);

    boolean isConnected();

    Observable<OperationResult> fetchVersion();

    SwitchmateHolder getHolder();

    Observable<OperationResult> readAllSettings();

    Observable<OperationResult> authDevice();

    Observable<OperationResult> scanWifi(GattConnection.SsidListener ssidListener, BehaviorSubject<Object> trigger);

    void setDataListener(GattConnection.DataListener dataListener);

    void setBatteryListener(GattConnection.BatteryListener batteryListener);
}
