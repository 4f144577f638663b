/*
 * Checks two helpers. toObservable turns an ObservableField into an Rx stream of its later values
 * that stops once unsubscribed. applyDiff rewrites an ObservableList into a new list from a
 * DiffUtil callback, so listeners see item-level changes rather than one whole-list change.
 */
package com.cyvenix.core.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.databinding.ObservableArrayList;
import android.databinding.ObservableField;
import android.databinding.ObservableList;
import android.support.v7.util.DiffUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import rx.Subscription;

@RunWith(RobolectricTestRunner.class)
public class ObservableFieldsUtilsTest {

    @Test
    public void toObservableEmitsEachChangeUntilUnsubscribed() {
        ObservableField<String> field = new ObservableField<>("first");
        List<String> values = new ArrayList<>();
        Subscription subscription = ObservableFieldsUtils.toObservable(field).subscribe(values::add);
        field.set("second");
        subscription.unsubscribe();
        field.set("third");
        // Only "second": the starting value is not emitted on subscribe, and "third" comes after
        // unsubscribing.
        assertEquals(Arrays.asList("second"), values);
    }

    @Test
    public void applyDiffTurnsTheListIntoTheNewItemsByItemChanges() {
        ObservableList<String> list = new ObservableArrayList<>();
        list.addAll(Arrays.asList("a", "b", "c", "d"));
        // Matched by first letter, b, c and d are kept, a goes and x is new, so reaching the new
        // order needs removals, an insertion and moves.
        List<String> newItems = Arrays.asList("d", "b", "x", "c");
        List<String> changes = new ArrayList<>();
        list.addOnListChangedCallback(new ObservableList.OnListChangedCallback<ObservableList<String>>() {
            @Override public void onChanged(ObservableList<String> sender) { changes.add("all"); }
            @Override public void onItemRangeChanged(ObservableList<String> sender, int start, int count) { changes.add("change"); }
            @Override public void onItemRangeInserted(ObservableList<String> sender, int start, int count) { changes.add("insert"); }
            @Override public void onItemRangeMoved(ObservableList<String> sender, int from, int to, int count) { changes.add("move"); }
            @Override public void onItemRangeRemoved(ObservableList<String> sender, int start, int count) { changes.add("remove"); }
        });

        ObservableFieldsUtils.applyDiff(list, newItems, new DiffUtil.Callback() {
            // The old size is fixed at 4 because list itself is edited as the diff is applied.
            @Override public int getOldListSize() { return 4; }
            @Override public int getNewListSize() { return newItems.size(); }
            @Override public boolean areItemsTheSame(int oldPosition, int newPosition) {
                // Old items are read from the fixed string "abcd", which keeps the comparison on
                // the old contents no matter how list has changed.
                return "abcd".charAt(oldPosition) == newItems.get(newPosition).charAt(0);
            }
            // With contents always equal, matched items need no change event, only their moves.
            @Override public boolean areContentsTheSame(int oldPosition, int newPosition) { return true; }
        });

        assertEquals(newItems, list);
        // No "all" means the list was edited piece by piece rather than reset as a whole.
        assertFalse(changes.contains("all"));
    }
}
