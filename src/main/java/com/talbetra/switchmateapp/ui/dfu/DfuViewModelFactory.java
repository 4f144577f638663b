package com.talbetra.switchmateapp.ui.dfu;

import c.c.b_2;

public final class DfuViewModelFactory implements b_2<DfuViewModel> {
  private static final DfuViewModelFactory INSTANCE = new DfuViewModelFactory();

  @Override public DfuViewModel get() {
    return new DfuViewModel();
  }

  /**
   * One shared factory, yet every get() returns a new DfuViewModel.
   */
  public static b_2<DfuViewModel> create() {
    return INSTANCE;
  }
}
