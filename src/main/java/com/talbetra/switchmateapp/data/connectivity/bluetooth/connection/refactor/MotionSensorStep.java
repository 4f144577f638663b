/*
 * Moves a bright switch's motion sensor settings between CHAR_0080 and the holder's remote
 * switchmate. One method reads and decodes them, the other encodes and writes them. Both are
 * appended to a result chain after that chain's first item.
 */
package com.talbetra.switchmateapp.data.connectivity.bluetooth.connection.refactor;

import com.talbetra.switchmateapp.data.connectivity.bluetooth.connection.ConnectionResult;
import com.talbetra.switchmateapp.helpers.BleCodec;
import com.talbetra.switchmateapp.model.MotionSensor;
import com.talbetra.switchmateapp.model.remote.RemoteSwitchmateBright;

import timber.log.Timber;

import rx.Observable;

/**
 * Reads and writes the motion sensor settings of a bright switch, six bytes on CHAR_0080.
 */
public class MotionSensorStep extends ConnectionOperationBase {
    MotionSensorStep(ConnectionContext context) {
        super(context);
    }

    /**
     * Decoding is left to BleCodec.motionSensorFromBytes. On a failed read the remote keeps its
     * previous settings, and a copy of the failed result flows on.
     */
    public Observable<ConnectionResult<Object>> readMotionSensor(Observable<ConnectionResult<Object>> source) {
        Timber.d(getTag() + "readMotionSensor");
        return source
                .take(1)
                .compose(connection.<Object>readCharacteristic(BleCodec.CHAR_0080))
                .map(result -> {
                    if (result.isSuccess()) {
                        ((RemoteSwitchmateBright) getHolder().getRemoteSwitchmate()).setMotionSensor(BleCodec.motionSensorFromBytes(result.data));
                    }
                    return result.copy();
                });
    }

    /**
     * The bytes are encoded when this method is called, not when the write runs, so later changes
     * to motionSensor are not sent.
     */
    public Observable<ConnectionResult<Object>> writeMotionSensor(Observable<ConnectionResult<Object>> source, MotionSensor motionSensor) {
        Timber.d(getTag() + "writeMotionSensor");
        return source
                .take(1)
                .compose(connection.<Object>writeCharacteristic(BleCodec.CHAR_0080, BleCodec.motionSensorToBytes(motionSensor)));
    }
}
