/*
 * Creates a new SelectCubesAdapter on every get and runs the given members injector on it; the
 * component passes a no-op injector and does not cache the result, so each dialog injection gets
 * its own adapter.
 */
package com.talbetra.switchmateapp.ui.adddevice.doorbell;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class SelectCubesAdapterFactory
    implements Factory<SelectCubesAdapter> {

  private final MembersInjector<SelectCubesAdapter> adapterMembersInjector;

  public SelectCubesAdapterFactory(
      MembersInjector<SelectCubesAdapter> adapterMembersInjector) {
    this.adapterMembersInjector = adapterMembersInjector;
  }

  @Override
  public SelectCubesAdapter get() {
    return MembersInjectors.injectMembers(adapterMembersInjector, new SelectCubesAdapter());
  }

  public static Factory<SelectCubesAdapter> create(
      MembersInjector<SelectCubesAdapter> adapterMembersInjector) {
    return new SelectCubesAdapterFactory(adapterMembersInjector);
  }
}
