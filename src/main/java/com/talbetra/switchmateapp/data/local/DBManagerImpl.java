/*
 * Stores switchmate devices, their per-slot switchmate rows, remote settings, display order and
 * three separate room tables through ORMLite DAOs, and rebuilds SwitchmateHolder objects from
 * those rows. The device address is the link across the device, switchmate and settings tables, so
 * writes and deletes reach all three by that address. Room.getType of a device type picks the room
 * table, with 1, 2 and 3 meaning the location, cube and doorbell tables. Reading rooms also
 * inserts missing default rooms named in string resources, and reading devices deletes records
 * whose room or settings row is missing. Most methods catch SQLException, log it and report
 * failure as false, null or a partial list.
 */
package com.talbetra.switchmateapp.data.local;

import android.content.Context;

import com.cyvenix.core.di.context.ApplicationContext;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.talbetra.switchmateapp.R;
import com.talbetra.switchmateapp.model.Device;
import com.talbetra.switchmateapp.model.Room;
import com.talbetra.switchmateapp.model.holder.SwitchmateHolder;
import com.talbetra.switchmateapp.model.holder.SwitchmateHolderFactory;
import com.talbetra.switchmateapp.model.local.LocalSwitchmate;
import com.talbetra.switchmateapp.model.local.LocalSwitchmateFactory;
import com.talbetra.switchmateapp.model.remote.RemoteSwitchmate;
import com.talbetra.switchmateapp.model.remote.RemoteSwitchmateFactory;
import com.talbetra.switchmateapp.model.remote.RemoteWifiConnectable;

import timber.log.Timber;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DBManagerImpl implements DBManager {
    /**
     * Display positions keyed by device address; getDevices reads them only to sort its result.
     */
    private final Dao<OrderDB, String> orderDao;
    /**
     * Switchmate rows; several can share one device address, and they are found through the
     * address column.
     */
    private final Dao<SwitchmateDB, String> switchmateDao;
    private final Dao<DeviceDB, String> deviceDao;
    /**
     * Three independent room tables with generated integer ids; Room.getType of a device type
     * decides which one a device's rooms live in.
     */
    private final Dao<LocationDB, Integer> locationDao;
    private final Dao<LocationCubeDB, Integer> locationCubeDao;
    private final Dao<LocationDoorbellDB, Integer> locationDoorbellDao;
    private final Dao<SettingsDB, String> settingsDao;

    /**
     * Used only to read the default room name arrays from resources.
     */
    private final Context context;

    public DBManagerImpl(@ApplicationContext Context context,
                         Dao<SwitchmateDB, String> switchmateDao,
                         Dao<DeviceDB, String> deviceDao,
                         Dao<OrderDB, String> orderDao,
                         Dao<LocationDB, Integer> locationDao,
                         Dao<LocationCubeDB, Integer> locationCubeDao,
                         Dao<LocationDoorbellDB, Integer> locationDoorbellDao,
                         Dao<SettingsDB, String> settingsDao) {
        this.switchmateDao = switchmateDao;
        this.deviceDao = deviceDao;
        this.orderDao = orderDao;
        this.locationDao = locationDao;
        this.locationCubeDao = locationCubeDao;
        this.locationDoorbellDao = locationDoorbellDao;
        this.settingsDao = settingsDao;
        this.context = context;
    }

    /**
     * Valid means a non-empty name and a room with a non-negative id that still exists in the room
     * table for deviceType. The room check queries the database, and a query error counts as
     * invalid because getRoom returns null.
     */
    private boolean validate(LocalSwitchmate localSwitchmate, int deviceType) {
        return localSwitchmate != null && localSwitchmate.getName() != null &&
                !localSwitchmate.getName().isEmpty() && localSwitchmate.getRoom() != null &&
                localSwitchmate.getRoom().getId() >= 0 &&
                getRoom(Room.getType(deviceType), localSwitchmate.getRoom().getId()) != null;
    }

    /**
     * Checks the device and local switchmate 0, and for power receptacles also slot 1; any further
     * slots are not checked here.
     */
    private boolean validate(SwitchmateHolder switchmateHolder) {
        if (switchmateHolder == null || switchmateHolder.getDevice() == null) return false;
        if (!validate(switchmateHolder.getLocalSwitchmate(0), switchmateHolder.getDevice().getType()))
            return false;
        // Holders of type 3 carry a second local switchmate that must be valid too
        return !(switchmateHolder.isOneOf(Device.POWER_RECEPTACLE) &&
                !validate(switchmateHolder.getLocalSwitchmate(1), switchmateHolder.getDevice().getType()));
    }

    /**
     * Returns the default rows of the location table, inserting a row for each resource name that
     * has no stored default row. Each stored default consumes one matching name, so a second
     * stored default with the same name, or one whose name is not in the array, is left out.
     * Example: names [A, B, C] with stored defaults A and C gives A, C, then a new row B. A
     * SQLException stops further inserts and returns what was gathered.
     */
    private List<LocationDB> checkAndInsertDefaultLocationsAll(List<LocationDB> userLocations) {
        List<String> defaultLocations = new ArrayList<>();
        List<LocationDB> locations = new ArrayList<>();
        defaultLocations.addAll(Arrays.asList(context.getResources().getStringArray(R.array.room_name_all)));
        for (LocationDB userLocation : userLocations)
            if (userLocation.isDefault) {
                int index = defaultLocations.indexOf(userLocation.location);
                if (index >= 0) {
                    defaultLocations.remove(index);
                    locations.add(userLocation);
                }
            }

        try {
            for (String defaultLocation : defaultLocations) {
                LocationDB locationDB = new LocationDB(defaultLocation, true);
                // Only rows that create reports as one inserted row are returned, and ORMLite has
                // set their generated id by then.
                if (locationDao.create(locationDB) == 1)
                    locations.add(locationDB);
            }
        } catch (SQLException e) {
            Timber.e(e);
        }
        return locations;
    }

    /**
     * Same default-room reconciliation as checkAndInsertDefaultLocationsAll, run against the cube
     * table and the cube name array.
     */
    private List<LocationCubeDB> checkAndInsertDefaultLocationsCube(List<LocationCubeDB> userLocations) {
        List<String> defaultLocations = new ArrayList<>();
        List<LocationCubeDB> locations = new ArrayList<>();
        defaultLocations.addAll(Arrays.asList(context.getResources().getStringArray(R.array.room_name_cube)));
        for (LocationCubeDB userLocation : userLocations)
            if (userLocation.isDefault) {
                int index = defaultLocations.indexOf(userLocation.location);
                if (index >= 0) {
                    defaultLocations.remove(index);
                    locations.add(userLocation);
                }
            }

        try {
            for (String defaultLocation : defaultLocations) {
                LocationCubeDB locationDB = new LocationCubeDB(defaultLocation, true);
                if (locationCubeDao.create(locationDB) == 1)
                    locations.add(locationDB);
            }
        } catch (SQLException e) {
            Timber.e(e);
        }
        return locations;
    }

    /**
     * Same default-room reconciliation as checkAndInsertDefaultLocationsAll, run against the
     * doorbell table and the doorbell name array.
     */
    private List<LocationDoorbellDB> checkAndInsertDefaultLocationsDoorbell(List<LocationDoorbellDB> userLocations) {
        List<String> defaultLocations = new ArrayList<>();
        List<LocationDoorbellDB> locations = new ArrayList<>();
        defaultLocations.addAll(Arrays.asList(context.getResources().getStringArray(R.array.room_name_doorbell)));
        for (LocationDoorbellDB userLocation : userLocations)
            if (userLocation.isDefault) {
                int index = defaultLocations.indexOf(userLocation.location);
                if (index >= 0) {
                    defaultLocations.remove(index);
                    locations.add(userLocation);
                }
            }

        try {
            for (String defaultLocation : defaultLocations) {
                LocationDoorbellDB locationDB = new LocationDoorbellDB(defaultLocation, true);
                if (locationDoorbellDao.create(locationDB) == 1)
                    locations.add(locationDB);
            }
        } catch (SQLException e) {
            Timber.e(e);
        }
        return locations;
    }

    /**
     * Wraps queryRoom for callers that cannot throw; a query error is not logged and reads as a
     * missing room.
     */
    private Room getRoom(int type, int id) {
        try {
            return queryRoom(type, id);
        } catch (SQLException e) {
            return null;
        }
    }

    /**
     * Types 1, 2 and 3 read the location, cube and doorbell tables by id; a missing row or any
     * other type gives null.
     */
    private Room queryRoom(int type, int id) throws SQLException {
        if (type == 1) {
            LocationDB location = locationDao.queryForId(id);
            if (location != null)
                return new Room(location.id, location.location, location.isDefault);
        }
        if (type == 2) {
            LocationCubeDB location = locationCubeDao.queryForId(id);
            if (location != null)
                return new Room(location.id, location.location, location.isDefault);
        }
        if (type == 3) {
            LocationDoorbellDB location = locationDoorbellDao.queryForId(id);
            if (location != null)
                return new Room(location.id, location.location, location.isDefault);
        }
        return null;
    }

    /**
     * Lists default rooms first, in the order checkAndInsertDefaultLocationsAll returns them, then
     * user rooms in query order. Returns null, not an empty list, when the first query fails.
     */
    private List<Room> getRoomsAll() {
        try {
            List<LocationDB> locationDB = locationDao.queryBuilder().query();
            List<Room> locations = new ArrayList<>();
            // This call can insert rows, so reading rooms may write to the database.
            for (LocationDB location : checkAndInsertDefaultLocationsAll(locationDB))
                locations.add(new Room(location.id, location.location, location.isDefault));
            for (LocationDB location : locationDB)
                if (!location.isDefault)
                    locations.add(new Room(location.id, location.location, location.isDefault));
            return locations;
        } catch (SQLException e) {
            Timber.e(e);
            return null;
        }
    }

    /**
     * Cube-table version of getRoomsAll, with the same ordering and null on a failed query.
     */
    private List<Room> getRoomsCube() {
        try {
            List<LocationCubeDB> locationDB = locationCubeDao.queryBuilder().query();
            List<Room> locations = new ArrayList<>();
            for (LocationCubeDB location : checkAndInsertDefaultLocationsCube(locationDB))
                locations.add(new Room(location.id, location.location, location.isDefault));
            for (LocationCubeDB location : locationDB)
                if (!location.isDefault)
                    locations.add(new Room(location.id, location.location, location.isDefault));
            return locations;
        } catch (SQLException e) {
            Timber.e(e);
            return null;
        }
    }

    /**
     * Doorbell-table version of getRoomsAll, with the same ordering and null on a failed query.
     */
    private List<Room> getRoomsDoorbell() {
        try {
            List<LocationDoorbellDB> locationDB = locationDoorbellDao.queryBuilder().query();
            List<Room> locations = new ArrayList<>();
            for (LocationDoorbellDB location : checkAndInsertDefaultLocationsDoorbell(locationDB))
                locations.add(new Room(location.id, location.location, location.isDefault));
            for (LocationDoorbellDB location : locationDB)
                if (!location.isDefault)
                    locations.add(new Room(location.id, location.location, location.isDefault));
            return locations;
        } catch (SQLException e) {
            Timber.e(e);
            return null;
        }
    }

    /**
     * The settings row carries the device address, and other methods look it up by that address,
     * giving one settings row per device.
     */
    private SettingsDB settingsToSettingsDB(RemoteSwitchmate settings, Device device) {
        SettingsDB settingsDB = new SettingsDB();
        settingsDB.address = device.getAddress();
        settingsDB.settings = settings.getRemoteSwitchmateString();
        return settingsDB;
    }

    private DeviceDB deviceToDeviceDB(Device device) {
        DeviceDB deviceDB = new DeviceDB();
        deviceDB.address = device.getAddress();
        deviceDB.type = device.getType();
        deviceDB.authKey = device.getAuthkey();
        deviceDB.latitude = device.getLatitude();
        deviceDB.longitude = device.getLongitude();
        deviceDB.reset = device.isReset();
        deviceDB.wifiMacAddress = device.getWifiMacAddress();
        return deviceDB;
    }

    /**
     * locationId is an id in whichever room table matches the device type, so the same number can
     * name different rooms for different device types.
     */
    private SwitchmateDB switchmateToSwitchmateDB(LocalSwitchmate localSwitchmate) {
        SwitchmateDB switchmateDB = new SwitchmateDB();
        switchmateDB.address = localSwitchmate.getAddress();
        switchmateDB.id = localSwitchmate.getId();
        switchmateDB.name = localSwitchmate.getName();
        switchmateDB.locationId = localSwitchmate.getRoom().getId();
        switchmateDB.subtype = localSwitchmate.getSubType();
        switchmateDB.specifiedData = localSwitchmate.getSpecifiedDataString();
        return switchmateDB;
    }

    /**
     * If two rows share an address, the later one overwrites the earlier in the map.
     */
    private Map<String, Integer> orderMapToDBList(List<OrderDB> orderDBS) {
        Map<String, Integer> order = new HashMap<>();
        for (OrderDB orderDB : orderDBS)
            order.put(orderDB.address, orderDB.order);
        return order;
    }

    /**
     * Produces one OrderDB per map entry, in the map's iteration order.
     */
    private List<OrderDB> dbListEntityToOrderMap(Map<String, Integer> order) {
        List<OrderDB> orderDBS = new ArrayList<>();
        for (Map.Entry<String, Integer> entry : order.entrySet())
            orderDBS.add(new OrderDB(entry.getKey(), entry.getValue()));
        return orderDBS;
    }

    /**
     * The factory builds the device-specific object from the stored specifiedData string; room,
     * name, subtype and address are then copied from the row.
     */
    private LocalSwitchmate switchmateDBToLocalSwitchmate(SwitchmateDB switchmateDB, Room room, Device device) {
        LocalSwitchmate settings = LocalSwitchmateFactory.produceLocalSwitchmate(device, switchmateDB.specifiedData);
        settings.setRoom(room);
        settings.setName(switchmateDB.name);
        settings.setSubType(switchmateDB.subtype);
        settings.setAddress(switchmateDB.address);
        return settings;
    }

    /**
     * The Wi-Fi MAC address is stored on the device row, so it is copied back into Wi-Fi capable
     * settings here. Returns null when the factory cannot build settings.
     */
    private RemoteSwitchmate settingsDBToSettings(SettingsDB settingsDB, Device device) {
        RemoteSwitchmate settings = RemoteSwitchmateFactory.produceRemoteSwitchmate(device, settingsDB.settings);
        if (settings != null) {
            if (settings instanceof RemoteWifiConnectable)
                ((RemoteWifiConnectable) settings).setWifiMacAddress(device.getWifiMacAddress());
            return settings;
        }
        return null;
    }

    private Device deviceDBToDevice(DeviceDB deviceDB) {
        Device device = new Device(deviceDB.type, deviceDB.address);
        device.setAuthkey(deviceDB.authKey);
        device.setLatitude(deviceDB.latitude);
        device.setLongitude(deviceDB.longitude);
        device.setReset(deviceDB.reset);
        device.setWifiMacAddress(deviceDB.wifiMacAddress);
        return device;
    }

    /**
     * Inserts a new row with a database-generated id, so room.getId() is not used. A type other
     * than 1 to 3 writes nothing yet still returns true.
     */
    @Override
    public boolean addRoom(Room room, int type) {
        try {
            if (type == 1)
                locationDao.create(new LocationDB(room.getName(), room.isDefault()));
            if (type == 2)
                locationCubeDao.create(new LocationCubeDB(room.getName(), room.isDefault()));
            if (type == 3)
                locationDoorbellDao.create(new LocationDoorbellDB(room.getName(), room.isDefault()));
            return true;
        } catch (SQLException e) {
            Timber.e(e);
        }
        return false;
    }

    @Override
    public boolean deleteRoom(Room room, int type) {
        try {
            // A room that still has switchmates assigned is not deleted
            for (SwitchmateDB switchmateDB : switchmateDao.queryBuilder().where().eq("locationId", room.getId()).query()) {
                DeviceDB deviceDB = deviceDao.queryForId(switchmateDB.address);
                // Room ids repeat across the three tables, so a switchmate with this locationId
                // may belong to another table. Deletion is refused when the device row is missing
                // or its type maps to the same room type.
                if (deviceDB == null || Room.getType(deviceDB.type) == type)
                    return false;
            }
            if (type == 1)
                locationDao.deleteById(room.getId());
            if (type == 2)
                locationCubeDao.deleteById(room.getId());
            if (type == 3)
                locationDoorbellDao.deleteById(room.getId());
            return true;
        } catch (SQLException e) {
            Timber.e(e);
            return false;
        }
    }

    @Override
    public boolean updateRoom(Room room, int type) {
        // createOrUpdate updates the row with room.getId(), or inserts a row if none has that id.
        try {
            if (type == 1)
                locationDao.createOrUpdate(new LocationDB(room.getId(), room.getName(), room.isDefault()));
            if (type == 2)
                locationCubeDao.createOrUpdate(new LocationCubeDB(room.getId(), room.getName(), room.isDefault()));
            if (type == 3)
                locationDoorbellDao.createOrUpdate(new LocationDoorbellDB(room.getId(), room.getName(), room.isDefault()));
            return true;
        } catch (SQLException e) {
            Timber.e(e);
            return false;
        }
    }

    @Override
    public boolean deleteSwitchmate(SwitchmateHolder switchmateHolder) {
        try {
            DeleteBuilder<SwitchmateDB, String> deleteBuilder = switchmateDao.deleteBuilder();
            if (switchmateHolder != null && switchmateHolder.getDevice() != null) {
                deleteBuilder.where().eq("address", switchmateHolder.getDevice().getAddress());

                switchmateDao.delete(deleteBuilder.prepare());
                deviceDao.deleteById(switchmateHolder.getDevice().getAddress());
                settingsDao.deleteById(switchmateHolder.getDevice().getAddress());
            }
            return true;
        } catch (SQLException e) {
            Timber.e(e);
            return false;
        }
    }

    @Override
    public List<Room> getRooms(int type) {
        if (type == 1)
            return getRoomsAll();
        if (type == 2)
            return getRoomsCube();
        if (type == 3)
            return getRoomsDoorbell();
        return new ArrayList<>();
    }

    @Override
    public List<SwitchmateHolder> getDevices() {
        List<SwitchmateHolder> switchmateHolders = new ArrayList<>();
        try {
            List<DeviceDB> devicesDB = deviceDao.queryBuilder().query();
            for (DeviceDB deviceDB : devicesDB) {
                List<SwitchmateDB> switchmateList = switchmateDao.queryBuilder().where().eq("address", deviceDB.address).query();
                Device device = deviceDBToDevice(deviceDB);
                SwitchmateHolder switchmateHolder = SwitchmateHolderFactory.produceSwitchmateHolder(device);
                // The loop ends as soon as the holder becomes null, so no more rows are read for a
                // deleted device.
                for (int i = 0; i < switchmateList.size() && switchmateHolder != null; i++) {
                    // Each row's room and the device's settings row must both exist, or the whole
                    // device is deleted and dropped.
                    Room room = queryRoom(Room.getType(device.getType()), switchmateList.get(i).locationId);
                    SettingsDB settingsDB = settingsDao.queryForId(device.getAddress());
                    if (room != null && settingsDB != null) {
                        switchmateHolder.setLocalSwitchmate(switchmateDBToLocalSwitchmate(switchmateList.get(i), room, device), i);
                        // The remote settings are rebuilt and set again on every pass, from the
                        // same settings row.
                        switchmateHolder.setRemoteSwitchmate(settingsDBToSettings(settingsDB, device));
                    } else {
                        // Inconsistent records are removed together with the device
                        switchmateHolder = null;
                        DeleteBuilder<SwitchmateDB, String> deleteBuilder = switchmateDao.deleteBuilder();
                        deleteBuilder.where().eq("address", device.getAddress());

                        switchmateDao.delete(deleteBuilder.prepare());
                        deviceDao.deleteById(device.getAddress());
                        settingsDao.deleteById(device.getAddress());
                    }
                }
                if (switchmateHolder != null)
                    switchmateHolders.add(switchmateHolder);
            }
        } catch (SQLException e) {
            // A query error ends loading; holders built so far are still sorted and returned.
            Timber.e(e);
        }

        try {
            Map<String, Integer> order = orderMapToDBList(orderDao.queryBuilder().query());
            // Devices with no order entry sort as Integer.MAX_VALUE / 2, after any device with a
            // smaller stored order. Collections.sort is stable, so ties keep load order. Example:
            // A=0, B=2, C unordered gives A, B, C.
            Collections.sort(switchmateHolders, (switchmate1, switchmate2) -> {
                Integer order1 = order.get(switchmate1.getDevice().getAddress());
                Integer order2 = order.get(switchmate2.getDevice().getAddress());
                int value1 = order1 != null ? order1 : Integer.MAX_VALUE / 2;
                int value2 = order2 != null ? order2 : Integer.MAX_VALUE / 2;
                return value1 - value2;
            });
            return switchmateHolders;
        } catch (SQLException e) {
            // If the order table cannot be read, the holders come back in load order.
            Timber.e(e);
            return switchmateHolders;
        }
    }

    @Override
    public SwitchmateHolder getSwitchmate(String address) {
        try {
            DeviceDB deviceDB = deviceDao.queryForId(address);
            if (deviceDB == null)
                return null;
            List<SwitchmateDB> switchmateList = switchmateDao.queryBuilder().where().eq("address", deviceDB.address).query();
            Device device = deviceDBToDevice(deviceDB);
            SwitchmateHolder switchmateHolder = SwitchmateHolderFactory.produceSwitchmateHolder(device);
            for (int i = 0; i < switchmateList.size() && switchmateHolder != null; i++) {
                Room room = queryRoom(Room.getType(device.getType()), switchmateList.get(i).locationId);
                SettingsDB settingsDB = settingsDao.queryForId(device.getAddress());
                if (room != null && settingsDB != null) {
                    switchmateHolder.setLocalSwitchmate(switchmateDBToLocalSwitchmate(switchmateList.get(i), room, device), i);
                    switchmateHolder.setRemoteSwitchmate(settingsDBToSettings(settingsDB, device));
                } else {
                    DeleteBuilder<SwitchmateDB, String> deleteBuilder = switchmateDao.deleteBuilder();
                    deleteBuilder.where().eq("address", device.getAddress());

                    switchmateDao.delete(deleteBuilder.prepare());
                    deviceDao.deleteById(device.getAddress());
                    settingsDao.deleteById(device.getAddress());

                    switchmateHolder = null;
                }
            }
            return switchmateHolder;
        } catch (SQLException e) {
            Timber.e(e);
            return null;
        }
    }

    @Override
    public List<SwitchmateHolder> transferOldSwichmates(List<SwitchmateHolder> switchmateHolders) {
        List<SwitchmateHolder> restOfSwitchmates = new ArrayList<>();
        try {
            for (SwitchmateHolder switchmateHolder : switchmateHolders) {
                if (deviceDao.queryForId(switchmateHolder.getDevice().getAddress()) == null) {
                    for (LocationDB location : locationDao.queryForAll()) {
                        if (location.location.replace(" ", "").equalsIgnoreCase(switchmateHolder.getLocalSwitchmate().getRoom().getName())) {
                            switchmateHolder.getLocalSwitchmate().setRoom(new Room(location.id, location.location, location.isDefault));
                        }
                    }
                    // If no match gave a non-negative id, a location row is created under the
                    // room's name and read back by exact name, taking the first row found.
                    if (switchmateHolder.getLocalSwitchmate().getRoom().getId() < 0) {
                        addRoom(switchmateHolder.getLocalSwitchmate().getRoom(), 1);
                        LocationDB location = locationDao.queryForEq("location", switchmateHolder.getLocalSwitchmate().getRoom().getName()).get(0);
                        switchmateHolder.getLocalSwitchmate().setRoom(new Room(location.id, location.location, location.isDefault));
                    }
                    // addSwitchmate validates again, including that the room exists in the table
                    // for this device's type.
                    if (switchmateHolder.getLocalSwitchmate().getRoom().getId() < 0 || !addSwitchmate(switchmateHolder))
                        restOfSwitchmates.add(switchmateHolder);
                }
            }
            return restOfSwitchmates;
        } catch (SQLException e) {
            // A query error stops the import, so holders not yet processed are missing from the
            // returned list.
            Timber.e(e);
            return restOfSwitchmates;
        }
    }

    @Override
    public boolean addSwitchmate(SwitchmateHolder switchmateHolder) {
        if (!validate(switchmateHolder))
            return false;

        try {
            deviceDao.createOrUpdate(deviceToDeviceDB(switchmateHolder.getDevice()));
            settingsDao.createOrUpdate(settingsToSettingsDB(switchmateHolder.getRemoteSwitchmate(), switchmateHolder.getDevice()));
            for (int i = 0; i < switchmateHolder.getLocalSwitchmatesCount(); i++) {
                LocalSwitchmate localSwitchmate = switchmateHolder.getLocalSwitchmate(i);
                switchmateDao.createOrUpdate(switchmateToSwitchmateDB(localSwitchmate));
            }
            return true;
        } catch (SQLException e) {
            Timber.e(e);
            return false;
        }
    }

    @Override
    public boolean updateSwitchmate(SwitchmateHolder switchmateHolder) {
        if (!validate(switchmateHolder))
            return false;

        try {
            // The MAC address is copied from the settings onto the device first, so the device row
            // gets the current value.
            if (switchmateHolder.getRemoteSwitchmate() instanceof RemoteWifiConnectable) {
                RemoteWifiConnectable remoteWifiConnectable = (RemoteWifiConnectable) switchmateHolder.getRemoteSwitchmate();
                switchmateHolder.getDevice().setWifiMacAddress(remoteWifiConnectable.getWifiMacAddress());
            }
            deviceDao.update(deviceToDeviceDB(switchmateHolder.getDevice()));
            settingsDao.update(settingsToSettingsDB(switchmateHolder.getRemoteSwitchmate(), switchmateHolder.getDevice()));
            for (int i = 0; i < switchmateHolder.getLocalSwitchmatesCount(); i++) {
                LocalSwitchmate localSwitchmate = switchmateHolder.getLocalSwitchmate(i);
                // Slots with an empty name are not written.
                if (!localSwitchmate.getName().isEmpty())
                    switchmateDao.update(switchmateToSwitchmateDB(localSwitchmate));
            }
            return true;
        } catch (SQLException e) {
            Timber.e(e);
            return false;
        }
    }

    @Override
    public boolean updateSwichmatesOrder(Map<String, Integer> order) {
        try {
            List<OrderDB> orderList = dbListEntityToOrderMap(order);
            for (OrderDB orderDB : orderList)
                orderDao.createOrUpdate(orderDB);
            return true;
        } catch (SQLException e) {
            Timber.e(e);
            return false;
        }
    }
}
