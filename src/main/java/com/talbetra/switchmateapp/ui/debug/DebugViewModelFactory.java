/*
 * Supplies a new DebugViewModel on each get(), while create() always hands back the one shared,
 * stateless factory.
 */
package com.talbetra.switchmateapp.ui.debug;

import dagger.internal.Factory;

public final class DebugViewModelFactory implements Factory<DebugViewModel> {
  private static final DebugViewModelFactory INSTANCE = new DebugViewModelFactory();

  @Override
  public DebugViewModel get() {
    return new DebugViewModel();
  }

  public static Factory<DebugViewModel> create() {
    return INSTANCE;
  }
}
