package com.talbetra.switchmateapp.ui.cube.videofolder;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

/**
 * Each get() returns a new, unscoped adapter. The noOp members injector supplied by the component
 * injects nothing.
 */
public final class VideoListAdapterFactory implements Factory<VideoListAdapter> {

  private final MembersInjector<VideoListAdapter> provider;

  public VideoListAdapterFactory(MembersInjector<VideoListAdapter> provider) {
    this.provider = provider;
  }

  public static Factory<VideoListAdapter> create(MembersInjector<VideoListAdapter> provider) {
    return new VideoListAdapterFactory(provider);
  }

  @Override
  public VideoListAdapter get() {
    return (VideoListAdapter) MembersInjectors.injectMembers(provider, new VideoListAdapter());
  }
}
