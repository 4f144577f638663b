/*
 * View contract for the authorization activity. It adds nothing beyond MvpVmView for its view
 * model.
 */
package com.talbetra.switchmateapp.ui.authorization;

import com.cyvenix.core.mvpvm.MvpVmView;

public interface AuthorizationView extends MvpVmView<AuthorizationViewModel> {
}
