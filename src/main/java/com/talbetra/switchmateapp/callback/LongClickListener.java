package com.talbetra.switchmateapp.callback;

import android.view.View;

/**
 * Forwards long-click events to a {@link LongClickHandler} together with the id
 * given at construction.
 */
public final class LongClickListener implements View.OnLongClickListener {

    final LongClickHandler handler;
    final int position;

    public LongClickListener(LongClickHandler handler, int position) {
        this.handler = handler;
        this.position = position;
    }

    @Override
    public boolean onLongClick(View view) {
        // The handler's return value tells the view whether the long click was consumed.
        return handler.onItemLongClick(position, view);
    }

    /**
     * Receives the forwarded long-click event and the listener's id.
     */
    public interface LongClickHandler {
        public boolean onItemLongClick(int position, View view);
    }

}
