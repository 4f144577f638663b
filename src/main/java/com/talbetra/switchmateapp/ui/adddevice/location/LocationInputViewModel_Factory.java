package com.talbetra.switchmateapp.ui.adddevice.location;

import c.c.b_2;

/**
 * A single stateless instance is shared, but each get() still builds a new view model.
 */
public final class LocationInputViewModel_Factory implements b_2<LocationInputViewModel> {
  private static final LocationInputViewModel_Factory INSTANCE = new LocationInputViewModel_Factory();

  @Override
  public LocationInputViewModel get() {
    return new LocationInputViewModel();
  }

  public static b_2<LocationInputViewModel> getInstance() {
    return INSTANCE;
  }
}
