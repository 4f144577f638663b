/*
 * Fills a SelectCubesDialog's fields from three providers: the presenter and the screen router
 * through the base dialog fragment injector's static helpers, then the adapter field directly. The
 * component passes its DoubleCheck presenter provider, so the presenter is shared, while the
 * adapter provider builds a new adapter on each injectMembers call.
 */
package com.talbetra.switchmateapp.ui.adddevice.doorbell;

import dagger.MembersInjector;

import com.cyvenix.core.ui.navigation.ScreenRouterManager;
import com.cyvenix.core.ui.presentation.mvp.BaseDialogFragment_MembersInjector;

import javax.inject.Provider;

public final class SelectCubesDialogMembersInjector
    implements MembersInjector<SelectCubesDialog> {

  private final Provider<LinkCubesPresenter> presenterProvider;

  private final Provider<ScreenRouterManager> screenRouterManagerProvider;

  private final Provider<SelectCubesAdapter> adapterProvider;

  public SelectCubesDialogMembersInjector(
      Provider<LinkCubesPresenter> presenterProvider,
      Provider<ScreenRouterManager> screenRouterManagerProvider,
      Provider<SelectCubesAdapter> adapterProvider) {
    this.presenterProvider = presenterProvider;
    this.screenRouterManagerProvider = screenRouterManagerProvider;
    this.adapterProvider = adapterProvider;
  }

  @Override
  public void injectMembers(SelectCubesDialog instance) {
    // A null instance is rejected before any provider is read, so nothing is built for it.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseDialogFragment_MembersInjector.injectPresenter(instance, presenterProvider);
    BaseDialogFragment_MembersInjector.injectScreenRouterManager(
        instance, screenRouterManagerProvider);
    // Set after the base fields; each call creates and assigns a new adapter and replaces any
    // earlier one.
    instance.adapter = adapterProvider.get();
  }

  public static MembersInjector<SelectCubesDialog> create(
      Provider<LinkCubesPresenter> presenterProvider,
      Provider<ScreenRouterManager> screenRouterManagerProvider,
      Provider<SelectCubesAdapter> adapterProvider) {
    return new SelectCubesDialogMembersInjector(
        presenterProvider, screenRouterManagerProvider, adapterProvider);
  }
}
