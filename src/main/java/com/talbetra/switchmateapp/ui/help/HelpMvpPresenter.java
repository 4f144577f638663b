/*
 * Presenter contract for the help screen, fixed to HelpView; adds no methods.
 */
package com.talbetra.switchmateapp.ui.help;

import com.cyvenix.core.mvp.MvpPresenter;

public interface HelpMvpPresenter extends MvpPresenter<HelpView> {
}
