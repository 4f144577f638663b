/*
 * Creates a new RecoverableAdapter on each get() and passes it through the supplied members
 * injector. It sits in the adapter's package, which the package-private constructor requires.
 */
package com.talbetra.switchmateapp.ui.recoverable;

import dagger.MembersInjector;

import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class RecoverableAdapterFactory implements Factory<RecoverableAdapter> {
  private final MembersInjector<RecoverableAdapter> membersInjector;

  public RecoverableAdapterFactory(MembersInjector<RecoverableAdapter> membersInjector) {
    this.membersInjector = membersInjector;
  }

  public static Factory<RecoverableAdapter> create(
      MembersInjector<RecoverableAdapter> membersInjector) {
    return new RecoverableAdapterFactory(membersInjector);
  }

  @Override
  public RecoverableAdapter get() {
    return MembersInjectors.injectMembers(membersInjector, new RecoverableAdapter());
  }
}
