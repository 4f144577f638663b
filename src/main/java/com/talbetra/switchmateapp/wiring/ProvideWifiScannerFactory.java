package com.talbetra.switchmateapp.wiring;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.cyvenix.core.reactive.RxSchedulers;
import com.talbetra.switchmateapp.data.connectivity.wifi.WifiScanner;

import javax.inject.Provider;

/**
 * Supplies WifiScanner, built from a Context and RxSchedulers.
 */
public final class ProvideWifiScannerFactory implements Factory<WifiScanner> {
  private final ApplicationModule module;
  private final Provider<Context> contextProvider;
  private final Provider<RxSchedulers> rxSchedulersProvider;

  public ProvideWifiScannerFactory(ApplicationModule appModule, Provider<Context> provider, Provider<RxSchedulers> provider2) {
    this.module = appModule;
    this.contextProvider = provider;
    this.rxSchedulersProvider = provider2;
  }

  public static Factory<WifiScanner> create(ApplicationModule appModule, Provider<Context> provider, Provider<RxSchedulers> provider2) {
    return new ProvideWifiScannerFactory(appModule, provider, provider2);
  }

  @Override
  public WifiScanner get() {
    // The Context provider runs before the schedulers provider, because arguments are evaluated
    // left to right. Each get() calls provideWifiScanner again, and a null result throws
    // NullPointerException.
    return Preconditions.checkNotNull(this.module.provideWifiScanner(this.contextProvider.get(), this.rxSchedulersProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }
}
