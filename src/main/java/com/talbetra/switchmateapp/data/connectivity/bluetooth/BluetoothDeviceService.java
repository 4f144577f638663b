/*
 * Declares the Bluetooth-side operations the app performs on a device. Most take the
 * SwitchmateHolder being acted on and return an Observable of OperationResult, whose status code
 * reports the outcome. Discovery and scanning instead stream Device, PooledScanResult or
 * AdvertisementData items. isConnected is the only method that answers synchronously instead of
 * through an Observable.
 */
package com.talbetra.switchmateapp.data.connectivity.bluetooth;

import com.talbetra.switchmateapp.data.connectivity.OperationResult;
import com.talbetra.switchmateapp.data.connectivity.advertisement.AdvertisementData;
import com.talbetra.switchmateapp.data.connectivity.bluetooth.gatt.GattConnection;
import com.talbetra.switchmateapp.model.Device;
import com.talbetra.switchmateapp.model.holder.SwitchmateHolder;
import com.talbetra.switchmateapp.model.remote.RemoteSwitchmate;

import java.util.List;

import rx.Observable;
import rx.subjects.BehaviorSubject;

public interface BluetoothDeviceService {

    Observable<OperationResult> connect(SwitchmateHolder switchmateHolder);

    Observable<OperationResult> setLevel(SwitchmateHolder switchmateHolder, int specificLevel);

    /**
     * The only operation that also takes callback objects, a GattConnection.SsidListener and a
     * BehaviorSubject<Object>, so it can report to the caller through more than its single result
     * stream.
     */
    Observable<OperationResult> executeAction(SwitchmateHolder switchmateHolder, GattConnection.SsidListener onSsidListener, BehaviorSubject<Object> ssidLoadSubject);

    Observable<OperationResult> shareWithRemote(SwitchmateHolder switchmateHolder, RemoteSwitchmate info);

    Observable<OperationResult> rename(SwitchmateHolder switchmateHolder, String newName);

    Observable<OperationResult> updateSettings(SwitchmateHolder switchmateHolder, String ssid, String password, boolean dropCloudData, boolean isEncryptOnLeave);

    Observable<OperationResult> setPower(SwitchmateHolder switchmateHolder, boolean power);

    /**
     * The timers are varargs, so a caller may pass none, one or several values in one call.
     */
    Observable<OperationResult> setTimers(SwitchmateHolder switchmateHolder, int... timers);

    Observable<Device> discoverDevices(List<SwitchmateHolder> devices,boolean forceLoad, int... timouts);

    Observable<OperationResult> refresh(SwitchmateHolder switchmateHolder);

    Observable<OperationResult> start(SwitchmateHolder switchmateHolder);

    Observable<OperationResult> pair(SwitchmateHolder switchmateHolder);

    Observable<OperationResult> setPaired(SwitchmateHolder switchmateHolder, boolean isPaired);

    Observable<OperationResult> forget(SwitchmateHolder switchmateHolder);

    boolean isConnected(SwitchmateHolder switchmateHolder);

    Observable<PooledScanResult> scanResults(boolean andAllMagenta);

    Observable<AdvertisementData> scanFor(int seconds);

    Observable<OperationResult> reset(SwitchmateHolder r);

    Observable<OperationResult> setSecure(SwitchmateHolder holder, boolean secure);

    Observable<OperationResult> unlock(SwitchmateHolder holder);

    Observable<OperationResult> setLocked(SwitchmateHolder holder, boolean locked);
}
