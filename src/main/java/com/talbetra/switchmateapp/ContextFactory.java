/*
 * Hands the AppModule's stored context to the component and fails with NullPointerException if it
 * is null; each get reads the same stored field.
 */
package com.talbetra.switchmateapp;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ContextFactory implements Factory<Context> {
  private final AppModule module;

  public ContextFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public Context get() {
    return Preconditions.checkNotNull(module.provideContext(), "Cannot return null from a non-@Nullable @Provides method");

  }

  public static Factory<Context> create(AppModule module) {
    return new ContextFactory(module);
  }
}
