package com.talbetra.switchmateapp.wiring;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.talbetra.switchmateapp.data.connectivity.wifi.ScanResultSource;
import com.talbetra.switchmateapp.data.connectivity.wifi.WifiScanner;

import javax.inject.Provider;

/**
 * Supplies ScanResultSource, which the module builds from the WifiScanner provider.
 */
public final class ProvideScanResultSourceFactory implements Factory<ScanResultSource> {
  private final ApplicationModule module;
  private final Provider<WifiScanner> monitorProvider;

  public ProvideScanResultSourceFactory(ApplicationModule appModule, Provider<WifiScanner> provider) {
    this.module = appModule;
    this.monitorProvider = provider;
  }

  public static Factory<ScanResultSource> create(ApplicationModule appModule, Provider<WifiScanner> provider) {
    return new ProvideScanResultSourceFactory(appModule, provider);
  }

  @Override
  public ScanResultSource get() {
    // The scanner is fetched from its provider on every get() and handed to provideScanResultSource. A
    // null result throws NullPointerException instead of being returned.
    return Preconditions.checkNotNull(this.module.provideScanResultSource(this.monitorProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }
}
