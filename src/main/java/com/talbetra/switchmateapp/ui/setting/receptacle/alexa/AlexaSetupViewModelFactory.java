/*
 * Supplies a fresh AlexaSetupViewModel on every get(); the factory is stateless, so one shared
 * instance serves all callers.
 */
package com.talbetra.switchmateapp.ui.setting.receptacle.alexa;

import dagger.internal.Factory;

public final class AlexaSetupViewModelFactory implements Factory<AlexaSetupViewModel> {
  private static final AlexaSetupViewModelFactory INSTANCE = new AlexaSetupViewModelFactory();

  public static Factory<AlexaSetupViewModel> create() {
    return INSTANCE;
  }

  @Override
  public AlexaSetupViewModel get() {
    return new AlexaSetupViewModel();
  }
}
