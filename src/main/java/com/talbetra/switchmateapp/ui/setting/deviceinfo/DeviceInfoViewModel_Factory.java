/*
 * Supplies view models: create() returns one shared factory, and each get() builds a new, empty
 * DeviceInfoViewModel.
 */
package com.talbetra.switchmateapp.ui.setting.deviceinfo;

import dagger.internal.Factory;

public final class DeviceInfoViewModel_Factory implements Factory<DeviceInfoViewModel> {  
  private static final DeviceInfoViewModel_Factory INSTANCE = new DeviceInfoViewModel_Factory();

  public static Factory<DeviceInfoViewModel> create() {  
    return INSTANCE;
  }

  @Override
  public DeviceInfoViewModel get() {  
    return new DeviceInfoViewModel();
  }
}
