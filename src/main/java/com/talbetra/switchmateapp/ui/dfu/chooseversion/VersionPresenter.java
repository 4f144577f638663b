/*
 * Presenter contract bound to ChooseVersionView, adding no methods.
 */
package com.talbetra.switchmateapp.ui.dfu.chooseversion;

import com.cyvenix.core.mvp.MvpPresenter;

public interface VersionPresenter extends MvpPresenter<ChooseVersionView> {

}
