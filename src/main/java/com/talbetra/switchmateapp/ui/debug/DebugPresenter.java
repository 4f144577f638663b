package com.talbetra.switchmateapp.ui.debug;

import com.cyvenix.core.mvp.MvpPresenter;

/**
 * MVP presenter interface for {@link DebugActivity} view.
 */
public interface DebugPresenter extends MvpPresenter<DebugView> {
}
