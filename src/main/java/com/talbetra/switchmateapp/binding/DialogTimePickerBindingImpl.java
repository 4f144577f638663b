/*
 * Binds seven mapped views to a TimePickerViewModel: a label, a TimePicker and four buttons. Three
 * observables of the model (title, time and isTimer) are registered in slots 0 to 2; their change
 * callbacks and setViewModel set bits in dirtyFlags and request a rebind. executeBindings then
 * re-reads only the fields whose bits are set. It pushes the title to the label and passes the
 * time and onTimeChanged callback to the TimePicker through ViewBindings. It also chooses
 * sunrise/sunset or dawn/dusk button labels from isTimer. The four buttons report clicks through
 * ClickListener source ids to onItemClick, which invokes the matching model action.
 */
package com.talbetra.switchmateapp.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import com.cyvenix.core.util.Functions;
import com.talbetra.switchmateapp.R;
import com.talbetra.switchmateapp.callback.ClickListener;
import com.talbetra.switchmateapp.helpers.ViewBindings;
import com.talbetra.switchmateapp.model.Time;
import com.talbetra.switchmateapp.ui.setting.timepicker.TimePickerViewModel;

public class DialogTimePickerBindingImpl extends DialogTimePickerBinding implements ClickListener.ClickHandler {
  private static final ViewDataBinding.IncludedLayouts includes = null;

  private static final SparseIntArray viewsWithIds = null;
  private final LinearLayout rootLayout;
  private final TextView labelText;
  private final Button buttonOne;
  private final Button buttonTwo;
  private final TimePicker timePicker;
  private final Button sunriseButton;
  private final Button sunsetButton;
  private final View.OnClickListener sunriseClickListener;
  private final View.OnClickListener buttonOneClickListener;
  private final View.OnClickListener buttonTwoClickListener;
  private final View.OnClickListener sunsetClickListener;

  /**
   * Bits of pending work: 0x1 is title, 0x2 is time, 0x4 is isTimer changed, 0x8 is view model
   * replaced and 0x10 is full rebind. The field starts as all ones until the constructor's
   * invalidateAll sets it to 0x10.
   */
  private long dirtyFlags = -1L;

  public DialogTimePickerBindingImpl(DataBindingComponent bindingComponent, View view) {
    // The private constructor relies on this slot order: 0 root, 1 label, 2 and 3 the two plain
    // buttons, 4 picker, 5 sunrise, 6 sunset.
    this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 7, includes,
        viewsWithIds));
  }

  private DialogTimePickerBindingImpl(DataBindingComponent bindingComponent, View view,
      Object[] bindings) {
    // Three observable slots: 0 for title, 1 for time and 2 for isTimer. These match the
    // updateRegistration calls and the onFieldChange cases.
    super(bindingComponent, view, 3);
    this.rootLayout = (LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.labelText = (TextView) bindings[1];
    this.labelText.setTag(null);
    this.buttonOne = (Button) bindings[2];
    this.buttonOne.setTag(null);
    this.buttonTwo = (Button) bindings[3];
    this.buttonTwo.setTag(null);
    this.timePicker = (TimePicker) bindings[4];
    this.timePicker.setTag(null);
    this.sunriseButton = (Button) bindings[5];
    this.sunriseButton.setTag(null);
    this.sunsetButton = (Button) bindings[6];
    this.sunsetButton.setTag(null);
    setRootTag(view);
    // Source ids must match onItemClick: 1 is buttonOne, 2 is buttonTwo, 3 is sunrise and 4 is
    // sunset.
    this.sunriseClickListener = new ClickListener(this, 3);
    this.buttonOneClickListener = new ClickListener(this, 1);
    this.buttonTwoClickListener = new ClickListener(this, 2);
    this.sunsetClickListener = new ClickListener(this, 4);
    // Queues the first pass with bit 0x10, so listeners and every field are bound once.
    invalidateAll();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      // Snapshot and clear in one locked step; bits set while the pass runs stay for the next
      // rebind.
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    String viewModelTitle = null;
    Time viewModelTime = null;
    Functions.Function1 viewModelOnTimeChanged = null;
    TimePickerViewModel viewModel = this.viewModel;
    boolean viewModelIsTimerGet = false;
    String sunsetButtonResourcesGetStringBtnSunsetBtnDuskSunsetButtonResourcesGetStringBtnSunriseBtnDawn = null;
    String sunriseButtonResourcesGetStringBtnSunriseBtnDawn = null;

    // 0x1f is the union of all five bits, and each inner test adds a field's own bit to 0x18
    // (model replaced or full rebind). Example: a time change alone leaves 0x2, which passes 0x1a
    // but not 0x19, 0x18 or 0x1c, so only the picker's time is re-read and set.
    if ((dirtyFlags & 0x1fL) != 0) {
      if ((dirtyFlags & 0x19L) != 0) {
        ObservableField<String> viewModelTitleField = null;
        if (viewModel != null) {
          // read viewModel.title
          viewModelTitleField = viewModel.title;
        }
        // Registration runs even with a null model, which unhooks the previous title observable.
        updateRegistration(0, viewModelTitleField);

        if (viewModelTitleField != null) {
          // read viewModel.title.get()
          viewModelTitle = viewModelTitleField.get();
        }
      }
      if ((dirtyFlags & 0x1aL) != 0) {
        ObservableField<Time> viewModelTimeField = null;
        if (viewModel != null) {
          // read viewModel.time
          viewModelTimeField = viewModel.time;
        }
        updateRegistration(1, viewModelTimeField);

        if (viewModelTimeField != null) {
          // read viewModel.time.get()
          viewModelTime = viewModelTimeField.get();
        }
      }
      // onTimeChanged is a plain field, not an observable, so it is re-read only when the model is
      // replaced or everything is rebound.
      if ((dirtyFlags & 0x18L) != 0) {
        if (viewModel != null) {
          // read viewModel.onTimeChanged
          viewModelOnTimeChanged = viewModel.onTimeChanged;
        }
      }
      if ((dirtyFlags & 0x1cL) != 0) {
        ObservableBoolean viewModelIsTimer = null;
        if (viewModel != null) {
          // read viewModel.isTimer
          viewModelIsTimer = viewModel.isTimer;
        }
        updateRegistration(2, viewModelIsTimer);

        // With no model or no isTimer the flag stays false, so the buttons get the btn_dusk and
        // btn_dawn strings.
        if (viewModelIsTimer != null) {
          // read viewModel.isTimer.get()
          viewModelIsTimerGet = viewModelIsTimer.get();
        }
        if ((dirtyFlags & 0x1cL) != 0) {
          if (viewModelIsTimerGet) {
            dirtyFlags |= 0x40L;
            dirtyFlags |= 0x100L;
          } else {
            dirtyFlags |= 0x20L;
            dirtyFlags |= 0x80L;
          }
        }
        // read viewModel.isTimer ? @string/btn_sunset : @string/btn_dusk
        sunsetButtonResourcesGetStringBtnSunsetBtnDuskSunsetButtonResourcesGetStringBtnSunriseBtnDawn = viewModelIsTimerGet ? sunsetButton.getResources().getString(R.string.btn_sunset) : sunsetButton.getResources().getString(R.string.btn_dusk);
        // read viewModel.isTimer ? @string/btn_sunrise : @string/btn_dawn
        sunriseButtonResourcesGetStringBtnSunriseBtnDawn = viewModelIsTimerGet ? sunriseButton.getResources().getString(R.string.btn_sunrise) : sunriseButton.getResources().getString(R.string.btn_dawn);
      }
    }
    if ((dirtyFlags & 0x19L) != 0) {
      TextViewBindingAdapter.setText(this.labelText, viewModelTitle);
    }
    // Listeners are attached only on a full rebind. They are fixed and read the model at click
    // time, so setViewModel does not need to reattach them.
    if ((dirtyFlags & 0x10L) != 0) {
      this.buttonOne.setOnClickListener(this.buttonOneClickListener);
      this.buttonTwo.setOnClickListener(this.buttonTwoClickListener);
      this.sunriseButton.setOnClickListener(this.sunriseClickListener);
      this.sunsetButton.setOnClickListener(this.sunsetClickListener);
    }
    if ((dirtyFlags & 0x1aL) != 0) {
      // The time, null when there is no model or no time field, goes to the picker through the
      // ViewBindings helper.
      ViewBindings.setTime(this.timePicker, viewModelTime);
    }
    if ((dirtyFlags & 0x18L) != 0) {
      // The picker receives the callback only when the model is replaced or on a full rebind.
      // Assigning a new onTimeChanged on a live model reaches the picker only after setViewModel
      // or invalidateAll.
      ViewBindings.setOnTimeChangedCallback(this.timePicker, viewModelOnTimeChanged);
    }
    // Both button labels come from the same isTimer read, so they always change together.
    if ((dirtyFlags & 0x1cL) != 0) {
      TextViewBindingAdapter.setText(this.sunriseButton, sunriseButtonResourcesGetStringBtnSunriseBtnDawn);
      TextViewBindingAdapter.setText(this.sunsetButton, sunsetButtonResourcesGetStringBtnSunsetBtnDuskSunsetButtonResourcesGetStringBtnSunriseBtnDawn);
    }
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // This assigns rather than ORs because 0x10 is part of every mask tested in executeBindings,
      // so the full pass covers any bits still pending.
      dirtyFlags = 0x10L;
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
  public void setViewModel(com.talbetra.switchmateapp.ui.setting.timepicker.TimePickerViewModel ViewModel) {
    this.viewModel = ViewModel;
    synchronized(this) {
      // Bit 0x8 makes the next pass re-read every model field and move all three registrations to
      // the new model's observables.
      dirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(3);
    super.requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
      // This returns false for every id; the model is set only through setViewModel.
      return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // localFieldId is the slot given to updateRegistration: 0 is title, 1 is time and 2 is
    // isTimer.
    switch (localFieldId) {
      case 0 :
        return onLabelChanged((ObservableField<String>) object, fieldId);
      case 1 :
        return onTimeChanged((ObservableField<com.talbetra.switchmateapp.model.Time>) object, fieldId);
      case 2 :
        return onDaylightChanged((ObservableBoolean) object, fieldId);
    }
    return false;
  }
  /**
   * Field id 0 (whole-observable change) sets bit 0x1 and returns true so a rebind follows; other
   * ids are ignored. The two handlers below follow the same pattern.
   */
  private boolean onLabelChanged(ObservableField<String> ViewModelTitle, int fieldId) {
    switch (fieldId) {
      case 0 : {
        synchronized(this) {
          dirtyFlags |= 0x1L;
        }
        return true;
      }
    }
    return false;
  }
  /**
   * Bit 0x2 leads to re-reading time and pushing it to the picker.
   */
  private boolean onTimeChanged(ObservableField<com.talbetra.switchmateapp.model.Time> ViewModelTime, int fieldId) {
    switch (fieldId) {
      case 0 : {
        synchronized(this) {
          dirtyFlags |= 0x2L;
        }
        return true;
      }
    }
    return false;
  }
  /**
   * Bit 0x4 leads to recomputing both the sunrise and sunset labels.
   */
  private boolean onDaylightChanged(ObservableBoolean ViewModelIsTimer, int fieldId) {
    switch (fieldId) {
      case 0 : {
        synchronized(this) {
          dirtyFlags |= 0x4L;
        }
        return true;
      }
    }
    return false;
  }

  @Override
  public final void onItemClick(int itemId, View view) {
    boolean viewModelNotNull = false;
    // Mapping: 1 calls onPickDefault, 2 calls onPickTime, 3 calls onSetSunrise and 4 calls
    // onSetSunset. Any other id does nothing. Each case invokes its action only if both the model
    // and the action are non-null.
    switch (itemId) {
      case 1: {
        // localize variables for thread safety
        // viewModel
        TimePickerViewModel viewModel = this.viewModel;
        // viewModel != null
        viewModelNotNull = viewModel != null;
        // viewModel.onPickDefault
        Functions.Function0 viewModelOnPickDefault = null;
        // viewModel.onPickDefault
        Functions.Function0 viewModelOnPickDefault1 = null;
        // viewModel.onPickDefault != null
        boolean viewModelOnPickDefaultJavaLangObjectNull = false;



        if (viewModelNotNull) {


          viewModelOnPickDefault = viewModel.onPickDefault;

          viewModelOnPickDefaultJavaLangObjectNull = (viewModelOnPickDefault) != (null);
          if (viewModelOnPickDefaultJavaLangObjectNull) {




            viewModelOnPickDefault1 = viewModelOnPickDefault;

            // The action runs synchronously inside the click callback.
            viewModelOnPickDefault1.invoke();
          }
        }
        break;
      }
      case 2: {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel.onPickTime != null
        boolean viewModelOnPickTimeJavaLangObjectNull = false;
        // viewModel.onPickTime
        Functions.Function0 viewModelOnPickTime = null;
        // viewModel
        TimePickerViewModel viewModel = this.viewModel;
        // viewModel.onPickTime
        Functions.Function0 viewModelOnPickTime1 = null;



        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {




          viewModelOnPickTime = viewModel.onPickTime;

          viewModelOnPickTimeJavaLangObjectNull = (viewModelOnPickTime) != (null);
          if (viewModelOnPickTimeJavaLangObjectNull) {




            viewModelOnPickTime1 = viewModelOnPickTime;

            // A null onPickTime makes the tap a no-op, with no error.
            viewModelOnPickTime1.invoke();
          }
        }
        break;
      }
      case 3: {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel.onSetSunrise
        Functions.Function0 viewModelOnSetSunrise1 = null;
        // viewModel.onSetSunrise != null
        boolean viewModelOnSetSunriseJavaLangObjectNull = false;
        // viewModel
        TimePickerViewModel viewModel = this.viewModel;
        // viewModel.onSetSunrise
        Functions.Function0 viewModelOnSetSunrise = null;



        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {




          viewModelOnSetSunrise = viewModel.onSetSunrise;

          viewModelOnSetSunriseJavaLangObjectNull = (viewModelOnSetSunrise) != (null);
          if (viewModelOnSetSunriseJavaLangObjectNull) {




            viewModelOnSetSunrise1 = viewModelOnSetSunrise;

            // The sunrise button runs onSetSunrise whatever label isTimer gave it.
            viewModelOnSetSunrise1.invoke();
          }
        }
        break;
      }
      case 4: {
        // localize variables for thread safety
        // viewModel.onSetSunset != null
        boolean viewModelOnSetSunsetJavaLangObjectNull = false;
        // viewModel
        TimePickerViewModel viewModel = this.viewModel;
        // viewModel.onSetSunset
        Functions.Function0 viewModelOnSetSunset = null;
        // viewModel.onSetSunset
        Functions.Function0 viewModelOnSetSunset1 = null;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {




          viewModelOnSetSunset = viewModel.onSetSunset;

          viewModelOnSetSunsetJavaLangObjectNull = (viewModelOnSetSunset) != (null);
          if (viewModelOnSetSunsetJavaLangObjectNull) {




            viewModelOnSetSunset1 = viewModelOnSetSunset;

            // As in the other cases, no rebind is requested here; any view change must arrive
            // through the model's observables or setViewModel.
            viewModelOnSetSunset1.invoke();
          }
        }
        break;
      }
    }
  }
}
