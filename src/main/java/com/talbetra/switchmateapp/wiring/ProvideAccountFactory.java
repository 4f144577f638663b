package com.talbetra.switchmateapp.wiring;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.talbetra.switchmateapp.wiring.network.api.StageApi;

/**
 * Supplies StageApi from the module's provideStageApi.
 */
public final class ProvideAccountFactory implements Factory<StageApi> {
  private final AppModule module;

  public ProvideAccountFactory(AppModule appModule) {
    this.module = appModule;
  }

  public static Factory<StageApi> create(AppModule appModule) {
    return new ProvideAccountFactory(appModule);
  }

  @Override
  public StageApi get() {
    // Each get() calls the module again, with no caching in this class. A null result throws
    // NullPointerException.
    return Preconditions.checkNotNull(this.module.provideStageApi(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
