/*
 * Bindable state for the cube-linking screen: the rows, a loading flag, and two callbacks that do
 * nothing until LinkCubesPresenter replaces them in its constructor.
 */
package com.talbetra.switchmateapp.ui.adddevice.doorbell;

import android.databinding.ObservableArrayList;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableList;

import com.cyvenix.core.mvpvm.ViewModel;
import com.cyvenix.core.util.Functions;

public class LinkCubesViewModel implements ViewModel {
    public ObservableList<SelectCubesAdapter.Item> items = new ObservableArrayList<>();

    public ObservableBoolean loading = new ObservableBoolean(false);

    public Functions.Function0 onDone = () -> {};

    public Functions.Function1<SelectCubesAdapter.Item> onCubeSelected = (item) -> {};
}
