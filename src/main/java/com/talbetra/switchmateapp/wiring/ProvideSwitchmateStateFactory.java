/*
 * Dagger factory whose only dependency is the module; each get() asks it for the state again, so
 * any sharing is the module's doing.
 */
package com.talbetra.switchmateapp.wiring;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies SwitchmateState from the module's provideSwitchmateState.
 */
public final class ProvideSwitchmateStateFactory implements Factory<SwitchmateState> {
  private final ApplicationModule module;

  public ProvideSwitchmateStateFactory(ApplicationModule appModule) {
    this.module = appModule;
  }

  public static Factory<SwitchmateState> create(ApplicationModule appModule) {
    return new ProvideSwitchmateStateFactory(appModule);
  }

  @Override
  public SwitchmateState get() {
    // A null SwitchmateState throws NullPointerException with this message.
    return Preconditions.checkNotNull(this.module.provideSwitchmateState(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
