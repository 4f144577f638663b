/*
 * RecyclerView adapter base for the device list, backed by an observable list. A registered
 * callback forwards every list change to the matching RecyclerView notification. Callers can
 * detach and re-attach that callback around operations that notify the adapter directly, such as
 * the drag swaps in moveItem. Subclasses supply the binding and set the row layout before views
 * are created.
 */
package com.talbetra.switchmateapp.ui.home.list;

import android.content.Context;
import android.databinding.ObservableArrayList;
import android.databinding.ObservableList;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.cyvenix.core.ui.presentation.mvpvm.ViewHolder;

import java.util.Collections;
import java.util.List;

public abstract class SwitchmateListAdapter<VT extends ViewDataBinding> extends RecyclerView.Adapter<ViewHolder<VT>> {

    private int itemLayout;
    protected ObservableList<SwitchmateItem> items = new ObservableArrayList<>();
    /**
     * Maps each observable-list event to the RecyclerView call with the same range.
     */
    private ObservableList.OnListChangedCallback<ObservableList<SwitchmateItem>> listChangedCallback = new ObservableList.OnListChangedCallback<ObservableList<SwitchmateItem>>() {
        @Override
        public void onChanged(ObservableList<SwitchmateItem> sender) {
            notifyDataSetChanged();
        }

        @Override
        public void onItemRangeChanged(ObservableList<SwitchmateItem> sender, int positionStart, int itemCount) {
            notifyItemRangeChanged(positionStart, itemCount);
        }

        @Override
        public void onItemRangeInserted(ObservableList<SwitchmateItem> sender, int positionStart, int itemCount) {
            notifyItemRangeInserted(positionStart, itemCount);
        }

        @Override
        public void onItemRangeMoved(ObservableList<SwitchmateItem> sender, int fromPosition, int toPosition, int itemCount) {
            // Only the start positions are forwarded; the item count is ignored, so multi-item
            // moves are reported as a single-item move.
            notifyItemMoved(fromPosition, toPosition);
        }

        @Override
        public void onItemRangeRemoved(ObservableList<SwitchmateItem> sender, int positionStart, int itemCount) {
            notifyItemRangeRemoved(positionStart, itemCount);
        }
    };

    /**
     * Swaps the two entries, so it matches a real move only for adjacent positions, which is how
     * the drag callback calls it. The swap writes through set, so an attached list callback would
     * also report range changes.
     */
    public void moveItem(int fromPosition, int toPosition) {
        Collections.swap(items, fromPosition, toPosition);
        notifyItemMoved(fromPosition, toPosition);
    }

    public void unregisterListener() {
        items.removeOnListChangedCallback(listChangedCallback);
    }

    public List<SwitchmateItem> getData() {
        return items;
    }

    public SwitchmateItem getItem(int position) {
        // Returns null for positions at or past the end; negative positions are not checked.
        return items != null && position < items.size() ? items.get(position) : null;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    protected LayoutInflater getLayoutInflater(Context context) {
        return (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public void setItemLayout(int itemLayout) {
        this.itemLayout = itemLayout;
    }

    /**
     * Attaches the callback to the new list. Any earlier list is not detached here.
     */
    public void updateData(ObservableList<SwitchmateItem> items) {
        this.items = items;
        this.items.addOnListChangedCallback(listChangedCallback);
    }

    @Override
    public ViewHolder<VT> onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder<>(getLayoutInflater(parent.getContext()).inflate(itemLayout, parent, false));
    }

    public void registerListener() {
        items.addOnListChangedCallback(listChangedCallback);

        // Refreshes every row, since changes made while detached were never forwarded.
        notifyItemRangeChanged(0, items.size());
    }
}
