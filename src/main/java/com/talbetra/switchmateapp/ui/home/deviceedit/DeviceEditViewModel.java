/*
 * Bindable state for the device-edit screen, extending the list view model with loading, enabled
 * and checked flags and four click callbacks.
 */
package com.talbetra.switchmateapp.ui.home.deviceedit;

import android.databinding.ObservableBoolean;

import com.cyvenix.core.util.Functions;
import com.talbetra.switchmateapp.ui.home.list.SwitchmateListViewModel;

public class DeviceEditViewModel extends SwitchmateListViewModel {
  /**
   * Starts hidden; enabled starts true and checked starts false.
   */
  public ObservableBoolean loadingVisible = new ObservableBoolean(false);
  
  public ObservableBoolean enabled = new ObservableBoolean(true);
  
  public ObservableBoolean checked = new ObservableBoolean(false);
  
  /**
   * Each callback defaults to a no-op, so calling one before a real handler is assigned does
   * nothing instead of hitting null.
   */
  public Functions.Function0 onPrimaryClick = () -> {};
  
  public Functions.Function0 onSecondaryClick = () -> {};
  
  public Functions.Function0 onRemoveClick = () -> {};
  
  public Functions.Function0 onConfirmClick = () -> {};
}
