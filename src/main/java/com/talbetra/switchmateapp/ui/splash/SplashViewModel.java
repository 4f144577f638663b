/*
 * Holds the splash screen's observable state. SplashPresenter sets the three flags, which all
 * start false, and replaces the no-op onPermissionsChecked action.
 */
package com.talbetra.switchmateapp.ui.splash;

import android.databinding.ObservableBoolean;

import com.cyvenix.core.mvpvm.ViewModel;
import com.cyvenix.core.util.Functions;

public class SplashViewModel implements ViewModel {

    public ObservableBoolean permissionDenied = new ObservableBoolean(false);
    public ObservableBoolean locationDisabled = new ObservableBoolean(false);
    public ObservableBoolean notLaunch = new ObservableBoolean(false);

    public Functions.Function0 onPermissionsChecked = () -> {
    };
}
