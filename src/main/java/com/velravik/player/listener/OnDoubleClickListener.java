/*
 * Receives a double tap on a screen, with the view tapped.
 */
package com.velravik.player.listener;

import android.view.View;

public interface OnDoubleClickListener {
    void onDoubleClick(View v);
}
