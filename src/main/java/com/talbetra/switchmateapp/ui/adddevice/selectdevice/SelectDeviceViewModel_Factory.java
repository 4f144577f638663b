/*
 * Supplies a new SelectDeviceViewModel on each get() through one shared, stateless factory
 * instance returned by getInstance().
 */
package com.talbetra.switchmateapp.ui.adddevice.selectdevice;

import dagger.internal.Factory;

public final class SelectDeviceViewModel_Factory implements Factory<SelectDeviceViewModel> {
  private static final SelectDeviceViewModel_Factory INSTANCE = new SelectDeviceViewModel_Factory();

  @Override
  public SelectDeviceViewModel get() {
    return new SelectDeviceViewModel();
  }

  public static Factory<SelectDeviceViewModel> getInstance() {
    return INSTANCE;
  }
}
