/*
 * Fills a SelectWifiDialogFragment's injected fields: the presenter and router through the base
 * dialog fragment's injector, and the list adapter by direct field assignment.
 */
package com.talbetra.switchmateapp.ui.adddevice.selectwifi;

import dagger.MembersInjector;

import com.cyvenix.core.ui.navigation.ScreenRouterManager;
import com.cyvenix.core.ui.presentation.mvp.BaseDialogFragment_MembersInjector;

import javax.inject.Provider;

/**
 * SelectWifiComponentImpl creates this with its scoped presenter provider, so every fragment it
 * injects shares one presenter.
 */
public final class SelectWifiDialogFragmentMembersInjector implements MembersInjector<SelectWifiDialogFragment> {
  private final Provider<WifiConnectPresenter> presenterProvider;

  private final Provider<ScreenRouterManager> screenRouterManagerProvider;

  private final Provider<WifiListAdapter> adapterProvider;

  public SelectWifiDialogFragmentMembersInjector(
      Provider<WifiConnectPresenter> presenterProvider,
      Provider<ScreenRouterManager> screenRouterManagerProvider,
      Provider<WifiListAdapter> adapterProvider) {
    this.presenterProvider = presenterProvider;
    this.screenRouterManagerProvider = screenRouterManagerProvider;
    this.adapterProvider = adapterProvider;
  }

  public static MembersInjector<SelectWifiDialogFragment> create(
      Provider<WifiConnectPresenter> presenterProvider,
      Provider<ScreenRouterManager> screenRouterManagerProvider,
      Provider<WifiListAdapter> adapterProvider) {
    return new SelectWifiDialogFragmentMembersInjector(
        presenterProvider, screenRouterManagerProvider, adapterProvider);
  }

  @Override
  public void injectMembers(SelectWifiDialogFragment instance) {
    // A null fragment fails fast with NullPointerException before any provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Reuses the base class's static helpers, so the fields they set stay declared and typed in
    // BaseDialogFragment.
    BaseDialogFragment_MembersInjector.injectPresenter(instance, presenterProvider);
    BaseDialogFragment_MembersInjector.injectScreenRouterManager(instance, screenRouterManagerProvider);
    // The adapter field is public, which lets it be set directly; each call takes a new adapter
    // from an unscoped provider.
    instance.adapter = adapterProvider.get();
  }
}
