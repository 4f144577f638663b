package com.velravik.video.sdk.callback;

import android.view.SurfaceHolder;

/**
 * The callback a player puts on its fisheye view's surface; the GL view draws by itself, so the
 * surface's changes need nothing more here.
 */
public class VelravikSuraceHolderCallback implements SurfaceHolder.Callback {

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
    }
}
