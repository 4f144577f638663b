/*
 * Dagger factory that binds SwitchmateRepository to WiringHelper: get() resolves the helper,
 * passes it to ApplicationModule.provideRepository, then returns the helper itself.
 */
package com.talbetra.switchmateapp.wiring;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Hands out the injected WiringHelper as the SwitchmateRepository.
 */
public final class ProvideRepositoryFactory implements Factory<SwitchmateRepository> {
  private final ApplicationModule module;
  private final Provider<WiringHelper> appProvider;

  public ProvideRepositoryFactory(ApplicationModule appModule, Provider<WiringHelper> provider) {
    this.module = appModule;
    this.appProvider = provider;
  }

  public static Factory<SwitchmateRepository> create(ApplicationModule appModule, Provider<WiringHelper> provider) {
    return new ProvideRepositoryFactory(appModule, provider);
  }

  @Override
  public SwitchmateRepository get() {
    ApplicationModule appModule = this.module;
    WiringHelper helper = this.appProvider.get();
    // The return value of provideRepository is ignored; only the effects of the call itself take
    // place.
    appModule.provideRepository(helper);
    // The helper itself is handed out as the root component.
    Preconditions.checkNotNull(helper, "Cannot return null from a non-@Nullable @Provides method");
    // Compiles only because WiringHelper is a SwitchmateRepository; the null check has already run
    // on this same reference.
    return helper;
  }
}
