/*
 * Dagger factory that returns the StageApi built by ApplicationModule.provideSwitchmateApi, with
 * no other dependencies.
 */
package com.talbetra.switchmateapp.wiring;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.talbetra.switchmateapp.wiring.network.api.StageApi;

public final class ProvideSwitchmateApiFactory implements Factory<StageApi> {
  private final ApplicationModule module;

  public ProvideSwitchmateApiFactory(ApplicationModule appModule) {
    this.module = appModule;
  }

  public static Factory<StageApi> create(ApplicationModule appModule) {
    return new ProvideSwitchmateApiFactory(appModule);
  }

  @Override
  public StageApi get() {
    // Each get() calls the module again; a null return throws NullPointerException.
    return Preconditions.checkNotNull(this.module.provideSwitchmateApi(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
