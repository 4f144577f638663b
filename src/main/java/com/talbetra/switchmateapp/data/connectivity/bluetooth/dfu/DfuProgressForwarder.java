/*
 * Forwards Nordic DFU library callbacks for one run into the Rx emitter of a DFURunnerBase.
 * Progress, completion and errors become DFUDataHolder events, while the other callbacks are only
 * logged. It also updates the runner's shared attemptCount and lastProgress, which feed the
 * progress triple and the runner's completion check.
 */
package com.talbetra.switchmateapp.data.connectivity.bluetooth.dfu;

import android.content.Context;

import timber.log.Timber;

import no.nordicsemi.android.dfu.DfuProgressListenerAdapter;
import no.nordicsemi.android.dfu.DfuServiceListenerHelper;

import rx.Emitter;

class DfuProgressForwarder extends DfuProgressListenerAdapter {

    final DFURunnerBase runner;
    final Emitter emitter;
    final Context context;
    DfuProgressForwarder(DFURunnerBase runner, Emitter emitter, Context applicationContext) {
        this.runner = runner;
        this.emitter = emitter;
        context = applicationContext;
    }

    @Override
    public void onDeviceConnecting(String deviceAddress) {
        Timber.i( "onDeviceConnected");
    }

    @Override
    public void onDeviceDisconnecting(String deviceAddress) {
        Timber.i( "onDeviceDisconnecting");
        // Counts a second attempt only when the runner allows exactly two, the last progress was
        // 100, and this is still attempt 1. In that case attemptCount goes from 1 to 2.
        if ((runner.lastProgress == 100) && (runner.getMaxAttempts() == 2) && (runner.attemptCount < runner.getMaxAttempts())) {
            runner.attemptCount++;
        }
    }

    @Override
    public void onDfuAborted(String deviceAddress) {
        Timber.i( "onDfuAborted");
        // An abort starts counting over from 1 and unregisters this run's listener. No event is
        // emitted here.
        runner.attemptCount = 1;
        DfuServiceListenerHelper.unregisterProgressListener(context, runner.progressListener);
    }

    @Override
    public void onDfuCompleted(String deviceAddress) {
        Timber.i( "onDfuCompleted");
        emitter.onNext(new DFUDataHolder<>(deviceAddress, DfuEventType.COMPLETED));
    }

    @Override
    public void onDfuProcessStarting(String deviceAddress) {
        Timber.i( "onDfuProcessStarting");
    }

    @Override
    public void onEnablingDfuMode(String deviceAddress) {
        Timber.i( "onEnablingDfuMode");
    }

    @Override
    public void onError(String deviceAddress, int error, int errorType, String message) {
        Timber.i( "onError message: " + message);
        // The count is reset before the ERROR event goes out, so a retried run reports attempt 1
        // again.
        runner.attemptCount = 1;
        emitter.onNext(new DFUDataHolder<String>(message, DfuEventType.ERROR));
    }

    @Override
    public void onFirmwareValidating(String deviceAddress) {
        Timber.i( "onFirmwareValidating");
    }

    @Override
    public void onProgressChanged(String deviceAddress, int percent, float speed, float avgSpeed, int currentPart, int partsTotal) {
        Timber.i( "onProgressChanged: " + percent + ", "+runner.attemptCount + ", "+runner.getMaxAttempts());
        // lastProgress is set before the event is emitted. The triple holds percent, attempt and
        // maximum, in the order runDfu unpacks it.
        runner.lastProgress = percent;
        emitter.onNext(new DFUDataHolder<>(new org.apache.commons.lang3.tuple.ImmutableTriple<>(percent, runner.attemptCount, runner.getMaxAttempts()), DfuEventType.PROGRESS));
    }

}
