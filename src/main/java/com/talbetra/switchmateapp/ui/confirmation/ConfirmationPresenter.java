/*
 * Names the presenter contract for the confirmation dialog and adds nothing beyond MvpPresenter
 * over ConfirmationView.
 */
package com.talbetra.switchmateapp.ui.confirmation;

import com.cyvenix.core.mvp.MvpPresenter;

public interface ConfirmationPresenter extends MvpPresenter<ConfirmationView> {
}
