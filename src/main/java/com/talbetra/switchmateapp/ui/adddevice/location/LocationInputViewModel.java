package com.talbetra.switchmateapp.ui.adddevice.location;

import com.cyvenix.core.mvpvm.ViewModel;
import com.cyvenix.core.util.Functions;

/**
 * State shared by the layout and the presenter. Fields start empty or false until setIntentExtras
 * fills them.
 */
public class LocationInputViewModel implements ViewModel {
    public android.databinding.l<String> name = new android.databinding.l<>("");
    public android.databinding.l<String> error = new android.databinding.l<>("");

    public android.databinding.k hasName = new android.databinding.k(false);
    public android.databinding.k inputEnabled = new android.databinding.k(false);

    /**
     * No-op defaults let the layout call these before the presenter assigns real actions.
     */
    public Functions.Function0 closeAction = () -> {
    };
    public Functions.Function0 validateAction = () -> {
    };

    /**
     * Only the full text is used; start, before and count are ignored.
     */
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        name.a(s.toString());
    }
}
