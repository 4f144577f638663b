/*
 * Returns a new view model on every get; only the factory itself is a single shared instance,
 * handed out by create.
 */
package com.talbetra.switchmateapp.ui.adddevice.discovery;

import dagger.internal.Factory;

public final class DiscoveryViewModel_Factory implements Factory<DiscoveryViewModel> {
  private static final DiscoveryViewModel_Factory instance = new DiscoveryViewModel_Factory();

  @Override
  public DiscoveryViewModel get() {
    return new DiscoveryViewModel();
  }

  public static Factory<DiscoveryViewModel> create() {
    return instance;
  }
}
