/*
 * Creates a new QualityPresenterImpl on each get, giving it a new view model from the provider and
 * then running the members injector on it. With the no-op injector that QualityDialogComponentImpl
 * passes, the constructor does all the setup, and the single shared instance comes from the
 * component's DoubleCheck wrapper, not from this factory.
 */
package com.talbetra.switchmateapp.ui.setting.dialog.quality;
import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class QualityPresenterFactory implements Factory<QualityPresenterImpl> {
  private final MembersInjector<QualityPresenterImpl> membersInjector;

  private final Provider<QualityViewModel> viewModelProvider;

  public QualityPresenterFactory(
      MembersInjector<QualityPresenterImpl> membersInjector,
      Provider<QualityViewModel> viewModelProvider) {
    this.membersInjector = membersInjector;
    this.viewModelProvider = viewModelProvider;
  }

  public static Factory<QualityPresenterImpl> create(
      MembersInjector<QualityPresenterImpl> membersInjector,
      Provider<QualityViewModel> viewModelProvider) {
    return new QualityPresenterFactory(membersInjector, viewModelProvider);
  }

  @Override
  public QualityPresenterImpl get() {
    return MembersInjectors.injectMembers(
        membersInjector, new QualityPresenterImpl(viewModelProvider.get()));
  }
}
