/*
 * Marks the home presenter as an MvpPresenter of HomeView, adding no methods.
 */
package com.talbetra.switchmateapp.ui.home;

import com.cyvenix.core.mvp.MvpPresenter;

public interface HomePresenterContract extends MvpPresenter<HomeView> {


}
