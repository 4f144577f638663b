/*
 * Declares what WiringHelper must offer, since ApplicationModule hands out a WiringHelper as this
 * type. Device calls take a SwitchmateHolder and mostly emit OperationResult, while storage and
 * account calls emit Boolean. isWelcomeHomeDue, getAllSwitchmates, isConnected and getOldDevices
 * answer directly. fetchCloudStates, disconnectAll, syncFirmwareVersions and connectCloud return
 * nothing, so callers get no result from them.
 */
package com.talbetra.switchmateapp.wiring;

import com.talbetra.switchmateapp.data.connectivity.OperationResult;
import com.talbetra.switchmateapp.data.connectivity.advertisement.AdvertisementData;
import com.talbetra.switchmateapp.data.connectivity.bluetooth.PooledScanResult;
import com.talbetra.switchmateapp.data.connectivity.bluetooth.gatt.GattConnection;
import com.talbetra.switchmateapp.model.VelravikCredentials;
import com.talbetra.switchmateapp.model.Room;
import com.talbetra.switchmateapp.model.holder.SwitchmateHolder;
import com.talbetra.switchmateapp.model.holder.SwitchmateHolderDoorbell;
import com.talbetra.switchmateapp.model.remote.RemoteSwitchmate;
import com.talbetra.switchmateapp.model.version.Version;

import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.Single;
import rx.subjects.BehaviorSubject;

/**
 * Contract for device, room, account and firmware operations; most calls return an rx Observable,
 * and downloadFirmware returns a Single.
 */
public interface SwitchmateRepository {

    void fetchCloudStates();

    boolean isWelcomeHomeDue();

    Observable<Boolean> sync();

    Observable<Boolean> syncHolder(SwitchmateHolder holder);

    Observable<AdvertisementData> observeAdvertisements(int deviceType);

    Observable<List<Room>> getRooms(int roomType);

    /**
     * Every room read and write takes a roomType alongside the Room.
     */
    Observable<Boolean> addRoom(Room room, int roomType);
    Observable<Boolean> updateRoom(Room room, int roomType);
    Observable<Boolean> deleteRoom(Room room, int roomType);
    /**
     * Scan results arrive one PooledScanResult per emission rather than as a list.
     */
    Observable<PooledScanResult> scan(boolean hub);
    Observable<OperationResult> disconnect(SwitchmateHolder holder);

    Observable<OperationResult> pair(SwitchmateHolder holder);

    Observable<OperationResult> readFirmwareVersion(SwitchmateHolder holder);

    Observable<OperationResult> factoryReset(SwitchmateHolder holder);

    Observable<OperationResult> readAllSettings(SwitchmateHolder holder);

    Observable<OperationResult> refresh(SwitchmateHolder holder);

    Observable<OperationResult> connect(SwitchmateHolder holder);

    /**
     * rooms is varargs, so a caller may pass zero, one or many ids; an empty call compiles.
     */
    Observable<OperationResult> activateWelcomeHome(SwitchmateHolder holder, int... rooms);

    Observable<OperationResult> setLocked(SwitchmateHolder holder, boolean enabled);

    Observable<OperationResult> setPositioningMode(SwitchmateHolder holder, boolean enabled);

    /**
     * The ssid and password travel as plain Strings; both flags are chosen by the caller.
     */
    Observable<OperationResult> configure(SwitchmateHolder holder,
                                          String ssid,
                                          String password,
                                          boolean preAndroid7,
                                          boolean connectViaWan);

    Observable<OperationResult> setPosition(final SwitchmateHolder holder,
                                            final int position,
                                            final boolean connectViaWan);

    /**
     * Of the two linkRemote overloads, only the three-argument one lets the caller pass
     * connectViaWan.
     */
    Observable<OperationResult> linkRemote(SwitchmateHolder holder, RemoteSwitchmate remote);

    Observable<OperationResult> linkRemote(SwitchmateHolder holder, RemoteSwitchmate remote, boolean connectViaWan);

    /**
     * Besides returning an Observable, this takes a caller-owned BehaviorSubject<Object> together
     * with a GattConnection.SsidListener.
     */
    Observable<OperationResult> performOperation(SwitchmateHolder holder, GattConnection.SsidListener connector, BehaviorSubject<Object> callback);

    Observable<Boolean> connectDoorbell(SwitchmateHolderDoorbell holder);

    Observable<OperationResult> setLiveVideo(SwitchmateHolder holder, boolean enabled);

    Observable<OperationResult> setRecordVideo(SwitchmateHolder holder, boolean enabled);

    String getOldDevices();

    Observable<Boolean> login(VelravikCredentials velravikCredentials);
    Observable<Boolean> removeCloudUserDevice(String deviceUuid, String dpcsn);
    Observable<Boolean> logout();

    void disconnectAll();

    Observable<AdvertisementData> getScanResults();

    Observable<List<SwitchmateHolder>> loadSwitchmates();

    /**
     * Unlike loadSwitchmates, which emits lists through a stream, this returns one List directly.
     */
    List<SwitchmateHolder> getAllSwitchmates();

    /**
     * Takes a String named oldDevicesJson, the same type getOldDevices returns, and emits the
     * resulting holders as a whole List.
     */
    Observable<List<SwitchmateHolder>> transferOldDevices(final String oldDevicesJson);

    Observable<SwitchmateHolder> getSwitchmate(String address);

    Observable<Boolean> addSwitchmate(SwitchmateHolder holder);

    Observable<Boolean> updateSwitchmate(SwitchmateHolder holder);

    Observable<Boolean> updateSwichmatesOrder(Map<String, Integer> order);

    Observable<Boolean> deleteSwitchmate(SwitchmateHolder holder);

    /**
     * deviceTypes is varargs and may be empty.
     */
    Observable<SwitchmateHolder> getSwitchmatesByFilter(boolean filter, int... deviceTypes);

    /**
     * Takes the same two Strings, deviceUuid and dpcsn, as removeCloudUserDevice.
     */
    Observable<Boolean> addCloudUserDevice(String deviceUuid, String dpcsn);

    /**
     * Each emission is typed as holder, Boolean, Boolean; deviceTypes may be empty.
     */
    Observable<org.apache.commons.lang3.tuple.ImmutableTriple<SwitchmateHolder, Boolean, Boolean>> getSwitchmateStates(int... deviceTypes);

    /**
     * The only Single in this interface: it gives one Version or one error, never a stream.
     */
    Single<Version> downloadFirmware(Version version);

    /**
     * Answers directly with a plain boolean rather than through an Observable.
     */
    boolean isConnected(SwitchmateHolder device);

    Observable<Boolean> startFirmwareUpdate(SwitchmateHolder holder);

    Observable<Boolean> addGeofence(SwitchmateHolder holder);

    void syncFirmwareVersions();

    void connectCloud();
}
