/*
 * Presenter contract typed to TimePickerView that adds nothing to MvpPresenter.
 */
package com.talbetra.switchmateapp.ui.setting.timepicker;

import com.cyvenix.core.mvp.MvpPresenter;

public interface TimePickerPresenter extends MvpPresenter<TimePickerView> {}
