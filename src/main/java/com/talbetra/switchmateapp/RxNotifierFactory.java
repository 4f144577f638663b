package com.talbetra.switchmateapp;

import c.c.b_2;
import c.c.d_2;

import com.cyvenix.core.reactive.RxNotifier;

/**
 * Every get() calls the module, which builds a fresh RxNotifier each time.
 */
public final class RxNotifierFactory implements b_2<RxNotifier> {
  private final AppModule module;

  public RxNotifierFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public RxNotifier get() {
    return d_2.a(module.provideRxNotifier(), "Cannot return null from a non-@Nullable @Provides method");

  }

  public static b_2<RxNotifier> create(AppModule module) {
    return new RxNotifierFactory(module);
  }
}
