/*
 * Fills a RecoverableActivity's router, presenter and adapter from three providers. Router and
 * presenter go through the base activity injector's static helpers, and the adapter is assigned
 * directly to its public field.
 */
package com.talbetra.switchmateapp.ui.recoverable;

import dagger.MembersInjector;

import com.cyvenix.core.ui.navigation.ScreenRouterManager;
import com.cyvenix.core.ui.presentation.mvp.BaseActivity_MembersInjector;

import javax.inject.Provider;

public final class RecoverableActivityMembersInjector
    implements MembersInjector<RecoverableActivity> {
  private final Provider<ScreenRouterManager> routerManagerProvider;

  private final Provider<RecoverablePresenter> presenterProvider;

  private final Provider<RecoverableAdapter> adapterProvider;

  public RecoverableActivityMembersInjector(
      Provider<ScreenRouterManager> routerManagerProvider,
      Provider<RecoverablePresenter> presenterProvider,
      Provider<RecoverableAdapter> adapterProvider) {
    this.routerManagerProvider = routerManagerProvider;
    this.presenterProvider = presenterProvider;
    this.adapterProvider = adapterProvider;
  }

  /**
   * The component passes a scoped presenter provider and an unscoped adapter provider here, so
   * repeated injections reuse the presenter but receive new adapters.
   */
  public static MembersInjector<RecoverableActivity> create(
      Provider<ScreenRouterManager> routerManagerProvider,
      Provider<RecoverablePresenter> presenterProvider,
      Provider<RecoverableAdapter> adapterProvider) {
    return new RecoverableActivityMembersInjector(
        routerManagerProvider, presenterProvider, adapterProvider);
  }

  /**
   * Rejects null with NullPointerException before touching any field; each call draws one fresh
   * value from adapterProvider.
   */
  @Override
  public void injectMembers(RecoverableActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseActivity_MembersInjector.injectScreenRouterManager(instance, routerManagerProvider);
    BaseActivity_MembersInjector.injectPresenter(instance, presenterProvider);
    instance.adapter = adapterProvider.get();
  }
}
