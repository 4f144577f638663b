/*
 * Drives a RecyclerView from an ObservableList of items. One item layout is set with setItemLayout
 * and inflated for every row. Each row gets a ViewHolder that carries the row's data binding. A
 * change listener translates list events into the adapter's notify calls, so changing the list
 * refreshes the rows. updateData moves that listener from the old list to the new one. The initial
 * empty list has no listener attached, so only lists supplied through updateData trigger
 * notifications. Binding items to holders is left to subclasses.
 */
package com.cyvenix.core.ui.presentation.mvpvm;

import android.content.Context;
import android.databinding.ObservableArrayList;
import android.databinding.ObservableList;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public abstract class BaseListAdapter<T, VT extends ViewDataBinding>
        extends RecyclerView.Adapter<ViewHolder<VT>> {

    /**
     * Starts empty, so getItemCount returns 0 until updateData supplies a list.
     */
    protected ObservableList<T> data = new ObservableArrayList<>();

    /**
     * Layout resource id inflated for every row. It is zero until setItemLayout is called, so set
     * it before the RecyclerView creates holders.
     */
    private int itemLayout;

    /**
     * Maps each ObservableList event to the matching RecyclerView notification, keeping positions
     * and counts as reported.
     */
    private ObservableList.OnListChangedCallback<ObservableList<T>> onListChangedCallback =
            new ObservableList.OnListChangedCallback<ObservableList<T>>() {
                @Override
                public void onChanged(ObservableList<T> sender) {
                    notifyDataSetChanged();
                }

                @Override
                public void onItemRangeChanged(ObservableList<T> sender, int positionStart, int itemCount) {
                    notifyItemRangeChanged(positionStart, itemCount);
                }

                @Override
                public void onItemRangeInserted(ObservableList<T> sender, int positionStart, int itemCount) {
                    notifyItemRangeInserted(positionStart, itemCount);
                }

                @Override
                public void onItemRangeMoved(ObservableList<T> sender, int fromPosition, int toPosition, int itemCount) {
                    // Forwards one move from fromPosition to toPosition. itemCount is not passed
                    // on.
                    notifyItemMoved(fromPosition, toPosition);
                }

                @Override
                public void onItemRangeRemoved(ObservableList<T> sender, int positionStart, int itemCount) {
                    notifyItemRangeRemoved(positionStart, itemCount);
                }
            };

    public void setItemLayout(int itemLayout) {
        this.itemLayout = itemLayout;
    }

    public List<T> getData() {
        return data;
    }

    public T getItem(int position) {
        // Positions at or past the end give null, for example size 3 and position 3.
        return (data != null && position < data.size()) ? data.get(position) : null;
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public ViewHolder<VT> onCreateViewHolder(ViewGroup parent, int viewType) {
        // The new ViewHolder binds the inflated row. attachToRoot is false because the
        // RecyclerView attaches rows itself.
        return new ViewHolder<>(getLayoutInflater(parent.getContext())
                .inflate(itemLayout, parent, false));
    }

    /**
     * No notification is sent for the swap itself. Only later changes to the new list reach the
     * RecyclerView, and the old list stops reporting here.
     */
    public void updateData(ObservableList<T> data) {
        this.data.removeOnListChangedCallback(onListChangedCallback);
        this.data = data;
        this.data.addOnListChangedCallback(onListChangedCallback);
    }

    protected LayoutInflater getLayoutInflater(Context context) {
        return (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Same inflation as onCreateViewHolder, exposed so subclasses can build rows themselves.
     */
    protected View inflateView(Context context, ViewGroup parent) {
        return getLayoutInflater(context).inflate(itemLayout, parent, false);
    }
}
