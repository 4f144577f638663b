/*
 * Data-binding state for the cube player screen: the recording's labels, the loading, fullscreen
 * and failed flags, and two callbacks that the presenter fills in.
 */
package com.talbetra.switchmateapp.ui.cube.player;

import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;

import com.cyvenix.core.mvpvm.ViewModel;
import com.cyvenix.core.util.Functions;

public class CubePlayerViewModel implements ViewModel {

  public ObservableField<String> nameField = new ObservableField<>("");
  public ObservableField<String> dateField = new ObservableField<>("");
  public ObservableField<String> durationField = new ObservableField<>("");
  public ObservableBoolean loading = new ObservableBoolean(false);
  public ObservableBoolean fullscreen = new ObservableBoolean(false);
  public ObservableBoolean failed = new ObservableBoolean(false);

  /**
   * Both callbacks default to no-op lambdas, so calling them before CloudPlaybackPresenter's
   * constructor replaces them does nothing.
   */
  public Functions.Function0 onFullscreenToggle = () -> {
  };

  public Functions.Function0 onFullscreenStateChange = () -> {
  };
}
