/*
 * Presenter contract of the naming screen, bound to NameView; it adds no methods.
 */
package com.talbetra.switchmateapp.ui.adddevice.name;

import com.cyvenix.core.mvp.MvpPresenter;

public interface NamePresenter extends MvpPresenter<NameView> {
}
