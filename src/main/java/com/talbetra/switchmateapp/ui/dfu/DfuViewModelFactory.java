/*
 * A single shared instance; each get() returns a new, empty DfuViewModel.
 */
package com.talbetra.switchmateapp.ui.dfu;

import dagger.internal.Factory;

public final class DfuViewModelFactory implements Factory<DfuViewModel> {
  private static final DfuViewModelFactory INSTANCE = new DfuViewModelFactory();

  @Override public DfuViewModel get() {
    return new DfuViewModel();
  }

  public static Factory<DfuViewModel> create() {
    return INSTANCE;
  }
}
