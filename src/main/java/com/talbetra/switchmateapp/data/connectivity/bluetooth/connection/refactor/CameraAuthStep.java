package com.talbetra.switchmateapp.data.connectivity.bluetooth.connection.refactor;

import com.talbetra.switchmateapp.data.connectivity.bluetooth.connection.ConnectionResult;
import com.talbetra.switchmateapp.helpers.BleCodec;
import com.talbetra.switchmateapp.model.remote.RemoteSwitchmateCamera;

import timber.log.Timber;

import rx.Observable;

/**
 * After the session key, the camera is authorized by writing its own address bytes (reversed, as
 * its commands carry them) to CHAR_0450. Read back, CHAR_0450 then holds the camera's id on the
 * video platform, which goes onto its remote camera.
 */
public class CameraAuthStep extends ConnectionOperationBase {
    CameraAuthStep(ConnectionContext context) {
        super(context);
    }

    public Observable<ConnectionResult<Object>> authorize(Observable<ConnectionResult<Object>> source) {
        Timber.d(getTag() + "authorize camera");
        byte[] address = CameraConnection.hexToBytes(BleCodec.normalizeReversedAddress(getHolder().getDevice().getAddress()));
        return source.compose(connection.<Object>writeCharacteristic(BleCodec.CHAR_0450, address))
                .compose(connection.<Object>readCharacteristic(BleCodec.CHAR_0450))
                .map(result -> {
                    if (result.isSuccess()) {
                        ((RemoteSwitchmateCamera) getHolder().getRemoteSwitchmate()).setDeviceUUID(new String(result.data));
                    }
                    return result.copy();
                });
    }
}
