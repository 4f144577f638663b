/*
 * Runs a DFU that may first have to put the device into DFU mode. The constructor wraps the
 * inherited progress stream. It first waits for the device's DFU state. If the device is already
 * in DFU mode, it switches to the target address and continues with the saved stream. Otherwise it
 * looks up the device and asks the repository to disconnect it; only on success does it switch to
 * the target address and continue, and on failure it ends with a DfuException.
 */
package com.talbetra.switchmateapp.data.connectivity.bluetooth.dfu;

import android.content.Context;

import com.cyvenix.core.di.context.ApplicationContext;
import com.cyvenix.core.reactive.RxSchedulers;
import com.talbetra.switchmateapp.wiring.SwitchmateRepository;
import com.talbetra.switchmateapp.data.connectivity.bluetooth.BluetoothScanner;
import com.talbetra.switchmateapp.data.local.PrefsManager;
import com.talbetra.switchmateapp.model.Device;
import com.talbetra.switchmateapp.model.holder.SwitchmateHolder;
import com.talbetra.switchmateapp.model.holder.SwitchmateHolderLightOld;
import com.talbetra.switchmateapp.model.version.Version;

import timber.log.Timber;

import rx.Observable;

public class PreparingDfuRunner extends DFURunnerBase {
    /**
     * Field initializers run after the superclass constructor and before the constructor body, so
     * this keeps the progress stream as the base set it, before the wrapper below replaces it; the
     * wrapper therefore continues with that earlier stream, not with itself.
     */
    protected Observable<DFUDataHolder<Object>> completionObservable = progressObservable;

    public PreparingDfuRunner(String mac, @ApplicationContext Context context,
                              RxSchedulers rxSchedulers, BluetoothScanner scanner,
                              SwitchmateRepository repository, Version version, boolean fill,
                              PrefsManager prefsManager) {
        super(mac, context, rxSchedulers, scanner, repository, prefsManager, version, fill);
        // Deferred so the DFU-state check and the repository calls happen on each subscription,
        // not when the runner is built.
        progressObservable = Observable.defer(() -> waitForDfuMode()
                .doOnNext(isDfu -> {
                    Timber.d("is in DFU state = " + isDfu);
                    currentMac = isDfu ? targetMac : mac;
                })
                .flatMap(isDfu -> {
                    if (isDfu) {
                        return completionObservable;
                    } else {
                        // the device must be switched into DFU mode first
                        return repository.getSwitchmate(mac).take(1)
                                .flatMap(holder -> {
                                    SwitchmateHolder target = holder;
                                    if (target == null) {
                                        // With no stored holder, a fallback holder of the old
                                        // light switch type is built from the MAC and disconnected
                                        // instead.
                                        target = new SwitchmateHolderLightOld(new Device(Device.LIGHT_SWITCH_OLD, mac));
                                    }
                                    return repository.disconnect(target);
                                })
                                .flatMap(result -> {
                                    if (result.isSuccess()) {
                                        currentMac = targetMac;
                                        return completionObservable;
                                    } else {
                                        return Observable.error(new DFURunnerBase.DfuException(1));
                                    }
                                });
                    }
                })
        );
    }

    @Override
    protected int getDfuType() {
        return 1;
    }
}
