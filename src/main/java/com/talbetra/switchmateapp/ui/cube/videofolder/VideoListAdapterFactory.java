/*
 * Provides VideoListAdapter instances: every get creates a new adapter and runs the given members
 * injector on it, which in this screen's component is a no-op.
 */
package com.talbetra.switchmateapp.ui.cube.videofolder;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class VideoListAdapterFactory implements Factory<VideoListAdapter> {

  private final MembersInjector<VideoListAdapter> membersInjector;

  public VideoListAdapterFactory(MembersInjector<VideoListAdapter> membersInjector) {
    this.membersInjector = membersInjector;
  }

  public static Factory<VideoListAdapter> create(MembersInjector<VideoListAdapter> membersInjector) {
    return new VideoListAdapterFactory(membersInjector);
  }

  @Override
  public VideoListAdapter get() {
    return MembersInjectors.injectMembers(membersInjector, new VideoListAdapter());
  }
}
