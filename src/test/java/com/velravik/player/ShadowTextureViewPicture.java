package com.velravik.player;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.TextureView;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowTextureView;

/**
 * The picture of a TextureView, which Robolectric never gives a surface: once attached and laid out the
 * view is available, lockCanvas draws on its picture (the view's size) and getBitmap copies what was
 * posted. Pixels are drawn with @GraphicsMode(NATIVE).
 */
@Implements(TextureView.class)
public class ShadowTextureViewPicture extends ShadowTextureView {
    private Bitmap picture;

    @Implementation
    protected boolean isAvailable() {
        return realView.isAttachedToWindow() && realView.getWidth() > 0 && realView.getHeight() > 0;
    }

    @Implementation
    protected synchronized Canvas lockCanvas(Rect dirty) {
        if (!isAvailable()) {
            return null;
        }
        if (picture == null) {
            picture = Bitmap.createBitmap(realView.getWidth(), realView.getHeight(), Bitmap.Config.ARGB_8888);
        }
        Canvas canvas = new Canvas(picture);
        if (dirty != null) {
            canvas.clipRect(dirty);
        }
        return canvas;
    }

    @Implementation
    protected void unlockCanvasAndPost(Canvas canvas) {
    }

    @Implementation
    protected synchronized Bitmap getBitmap(Bitmap bitmap) {
        if (picture != null) {
            new Canvas(bitmap).drawBitmap(picture, null, new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight()), null);
        }
        return bitmap;
    }
}
