package com.talbetra.switchmateapp;

import c.b_2;

import com.cyvenix.core.CoreApp_MembersInjector;
import com.cyvenix.core.ui.cache.UIComponentCache;
import com.google.android.gms.common.api.c_2;

import d.a.a_2;

/**
 * Fills the component cache through CoreApp's injector and sets googleApiClient. Each provider is
 * read again on every injectMembers call.
 */
public final class SwitchmateApplicationMembersInjector implements b_2<SwitchmateApplication> {

  private final a_2<UIComponentCache> uiComponentCacheProvider;
  private final a_2<c_2> googleApiClientProvider;
  public SwitchmateApplicationMembersInjector(
      a_2<UIComponentCache> uiComponentCacheProvider,  a_2<c_2> googleApiClientProvider) {
    this.uiComponentCacheProvider = uiComponentCacheProvider;
    this.googleApiClientProvider = googleApiClientProvider;

  }

  public static b_2<SwitchmateApplication> create(
      a_2<UIComponentCache> uiComponentCacheProvider,  a_2<c_2> googleApiClientProvider) {
    return new SwitchmateApplicationMembersInjector(
    		uiComponentCacheProvider, googleApiClientProvider);
  }

  @Override
  public void injectMembers(SwitchmateApplication instance) {
    // A null instance is rejected before any provider is read.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    CoreApp_MembersInjector.injectComponentCache(instance, uiComponentCacheProvider);
    // Must be set before any foreground or background transition, since both use this field.
    instance.googleApiClient = googleApiClientProvider.get();
    
  }
}
