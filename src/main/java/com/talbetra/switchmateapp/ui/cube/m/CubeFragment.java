/*
 * Hosts the cube live screen. newInstance packs id, name and address arguments into a router
 * fragment builder, onCreate keeps the instance across activity recreation, and buildComponent
 * creates a CubeComponentImpl from the application component. When the view model arrives, the
 * fragment binds it once, sizes the player to the screen width at the VIDEO_ASPECT_RATIO ratio,
 * and hands the player to the presenter. As the CubeView, it switches orientation for fullscreen
 * and finishes the activity to close.
 */
package com.talbetra.switchmateapp.ui.cube.m;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.cyvenix.core.di.component.ApplicationComponent;
import com.cyvenix.core.ui.navigation.ScreenRouterManager;
import com.cyvenix.core.ui.presentation.mvpvm.BaseFragment;
import com.velravik.player.SPlayer;
import com.velravik.player.Utils;
import com.talbetra.switchmateapp.AppComponent;
import com.talbetra.switchmateapp.R;
import com.talbetra.switchmateapp.binding.FragmentCubeLiveBinding;
import com.talbetra.switchmateapp.ui.ContextModule;

public class CubeFragment extends BaseFragment<CameraPresenter, CubeView, CubeViewModel, FragmentCubeLiveBinding, CubeComponent> implements CubeView {

    /**
     * The title is stored under the key name and subTitle under address; only the id keeps its
     * parameter name.
     */
    public static ScreenRouterManager.FragmentBuilder newInstance(String id, String title, String subTitle) {
        CubeFragment currentScreen = new CubeFragment();
        ScreenRouterManager.FragmentBuilder builder = new ScreenRouterManager.FragmentBuilder(currentScreen);
        builder.putArg("id", id);
        builder.putArg("name", title);
        builder.putArg("address", subTitle);
        return builder;
    }

    public CubeFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps this fragment object, and the player it owns, across activity recreation such as
        // the orientation change that setFullscreen requests.
        setRetainInstance(true);
    }

    public void setViewModel(CubeViewModel viewModel) {
        super.setViewModel(viewModel);

        // Bind the view model and set up the player only on the first call
        if ( binding.getCubeViewModel() == null) {
            binding.setCubePlayerViewModel(this.viewModel);
            // Uses the full screen width in pixels, so the player spans the display and its height
            // follows from the ratio.
            applyAspectRatio(getScreenMetrics().widthPixels, VIDEO_ASPECT_RATIO);
            getPresenter().setPlayer(binding.player);
        }

    }

    /**
     * Equals 16/9 to seven decimal places.
     */
    private static final float VIDEO_ASPECT_RATIO = 1.7777778F;
    /**
     * widthRatio is the requested width over Utils.screenWidth, and heightRatio is the derived
     * height over Utils.screenHeight; for example, width 1080 on a 1080 by 1920 screen gives 1.0
     * and about 607.5 / 1920 ≈ 0.316.
     */
    private void applyAspectRatio(int width, float aspectRatio) {
        SPlayer player = binding.player;

        float widthRatio = (1.0f * width) / Utils.screenWidth(getContext());
        float heightRatio = (width / aspectRatio) / Utils.screenHeight(getContext());


        player.setProportion(widthRatio, heightRatio);
        /** Store aspect ratio */
        player.setAspectRatio(aspectRatio);
        /** Load and update new aspect ratio params */
        ViewGroup.LayoutParams paramsP = player.getLayoutParams();
        paramsP.width = width;
        // The cast truncates: 1080 / 1.7777778 is just under 607.5, so the height becomes 607.
        paramsP.height = (int) (width / aspectRatio);
        player.setLayoutParams(paramsP);
    }

    /**
     * Reads the default display's metrics through WindowManager; setViewModel uses only
     * widthPixels.
     */
    private DisplayMetrics getScreenMetrics() {
        WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(metrics);
        return metrics;
    }

    @Override
    public void setFullscreen(boolean enable) {
        Activity activity = getActivity();
        // true requests landscape and false portrait; a change of orientation may recreate the
        // activity, which the retained instance survives.
        if (enable){
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }


    @Override
    public void closeScreen() {
        getActivity().finish();
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_cube_live;
    }

    @Override
    protected CubeView getMvpView() {
        return this;
    }

    /**
     * parentComponent must be an AppComponent or the cast throws ClassCastException; the
     * ContextModule is only null-checked by the builder.
     */
    @Override
    protected CubeComponent buildComponent(ApplicationComponent parentComponent) {
        return CubeComponentImpl.builder()
                .setUiModule(new ContextModule(getContext()))
                .setComponent((AppComponent) parentComponent)
                .build();
    }

}
