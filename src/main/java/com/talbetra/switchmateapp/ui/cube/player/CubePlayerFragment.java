/*
 * Fragment that hosts the cube player screen and acts as its view. newInstance writes the
 * arguments the presenter reads in setIntentExtras, and buildComponent creates the Dagger
 * component from the application component. setViewModel either binds the layout, sizes the player
 * to a 16:9 box across the display width and hands it to the presenter, or closes the screen when
 * the failed flag is set. setFullscreen turns the presenter's fullscreen state into a screen
 * orientation.
 */
package com.talbetra.switchmateapp.ui.cube.player;

import static android.content.pm.ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
import static android.content.pm.ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;

import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.cyvenix.core.di.component.ApplicationComponent;
import com.cyvenix.core.ui.navigation.ScreenRouterManager;
import com.cyvenix.core.ui.presentation.mvpvm.BaseFragment;
import com.velravik.player.Utils;
import com.talbetra.switchmateapp.AppComponent;
import com.talbetra.switchmateapp.R;
import com.talbetra.switchmateapp.binding.FragmentCubePlayerBinding;
import com.talbetra.switchmateapp.ui.ContextModule;

public class CubePlayerFragment
    extends BaseFragment<CloudPlaybackPresenter, CubePlayerView, CubePlayerViewModel, FragmentCubePlayerBinding,
        CubePlayerComponent>
    implements CubePlayerView {

  public static ScreenRouterManager.FragmentBuilder newInstance(String deviceId, String name,
      String date, String duration, long playTime) {
    ScreenRouterManager.FragmentBuilder fragmentBuilder =
        new ScreenRouterManager.FragmentBuilder(new CubePlayerFragment());
    // Key names must match those read by CloudPlaybackPresenter.setIntentExtras.
    fragmentBuilder.putArg("id", deviceId);
    fragmentBuilder.putArg("name", name);
    fragmentBuilder.putArg("date", date);
    fragmentBuilder.putArg("duration", duration);
    fragmentBuilder.putArg("playtime", playTime);
    return fragmentBuilder;
  }

  @Override
  protected int getLayoutResource() {
    return R.layout.fragment_cube_player;
  }

  @Override
  protected CubePlayerView getMvpView() {
    return getPresenterView();
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Keeps this fragment instance across configuration changes such as a rotation.
    setRetainInstance(true);
  }

  @Override
  protected CubePlayerComponent buildComponent(ApplicationComponent applicationComponent) {
    return DaggerCubePlayerComponent.builder()
        .setModule(new ContextModule(getContext()))
        .setComponent((AppComponent) applicationComponent)
        .build();
  }

  protected CubePlayerView getPresenterView() {
    return this;
  }

  @Override
  public void setViewModel(CubePlayerViewModel viewModel) {
    super.setViewModel(viewModel);

    // A view model with failed set closes the screen instead of binding the player.
    if (!viewModel.failed.get()) {
      binding.setViewModel(this.viewModel);
      // 16 / 9f is float division, about 1.78; with two integer literals the ratio would be 1.
      applyAspectRatio(getDisplayMetrics().widthPixels, 16 / 9f);
      getPresenter().setPlayer(binding.cubePlayer);
    } else {
      closeScreen();
    }
  }

  /**
   * Worked example: width 1080 with ratio 16/9 gives height 607.5, which the layout params
   * truncate to 607. The proportions divide width and height by the screen sizes that Utils
   * reports.
   */
  private void applyAspectRatio(int width, float aspectRatio) {
    float propWidth = (float) width / (float) Utils.screenWidth(getContext());

    float height = width / aspectRatio;
    float propHeight = height / (float) Utils.screenHeight(getContext());

    binding.cubePlayer.setProportion(propWidth, propHeight);
    binding.cubePlayer.setAspectRatio(aspectRatio);

    ViewGroup.LayoutParams vlp = binding.cubePlayer.getLayoutParams();
    vlp.width = width;
    vlp.height = (int) height;
    binding.cubePlayer.setLayoutParams(vlp);
  }

  private DisplayMetrics getDisplayMetrics() {
    WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
    DisplayMetrics dm = new DisplayMetrics();
    wm.getDefaultDisplay().getMetrics(dm);
    return dm;
  }

  @Override
  public void setFullscreen(boolean fullscreen) {
    getActivity().setRequestedOrientation(fullscreen ? SCREEN_ORIENTATION_LANDSCAPE
        : SCREEN_ORIENTATION_PORTRAIT);
  }
}
