/*
 * Holds the selected device type and the click handlers the presenter assigns. Choosing a type
 * stores it and immediately runs the continue handler.
 */
package com.talbetra.switchmateapp.ui.adddevice.selectdevice;

import android.databinding.ObservableInt;

import com.cyvenix.core.mvpvm.ViewModel;
import com.cyvenix.core.util.Functions;
import com.talbetra.switchmateapp.model.Device;

public class SelectDeviceViewModel implements ViewModel {

    /**
     * Starts at NONE, which selectDeviceType leaves without a highlight.
     */
    public ObservableInt selectedType = new ObservableInt(Device.NONE);

    /**
     * onContinueClick, onCloseClick and onHelpClick start as no-op lambdas. onPairClick starts
     * null until the presenter assigns it.
     */
    public Functions.Function0
            onContinueClick = () -> {
    },
            onPairClick,
            onCloseClick = () -> {
    },
            onHelpClick = () -> {
    };

    public void selectType(int type) {
        // Set before invoking, so the continue handler reads the new type from selectedType.
        selectedType.set(type);
        onContinueClick.invoke();
    }

}
