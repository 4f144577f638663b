/*
 * Dagger factory that returns the FirmwareDownloadApi built by ApplicationModule.provideIotApi; it
 * needs no other dependencies.
 */
package com.talbetra.switchmateapp.wiring;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.talbetra.switchmateapp.wiring.network.api.FirmwareDownloadApi;

public final class ProvideIotApiFactory implements Factory<FirmwareDownloadApi> {
  private final ApplicationModule module;

  public ProvideIotApiFactory(ApplicationModule appModule) {
    this.module = appModule;
  }

  public static Factory<FirmwareDownloadApi> create(ApplicationModule appModule) {
    return new ProvideIotApiFactory(appModule);
  }

  @Override
  public FirmwareDownloadApi get() {
    // Every get() calls the module again, and a null return throws NullPointerException with this
    // message.
    return Preconditions.checkNotNull(this.module.provideIotApi(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
