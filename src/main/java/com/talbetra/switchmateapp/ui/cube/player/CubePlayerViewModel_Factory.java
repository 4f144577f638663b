/*
 * Stateless single-instance Dagger factory; every get returns a new CubePlayerViewModel, which the
 * presenter factory uses.
 */
package com.talbetra.switchmateapp.ui.cube.player;

import dagger.internal.Factory;

public final class CubePlayerViewModel_Factory implements Factory<CubePlayerViewModel> {
  private static final CubePlayerViewModel_Factory INSTANCE = new CubePlayerViewModel_Factory();

  public static Factory<CubePlayerViewModel> getFactory() {
    return INSTANCE;
  }

  @Override
  public CubePlayerViewModel get() {
    return new CubePlayerViewModel();
  }
}
