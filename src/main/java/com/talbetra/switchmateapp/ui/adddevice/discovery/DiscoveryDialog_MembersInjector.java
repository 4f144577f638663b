/*
 * Fills a discovery dialog's fields from three providers. The presenter and router go through the
 * base dialog fragment's injection helpers, and the two adapter fields are assigned directly. The
 * adapter provider is called twice, which gives each list its own adapter when that provider is
 * unscoped.
 */
package com.talbetra.switchmateapp.ui.adddevice.discovery;

import dagger.MembersInjector;

import com.cyvenix.core.ui.navigation.ScreenRouterManager;
import com.cyvenix.core.ui.presentation.mvp.BaseDialogFragment_MembersInjector;

import javax.inject.Provider;

public final class DiscoveryDialog_MembersInjector implements MembersInjector<DiscoveryDialog> {

  private final Provider<DiscoveryPresenterImpl> presenterProvider;
  private final Provider<ScreenRouterManager> routerProvider;
  private final Provider<DiscoveryAdapter> adapterProvider;

  public DiscoveryDialog_MembersInjector(Provider<DiscoveryPresenterImpl> presenterProvider,
      Provider<ScreenRouterManager> routerProvider, Provider<DiscoveryAdapter> adapterProvider) {
    this.presenterProvider = presenterProvider;
    this.routerProvider = routerProvider;
    this.adapterProvider = adapterProvider;
  }

  public static MembersInjector<DiscoveryDialog> create(
      Provider<DiscoveryPresenterImpl> presenterProvider,
      Provider<ScreenRouterManager> routerProvider, Provider<DiscoveryAdapter> adapterProvider) {
    return new DiscoveryDialog_MembersInjector(presenterProvider, routerProvider, adapterProvider);
  }

  @Override public void injectMembers(DiscoveryDialog instance) {
    // Fails fast with NullPointerException before any provider is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseDialogFragment_MembersInjector.injectPresenter(instance, presenterProvider);
    BaseDialogFragment_MembersInjector.injectScreenRouterManager(instance, routerProvider);
    // Two separate get calls, one per list; a scoped provider here would make both lists share one
    // adapter.
    instance.firstAdapter = adapterProvider.get();
    instance.secondAdapter = adapterProvider.get();
  }
}
