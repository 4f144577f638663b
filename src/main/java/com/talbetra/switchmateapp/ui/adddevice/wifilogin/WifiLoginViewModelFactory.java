/*
 * A stateless factory shared as one instance. Each get() returns a new WifiLoginViewModel with
 * default values.
 */
package com.talbetra.switchmateapp.ui.adddevice.wifilogin;

import dagger.internal.Factory;

public final class WifiLoginViewModelFactory implements Factory<WifiLoginViewModel> {
  private static final WifiLoginViewModelFactory INSTANCE = new WifiLoginViewModelFactory();

  public static Factory<WifiLoginViewModel> create() {
    return INSTANCE;
  }

  @Override
  public WifiLoginViewModel get() {
    return new WifiLoginViewModel();
  }
}
