package com.talbetra.switchmateapp.data.connectivity.bluetooth.connection.refactor;

import com.talbetra.switchmateapp.data.connectivity.bluetooth.connection.ConnectionResult;
import com.talbetra.switchmateapp.helpers.BleCodec;

import timber.log.Timber;

import rx.Observable;

/**
 * Joins a Wi-Fi network: writes the SSID (CHAR_00A0) and password (CHAR_00B0), then the connect
 * command to CHAR_00C9 (byte 0 is 1, byte 1 asks to drop the cloud data), then reads the address
 * the device got.
 */
public class WifiConnectStep extends ConnectionOperationBase {
    private final ReadIpAddressStep ipAddressStep;

    WifiConnectStep(ConnectionContext context, ReadIpAddressStep ipAddressStep) {
        super(context);
        this.ipAddressStep = ipAddressStep;
    }

    public Observable<ConnectionResult<Object>> connectWifi(String ssid, String password, boolean dropCloudData,
                                                            Observable<ConnectionResult<Object>> source) {
        Timber.d(getTag() + "connectWifi " + ssid);
        return ipAddressStep.readIpAddress(source
                .take(1)
                .compose(connection.<Object>writeCharacteristic(BleCodec.CHAR_00A0, ssid.getBytes()))
                .compose(connection.<Object>writeCharacteristic(BleCodec.CHAR_00B0, password.getBytes()))
                .compose(connection.<Object>writeCharacteristic(BleCodec.CHAR_00C9, new byte[]{1, (byte) (dropCloudData ? 1 : 0)})));
    }
}
