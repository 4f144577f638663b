/*
 * create() returns one shared factory, yet each get() builds a new SplashViewModel, so only the
 * factory object is reused.
 */
package com.talbetra.switchmateapp.ui.splash;

import dagger.internal.Factory;

public final class SplashViewModelFactory implements Factory<SplashViewModel> {
  private static final SplashViewModelFactory instance = new SplashViewModelFactory();

  @Override
  public SplashViewModel get() {
    return new SplashViewModel();
  }

  public static Factory<SplashViewModel> create() {
    return instance;
  }
}
