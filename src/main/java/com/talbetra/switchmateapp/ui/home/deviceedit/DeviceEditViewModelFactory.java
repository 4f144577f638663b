/*
 * Dagger factory that builds a new DeviceEditViewModel on each get() and runs the given members
 * injector on it. The component passes a no-op injector, so the result is simply the constructed
 * object.
 */
package com.talbetra.switchmateapp.ui.home.deviceedit;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class DeviceEditViewModelFactory implements Factory<DeviceEditViewModel> {
  private final MembersInjector<DeviceEditViewModel> membersInjector;
  
  public DeviceEditViewModelFactory(MembersInjector<DeviceEditViewModel> membersInjector) {
    this.membersInjector = membersInjector;
  }
  
  public static Factory<DeviceEditViewModel> create(MembersInjector<DeviceEditViewModel> membersInjector) {
    return new DeviceEditViewModelFactory(membersInjector);
  }
  
  @Override
  public DeviceEditViewModel get() {
    DeviceEditViewModel deviceEditViewModel = new DeviceEditViewModel();
    // Leaves the view model unchanged when the injector is the no-op one, as it is in this
    // component.
    MembersInjectors.injectMembers(membersInjector, deviceEditViewModel);
    return deviceEditViewModel;
  }
}
