/*
 * Shared stateless factory handed to the presenter factory; each get returns a new
 * PositioningViewModel, so no two presenters share one.
 */
package com.talbetra.switchmateapp.ui.cube.o;

import dagger.internal.Factory;

public final class PositioningViewModelFactory implements Factory<PositioningViewModel> {
  private static final PositioningViewModelFactory instance = new PositioningViewModelFactory();

  public static Factory<PositioningViewModel> getInstance() {
    return instance;
  }

  @Override
  public PositioningViewModel get() {
    return new PositioningViewModel();
  }
}
