/*
 * Dagger factory whose only dependency is the module; each get() calls it afresh and caches
 * nothing itself.
 */
package com.talbetra.switchmateapp.wiring;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.talbetra.switchmateapp.storage.switchmate.SwitchmateDao;

/**
 * Supplies SwitchmateDao from the module's provideSwitchmateDao.
 */
public final class ProvideSwitchmateDaoFactory implements Factory<SwitchmateDao> {
  private final ApplicationModule module;

  public ProvideSwitchmateDaoFactory(ApplicationModule appModule) {
    this.module = appModule;
  }

  /**
   * Static entry point equivalent to the constructor.
   */
  public static Factory<SwitchmateDao> create(ApplicationModule appModule) {
    return new ProvideSwitchmateDaoFactory(appModule);
  }

  @Override
  public SwitchmateDao get() {
    // A null DAO throws NullPointerException here instead of reaching the injection site.
    return Preconditions.checkNotNull(this.module.provideSwitchmateDao(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
