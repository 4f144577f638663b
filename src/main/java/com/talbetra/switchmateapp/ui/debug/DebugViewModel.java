package com.talbetra.switchmateapp.ui.debug;

import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;

import com.cyvenix.core.mvpvm.ViewModel;
import com.cyvenix.core.util.Functions;
import com.talbetra.switchmateapp.model.version.Version;

import java.util.ArrayList;
import java.util.List;

/**
 * Bindable state and callbacks for the debug screen. Callbacks default to no-ops so the view can
 * invoke them before a presenter replaces them; onDeleteClick has no default and stays null until
 * assigned.
 */
public class DebugViewModel implements ViewModel {
  public List<Version> lightOldVersions = new ArrayList<>();
  public List<Version> brightVersions = new ArrayList<>();
  public List<Version> receptacleVersions = new ArrayList<>();

  public ObservableBoolean loadingVisible = new ObservableBoolean(false);
  public ObservableBoolean errorVisible = new ObservableBoolean(false);
  public ObservableField<String> maxConnectionsText = new ObservableField<>("");
  public ObservableField<String> whRadiusText = new ObservableField<>("");

  public ObservableField<String> versionText = new ObservableField<>("App version: 3.3.2 (204)");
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
  public Functions.Function0 onSaveClick = () -> {
    // no-op
  };
  public Functions.Function0 onResetClick = () -> {
    // no-op
  };
  public Functions.Function0 onClearClick = () -> {
    // no-op
  };
  public Functions.Function0 onRefreshClick = () -> {
    // no-op
  };
  public Functions.Function0 onDeleteClick;
  public Functions.Function1<Integer> onNumberChanged = integer -> {
    // no-op
  };
  public Functions.Function1<Integer> onDurationChanged = integer -> {
    // no-op
  };
  public Functions.Function1<Version> onVersionSelected = version -> {
    // no-op
  };
  public Functions.Function1<Version> onVersionDeleted = version -> {
    // no-op
  };
  public Functions.Function1<Version> onVersionChecked = version -> {
    // no-op
  };
  public Functions.Function1<Boolean> onLoadingChanged = isLoading -> {
    // no-op
  };
  public Functions.Function1<Boolean> onAutoUpdateChanged = isEnabled -> {
    // no-op
  };
  public Functions.Function1<Boolean> onDebugChanged = isEnabled -> {
    // no-op
  };
  public Functions.Function1<Boolean> onNotificationsChanged = isEnabled -> {
    // no-op
  };
  public Functions.Function1<Boolean> onOfflineChanged = isEnabled -> {
    // no-op
  };

  /**
   * Text-watcher signature; only s is read. Empty text changes nothing. Other text is parsed,
   * non-numeric input falls back to 3, and the result is clamped to 1..30. For example, "0"
   * becomes 1, "45" becomes 30 and "abc" becomes 3.
   */
  public void onDurationTextChanged(CharSequence s, int start, int before, int count) {
    int duration = 3;
    if (s.length() != 0) {
      try {
        duration = Integer.parseInt(s.toString());
      } catch (NumberFormatException e) {
        duration = 3;
      }
      if (duration < 1) {
        duration = 1;
      }
      if (duration > 30) {
        duration = 30;
      }
      // The clamped value is written back, so the bound field can differ from what was typed:
      // typing "45" shows "30".
      maxConnectionsText.set(Integer.toString(duration));
      onDurationChanged.invoke(duration);
    }
  }

  /**
   * Empty or non-integer text is dropped without touching whRadiusText or calling onNumberChanged.
   * Values beyond int range, such as "99999999999", also throw NumberFormatException and are
   * dropped.
   */
  public void onCodeTextChanged(CharSequence s, int start, int before, int count) {
    int code;
    if (s.length() == 0) {
      return;
    }
    try {
      code = Integer.parseInt(s.toString());
    } catch (NumberFormatException e) {
      return;
    }
    // Keeps the text as typed rather than the parsed number, so "007" stays "007" while the
    // callback receives 7.
    whRadiusText.set(s.toString());
    onNumberChanged.invoke(code);
  }
}
