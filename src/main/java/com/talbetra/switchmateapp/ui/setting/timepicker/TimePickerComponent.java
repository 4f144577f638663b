/*
 * Dagger component interface for the time picker under UIScope, typing UIComponent with its
 * presenter, view, view model, DialogTimePickerBinding and itself.
 */
package com.talbetra.switchmateapp.ui.setting.timepicker;

import com.cyvenix.core.di.component.mvpvm.UIComponent;
import com.cyvenix.core.di.scope.UIScope;
import com.talbetra.switchmateapp.binding.DialogTimePickerBinding;

@UIScope
interface TimePickerComponent
    extends UIComponent<
        TimePickerPresenterImpl,
        TimePickerView,
        TimePickerViewModel,
        DialogTimePickerBinding,
        TimePickerComponent> {}
