/*
 * Injects the router and the presenter into an AddDeviceActivity by passing both providers to the
 * base-activity injector helpers, first the router and then the presenter.
 */
package com.talbetra.switchmateapp.ui.adddevice;

import com.cyvenix.core.ui.navigation.ScreenRouterManager;
import com.cyvenix.core.ui.presentation.mvp.BaseActivity_MembersInjector;
import dagger.MembersInjector;
import javax.inject.Provider;

public final class AddDeviceActivityMembersInjector implements MembersInjector<AddDeviceActivity> {
  private final Provider<ScreenRouterManager> screenRouterManagerProvider;
  private final Provider<AddDevicePresenter> presenterProvider;

  public AddDeviceActivityMembersInjector(
      Provider<ScreenRouterManager> screenRouterManagerProvider,
      Provider<AddDevicePresenter> presenterProvider) {
    this.screenRouterManagerProvider = screenRouterManagerProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<AddDeviceActivity> create(
      Provider<ScreenRouterManager> screenRouterManagerProvider,
      Provider<AddDevicePresenter> presenterProvider) {
    return new AddDeviceActivityMembersInjector(screenRouterManagerProvider, presenterProvider);
  }

  @Override
  public void injectMembers(AddDeviceActivity instance) {
    // A null target is rejected before either provider is handed on, so no injection work starts
    // for a null activity.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each provider is passed to the helper as is rather than resolved here.
    BaseActivity_MembersInjector.injectScreenRouterManager(
        instance, screenRouterManagerProvider);
    BaseActivity_MembersInjector.injectPresenter(instance, presenterProvider);
  }
}
