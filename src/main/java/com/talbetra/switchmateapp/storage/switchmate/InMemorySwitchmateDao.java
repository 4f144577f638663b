/*
 * Holds devices, three room lists and recent pairings in process memory only. Devices sit in a
 * synchronized list matched by equals for add, update and delete, and by device address for lookup
 * and ordering. Rooms are kept in separate lists selected by type 1, 2 or 3; other types read as
 * empty and are not stored. recordPairing stamps an address with the current time per home, and
 * getRecentlyPaired turns stamps under 30 seconds old back into holders through getSwitchmate, so
 * a pairing shows only if the device is also in the device list.
 */
package com.talbetra.switchmateapp.storage.switchmate;

import android.util.Pair;

import com.talbetra.switchmateapp.model.Room;
import com.talbetra.switchmateapp.model.holder.SwitchmateHolder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class InMemorySwitchmateDao implements SwitchmateDao {
    /**
     * Synchronized so single calls from several threads don't corrupt it; getSwitchmate also locks
     * it while iterating, since iteration is not covered by the wrapper.
     */
    private List<SwitchmateHolder> devices = Collections.synchronizedList(new ArrayList<>());
    private List<Room> firstRooms = new ArrayList<>();
    private List<Room> secondRooms = new ArrayList<>();
    private List<Room> thirdRooms = new ArrayList<>();

    /**
     * Keyed by home id; each entry pairs a device address with the time in milliseconds it was
     * last recorded, one entry per address.
     */
    private Map<String, List<Pair<String, Long>>> recentPairings = new HashMap<>();

    public InMemorySwitchmateDao() {
    }

    @Override
    public boolean addRoom(Room room, int type) {
        // Delegates to updateRoom, so adding an existing room replaces it and the result is true.
        return updateRoom(room, type);
    }

    @Override
    public boolean addSwitchmate(SwitchmateHolder holder) {
        // indexOf compares with equals, so an equal holder is replaced in place, keeping its
        // position, rather than added twice.
        int index = devices.indexOf(holder);
        if (index < 0) {
            return devices.add(holder);
        } else {
            devices.set(index, holder);
            return true;
        }
    }

    @Override
    public boolean deleteRoom(Room room, int type) {
        if (type == 1) {
            return firstRooms.remove(room);
        } else if (type == 2) {
            return secondRooms.remove(room);
        } else if (type == 3) {
            return thirdRooms.remove(room);
        } else {
            return false;
        }
    }

    @Override
    public boolean deleteSwitchmate(SwitchmateHolder holder) {
        return devices.remove(holder);
    }

    @Override
    public List<SwitchmateHolder> getDevices() {
        // Returns a copy, so callers can iterate or change it without holding the lock or
        // affecting the stored list.
        return new ArrayList<>(devices);
    }

    @Override
    public List<Room> getRooms(int type) {
        if (type == 1) {
            // These return the live lists, so a caller's changes go straight into the stored
            // rooms.
            return firstRooms;
        } else if (type == 2) {
            return secondRooms;
        } else if (type == 3) {
            return thirdRooms;
        } else {
            return new ArrayList<>();
        }
    }

    @Override
    public SwitchmateHolder getSwitchmate(String address) {
        // Locks on the list itself, which is the lock the synchronized wrapper uses, so no other
        // list call can run mid-scan.
        synchronized (devices) {
            for (SwitchmateHolder s : devices) {
                if (s.getDevice().getAddress().equals(address)) {
                    return s;
                }
            }
        }
        return null;
    }

    @Override
    public List<SwitchmateHolder> transferOldSwichmates(List<SwitchmateHolder> switch2) {
        // Adds only holders not already present by equals; existing ones are kept as they are, and
        // the returned list is always empty.
        for (SwitchmateHolder switchmate2 : switch2) {
            if (!this.devices.contains(switchmate2)) {
                this.devices.add(switchmate2);
            }
        }
        return new ArrayList<>();
    }

    @Override
    public boolean updateRoom(Room room, int type) {
        List<Room> model;
        if (type == 2) {
            model = secondRooms;
        } else if (type == 3) {
            model = thirdRooms;
        } else if (type == 1) {
            model = firstRooms;
        } else {
            // For an unknown type the room goes into this temporary list, which is dropped, yet
            // true is still returned.
            model = new ArrayList<>();
        }

        int index = model.indexOf(room);
        if (index < 0) {
            model.add(room);
        } else {
            model.set(index, room);
        }
        return true;
    }

    @Override
    public boolean updateSwichmatesOrder(Map<String, Integer> ids) {
        // Devices missing from the order map are sorted to the end.
        Collections.sort(devices, (h1, h2) -> {
            Integer index1 = ids.get(h1.getDevice().getAddress());
            Integer index2 = ids.get(h2.getDevice().getAddress());
            if (index1 == null) {
                // Halving MAX_VALUE keeps the subtraction below from overflowing for non-negative
                // indices: a missing device against index 0 gives 1073741823, a positive result
                // that sorts the missing device later.
                index1 = Integer.MAX_VALUE / 2;
            }
            if (index2 == null) {
                index2 = Integer.MAX_VALUE / 2;
            }
            return index1 - index2;
        });
        return true;
    }

    @Override
    public boolean updateSwitchmate(SwitchmateHolder holder) {
        int index = devices.indexOf(holder);
        if (index < 0) {
            return false;
        } else {
            devices.set(index, holder);
            return true;
        }
    }

    @Override
    public void replaceDevices(List<SwitchmateHolder> newDevices) {
        // The wrapper is backed by the caller's list, so later changes through either reference
        // show in the other.
        devices = Collections.synchronizedList(newDevices);
    }

    @Override
    public void setRooms(List<Room> rooms, int type) {
        // Types outside 1 to 3 are ignored and nothing is stored.
        if (type == 1) {
            firstRooms = rooms;
        }
        if (type == 2) {
            secondRooms = rooms;
        }
        if (type == 3) {
            thirdRooms = rooms;
        }
    }

    @Override
    public void recordPairing(String address, String homeId) {
        // A repeated address gets its timestamp refreshed in place, so each home lists an address
        // at most once.
        if (recentPairings.containsKey(homeId)) {
            List<Pair<String, Long>> addresses = recentPairings.get(homeId);
            boolean updated = false;
            for (int i = 0; i < addresses.size(); i++) {
                if (addresses.get(i).first.equals(address)) {
                    addresses.set(i, new Pair<>(address, System.currentTimeMillis()));
                    updated = true;
                    break;
                }
            }
            if (!updated) {
                addresses.add(new Pair<>(address, System.currentTimeMillis()));
            }
        } else {
            List<Pair<String, Long>> list = new ArrayList<>();
            list.add(new Pair<>(address, System.currentTimeMillis()));
            recentPairings.put(homeId, list);
        }
    }

    @Override
    public List<SwitchmateHolder> getRecentlyPaired(String homeId) {
        List<Pair<String, Long>> list = recentPairings.get(homeId);
        if (list == null || list.isEmpty()) {
            return new ArrayList<>();
        }
        List<SwitchmateHolder> holders = new ArrayList<>();
        // Only pairings recorded within the last 30 seconds count.
        for (Pair<String, Long> pair : list) {
            // With a pair stamped at t, a call at t + 29999 ms includes it and one at t + 30000 ms
            // does not; entries are kept after they age out.
            if (System.currentTimeMillis() - pair.second < TimeUnit.SECONDS.toMillis(30)) {
                SwitchmateHolder holder = getSwitchmate(pair.first);
                if (holder != null) {
                    holders.add(holder);
                }
            }
        }
        return holders;
    }
}
