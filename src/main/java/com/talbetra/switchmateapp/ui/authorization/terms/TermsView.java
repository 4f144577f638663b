/*
 * Terms-screen view contract: the view-model view plus loading a given address.
 */
package com.talbetra.switchmateapp.ui.authorization.terms;

import com.cyvenix.core.mvpvm.MvpVmView;

public interface TermsView extends MvpVmView<TermsViewModel> {
    void loadUrl(String url);
}
