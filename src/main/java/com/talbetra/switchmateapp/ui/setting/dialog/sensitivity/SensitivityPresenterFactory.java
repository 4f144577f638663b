/*
 * Creates a new SensitivityPresenterImpl on every get, giving it a new view model from the
 * provider and then applying the members injector. Because SensitivityDialogComponentImpl passes a
 * no-op injector, the constructor does all the setup, and the single shared presenter comes from
 * the component's DoubleCheck wrapper, not from this factory.
 */
package com.talbetra.switchmateapp.ui.setting.dialog.sensitivity;
import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class SensitivityPresenterFactory implements Factory<SensitivityPresenterImpl> {
  private final MembersInjector<SensitivityPresenterImpl> membersInjector;

  private final Provider<SensitivityViewModel> viewModelProvider;

  public SensitivityPresenterFactory(
      MembersInjector<SensitivityPresenterImpl> membersInjector,
      Provider<SensitivityViewModel> viewModelProvider) {
    this.membersInjector = membersInjector;
    this.viewModelProvider = viewModelProvider;
  }

  public static Factory<SensitivityPresenterImpl> create(
      MembersInjector<SensitivityPresenterImpl> membersInjector,
      Provider<SensitivityViewModel> viewModelProvider) {
    return new SensitivityPresenterFactory(membersInjector, viewModelProvider);
  }

  @Override
  public SensitivityPresenterImpl get() {
    return MembersInjectors.injectMembers(
        membersInjector, new SensitivityPresenterImpl(viewModelProvider.get()));
  }
}
