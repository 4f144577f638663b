/*
 * Dagger factory that yields an AlexaPairingApi on demand: each get asks the context provider for
 * a Context, passes it to ApplicationModule.provideAlexaPairingApi and checks the result for null.
 * Nothing is cached here, so every get calls the module again.
 */
package com.talbetra.switchmateapp.wiring;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.talbetra.switchmateapp.wiring.network.api.AlexaPairingApi;

import javax.inject.Provider;

/**
 * Supplies the AlexaPairingApi that ApplicationModule builds from a context.
 */
public final class AlexaPairingApiFactory implements Factory<AlexaPairingApi> {
  /**
   * Module whose provider method builds the API; kept so each get can call it.
   */
  private final ApplicationModule module;

  private final Provider<Context> contextProvider;

  public AlexaPairingApiFactory(ApplicationModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public AlexaPairingApi get() {
    // The context is resolved at call time, not when the factory is built.
    AlexaPairingApi api = module.provideAlexaPairingApi(contextProvider.get());
    // A null from the module stops here with this message instead of reaching the consumer.
    Preconditions.checkNotNull(api, "Cannot return null from a non-@Nullable @Provides method");
    return api;
  }

  /**
   * Static entry point that does the same as the constructor.
   */
  public static Factory<AlexaPairingApi> create(
      ApplicationModule module, Provider<Context> contextProvider) {
    return new AlexaPairingApiFactory(module, contextProvider);
  }
}
