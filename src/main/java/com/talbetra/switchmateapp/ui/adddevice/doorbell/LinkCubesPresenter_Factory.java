/*
 * Builds a LinkCubesPresenter on each get() by pulling a view model, repository and schedulers
 * from their providers, then running members injection on the new object. create only wraps the
 * four arguments in a new factory.
 */
package com.talbetra.switchmateapp.ui.adddevice.doorbell;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import com.cyvenix.core.reactive.RxSchedulers;
import com.talbetra.switchmateapp.wiring.SwitchmateRepository;

import javax.inject.Provider;

public final class LinkCubesPresenter_Factory implements Factory<LinkCubesPresenter> {
  private final MembersInjector<LinkCubesPresenter> membersInjector;

  private final Provider<LinkCubesViewModel> viewModelProvider;

  private final Provider<SwitchmateRepository> repositoryProvider;

  private final Provider<RxSchedulers> rxSchedulersProvider;

  public LinkCubesPresenter_Factory(
      MembersInjector<LinkCubesPresenter> membersInjector,
      Provider<LinkCubesViewModel> viewModelProvider,
      Provider<SwitchmateRepository> repositoryProvider,
      Provider<RxSchedulers> rxSchedulersProvider) {  
    this.membersInjector = membersInjector;
    this.viewModelProvider = viewModelProvider;
    this.repositoryProvider = repositoryProvider;
    this.rxSchedulersProvider = rxSchedulersProvider;
  }

  @Override
  public LinkCubesPresenter get() {  
    // Each call asks every provider again, so whether two presenters share a view model depends on
    // the provider passed in.
    LinkCubesPresenter instance =
        new LinkCubesPresenter(
            viewModelProvider.get(), repositoryProvider.get(), rxSchedulersProvider.get());
    // Injection runs after the constructor, so anything injected here is not yet set while the
    // constructor wires the view model callbacks.
    MembersInjectors.injectMembers(membersInjector, instance);
    return instance;
  }

  public static Factory<LinkCubesPresenter> create(
      MembersInjector<LinkCubesPresenter> membersInjector,
      Provider<LinkCubesViewModel> viewModelProvider,
      Provider<SwitchmateRepository> repositoryProvider,
      Provider<RxSchedulers> rxSchedulersProvider) {  
    return new LinkCubesPresenter_Factory(
        membersInjector, viewModelProvider, repositoryProvider, rxSchedulersProvider);
  }
}
