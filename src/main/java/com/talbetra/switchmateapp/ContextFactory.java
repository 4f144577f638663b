package com.talbetra.switchmateapp;

import android.content.Context;

import c.c.b_2;
import c.c.d_2;

/**
 * get() returns the module's stored context each time, with a message stating that the value must
 * not be null.
 */
public final class ContextFactory implements b_2<Context> {
  private final AppModule module;

  public ContextFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public Context get() {
    return d_2.a(module.provideContext(), "Cannot return null from a non-@Nullable @Provides method");

  }

  public static b_2<Context> create(AppModule module) {
    return new ContextFactory(module);
  }
}
