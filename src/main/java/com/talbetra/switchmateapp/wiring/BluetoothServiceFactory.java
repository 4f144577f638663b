/*
 * Dagger factory for BluetoothDeviceService: get resolves a Context, a BluetoothScanner and a
 * ConnectionKeeper from their providers and passes them, in that order, to
 * ApplicationModule.provideBluetoothController, whose result must not be null. When the scanner
 * provider is a BluetoothScannerFactory, each get here also triggers a new scanner build through
 * the module. No result is cached, so repeated calls produce repeated module calls.
 */
package com.talbetra.switchmateapp.wiring;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.talbetra.switchmateapp.data.connectivity.bluetooth.BluetoothDeviceService;
import com.talbetra.switchmateapp.data.connectivity.bluetooth.BluetoothScanner;
import com.talbetra.switchmateapp.data.connectivity.bluetooth.ConnectionKeeper;

import javax.inject.Provider;

/**
 * Supplies a BluetoothDeviceService that ApplicationModule builds from a context, a scanner and a
 * connection keeper.
 */
public final class BluetoothServiceFactory implements Factory<BluetoothDeviceService> {
  private final ApplicationModule module;

  private final Provider<Context> contextProvider;

  private final Provider<BluetoothScanner> scannerProvider;

  /**
   * Supplies the ConnectionKeeper used as the third argument to provideBluetoothController.
   */
  private final Provider<ConnectionKeeper> connectionManagerProvider;

  public BluetoothServiceFactory(
      ApplicationModule module,
      Provider<Context> contextProvider,
      Provider<BluetoothScanner> scannerProvider,
      Provider<ConnectionKeeper> connectionManagerProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.scannerProvider = scannerProvider;
    this.connectionManagerProvider = connectionManagerProvider;
  }

  @Override
  public BluetoothDeviceService get() {
    // Argument order must match the module method: context, scanner, connection keeper.
    BluetoothDeviceService service =
        module.provideBluetoothController(
            contextProvider.get(), scannerProvider.get(), connectionManagerProvider.get());
    // A null service from the module fails here with this message.
    Preconditions.checkNotNull(service, "Cannot return null from a non-@Nullable @Provides method");
    return service;
  }

  /**
   * Static entry point that mirrors the constructor.
   */
  public static Factory<BluetoothDeviceService> create(
      ApplicationModule module,
      Provider<Context> contextProvider,
      Provider<BluetoothScanner> scannerProvider,
      Provider<ConnectionKeeper> connectionManagerProvider) {
    return new BluetoothServiceFactory(
    		module, contextProvider, scannerProvider, connectionManagerProvider);
  }
}
