/*
 * Stateless singleton factory; every get returns a new, empty prompt view model, and the component
 * uses it to build the presenter.
 */
package com.talbetra.switchmateapp.ui.adddevice.room.prompt;

import dagger.internal.Factory;

public final class PromptViewModelFactory implements Factory<PromptViewModel> {
  private static final PromptViewModelFactory INSTANCE = new PromptViewModelFactory();

  @Override
  public PromptViewModel get() {
    return new PromptViewModel();
  }

  public static Factory<PromptViewModel> getInstance() {
    return INSTANCE;
  }
}
