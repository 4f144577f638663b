/*
 * Home view contract: the two screen switches the presenter can request.
 */
package com.talbetra.switchmateapp.ui.home;

import com.cyvenix.core.mvpvm.MvpVmView;

public interface HomeView extends MvpVmView<HomeViewModel> {
    void showHome();

    void showProfile();
}
