/*
 * Keeps ten switchmate slots for an automation setting behind the shared enabled flag; its item
 * callbacks do nothing until the owner assigns them.
 */
package com.talbetra.switchmateapp.ui.setting.automation;

import android.databinding.ObservableArrayList;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableList;

import com.cyvenix.core.util.Functions;
import com.talbetra.switchmateapp.model.local.LocalSwitchmate;

public class SwitchmateSettings extends GuardedAction{
    public ObservableList<LocalSwitchmate> switchmates = new ObservableArrayList<>();
    public Functions.Function1<Integer> onSelected = item -> {};
    public Functions.Function1<Integer> onToggled = item -> {};
    public Functions.Function1<Integer> onChanged = item -> {};

    public SwitchmateSettings(ObservableBoolean enabled) {
        super(enabled);
        // Slots start as null, so consumers must handle empty entries.
        for (int i = 0; i < 10; i++) switchmates.add(null);
    }

}
