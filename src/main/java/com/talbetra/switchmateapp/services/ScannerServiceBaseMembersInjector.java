/*
 * Fills the injectable fields of a ScannerServiceBase from five Dagger providers. The static
 * create method and the public constructor only capture the providers, and nothing is resolved at
 * that point. injectMembers later calls get() on each provider once and writes each result into a
 * field of the given instance. The instance must already exist, so injection happens after
 * construction and before the service reads any of those fields.
 */
package com.talbetra.switchmateapp.services;

import android.bluetooth.BluetoothAdapter;

import dagger.MembersInjector;

import com.cyvenix.core.reactive.RxSchedulers;
import com.talbetra.switchmateapp.data.local.PrefsManager;
import com.talbetra.switchmateapp.storage.switchmate.SwitchmateDao;
import com.talbetra.switchmateapp.wiring.SwitchmateRepository;

import javax.inject.Provider;

public final class ScannerServiceBaseMembersInjector implements MembersInjector<ScannerServiceBase> {
    private final Provider<SwitchmateRepository> deviceRepositoryProvider;
    private final Provider<RxSchedulers> rxSchedulersProvider;
    private final Provider<BluetoothAdapter> bluetoothAdapterProvider;
    private final Provider<PrefsManager> prefsManagerProvider;
    /**
     * Supplies a SwitchmateDao; injectMembers writes its value to the udpSender field, while
     * deviceRepositoryProvider feeds switchmateRepository.
     */
    private final Provider<SwitchmateDao> switchmateRepositoryProvider;

    public ScannerServiceBaseMembersInjector(
            Provider<SwitchmateRepository> deviceRepositoryProvider,
            Provider<RxSchedulers> rxSchedulersProvider,
            Provider<BluetoothAdapter> bluetoothAdapterProvider,
            Provider<PrefsManager> prefsManagerProvider,
            Provider<SwitchmateDao> switchmateRepositoryProvider) { 
        this.deviceRepositoryProvider = deviceRepositoryProvider;
        this.rxSchedulersProvider = rxSchedulersProvider;
        this.bluetoothAdapterProvider = bluetoothAdapterProvider;
        this.prefsManagerProvider = prefsManagerProvider;
        this.switchmateRepositoryProvider = switchmateRepositoryProvider;
    }

    public static MembersInjector<ScannerServiceBase> create(
            Provider<SwitchmateRepository> deviceRepositoryProvider,
            Provider<RxSchedulers> rxSchedulersProvider,
            Provider<BluetoothAdapter> bluetoothAdapterProvider,
            Provider<PrefsManager> prefsManagerProvider,
            Provider<SwitchmateDao> switchmateRepositoryProvider) {
        return new ScannerServiceBaseMembersInjector(deviceRepositoryProvider, rxSchedulersProvider, bluetoothAdapterProvider, prefsManagerProvider, switchmateRepositoryProvider);
    }

    @Override
    public void injectMembers(ScannerServiceBase instance) {
        // A null target fails fast with NullPointerException before any provider's get() runs.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Whether each get() hands back a new object or a shared one depends on how that provider
        // was bound, not on this class.
        instance.switchmateRepository = deviceRepositoryProvider.get();
        instance.schedulers = rxSchedulersProvider.get();
        instance.bluetoothAdapter = bluetoothAdapterProvider.get();
        instance.prefsManager = prefsManagerProvider.get();
        instance.udpSender = switchmateRepositoryProvider.get();
    }
}
