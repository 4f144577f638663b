/*
 * Stateless singleton factory whose get() returns a new TimePickerViewModel on every call; the
 * component passes it straight to the presenter factory.
 */
package com.talbetra.switchmateapp.ui.setting.timepicker;

import dagger.internal.Factory;

public final class TimePickerViewModelFactory implements Factory<TimePickerViewModel> {
  private static final TimePickerViewModelFactory INSTANCE = new TimePickerViewModelFactory();

  @Override
  public TimePickerViewModel get() {
    return new TimePickerViewModel();
    }

  public static Factory<TimePickerViewModel> getInstance() {
    return INSTANCE;
  }
}
