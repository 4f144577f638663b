/*
 * Extends the standard settings connection with a motion-sensor step and defines the full read and
 * full sync sequences for this device type. Each sequence is one execute call whose operation
 * nests step calls, so the innermost call runs first and each step receives the previous step's
 * observable. A firmware-version check closes both chains, and the last result is mapped to an
 * OperationResult for the current holder.
 */
package com.talbetra.switchmateapp.data.connectivity.bluetooth.connection.refactor;

import com.talbetra.switchmateapp.data.connectivity.OperationResult;
import com.talbetra.switchmateapp.model.Timer;
import com.talbetra.switchmateapp.model.remote.RemoteSwitchmate;
import com.talbetra.switchmateapp.model.remote.RemoteSwitchmateBright;

import timber.log.Timber;

import rx.Observable;

public class BrightSettingsConnection extends StandardSettingsConnection {
    protected MotionSensorStep motionSensorStep;
    public BrightSettingsConnection(ConnectionContext context) {
        super(context);
        motionSensorStep = new MotionSensorStep(context);
    }

    @Override
    public Observable<OperationResult> writeWelcomeHome(int... cmds) {
        // Delegates to the inherited schedule settings step, passing the commands through
        // unchanged.
        return scheduleSettings.write(cmds);
    }

    @Override
    public Observable<OperationResult> readAllSettings() {
        return context
                .execute(lastResult -> {
                    Timber.d(logPrefix() + "readAllSettings");
                    // Runs in this order: timer one, timer two, revert, motion sensor, bootloader
                    // version, device info, then the firmware-version check.
                    return deviceInfoStep.readDeviceInfo(
                            bootloaderReader.readBootloaderVersion(
                                    motionSensorStep.readMotionSensor(
                                            revertSettings.readRevert(
                                                    timerSettings.readTimer(Timer.ID_TWO,
                                                            timerSettings.readTimer(Timer.ID_ONE, lastResult))))))
                            .compose(context::readFirmwareVersion);
                })
                .map(result -> result.isSuccess() ?
                        OperationResult.ok(currentHolder()) :
                        OperationResult.forCode(result.code, currentHolder()));
    }

    @Override
    public Observable<OperationResult> syncRemote(RemoteSwitchmate remoteSwitchmate) {

        return context
                .execute(lastResult -> {
                    Timber.d(logPrefix() + "setAllSettings");
                    // Writes status, timer one, timer two, revert, then the motion sensor value
                    // before the firmware-version check; remoteSwitchmate must be a
                    // RemoteSwitchmateBright or the cast fails while the chain is built.
                    return
                            motionSensorStep.writeMotionSensor(
                                    revertSettings.writeRevert(remoteSwitchmate.isRevert(),
                                            timerSettings.writeTimer(remoteSwitchmate.getTimerById(Timer.ID_TWO),
                                                    timerSettings.writeTimer(remoteSwitchmate.getTimerById(Timer.ID_ONE),
                                                            statusSettings.writeStatus(lastResult)))),
                                    ((RemoteSwitchmateBright) remoteSwitchmate).getMotionSensor())
                                    .compose(context::readFirmwareVersion);
                })
                .map(result -> result.isSuccess() ?
                        OperationResult.ok(currentHolder()) :
                        OperationResult.forCode(result.code, currentHolder()));
    }
}
