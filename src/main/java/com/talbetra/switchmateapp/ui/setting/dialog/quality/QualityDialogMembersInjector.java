/*
 * Injects a QualityDialog by writing the presenter and the screen router into fields declared by
 * the mvp BaseDialogFragment, through that class's static helpers. Both providers come from
 * QualityDialogComponentImpl, so the presenter set here is that component's single memoized
 * instance.
 */
package com.talbetra.switchmateapp.ui.setting.dialog.quality;

import dagger.MembersInjector;

import com.cyvenix.core.ui.navigation.ScreenRouterManager;
import com.cyvenix.core.ui.presentation.mvp.BaseDialogFragment_MembersInjector;

import javax.inject.Provider;

public final class QualityDialogMembersInjector implements MembersInjector<QualityDialog> {
  private final Provider<QualityPresenterImpl> presenterProvider;

  private final Provider<ScreenRouterManager> routerManagerProvider;

  public QualityDialogMembersInjector(
      Provider<QualityPresenterImpl> presenterProvider,
      Provider<ScreenRouterManager> routerManagerProvider) {
    this.presenterProvider = presenterProvider;
    this.routerManagerProvider = routerManagerProvider;
  }

  public static MembersInjector<QualityDialog> create(
      Provider<QualityPresenterImpl> presenterProvider,
      Provider<ScreenRouterManager> routerManagerProvider) {
    return new QualityDialogMembersInjector(presenterProvider, routerManagerProvider);
  }

  @Override
  public void injectMembers(QualityDialog instance) {
    // Rejects null before either helper runs, so a failed call leaves nothing half-injected.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each helper receives the provider, not a value; the presenter is set first and the router
    // second.
    BaseDialogFragment_MembersInjector.injectPresenter(instance, presenterProvider);

    BaseDialogFragment_MembersInjector.injectScreenRouterManager(
        instance, routerManagerProvider);
  }
}
