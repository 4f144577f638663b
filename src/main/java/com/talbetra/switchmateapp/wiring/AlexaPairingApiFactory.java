package com.talbetra.switchmateapp.wiring;

import android.content.Context;

import c.c.b_2;
import c.c.d_2;

import com.talbetra.switchmateapp.wiring.network.api.AlexaPairingApi;

import d.a.a_2;

/**
 * Supplies the AlexaPairingApi that AppModule builds from a context.
 */
public final class AlexaPairingApiFactory implements b_2<AlexaPairingApi> {
  private final AppModule module;

  private final a_2<Context> contextProvider;

  public AlexaPairingApiFactory(AppModule module, a_2<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  /**
   * The context provider and the module are consulted on every call. This factory keeps no
   * instance.
   */
  @Override
  public AlexaPairingApi get() {
    AlexaPairingApi api = module.provideAlexaPairingApi(contextProvider.get());
    d_2.a(api, "Cannot return null from a non-@Nullable @Provides method");
    return api;
  }

  public static b_2<AlexaPairingApi> create(
      AppModule module, a_2<Context> contextProvider) {
    return new AlexaPairingApiFactory(module, contextProvider);
  }
}
