/*
 * Observable state and callbacks that the naming layout binds to. The presenter fills options,
 * sets remote and the slot index, and replaces onOptionClick and onBack. Each callback starts as a
 * no-op.
 */
package com.talbetra.switchmateapp.ui.adddevice.name;

import android.databinding.ObservableArrayList;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.databinding.ObservableList;

import com.cyvenix.core.mvpvm.ViewModel;
import com.cyvenix.core.util.Functions;

public class NameViewModel implements ViewModel {
    public ObservableList<NameAdapter.Option> options = new ObservableArrayList<>();
    public ObservableBoolean remote = new ObservableBoolean();
    /**
     * The local switchmate slot being named. It starts at 0, and a remote device moves it to 1 for
     * the second name.
     */
    public ObservableInt selectedIndex = new ObservableInt(0);
    public ObservableField<String> deviceName = new ObservableField<>("");
    public ObservableField<NameAdapter.Option> selectedOption = new ObservableField<>();
    public Functions.Function0 onCloseClick = () -> {
    };
    public Functions.Function1<NameAdapter.Option> onOptionClick = option -> {
    };
    public Functions.Function0 onBack = () -> {
    };
}
