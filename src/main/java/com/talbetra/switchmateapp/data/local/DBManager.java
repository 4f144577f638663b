/*
 * Declares storage operations for switchmate devices, their rooms and their display order; the
 * add, update and delete methods report success as a boolean.
 */
package com.talbetra.switchmateapp.data.local;

import com.talbetra.switchmateapp.model.Room;
import com.talbetra.switchmateapp.model.holder.SwitchmateHolder;

import java.util.List;
import java.util.Map;

public interface DBManager {
    List<SwitchmateHolder> getDevices();
    List<Room> getRooms(int deviceId);

    boolean addSwitchmate(SwitchmateHolder switchmate);

    boolean updateSwitchmate(SwitchmateHolder switchmate);

    boolean deleteSwitchmate(SwitchmateHolder switchmate);

    boolean addRoom(Room room, int deviceId);

    boolean updateRoom(Room room, int deviceId);

    boolean deleteRoom(Room room, int deviceId);

    /**
     * Takes a map from a string key for each switchmate to its position in the order.
     */
    boolean updateSwichmatesOrder(Map<String, Integer> switchmates);

    List<SwitchmateHolder> transferOldSwichmates(List<SwitchmateHolder> transferedSwitchmates);

    /**
     * Looks up a single switchmate by its address string.
     */
    SwitchmateHolder getSwitchmate(String address);
}
