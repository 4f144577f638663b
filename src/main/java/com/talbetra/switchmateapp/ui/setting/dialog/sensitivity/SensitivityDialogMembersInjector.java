/*
 * Injects a SensitivityDialog by setting the presenter and screen router in fields declared by the
 * mvp BaseDialogFragment, using that class's static helpers. SensitivityDialogComponentImpl
 * supplies both providers, so the presenter set here is the component's single memoized instance.
 */
package com.talbetra.switchmateapp.ui.setting.dialog.sensitivity;

import dagger.MembersInjector;

import com.cyvenix.core.ui.navigation.ScreenRouterManager;
import com.cyvenix.core.ui.presentation.mvp.BaseDialogFragment_MembersInjector;

import javax.inject.Provider;

public final class SensitivityDialogMembersInjector implements MembersInjector<SensitivityDialog> {
  private final Provider<SensitivityPresenterImpl> presenterProvider;

  private final Provider<ScreenRouterManager> routerManagerProvider;

  public SensitivityDialogMembersInjector(
      Provider<SensitivityPresenterImpl> presenterProvider,
      Provider<ScreenRouterManager> routerManagerProvider) {
    this.presenterProvider = presenterProvider;
    this.routerManagerProvider = routerManagerProvider;
  }

  public static MembersInjector<SensitivityDialog> create(
      Provider<SensitivityPresenterImpl> presenterProvider,
      Provider<ScreenRouterManager> routerManagerProvider) {
    return new SensitivityDialogMembersInjector(presenterProvider, routerManagerProvider);
  }

  @Override
  public void injectMembers(SensitivityDialog instance) {
    // Null is rejected before either helper runs, so a failed call never leaves the dialog partly
    // injected.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The helpers receive providers rather than values; the presenter is written before the
    // router.
    BaseDialogFragment_MembersInjector.injectPresenter(instance, presenterProvider);

    BaseDialogFragment_MembersInjector.injectScreenRouterManager(
        instance, routerManagerProvider);
  }
}
