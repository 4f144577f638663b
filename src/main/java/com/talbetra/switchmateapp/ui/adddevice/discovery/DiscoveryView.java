/*
 * Marks the discovery screen's view contract, typed to DiscoveryViewModel, with no methods of its
 * own.
 */
package com.talbetra.switchmateapp.ui.adddevice.discovery;

import com.cyvenix.core.mvpvm.MvpVmView;

public interface DiscoveryView extends MvpVmView<DiscoveryViewModel> {
}
