package com.talbetra.switchmateapp.callback;

import android.databinding.adapters.SeekBarBindingAdapter;
import android.widget.SeekBar;

/**
 * Forwards seekbar progress events to a {@link ProgressChangeHandler} together with
 * the id given at construction.
 */
public final class ProgressChangeListener implements SeekBarBindingAdapter.OnProgressChanged {
    final ProgressChangeHandler handler;
    final int position;

    public ProgressChangeListener(ProgressChangeHandler handler, int position) {
        this.handler = handler;
        this.position = position;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Every change is forwarded. fromUser separates user drags from programmatic setProgress
        // calls.
        handler.onItemProgressChanged(position, seekBar, progress, fromUser);
    }

    /**
     * Receives the forwarded progress event and the listener's id.
     */
    public interface ProgressChangeHandler {
        public void onItemProgressChanged(int position, SeekBar seekbar,
                                          int progress, boolean fromUser);
    }
}
