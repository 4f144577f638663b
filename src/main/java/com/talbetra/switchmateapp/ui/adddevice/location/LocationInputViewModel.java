/*
 * Holds the observable state the dialog layout binds to: name and error text, two flags, and two
 * actions that the presenter replaces with save and close behavior.
 */
package com.talbetra.switchmateapp.ui.adddevice.location;

import com.cyvenix.core.mvpvm.ViewModel;
import com.cyvenix.core.util.Functions;

public class LocationInputViewModel implements ViewModel {
    public android.databinding.ObservableField<String> name = new android.databinding.ObservableField<>("");
    public android.databinding.ObservableField<String> error = new android.databinding.ObservableField<>("");

    public android.databinding.ObservableBoolean hasName = new android.databinding.ObservableBoolean(false);
    public android.databinding.ObservableBoolean inputEnabled = new android.databinding.ObservableBoolean(false);

    /**
     * No-op defaults let an action run harmlessly before the presenter replaces it.
     */
    public Functions.Function0 closeAction = () -> {
    };
    public Functions.Function0 validateAction = () -> {
    };

    /**
     * The signature matches TextWatcher.onTextChanged so the layout can bind it; only s is used,
     * and writing name feeds the presenter's subscription.
     */
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        name.set(s.toString());
    }
}
