/*
 * A RecyclerView adapter base that holds a list of items and serves the item count and lookups
 * from it. It also has helpers for getting a layout inflater and for marking a view as the host
 * activity's shared element. Subclasses must supply view-holder creation and binding.
 */
package com.cyvenix.core.ui.presentation.mvp;

import android.content.Context;
import android.databinding.ObservableArrayList;
import android.databinding.ObservableList;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import com.cyvenix.core.di.scope.UIScope;

import java.util.List;

public abstract class BaseListAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    /**
     * Starts as an empty list, so getItemCount returns 0 before any update.
     */
    protected List<T> data = new ObservableArrayList<>();

    private ObservableList.OnListChangedCallback<ObservableList<T>> onListChangedCallback;

    @UIScope
    private BaseActivity activity;

    public List<T> getData() {
        return data;
    }

    /**
     * The list reference is replaced rather than copied, and the following call makes RecyclerView
     * rebind every row.
     */
    public void updateData(ObservableList<T> updatedData) {
        data = updatedData;
        notifyDataSetChanged();
    }

    public T getItem(int position) {
        // A position at or past the end yields null instead of throwing; for example, with 3
        // items, position 3 returns null.
        if (data == null || position >= data.size()) return null;
        return data.get(position);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    protected LayoutInflater getLayoutInflater(Context context) {
        return ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE));
    }

    protected void setSharedElement(View view) {
        // Uses activity when set, otherwise the view's context if it is a BaseActivity; does
        // nothing when neither is available.
        BaseActivity target = activity;
        if (target == null && view.getContext() instanceof BaseActivity) {
            target = (BaseActivity) view.getContext();
        }
        if (target != null) {
            target.setSharedElement(view);
        }
    }
}
