package com.talbetra.switchmateapp.wiring;

import android.content.Context;

import c.c.b_2;
import c.c.d_2;

import com.cyvenix.core.reactive.RxSchedulers;
import com.talbetra.switchmateapp.data.connectivity.bluetooth.BluetoothScanner;

import d.a.a_2;

/**
 * Supplies a BluetoothScanner that AppModule builds from a context and the Rx schedulers.
 */
public final class BluetoothScannerFactory implements b_2<BluetoothScanner> {
  private final AppModule module;

  private final a_2<Context> contextProvider;

  private final a_2<RxSchedulers> schedulersProvider;

  public BluetoothScannerFactory(
      AppModule module,
      a_2<Context> contextProvider,
      a_2<RxSchedulers> schedulersProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.schedulersProvider = schedulersProvider;
  }

  /**
   * Both providers are resolved and the module is called on every get(). This factory keeps no
   * instance.
   */
  @Override
  public BluetoothScanner get() {
    BluetoothScanner scanner =
        module.provideBluetoothScanner(contextProvider.get(), schedulersProvider.get());
    d_2.a(scanner, "Cannot return null from a non-@Nullable @Provides method");
    return scanner;
  }

  /**
   * Static alternative to the constructor, with the same argument order.
   */
  public static b_2<BluetoothScanner> create(
      AppModule module,
      a_2<Context> contextProvider,
      a_2<RxSchedulers> schedulersProvider) {
    return new BluetoothScannerFactory(module, contextProvider, schedulersProvider);
  }
}
