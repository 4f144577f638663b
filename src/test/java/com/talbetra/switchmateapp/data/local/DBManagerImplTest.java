/*
 * Exercises the local database manager as the application module builds it, over a fresh DBHelper
 * on the test application. The tests read the default rooms per room type and add and delete
 * rooms. They save device holders, with their switchmates, rooms, Wi-Fi MAC and timers, and read
 * them back. Saving a switchmate whose room was never stored is expected to fail and leave the
 * device list empty.
 */
package com.talbetra.switchmateapp.data.local;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.talbetra.switchmateapp.model.Device;
import com.talbetra.switchmateapp.model.Room;
import com.talbetra.switchmateapp.model.Time;
import com.talbetra.switchmateapp.model.holder.SwitchmateHolder;
import com.talbetra.switchmateapp.model.holder.SwitchmateHolderFactory;
import com.talbetra.switchmateapp.model.remote.RemoteSwitchmateReceptacle;
import com.talbetra.switchmateapp.wiring.ApplicationModule;
import com.talbetra.switchmateapp.wiring.ProvideDbManagerFactory;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;
import java.util.List;

/**
 * The local database on ORMLite as the application module opens it: rooms per room type with
 * their defaults, and devices saved and loaded with their switchmates, settings and order.
 */
@RunWith(RobolectricTestRunner.class)
public class DBManagerImplTest {
    private DBManager db;

    @Before
    public void setUp() {
        Context context = RuntimeEnvironment.getApplication();
        // The factory takes providers, so the context and the helper are passed as lambdas; get()
        // builds the manager over that helper.
        db = ProvideDbManagerFactory.create(new ApplicationModule(), () -> context, () -> new DBHelper(context)).get();
    }

    @Test
    public void roomsStartWithTheDefaultsOfTheirTypeAndKeepAddedOnes() {
        // Room type 1 starts with 11 default rooms, and the first of them is "Living room".
        List<Room> rooms = db.getRooms(1);
        assertEquals("Living room", rooms.get(0).getName());
        assertTrue(rooms.get(0).isDefault());
        assertEquals(11, rooms.size());

        // An added room goes after the defaults, at index 11 of 12, and is not marked as a
        // default.
        db.addRoom(new Room("Attic"), 1);
        List<Room> again = db.getRooms(1);
        assertEquals(12, again.size());
        assertEquals("Attic", again.get(11).getName());
        assertFalse(again.get(11).isDefault());
        // The default rooms keep their place and compare equal across reads after the addition.
        assertEquals(rooms.get(0), again.get(0));

        // Each type has its own default set: type 9 begins with "Front door" and type 5 holds 4
        // rooms.
        assertEquals("Front door", db.getRooms(Room.getType(9)).get(0).getName());
        assertEquals(4, db.getRooms(Room.getType(5)).size());
    }

    @Test
    public void savedReceptacleComesBackWithBothSocketsAndItsSettings() {
        List<Room> rooms = db.getRooms(1);
        // Type 3 yields a holder with two local switchmates and a remote whose cast to
        // RemoteSwitchmateReceptacle gives timer four.
        SwitchmateHolder holder = SwitchmateHolderFactory.produceSwitchmateHolder(new Device(3, "AA:BB:CC:00:00:03"));
        holder.getDevice().setWifiMacAddress("0A:0B:0C:0D:0E:0F");
        holder.getLocalSwitchmate(0).setName("Lamp");
        // The rooms are taken from the stored type-1 list, so saving finds them; compare the
        // "Nowhere" case below.
        holder.getLocalSwitchmate(0).setRoom(rooms.get(2));
        holder.getLocalSwitchmate(1).setName("Fan");
        holder.getLocalSwitchmate(1).setRoom(rooms.get(5));
        ((RemoteSwitchmateReceptacle) holder.getRemoteSwitchmate()).getTimerFour().setTurnOffAt(new Time(22, 15));

        assertTrue(db.addSwitchmate(holder));
        // The order map keys devices by BLE address, and this one device is placed at position 0.
        assertTrue(db.updateSwichmatesOrder(Collections.singletonMap("AA:BB:CC:00:00:03", 0)));
        List<SwitchmateHolder> devices = db.getDevices();

        assertEquals(1, devices.size());
        SwitchmateHolder loaded = devices.get(0);
        assertEquals(3, loaded.getDevice().getType());
        assertEquals("Fan", loaded.getLocalSwitchmate(1).getName());
        assertEquals(rooms.get(5), loaded.getLocalSwitchmate(1).getRoom());
        assertEquals("0A:0B:0C:0D:0E:0F", loaded.getDevice().getWifiMacAddress());
        // The timer set through getTimerFour is read back through getTimerById(5).
        assertEquals(new Time(22, 15), loaded.getRemoteSwitchmate().getTimerById(5).getTurnOffAt());
    }

    @Test
    public void switchmateWithoutAStoredRoomIsNotSaved() {
        SwitchmateHolder holder = SwitchmateHolderFactory.produceSwitchmateHolder(new Device(7, "AA:BB:CC:00:00:07"));
        holder.getLocalSwitchmate(0).setName("Hall");
        holder.getLocalSwitchmate(0).setRoom(new Room("Nowhere"));

        // "Nowhere" was never added through addRoom, so saving returns false and the next line
        // checks that nothing was written.
        assertFalse(db.addSwitchmate(holder));
        assertTrue(db.getDevices().isEmpty());
    }

    @Test
    public void unknownAddressGivesNoSwitchmate() {
        assertNull(db.getSwitchmate("AA:BB:CC:00:00:09"));
    }

    @Test
    public void emptyRoomIsDeletedThoughARoomOfAnotherTypeWithItsIdHasASwitch() {
        assertTrue(db.addRoom(new Room("Garage"), 2));
        // Type 2 has 4 defaults, so the added garage is found at index 4.
        Room garage = db.getRooms(2).get(4);
        Room sameId = null;
        // Looks for a type-1 room with the garage's id; if none has it, sameId stays null and the
        // switchmate gets a null room.
        for (Room room : db.getRooms(1))
            if (room.getId() == garage.getId())
                sameId = room;
        SwitchmateHolder holder = SwitchmateHolderFactory.produceSwitchmateHolder(new Device(7, "AA:BB:CC:00:00:07"));
        holder.getLocalSwitchmate(0).setName("Hall");
        holder.getLocalSwitchmate(0).setRoom(sameId);
        assertTrue(db.addSwitchmate(holder));

        // The switch sits in a type-1 room that shares the id, yet deleting the type-2 garage
        // succeeds and type 2 is back to its 4 rooms.
        assertTrue(db.deleteRoom(garage, 2));
        assertEquals(4, db.getRooms(2).size());
    }
}
