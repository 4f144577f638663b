package app.fisheye.core.support;

import android.opengl.GLES20;

/**
 * GL state for drawing YUV planes, set when the surface is created and again when it changes.
 */
public class RenderHelper {

    /**
     * The planes are tightly packed bytes: the chroma planes of a 4:2:0 frame have rows of width / 2
     * bytes, which need not be a multiple of the default unpack alignment of 4.
     */
    public void prepare() {
        GLES20.glPixelStorei(GLES20.GL_UNPACK_ALIGNMENT, 1);
    }
}
