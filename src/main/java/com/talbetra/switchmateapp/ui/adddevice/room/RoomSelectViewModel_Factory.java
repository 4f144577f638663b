/*
 * Returns a fresh RoomSelectViewModel from each get(); the component hands the shared
 * getInstance() factory to the presenter factory.
 */
package com.talbetra.switchmateapp.ui.adddevice.room;

import dagger.internal.Factory;

public final class RoomSelectViewModel_Factory implements Factory<RoomSelectViewModel> {
  private static final RoomSelectViewModel_Factory INSTANCE = new RoomSelectViewModel_Factory();

  @Override
  public RoomSelectViewModel get() {  
    return new RoomSelectViewModel();
  }

  public static Factory<RoomSelectViewModel> getInstance() {
    return INSTANCE;
  }
}
