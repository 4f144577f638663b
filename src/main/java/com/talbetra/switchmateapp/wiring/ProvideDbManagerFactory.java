/*
 * Dagger factory for DBManager: get() resolves a Context and then a DBHelper from their providers
 * and passes both to ApplicationModule.provideDatabase.
 */
package com.talbetra.switchmateapp.wiring;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.talbetra.switchmateapp.data.local.DBHelper;
import com.talbetra.switchmateapp.data.local.DBManager;

import javax.inject.Provider;

public final class ProvideDbManagerFactory implements Factory<DBManager> {
  private final ApplicationModule module;
  private final Provider<Context> contextProvider;
  /**
   * Queried on every get(), so whether calls share one DBHelper depends on the provider bound
   * here.
   */
  private final Provider<DBHelper> dbHelperProvider;

  public ProvideDbManagerFactory(ApplicationModule appModule, Provider<Context> provider, Provider<DBHelper> provider2) {
    this.module = appModule;
    this.contextProvider = provider;
    this.dbHelperProvider = provider2;
  }

  public static Factory<DBManager> create(ApplicationModule appModule, Provider<Context> provider, Provider<DBHelper> provider2) {
    return new ProvideDbManagerFactory(appModule, provider, provider2);
  }

  @Override
  public DBManager get() {
    // The Context is fetched before the DBHelper because Java evaluates arguments left to right; a
    // null result throws NullPointerException.
    return Preconditions.checkNotNull(this.module.provideDatabase(this.contextProvider.get(), this.dbHelperProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }
}
