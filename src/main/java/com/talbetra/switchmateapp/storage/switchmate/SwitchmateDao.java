/*
 * Adds to DBManager a per-home record of recent pairings, wholesale replacement of the device
 * list, and assignment of a whole room list for one room type.
 */
package com.talbetra.switchmateapp.storage.switchmate;

import com.talbetra.switchmateapp.data.local.DBManager;
import com.talbetra.switchmateapp.model.Room;
import com.talbetra.switchmateapp.model.holder.SwitchmateHolder;

import java.util.List;

public interface SwitchmateDao extends DBManager {
    List<SwitchmateHolder> getRecentlyPaired(String homeId);

    void recordPairing(String address, String homeId);

    void replaceDevices(List<SwitchmateHolder> devices);

    void setRooms(List<Room> rooms, int type);
}
