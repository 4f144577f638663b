/*
 * Compares how the two list adapters react to data. The mvpvm BaseListAdapter listens to the
 * ObservableArrayList it is given and turns each list change into a matching item-range
 * notification. The mvp one reports a single whole-data change when handed a list. Both read items
 * by position and return null past the end. Changes records each notification as text, so the
 * order can be compared in one assertion.
 */
package com.cyvenix.core.ui.presentation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.databinding.ObservableArrayList;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.cyvenix.core.ui.presentation.mvpvm.ViewHolder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BaseListAdapterTest {

    /** Records the adapter's notifications as "kind start count". */
    static class Changes extends RecyclerView.AdapterDataObserver {
        final List<String> seen = new ArrayList<>();

        @Override public void onChanged() { seen.add("all"); }
        @Override public void onItemRangeChanged(int start, int count) { seen.add("change " + start + " " + count); }
        @Override public void onItemRangeInserted(int start, int count) { seen.add("insert " + start + " " + count); }
        @Override public void onItemRangeRemoved(int start, int count) { seen.add("remove " + start + " " + count); }
        /**
         * A move is recorded as from and to only, without its count.
         */
        @Override public void onItemRangeMoved(int from, int to, int count) { seen.add("move " + from + " " + to); }
    }

    @Test
    public void bindingAdapterTurnsEachListChangeIntoAnItemNotification() {
        com.cyvenix.core.ui.presentation.mvpvm.BaseListAdapter<String, ViewDataBinding> adapter =
                new com.cyvenix.core.ui.presentation.mvpvm.BaseListAdapter<String, ViewDataBinding>() {
                    @Override public void onBindViewHolder(ViewHolder<ViewDataBinding> holder, int position) { }
                };
        Changes changes = new Changes();
        adapter.registerAdapterDataObserver(changes);
        ObservableArrayList<String> items = new ObservableArrayList<>();
        // The adapter is handed the list while it is empty; the edits that follow reach the
        // observer only through the adapter's listening.
        adapter.updateData(items);

        items.addAll(Arrays.asList("a", "b", "c"));
        items.set(1, "B");
        items.remove(0);

        // Trace: addAll of three items inserts at 0 with count 3; set(1) changes one item at 1;
        // remove(0) removes one at 0, leaving "B", "c".
        assertEquals(Arrays.asList("insert 0 3", "change 1 1", "remove 0 1"), changes.seen);
        assertEquals(2, adapter.getItemCount());
        assertEquals("c", adapter.getItem(1));
        // Position 2 is past the end of the two items and gives null rather than throwing.
        assertNull(adapter.getItem(2));
    }

    @Test
    public void plainAdapterRedrawsWholeOnNewData() {
        com.cyvenix.core.ui.presentation.mvp.BaseListAdapter<String, RecyclerView.ViewHolder> adapter =
                new com.cyvenix.core.ui.presentation.mvp.BaseListAdapter<String, RecyclerView.ViewHolder>() {
                    @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) { return null; }
                    @Override public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) { }
                };
        Changes changes = new Changes();
        adapter.registerAdapterDataObserver(changes);
        ObservableArrayList<String> items = new ObservableArrayList<>();
        // The items are filled before updateData, so the only notification comes from handing over
        // the list.
        items.addAll(Arrays.asList("a", "b"));

        adapter.updateData(items);

        // Handing over the list gives a single whole-data notification and no item ranges.
        assertEquals(Arrays.asList("all"), changes.seen);
        assertEquals("b", adapter.getItem(1));
        assertNull(adapter.getItem(2));
    }
}
