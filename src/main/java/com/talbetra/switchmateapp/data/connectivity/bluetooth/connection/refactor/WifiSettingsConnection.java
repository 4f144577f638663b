/*
 * Connection for a Wi-Fi device. It adds six Wi-Fi steps that share the same context, and
 * overrides status, sync and read-all to read Wi-Fi details instead of timers and revert. It also
 * rejects slot switching and welcome home. The IP address step is shared with the connect step, so
 * joining a network ends with an address read.
 */
package com.talbetra.switchmateapp.data.connectivity.bluetooth.connection.refactor;

import com.talbetra.switchmateapp.data.connectivity.OperationResult;
import com.talbetra.switchmateapp.data.connectivity.bluetooth.connection.ConnectionResult;
import com.talbetra.switchmateapp.data.connectivity.bluetooth.gatt.GattConnection;
import com.talbetra.switchmateapp.model.remote.RemoteSwitchmate;

import timber.log.Timber;


import rx.Observable;
import rx.subjects.BehaviorSubject;

/**
 * A Wi-Fi hub: joins a network given over BLE, scans for networks and reports its Wi-Fi details;
 * it has no switch state, timers or welcome home.
 */
public class WifiSettingsConnection extends StandardSettingsConnection {
    protected ReadWifiMacStep wifiMacStep;
    protected ReadWifiVersionStep wifiVersionStep;
    /**
     * One instance, also handed to wifiConnectStep in the constructor.
     */
    protected ReadIpAddressStep ipAddressStep;
    protected ReadSsidPasswordStep ssidPasswordStep;
    protected WifiConnectStep wifiConnectStep;
    protected ScanWifiStep scanWifiStep;

    public WifiSettingsConnection(ConnectionContext context) {
        super(context);
        wifiMacStep = new ReadWifiMacStep(context);
        wifiVersionStep = new ReadWifiVersionStep(context);
        ipAddressStep = new ReadIpAddressStep(context);
        ssidPasswordStep = new ReadSsidPasswordStep(context);
        wifiConnectStep = new WifiConnectStep(context, ipAddressStep);
        scanWifiStep = new ScanWifiStep(context);
    }

    /**
     * Reads the Wi-Fi network, address, MAC and version after the given chain.
     */
    protected Observable<ConnectionResult<Object>> readWifiSettings(Observable<ConnectionResult<Object>> source) {
        // Order: SSID and password, IP address, MAC, then the version step (innermost first).
        return wifiVersionStep.apply(wifiMacStep.readWifiMac(ipAddressStep.readIpAddress(ssidPasswordStep.readSsidAndPass(source))));
    }

    @Override
    public Observable<OperationResult> fetchStatus() {
        // Reads the Wi-Fi version, then the MAC, then the firmware version; the SSID and address
        // are not read here.
        return toOperationResult(context.execute(result ->
                context.readFirmwareVersion(wifiMacStep.readWifiMac(wifiVersionStep.apply(result)))));
    }

    @Override
    public Observable<OperationResult> syncRemote(RemoteSwitchmate remoteSwitchmate) {
        // Nothing from remoteSwitchmate is written; sync is a status read.
        return fetchStatus();
    }

    @Override
    public Observable<OperationResult> connectWifi(String ssid, String password, boolean oneTimeAction, boolean verificationFailed) {
        // oneTimeAction becomes the connect step's drop-cloud-data flag, so it decides whether the
        // second command byte is 1 or 0.
        return toOperationResult(context.execute(result ->
                wifiConnectStep.connectWifi(ssid, password, oneTimeAction, result.take(1))));
    }

    @Override
    public Observable<OperationResult> toggleSlot(int slot) {
        // ReceptacleSettingsConnection overrides these again to enable them.
        throw new UnsupportedOperationException();
    }

    @Override
    public Observable<OperationResult> writeWelcomeHome(int... slots) {
        throw new UnsupportedOperationException();
    }

    @Override
    public Observable<OperationResult> readAllSettings() {
        return toOperationResult(context.execute(lastResult -> {
            Timber.d(logPrefix() + "readAllSettings");
            // Bootloader version, device information, the four Wi-Fi reads, then the firmware
            // version.
            return context.readFirmwareVersion(readWifiSettings(
                    deviceInfoStep.readDeviceInfo(bootloaderReader.readBootloaderVersion(lastResult))));
        }));
    }

    @Override
    public Observable<OperationResult> scanWifi(GattConnection.SsidListener ssidListener, BehaviorSubject<Object> trigger) {
        // The listener and trigger go straight to ScanWifiStep; the result is not passed through
        // toOperationResult here.
        return scanWifiStep.scanWifis(ssidListener, trigger);
    }
}
