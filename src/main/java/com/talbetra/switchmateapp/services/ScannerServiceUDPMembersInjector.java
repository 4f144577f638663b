/*
 * Sets the injectable fields of a ScannerServiceUDP from Dagger providers, in the same way as the
 * base scanner service's injector. create and the constructor only store the five providers.
 * injectMembers later resolves each one with a single get() call and assigns the results straight
 * onto the passed instance. It writes fields rather than building the service, so it has to be
 * called on an existing instance before any of those fields are read.
 */
package com.talbetra.switchmateapp.services;

import android.bluetooth.BluetoothAdapter;

import dagger.MembersInjector;

import com.cyvenix.core.reactive.RxSchedulers;
import com.talbetra.switchmateapp.data.local.PrefsManager;
import com.talbetra.switchmateapp.storage.switchmate.SwitchmateDao;
import com.talbetra.switchmateapp.wiring.SwitchmateRepository;

import javax.inject.Provider;

public final class ScannerServiceUDPMembersInjector implements MembersInjector<ScannerServiceUDP> {
    private final Provider<SwitchmateRepository> deviceRepositoryProvider;
    private final Provider<RxSchedulers> rxSchedulersProvider;
    private final Provider<BluetoothAdapter> bluetoothAdapterProvider;
    private final Provider<PrefsManager> prefsManagerProvider;
    /**
     * Holds the SwitchmateDao source; its value ends up in udpSender, and the SwitchmateRepository
     * from deviceRepositoryProvider goes to switchmateRepository.
     */
    private final Provider<SwitchmateDao> switchmateRepositoryProvider;

    public ScannerServiceUDPMembersInjector(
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

    public static MembersInjector<ScannerServiceUDP> create(
            Provider<SwitchmateRepository> deviceRepositoryProvider,
            Provider<RxSchedulers> rxSchedulersProvider,
            Provider<BluetoothAdapter> bluetoothAdapterProvider,
            Provider<PrefsManager> prefsManagerProvider,
            Provider<SwitchmateDao> switchmateRepositoryProvider) {
        return new ScannerServiceUDPMembersInjector(deviceRepositoryProvider, rxSchedulersProvider, bluetoothAdapterProvider, prefsManagerProvider, switchmateRepositoryProvider);
    }

    @Override
    public void injectMembers(ScannerServiceUDP instance) {
        // Rejects a null target up front with NullPointerException, so no provider is touched.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // The assignments are independent; if one get() throws, the earlier fields stay set and
        // the later ones stay untouched.
        instance.switchmateRepository = deviceRepositoryProvider.get();
        instance.schedulers = rxSchedulersProvider.get();
        instance.bluetoothAdapter = bluetoothAdapterProvider.get();
        instance.prefsManager = prefsManagerProvider.get();
        instance.udpSender = switchmateRepositoryProvider.get();
    }
}
