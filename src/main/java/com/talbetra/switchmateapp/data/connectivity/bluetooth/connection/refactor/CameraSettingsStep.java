/*
 * Runs CameraCommandStep.readSettings as a standalone operation through connection.execute. It
 * turns the connection result into an OperationResult for the holder: ok on success, or the
 * failure code otherwise.
 */
package com.talbetra.switchmateapp.data.connectivity.bluetooth.connection.refactor;

import com.talbetra.switchmateapp.data.connectivity.OperationResult;

import rx.Observable;

/**
 * Reads the camera's settings into its remote switchmate as one operation.
 */
public class CameraSettingsStep extends ConnectionOperationBase {
    /**
     * Built on the same context, so the read updates this step's holder.
     */
    private final CameraCommandStep commandStep;

    CameraSettingsStep(ConnectionContext context) {
        super(context);
        commandStep = new CameraCommandStep(context);
    }

    public Observable<OperationResult> fetch() {
        return connection
                .execute(commandStep::readSettings)
                .map(result -> result.isSuccess() ?
                        OperationResult.ok(getHolder()) :
                        OperationResult.forCode(result.code, getHolder()));
    }
}
