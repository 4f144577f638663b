package com.velravik.video.sdk.helper;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;

/**
 * Prepares captured pictures for saving.
 */
public class BitmapProcessor {

    /** The picture on an opaque black ground, so that its transparent parts save as black; null for null. */
    public static Bitmap replaceLucency(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        Bitmap opaque = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(opaque);
        canvas.drawColor(Color.BLACK);
        canvas.drawBitmap(bitmap, 0, 0, null);
        return opaque;
    }
}
