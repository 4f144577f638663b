/*
 * Dagger factory that yields GhAutoBindPushApi by calling ApplicationModule.provideAutoStageApi on
 * each get(). It needs nothing but the module, and the static create does the same as the
 * constructor.
 */
package com.talbetra.switchmateapp.wiring;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.talbetra.switchmateapp.wiring.network.api.GhAutoBindPushApi;

public final class ProvideAutoStageApiFactory implements Factory<GhAutoBindPushApi> {
  private final ApplicationModule module;

  public ProvideAutoStageApiFactory(ApplicationModule appModule) {
    this.module = appModule;
  }

  public static Factory<GhAutoBindPushApi> create(ApplicationModule appModule) {
    return new ProvideAutoStageApiFactory(appModule);
  }

  @Override
  public GhAutoBindPushApi get() {
    // A null from the module throws NullPointerException with this message rather than being
    // returned.
    return Preconditions.checkNotNull(this.module.provideAutoStageApi(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
