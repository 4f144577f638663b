/*
 * Observable state bound to the name-input layout: the entered name, the error text, the list
 * position and the edit flag. It also holds no-op click callbacks that the presenter replaces in
 * its constructor.
 */
package com.talbetra.switchmateapp.ui.adddevice.nameinput;

import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;

import com.cyvenix.core.mvpvm.ViewModel;
import com.cyvenix.core.util.Functions;

public class NameInputViewModel implements ViewModel {
    public ObservableField<String> name = new ObservableField<>("");
    public ObservableField<String> error = new ObservableField<>("");
    public ObservableInt position = new ObservableInt();
    public ObservableBoolean edit = new ObservableBoolean(false);

    public Functions.Function0 onNameClick = () -> {
    };

    public Functions.Function0 onSaveClick = () -> {
    };

    /**
     * Matches the TextWatcher onTextChanged signature so the layout can route keystrokes into
     * name, which the presenter observes.
     */
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        name.set(s.toString());
    }
}
