/*
 * Passes TextureView size events on to a list of OnWindowSizeChangeListener. Both the first
 * available size and every later change reach each listener, and nothing else is done with the
 * surface.
 */
package com.velravik.video.sdk.callback;

import android.graphics.SurfaceTexture;
import android.view.TextureView;

import com.velravik.video.sdk.player.VelravikPlayer;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Watches a player's TextureView and tells the window-size listeners its size.
 */
public class VelravikTextureViewListener implements TextureView.SurfaceTextureListener {

    /**
     * Copy-on-write, so each dispatch walks a snapshot: a listener added during a size change
     * hears only later sizes.
     */
    private final List<OnWindowSizeChangeListener> listeners = new CopyOnWriteArrayList<OnWindowSizeChangeListener>();

    /** @param player the player whose view this listener watches */
    public VelravikTextureViewListener(VelravikPlayer player) {
    }

    public void addOnWindowSizeChangeListener(OnWindowSizeChangeListener listener) {
        // Compared with equals, so adding the same listener twice keeps a single entry.
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeAll() {
        listeners.clear();
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        onSurfaceTextureSizeChanged(surface, width, height);
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
        for (OnWindowSizeChangeListener listener : listeners) {
            listener.onWindowSizeChange(width, height);
        }
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        // Returning true lets the TextureView release the SurfaceTexture itself after this call.
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
    }
}
