package com.galvotra.fisheye.util;

/**
 * The lock shared by the renderer's GL callbacks, and the calls into the fisheye library (loaded by
 * app.fisheye.render2.FisheyeRenderer) that belong to no single program or skeleton. The shaders
 * are kept in the library.
 */
public class Constant {

    public static final Object LOCK = new Object();

    public static native void nativeFreeCache();

    /**
     * Radius in pixels of the fisheye image circle found in the frame's planes.
     */
    public static native int measureRadius(byte[] y, byte[] u, byte[] v, int width, int height);

    public static native byte[] nativeVsh();

    public static native byte[] nativeFshYuv();

    public static native byte[] nativeFshMp4();
}
