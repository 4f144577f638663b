/*
 * Produces the schedulers through AppModule.provideRxSchedulers, a new BoilerplateRxSchedulers on
 * each call. The component memoizes it, so the scanners, location, MQTT, repository and injectors
 * share one instance.
 */
package com.talbetra.switchmateapp;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.cyvenix.core.reactive.RxSchedulers;

public final class RxSchedulersFactory implements Factory<RxSchedulers> {
  private final AppModule module;

  public RxSchedulersFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public RxSchedulers get() {
    return Preconditions.checkNotNull(module.provideRxSchedulers(), "Cannot return null from a non-@Nullable @Provides method");

  }

  public static Factory<RxSchedulers> create(AppModule module) {
    return new RxSchedulersFactory(module);
  }
}
