/*
 * Creates a new TimePickerPresenterImpl on each get(), passing it a view model from
 * viewModelProvider and then running the members injector on it. Sharing comes only from the
 * DoubleCheck wrapper the component puts around this factory.
 */
package com.talbetra.switchmateapp.ui.setting.timepicker;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class TimePickerPresenterFactory implements Factory<TimePickerPresenterImpl> {
  private final MembersInjector<TimePickerPresenterImpl> membersInjector;
  private final Provider<TimePickerViewModel> viewModelProvider;

  public TimePickerPresenterFactory(MembersInjector<TimePickerPresenterImpl> membersInjector,
      Provider<TimePickerViewModel> viewModelProvider) {
    this.membersInjector = membersInjector;
    this.viewModelProvider = viewModelProvider;
  }

  @Override
  public TimePickerPresenterImpl get() {
    // With TimePickerViewModelFactory as the provider, two get() calls yield two presenters with
    // two separate view models.
    return MembersInjectors.injectMembers(membersInjector, new TimePickerPresenterImpl(viewModelProvider.get()));
    }

  public static Factory<TimePickerPresenterImpl> create(
      MembersInjector<TimePickerPresenterImpl> membersInjector, Provider<TimePickerViewModel> viewModelProvider) {
    return new TimePickerPresenterFactory(membersInjector, viewModelProvider);
  }
}
