/*
 * Dagger factory for BluetoothScanner: get resolves a Context and the RxSchedulers from their
 * providers, passes both to ApplicationModule.provideBluetoothScanner and rejects a null result.
 * Providers are only queried inside get, and each get makes a fresh call to the module, so no
 * scanner instance is held by this class.
 */
package com.talbetra.switchmateapp.wiring;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.cyvenix.core.reactive.RxSchedulers;
import com.talbetra.switchmateapp.data.connectivity.bluetooth.BluetoothScanner;

import javax.inject.Provider;

/**
 * Supplies a BluetoothScanner that ApplicationModule builds from a context and the Rx schedulers.
 */
public final class BluetoothScannerFactory implements Factory<BluetoothScanner> {
  private final ApplicationModule module;

  private final Provider<Context> contextProvider;

  /**
   * Supplies the Rx schedulers handed to the scanner as its second argument.
   */
  private final Provider<RxSchedulers> schedulersProvider;

  public BluetoothScannerFactory(
      ApplicationModule module,
      Provider<Context> contextProvider,
      Provider<RxSchedulers> schedulersProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.schedulersProvider = schedulersProvider;
  }

  @Override
  public BluetoothScanner get() {
    // Dependencies are resolved in argument order: context first, then schedulers.
    BluetoothScanner scanner =
        module.provideBluetoothScanner(contextProvider.get(), schedulersProvider.get());
    // Enforces the non-null contract of the module method before returning.
    Preconditions.checkNotNull(scanner, "Cannot return null from a non-@Nullable @Provides method");
    return scanner;
  }

  /**
   * Static form of the constructor.
   */
  public static Factory<BluetoothScanner> create(
      ApplicationModule module,
      Provider<Context> contextProvider,
      Provider<RxSchedulers> schedulersProvider) {
    return new BluetoothScannerFactory(module, contextProvider, schedulersProvider);
  }
}
