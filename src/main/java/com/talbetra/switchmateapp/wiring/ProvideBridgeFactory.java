package com.talbetra.switchmateapp.wiring;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.talbetra.switchmateapp.wiring.storage.DeviceDao;

/**
 * Supplies DeviceDao from the module's provideBleFormatter.
 */
public final class ProvideBridgeFactory implements Factory<DeviceDao> {
  private final AppModule module;

  public ProvideBridgeFactory(AppModule appModule) {
    this.module = appModule;
  }

  public static Factory<DeviceDao> create(AppModule appModule) {
    return new ProvideBridgeFactory(appModule);
  }

  @Override
  public DeviceDao get() {
    // Each get() calls the module again, with no caching in this class. A null result throws
    // NullPointerException.
    return Preconditions.checkNotNull(this.module.provideBleFormatter(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
