/*
 * Draws a media player's video, delivered through a SurfaceTexture, onto a dome mesh. View size,
 * lens type and cut radius feed computeCenterOffset and clear ready. The next setMatrix then
 * rebuilds the skeleton from the current values before drawing. requestRender must run first,
 * because the program's build creates the texture that getSurfaceTexture wraps and every draw
 * samples. The instance monitor is shared by the lazy rebuild in setMatrix and by the synchronized
 * nativeRender.
 */
package com.galvotra.fisheye.install;

import android.graphics.SurfaceTexture;

import app.fisheye.render.FisheyeRenderer;
import app.fisheye.render.YuvUploader;
import app.fisheye.scene.DomeMode;
import app.fisheye.render2.FisheyeRenderer.CameraType;

import com.galvotra.fisheye.program.MediaPlayerProgram;
import com.galvotra.fisheye.skeleton.DomeSkeleton;

public class DomeMediaPlayerInstaller implements FisheyeRenderer, YuvUploader {
    
    private int cutRadiusPx;
    private int frameWidth;
    private int frameHeight;
    private int centerOffset;
    private CameraType cameraType = CameraType.TYPE_AUTO;
    /**
     * Cleared by any change that alters the mesh. It is set only from the result of buildSkeleton,
     * so a failed build is retried on the next draw.
     */
    private volatile boolean ready = false;
    
    private MediaPlayerProgram mediaPlayerProgram;
    private DomeSkeleton domeSkeleton;
    private SurfaceTexture surfaceTexture;
    
    public DomeMediaPlayerInstaller() {
        cutRadiusPx = 0;
        domeSkeleton = new DomeSkeleton();
        
        mediaPlayerProgram = new MediaPlayerProgram();
    }
    
    @Override
    public void setViewSize(int width, int height) {
        if (width > 0 && height > 0) {
            if (frameWidth != width || frameHeight != height) {
                frameWidth = width;
                frameHeight = height;
                ready = false;
            }
        } else {
            // Non-positive sizes throw instead of being ignored.
            throw new IllegalArgumentException(DomeMediaPlayerInstaller.class.getName() + " resetFrameSize frameW <= 0 || frameH <= 0");
        }
    }
    
    @Override
    public void setMatrix(float[] matrix) {
        if (!ready) {
            // Recomputed here, so a new size or cut radius, or the default TYPE_AUTO, is applied.
            centerOffset = computeCenterOffset();
            // An offset of 0 or less, for example a cut radius at least half the chosen frame
            // side, leaves ready false. The build is then attempted again on every frame.
            if (frameWidth > 0 && frameHeight > 0 && centerOffset > 0) {
                // The second check under the monitor keeps two concurrent callers from building
                // the skeleton twice.
                synchronized (this) {
                    if (!ready) {
                        domeSkeleton.setFrameSize(frameWidth, frameHeight, centerOffset);
                        ready = domeSkeleton.buildSkeleton();
                    }
                }
            }
        }
        renderFrame(matrix);
    }
    
    @Override
    public void requestRender() {
        mediaPlayerProgram.build();
    }
    
    @Override
    public void setFrame(DomeMode mode) {
    
    }
    
    public SurfaceTexture getSurfaceTexture() {
        if (surfaceTexture == null) {
            // textureHandle is assigned in MediaPlayerProgram.build, so this wraps the program's
            // texture only after requestRender. The SurfaceTexture is created once and then
            // reused.
            surfaceTexture = new SurfaceTexture(mediaPlayerProgram.getTextureHandle());
        }
        return surfaceTexture;
    }
    
    @Override
    public void setOffset(int offsetX, int offsetY) {
    
    }
    
    @Override
    public void setFrameCallback(CameraType type) {
        if (type != null) {
            if (cameraType != type) {
                cameraType = type;
                int offset = computeCenterOffset();
                // A type change that yields the same offset keeps the current mesh. For example,
                // switching from TYPE_AUTO to TYPE_130W gives the same value.
                if (centerOffset != offset && offset > 0) {
                    centerOffset = offset;
                    ready = false;
                }
            }
        } else {
            throw new IllegalArgumentException(DomeMediaPlayerInstaller.class.getName() + " resetCameraType null params");
        }
    }
    
    @Override
    public void setCutRadiusPx(int radius) {
        cutRadiusPx = radius;
        ready = false;
    }
    
    @Override
    public void uploadYuvPlanes(byte[] y, byte[] u, byte[] v, int width, int height) {
    
    }
    
    @Override
    public String getSceneName() {
        // Produces, for example, "1920_1080_v_0", where v is the camera type's getValue(). The
        // last field is always 0.
        return String.format("%d_%d_%d_%d", frameWidth, frameHeight, cameraType.getValue(), 0);
    }
    
    /**
     * Returns half the frame height (TYPE_130W and TYPE_AUTO) or half the width (TYPE_100W), minus
     * the cut radius. For 1920x1080 with a 40 px cut: 540 - 40 = 500, or 960 - 40 = 920. A type
     * not listed returns 0, which setMatrix treats as unbuildable.
     */
    private int computeCenterOffset() {
        int centerOffset = 0;
        switch (cameraType) {
            case TYPE_AUTO:
                //let the 130w draw as default
            case TYPE_130W:
                centerOffset = frameHeight / 2 - cutRadiusPx;
                break;
            case TYPE_100W:
                centerOffset = frameWidth / 2 - cutRadiusPx;
                break;
        }
        return centerOffset;
    }
    
    private void renderFrame(float[] mvpMatrix) {
        if (domeSkeleton.getIndices() == null
                || domeSkeleton.getTexCoords() == null
                || domeSkeleton.getVertices() == null) {
            return;
        }
        
        nativeRender(
                domeSkeleton.getHandle(),
                mediaPlayerProgram.getProgramId(),
                mediaPlayerProgram.getTextureHandle(),
                mediaPlayerProgram.getMvpMatrixHandle(), mvpMatrix,
                mediaPlayerProgram.getPositionHandle(), domeSkeleton.getVertices(),
                mediaPlayerProgram.getTexCoordHandle(), domeSkeleton.getTexCoords(),
                domeSkeleton.getIndices());
        // updateTexImage latches the newest decoded image after the draw. So each draw samples the
        // image latched on the previous call.
        if (surfaceTexture != null) {
            surfaceTexture.updateTexImage();
        }
    }
    
    private synchronized native void nativeRender(long handle,
            int programId, int textureHandle,
            int mvpMatrixHandle, float[] mvpMatrix,
            int positionHandle, float[] positions,
            int texCoordHandle, float[] texCoords,
            short[] indices);
    
}
