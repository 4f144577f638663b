/*
 * Backs a grid of storage sizes: each cell shows its size from the list with "G" appended, plus a
 * green check for the selected index or an empty circle for the others. The activity reports a
 * pick through setSelectedIndex, which redraws every cell.
 */
package com.velravik.cloud.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.velravik.cloud.R;

import java.util.List;

/**
 * The storage sizes (in G) offered in OrderActivity's grid; the selected one is marked.
 */
public class PersonalStorageAdapter extends BaseAdapter {
    private Context ct;
    private List<Integer> mSizes;
    /**
     * -1 matches no position, so no cell shows as selected until setSelectedIndex is called.
     */
    private int mSelectedIndex = -1;

    public PersonalStorageAdapter(Context ct, List<Integer> sizes) {
        this.ct = ct;
        this.mSizes = sizes;
    }

    @Override
    public int getCount() {
        return mSizes.size();
    }

    @Override
    public Object getItem(int position) {
        return mSizes.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled cell is reused when the grid passes one. Its text and icon are set again on
        // every call, so a reused cell never keeps the previous size's check.
        if (convertView == null) {
            convertView = View.inflate(ct, R.layout.velravik_cloud_order_service_type_item, null);
        }
        ((TextView) convertView.findViewById(R.id.velravik_cloud_order_service_type_tv)).setText(mSizes.get(position) + "G");
        ((ImageView) convertView.findViewById(R.id.velravik_cloud_order_service_type_iv)).setImageResource(
                position == mSelectedIndex ? R.drawable.velravik_cloud_pitch_on_green : R.drawable.velravik_cloud_circlepsb);
        return convertView;
    }

    public void setSelectedIndex(int index) {
        mSelectedIndex = index;
        // Redraws all cells, so the old selection loses its check and the new one gains it.
        notifyDataSetChanged();
    }
}
