/*
 * Receives a confirmed single tap on a screen, with the view tapped.
 */
package com.velravik.player.listener;

import android.view.View;

public interface OnSingleClickListener {
    void onSingleClick(View v);
}
