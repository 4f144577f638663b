/*
 * Stateless shared factory whose get() returns a new HelpViewModel each time; caching, where
 * wanted, comes from the wrapping provider.
 */
package com.talbetra.switchmateapp.ui.help;

import dagger.internal.Factory;

public final class HelpViewModelFactory implements Factory<HelpViewModel> {
  private static final HelpViewModelFactory INSTANCE = new HelpViewModelFactory();

  public static Factory<HelpViewModel> getInstance() {
    return INSTANCE;
  }

  @Override
  public HelpViewModel get() {
    return new HelpViewModel();
  }
}
