/*
 * Stateless shared factory returning a new ResultViewModel per get(); because the presenter
 * provider is unscoped, each presenter gets its own.
 */
package com.talbetra.switchmateapp.ui.result;

import dagger.internal.Factory;

public final class ResultViewModelFactory implements Factory<ResultViewModel> {
  private static final ResultViewModelFactory INSTANCE = new ResultViewModelFactory();

  public static Factory<ResultViewModel> getInstance() {
    return INSTANCE;
  }

  @Override
  public ResultViewModel get() {
    return new ResultViewModel();
  }
}
