/*
 * Holds the sensitivity selection, which stays at -1 until selectAction sets it, plus close and
 * confirm actions that do nothing until the presenter replaces them.
 */
package com.talbetra.switchmateapp.ui.setting.dialog.sensitivity;

import android.databinding.ObservableInt;

import com.cyvenix.core.mvpvm.ViewModel;
import com.cyvenix.core.util.Functions;

public class SensitivityViewModel implements ViewModel {
  public ObservableInt selectedValue = new ObservableInt(-1);
  public Functions.Function0 closeAction = () -> {};
  public Functions.Function0 confirmAction = () -> {};

  public Functions.Function1<Integer> selectAction = (value) -> selectedValue.set(value);
}
