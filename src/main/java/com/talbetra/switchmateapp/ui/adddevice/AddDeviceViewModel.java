package com.talbetra.switchmateapp.ui.adddevice;

import com.cyvenix.core.mvpvm.ViewModel;

/**
 * Declares no fields or methods of its own.
 */
public class AddDeviceViewModel implements ViewModel{
}
