/*
 * Shows the camera's live video while the device is being positioned. newInstance packs the screen
 * arguments, and buildComponent supplies the presenter graph. When setViewModel receives the view
 * model, it binds it, sizes the player to the full display width at 16:9, and hands the player to
 * the presenter, which does the loading and video control.
 */
package com.talbetra.switchmateapp.ui.cube.o;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.cyvenix.core.di.component.ApplicationComponent;
import com.cyvenix.core.ui.navigation.ScreenRouterManager;
import com.cyvenix.core.ui.presentation.mvpvm.BaseFragment;
import com.velravik.player.Utils;
import com.talbetra.switchmateapp.AppComponent;
import com.talbetra.switchmateapp.R;
import com.talbetra.switchmateapp.binding.FragmentCubePositioningBinding;
import com.talbetra.switchmateapp.ui.ContextModule;

public class PositioningFragment
    extends BaseFragment<
        PositioningPresenterImpl, PositioningView, PositioningViewModel, FragmentCubePositioningBinding,
        PositioningComponent>
    implements PositioningView {

  /**
   * The keys id, address and motion must match the ones PositioningPresenterImpl.setIntentExtras
   * reads; renaming one side breaks the other.
   */
  public static ScreenRouterManager.FragmentBuilder newInstance(String id, String address, boolean motionEnabled) {
    ScreenRouterManager.FragmentBuilder builder =
        new ScreenRouterManager.FragmentBuilder(new PositioningFragment());
    builder.putArg("id", id);
    builder.putArg("address", address);
    builder.putArg("motion", motionEnabled);
    return builder;
  }

  @Override
  protected PositioningView getMvpView() {
    return getViewInterface();
  }

  @Override
  protected PositioningComponent buildComponent(ApplicationComponent applicationComponent) {
    // The cast throws ClassCastException if the application component is not an AppComponent.
    return DaggerPositioningComponent.builder()
        .setUiModule(new ContextModule(getContext()))
        .setApplicationComponent((AppComponent) applicationComponent)
        .build();
  }

  /**
   * super runs first so that this.viewModel is set before binding. attachPlayer comes last, after
   * sizing, because it may start the video at once.
   */
  @Override
  public void setViewModel(final PositioningViewModel viewModel) {
    super.setViewModel(viewModel);
    binding.setModel(this.viewModel);
    applyVideoSize(getDisplayMetrics().widthPixels, 16f / 9f);
    getPresenter().attachPlayer(binding.player);
  }

  @Override
  protected int getLayoutResource() {
    return R.layout.fragment_cube_positioning;
  }

  protected PositioningView getViewInterface() {
    return this;
  }

  // Sizes the player to the given width, keeping the aspect ratio, relative to the screen size.
  private void applyVideoSize(int realWidth, float ratio) {
    // Example: realWidth 1080 at a ratio of 16/9 gives a height of 607.5, laid out as 607 px. On a
    // 1080 by 1920 screen the proportions are 1.0 and about 0.316, taken from the unrounded
    // height.
    float height = (float) realWidth / ratio;
    int realHeight = (int) height;
    float widthPercent = (float) realWidth / (float) Utils.screenWidth(getContext());
    float heightPercent = height / (float) Utils.screenHeight(getContext());
    binding.player.setProportion(widthPercent, heightPercent);
    binding.player.setAspectRatio(ratio);
    ViewGroup.LayoutParams layoutParams = binding.player.getLayoutParams();
    layoutParams.width = realWidth;
    layoutParams.height = realHeight;
    binding.player.setLayoutParams(layoutParams);
  }

  /**
   * Reads the default display's full metrics through the window service, so getContext must be
   * non-null here.
   */
  private DisplayMetrics getDisplayMetrics() {
    WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
    DisplayMetrics metrics = new DisplayMetrics();
    wm.getDefaultDisplay().getMetrics(metrics);
    return metrics;
  }
}
