/*
 * Wraps one upgrade session and turns DeviceManager's native upgrade calls into RxJava Observables
 * that emit this same object. Each of start, pause, restore, cancel and confirmUpgrade runs its
 * native call at once, when the method is invoked, because Observable.just takes an already
 * computed value. Subscribing only delivers the result, and subscribing again does not repeat the
 * call. A manager must be set first, since every method except the getters and setters
 * dereferences it.
 */
package com.velravik.sdk.device.upgrade;

import android.util.Log;

import com.velravik.sdk.device.DeviceManager;

import rx.Observable;
import rx.functions.Func1;

public class Upgrade {

    private String deviceId;
    private int errorNo;
    private long upgradeTime;
    private DeviceManager manager;

    private Upgrade() {

    }

    /**
     * Copies the native return code into errorNo as it is emitted, then emits this instance. A
     * nonzero code is not an error here, so callers must check getErrorNo.
     */
    private Observable<Upgrade> help(Observable<Integer> result) {
        return result.flatMap(new Func1<Integer, Observable<Upgrade>>() {
            @Override
            public Observable<Upgrade> call(Integer integer) {
                errorNo = integer;
                return Observable.just(Upgrade.this);
            }
        });
    }

    public Observable<Upgrade> cancel() {
        return help(Observable.just(manager.native_cancelUpgrade(0)));
    }

    public Observable<Upgrade> confirmUpgrade() {
        return help(Observable.just(manager.native_confirmUpgrade(0, this)));
    }

    /**
     * Calls the native destroy directly; no Observable and no result code.
     */
    public void destroy() {
        manager.native_destroyUpgrade(0);
    }

    public String getDeviceId() {
        return deviceId;
    }

    public int getErrorNo() {
        return errorNo;
    }

    public long getUpgradeTime() {
        return upgradeTime;
    }

    public Observable<Upgrade> pause() {
        return help(Observable.just(manager.native_pauseUpgrade(0)));
    }

    public Observable<Upgrade> restore() {
        return help(Observable.just(manager.native_restoreUpgrade(0)));
    }

    public void setDeviceManager(DeviceManager manager) {
        this.manager = manager;
    }

    public void setErrorNo(int errorNo) {
        this.errorNo = errorNo;
    }

    /**
     * Assigns the same field as setDeviceManager.
     */
    public void setManager(DeviceManager manager) {
        this.manager = manager;
    }

    /**
     * Listeners are kept by the manager, not by this object.
     */
    public void setOnProgressListener(OnProgressListener onProgressListener) {
        manager.registerUpgradeProgressListener(onProgressListener);
    }

    public void setOnUpgradeFailedListener(OnUpgradeFailedListener onUpgradeFailedListener) {
        manager.registerUpgradeFailedListener(onUpgradeFailedListener);
    }

    public Observable<Upgrade> start() {

        return Observable.just(manager.native_startUpgrade(0))
                .flatMap(new Func1<Integer, Observable<Upgrade>>() {
                    @Override
                    public Observable<Upgrade> call(Integer integer) {
                        Log.e("Firmware", "native_startUpgrade == " + integer);
                        // Codes 0 and 9502 both pass. Any other code becomes an error whose
                        // message is the code as text, and errorNo is left unchanged.
                        if (integer == 0 || integer == 9502) {
                            Log.e("CHECKROM", "integer" + integer);
                            return Observable.just(Upgrade.this);
                        }
                        return Observable.error(new Throwable("" + integer));
                    }
                });
    }
}
