/*
 * Draws YUV frames onto a dome mesh whose radius is either measured from the picture or derived
 * from a fixed lens type. Configuration calls clear initialized and pass the skeleton handle to
 * native rebuild. The next uploadYuvPlanes then works out the radius, rebuilds the mesh, reports
 * the chosen lens type to the controller and resumes copying planes. setMatrix draws under the
 * same lock, and only once initialized. requestRender must run before setOffset or any draw,
 * because it builds the program and creates the helper.
 */
package com.galvotra.fisheye.install;

import android.opengl.GLES20;
import android.util.Log;

import app.camera.controller.FisheyeController;
import app.fisheye.render.FisheyeRenderer;
import app.fisheye.render.YuvUploader;
import app.fisheye.scene.DomeMode;
import app.fisheye.render2.FisheyeRenderer.CameraType;
import app.fisheye.core.support.RenderHelper;

import com.galvotra.fisheye.program.YuvProgram;
import com.galvotra.fisheye.skeleton.DomeSkeleton;
import com.galvotra.fisheye.util.Constant;
import com.galvotra.fisheye.util.Logger;

public class DomeYuvInstaller implements FisheyeRenderer, YuvUploader {
    
    private final Object lock;
    private int radius;
    private CameraType cameraType;
    /**
     * Set only when buildSkeleton produced all three mesh arrays. While it is false, frames are
     * neither copied nor drawn.
     */
    private volatile boolean initialized;
    private DomeMode domeType;
    private RenderHelper helper;
    private int cutRadiusPx;
    
    private final YuvProgram yuvProgram;
    private final DomeSkeleton domeSkeleton;
    private FisheyeController listener;
    
    public DomeYuvInstaller(FisheyeController fisheyeController) {
        lock = new Object();
        yuvProgram = new YuvProgram();
        domeSkeleton = new DomeSkeleton();
        initialized = false;
        cameraType = CameraType.TYPE_AUTO;
        domeType = DomeMode.DOME1;
        cutRadiusPx = 0;
        listener = fisheyeController;
    }
    
    @Override
    public void setViewSize(int width, int height) {
        // Compares against the size of the last uploaded frame, which is 0x0 before any upload, so
        // the first call with a real size triggers a rebuild.
        if (width != yuvProgram.getWidth()
                || height != yuvProgram.getHeight()) {
            synchronized (lock) {
                initialized = false;
                // The mesh is recomputed on the next frame, because initialized is now false.
                rebuild(domeSkeleton.getHandle());
            }
        }
    }
    
    @Override
    public void setMatrix(float[] mvpMatrix) {
        synchronized (lock) {
            renderFrame(mvpMatrix);
        }
    }
    
    @Override
    public void requestRender() {
        yuvProgram.build();
        helper = new RenderHelper();
        helper.prepare();
    }
    
    @Override
    public void setFrame(DomeMode type) {
        domeType = type;
    }
    
    @Override
    public void setOffset(int offsetX, int offsetY) {
        // helper is created in requestRender, so requestRender has to have run before this.
        helper.prepare();
    }
    
    @Override
    public void setFrameCallback(CameraType type) {
        synchronized (lock) {
            cameraType = type;
            initialized = false;
            rebuild(domeSkeleton.getHandle());
        }
    }
    
    @Override
    public void setCutRadiusPx(int radius) {
        // The new cut takes effect on the next frame, where it is subtracted from the radius.
        cutRadiusPx = radius;
        synchronized (lock) {
            initialized = false;
            rebuild(domeSkeleton.getHandle());
        }
    }
    
    @Override
    public void uploadYuvPlanes(byte[] y, byte[] u, byte[] v, int width, int height) {
        if (width <= 0 || height <= 0 || y == null || u == null || v == null) {
            Logger.log(DomeYuvInstaller.class.getSimpleName() + " : update err params");
            return;
        }
        
        synchronized (lock) {
            if (!initialized) {
                Logger.log(getClass().getName() + " " + cameraType);
                // In auto mode the radius comes from the picture. For example, a 1920x1080 frame
                // measured at 530 with no cut gives a diameter of 1060, which is closer to 1080
                // than to 1920, so TYPE_130W is chosen. cameraType then stays resolved, and later
                // rebuilds skip measuring unless setFrameCallback sets TYPE_AUTO again.
                if (cameraType == CameraType.TYPE_AUTO) {
                    radius = Constant.measureRadius(y, u, v, width, height);
                    radius -= cutRadiusPx;
                    cameraType = chooseCameraType(width, height);
                    Log.d("FishEye", "width = " + width + " ; height =  "
                            + height + "; r =  " + radius + "; mCameraType = "
                            + cameraType);
                    Logger.log(getClass().getName()
                            + " measureRadius " + width + " " + height + " " + radius);
                } else {
                    // Fixed types use half the frame width (TYPE_100W) or half the height
                    // (TYPE_130W) minus the cut, e.g. 1080 / 2 - 40 = 500.
                    if (cameraType == CameraType.TYPE_100W) {
                        radius = width / 2 - cutRadiusPx;
                        Log.d("FishEye", "TYPE_100W ; r =  " + radius);
                    } else if (cameraType == CameraType.TYPE_130W) {
                        radius = height / 2 - cutRadiusPx;
                        Log.d("FishEye", "TYPE_130W ; r =  " + radius);
                    }
                }
                
                domeSkeleton.setFrameSize(width, height, radius);
                domeSkeleton.buildSkeleton();
                // The controller receives the resolved type, which in auto mode is the measured
                // choice rather than TYPE_AUTO.
                listener.setLensType(cameraType);
                
                initialized = domeSkeleton.getVertices() != null
                        && domeSkeleton.getTexCoords() != null
                        && domeSkeleton.getIndices() != null;
            }
            if (domeType == DomeMode.DOME_HOR_NORMAL) {
                if (initialized) {
                    yuvProgram.uploadYuvPlanes(y, u, v, width, height);
                }
            } else {
                if (initialized) {
                    yuvProgram.uploadYuvPlanes(y, u, v, width, height);
                }
            }
        }
    }
    
    // In auto mode, picks the lens type whose frame side is closest to the measured diameter.
    private CameraType chooseCameraType(int width, int height) {
        CameraType type = cameraType;
        // Equal distances go to TYPE_130W. Outside auto mode the stored type is returned
        // unchanged.
        if (type == CameraType.TYPE_AUTO) {
            type = Math.abs(radius * 2 - width)
                    < Math.abs(radius * 2 - height)
                    ? CameraType.TYPE_100W
                    : CameraType.TYPE_130W;
        }
        return type;
    }
    
    @Override
    public String getSceneName() {
        // Uses the last uploaded frame size. Once the type is resolved, the sizes only shape the
        // text, e.g. "1920_1080_v_0".
        CameraType type = chooseCameraType(yuvProgram.getWidth(), yuvProgram.getHeight());
        return String.format("%d_%d_%d_%d", yuvProgram.getWidth(),
                yuvProgram.getHeight(), type.getValue(), 0);
    }
    
    private void renderFrame(float[] mvpMatrix) {
        // Back-face culling is switched on for every draw, whether or not the mesh is ready.
        GLES20.glEnable(GLES20.GL_CULL_FACE);
        
        if (domeSkeleton.getVertices() != null
                && domeSkeleton.getTexCoords() != null
                && domeSkeleton.getIndices() != null
                && initialized) {
            
            // Textures are refreshed only if a frame arrived since the previous draw. The native
            // call then draws the indexed mesh with the three plane samplers.
            yuvProgram.uploadTextures();
            
            nativeRender(
                    domeSkeleton.getHandle(),
                    yuvProgram.getProgramId(),
                    yuvProgram.getMvpMatrixHandle(), mvpMatrix,
                    yuvProgram.getPositionHandle(), domeSkeleton.getVertices(),
                    yuvProgram.getTexCoordHandle(), domeSkeleton.getTexCoords(),
                    yuvProgram.getYTexture(), yuvProgram.getYTextureSampler(),
                    yuvProgram.getUTexture(), yuvProgram.getUTextureSampler(),
                    yuvProgram.getVTexture(), yuvProgram.getVTextureSampler(),
                    domeSkeleton.getIndices());
        }
    }
    
    private native void rebuild(long skeleton);
    
    private native void nativeRender(long skeleton, int programId,
            int mvpMatrixHandle, float[] mvpMatrix,
            int positionHandle, float[] positions,
            int texCoordHandle, float[] texCoords,
            int yTexture, int yTextureSampler,
            int uTexture, int uTextureSampler,
            int vTexture, int vTextureSampler,
            short[] indices
    );
    
}
