/*
 * Creates a new NoTappedDeviceViewModel on every get, using one shared, stateless factory instance
 * that create returns.
 */
package com.talbetra.switchmateapp.ui.adddevice.connect.notapped;

import dagger.internal.Factory;

public final class NoTappedDeviceViewModelFactory
    implements Factory<NoTappedDeviceViewModel> {

  private static final NoTappedDeviceViewModelFactory INSTANCE =
      new NoTappedDeviceViewModelFactory();

  @Override
  public NoTappedDeviceViewModel get() {
    return new NoTappedDeviceViewModel();
  }

  public static Factory<NoTappedDeviceViewModel> create() {
    return INSTANCE;
  }
}
