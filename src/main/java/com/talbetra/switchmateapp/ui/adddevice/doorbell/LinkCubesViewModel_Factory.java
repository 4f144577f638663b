/*
 * Returns a new LinkCubesViewModel from each get(); getInstance always hands back the one shared
 * factory.
 */
package com.talbetra.switchmateapp.ui.adddevice.doorbell;

import dagger.internal.Factory;

public final class LinkCubesViewModel_Factory implements Factory<LinkCubesViewModel> {
  private static final LinkCubesViewModel_Factory INSTANCE = new LinkCubesViewModel_Factory();

  @Override
  public LinkCubesViewModel get() {  
    return new LinkCubesViewModel();
  }

  public static Factory<LinkCubesViewModel> getInstance() {
    return INSTANCE;
  }
}
