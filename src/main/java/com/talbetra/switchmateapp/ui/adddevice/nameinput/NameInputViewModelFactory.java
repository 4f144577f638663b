/*
 * Shared stateless factory whose get() returns a new, empty NameInputViewModel on every call.
 */
package com.talbetra.switchmateapp.ui.adddevice.nameinput;

import dagger.internal.Factory;

public final class NameInputViewModelFactory implements Factory<NameInputViewModel> {
  private static final NameInputViewModelFactory INSTANCE = new NameInputViewModelFactory();

  @Override
  public NameInputViewModel get() {
    return new NameInputViewModel();
  }

  public static Factory<NameInputViewModel> create() {
    return INSTANCE;
  }
}
