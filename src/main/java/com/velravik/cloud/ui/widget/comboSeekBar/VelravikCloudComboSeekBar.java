/*
 * Turns a seek bar into a picker over a list of labels. The bar's maximum is set to the last item
 * index, so each progress step is one item. When the user lifts the thumb, the current index goes
 * to an AdapterView item click listener as both position and id, with no parent view.
 */
package com.velravik.cloud.ui.widget.comboSeekBar;

import android.content.Context;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.widget.AdapterView;
import android.widget.SeekBar;

import java.util.ArrayList;
import java.util.List;

/**
 * A seek bar that stops only at the given items; stopping at one reports its position to the item
 * click listener.
 */
public class VelravikCloudComboSeekBar extends SeekBar implements SeekBar.OnSeekBarChangeListener {

    private List<String> mItems = new ArrayList<>();
    private AdapterView.OnItemClickListener mListener;

    public VelravikCloudComboSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnSeekBarChangeListener(this);
    }

    public void setAdapter(List<String> items) {
        mItems = items;
        // An empty list gives a maximum of 0 rather than -1; 3 items give the steps 0, 1 and 2.
        setMax(Math.max(0, items.size() - 1));
        setProgress(0);
    }

    public void setColor(int color) {
        getProgressDrawable().setColorFilter(color, PorterDuff.Mode.SRC_IN);
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        mListener = listener;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        if (mListener != null && !mItems.isEmpty()) {
            mListener.onItemClick(null, this, getProgress(), getProgress());
        }
    }
}
