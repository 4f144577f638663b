/*
 * Holds the recoverable screen's state: the bound device list that RecoverablePresenter fills, and
 * two callbacks that stay no-ops until that presenter's constructor replaces them.
 */
package com.talbetra.switchmateapp.ui.recoverable;

import android.databinding.ObservableArrayList;
import android.databinding.ObservableList;

import com.cyvenix.core.mvpvm.ViewModel;
import com.cyvenix.core.util.Functions;

public class RecoverableViewModel implements ViewModel {

    public ObservableList<RecoverableAdapter.RecoverableItem> devices = new ObservableArrayList<>();

    public Functions.Function0 closeScreenAction = () -> {};

    public Functions.Function1<RecoverableAdapter.RecoverableItem> onDeviceSelected = item -> {};
}
