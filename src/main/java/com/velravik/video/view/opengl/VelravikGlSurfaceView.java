/*
 * Hosts video rendering on an OpenGL ES 2.0 surface: init picks a renderer by display mode, and
 * afterwards device type, fisheye orientation and pan/zoom calls are forwarded to that renderer.
 * mRenderer is assigned only in init, so every forwarding method needs init to have run first.
 * Surface lifecycle events go to GLSurfaceView and then to an optional GlSurfaceCallback.
 */
package com.velravik.video.view.opengl;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;
import android.view.SurfaceHolder;

import app.fisheye.render2.FisheyeRenderer.Projection;

import com.velravik.sdk.device.constant.DeviceType;
import com.velravik.video.sdk.player.ShowMode;

/**
 * describe: GLSurfaceView封装类
 */
public class VelravikGlSurfaceView extends GLSurfaceView {

    private ShowMode mShowMode;
    private VelravikRenderer mRenderer;

    //设备类型
    private DeviceType mDevType;

    private GlSurfaceCallback callback;

    public VelravikGlSurfaceView(Context context){
        super(context);
        // The client version has to be set before setRenderer, which is why both constructors set
        // it rather than init.
        setEGLContextClientVersion(2);
    };

    public VelravikGlSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setEGLContextClientVersion(2);
    }


    public void init(){
        mRenderer = new VelravikNormalRenderer(this);
        setRenderer(mRenderer);
        // setRenderMode must follow setRenderer; WHEN_DIRTY draws only on request, unlike the
        // FISHEYE branch, which keeps GLSurfaceView's default continuous mode.
        setRenderMode(GLSurfaceView.RENDERMODE_WHEN_DIRTY);
    }

    public void init(ShowMode mode){
        mShowMode = mode;

        // A mode matching none of the branches leaves mRenderer as it was, which is null on a
        // first call.
        if (mShowMode == ShowMode.NORMAL){
            mRenderer = new VelravikNormalRenderer(this);
            setRenderer(mRenderer);
            setRenderMode(GLSurfaceView.RENDERMODE_WHEN_DIRTY);
        }else if (mShowMode == ShowMode.EAPIL_FISHEYE){
            // This branch hands the view to the renderer through bindGlSurfaceView and calls
            // neither setRenderer nor setRenderMode here.
            mRenderer = new EapilRenderer(this);
            ((EapilRenderer)mRenderer).bindGlSurfaceView(this);
        }else if (mShowMode == ShowMode.FISHEYE){
            mRenderer = new FisheyeRenderer(this);
            setRenderer(mRenderer);
        }
    }

    public VelravikRenderer getRenderer(){
        return mRenderer;
    }

    public ShowMode getShowMode(){
        return mShowMode;
    }

    public void setDeviceType(DeviceType type){
        mDevType = type;
        // Needs init first; a renderer created by a later init does not receive the stored type
        // again.
        mRenderer.setDeviceType(mDevType);
    }

    public DeviceType getDeviceType(){
        return mDevType;
    }

    public void setFishEyeOrientation(Projection orientation){
        if (mShowMode == ShowMode.FISHEYE){
            mRenderer.setFishEyeOrientation(orientation);
        }
    }

    public Projection getFishEyeOrientation(){
        if (mShowMode == ShowMode.FISHEYE){
            return mRenderer.getFishEyeOrientation();
        }

        // Non-fisheye modes, and calls made before init, report this fixed default.
        return Projection.DOME_HORIZONTAL;
    }

    public void setSurfaceCallBack(GlSurfaceCallback callback){

        this.callback = callback;

    }

    public GlSurfaceCallback getSurfaceCallBack(){
        return callback;
    }

    /*
     * Surface changes reach the renderer through GLSurfaceView, then the surface callback
     */

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // super runs first, so the GL thread has the surface before the callback hears of it.
        super.surfaceCreated(holder);
        if (callback != null) {
            callback.surfaceCreated();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int w, int h) {
        super.surfaceChanged(holder, format, w, h);
        if (callback != null) {
            callback.surfaceChanged(w, h);
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // The callback runs before super so it still sees a live surface; super then blocks until
        // the GL thread lets go of the surface.
        if (callback != null) {
            callback.surfaceDestroyed();
        }
        super.surfaceDestroyed(holder);
    }

    /*
     * Render bound and size controls, delegated to the renderer
     */

    public void changeRenderRoundTo(float x, float y)
    {
        mRenderer.changeRenderRoundTo(x, y);
    }

    public void changeRenderBoundBy(float dx, float dy)
    {
        mRenderer.changeRenderBoundBy(dx, dy);
    }

    public void changeRenderSize(float pinchRatio, float gestureCenterX, float gestureCenterY, float gestureSize)
    {
        mRenderer.changeRenderSize(pinchRatio, gestureCenterX, gestureCenterY, gestureSize);
    }

    public float getBoundX()
    {
        return mRenderer.getBoundX();
    }

    public int getTransX()
    {
        return mRenderer.getTransX();
    }

    public float getBoundY()
    {
        return mRenderer.getBoundY();
    }

    public int getTransY()
    {
        return mRenderer.getTransY();
    }

    public void forceFresh(){
        mRenderer.forceRender();
    }

}
