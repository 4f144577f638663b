package com.talbetra.switchmateapp.wiring;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies HolderState from the module's provideSettingsStore.
 */
public final class ProvideStateFactory implements Factory<HolderState> {
  private final AppModule module;

  public ProvideStateFactory(AppModule appModule) {
    this.module = appModule;
  }

  public static Factory<HolderState> create(AppModule appModule) {
    return new ProvideStateFactory(appModule);
  }

  @Override
  public HolderState get() {
    // Each get() calls the module again, with no caching in this class. A null result throws
    // NullPointerException.
    return Preconditions.checkNotNull(this.module.provideSettingsStore(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
