package com.talbetra.switchmateapp;

import android.content.Context;
import android.content.SharedPreferences;

import c.c.b_2;
import c.c.d_2;

import d.a.a_2;

/**
 * The context is read at each get(), not at construction. The module then returns the default
 * preferences for that context.
 */
public final class SharedPreferencesFactory implements b_2<SharedPreferences> {
  private final AppModule module;

  private final a_2<Context> contextProvider;

  public SharedPreferencesFactory(AppModule module, a_2<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public SharedPreferences get() {
    return d_2.a(module.provideSharedPreferences(contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");

  }

  public static b_2<SharedPreferences> create(AppModule module, a_2<Context> contextProvider) {
    return new SharedPreferencesFactory(module, contextProvider);
  }
}
