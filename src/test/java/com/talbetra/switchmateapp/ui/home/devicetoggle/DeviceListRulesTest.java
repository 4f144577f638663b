/*
 * Tests HomeViewModel's list rules without starting Home: buildItems makes rows from stored
 * holders, indexByAddress maps devices to rows, updateItems applies a new list to the observable
 * items, and SwitchmateDragCallback decides drag moves. showList binds viewModel.items to a
 * DeviceToggleAdapter in a RecyclerView inside a plain activity, so tests can use the laid-out
 * view holders. The @Before method starts the app component before any row is built.
 */
package com.talbetra.switchmateapp.ui.home.devicetoggle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.databinding.ObservableList;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.talbetra.switchmateapp.R;
import com.talbetra.switchmateapp.SwitchmateApplication;
import com.talbetra.switchmateapp.data.local.PrefsManager;
import com.talbetra.switchmateapp.model.Device;
import com.talbetra.switchmateapp.model.Room;
import com.talbetra.switchmateapp.model.holder.SwitchmateHolder;
import com.talbetra.switchmateapp.model.holder.SwitchmateHolderFactory;
import com.talbetra.switchmateapp.ui.Screens;
import com.talbetra.switchmateapp.ui.home.list.SwitchmateDragCallback;
import com.talbetra.switchmateapp.ui.home.list.SwitchmateItem;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The rules of the home device list: rows from devices, the update diff and drag reordering. */
@RunWith(RobolectricTestRunner.class)
public class DeviceListRulesTest {
    /**
     * JUnit makes a new test instance for each test, so each test starts with an empty model.
     */
    private final HomeViewModel viewModel = new HomeViewModel();

    @Before
    public void appStarted() {
        // the started app holds the connection keeper that each row asks about its device
        SwitchmateApplication.getComponentFrom(Screens.app()).repository();
    }

    /**
     * Names switches in order, each in room "Kitchen"; switches past the names given keep their
     * defaults.
     */
    private static SwitchmateHolder holder(int type, String address, String... names) {
        SwitchmateHolder holder = SwitchmateHolderFactory.produceSwitchmateHolder(new Device(type, address));
        for (int i = 0; i < names.length; i++) {
            holder.getLocalSwitchmate(i).setName(names[i]);
            holder.getLocalSwitchmate(i).setRoom(new Room("Kitchen"));
        }
        return holder;
    }

    private static SwitchmateItem row(String address, String name, int dragState) {
        // Rows share type 7 and room "Kitchen"; only address, name and drag state differ.
        SwitchmateItem item = new SwitchmateItem(address, name, "Kitchen", 7, false, false, false);
        item.setDragState(dragState);
        return item;
    }

    private static List<String> names(List<SwitchmateItem> items) {
        List<String> names = new ArrayList<>();
        for (SwitchmateItem item : items) {
            names.add(item.getName());
        }
        return names;
    }

    /** Shows viewModel.items through the adapter in a list of an activity. */
    private RecyclerView showList(DeviceToggleAdapter adapter) {
        // Layout, data and presenter are set before the adapter is attached to the list.
        adapter.setItemLayout(R.layout.item_device_toggle);
        adapter.updateData(viewModel.items);
        adapter.setPresenter(viewModel);
        // setup() takes the activity to resumed so the list can lay out.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(adapter);
        activity.setContentView(list);
        // Runs the pending layout; without it findViewHolderForAdapterPosition returns no holders.
        Screens.idle();
        return list;
    }

    @Test
    public void buildsOneRowPerSwitchAndIndexesEachDeviceOnce() {
        PrefsManager prefs = SwitchmateApplication.getComponentFrom(Screens.app()).prefsManager();
        // One one-switch device and one two-switch device make three rows.
        List<SwitchmateItem> rows = viewModel.buildItems(Arrays.asList(
                holder(7, "D4:00:00:00:04:07", "Hall"), holder(3, "D4:00:00:00:04:03", "Lamp", "Kettle")),
                prefs.getVersionProperties(), prefs.getOtaTimeoutProperties());
        assertEquals(Arrays.asList("Hall", "Lamp", "Kettle"), names(rows));
        // A one-switch device's row gets -1; each switch of a multi-switch device gets its own
        // index, here 0 and 1.
        assertEquals(Arrays.asList(-1, 0, 1), Arrays.asList(rows.get(0).getDragState(), rows.get(1).getDragState(), rows.get(2).getDragState()));
        Map<String, Integer> order = viewModel.indexByAddress(rows);
        // The index has one entry per address, and the two-switch device maps to its first row, 1.
        assertEquals(2, order.size());
        assertEquals(Integer.valueOf(1), order.get("D4:00:00:00:04:03"));
    }

    @Test
    public void anUpdateTellsTheListWhichRowWentAway() {
        // All three rows are one-switch devices.
        SwitchmateItem hall = row("A1", "Hall", -1), lamp = row("A2", "Lamp", -1), porch = row("A3", "Porch", -1);
        viewModel.items.addAll(Arrays.asList(hall, lamp, porch));
        List<String> events = new ArrayList<>();
        // The callback records each change as its kind plus its start index.
        viewModel.items.addOnListChangedCallback(new ObservableList.OnListChangedCallback<ObservableList<SwitchmateItem>>() {
            @Override public void onChanged(ObservableList<SwitchmateItem> sender) { events.add("reset"); }
            @Override public void onItemRangeChanged(ObservableList<SwitchmateItem> sender, int start, int count) { events.add("changed " + start); }
            @Override public void onItemRangeInserted(ObservableList<SwitchmateItem> sender, int start, int count) { events.add("inserted " + start); }
            @Override public void onItemRangeMoved(ObservableList<SwitchmateItem> sender, int from, int to, int count) { events.add("moved " + from); }
            @Override public void onItemRangeRemoved(ObservableList<SwitchmateItem> sender, int start, int count) { events.add("removed " + start); }
        });
        // Dropping Lamp from index 1 must raise one removal at 1, not a full reset.
        viewModel.updateItems(viewModel.items, Arrays.asList(hall, porch));
        assertEquals(Arrays.asList("Hall", "Porch"), names(viewModel.items));
        assertEquals(Arrays.asList("removed 1"), events);
    }

    @Test
    public void dragKeepsTheSwitchesOfOneDeviceTogether() {
        // Rows: Hall (A1), Lamp and Kettle both on B1 as switches 0 and 1, then Porch (C1).
        viewModel.items.addAll(Arrays.asList(row("A1", "Hall", -1), row("B1", "Lamp", 0), row("B1", "Kettle", 1), row("C1", "Porch", -1)));
        List<List<String>> reordered = new ArrayList<>();
        // Records the names in their new order each time a reorder is reported.
        viewModel.onItemsReordered = items -> reordered.add(names(items));
        DeviceToggleAdapter adapter = new DeviceToggleAdapter();
        RecyclerView list = showList(adapter);
        SwitchmateDragCallback<?> drag = new SwitchmateDragCallback<>(adapter, viewModel);

        // a single device can't be dropped between the two switches of another
        assertFalse(drag.onMove(list, list.findViewHolderForAdapterPosition(3), list.findViewHolderForAdapterPosition(2)));
        // dragged onto the second switch, it lands below both
        assertTrue(drag.onMove(list, list.findViewHolderForAdapterPosition(0), list.findViewHolderForAdapterPosition(2)));
        // Only the accepted move reported a new order, with Hall moved below both B1 rows.
        assertEquals(Arrays.asList(Arrays.asList("Lamp", "Kettle", "Hall", "Porch")), reordered);
    }

    @Test
    public void eachRowShowsWhetherItsSwitchIsOnOffOrOutOfRange() {
        // Connection states 0, 1 and 2 each get one row, so the row index equals its state.
        for (int state = 0; state <= 2; state++) {
            SwitchmateItem item = row("A" + state, "Hall", -1);
            item.setConnectionState(state);
            viewModel.items.add(item);
        }
        RecyclerView list = showList(new DeviceToggleAdapter());

        for (int row = 0; row <= 2; row++) {
            // The icon layout's third child is the image checked below.
            ViewGroup icon = list.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.layout_icon);
            // the state circle behind the switch's icon
            assertNotNull("state " + row, ((ImageView) icon.getChildAt(2)).getDrawable());
        }
    }
}
