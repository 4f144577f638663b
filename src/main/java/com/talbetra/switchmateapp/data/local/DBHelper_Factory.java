/*
 * A Dagger factory that builds a DBHelper from the provided Context and runs its members injector
 * on it before returning it.
 */
package com.talbetra.switchmateapp.data.local;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DBHelper_Factory implements Factory<DBHelper> {
  private final MembersInjector<DBHelper> dBHelperMembersInjector;
  private final Provider<Context> contextProvider;

  public DBHelper_Factory(MembersInjector<DBHelper> dBHelperMembersInjector, Provider<Context> contextProvider) {
    this.dBHelperMembersInjector = dBHelperMembersInjector;
    this.contextProvider = contextProvider;
  }

  @Override
  public DBHelper get() {
    // Each call creates a new DBHelper; any reuse must come from whatever wraps this factory.
    return MembersInjectors.injectMembers(dBHelperMembersInjector, new DBHelper(contextProvider.get()));
  }

  public static Factory<DBHelper> create(MembersInjector<DBHelper> dBHelperMembersInjector, Provider<Context> contextProvider) {
    return new DBHelper_Factory(dBHelperMembersInjector, contextProvider);
  }
}
