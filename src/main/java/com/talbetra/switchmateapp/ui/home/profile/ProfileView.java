/*
 * View side of the profile screen, told when logout has been triggered.
 */
package com.talbetra.switchmateapp.ui.home.profile;

import com.cyvenix.core.mvpvm.MvpVmView;

public interface ProfileView extends MvpVmView<ProfileViewModel> {
    void onLoggedOut();
}
