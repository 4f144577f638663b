/*
 * Creates prompt presenters: each get call takes a new view model from the supplied provider,
 * constructs the presenter around it, then runs the members injector on the result before
 * returning it.
 */
package com.talbetra.switchmateapp.ui.adddevice.room.prompt;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class PromptPresenterFactory implements Factory<PromptPresenterImpl> {
  private final MembersInjector<PromptPresenterImpl> membersInjector;
  private final Provider<PromptViewModel> viewModelProvider;

  public PromptPresenterFactory(
      MembersInjector<PromptPresenterImpl> membersInjector,
      Provider<PromptViewModel> viewModelProvider) {
    this.membersInjector = membersInjector;
    this.viewModelProvider = viewModelProvider;
  }

  @Override
  public PromptPresenterImpl get() {
    // No caching happens here; the component wraps this factory in DoubleCheck so one presenter is
    // reused.
    return MembersInjectors.injectMembers(membersInjector, new PromptPresenterImpl(viewModelProvider.get()));
  }

  public static Factory<PromptPresenterImpl> create(MembersInjector<PromptPresenterImpl> membersInjector,
      Provider<PromptViewModel> viewModelProvider) {
    return new PromptPresenterFactory(membersInjector, viewModelProvider);
  }
}
