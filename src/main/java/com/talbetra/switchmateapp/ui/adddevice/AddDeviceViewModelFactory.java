package com.talbetra.switchmateapp.ui.adddevice;

import dagger.internal.Factory;

/**
 * The factory has no state, so one shared instance serves every caller, while get still returns a
 * new view model on each call.
 */
public final class AddDeviceViewModelFactory implements Factory<AddDeviceViewModel> {
  private static final AddDeviceViewModelFactory INSTANCE = new AddDeviceViewModelFactory();

  public static Factory<AddDeviceViewModel> create() {
    return INSTANCE;
  }

  @Override
  public AddDeviceViewModel get() {
    return new AddDeviceViewModel();
  }
}
