/*
 * Turns pinch and pan input into a crop rectangle, in video pixel coordinates, that picks the part
 * of the frame to show. scale() sizes the crop from the zoom factor, places it around the pinch
 * point and stores the result as four side margins. drag() shifts those stored margins by an
 * offset and clamps the rectangle inside the video. Any drag offset still left is folded into the
 * margins at the start of the next scale(), and a factor of exactly 1 clears all of this state.
 */
package com.velravik.video.sdk.helper;

import android.graphics.PointF;
import android.graphics.Rect;
import android.util.Log;

/**
 * 用于分解出来的 放大 拖动 操作
 */
public class GestureHandler implements Gesture {

    private float mVideoWidth = -1;
    private float mVideoHeight = -1;
    private float mRenderWindowWidth = -1;
    private float mRenderWindowHeight = -1;
    /**
     * Both drag and scale act only for factors above 1 and up to this value; any other factor
     * leaves the rectangle unchanged but still reports it.
     */
    private final float MAX_SCALE_FACTOR = 2.0f;     //最大放大倍数.
    private volatile Rect mClipBoundRect;   //需要显示的裁剪区域
    private float lastDxLeft;    //上一次放大到完成时 裁剪区域左边界的x坐标
    private float lastDxRight;   //上一次放大到完成时 裁剪区域右边界到视频右边的距离
    private float lastDyTop;     //上一次放大到完成时 裁剪区域上边界的y坐标
    private float lastDyBottom;  //上一次放大到完成时 裁剪区域下边界到视频底边的距离
    private GestureResultCallback gestureResult;
    /**
     * Offset of the last drag, reduced by any part that would push the crop past a video edge;
     * scale() subtracts it from the stored margins and then zeroes it.
     */
    private float dragDx;
    private float dragDy;

    public GestureHandler(float videoWidth, float videoHeight, float renderWindowWidth, float renderWindowHeight) {
        mVideoWidth = videoWidth;
        mVideoHeight = videoHeight;
        mRenderWindowWidth = renderWindowWidth;
        mRenderWindowHeight = renderWindowHeight;
    }

    public void setGestureResultCallback(GestureResultCallback result){
        gestureResult = result;
    }

    @Override
    public void drag(PointF dragPoint, float scale) {
        float dxLeft = 0;
        float dxRight = 0;
        float dyTop = 0;
        float dyBottom = 0;
        // dragPoint acts as the total offset since the last scale, not a step, because it is
        // subtracted from the margins stored by scale() rather than from the previous drag result.
        if (scale > 1 && scale <= MAX_SCALE_FACTOR) {
            if (mClipBoundRect == null) {
                mClipBoundRect = new Rect();
            }
            //矫正图像显示边框  预先计算可以存在的范围
            dxLeft = lastDxLeft - dragPoint.x;
            dxRight = mVideoWidth-lastDxRight - dragPoint.x;
            dyTop = lastDyTop - dragPoint.y;
            dyBottom = mVideoHeight-lastDyBottom - dragPoint.y;
            dragDx = dragPoint.x;
            dragDy = dragPoint.y;
            // 当到达边界时 所有衍生出来的坐标调节
            if(dxLeft < 0) {
                dxRight -= dxLeft;
                dragDx += dxLeft;  //矫正dragDx  当用户滑动到边界时 给dragDx加上移动超过的动量
                dxLeft = 0;
            }
            if (dxRight > mVideoWidth) {
                dxLeft -= dxRight - mVideoWidth; //调整 dxLeft 重新计算矩形范围
                dragDx += dxRight - mVideoWidth; //矫正dragDx
                dxRight = mVideoWidth;
            }
            if (dyTop < 0) {
                dyBottom -= dyTop;
                dragDy += dyTop;  //矫正dragDy  当用户滑动到边界时 给dragDy加上移动超过的动量;
                dyTop = 0;
            }
            if (dyBottom > mVideoHeight) {
                dyTop -= dyBottom - mVideoHeight;
                dragDy += dyBottom - mVideoHeight;
                dyBottom = mVideoHeight;
            }
            // Truncation to int can move an edge by less than a pixel.
            mClipBoundRect.left = (int) dxLeft;
            mClipBoundRect.top = (int) dyTop;
            mClipBoundRect.right = (int) dxRight;
            mClipBoundRect.bottom = (int) dyBottom;
        }
        // The same Rect instance goes out on each call and is changed in place by later gestures
        // until a factor of 1 drops it.
        if(gestureResult != null) gestureResult.dragOrScale(mClipBoundRect);
    }

    @Override
    public void scale(PointF scalePoint, float scale) {
        float dxLeft = 0;
        float dxRight = 0;
        float dyTop = 0;
        float dyBottom = 0;
        //计算完成这一次放大 调节后的坐标
        if (scale > 1 && scale <= MAX_SCALE_FACTOR) {
            if (mClipBoundRect == null) {
                mClipBoundRect = new Rect();
            }
            // 按缩放倍数计算单侧需要裁掉的宽度, 高度按视频宽高比换算
            float currentRenderWidth = mVideoWidth / 2 * (1 - 1 / scale);
            float currentRenderHeight = currentRenderWidth * (mVideoHeight / mVideoWidth);

            // 正式放大
            //把上一次滑动后的移动矫正计算一下 来为矫正中心点坐标做准备
            lastDxLeft = lastDxLeft - dragDx;   //计算矫正后的左边界x坐标
            lastDxRight = lastDxRight + dragDx;   //计算矫正后的右边界偏移
            lastDyTop = lastDyTop - dragDy;   //计算矫正后的上边界y坐标
            lastDyBottom = lastDyBottom + dragDy;   //计算矫正后的下边界偏移

            float centerX = scalePoint.x;   //当前中心点坐标x
            //矩形左边界x坐标
            lastDxLeft = ((centerX + lastDxLeft) * (currentRenderWidth * 2 - lastDxRight) + (mRenderWindowWidth - centerX + lastDxRight) * lastDxLeft)
                    / (mRenderWindowWidth + lastDxRight + lastDxLeft);

            // The two horizontal margins always add up to the full crop width, so the pinch point
            // only decides how that width is split.
            lastDxRight = currentRenderWidth * 2 - lastDxLeft;  //矩形右边界偏移

            float centerY = scalePoint.y;   //当前中心点坐标y
            //矩形上边界y坐标
            lastDyTop = ((centerY + lastDyTop) * (currentRenderHeight * 2 - lastDyBottom) + (mRenderWindowHeight - centerY + lastDyBottom) * lastDyTop)
                    / (mRenderWindowHeight + lastDyBottom + lastDyTop);

            lastDyBottom = currentRenderHeight * 2 - lastDyTop;  //矩形下边界偏移

            // 重置dragDx/dragDy.
            if (dragDx != 0)
                dragDx = 0;
            if (dragDy != 0)
                dragDy = 0;

            dxLeft = lastDxLeft;
            dxRight = mVideoWidth - lastDxRight;
            dyTop = lastDyTop;
            dyBottom = mVideoHeight - lastDyBottom;

            // Only the output rectangle is clamped here; the lastDx and lastDy margins keep their
            // unclamped values, and the next drag or scale starts from those.
            if (dxLeft < 0) {
                dxRight -= dxLeft; //矩形渲染尺寸对应调整
                dxLeft = 0;
            }
            if (dxRight > mVideoWidth) {
                dxLeft -= dxRight - mVideoWidth;
                dxRight = mVideoWidth;
            }

            Log.e("softVideo", "width = " + mVideoWidth + "; height = " + mVideoHeight);

            if (dyTop < 0) {
                dyBottom -= dyTop;   //矩形渲染尺寸对应调整
                dyTop = 0;
            }

            if (dyBottom > mVideoHeight) {
                dyTop -= dyBottom - mVideoHeight;
                dyBottom = mVideoHeight;
            }


            mClipBoundRect.left = (int) dxLeft;
            mClipBoundRect.top = (int) dyTop;
            mClipBoundRect.right = (int) dxRight;
            mClipBoundRect.bottom = (int) dyBottom;
            Log.e("mClipBoundRect", mClipBoundRect.toString());
        }else if(scale == 1){
            mClipBoundRect = null;
            lastDxLeft = 0;
            lastDxRight = 0;
            lastDyTop = 0;
            lastDyBottom = 0;
            dragDx = 0;
            dragDy = 0;
        }
        if(gestureResult != null) gestureResult.dragOrScale(mClipBoundRect);
    }

    public interface GestureResultCallback{
        void dragOrScale(Rect clipRect);
    }

    public void updateVideoSize(float videoWidth, float videoHeight){
        this.mVideoWidth = videoWidth;
        this.mVideoHeight = videoHeight;
    }

    public void updateRenderSize(float renderWindowWidth, float renderWindowHeight){
        this.mRenderWindowWidth = renderWindowWidth;
        this.mRenderWindowHeight = renderWindowHeight;
    }
}
