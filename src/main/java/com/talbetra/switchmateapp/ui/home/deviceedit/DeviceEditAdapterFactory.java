/*
 * Dagger factory that makes a new DeviceEditAdapter on every get(), runs the given members
 * injector on it and returns it. Nothing is cached, so each caller gets its own adapter.
 */
package com.talbetra.switchmateapp.ui.home.deviceedit;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class DeviceEditAdapterFactory implements Factory<DeviceEditAdapter> {
  private final MembersInjector<DeviceEditAdapter> membersInjector;
  
  public DeviceEditAdapterFactory(MembersInjector<DeviceEditAdapter> membersInjector) {
    this.membersInjector = membersInjector;
  }
  
  public static Factory<DeviceEditAdapter> create(MembersInjector<DeviceEditAdapter> membersInjector) {
    return new DeviceEditAdapterFactory(membersInjector);
  }
  
  @Override
  public DeviceEditAdapter get() {
    DeviceEditAdapter deviceEditAdapter = new DeviceEditAdapter();
    // With the no-op injector the component passes in, this step leaves the adapter unchanged.
    MembersInjectors.injectMembers(membersInjector, deviceEditAdapter);
    return deviceEditAdapter;
  }
}
