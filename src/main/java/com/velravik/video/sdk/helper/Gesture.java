package com.velravik.video.sdk.helper;

import android.graphics.PointF;

/**
 * Moves and zooms a rendered picture by the user's gestures.
 */
public interface Gesture {
    void drag(PointF dragPoint, float scale);

    void scale(PointF scalePoint, float scale);
}
