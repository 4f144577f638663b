/*
 * Bindable state for room selection: the room list the adapter shows, a selected room, loading and
 * empty flags, and callbacks that do nothing until a presenter replaces them.
 */
package com.talbetra.switchmateapp.ui.adddevice.room;

import android.databinding.ObservableArrayList;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ObservableList;

import com.cyvenix.core.mvpvm.ViewModel;
import com.cyvenix.core.util.Functions;
import com.talbetra.switchmateapp.model.Room;

public class RoomSelectViewModel implements ViewModel {

    public ObservableList<Room> rooms = new ObservableArrayList<>();
    public ObservableField<Room> selectedRoom = new ObservableField<>();
    public ObservableBoolean loading = new ObservableBoolean(false);
    public ObservableBoolean empty = new ObservableBoolean(false);

    public Functions.Function0 onBack = () -> {};
    public Functions.Function0 onClose = () -> {};

    public Functions.Function1<Room> onRoomSelected = (f) -> {};

    public Functions.Function1<Room> onRoomClicked = (f) -> {};

    /**
     * Always returns true after passing the room to onRoomClicked; onRoomSelected is not called
     * here.
     */
    public boolean selectRoom(Room room) {
        onRoomClicked.invoke(room);
        return true;
    }
}
