/*
 * Holds the state the dialog binds to: three action callbacks that the presenter replaces, an
 * observable flag for the neutral option, and the observable message text.
 */
package com.talbetra.switchmateapp.ui.adddevice.connect.notapped;

import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;

import com.cyvenix.core.mvpvm.ViewModel;
import com.cyvenix.core.util.Functions;

public class NoTappedDeviceViewModel implements ViewModel {

  /**
   * Empty defaults, so a tap before the presenter assigns the actions does nothing.
   */
  public Functions.Function0 onAuthAction = () -> {};

  public Functions.Function0 onCancelAction = () -> {};

  public Functions.Function0 onResetAction = () -> {};

  public ObservableBoolean hasNeutral = new ObservableBoolean(false);

  public ObservableField<String> messageText = new ObservableField<>("");
}
