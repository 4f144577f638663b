/*
 * Holds a mutable GL viewport rectangle along with the rectangle it was created with. It applies
 * the rectangle with glViewport and can restore the original.
 */
package app.camera.matrix;

import android.opengl.GLES20;

/**
 * Viewport is the target window in which the picture is drawn
 */
public class Viewport {
    public int x;
    public int y;
    public int width;
    public int height;
    private final int originalHeight;
    private final int originalWidth;
    private final int originalX;
    private final int originalY;

    public Viewport(int x, int y, int width, int height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.originalX = x;
        this.originalY = y;
        this.originalWidth = width;
        this.originalHeight = height;
    }

    public void apply() {
        GLES20.glViewport(x, y, width, height);
    }

    public void reset() {
        x = originalX;
        y = originalY;
        width = originalWidth;
        height = originalHeight;
    }

    /**
     * The copy takes the current values as its originals, so its reset returns to the rectangle at
     * cloning time.
     */
    @Override
    public Viewport clone() {
        return new Viewport(x, y, width, height);
    }
}
