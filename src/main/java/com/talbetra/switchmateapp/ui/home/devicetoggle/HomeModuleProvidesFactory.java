package com.talbetra.switchmateapp.ui.home.devicetoggle;

import android.content.Context;

import c.c.b_2;
import c.c.d_2;

import d.a.a_2;

/**
 * Supplies the SpeechIntentSource from HomeModule using the context provider.
 */
public final class HomeModuleProvidesFactory implements b_2<SpeechIntentSource> {
  private final HomeModule module;

  private final a_2<Context> contextProvider;

  public HomeModuleProvidesFactory(HomeModule module, a_2<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  public static b_2<SpeechIntentSource> create(HomeModule module,
      a_2<Context> contextProvider) {
    return new HomeModuleProvidesFactory(module, contextProvider);
  }

  @Override
  public SpeechIntentSource get() {
    SpeechIntentSource result = module.provideVoiceRecognizer(contextProvider.get());
    // The module result goes to d_2.a with a message saying a non-@Nullable @Provides method
    // cannot return null.
    d_2.a(result, "Cannot return null from a non-@Nullable @Provides method");
    return result;
  }
}
