/*
 * Draws YUV frames onto a ball-shaped mesh through native GL calls. Frames arrive through
 * uploadYuvPlanes. On the first valid frame it sizes and builds the skeleton, then hands the
 * planes to the program. setMatrix draws only after that first frame, and the shared lock orders
 * the two paths so a draw never sees a half-built skeleton. requestRender must run before any
 * draw, because it builds the GL program whose handles renderFrame passes to native code.
 */
package com.galvotra.fisheye.install;

import app.fisheye.render.FisheyeRenderer;
import app.fisheye.render.YuvUploader;
import app.fisheye.scene.DomeMode;
import app.fisheye.render2.FisheyeRenderer.CameraType;

import com.galvotra.fisheye.program.DefaultYuvProgram;
import com.galvotra.fisheye.skeleton.BallSkeleton;

public class BallYuvInstaller implements FisheyeRenderer, YuvUploader {
    
    private final Object lock;
    private volatile boolean initialized;
    
    private DefaultYuvProgram program;
    private BallSkeleton ballSkeleton;
    
    public BallYuvInstaller() {
        lock = new Object();
        ballSkeleton = new BallSkeleton();
        program = new DefaultYuvProgram();
    }
    
    @Override
    public void setViewSize(int width, int height) {
    
    }
    
    @Override
    public void setMatrix(float[] matrix) {
        // The volatile check skips locking before any frame has arrived. The second check, under
        // the lock, is the one that decides.
        if (initialized) {
            synchronized (lock) {
                if (initialized) {
                    renderFrame(matrix);
                }
            }
        }
    }
    
    @Override
    public void requestRender() {
        // Builds the shader program and looks up its handles, which every later native draw uses.
        program.build();
    }
    
    @Override
    public void setFrame(DomeMode mode) {
    
    }
    
    @Override
    public void setOffset(int offsetX, int offsetY) {
    
    }
    
    @Override
    public void setFrameCallback(CameraType type) {
    
    }
    
    private void renderFrame(float[] mvpMatrix) {
        // A null mesh array means the skeleton has no geometry yet, so the frame is skipped.
        if (ballSkeleton.getVertices() == null
                || ballSkeleton.getIndices() == null
                || ballSkeleton.getTexCoords() == null) {
            return;
        }
        
        // Pushes the latest planes to GL textures, but only if a new frame came in since the last
        // draw.
        program.uploadTextures();
        
        nativeRender(
                ballSkeleton.getHandle(),
                program.getProgramId(),
                program.getMvpMatrixHandle(), mvpMatrix,
                program.getPositionHandle(), ballSkeleton.getVertices(),
                program.getTexCoordHandle(), ballSkeleton.getTexCoords(),
                program.getYTexture(), program.getYTextureSampler(),
                program.getUTexture(), program.getUTextureSampler(),
                program.getVTexture(), program.getVTextureSampler(),
                ballSkeleton.getIndices());
    }
    
    @Override
    public void setCutRadiusPx(int radius) {
    
    }
    
    @Override
    public void uploadYuvPlanes(byte[] y, byte[] u, byte[] v, int width, int height) {
        if (y == null || u == null || v == null || width <= 0 || height <= 0) {
            return;
        }
        
        synchronized (lock) {
            // initialized is only ever set to true, so the skeleton keeps the size of the first
            // accepted frame. Later frames only replace the plane data.
            if (!initialized) {
                ballSkeleton.setFrameSize(width, height);
                ballSkeleton.buildSkeleton();
                
                initialized = true;
            }
            if (initialized) {
                program.uploadYuvPlanes(y, u, v, width, height);
            }
        }
    }
    
    private native void nativeRender(long skeleton, int programId,
            int mvpMatrixHandle, float[] mvpMatrix,
            int positionHandle, float[] positions,
            int texCoordHandle, float[] texCoords,
            int yTexture, int yTextureHandle,
            int uTexture, int uTextureHandle,
            int vTexture, int vTextureHandle,
            short[] indices);
    
    @Override
    public String getSceneName() {
        return null;
    }
    
}
