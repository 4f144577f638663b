/*
 * Wraps HomeModule.provideVoiceRecognizer as a Factory. Each get() reads a Context from the
 * provider, asks the module for a SpeechIntentSource and rejects a null result before returning
 * it.
 */
package com.talbetra.switchmateapp.ui.home.devicetoggle;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class HomeModuleProvidesFactory implements Factory<SpeechIntentSource> {
  private final HomeModule module;

  private final Provider<Context> contextProvider;

  public HomeModuleProvidesFactory(HomeModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  public static Factory<SpeechIntentSource> create(HomeModule module,
      Provider<Context> contextProvider) {
    return new HomeModuleProvidesFactory(module, contextProvider);
  }

  @Override
  public SpeechIntentSource get() {
    // The context provider and the module method are both called again on every get(), so this
    // factory keeps no instance between calls.
    SpeechIntentSource result = module.provideVoiceRecognizer(contextProvider.get());
    // The module result goes to Preconditions.checkNotNull with a message saying a non-@Nullable @Provides method
    // cannot return null.
    Preconditions.checkNotNull(result, "Cannot return null from a non-@Nullable @Provides method");
    // Reached only with a non-null result, because checkNotNull throws a NullPointerException
    // otherwise.
    return result;
  }
}
