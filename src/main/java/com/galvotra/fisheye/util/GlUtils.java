/*
 * Small OpenGL ES helpers: checking for and requesting a GLES 2 context, angle and interpolation
 * math, and screenshot capture. saveScreenshot reads the framebuffer synchronously on the calling
 * thread. It then hands the pixel array to a BitmapSaver, which on its own single-thread executor
 * flips and recolors the pixels, writes a JPEG and reports the absolute path through the callback.
 */
package com.galvotra.fisheye.util;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ConfigurationInfo;
import android.graphics.Bitmap;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;
import android.text.TextUtils;

import app.fisheye.render2.FisheyeRenderer;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.IntBuffer;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class GlUtils {

    public static boolean supportsGles2(Context context) {
        ActivityManager am = ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE));
        ConfigurationInfo info = am.getDeviceConfigurationInfo();
        // reqGlEsVersion keeps the major version in the upper 16 bits, so 0x20000 means ES 2.0.
        return info.reqGlEsVersion >= 0x20000;
    }

    public static void useGles2Context(GLSurfaceView view) {
        if (GlUtils.supportsGles2(view.getContext())) {
            view.setEGLContextClientVersion(2);
        } else {
            Logger.log("not support opengl es 2.0 version");
        }
    }

    public static float normalizeAngle(float angle) {
        // The cast truncates toward zero, so the result keeps the input's sign and lies in (-360,
        // 360): 370 gives 10 and -370 gives -10.
        return angle - (int) (angle / 360.0F) * 360.0F;
    }

    public static float lerp(float start, float stop, float amount) {
        // An amount of 0 gives start and 1 gives stop; lerp(10, 20, 0.25) is 12.5. Amounts outside
        // 0..1 extrapolate.
        return start + (stop - start) * amount;
    }

    public static void saveScreenshot(int width, int height, int redOffset, int greenOffset, String shotFilePath, FisheyeRenderer.CompleteCallback callback) {
        if (TextUtils.isEmpty(shotFilePath)) {
            Logger.log("shot file path is null");
            return;
        }

        final int size = width * height;
        int[] pixels = new int[size];

        IntBuffer buf = IntBuffer.wrap(pixels);
        // Must run on the thread that owns the current GL context. Rows come back starting at the
        // bottom of the surface, which is why the saver flips them.
        GLES20.glReadPixels(0, 0, width, height, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, buf);

        BitmapSaver saver = new BitmapSaver(width, height, redOffset, greenOffset, pixels, shotFilePath, callback);
        saver.start();
    }

    static class BitmapSaver implements Runnable {

        /**
         * Each saver owns its executor; start queues this task once and then shuts the executor
         * down, so the thread ends after the save.
         */
        private ExecutorService executor = Executors.newSingleThreadExecutor();
        private final int width;
        private final int height;
        private final int[] pixels;
        private final String path;
        private final FisheyeRenderer.CompleteCallback callback;

        public BitmapSaver(int width, int height, int redOffset, int greenOffset, int[] pixels, String path, FisheyeRenderer.CompleteCallback callback) {
            this.width = width;
            this.height = height;
            this.pixels = pixels;
            this.path = path;
            this.callback = callback;
        }

        public void start() {
            executor.execute(this);
            executor.shutdown();
        }

        @Override
        public void run() {
            int[] argb = new int[width * height];
            for (int i = 0; i < height; ++i) {
                for (int j = 0; j < width; ++j) {
                    // flip vertically and swap the red and blue channels
                    int p = pixels[i * width + j];
                    // The mask keeps alpha and green and swaps bits 16-23 with bits 0-7, e.g.
                    // 0xFF0000FF becomes 0xFFFF0000. Source row i lands in row height-1-i.
                    argb[(height - i - 1) * width + j] = p & 0xFF00FF00 | (p & 0x00FF0000) >>> 16 | (p & 0x000000FF) << 16;
                }
            }

            Bitmap bitmap = Bitmap.createBitmap(argb, width, height, Bitmap.Config.ARGB_8888);

            FileOutputStream fos = null;
            File file = new File(path);
            // If creation fails, the error is only printed; opening the stream below then throws
            // FileNotFoundException, which is caught.
            if (!file.exists()) {
                try {
                    file.createNewFile();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            try {
                fos = new FileOutputStream(file);
                // JPEG keeps no alpha. The callback fires only after a successful write, and it
                // runs on the saver thread.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                fos.flush();
                if (callback != null) {
                    callback.onComplete(file.getAbsolutePath());
                }
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                // Recycling in finally frees the pixel memory whether or not the write succeeded.
                if (bitmap != null) {
                    bitmap.recycle();
                }
                try {
                    if (fos != null) {
                        fos.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
