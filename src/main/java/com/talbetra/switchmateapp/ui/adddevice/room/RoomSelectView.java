/*
 * View contract for room selection: a view model, plus finish and a callback for the chosen room.
 */
package com.talbetra.switchmateapp.ui.adddevice.room;

import com.cyvenix.core.mvpvm.MvpVmView;
import com.talbetra.switchmateapp.model.Room;

public interface RoomSelectView extends MvpVmView<RoomSelectViewModel> {

    void finish();

    void onRoomSelected(Room room);
}
