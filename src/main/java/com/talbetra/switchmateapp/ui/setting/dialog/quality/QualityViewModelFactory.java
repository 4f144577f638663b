/*
 * Returns a new QualityViewModel on each get from one shared factory instance, so sharing comes
 * only from the presenter provider's memoization.
 */
package com.talbetra.switchmateapp.ui.setting.dialog.quality;

import dagger.internal.Factory;

public final class QualityViewModelFactory implements Factory<QualityViewModel> {
  private static final QualityViewModelFactory INSTANCE = new QualityViewModelFactory();

  public static Factory<QualityViewModel> create() {
    return INSTANCE;
  }

  @Override
  public QualityViewModel get() {
    return new QualityViewModel();
  }
}
