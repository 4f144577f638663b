/*
 * Shared singleton factory that returns a new, independent UpdateViewModel on every get(); only
 * the factory object itself is reused.
 */
package com.talbetra.switchmateapp.ui.i0;

import dagger.internal.Factory;

public final class UpdateViewModelFactory implements Factory<UpdateViewModel> {
  private static final UpdateViewModelFactory INSTANCE = new UpdateViewModelFactory();

  public static Factory<UpdateViewModel> getInstance() {
    return INSTANCE;
  }

  @Override
  public UpdateViewModel get() {
    return new UpdateViewModel();
  }
}
