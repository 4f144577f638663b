/*
 * Fills a RoomSelectDialogFragment: presenter and router through the shared dialog-fragment
 * injector helpers, then the public adapter field straight from its provider. The component passes
 * its cached presenter provider and an unscoped adapter provider, so repeated injections share one
 * presenter but each gets a new adapter. create only wraps the three providers.
 */
package com.talbetra.switchmateapp.ui.adddevice.room;

import dagger.MembersInjector;

import com.cyvenix.core.ui.navigation.ScreenRouterManager;
import com.cyvenix.core.ui.presentation.mvp.BaseDialogFragment_MembersInjector;

import javax.inject.Provider;

public final class RoomSelectDialogFragment_MembersInjector
    implements MembersInjector<RoomSelectDialogFragment> {
  private final Provider<RoomSelectPresenterImpl> presenterProvider;

  private final Provider<ScreenRouterManager> screenRouterManagerProvider;

  private final Provider<RoomAdapter> roomAdapterProvider;

  public RoomSelectDialogFragment_MembersInjector(
      Provider<RoomSelectPresenterImpl> presenterProvider,
      Provider<ScreenRouterManager> screenRouterManagerProvider,
      Provider<RoomAdapter> roomAdapterProvider) {  
    this.presenterProvider = presenterProvider;
    this.screenRouterManagerProvider = screenRouterManagerProvider;
    this.roomAdapterProvider = roomAdapterProvider;
  }

  @Override
  public void injectMembers(RoomSelectDialogFragment instance) {  
    // A null instance throws before any provider is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseDialogFragment_MembersInjector.<RoomSelectPresenterImpl, RoomSelectView, RoomSelectComponent>injectPresenter(
        instance, presenterProvider);
    BaseDialogFragment_MembersInjector.injectScreenRouterManager(
        instance, screenRouterManagerProvider);
    // Must be set here because setViewModel uses the adapter right away.
    instance.adapter = roomAdapterProvider.get();
  }

  public static MembersInjector<RoomSelectDialogFragment> create(
      Provider<RoomSelectPresenterImpl> presenterProvider,
      Provider<ScreenRouterManager> screenRouterManagerProvider,
      Provider<RoomAdapter> roomAdapterProvider) {  
    return new RoomSelectDialogFragment_MembersInjector(
        presenterProvider, screenRouterManagerProvider, roomAdapterProvider);
  }
}
