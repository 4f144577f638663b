/*
 * Injects the screen's presenter into an AlexaSetupFragment by delegating to the base fragment
 * injector with the provider given at creation.
 */
package com.talbetra.switchmateapp.ui.setting.receptacle.alexa;

import com.cyvenix.core.ui.presentation.mvp.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AlexaSetupFragmentMembersInjector implements MembersInjector<AlexaSetupFragment> {
  private final Provider<AlexaSetupPresenter> presenterProvider;

  public AlexaSetupFragmentMembersInjector(Provider<AlexaSetupPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  /**
   * Static entry point, equivalent to the constructor.
   */
  public static MembersInjector<AlexaSetupFragment> create(
      Provider<AlexaSetupPresenter> presenterProvider) {
    return new AlexaSetupFragmentMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(AlexaSetupFragment instance) {
    // A null target fails fast with NullPointerException before the provider is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseFragment_MembersInjector.injectPresenter(instance, presenterProvider);
  }
}
