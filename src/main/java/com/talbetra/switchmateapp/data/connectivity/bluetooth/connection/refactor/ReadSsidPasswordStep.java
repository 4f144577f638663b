/*
 * Reads the Wi-Fi SSID and then the Wi-Fi password from BleCodec.CHAR_00A0 and BleCodec.CHAR_00B0,
 * one after the other, on the first upstream result. The decoded strings are stored on the
 * connected remote model. Each read's result is copied and passed on whether or not it succeeded,
 * and only a successful read changes the model.
 */
package com.talbetra.switchmateapp.data.connectivity.bluetooth.connection.refactor;

import com.talbetra.switchmateapp.data.connectivity.bluetooth.connection.ConnectionResult;
import com.talbetra.switchmateapp.helpers.BleCodec;
import com.talbetra.switchmateapp.model.holder.SwitchmateHolderReceptacle;
import com.talbetra.switchmateapp.model.holder.SwitchmateHolderZip;
import com.talbetra.switchmateapp.model.remote.RemoteSwitchmate;
import com.talbetra.switchmateapp.model.remote.RemoteSwitchmateCamera;
import com.talbetra.switchmateapp.model.remote.RemoteSwitchmateReceptacle;
import com.talbetra.switchmateapp.model.remote.RemoteSwitchmateZip;

import timber.log.Timber;

import rx.Observable;

public class ReadSsidPasswordStep extends ConnectionOperationBase {
    ReadSsidPasswordStep(ConnectionContext holder) {
        super(holder);
    }

    public Observable<ConnectionResult<Object>> readSsidAndPass(Observable<ConnectionResult<Object>> source) {
        Timber.d(getTag() + "readSsidAndPassAsPart");
        return source
                .take(1)
                .compose(connection.<Object>readCharacteristic(BleCodec.CHAR_00A0))
                .map(connectionResult -> {
                    if (connectionResult.isSuccess()) {
                        RemoteSwitchmate remote = getHolder().getRemoteSwitchmate();
                        // The SSID target is chosen by the remote's own class: receptacles first,
                        // then zip remotes. A RemoteSwitchmateCamera gets no SSID even if it is
                        // also a RemoteSwitchmateZip. Bytes are decoded with the platform default
                        // charset.
                        if (remote instanceof RemoteSwitchmateReceptacle) {
                            ((RemoteSwitchmateReceptacle) remote).setSsid(new String(connectionResult.data));
                        } else if (!(remote instanceof RemoteSwitchmateCamera)
                                && remote instanceof RemoteSwitchmateZip) {
                            ((RemoteSwitchmateZip) remote).setSsid(new String(connectionResult.data));
                        }
                    }
                    return connectionResult.copy();
                })
                .compose(connection.<Object>readCharacteristic(BleCodec.CHAR_00B0))
                .map(connectionResult -> {
                    if (connectionResult.isSuccess()) {
                        // Unlike the SSID step, the password target is chosen by the holder's
                        // class, and the remote is then cast to the matching model type.
                        if (getHolder() instanceof SwitchmateHolderReceptacle) {
                            ((RemoteSwitchmateReceptacle) getHolder().getRemoteSwitchmate()).setWifiPassword(new String(connectionResult.data));
                        } else if (getHolder() instanceof SwitchmateHolderZip) {
                            ((RemoteSwitchmateZip) getHolder().getRemoteSwitchmate()).setWifiPassword(new String(connectionResult.data));
                        }
                    }
                    return connectionResult.copy();
                });
    }
}
