/*
 * Supplies view models through one shared, stateless factory instance; each get returns a new
 * VideoFolderViewModel, so sharing depends on the caller keeping one.
 */
package com.talbetra.switchmateapp.ui.cube.videofolder;

import dagger.internal.Factory;

public final class VideoFolderViewModel_Factory implements Factory<VideoFolderViewModel> {
  private static final VideoFolderViewModel_Factory INSTANCE =
      new VideoFolderViewModel_Factory();

  public static Factory<VideoFolderViewModel> create() {
    return INSTANCE;
  }

  @Override
  public VideoFolderViewModel get() {
    return new VideoFolderViewModel();
  }
}
