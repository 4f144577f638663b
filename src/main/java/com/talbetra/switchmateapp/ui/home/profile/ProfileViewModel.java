/*
 * Bindable profile state: the email text plus three click callbacks assigned by the presenter.
 */
package com.talbetra.switchmateapp.ui.home.profile;

import android.databinding.ObservableField;

import com.cyvenix.core.mvpvm.BaseViewModel;
import com.cyvenix.core.util.Functions;

public class ProfileViewModel extends BaseViewModel {

    public ObservableField<String> email = new ObservableField<>("");
    /**
     * No-op defaults keep clicks harmless before the presenter assigns the real handlers.
     */
    public Functions.Function0 onAccountClick = () -> {
    };
    public Functions.Function0 onLogoutClick = () -> {
    };
    public Functions.Function0 onPlanClick = () -> {
    };
}
