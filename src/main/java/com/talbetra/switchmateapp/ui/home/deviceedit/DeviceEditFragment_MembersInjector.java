/*
 * Fills a DeviceEditFragment's injected fields: first the presenter, through the base fragment's
 * injector helper, then the package-visible adapter field, from its provider.
 */
package com.talbetra.switchmateapp.ui.home.deviceedit;

import dagger.MembersInjector;

import com.cyvenix.core.ui.presentation.mvp.BaseFragment_MembersInjector;

import javax.inject.Provider;

public final class DeviceEditFragment_MembersInjector implements MembersInjector<DeviceEditFragment> {
  private final Provider<HubsPresenter> presenterProvider;
  
  private final Provider<DeviceEditAdapter> adapterProvider;
  
  public DeviceEditFragment_MembersInjector(Provider<HubsPresenter> presenterProvider, Provider<DeviceEditAdapter> adapterProvider) {
    this.presenterProvider = presenterProvider;
    this.adapterProvider = adapterProvider;
  }
  
  public static MembersInjector<DeviceEditFragment> create(Provider<HubsPresenter> presenterProvider, Provider<DeviceEditAdapter> adapterProvider) {
    return new DeviceEditFragment_MembersInjector(presenterProvider, adapterProvider);
  }
  
  @Override
  public void injectMembers(DeviceEditFragment fragment) {
    // Rejects a null fragment before any provider is touched.
    if (fragment == null)
      throw new NullPointerException("Cannot inject members into a null reference"); 
    BaseFragment_MembersInjector.injectPresenter(fragment, this.presenterProvider);
    // Calls get() on every injection; with the component's uncached adapter factory, each injected
    // fragment receives a new adapter.
    fragment.adapter = this.adapterProvider.get();
  }
}
