/*
 * Marks the quality presenter as an MVP presenter bound to QualityView.
 */
package com.talbetra.switchmateapp.ui.setting.dialog.quality;

import com.cyvenix.core.mvp.MvpPresenter;

public interface QualityPresenter extends MvpPresenter<QualityView> {
}
