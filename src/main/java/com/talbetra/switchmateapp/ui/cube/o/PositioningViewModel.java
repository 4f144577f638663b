/*
 * Observable state the positioning layout binds to: a media state starting at IDLE, loading and
 * motion flags, and a no-op closeScreen action that the presenter constructor replaces.
 */
package com.talbetra.switchmateapp.ui.cube.o;

import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;

import com.cyvenix.core.mvpvm.ViewModel;
import com.cyvenix.core.util.Functions;
import com.velravik.player.listener.MediaState;

public class PositioningViewModel implements ViewModel {
  public ObservableField<MediaState> mediaState = new ObservableField<>(MediaState.IDLE);
  public ObservableBoolean loading = new ObservableBoolean(false);
  public ObservableBoolean motionEnabled = new ObservableBoolean(false);
  public Functions.Function0 closeScreen = () -> {};
}
