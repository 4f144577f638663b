/*
 * Creates a new RoomAdapter on every get() and runs the given members injector on it before
 * returning it; create just wraps that injector. Nothing is cached, so each caller gets a separate
 * adapter.
 */
package com.talbetra.switchmateapp.ui.adddevice.room;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class RoomAdapter_Factory implements Factory<RoomAdapter> {
  private final MembersInjector<RoomAdapter> membersInjector;

  public RoomAdapter_Factory(MembersInjector<RoomAdapter> membersInjector) {  
    this.membersInjector = membersInjector;
  }

  @Override
  public RoomAdapter get() {  
    RoomAdapter instance = new RoomAdapter();
    MembersInjectors.injectMembers(membersInjector, instance);
    return instance;
  }

  public static Factory<RoomAdapter> create(MembersInjector<RoomAdapter> membersInjector) {  
    return new RoomAdapter_Factory(membersInjector);
  }
}
