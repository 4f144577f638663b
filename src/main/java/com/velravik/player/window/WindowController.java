/*
 * Builds a grid of video tiles inside a FrameLayout: a row-wrapping FlexboxLayout holds one
 * ScreenBit per screen, each carrying a TextureView, sized from the device screen size scaled by
 * width and height proportions and an aspect ratio. bindScreenType must run once before any call
 * that indexes tiles, because it creates the tiles and getScreenIndex reads the screen type. split
 * and integrate switch between the grid and a single tile filling the whole window. For Channel
 * and MultiChannel types, most work goes to a MultiDividerCover created by multiDraw. update
 * re-measures and re-lays out everything, and runs on configuration changes.
 */
package com.velravik.player.window;

import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.view.SurfaceView;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import com.velravik.player.SPlayer;
import com.velravik.player.Utils;
import com.velravik.player.entity.MultiChannel;
import com.velravik.player.listener.OnConnectListener;
import com.velravik.player.listener.OnDoubleClickListener;
import com.velravik.player.listener.OnScreenTouchListener;
import com.velravik.player.listener.OnSingleClickListener;
import com.velravik.oss.util.LogUtil;
import com.velravik.video.sdk.player.ShowMode;
import com.velravik.video.view.opengl.VelravikGlSurfaceView;
import com.google.android.flexbox.FlexboxLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * <p>The window controller, based on Flexbox.
 * </p>
 */
public class WindowController extends FrameLayout implements Splitable {

    /**
     * Width-to-height ratio used in portrait to derive heights as width / ratio, e.g. 720 / 1.5 =
     * 480.
     */
    private float mAspectRatio = 1.5F;
    /**
     * Margin in pixels applied on all four sides of each TextureView, so the tile's own background
     * shows around it as a border.
     */
    private int mBorderWidth = 2;

    /**
     * Multipliers applied to the device screen size in updateScreenMatrix; 1.0 uses the full
     * screen.
     */
    private float mWidthProportion = 1.0F;
    private float mHeightProportion = 1.0F;

    /**
     * 测量的屏幕尺寸。
     */
    private int mMeasureScreenWidth = 720;
    /**
     * Like the width, this default is replaced by updateScreenMatrix during setupWindow; the
     * height is used directly only in landscape.
     */
    private int mMeasureScreenHeight = 1080;

    /**
     * Tiles in creation order; a tile's position here equals its ScreenBit index, and splitScreen
     * pairs it with the TextureView at the same position.
     */
    private List<View> mScreensContainer;
    private List<TextureView> mSurfaceViewContainer;
    private List<SurfaceView> mGlSurfaceViewsContainer;
    /**
     * Pre-filled with four null slots so addFishView can set by screen index without growing the
     * list; unused slots stay null.
     */
    private List<SurfaceView> mFishGlSurfaceViewsContainer;

    /**
     * Null until bindScreenType; getScreenIndex dereferences it.
     */
    private ScreenType mScreenType;

    /**
     * The flex container holding every tile; its layout params sWindowLp are also given to the
     * divider cover.
     */
    private FlexboxLayout sWindow;
    private FrameLayout.LayoutParams sWindowLp;

    /**
     * Reassigned for every generated surface, so after generation it is the same object as the
     * last TextureView's params, and fish views added later share it, including the margins
     * splitScreen writes.
     */
    private FrameLayout.LayoutParams mSurfaceLp;

    /**
     * Created lazily by multiDraw; while null, the Channel and MultiChannel branches skip their
     * cover work.
     */
    private MultiDividerCover mMultiDividerCover;

    // 分屏线
    private int mScreenDivider;

    /**
     * Divisor for tile width in updateSplitParams; it starts at 1 and setColumnNum only ever
     * assigns 1 or 2.
     */
    private int mColumnNum = 1;

    private OnScreenTouchListener mOnScreenTouchListener;
    private OnSingleClickListener mOnSingleClickListener;
    private OnDoubleClickListener mOnDoubleClickListener;

    private OnWindowUpdateListener mOnWindowUpdateListener;
    private SPlayer.OnChangeSourceListener mOnChangeSourceListener;
    private OnConnectListener mOnConnectListener;

    /**
     * True while one tile fills the window and the rest are GONE; mIntegrateIndex is that tile's
     * index.
     */
    private boolean isIntegrate;
    private int mIntegrateIndex;

    /**
     * Every constructor ends in init, so the container lists and flex window exist once
     * construction finishes.
     */
    public WindowController(Context context) {
        super(context);
        init();
    }

    public WindowController(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public WindowController(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Ratio and proportions are stored before init so the first measurement in setupWindow already
     * uses them.
     */
    public WindowController(Context context, float aspectRatio, float widthProportion, float heightProportion) {
        super(context);
        mAspectRatio = aspectRatio;
        setProportion(widthProportion, heightProportion);
        init();
    }

    /**
     * Tiles are numbered from 0 on each call and appended to both the flex window and the tile
     * list.
     */
    private void generateScreen(int screenNum) {
        for (int i = 0; i < screenNum; i++) {
            View view = generateScreenBit(i);
            generateSurface(i, (ViewGroup) view);
        }
    }

    /**
     * Layout params are set before addView so the tile enters the flexbox with its grid size;
     * listeners present now are copied, and the listener setters push later changes to existing
     * tiles.
     */
    private FrameLayout generateScreenBit(int bitIndex) {
        ScreenBit screenBit = new ScreenBit(getContext());
        updateSplitParams(screenBit);
        screenBit.setScreenBitIndex(bitIndex);
        screenBit.setOnSingleClickListener(mOnSingleClickListener);
        screenBit.setOnDoubleClickListener(mOnDoubleClickListener);
        screenBit.setOnScreenTouchListener(mOnScreenTouchListener);
        sWindow.addView(screenBit);
        mScreensContainer.add(screenBit);
        return screenBit;
    }

    /**
     * Only the TextureView is attached to the tile; the GL view is initialised in NORMAL mode and
     * recorded in its list, keeping that list the same length as the tile list.
     */
    private void generateSurface(int surfaceIndex, final ViewGroup parent) {
        TextureView textureView = new TextureView(getContext());
        mSurfaceLp = new FrameLayout.LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT);
        mSurfaceLp.setMargins(
                mBorderWidth,
                mBorderWidth,
                mBorderWidth,
                mBorderWidth
        );
        textureView.setLayoutParams(mSurfaceLp);
        VelravikGlSurfaceView glSurfaceView = new VelravikGlSurfaceView(getContext());
        glSurfaceView.setLayoutParams(mSurfaceLp);
        glSurfaceView.init(ShowMode.NORMAL);
        parent.addView(textureView);
        mSurfaceViewContainer.add(textureView);
        mGlSurfaceViewsContainer.add(glSurfaceView);
    }

    /**
     * Lists are allocated before the window is built, so no list is null when public methods run.
     */
    private void init() {
        prepareContainers();
        setupWindow();
    }

    /**
     * Applies integrate sizing to every tile: the selected one grows, the others are hidden.
     */
    private void integrateScreen() {
        for (int i = 0; i < mScreensContainer.size(); i++)
            updateIntegrateParams((ScreenBit) mScreensContainer.get(i));
    }

    /**
     * The four nulls give the fish list fixed slots 0 to 3.
     */
    private void prepareContainers() {
        mScreensContainer = new ArrayList<>();
        mSurfaceViewContainer = new ArrayList<>();
        mGlSurfaceViewsContainer = new ArrayList<>();
        mFishGlSurfaceViewsContainer = new ArrayList<>();
        mFishGlSurfaceViewsContainer.add(null);
        mFishGlSurfaceViewsContainer.add(null);
        mFishGlSurfaceViewsContainer.add(null);
        mFishGlSurfaceViewsContainer.add(null);
    }

    /**
     * Four gives a 2x2 grid by wrapping two tiles per row, e.g. 720 px wide in portrait gives 360
     * x 240 tiles at ratio 1.5. One and LocalRecord use one column and start integrated. Types not
     * listed keep the previous column count.
     */
    private void setColumnNum() {
        if (mScreenType == ScreenType.Four) mColumnNum = 2;
        else if (mScreenType == ScreenType.One
                || mScreenType == ScreenType.LocalRecord) {
            mColumnNum = 1;
            setIntegrate(true);
        } else if (mScreenType == ScreenType.Channel
                || mScreenType == ScreenType.MultiChannel) {
            mColumnNum = 1;
        }
    }

    /**
     * For One the flag is forced to true whatever is passed, so split never leaves a single-screen
     * layout in split state.
     */
    private void setIntegrate(boolean isIntegrate) {
        this.isIntegrate = mScreenType == ScreenType.One ? true : isIntegrate;
    }

    /**
     * Measures first so updateWindowLayoutParams has sizes; the divider is fixed at 0 here, so
     * dividerSpace in updateSplitParams is 0.
     */
    private void setupWindow() {
        updateScreenMatrix();
        mScreenDivider = 0;
        sWindow = new FlexboxLayout(getContext());
        // row direction, centered content, wrapping lines
        sWindow.setFlexDirection(0);
        sWindow.setAlignContent(2);
        sWindow.setFlexWrap(1);
        updateWindowLayoutParams();
        addView(sWindow);
    }

    /**
     * Restores grid size and visibility for each tile and resets its surface margins; index i
     * reads both lists, which generateSurface keeps the same length.
     */
    private void splitScreen() {
        for (int i = 0; i < mScreensContainer.size(); i++) {
            updateSplitParams((ScreenBit) mScreensContainer.get(i));
            FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams)
                    mSurfaceViewContainer.get(i).getLayoutParams();
            lp.setMargins(
                    mBorderWidth,
                    mBorderWidth,
                    mBorderWidth,
                    mBorderWidth);
        }
    }

    /**
     * Casting to FlexboxLayout params assumes the tile has already been added to sWindow. The
     * selected tile takes the whole window size, as in updateWindowLayoutParams; its visibility is
     * not changed here, and only updateSplitParams sets tiles VISIBLE.
     */
    private void updateIntegrateParams(ScreenBit item) {
        FlexboxLayout.LayoutParams lp = (FlexboxLayout.LayoutParams) item.getLayoutParams();
        if (isIntegrate() && item.getScreenBitIndex() == mIntegrateIndex) {
            lp.width = mMeasureScreenWidth;
            lp.height = getResources().getConfiguration()
                    .orientation == Configuration.ORIENTATION_LANDSCAPE ? mMeasureScreenHeight
                    : (int) (mMeasureScreenWidth / mAspectRatio);
        } else if (isIntegrate()) item.setVisibility(GONE);
    }

    /**
     * Example: landscape 1920 x 1080 with 2 columns and a divider of 0 gives 960 x 540; portrait
     * 720 wide gives 360 x 240 at ratio 1.5. Landscape divides the height by the column count, so
     * rows are assumed to equal columns.
     */
    private void updateSplitParams(ScreenBit item) {
        int dividerSpace = mScreenDivider * (mColumnNum + 1);
        FlexboxLayout.LayoutParams lp = (FlexboxLayout.LayoutParams) item.getLayoutParams();
        int width = (mMeasureScreenWidth - dividerSpace) / mColumnNum;
        int height = getResources().getConfiguration()
                .orientation == Configuration.ORIENTATION_LANDSCAPE ?
                (mMeasureScreenHeight - dividerSpace) / mColumnNum : (int) (width / mAspectRatio);
        item.setVisibility(VISIBLE);
        // A fresh tile has no params before addView, so new ones are created; an attached tile's
        // params are changed in place.
        if (lp == null) {
            lp = new FlexboxLayout.LayoutParams(
                    width,
                    height
            );
            item.setLayoutParams(lp);
        } else {
            lp.width = width;
            lp.height = height;
        }
    }

    /**
     * Landscape uses the full measured height; portrait derives it, e.g. 1080 / 1.5 = 720. A new
     * params object is built each call, so holders of the old one must be given the new one, which
     * multiDraw does.
     */
    private void updateWindowLayoutParams() {
        if (getResources().getConfiguration()
                .orientation == Configuration.ORIENTATION_LANDSCAPE) {
            sWindowLp = new LayoutParams(
                    mMeasureScreenWidth,
                    mMeasureScreenHeight);
        } else
            sWindowLp = new LayoutParams(
                    mMeasureScreenWidth,
                    (int) (mMeasureScreenWidth / mAspectRatio));
        sWindow.setLayoutParams(sWindowLp);
        // The callback fires only after multiDraw has created the cover and a listener is set.
        if (mMultiDividerCover != null && mOnWindowUpdateListener != null)
            mOnWindowUpdateListener.onWindowUpdate();
    }

    /**
     * Add a fish view.
     *
     * @param screenIndex index of screen container
     * @param showMode    display mode of VelravikGlSurfaceView
     * @return VelravikGlSurfaceView
     */
    public VelravikGlSurfaceView addFishView(int screenIndex, ShowMode showMode) {
        // The index is wrapped by screen count. An existing GL view with the same show mode is
        // returned instead of adding a second one. The new view shares mSurfaceLp and replaces any
        // earlier fish entry for that slot, which has four entries, so a wrapped index above 3
        // throws.
        screenIndex = getScreenIndex(screenIndex);
        ViewGroup item = (ViewGroup) mScreensContainer.get(screenIndex);
        for (int i = 0; i < item.getChildCount(); i++) {
            if (item.getChildAt(i) instanceof VelravikGlSurfaceView
                    && ((VelravikGlSurfaceView) item.getChildAt(i)).getShowMode() == showMode)
                return (VelravikGlSurfaceView) item.getChildAt(i);
        }
        VelravikGlSurfaceView mFishWindow = new VelravikGlSurfaceView(getContext());
        mFishWindow.init(showMode);
        mFishWindow.setLayoutParams(mSurfaceLp);
        item.addView(mFishWindow);
        mFishGlSurfaceViewsContainer.set(screenIndex, mFishWindow);
        return mFishWindow;
    }

    /**
     * Add a fish view.
     *
     * @param screenIndex index of screen container
     * @param fishWindow  custom VelravikGlSurfaceView
     * @return VelravikGlSurfaceView
     */
    public VelravikGlSurfaceView addFishView(int screenIndex, VelravikGlSurfaceView fishWindow) {
        // Unlike the ShowMode overload, there is no duplicate check: the given view is always
        // added and recorded in the slot.
        screenIndex = getScreenIndex(screenIndex);
        ViewGroup item = (ViewGroup) mScreensContainer.get(screenIndex);
        fishWindow.setLayoutParams(mSurfaceLp);
        item.addView(fishWindow);
        mFishGlSurfaceViewsContainer.set(screenIndex, fishWindow);
        return fishWindow;
    }

    /**
     * Add a global layout listener related with window's aspect ratio.
     *
     * @param listener called when the window layout update, so you can reset the
     *                 attribute of video view like aspect ratio which may change
     *                 when the window layout update.
     */
    public void addOnWindowLayoutListener(ViewTreeObserver.OnGlobalLayoutListener listener) {
        // Registers on the flex window's tree observer, which fires after any global layout of
        // that view tree, including re-layouts from update.
        sWindow.getViewTreeObserver().addOnGlobalLayoutListener(listener);
    }

    /**
     * Bind the screen type and generate the screens for it.
     *
     * @param screenType type deciding how many screens are generated
     */
    public void bindScreenType(ScreenType screenType) {
        // Only Four and One get getScreenNum tiles; LocalRecord, Channel and MultiChannel get one
        // tile each.
        mScreenType = screenType;
        setColumnNum();
        if (mScreenType == ScreenType.Four || mScreenType == ScreenType.One) {
            generateScreen(mScreenType.getScreenNum());
        } else generateScreen(1);
    }

    /**
     * Get all fish GlSurfaceViews in list.
     *
     * @return List<SurfaceView>
     */
    public List<SurfaceView> getFishGlSurfaceViewsContainer() {
        // Read-only view of the four slots; entries are null until addFishView fills them.
        return Collections.unmodifiableList(mFishGlSurfaceViewsContainer);
    }

    /**
     * Get all GlSurfaceViews in list.
     *
     * @return List<SurfaceView>
     */
    public List<SurfaceView> getGlSurfaceViewsContainer() {
        // One GL view per tile, in tile order; these views are not attached to any tile.
        return Collections.unmodifiableList(mGlSurfaceViewsContainer);
    }

    public int getIntegrateIndex() {
        return mIntegrateIndex;
    }

    public MultiDividerCover getMultiDividerCover() {
        return mMultiDividerCover;
    }

    public float getScreenHeight() {
        return mMeasureScreenHeight;
    }

    /**
     * Example: with 4 screens, surface index 5 maps to tile 1. A negative input gives a negative
     * result, and the later list lookup throws.
     */
    public int getScreenIndex(int surfaceIndex) {
        return surfaceIndex % mScreenType.getScreenNum();
    }

    public float getScreenWidth() {
        return mMeasureScreenWidth;
    }

    /**
     * Get all screens in list.
     *
     * @return List<View>
     */
    public List<View> getScreensContainer() {
        return Collections.unmodifiableList(mScreensContainer);
    }

    /**
     * Get surface in list.
     *
     * @return List<TextureView>
     */
    public List<TextureView> getSurfaceViewContainer() {
        return Collections.unmodifiableList(mSurfaceViewContainer);
    }

    /**
     * The flex container that holds the tiles.
     */
    public View getWindow_2() {
        return sWindow;
    }

    /**
     * Reads the params set by the last updateWindowLayoutParams call.
     */
    public float getWindowHeight() {
        return sWindowLp.height;
    }

    public float getWindowWidth() {
        return sWindowLp.width;
    }

    @Override
    public void integrate(int selectedIndex) {
        setIntegrate(true);
        mIntegrateIndex = selectedIndex;
        LogUtil.d("Index", "selectedIndex: " + selectedIndex);
        if (mScreenType == ScreenType.One
                || mScreenType == ScreenType.Four
                || mScreenType == ScreenType.LocalRecord) {
            int screenIndex = mIntegrateIndex;
            LogUtil.d("Index", "screenIndex: " + screenIndex);
            integrateScreen();
            setScreenSelected(mScreensContainer.get(screenIndex), false);
            return;
        }
        if (mScreenType == ScreenType.Channel
                || mScreenType == ScreenType.MultiChannel) {
            if (mMultiDividerCover != null)
                mMultiDividerCover.setIntegrate(isIntegrate);
            if (mOnChangeSourceListener != null)
                mOnChangeSourceListener.onChange(isIntegrate);
        }
    }

    public boolean isIntegrate() {
        return isIntegrate;
    }

    /**
     * Show multi divider cover
     *
     * @param list datas
     */
    public void multiDraw(List<MultiChannel> list) {
        // The cover is created once and added after sWindow, so it is drawn above the tiles. It
        // binds to tile 0, so bindScreenType must have run.
        if (mMultiDividerCover == null) {
            mMultiDividerCover = new MultiDividerCover(getContext());
            addView(mMultiDividerCover);
        }
        // Reapplied on every call because updateWindowLayoutParams replaces sWindowLp with a new
        // object.
        mMultiDividerCover.setLayoutParams(sWindowLp);
        mMultiDividerCover.bindScreenBit((ScreenBit) mScreensContainer.get(0));
        mMultiDividerCover.multiDraw(list);
        mMultiDividerCover.setOnScreenTouchListener(mOnScreenTouchListener);
        mMultiDividerCover.setOnSingleClickListener(mOnSingleClickListener);
        mMultiDividerCover.setOnDoubleClickListener(mOnDoubleClickListener);
    }

    /**
     * Other screen types, such as LocalRecord, receive no notification.
     */
    public void notifyScreenBitOnPlaying(int surfaceIndex) {
        if (mScreenType == ScreenType.Four
                || mScreenType == ScreenType.One) {
            int screenIndex = getScreenIndex(surfaceIndex);
            ((ScreenBit) mScreensContainer.get(screenIndex)).onPlaying();
        } else if (mScreenType == ScreenType.Channel
                || mScreenType == ScreenType.MultiChannel) {
            if (mMultiDividerCover != null)
                mMultiDividerCover.onPlaying();
        }
    }

    /**
     * Unlike notifyScreenBitOnPlaying, there is no screen-type branch: the wrapped index always
     * targets a tile.
     */
    public void notifyScreenNoData(int surfaceIndex) {
        int screenIndex = getScreenIndex(surfaceIndex);
        ((ScreenBit) mScreensContainer.get(screenIndex)).onNoDataView();
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        // The flag is false only while update runs and is then set to true, whatever its value was
        // before.
        super.onConfigurationChanged(newConfig);
        // 重新布局期间暂停设备通道更新
        SPlayer.needUpdateDeviceChannel = false;
        update();
        SPlayer.needUpdateDeviceChannel = true;
    }

    /**
     * Clear the screen of the given surface.
     *
     * @param surfaceIndex index of surface
     */
    public void onStop(int surfaceIndex) {
        // Clears the tile found by wrapping the surface index.
        int screenIndex = getScreenIndex(surfaceIndex);
        ((ScreenBit) mScreensContainer.get(screenIndex)).clear();
    }

    /**
     * The tile is found by the wrapped index, but the raw surface index is passed on with the
     * connect listener.
     */
    public void onTimeout(int surfaceIndex) {
        int screenIndex = getScreenIndex(surfaceIndex);
        ((ScreenBit) mScreensContainer.get(screenIndex)).onTimeout(surfaceIndex, mOnConnectListener);
    }

    /**
     * Remove fish view.
     *
     * @param screenIndex index of screen container
     */
    public void removeFishView(int screenIndex) {
        ViewGroup item = (ViewGroup) mScreensContainer.get(getScreenIndex(screenIndex));
        // Iterates backwards so removing a child does not shift the children still to be visited.
        // Every VelravikGlSurfaceView child is removed, whatever its show mode, but the entry in the
        // fish list is left as it is.
        for (int i = item.getChildCount() - 1; i >= 0; i--)
            if (item.getChildAt(i) instanceof VelravikGlSurfaceView) {
                item.removeViewAt(i);
            }
    }

    /**
     * Stored only; sizes change at the next update, split or integrate.
     */
    public void setAspectRatio(float aspectRatio) {
        mAspectRatio = aspectRatio;
    }

    public void setOnChangeSourceListener(SPlayer.OnChangeSourceListener listener) {
        this.mOnChangeSourceListener = listener;
    }

    public void setOnConnectListener(OnConnectListener listener) {
        mOnConnectListener = listener;
    }

    /**
     * Pushed to tiles that already exist; the cover gets listeners only in multiDraw.
     */
    public void setOnDoubleClickListener(OnDoubleClickListener listener) {
        mOnDoubleClickListener = listener;
        for (int i = 0; i < mScreensContainer.size(); i++)
            ((ScreenBit) mScreensContainer.get(i)).setOnDoubleClickListener(mOnDoubleClickListener);
    }

    /**
     * Set cover properties
     *
     * @param surfaceIndex index of surface
     * @param thumbUrl     url
     * @param showPb       load view visibility
     */
    public void setOnLoading(int surfaceIndex, String thumbUrl, boolean showPb) {
        // Shows the thumbnail by default.
        setOnLoading(surfaceIndex, thumbUrl, showPb, true);
    }

    public void setOnScreenTouchListener(OnScreenTouchListener listener) {
        mOnScreenTouchListener = listener;
        for (int i = 0; i < mScreensContainer.size(); i++)
            ((ScreenBit) mScreensContainer.get(i)).setOnScreenTouchListener(mOnScreenTouchListener);
    }

    public void setOnSingleClickListener(OnSingleClickListener listener) {
        mOnSingleClickListener = listener;
        for (int i = 0; i < mScreensContainer.size(); i++)
            ((ScreenBit) mScreensContainer.get(i)).setOnSingleClickListener(mOnSingleClickListener);
    }

    public void setOnWindowUpdateListener(OnWindowUpdateListener listener) {
        mOnWindowUpdateListener = listener;
    }

    /**
     * Set window size proportion relative to the screen
     *
     * @param proportionOfWidth  width
     * @param proportionOfHeight height
     */
    public void setProportion(float proportionOfWidth, float proportionOfHeight) {
        // Stored only; applied at the next updateScreenMatrix, in init or update.
        mWidthProportion = proportionOfWidth;
        mHeightProportion = proportionOfHeight;
    }

    /**
     * Every tile is unchecked except the one identical to selectedScreen; a view not in the list
     * leaves all tiles unchecked.
     */
    public void setScreenSelected(View selectedScreen, boolean needPerform) {
        for (View screen : mScreensContainer) {
            if (screen == selectedScreen)
                ((ScreenBit) screen).setChecked(true, needPerform);
            else ((ScreenBit) screen).setChecked(false, needPerform);
        }
    }

    /**
     * The cover gets the colour only if it already exists.
     */
    public void setSelectedBorderColor(int color) {
        for (View item : mScreensContainer)
            ((ScreenBit) item).setSelectedBorderColor(color);
        if (mMultiDividerCover != null)
            mMultiDividerCover.setSelectedBorderColor(color);
    }

    public void setSelectedBorderWidth(int widthDp) {
        // Converted to pixels for use as the margin value in setMargins. Existing surfaces
        // keep their margins until the next split.
        mBorderWidth = Math.round(widthDp * getResources().getDisplayMetrics().density);
        // The cover receives the pixel value, not dp.
        if (mMultiDividerCover != null)
            mMultiDividerCover.setSelectedBorderWidth(mBorderWidth);
    }

    @Override
    public void split() {
        setIntegrate(false);
        if (mScreenType == ScreenType.Four)
            splitScreen();
        else if (mScreenType == ScreenType.Channel
                || mScreenType == ScreenType.MultiChannel) {
            if (mMultiDividerCover != null) {
                splitScreen();
                mMultiDividerCover.setIntegrate(isIntegrate);
            }
            if (mOnChangeSourceListener != null)
                mOnChangeSourceListener.onChange(isIntegrate);
        }
    }

    /**
     * Order matters: the window and tile sizes read the values measured in the step before.
     */
    public void update() {
        updateScreenMatrix();
        updateWindowLayoutParams();
        updateScreenLayoutParams();
    }

    /**
     * The split path goes through split, so for Channel types it also notifies the source
     * listener.
     */
    public void updateScreenLayoutParams() {
        if (isIntegrate) {
            integrateScreen();
            if (mScreenType == ScreenType.Channel
                    || mScreenType == ScreenType.MultiChannel) {
                if (mMultiDividerCover != null)
                    mMultiDividerCover.setIntegrate(isIntegrate);
            }
        } else split();
    }

    public void updateScreenMatrix() {
        // Example: proportion 0.5 on a screen 1080 px wide gives 540, truncated toward zero.
        mMeasureScreenWidth = (int) (Utils.screenWidth(getContext()) * mWidthProportion);
        mMeasureScreenHeight = (int) (Utils.screenHeight(getContext()) * mHeightProportion);
    }

    /**
     * Set cover properties
     *
     * @param surfaceIndex index of surface
     * @param thumbUrl     url
     * @param showPb       load view visibility
     * @param showThumb    thumb view visibility
     */
    public void setOnLoading(int surfaceIndex, String thumbUrl, boolean showPb, boolean showThumb) {
        // Four and One update the tile at the wrapped index; Channel types update the cover only
        // if it exists; other types get nothing.
        if (mScreenType == ScreenType.Four
                || mScreenType == ScreenType.One) {
            int screenIndex = getScreenIndex(surfaceIndex);
            LogUtil.d("onLoad", "screenBitIndex: " + screenIndex);
            if (showThumb)
                ((ScreenBit) mScreensContainer.get(screenIndex)).onShowLoadThumb(thumbUrl);
            else ((ScreenBit) mScreensContainer.get(screenIndex)).onHideLoadThumb();
            if (showPb) ((ScreenBit) mScreensContainer.get(screenIndex)).onShowLoadPb();
            else ((ScreenBit) mScreensContainer.get(screenIndex)).onHideLoadPd();
        } else if (mScreenType == ScreenType.Channel
                || mScreenType == ScreenType.MultiChannel) {
            if (mMultiDividerCover != null) {
                if (showThumb) mMultiDividerCover.onShowLoadThumb(thumbUrl);
                else mMultiDividerCover.onHideLoadThumb();
                if (showPb) mMultiDividerCover.onShowLoadPb();
                else mMultiDividerCover.onHideLoadPd();
            }
        }
    }

    public void release() {
    }

    /**
     * Called from updateWindowLayoutParams, and only once the cover exists.
     */
    public interface OnWindowUpdateListener {
        void onWindowUpdate();
    }
}
