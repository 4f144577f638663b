/*
 * Stateless singleton factory that returns a fresh RecoverableViewModel on each get();
 * RecoverableComponentImpl passes it to the presenter factory.
 */
package com.talbetra.switchmateapp.ui.recoverable;

import dagger.internal.Factory;

public final class RecoverableViewModelFactory implements Factory<RecoverableViewModel> {
  private static final RecoverableViewModelFactory INSTANCE = new RecoverableViewModelFactory();

  public static Factory<RecoverableViewModel> getInstance() {
    return INSTANCE;
  }

  @Override
  public RecoverableViewModel get() {
    return new RecoverableViewModel();
  }
}
