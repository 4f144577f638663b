/*
 * Carries the debug screen's observable settings and callback slots. Two text handlers parse
 * numeric input, normalise it and forward the result to the matching callback.
 */
package com.talbetra.switchmateapp.ui.debug;

import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;

import com.cyvenix.core.mvpvm.ViewModel;
import com.cyvenix.core.util.Functions;
import com.talbetra.switchmateapp.model.properies.AppProperties;
import com.talbetra.switchmateapp.model.version.Version;

import java.util.ArrayList;
import java.util.List;

/**
 * Bindable state and callbacks for the debug screen. Callbacks default to no-ops so the view can
 * invoke them before a presenter replaces them; onResetSettingsClick has no default and stays null until
 * assigned.
 */
public class DebugViewModel implements ViewModel {
  /**
   * Plain ArrayLists, not observable collections, so changing their contents does not by itself
   * notify bound views.
   */
  public List<Version> lightOldVersions = new ArrayList<>();
  public List<Version> brightVersions = new ArrayList<>();
  public List<Version> receptacleVersions = new ArrayList<>();

  public ObservableBoolean loadingVisible = new ObservableBoolean(false);
  public ObservableBoolean errorVisible = new ObservableBoolean(false);
  public ObservableField<String> maxConnectionsText = new ObservableField<>("");
  public ObservableField<String> whRadiusText = new ObservableField<>("");

  /**
   * Starts with a fixed literal; nothing in this class updates it.
   */
  public ObservableField<String> versionText = new ObservableField<>("App version: 3.3.2 (204)");
  /**
   * The three minimum-version fields start empty and hold null until set.
   */
  public ObservableField<Version> brightMinRequired = new ObservableField<>();
  public ObservableField<Version> lightOldMinRequired = new ObservableField<>();
  public ObservableField<Version> receptacleMinRequired = new ObservableField<>();

  public ObservableBoolean showVersionsOnDfu = new ObservableBoolean(false);
  public ObservableBoolean whNotificationEnabled = new ObservableBoolean(false);
  public ObservableBoolean alwaysShowUpdate = new ObservableBoolean(false);
  public ObservableBoolean keepConnection = new ObservableBoolean(false);

  public ObservableBoolean showConnected = new ObservableBoolean(false);

  public Functions.Function0 onReady = () -> {
    // no-op
  };
  public Functions.Function0 onToggleBluetoothClick = () -> {
    // no-op
  };
  public Functions.Function0 onExportLogClick = () -> {
    // no-op
  };
  public Functions.Function0 onRefreshListClick = () -> {
    // no-op
  };
  public Functions.Function0 onVersionTap = () -> {
    // no-op
  };
  public Functions.Function0 onResetSettingsClick;
  public Functions.Function1<Integer> onWhRadiusChanged = integer -> {
    // no-op
  };
  public Functions.Function1<Integer> onMaxConnectionsChanged = integer -> {
    // no-op
  };
  public Functions.Function1<Version> onBrightMinRequiredSelected = version -> {
    // no-op
  };
  public Functions.Function1<Version> onLightOldMinRequiredSelected = version -> {
    // no-op
  };
  public Functions.Function1<Version> onReceptacleMinRequiredSelected = version -> {
    // no-op
  };
  public Functions.Function1<Boolean> onShowVersionsOnDfuChanged = isLoading -> {
    // no-op
  };
  public Functions.Function1<Boolean> onWhNotificationChanged = isEnabled -> {
    // no-op
  };
  public Functions.Function1<Boolean> onAlwaysShowUpdateChanged = isEnabled -> {
    // no-op
  };
  public Functions.Function1<Boolean> onKeepConnectionChanged = isEnabled -> {
    // no-op
  };
  public Functions.Function1<Boolean> onShowConnectedChanged = isEnabled -> {
    // no-op
  };

  /**
   * Turns edited text into a connection count between 1 and 30 and pushes it both back into
   * maxConnectionsText and to onMaxConnectionsChanged. For example, "45" becomes 30, "0" or "-3"
   * becomes 1, and "abc" falls back to AppProperties.MAX_CONNECTIONS before the same clamping.
   */
  public void onMaxConnectionsTextChanged(CharSequence s, int start, int before, int count) {
    int maxConnections = AppProperties.MAX_CONNECTIONS;
    // Empty text is ignored entirely: neither the text field nor the callback is touched, so
    // clearing the box leaves the previous value in place.
    if (s.length() != 0) {
      try {
        maxConnections = Integer.parseInt(s.toString());
      } catch (NumberFormatException e) {
        maxConnections = AppProperties.MAX_CONNECTIONS;
      }
      // Clamping also runs after the fallback, so an out-of-range MAX_CONNECTIONS would be pulled
      // into 1..30 as well.
      if (maxConnections < 1) {
        maxConnections = 1;
      }
      if (maxConnections > 30) {
        maxConnections = 30;
      }
      // The clamped value replaces the typed text, so maxConnectionsText holds the value actually
      // forwarded, not the raw input.
      maxConnectionsText.set(Integer.toString(maxConnections));
      onMaxConnectionsChanged.invoke(maxConnections);
    }
  }

  /**
   * Empty or non-integer text is dropped without touching whRadiusText or calling onWhRadiusChanged.
   * Values beyond int range, such as "99999999999", also throw NumberFormatException and are
   * dropped.
   */
  public void onWhRadiusTextChanged(CharSequence s, int start, int before, int count) {
    int radius;
    if (s.length() == 0) {
      return;
    }
    try {
      radius = Integer.parseInt(s.toString());
    } catch (NumberFormatException e) {
      return;
    }
    // Unlike the connection handler, this stores the raw string and does not range-check the
    // number: "007" is kept as text while the callback receives 7, and "-5" passes through as -5.
    whRadiusText.set(s.toString());
    onWhRadiusChanged.invoke(radius);
  }
}
