/*
 * Presenter contract for the pairing screen, driving a PairingView.
 */
package com.talbetra.switchmateapp.ui.adddevice.connect;

import com.cyvenix.core.mvp.MvpPresenter;

public interface PairingPresenter extends MvpPresenter<PairingView> {
}
