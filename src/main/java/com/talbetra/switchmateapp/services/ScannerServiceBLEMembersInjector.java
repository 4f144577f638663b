/*
 * Dagger members injector that fills the five dependency fields ScannerServiceBLE inherits from
 * ScannerServiceBase, with one provider get() per field per injection.
 */
package com.talbetra.switchmateapp.services;

import android.bluetooth.BluetoothAdapter;

import dagger.MembersInjector;

import com.cyvenix.core.reactive.RxSchedulers;
import com.talbetra.switchmateapp.data.local.PrefsManager;
import com.talbetra.switchmateapp.wiring.SwitchmateRepository;
import com.talbetra.switchmateapp.storage.switchmate.SwitchmateDao;

import javax.inject.Provider;

public final class ScannerServiceBLEMembersInjector implements MembersInjector<ScannerServiceBLE> {
    private final Provider<SwitchmateRepository> repositoryProvider;
    private final Provider<RxSchedulers> schedulersProvider;
    private final Provider<BluetoothAdapter> bluetoothAdapterProvider;
    private final Provider<PrefsManager> prefsProvider;
    /**
     * Provides the SwitchmateDao that is stored in the udpSender field.
     */
    private final Provider<SwitchmateDao> settingsProvider;

    public ScannerServiceBLEMembersInjector(Provider<SwitchmateRepository> repositoryProvider,
            Provider<RxSchedulers> schedulersProvider,
            Provider<BluetoothAdapter> bluetoothAdapterProvider,
            Provider<PrefsManager> prefsProvider,
            Provider<SwitchmateDao> settingsProvider) {
        this.repositoryProvider = repositoryProvider;
        this.schedulersProvider = schedulersProvider;
        this.bluetoothAdapterProvider = bluetoothAdapterProvider;
        this.prefsProvider = prefsProvider;
        this.settingsProvider = settingsProvider;
    }

    @Override
    public void injectMembers(ScannerServiceBLE instance) {
        // A null target throws before any provider is queried.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Fields are set in declaration order; if a provider throws, the later fields stay unset.
        // The BLE scanner reads these fields in its start and scan paths, so they must be set
        // before a start request arrives.
        instance.switchmateRepository = repositoryProvider.get();
        instance.schedulers = schedulersProvider.get();
        instance.bluetoothAdapter = bluetoothAdapterProvider.get();
        instance.prefsManager = prefsProvider.get();
        instance.udpSender = settingsProvider.get();
    }

    /**
     * Static factory wrapping the constructor; the five providers are passed through in the same
     * order.
     */
    public static MembersInjector<ScannerServiceBLE> create(Provider<SwitchmateRepository> repositoryProvider,
            Provider<RxSchedulers> schedulersProvider,
            Provider<BluetoothAdapter> bluetoothAdapterProvider,
            Provider<PrefsManager> prefsProvider,
            Provider<SwitchmateDao> settingsProvider) {
        return new ScannerServiceBLEMembersInjector(repositoryProvider, schedulersProvider,
                bluetoothAdapterProvider, prefsProvider, settingsProvider);
    }
}
