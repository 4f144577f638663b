/*
 * Keeps one motion-sensor settings row in step with two models: the expanded flag and sensor value
 * on the settings model, and the busy flag on the device view model. Each change becomes a dirty
 * bit, and the next executeBindings() pass recomputes only the views those bits reach. During that
 * pass the observables are read and registered in slots 0 to 2, so onFieldChange() can report
 * later changes. The pass also sets branch bits that its later steps test. Clicks, switch toggles
 * and seek-bar moves come back through the handler methods, which forward them to callbacks on the
 * current settings model.
 */
package com.talbetra.switchmateapp.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.CompoundButtonBindingAdapter;
import android.databinding.adapters.SeekBarBindingAdapter;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.v7.widget.SwitchCompat;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.cyvenix.core.util.Functions;
import com.talbetra.switchmateapp.R;
import com.talbetra.switchmateapp.callback.CheckedChangeListener;
import com.talbetra.switchmateapp.callback.ClickListener;
import com.talbetra.switchmateapp.callback.ProgressChangeListener;
import com.talbetra.switchmateapp.helpers.ViewBindings;
import com.talbetra.switchmateapp.model.MotionSensor;
import com.talbetra.switchmateapp.model.Time;
import com.talbetra.switchmateapp.ui.setting.automation.MotionSensorSettings;
import com.talbetra.switchmateapp.ui.setting.detail.DeviceSettingsViewModel;

/**
 * Binds one motion-sensor settings row. Dirty bits: 0x1 expanded changed, 0x2 sensor changed, 0x4
 * busy changed, 0x8 device view model set, 0x10 settings model set, 0x20 full rebind. Higher bits
 * record which branch a value took during executeBindings().
 */
public class LayoutMotionBindingImpl extends LayoutMotionBinding implements ProgressChangeListener.ProgressChangeHandler, ClickListener.ClickHandler, CheckedChangeListener.CheckedChangeHandler {
	
	/**
	 * Both are null, so mapBindings() finds the bound views only by their binding tags, with no
	 * included layouts.
	 */
	private static final ViewDataBinding.IncludedLayouts sIncludes = null;
	private static final SparseIntArray sViewsWithIds = null;
	
	// bit set of the bindings that still have to be applied
	private long dirtyFlags = -1;
	private final LinearLayout container;
	private final LinearLayout sensorRow;
	private final LinearLayout activeFromRow;
	private final TextView activeFromText;
	private final LinearLayout activeToRow;
	private final TextView activeToText;
	private final ImageView arrowIcon;
	private final TextView rangeText;
	private final LinearLayout motionLayout;
	private final TextView durationValue;
	private final SeekBar durationSeekBar;
	private final LinearLayout allDayRow;
	private final TextView enableText;
	private final SeekBarBindingAdapter.OnProgressChanged durationChangedListener;
	private final View.OnClickListener activeToClickListener;
	private final View.OnClickListener allDayRowClickListener;
	private final View.OnClickListener enableTextClickListener;
	private final View.OnClickListener expandClickListener;
	private final CompoundButton.OnCheckedChangeListener enabledChangedListener;
	private final View.OnClickListener activeFromClickListener;
	
	/**
	 * Collects the layout's 14 bound views into an array whose indexes the private constructor
	 * casts to fields.
	 */
	public LayoutMotionBindingImpl(DataBindingComponent deps, View root) {
		this(deps, root, ViewDataBinding.mapBindings(deps, root, 14, sIncludes, sViewsWithIds));
	}
	
	private LayoutMotionBindingImpl(DataBindingComponent deps, View root, Object[] bindings) {
		// The 3 observable slots match the registrations in executeBindings(): 0 expanded, 1 sensor, 2 busy.
		// bindings[4] is the switch the superclass keeps as switchToggle.
		super(deps, root, 3
				, (SwitchCompat) bindings[4]
		);
		// Clearing each tag removes the marker mapBindings() used to find the view; setRootTag()
		// then records this binding on the root.
		this.switchToggle.setTag(null);
		this.container = (LinearLayout) bindings[0];
		this.container.setTag(null);
		this.sensorRow = (LinearLayout) bindings[1];
		this.sensorRow.setTag(null);
		this.activeFromRow = (LinearLayout) bindings[10];
		this.activeFromRow.setTag(null);
		this.activeFromText = (TextView) bindings[11];
		this.activeFromText.setTag(null);
		this.activeToRow = (LinearLayout) bindings[12];
		this.activeToRow.setTag(null);
		this.activeToText = (TextView) bindings[13];
		this.activeToText.setTag(null);
		this.arrowIcon = (ImageView) bindings[2];
		this.arrowIcon.setTag(null);
		this.rangeText = (TextView) bindings[3];
		this.rangeText.setTag(null);
		this.motionLayout = (LinearLayout) bindings[5];
		this.motionLayout.setTag(null);
		this.durationValue = (TextView) bindings[6];
		this.durationValue.setTag(null);
		this.durationSeekBar = (SeekBar) bindings[7];
		this.durationSeekBar.setTag(null);
		this.allDayRow = (LinearLayout) bindings[8];
		this.allDayRow.setTag(null);
		this.enableText = (TextView) bindings[9];
		this.enableText.setTag(null);
		setRootTag(root);
		// The int given to each listener is the id the handlers switch on: 1 sensor row, 2 switch,
		// 3 seek bar, 4 all-day row, 5 enable label, 6 active-from row, 7 active-to row.
		this.durationChangedListener = new ProgressChangeListener(this, 3);
		this.activeToClickListener = new ClickListener(this, 7);
		this.allDayRowClickListener = new ClickListener(this, 4);
		this.enableTextClickListener = new ClickListener(this, 5);
		this.expandClickListener = new ClickListener(this, 1);
		this.enabledChangedListener = new CheckedChangeListener(this, 2);
		this.activeFromClickListener = new ClickListener(this, 6);
		// Runs last, so the first pass, with only the full-rebind bit set, binds every view and
		// attaches the listeners created above.
		invalidateAll();
	}
	
	@Override
	public void invalidateAll() {
		synchronized (this) {
			dirtyFlags = 0x20L;
		}
		requestRebind();
	}
	
	@Override
	public boolean hasPendingBindings() {
		synchronized (this) {
			if (dirtyFlags != 0) {
				return true;
			}
		}
		return false;
	}
	
	@Override
	public boolean setVariable(int variableId, Object variable) {
		return false;
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		switch (localFieldId) {
			case 0:
				return onChangeSensorBinding((ObservableBoolean) object, fieldId);
			case 1:
				return onChangeSensorList((ObservableField<MotionSensor>) object, fieldId);
			case 2:
				return onChangeSensorState((ObservableBoolean) object, fieldId);
		}
		return false;
	}
	
	/**
	 * Field id 0 is the whole-value change an ObservableBoolean or ObservableField reports when
	 * set. Bit 0x1 reaches masks 0x3d, 0x33 and 0x31.
	 */
	private boolean onChangeSensorBinding(ObservableBoolean sensorBinding, int fieldId) {
		if (fieldId == 0) {
			synchronized (this) {
				dirtyFlags |= 0x1L;
			}
			return true;
		}
		return false;
	}
	
	private boolean onChangeSensorList(ObservableField<MotionSensor> sensorList, int fieldId) {
		if (fieldId == 0) {
			synchronized (this) {
				dirtyFlags |= 0x2L;
			}
			return true;
		}
		return false;
	}
	
	/**
	 * Bit 0x4 falls only under mask 0x3d, so a busy change recomputes just the motion panel's
	 * visibility.
	 */
	private boolean onChangeSensorState(ObservableBoolean sensorState, int fieldId) {
		if (fieldId == 0) {
			synchronized (this) {
				dirtyFlags |= 0x4L;
			}
			return true;
		}
		return false;
	}
	
	@Override
	protected void executeBindings() {
		// Taking and clearing the bits under the lock means a change that arrives while views are
		// being set lands in the field for the next pass instead of being lost.
		long dirtyFlags = 0;
		synchronized (this) {
			dirtyFlags = this.dirtyFlags;
			this.dirtyFlags = 0;
		}
		
		DeviceSettingsViewModel objectVm = this.settingViewModel;
		MotionSensorSettings viewModel = this.settingModel;
		ObservableBoolean objectVmBusyBooleanRawValue = null;
		boolean busy = false;
		ObservableBoolean sensorExpandedBooleanRawValue = null;
		boolean sensorExpandedBoolean = false;
		int rangeVisibility = 0;
		int arrowRotation = 0;
		ObservableField<MotionSensor> sensorObservable = null;
		MotionSensor motionSensor = null;
		String durationString = null;
		boolean allDay = false;
		Time activeTo = null;
		Time activeFrom = null;
		Time duration = null;
		boolean enabled = false;
		int enableColor = 0;
		String enableString = null;
		int enableTextColor = 0;
		String activeToString = null;
		String activeFromString = null;
		int durationMinute = 0;
		boolean durationIsOneMinute = false;
		int motionVisibility = 0;
		boolean durationIsFiveMinutes = false;
		int motionLayoutVisibility = 0;
		String rangeString = null;
		boolean durationIsFifteenMinutes = false;
		int durationProgress = 0;
		int seekBarProgress = 0;
		
		// Anything that can alter the panel's visibility re-reads busy. The result is kept as
		// branch bit 0x2000 (busy) or 0x1000 (idle), so later steps can test it from the flags.
		if ((dirtyFlags & 0x3dL) != 0) {
			
			if (objectVm != null) {
				// read object.vm.busy
				objectVmBusyBooleanRawValue = objectVm.busy;
			}
			updateRegistration(2, objectVmBusyBooleanRawValue);
			
			if (objectVmBusyBooleanRawValue != null) {
				busy = objectVmBusyBooleanRawValue.get();
			}
			if ((dirtyFlags & 0x3dL) != 0) {
				if (busy) {
					dirtyFlags |= 0x2000L;
				} else {
					dirtyFlags |= 0x1000L;
				}
			}
		}
		// Mask 0x33 also covers sensor changes because the sensor block sits inside this one.
		if ((dirtyFlags & 0x33L) != 0) {
			
			if (viewModel != null) {
				// read object.model.expanded
				sensorExpandedBooleanRawValue = viewModel.expanded;
			}
			updateRegistration(0, sensorExpandedBooleanRawValue);
			
			if (sensorExpandedBooleanRawValue != null) {
				sensorExpandedBoolean = sensorExpandedBooleanRawValue.get();
			}
			if ((dirtyFlags & 0x33L) != 0) {
				if (sensorExpandedBoolean) {
					dirtyFlags |= 0x200L;
				} else {
					dirtyFlags |= 0x100L;
				}
			}
			if ((dirtyFlags & 0x31L) != 0) {
				if (sensorExpandedBoolean) {
					dirtyFlags |= 0x200000L;
					dirtyFlags |= 0x2000000L;
				} else {
					dirtyFlags |= 0x100000L;
					dirtyFlags |= 0x1000000L;
				}
			}
			if ((dirtyFlags & 0x1000L) != 0) {
				if (sensorExpandedBoolean) {
					dirtyFlags |= 0x800000L;
				} else {
					dirtyFlags |= 0x400000L;
				}
			}
			// Collapsed shows the range summary with the arrow at 90 degrees; expanded hides it
			// and turns the arrow to 270.
			if ((dirtyFlags & 0x31L) != 0) {
				rangeVisibility = ((sensorExpandedBoolean) ? (View.GONE) : (View.VISIBLE));
				arrowRotation = ((sensorExpandedBoolean) ? (270) : (90));
			}
			
			// Only a sensor change, a new settings model or a full rebind reads the sensor and
			// derives the texts, colours and switch state written at the end. A null model or
			// empty observable leaves the sensor null, and each derived value then keeps its
			// default.
			if ((dirtyFlags & 0x32L) != 0) {
				
				if (viewModel != null) {
					// read object.model.sensor
					sensorObservable = viewModel.sensor;
				}
				updateRegistration(1, sensorObservable);
				
				if (sensorObservable != null) {
					motionSensor = sensorObservable.get();
				}
				if (viewModel != null) {
					durationString = viewModel.formatDuration(getRoot().getContext(), motionSensor);
					allDay = viewModel.isAllDay(motionSensor);
				}
				if ((dirtyFlags & 0x32L) != 0) {
					if (allDay) {
						dirtyFlags |= 0x800L;
						dirtyFlags |= 0x8000L;
						dirtyFlags |= 0x80000L;
					} else {
						dirtyFlags |= 0x400L;
						dirtyFlags |= 0x4000L;
						dirtyFlags |= 0x40000L;
					}
				}
				if (motionSensor != null) {
					activeTo = motionSensor.getActiveTo();
					duration = motionSensor.getDuration();
					activeFrom = motionSensor.getActiveFrom();
					enabled = motionSensor.isEnabled();
				}
				// Example: allDay true gives "Enabled", the swm_solid_off tint and duskBlue text;
				// false gives "Enable" with the two unselected colours.
				enableColor = ViewDataBinding.getColorFromResource(this.enableText,
						allDay ? R.color.swm_solid_off : R.color.settings_unselected);
				enableString = allDay ? "Enabled" : "Enable";
				enableTextColor = ViewDataBinding.getColorFromResource(this.enableText,
						allDay ? R.color.duskBlue : R.color.settings_unselected_text);
				if (activeTo != null) {
					activeToString = activeTo.getString(getRoot().getContext());
				}
				if (duration != null) {
					durationMinute = duration.getMinute();
				}
				if (activeFrom != null) {
					activeFromString = activeFrom.getString(getRoot().getContext());
				}
				// Only 0x40, meaning a duration other than one minute, lets the five- and
				// fifteen-minute checks below run.
				durationIsOneMinute = (durationMinute == 1);
				if ((dirtyFlags & 0x32L) != 0) {
					if (durationIsOneMinute) {
						dirtyFlags |= 0x80L;
					} else {
						dirtyFlags |= 0x40L;
					}
				}
			}
		}
		if ((dirtyFlags & 0x1040L) != 0) {
			
			// The panel needs the expanded value even when only busy changed. With dirty bits 0x4
			// alone, the expanded block above is skipped, so this step reads and registers it
			// again.
			if ((dirtyFlags & 0x1000L) != 0) {
				if (viewModel != null) {
					sensorExpandedBooleanRawValue = viewModel.expanded;
				}
				updateRegistration(0, sensorExpandedBooleanRawValue);
				
				if (sensorExpandedBooleanRawValue != null) {
					sensorExpandedBoolean = sensorExpandedBooleanRawValue.get();
				}
				if ((dirtyFlags & 0x33L) != 0) {
					if (sensorExpandedBoolean) {
						dirtyFlags |= 0x200L;
					} else {
						dirtyFlags |= 0x100L;
					}
				}
				if ((dirtyFlags & 0x31L) != 0) {
					if (sensorExpandedBoolean) {
						dirtyFlags |= 0x200000L;
						dirtyFlags |= 0x2000000L;
					} else {
						dirtyFlags |= 0x100000L;
						dirtyFlags |= 0x1000000L;
					}
				}
				if ((dirtyFlags & 0x1000L) != 0) {
					if (sensorExpandedBoolean) {
						dirtyFlags |= 0x800000L;
					} else {
						dirtyFlags |= 0x400000L;
					}
				}
				motionVisibility = ((!sensorExpandedBoolean) ? (View.GONE) : (View.VISIBLE));
			}
			if ((dirtyFlags & 0x40L) != 0) {
				if (viewModel != null) {
					sensorObservable = viewModel.sensor;
				}
				updateRegistration(1, sensorObservable);
				
				if (sensorObservable != null) {
					motionSensor = sensorObservable.get();
				}
				if (motionSensor != null) {
					duration = motionSensor.getDuration();
				}
				if (duration != null) {
					durationMinute = duration.getMinute();
				}
				durationIsFiveMinutes = (durationMinute == 5);
				if ((dirtyFlags & 0x40L) != 0) {
					if (durationIsFiveMinutes) {
						dirtyFlags |= 0x8000000L;
					} else {
						dirtyFlags |= 0x4000000L;
					}
				}
			}
		}
		// Busy hides the panel; when idle it follows expanded, so idle and expanded gives VISIBLE.
		if ((dirtyFlags & 0x3dL) != 0) {
			motionLayoutVisibility = ((!busy) ? (motionVisibility) : (View.GONE));
		}
		// Runs when the row is collapsed (0x100), to build the range summary, or when the duration
		// is neither one nor five minutes (0x4000000), to test for fifteen. It re-reads the sensor
		// because a lone expanded change skips the sensor block.
		if ((dirtyFlags & 0x4000100L) != 0) {
			
			if (viewModel != null) {
				// read object.model.sensor
				sensorObservable = viewModel.sensor;
			}
			updateRegistration(1, sensorObservable);
			
			MotionSensor currentSensor = motionSensor;
			if (sensorObservable != null) {
				currentSensor = sensorObservable.get();
			}
			if ((dirtyFlags & 0x100L) != 0 && viewModel != null) {
				rangeString = viewModel.describe(getRoot().getContext(), currentSensor);
			}
			if ((dirtyFlags & 0x4000000L) != 0) {
				if (currentSensor != null) {
					duration = currentSensor.getDuration();
				}
				if (duration != null) {
					durationMinute = duration.getMinute();
				}
				durationIsFifteenMinutes = (durationMinute == 15);
				if ((dirtyFlags & 0x4000000L) != 0) {
					if (durationIsFifteenMinutes) {
						dirtyFlags |= 0x20000L;
					} else {
						dirtyFlags |= 0x10000L;
					}
				}
			}
		}
		// rangeText is written only under mask 0x33. Expanded blanks it to "", and collapsed keeps
		// the describe() result.
		if ((dirtyFlags & 0x33L) != 0) {
			if (sensorExpandedBoolean) {
				rangeString = "";
			}
		} else {
			rangeString = null;
		}
		// seek bar position: 1 minute -> 0, 5 minutes -> 1, 15 minutes -> 2, else total minutes / 30 + 2
		if ((dirtyFlags & 0x10000L) != 0) {
			// Example: 1 hour 30 minutes gives (1*60 + 30) / 30 + 2 = 5.
			durationProgress = ((duration != null ? duration.getHour() : 0) * 60 + durationMinute) / 30 + 2;
		}
		// Fifteen minutes overrides with 2. A five-minute duration never sets 0x4000000, so its
		// position comes from the next step instead.
		if ((dirtyFlags & 0x4000000L) != 0) {
			if (durationIsFifteenMinutes) {
				durationProgress = 2;
			}
		} else {
			durationProgress = 0;
		}
		if ((dirtyFlags & 0x40L) != 0) {
			// Example: 15 minutes sets 0x40 and 0x4000000, the fifteen check gives 2, and 2
			// reaches the seek bar.
			seekBarProgress = ((durationIsFiveMinutes) ? (1) : (durationProgress));
		}
		// A one-minute duration gives position 0. When no sensor bit is set, the seek bar is not
		// written below.
		if ((dirtyFlags & 0x32L) == 0 || durationIsOneMinute) {
			seekBarProgress = 0;
		}
		
		// Writing all sensor-derived views in one step keeps the switch, times, duration text,
		// seek bar and enable label on the same sensor value.
		if ((dirtyFlags & 0x32L) != 0) {
			CompoundButtonBindingAdapter.setChecked(this.switchToggle, enabled);
			TextViewBindingAdapter.setText(this.activeFromText, activeFromString);
			TextViewBindingAdapter.setText(this.activeToText, activeToString);
			TextViewBindingAdapter.setText(this.durationValue, durationString);
			SeekBarBindingAdapter.setProgress(this.durationSeekBar, seekBarProgress);
			TextViewBindingAdapter.setText(this.enableText, enableString);
			this.enableText.setTextColor(enableTextColor);
			ViewBindings.setBackgroundTint(this.enableText, enableColor);
		}
		// Listeners are attached only on a full rebind, which invalidateAll() sets.
		if ((dirtyFlags & 0x20L) != 0) {
			// The listeners hold only this binding, and the handlers read settingModel when fired,
			// so a model set after this pass is still reached.
			CompoundButtonBindingAdapter.setListeners(this.switchToggle, this.enabledChangedListener, null);
			this.sensorRow.setOnClickListener(this.expandClickListener);
			this.activeFromRow.setOnClickListener(this.activeFromClickListener);
			this.activeToRow.setOnClickListener(this.activeToClickListener);
			SeekBarBindingAdapter.setOnSeekBarChangeListener(this.durationSeekBar, null, null, this.durationChangedListener, null);
			this.allDayRow.setOnClickListener(this.allDayRowClickListener);
			this.enableText.setOnClickListener(this.enableTextClickListener);
		}
		if ((dirtyFlags & 0x31L) != 0) {
			// View.setRotation() exists from API level 11, so older builds leave the arrow
			// unrotated.
			if (ViewDataBinding.getBuildSdkInt() >= 11) {
				this.arrowIcon.setRotation((float) arrowRotation);
			}
			this.rangeText.setVisibility(rangeVisibility);
		}
		if ((dirtyFlags & 0x33L) != 0) {
			TextViewBindingAdapter.setText(this.rangeText, rangeString);
		}
		if ((dirtyFlags & 0x3dL) != 0) {
			ViewBindings.animateVisibility(this.motionLayout, motionLayoutVisibility, motionLayout.getResources().getDimension(R.dimen.motion_container_height));
		}
	}
	
	@Override
	public void setSettingModel(MotionSensorSettings model) {
		this.settingModel = model;
		synchronized (this) {
			dirtyFlags |= 0x10L;
		}
		notifyPropertyChanged(5);
		super.requestRebind();
	}
	
	@Override
	public void setSettingViewModel(DeviceSettingsViewModel vm) {
		this.settingViewModel = vm;
		synchronized (this) {
			dirtyFlags |= 0x8L;
		}
		notifyPropertyChanged(3);
		super.requestRebind();
	}
	
	@Override
	public final void onItemProgressChanged(int position, SeekBar seekBar, int progress, boolean b) {
		MotionSensorSettings settings = this.settingModel;
		boolean settingsBoolean = (settings != null);
		if (settingsBoolean) {
			settings.run(settings.onDurationChanged, Integer.valueOf(progress));
		}
	}
	
	@Override
	public final void onItemCheckedChanged(int position, CompoundButton compoundbutton, boolean b) {
		MotionSensorSettings settings = this.settingModel;
		boolean settingsBoolean = (settings != null);
		if (settingsBoolean) {
			settings.run(settings.onEnabledChanged, Boolean.valueOf(b));
		}
	}
	
	@Override
	public final void onItemClick(int position, View component) {
		
		switch (position) {
			case 1: {
				MotionSensorSettings settings = this.settingModel;
				boolean settingsBoolean = (settings != null);
				
				Functions.Function0 modelOnToggleExpandedFgetFunction0 = null;
				boolean modelOnToggleExpandedFgetFunction0Boolean = false;
				
				if (settingsBoolean) {
					// read object.model.onToggleExpanded
					modelOnToggleExpandedFgetFunction0 = settings.onToggleExpanded;
					// read object.model.onToggleExpanded != null
					modelOnToggleExpandedFgetFunction0Boolean = (modelOnToggleExpandedFgetFunction0) != (null);
				}
				if (modelOnToggleExpandedFgetFunction0Boolean) {
					modelOnToggleExpandedFgetFunction0.invoke();
				}
				break;
			}
			case 4: {
				MotionSensorSettings settings = this.settingModel;
				boolean settingsBoolean = (settings != null);
				if (settingsBoolean) {
					settings.run(settings.onSetActiveNow);
				}
				break;
			}
			case 5: {
				MotionSensorSettings settings = this.settingModel;
				boolean settingsBoolean = (settings != null);
				if (settingsBoolean) {
					settings.run(settings.onSetActiveNow);
				}
				break;
			}
			case 6: {
				MotionSensorSettings settings = this.settingModel;
				boolean settingsBoolean = (settings != null);
				if (settingsBoolean) {
					settings.run(settings.onClickActiveFrom);
				}
				break;
			}
			case 7: {
				MotionSensorSettings settings = this.settingModel;
				boolean settingsBoolean = (settings != null);
				if (settingsBoolean) {
					settings.run(settings.onClickActiveTo);
				}
				break;
			}
		}
	}
}
