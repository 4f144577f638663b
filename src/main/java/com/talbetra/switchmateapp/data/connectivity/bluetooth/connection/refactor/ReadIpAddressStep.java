package com.talbetra.switchmateapp.data.connectivity.bluetooth.connection.refactor;

import com.talbetra.switchmateapp.data.connectivity.bluetooth.connection.ConnectionResult;
import com.talbetra.switchmateapp.helpers.BleCodec;
import com.talbetra.switchmateapp.model.remote.RemoteSwitchmate;
import com.talbetra.switchmateapp.model.remote.RemoteWifiConnectable;

import timber.log.Timber;

import java.net.InetAddress;
import java.net.UnknownHostException;

import rx.Observable;

public class ReadIpAddressStep extends ConnectionOperationBase {

    ReadIpAddressStep(ConnectionContext holder) {
        super(holder);
    }

    public Observable<ConnectionResult<Object>> readIpAddress(Observable<ConnectionResult<Object>> source) {
        return source
                .take(1)
                .flatMap(new LambdaFunc<>(connectionResult -> {
                    if (connection.findCharacteristic(BleCodec.CHAR_00C0) != null) {
                        return Observable.just(connectionResult)
                                .compose(connection.<Object>readCharacteristic(BleCodec.CHAR_00C0))
                                .map(characteristicResult -> {
                                    if (characteristicResult.isSuccess()) {
                                        try {
                                            String ip = InetAddress.getByAddress(characteristicResult.data).toString();
                                            RemoteSwitchmate remote = getHolder().getRemoteSwitchmate();
                                            if (remote instanceof RemoteWifiConnectable) {
                                                ((RemoteWifiConnectable) remote).setIp(ip.substring(1, ip.length()));
                                            }
                                        } catch (UnknownHostException e) {
                                            // A wrong-length address is only logged, and the
                                            // stored IP keeps its old value.
                                            Timber.e(e);
                                        }
                                    }
                                    // Failed reads also reach this line, and they leave the model
                                    // untouched.
                                    return characteristicResult.copy();
                                });
                    } else {
                        Timber.e("Characteristic " + BleCodec.CHAR_00C0 + " equals null");
                        RemoteSwitchmate remote = getHolder().getRemoteSwitchmate();
                        if (remote instanceof RemoteWifiConnectable) {
                            ((RemoteWifiConnectable) remote).setIp("0.0.0.0");
                        }
                        return Observable.just(connectionResult);
                    }
                }));
    }
}
