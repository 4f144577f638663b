/*
 * Creates a new adapter on every get and then runs the supplied members injector over it; the
 * component passes a no-op injector, so the adapter comes back exactly as constructed.
 */
package com.talbetra.switchmateapp.ui.adddevice.discovery;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class DiscoveryAdapter_Factory implements Factory<DiscoveryAdapter> {
  private final MembersInjector<DiscoveryAdapter> provider;

  public DiscoveryAdapter_Factory(MembersInjector<DiscoveryAdapter> provider) {
    this.provider = provider;
  }

  @Override
  public DiscoveryAdapter get() {
    return MembersInjectors.injectMembers(provider, new DiscoveryAdapter());
  }

  public static Factory<DiscoveryAdapter> create(MembersInjector<DiscoveryAdapter> provider) {
    return new DiscoveryAdapter_Factory(provider);
  }
}
