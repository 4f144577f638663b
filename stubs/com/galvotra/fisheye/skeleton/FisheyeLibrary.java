/*
 * Stand-in for libfisheye.so, the native fisheye library that app.fisheye.render2.FisheyeRenderer
 * loads with System.loadLibrary("fisheye"). Its JNI side can't load on this host, so each native
 * method that the code declares is served here, in Java, under its own name: the Robolectric host
 * instruments the declaring classes (robolectric.properties, instrumentedPackages; there the
 * loadLibrary call is a no-op) and binds the shadows below to them (shadows=...).
 * A renderer is not rebuilt: the GL calls go to android.opengl.GLES20, which this host runs as
 * no-ops apart from the object ids ShadowGLES20 hands out, nothing is rasterised, and the shaders
 * (kept in the real library) stay empty. The meshes, the radius measurement and the record of the
 * draws are worked out for real.
 */
package com.galvotra.fisheye.skeleton;

import android.opengl.GLES11Ext;
import android.opengl.GLES20;

import app.fisheye.render.MeshData;

import com.galvotra.fisheye.install.BallYuvInstaller;
import com.galvotra.fisheye.install.DomeMediaPlayerInstaller;
import com.galvotra.fisheye.install.DomeYuvInstaller;
import com.galvotra.fisheye.program.AbsProgram;
import com.galvotra.fisheye.program.MediaPlayerProgram;
import com.galvotra.fisheye.program.YuvProgram;
import com.galvotra.fisheye.util.Constant;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

import java.nio.ByteBuffer;

public class FisheyeLibrary {

    private static final int RINGS = 16;
    private static final int SEGMENTS = 32;

    private static long handles;

    /**
     * Draws made by the installers, and the program and index count of the last one.
     */
    public static volatile int drawCount;
    public static volatile int lastProgramId;
    public static volatile int lastIndexCount;

    /**
     * A sphere cap over polarSpan radians about the y axis, textured from the image circle of the
     * given radius centred in the frame (equidistant fisheye: the distance from the centre grows
     * with the polar angle).
     */
    static void buildMesh(Skeleton skeleton, int width, int height, double radius, double polarSpan) {
        float[] vertices = new float[(RINGS + 1) * (SEGMENTS + 1) * 3];
        float[] texCoords = new float[(RINGS + 1) * (SEGMENTS + 1) * 2];
        short[] indices = new short[RINGS * SEGMENTS * 6];
        int v = 0, t = 0, n = 0;
        for (int i = 0; i <= RINGS; i++) {
            double polar = polarSpan * i / RINGS;
            double r = radius * i / RINGS;
            for (int j = 0; j <= SEGMENTS; j++) {
                double azimuth = 2 * Math.PI * j / SEGMENTS;
                vertices[v++] = (float) (Math.sin(polar) * Math.cos(azimuth));
                vertices[v++] = (float) Math.cos(polar);
                vertices[v++] = (float) (Math.sin(polar) * Math.sin(azimuth));
                texCoords[t++] = (float) ((width / 2.0 + r * Math.cos(azimuth)) / width);
                texCoords[t++] = (float) ((height / 2.0 + r * Math.sin(azimuth)) / height);
                if (i < RINGS && j < SEGMENTS) {
                    short a = (short) (i * (SEGMENTS + 1) + j);
                    short b = (short) (a + SEGMENTS + 1);
                    indices[n++] = a;
                    indices[n++] = b;
                    indices[n++] = (short) (a + 1);
                    indices[n++] = (short) (a + 1);
                    indices[n++] = b;
                    indices[n++] = (short) (b + 1);
                }
            }
        }
        skeleton.handle = ++handles;
        skeleton.vertices = vertices;
        skeleton.texCoords = texCoords;
        skeleton.indices = indices;
    }

    static void draw(int programId, int mvpMatrixHandle, float[] mvpMatrix, short[] indices) {
        GLES20.glUseProgram(programId);
        GLES20.glUniformMatrix4fv(mvpMatrixHandle, 1, false, mvpMatrix, 0);
        drawCount++;
        lastProgramId = programId;
        lastIndexCount = indices.length;
    }

    static int texture(int target, int texture) {
        if (texture <= 0) {
            int[] ids = new int[1];
            GLES20.glGenTextures(1, ids, 0);
            texture = ids[0];
        }
        GLES20.glBindTexture(target, texture);
        return texture;
    }

    @Implements(DomeSkeleton.class)
    public static class ShadowDomeSkeleton {
        @RealObject
        private DomeSkeleton skeleton;

        @Implementation
        protected boolean nativeBuildSkeleton(int frameWidth, int frameHeight, int radius) {
            buildMesh(skeleton, frameWidth, frameHeight, radius, Math.PI / 2);
            return true;
        }
    }

    @Implements(BallSkeleton.class)
    public static class ShadowBallSkeleton {
        @RealObject
        private BallSkeleton skeleton;

        @Implementation
        protected MeshData nativeBuildSkeleton(int frameWidth, int frameHeight) {
            buildMesh(skeleton, frameWidth, frameHeight, Math.min(frameWidth, frameHeight) / 2.0, Math.PI);
            return new MeshData(skeleton.vertices, skeleton.indices);
        }
    }

    @Implements(Constant.class)
    public static class ShadowConstant {
        /**
         * The skeleton arrays are all the state this library keeps, so there is no cache to free.
         */
        @Implementation
        protected static void nativeFreeCache() {
        }

        /**
         * The image circle is the lit part of the luma plane: its area gives the radius.
         */
        @Implementation
        protected static int measureRadius(byte[] y, byte[] u, byte[] v, int width, int height) {
            int lit = 0;
            for (int i = 0; i < width * height; i++) {
                if ((y[i] & 0xFF) > 32) {
                    lit++;
                }
            }
            return (int) Math.round(Math.sqrt(lit / Math.PI));
        }

        @Implementation
        protected static byte[] nativeVsh() {
            return new byte[0];
        }

        @Implementation
        protected static byte[] nativeFshYuv() {
            return new byte[0];
        }

        @Implementation
        protected static byte[] nativeFshMp4() {
            return new byte[0];
        }
    }

    @Implements(AbsProgram.class)
    public static class ShadowAbsProgram {
        @Implementation
        protected int nativeBuildProgramEncrypt(byte[] vertexShader, byte[] fragmentShader) {
            int program = GLES20.glCreateProgram();
            int[] types = {GLES20.GL_VERTEX_SHADER, GLES20.GL_FRAGMENT_SHADER};
            byte[][] sources = {vertexShader, fragmentShader};
            for (int i = 0; i < 2; i++) {
                int shader = GLES20.glCreateShader(types[i]);
                GLES20.glShaderSource(shader, new String(sources[i]));
                GLES20.glCompileShader(shader);
                GLES20.glAttachShader(program, shader);
            }
            GLES20.glLinkProgram(program);
            return program;
        }

        @Implementation
        protected int nativeFindHandle(int programId, String name, int type) {
            return type == AbsProgram.HandleType.Uniform.getValue()
                    ? GLES20.glGetUniformLocation(programId, name)
                    : GLES20.glGetAttribLocation(programId, name);
        }
    }

    @Implements(YuvProgram.class)
    public static class ShadowYuvProgram extends ShadowAbsProgram {
        @Implementation
        protected int bindTexture(int type, int width, int height, byte[] data) {
            int texture = texture(GLES20.GL_TEXTURE_2D, type);
            GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D, 0, GLES20.GL_LUMINANCE, width, height, 0,
                    GLES20.GL_LUMINANCE, GLES20.GL_UNSIGNED_BYTE, ByteBuffer.wrap(data));
            return texture;
        }
    }

    @Implements(MediaPlayerProgram.class)
    public static class ShadowMediaPlayerProgram extends ShadowAbsProgram {
        @Implementation
        protected int nativeBindTexture() {
            return texture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, 0);
        }
    }

    @Implements(DomeYuvInstaller.class)
    public static class ShadowDomeYuvInstaller {
        /**
         * The next build replaces the skeleton's arrays; nothing else is kept for it.
         */
        @Implementation
        protected void rebuild(long skeleton) {
        }

        @Implementation
        protected void nativeRender(long skeleton, int programId, int mvpMatrixHandle, float[] mvpMatrix,
                int positionHandle, float[] positions, int texCoordHandle, float[] texCoords,
                int yTexture, int yTextureSampler, int uTexture, int uTextureSampler,
                int vTexture, int vTextureSampler, short[] indices) {
            draw(programId, mvpMatrixHandle, mvpMatrix, indices);
        }
    }

    @Implements(BallYuvInstaller.class)
    public static class ShadowBallYuvInstaller {
        @Implementation
        protected void nativeRender(long skeleton, int programId, int mvpMatrixHandle, float[] mvpMatrix,
                int positionHandle, float[] positions, int texCoordHandle, float[] texCoords,
                int yTexture, int yTextureHandle, int uTexture, int uTextureHandle,
                int vTexture, int vTextureHandle, short[] indices) {
            draw(programId, mvpMatrixHandle, mvpMatrix, indices);
        }
    }

    @Implements(DomeMediaPlayerInstaller.class)
    public static class ShadowDomeMediaPlayerInstaller {
        @Implementation
        protected void nativeRender(long handle, int programId, int textureHandle,
                int mvpMatrixHandle, float[] mvpMatrix, int positionHandle, float[] positions,
                int texCoordHandle, float[] texCoords, short[] indices) {
            draw(programId, mvpMatrixHandle, mvpMatrix, indices);
        }
    }
}
