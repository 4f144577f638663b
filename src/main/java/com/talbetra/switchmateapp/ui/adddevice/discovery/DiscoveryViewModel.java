/*
 * Holds the screen's bindable state: two observable row lists, a loading flag, in-range and
 * out-of-range text resource ids, and two click actions. Both actions start as no-ops until the
 * presenter constructor replaces them.
 */
package com.talbetra.switchmateapp.ui.adddevice.discovery;

import android.databinding.ObservableArrayList;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableList;
import android.databinding.ObservableInt;

import com.cyvenix.core.mvpvm.ViewModel;
import com.cyvenix.core.util.Functions;

public class DiscoveryViewModel implements ViewModel {

  /**
   * The presenter diffs rows into these lists in place, and the dialog hands them to its two
   * adapters.
   */
  public ObservableList<DiscoveryAdapter.DiscoveryItem> nearbyDevices = new ObservableArrayList<>();
  public ObservableList<DiscoveryAdapter.DiscoveryItem> otherDevices = new ObservableArrayList<>();

  public ObservableBoolean isLoading = new ObservableBoolean(false);

  /**
   * String resource ids set by setIntentExtras; they hold zero until then.
   */
  public ObservableInt inRangeText = new ObservableInt();
  public ObservableInt outOfRangeText = new ObservableInt();

  public Functions.Function0 onContinue = () -> {};

  public Functions.Function0 onHintClick = () -> {};

  public DiscoveryViewModel() {
  }

}
