/*
 * Builds camera control commands as single BLE writes. Each write method packs its arguments into
 * a payload and goes through command, which frames it and writes it after the first result of the
 * caller's chain. readSettings is a read on the same kind of chain and parses CHAR_0410 onto the
 * remote camera. writeCameraEnabled is the only method that runs as its own connection operation
 * and returns an OperationResult. The other methods return a transformed chain for the caller to
 * subscribe to.
 */
package com.talbetra.switchmateapp.data.connectivity.bluetooth.connection.refactor;

import com.talbetra.switchmateapp.data.connectivity.OperationResult;
import com.talbetra.switchmateapp.data.connectivity.advertisement.SubAdvertisementFactory;
import com.talbetra.switchmateapp.data.connectivity.bluetooth.connection.ConnectionResult;
import com.talbetra.switchmateapp.data.remote.request.contralcmd.ControlCmdRequest;
import com.talbetra.switchmateapp.helpers.BleCodec;
import com.talbetra.switchmateapp.model.remote.RemoteSwitchmateCamera;

import timber.log.Timber;

import rx.Observable;

/**
 * Camera commands over BLE, written to CHAR_0400 as the cloud's subcommand code, the camera's
 * address bytes, then the payload. The camera's settings are read from CHAR_0410 in the layout of
 * its advertisement.
 */
public class CameraCommandStep extends ConnectionOperationBase {
    CameraCommandStep(ConnectionContext context) {
        super(context);
    }

    public Observable<ConnectionResult<Object>> readSettings(Observable<ConnectionResult<Object>> source) {
        Timber.d(getTag() + "readSettings");
        return source
                .take(1)
                .compose(connection.<Object>readCharacteristic(BleCodec.CHAR_0410))
                .map(result -> {
                    // A failed read skips parsing and leaves the camera's settings unchanged,
                    // while the result still moves on.
                    if (result.isSuccess()) {
                        ((RemoteSwitchmateCamera) getHolder().getRemoteSwitchmate()).parseSubAdvertisement(
                                SubAdvertisementFactory.create(getHolder().getDevice().getAddress(), 5, result.data));
                    }
                    return result.copy();
                });
    }

    /**
     * The payload is the duration, then flags as the cloud settings command has them: bit 0
     * motion detection, 1 night vision, 2 recording LED, 3-4 sensitivity, 5-7 video quality.
     */
    public Observable<ConnectionResult<Object>> writeSettings(int duration, boolean motionDetection, boolean nightVision,
                                                              boolean recordingLed, int sensitivity, int quality,
                                                              byte[] address, Observable<ConnectionResult<Object>> source) {
        // Example: motion detection on, night vision off, LED on, sensitivity 2 and quality 3 give
        // 1 | 0 | 4 | 16 | 96 = 117. Sensitivity must stay within 0-3 and quality within 0-7.
        // Larger values spill into the neighbouring field or are cut off by the byte cast.
        int flags = (motionDetection ? 1 : 0) | (nightVision ? 2 : 0) | (recordingLed ? 4 : 0) | sensitivity << 3 | quality << 5;
        // Only the low eight bits of duration are sent, so 300 goes out as 44.
        return command(ControlCmdRequest.COMMAND_SETTINGS, address, new byte[]{(byte) duration, (byte) flags}, source);
    }

    public Observable<ConnectionResult<Object>> writePositioningMode(boolean enabled, byte[] address, Observable<ConnectionResult<Object>> source) {
        return command(ControlCmdRequest.COMMAND_POSITIONING, address, BleCodec.booleanToBytes(enabled), source);
    }

    public Observable<ConnectionResult<Object>> writeRecordVideo(boolean enabled, byte[] address, Observable<ConnectionResult<Object>> source) {
        return command(ControlCmdRequest.COMMAND_RECORDING, address, BleCodec.booleanToBytes(enabled), source);
    }

    public Observable<ConnectionResult<Object>> writeLiveVideo(boolean enabled, byte[] address, Observable<ConnectionResult<Object>> source) {
        return command(ControlCmdRequest.COMMAND_LIVE, address, BleCodec.booleanToBytes(enabled), source);
    }

    public Observable<ConnectionResult<Object>> writeOtaUrl(String url, byte[] address, Observable<ConnectionResult<Object>> source) {
        // The URL is sent as bytes in the platform default charset, with no length or terminator,
        // so the frame length marks where it ends.
        return command(ControlCmdRequest.COMMAND_OTA, address, url.getBytes(), source);
    }

    /**
     * This method wraps its own execute call, so callers receive a finished OperationResult,
     * either ok or carrying the failure code.
     */
    public Observable<OperationResult> writeCameraEnabled(boolean enabled, byte[] address) {
        return connection
                .execute(lastResult -> command(ControlCmdRequest.COMMAND_WAKE, address, BleCodec.booleanToBytes(enabled), lastResult.take(1)))
                .map(result -> result.isSuccess() ?
                        OperationResult.ok(getHolder()) :
                        OperationResult.forCode(result.code, getHolder()));
    }

    /**
     * Example: a six-byte address and a two-byte payload give a nine-byte frame. The command sits
     * at index 0, the address at 1-6 and the payload at 7-8.
     */
    private Observable<ConnectionResult<Object>> command(int command, byte[] address, byte[] payload, Observable<ConnectionResult<Object>> source) {
        Timber.d(getTag() + "camera command " + command);
        byte[] frame = new byte[1 + address.length + payload.length];
        frame[0] = (byte) command;
        System.arraycopy(address, 0, frame, 1, address.length);
        System.arraycopy(payload, 0, frame, 1 + address.length, payload.length);
        // take(1) limits each command to one write, triggered by the first upstream result.
        return source
                .take(1)
                .compose(connection.<Object>writeCharacteristic(BleCodec.CHAR_0400, frame));
    }
}
