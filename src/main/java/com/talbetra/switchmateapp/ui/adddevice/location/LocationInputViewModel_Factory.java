/*
 * Shares one stateless factory instance that returns a new, empty LocationInputViewModel on each
 * get().
 */
package com.talbetra.switchmateapp.ui.adddevice.location;

import dagger.internal.Factory;

public final class LocationInputViewModel_Factory implements Factory<LocationInputViewModel> {
  private static final LocationInputViewModel_Factory INSTANCE = new LocationInputViewModel_Factory();

  @Override
  public LocationInputViewModel get() {
    return new LocationInputViewModel();
  }

  public static Factory<LocationInputViewModel> getInstance() {
    return INSTANCE;
  }
}
