/*
 * Holds observable dialog state for data binding: the arguments copied in by the presenter, the
 * checkbox state, and the confirm and cancel callbacks the presenter replaces.
 */
package com.talbetra.switchmateapp.ui.i0;

import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;

import com.cyvenix.core.mvpvm.ViewModel;
import com.cyvenix.core.util.Functions;

public class UpdateViewModel implements ViewModel {
  public ObservableField<String> name = new ObservableField<>();

  public ObservableBoolean forceFlag = new ObservableBoolean(false);
  public ObservableBoolean wifiArg = new ObservableBoolean(false);

  public ObservableBoolean wifiChecked = new ObservableBoolean(false);

  /**
   * With these no-op defaults, invoking the callbacks before the presenter assigns its lambdas
   * does nothing.
   */
  public Functions.Function0 onConfirm = () -> {};
  public Functions.Function0 onCancel = () -> {};
}
