package com.talbetra.switchmateapp.wiring;

import android.content.Context;

import c.c.b_2;
import c.c.d_2;

import com.talbetra.switchmateapp.data.connectivity.bluetooth.BluetoothDeviceService;
import com.talbetra.switchmateapp.data.connectivity.bluetooth.BluetoothScanner;
import com.talbetra.switchmateapp.data.connectivity.bluetooth.ConnectionKeeper;

import d.a.a_2;

/**
 * Supplies a BluetoothDeviceService that AppModule builds from a context, a scanner and a
 * connection keeper.
 */
public final class BluetoothServiceFactory implements b_2<BluetoothDeviceService> {
  private final AppModule module;

  private final a_2<Context> contextProvider;

  private final a_2<BluetoothScanner> scannerProvider;

  private final a_2<ConnectionKeeper> connectionManagerProvider;

  public BluetoothServiceFactory(
      AppModule module,
      a_2<Context> contextProvider,
      a_2<BluetoothScanner> scannerProvider,
      a_2<ConnectionKeeper> connectionManagerProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.scannerProvider = scannerProvider;
    this.connectionManagerProvider = connectionManagerProvider;
  }

  /**
   * Every call resolves all three providers and asks the module again. This factory caches
   * nothing, so any sharing of instances is up to the module or the providers.
   */
  @Override
  public BluetoothDeviceService get() {
    BluetoothDeviceService service =
        module.provideBluetoothController(
            contextProvider.get(), scannerProvider.get(), connectionManagerProvider.get());
    d_2.a(service, "Cannot return null from a non-@Nullable @Provides method");
    return service;
  }

  /**
   * Static alternative to the constructor, taking the same arguments in the same order.
   */
  public static b_2<BluetoothDeviceService> create(
      AppModule module,
      a_2<Context> contextProvider,
      a_2<BluetoothScanner> scannerProvider,
      a_2<ConnectionKeeper> connectionManagerProvider) {
    return new BluetoothServiceFactory(
    		module, contextProvider, scannerProvider, connectionManagerProvider);
  }
}
