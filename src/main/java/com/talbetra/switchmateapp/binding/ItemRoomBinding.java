/*
 * Abstract binding base for a room-choice button, holding the Room shown and the
 * RoomSelectViewModel that decides its selected look and handles its clicks. Subclasses implement
 * both setters.
 */
package com.talbetra.switchmateapp.binding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.Button;

import com.talbetra.switchmateapp.model.Room;
import com.talbetra.switchmateapp.ui.adddevice.room.RoomSelectViewModel;

public abstract class ItemRoomBinding extends ViewDataBinding {
  protected RoomSelectViewModel viewModel;

  protected Room room;

  /**
   * This is the row's only mapped view, supplied by the subclass constructor.
   */
  public final Button button;

  protected ItemRoomBinding(Object _bindingComponent, View _root, int _localFieldCount, Button button) {
    super(_bindingComponent, _root, _localFieldCount);
    this.button = button;
  }

  public abstract void setRoom(Room room);

  public abstract void setViewModel(RoomSelectViewModel viewModel);
}
