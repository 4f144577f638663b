/*
 * Fills a VideoFolderFragment's presenter and adapter from the two providers passed to create.
 */
package com.talbetra.switchmateapp.ui.cube.videofolder;

import com.cyvenix.core.ui.presentation.mvp.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class VideoFolderFragment_MembersInjector
    implements MembersInjector<VideoFolderFragment> {
  private final Provider<VideoFolderPresenterImpl> presenterProvider;

  private final Provider<VideoListAdapter> adapterProvider;

  public VideoFolderFragment_MembersInjector(
      Provider<VideoFolderPresenterImpl> presenterProvider,
      Provider<VideoListAdapter> adapterProvider) {
    this.presenterProvider = presenterProvider;
    this.adapterProvider = adapterProvider;
  }

  public static MembersInjector<VideoFolderFragment> create(
      Provider<VideoFolderPresenterImpl> presenterProvider,
      Provider<VideoListAdapter> adapterProvider) {
    return new VideoFolderFragment_MembersInjector(presenterProvider, adapterProvider);
  }

  @Override
  public void injectMembers(VideoFolderFragment instance) {
    // A null fragment is rejected before either provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The presenter goes through the shared static helper and so receives the component's single
    // presenter; the adapter comes straight from its provider, which in this component builds a
    // new one per call.
    BaseFragment_MembersInjector.injectPresenter(instance, presenterProvider);
    instance.adapter = adapterProvider.get();
  }
}
