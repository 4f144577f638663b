/*
 * Dagger members injector for SwitchmateApplication. The constructor and create only store the two
 * providers. injectMembers hands the UI component cache to CoreApp's injector and then sets the
 * public googleApiClient field from its provider, fetching from that provider on each call.
 */
package com.talbetra.switchmateapp;

import dagger.MembersInjector;

import com.cyvenix.core.CoreApp_MembersInjector;
import com.cyvenix.core.ui.cache.UIComponentCache;
import com.google.android.gms.common.api.GoogleApiClient;

import javax.inject.Provider;

public final class SwitchmateApplicationMembersInjector implements MembersInjector<SwitchmateApplication> {

  private final Provider<UIComponentCache> uiComponentCacheProvider;
  private final Provider<GoogleApiClient> googleApiClientProvider;
  public SwitchmateApplicationMembersInjector(
      Provider<UIComponentCache> uiComponentCacheProvider,  Provider<GoogleApiClient> googleApiClientProvider) {
    this.uiComponentCacheProvider = uiComponentCacheProvider;
    this.googleApiClientProvider = googleApiClientProvider;

  }

  public static MembersInjector<SwitchmateApplication> create(
      Provider<UIComponentCache> uiComponentCacheProvider,  Provider<GoogleApiClient> googleApiClientProvider) {
    return new SwitchmateApplicationMembersInjector(
    		uiComponentCacheProvider, googleApiClientProvider);
  }

  @Override
  public void injectMembers(SwitchmateApplication instance) {
    // Rejects a null instance with a NullPointerException before any provider is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    CoreApp_MembersInjector.injectComponentCache(instance, uiComponentCacheProvider);
    instance.googleApiClient = googleApiClientProvider.get();
    
  }
}
