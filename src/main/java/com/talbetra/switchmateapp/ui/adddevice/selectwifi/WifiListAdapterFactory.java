/*
 * Dagger factory that creates a new WifiListAdapter on each get(), and then runs the members
 * injector it was given on it.
 */
package com.talbetra.switchmateapp.ui.adddevice.selectwifi;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class WifiListAdapterFactory implements Factory<WifiListAdapter> {
  private final MembersInjector<WifiListAdapter> membersInjector;

  public WifiListAdapterFactory(MembersInjector<WifiListAdapter> membersInjector) {
    this.membersInjector = membersInjector;
  }

  public static Factory<WifiListAdapter> create(
      MembersInjector<WifiListAdapter> membersInjector) {
    return new WifiListAdapterFactory(membersInjector);
  }

  @Override
  public WifiListAdapter get() {
    // The adapter's constructor is package-private, so building it through this factory is what
    // lets the component supply it.
    WifiListAdapter instance = new WifiListAdapter();
    // SelectWifiComponentImpl passes a no-op injector, so the adapter comes out just as its
    // constructor leaves it.
    MembersInjectors.injectMembers(membersInjector, instance);
    return instance;
  }
}
