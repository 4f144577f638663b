package com.talbetra.switchmateapp.callback;

import android.view.View;

/**
 * Forwards click events to a {@link ClickHandler} together with the id given at
 * construction.
 */
public final class ClickListener implements View.OnClickListener {
    final ClickHandler handler;
    /**
     * This id is handed back unchanged on every click. ItemRecoverableBindingImpl uses 1.
     */
    final int position;

    public ClickListener(ClickHandler handler, int position) {
        this.handler = handler;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        handler.onItemClick(position, view);
    }

    /**
     * Receives the forwarded click event and the listener's id.
     */
    public interface ClickHandler {
        public void onItemClick(int position, View view);
    }

}
