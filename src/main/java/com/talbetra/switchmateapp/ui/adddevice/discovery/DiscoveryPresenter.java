/*
 * Declares the discovery presenter contract bound to DiscoveryView, with no members of its own.
 */
package com.talbetra.switchmateapp.ui.adddevice.discovery;

import com.cyvenix.core.mvp.MvpPresenter;

public interface DiscoveryPresenter extends MvpPresenter<DiscoveryView> {

}
