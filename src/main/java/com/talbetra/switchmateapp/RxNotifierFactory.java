/*
 * Produces an RxNotifier through AppModule.provideRxNotifier, which makes a new one on each call.
 * The component memoizes this factory, so the repository implementation receives a single shared
 * notifier.
 */
package com.talbetra.switchmateapp;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.cyvenix.core.reactive.RxNotifier;

public final class RxNotifierFactory implements Factory<RxNotifier> {
  private final AppModule module;

  public RxNotifierFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public RxNotifier get() {
    return Preconditions.checkNotNull(module.provideRxNotifier(), "Cannot return null from a non-@Nullable @Provides method");

  }

  public static Factory<RxNotifier> create(AppModule module) {
    return new RxNotifierFactory(module);
  }
}
