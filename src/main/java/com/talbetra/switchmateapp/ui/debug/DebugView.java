package com.talbetra.switchmateapp.ui.debug;

import android.widget.LinearLayout;

import com.cyvenix.core.mvpvm.MvpVmView;

/**
 * MVP View interface for {@link DebugActivity}.
 */
public interface DebugView extends MvpVmView<DebugViewModel> {
    /**
     * Invoked by the presenter when the save action fires.
     */
    void toggleBluetooth();
    /**
     * Container that the presenter clears and refills with device rows.
     */
    LinearLayout getLayout();
}
