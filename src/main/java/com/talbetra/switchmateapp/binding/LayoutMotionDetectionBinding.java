/*
 * Declares the binding type for a motion-detection settings row, exposing its switch and holding
 * the detection settings and device view model that a concrete binding uses.
 */
package com.talbetra.switchmateapp.binding;

import android.databinding.ViewDataBinding;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.TextView;

import com.talbetra.switchmateapp.ui.setting.automation.MotionDetectionSettings;
import com.talbetra.switchmateapp.ui.setting.detail.DeviceSettingsViewModel;

public abstract class LayoutMotionDetectionBinding extends ViewDataBinding {
	
	public final SwitchCompat switchView;
	protected MotionDetectionSettings settingsViewModel;
	protected DeviceSettingsViewModel sensorViewModel;
	
	protected LayoutMotionDetectionBinding(Object deps, View root, int localFieldId
			,SwitchCompat switchView
			,TextView switchLabel
	) {
		super(deps, root, localFieldId);
		this.switchView = switchView;
	}
	
	/**
	 * Both setters are abstract, so each concrete binding decides how storing a model leads to a
	 * rebind.
	 */
	public abstract void setSettingsViewModel(MotionDetectionSettings vm);
	
	public abstract void setSensorViewModel(DeviceSettingsViewModel vm);
}
