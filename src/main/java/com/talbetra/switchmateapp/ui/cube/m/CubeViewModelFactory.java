/*
 * Stateless Dagger factory shared as one instance. Each get returns a new, default CubeViewModel,
 * so any caching happens only where a caller adds it.
 */
package com.talbetra.switchmateapp.ui.cube.m;

import dagger.internal.Factory;

public final class CubeViewModelFactory implements Factory<CubeViewModel> {
  private static final CubeViewModelFactory instance = new CubeViewModelFactory();

  @Override
  public CubeViewModel get() {  
    return new CubeViewModel();
  }

  public static Factory<CubeViewModel> create() {  
    return instance;
  }
}
