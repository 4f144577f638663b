package com.talbetra.switchmateapp.callback;

import android.widget.CompoundButton;

/**
 * Forwards checked-change events to a {@link CheckedChangeHandler} together with
 * the id given at construction.
 */
public final class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    final CheckedChangeHandler handler;
    /**
     * This is the id fixed at construction, handed back unchanged. It need not be a list index.
     */
    final int position;

    public CheckedChangeListener(CheckedChangeHandler handler, int position) {
        this.handler = handler;
        this.position = position;
    }

    @Override
    public void onCheckedChanged(CompoundButton view, boolean isChecked) {
        // A null handler throws on the first event.
        handler.onItemCheckedChanged(position, view, isChecked);
    }

    /**
     * Receives the forwarded checked-change event and the listener's id.
     */
    public interface CheckedChangeHandler {
        public void onItemCheckedChanged(int position,
                                         CompoundButton view, boolean isChecked);
    }
}
