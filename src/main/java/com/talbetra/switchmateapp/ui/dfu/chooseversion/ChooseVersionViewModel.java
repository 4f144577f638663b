/*
 * State bound by the dialog's layouts: an observable version list plus three callbacks. Each
 * callback defaults to a no-op lambda, so firing one before the presenter replaces it does nothing
 * instead of throwing.
 */
package com.talbetra.switchmateapp.ui.dfu.chooseversion;

import android.databinding.ObservableArrayList;
import android.databinding.ObservableList;

import com.cyvenix.core.mvpvm.ViewModel;
import com.cyvenix.core.util.Functions;
import com.talbetra.switchmateapp.model.version.Version;

/**
 * ViewModel for {@link ChooseVersionDialog}
 */

public class ChooseVersionViewModel implements ViewModel {

    /**
     * Being observable lets bound views pick up the presenter's addAll without a manual refresh.
     */
    public ObservableList<Version> versions = new ObservableArrayList<>();

    public Functions.Function1<Version> onVersionSelected = version -> {};

    public Functions.Function0 onNoVersionSelected = () -> {};

    public Functions.Function0 onClose = () -> {};

}
