package com.talbetra.switchmateapp;

import c.c.b_2;
import c.c.d_2;

import com.cyvenix.core.reactive.RxSchedulers;

/**
 * Every get() calls the module, which returns a newly built BoilerplateRxSchedulers each time.
 */
public final class RxSchedulersFactory implements b_2<RxSchedulers> {
  private final AppModule module;

  public RxSchedulersFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public RxSchedulers get() {
    return d_2.a(module.provideRxSchedulers(), "Cannot return null from a non-@Nullable @Provides method");

  }

  public static b_2<RxSchedulers> create(AppModule module) {
    return new RxSchedulersFactory(module);
  }
}
