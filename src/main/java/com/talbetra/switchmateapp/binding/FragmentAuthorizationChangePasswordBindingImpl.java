/*
 * Connects a ChangePasswordViewModel to the change-password form, keeping three edit texts, the
 * submit button, a progress overlay and the click targets in step with the model's observable
 * fields. Observable changes and setViewModel only set bits in dirtyFlags and request a rebind.
 * executeBindings later snapshots and clears those bits, re-reads and re-registers each affected
 * observable, then writes only the affected views. Edits flow back through inverse listeners that
 * store typed text into the model's string fields, and through forwarders that pass text changes
 * to the model's handlers. Clicks arrive with ClickListener ids 1 to 3 and are routed by
 * onItemClick to the model's callbacks.
 */
package com.talbetra.switchmateapp.binding;

import android.databinding.DataBindingComponent;
import android.databinding.InverseBindingListener;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyvenix.core.util.Functions;
import com.talbetra.switchmateapp.R;
import com.talbetra.switchmateapp.callback.ClickListener;
import com.talbetra.switchmateapp.helpers.ViewBindings;
import com.talbetra.switchmateapp.ui.authorization.changepassword.ChangePasswordViewModel;

/**
 * Binds a ChangePasswordViewModel to three edit texts, a submit button, a progress overlay and the
 * toolbar title. Bits 0x1..0x40 mark slots 0..6 (verificationCode, submitEnabled, newPassword,
 * repeatPassword, newPasswordError, repeatError, loading). 0x80 marks a replaced view model and
 * 0x100 a full rebind.
 */
public class FragmentAuthorizationChangePasswordBindingImpl extends FragmentAuthorizationChangePasswordBinding implements ClickListener.ClickHandler {
  /**
   * No included layouts, so mapBindings has no nested bindings to create.
   */
  private static final ViewDataBinding.IncludedLayouts includes = null;

  /**
   * Views found by id rather than by binding tag, each mapped to its slot in the bindings array:
   * the toolbar goes to slot 8 and its title text to slot 9.
   */
  private static final SparseIntArray viewsWithIds;
  static {
    viewsWithIds = new SparseIntArray();
    viewsWithIds.put(R.id.my_toolbar, 8);
    viewsWithIds.put(R.id.tb_app_bar_title, 9);
  }
  /**
   * The views below are taken from the bindings array in the constructor and stay fixed for the
   * life of the binding.
   */
  private final FrameLayout rootLayout;
  private final EditText firstEdit;
  private final LinearLayout formLayout;
  // cached forwarders, created on first bind
  private SecondEditTextForwarder secondEditcomTalbetraSwitchmateappRSecondEditTextWatcher;
  private ThirdEditTextForwarder thirdEditcomTalbetraSwitchmateappRThirdEditTextWatcher;
  private final EditText secondEdit;
  private final EditText thirdEdit;
  private final Button submitButton;
  private final FrameLayout progressContainer;
  /**
   * Click listeners are built once and attached only on a full rebind; each carries the id that
   * onItemClick switches on.
   */
  private final View.OnClickListener formLayoutClickListener;
  private final View.OnClickListener submitClickListener;
  private final View.OnClickListener backClickListener;

  /**
   * Pending-change bits. They are read and written under the binding's own lock because observable
   * callbacks and setViewModel can run apart from the bind pass. The -1 start value is replaced
   * when the constructor calls invalidateAll.
   */
  private long dirtyFlags = -1L;

  /**
   * mapBindings walks the inflated view tree and fills a 10-slot array, using binding tags for the
   * numbered views and viewsWithIds for the two toolbar views.
   */
  public FragmentAuthorizationChangePasswordBindingImpl(DataBindingComponent bindingComponent, View view) {
    this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 10, includes,
        viewsWithIds));
  }

  private FragmentAuthorizationChangePasswordBindingImpl(DataBindingComponent bindingComponent, View view,
      Object[] bindings) {
    // 7 is the number of observable slots (0 to 6) used by updateRegistration and onFieldChange;
    // the toolbar, its title text and bindings[1] go to the base type, which keeps bindings[1] as
    // title.
    super(bindingComponent, view, 7
        , (RelativeLayout) bindings[8]
        , (TextView) bindings[9]
        , (TextView) bindings[1]
        );
    this.rootLayout = (FrameLayout) bindings[0];
    // Clearing each tag removes the marker that mapBindings used to find the view, so the view's
    // tag is free again.
    this.rootLayout.setTag(null);
    this.firstEdit = (EditText) bindings[2];
    this.firstEdit.setTag(null);
    this.formLayout = (LinearLayout) bindings[3];
    this.formLayout.setTag(null);
    this.secondEdit = (EditText) bindings[4];
    this.secondEdit.setTag(null);
    this.thirdEdit = (EditText) bindings[5];
    this.thirdEdit.setTag(null);
    this.submitButton = (Button) bindings[6];
    this.submitButton.setTag(null);
    this.progressContainer = (FrameLayout) bindings[7];
    this.progressContainer.setTag(null);
    this.title.setTag(null);
    // Links the root view to this binding so the binding can be looked up from the view later.
    setRootTag(view);
    this.formLayoutClickListener = new ClickListener(this, 2);
    this.submitClickListener = new ClickListener(this, 3);
    this.backClickListener = new ClickListener(this, 1);
    // Marks a full rebind so the first executeBindings writes every view and attaches the
    // listeners.
    invalidateAll();
  }

  /**
   * Runs on the binding's rebind pass. Example: if only submitEnabled fires, the snapshot is 0x2,
   * so only the 0x182 block re-reads submitEnabled and only the button's enabled state and text
   * color are written. After setViewModel, the 0x80 bit matches every block and all seven slots
   * are re-read.
   */
  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Snapshot and clear under the lock, so a change that arrives during this pass sets fresh bits
    // and schedules another pass instead of being lost.
    synchronized (this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    boolean viewModelSubmitEnabled = false;
    String viewModelVerificationCode = null;
    String viewModelNewPassword = null;
    int viewModelSubmitEnabledEditJavaLangBooleanFalseRColorWhiteRColorTextBtn = 0;
    String viewModelRepeatPassword = null;
    boolean viewModelNewPasswordError = false;

    ChangePasswordViewModel viewModel = this.viewModel;
    ObservableBoolean viewModelRepeatError = null;
    int viewModelNewPasswordErrorViewSecondEditJavaLangIntegerRColorRedErrorViewSecondEditJavaLangIntegerRColorTextColorLight = 0;
    ObservableBoolean viewModelLoading = null;
    ObservableField<String> viewModelVerificationCode1 = null;
    ObservableField<String> viewModelRepeatPassword1 = null;

    int viewModelRepeatErrorViewThirdEditJavaLangIntegerRColorRedErrorViewThirdEditJavaLangIntegerRColorTextColorLight = 0;
    ObservableBoolean viewModelNewPasswordError1 = null;
    int viewModelLoadingViewProgressContainerAndroidVISIBLEViewProgressContainerAndroidGONE = 0;
    ObservableField<String> viewModelNewPassword1 = null;
    ObservableBoolean viewModelSubmitEnabled1 = null;
    SecondEditTextForwarder secondEditTextWatcher = null;

    boolean viewModelRepeatError1 = false;
    boolean viewModelLoadingJavaLangBooleanTrue = false;
    ThirdEditTextForwarder thirdEditTextWatcher = null;


    // 0x1ff covers every slot bit plus the model-replaced and full-rebind bits; with none of them
    // set, nothing needs reading.
    if ((dirtyFlags & 0x1ffL) != 0) {

      // Each block's mask joins one slot bit with 0x80 and 0x100, so a slot is re-read when its
      // own observable fired, when the model was replaced, or when everything was invalidated.
      if ((dirtyFlags & 0x181L) != 0) {

        if (viewModel != null) {
          // read viewModel.verificationCode
          viewModelNewPassword1 = viewModel.verificationCode;
        }
        // Registering here moves the listener to whichever observable the current model holds and
        // drops the old one. With no model the slot is registered with null, so nothing is watched
        // and the text comes out null.
        updateRegistration(0, viewModelNewPassword1);


        if (viewModelNewPassword1 != null) {
          // read viewModel.verificationCode.get()
          viewModelNewPassword = viewModelNewPassword1.get();
        }
      }
      if ((dirtyFlags & 0x182L) != 0) {

        if (viewModel != null) {
          // read viewModel.submitEnabled
          viewModelSubmitEnabled1 = viewModel.submitEnabled;
        }
        updateRegistration(1, viewModelSubmitEnabled1);


        if (viewModelSubmitEnabled1 != null) {
          // read viewModel.submitEnabled.get()
          viewModelSubmitEnabled = viewModelSubmitEnabled1.get();
        }
        if ((dirtyFlags & 0x182L) != 0) {
          if (viewModelSubmitEnabled) {
            dirtyFlags |= 0x10000L;
            dirtyFlags |= 0x40000L;
          } else {
            dirtyFlags |= 0x8000L;
            dirtyFlags |= 0x20000L;
          }
        }


        // Enabled submit text uses white and disabled uses text_btn; with no model or field the
        // flag stays false, so text_btn is chosen.
        viewModelSubmitEnabledEditJavaLangBooleanFalseRColorWhiteRColorTextBtn = viewModelSubmitEnabled ? ViewDataBinding.getColorFromResource(submitButton, R.color.white) : ViewDataBinding.getColorFromResource(submitButton, R.color.text_btn);
      }
      // Forwarders are refreshed only when the model is replaced or on a full rebind. With a null
      // model both watchers stay null, and the apply step removes the forwarding.
      if ((dirtyFlags & 0x180L) != 0) {



          if (viewModel != null) {


            // The cached forwarder is created once and then re-pointed at the current model, not
            // recreated on each bind.
            secondEditTextWatcher = (((secondEditcomTalbetraSwitchmateappRSecondEditTextWatcher == null) ? (secondEditcomTalbetraSwitchmateappRSecondEditTextWatcher = new SecondEditTextForwarder()) : secondEditcomTalbetraSwitchmateappRSecondEditTextWatcher).setValue(viewModel));
            thirdEditTextWatcher = (((thirdEditcomTalbetraSwitchmateappRThirdEditTextWatcher == null) ? (thirdEditcomTalbetraSwitchmateappRThirdEditTextWatcher = new ThirdEditTextForwarder()) : thirdEditcomTalbetraSwitchmateappRThirdEditTextWatcher).setValue(viewModel));
          }
      }
      if ((dirtyFlags & 0x184L) != 0) {

        if (viewModel != null) {
          // read viewModel.newPassword
          viewModelVerificationCode1 = viewModel.newPassword;
        }
        updateRegistration(2, viewModelVerificationCode1);


        if (viewModelVerificationCode1 != null) {
          // read viewModel.newPassword.get()
          viewModelVerificationCode = viewModelVerificationCode1.get();
        }
      }
      if ((dirtyFlags & 0x188L) != 0) {

        if (viewModel != null) {
          // read viewModel.repeatPassword
          viewModelRepeatPassword1 = viewModel.repeatPassword;
        }
        updateRegistration(3, viewModelRepeatPassword1);


        if (viewModelRepeatPassword1 != null) {
          // read viewModel.repeatPassword.get()
          viewModelRepeatPassword = viewModelRepeatPassword1.get();
        }
      }
      if ((dirtyFlags & 0x190L) != 0) {

        if (viewModel != null) {
          // read viewModel.newPasswordError
          viewModelNewPasswordError1 = viewModel.newPasswordError;
        }
        updateRegistration(4, viewModelNewPasswordError1);


        if (viewModelNewPasswordError1 != null) {
          // read viewModel.newPasswordError.get()
          viewModelNewPasswordError = viewModelNewPasswordError1.get();
        }
        if ((dirtyFlags & 0x190L) != 0) {
          if (viewModelNewPasswordError) {
            dirtyFlags |= 0x400L;
          } else {
            dirtyFlags |= 0x200L;
          }
        }


        // A true newPasswordError tints secondEdit with redError; otherwise the tint is
        // text_color_light.
        viewModelNewPasswordErrorViewSecondEditJavaLangIntegerRColorRedErrorViewSecondEditJavaLangIntegerRColorTextColorLight = viewModelNewPasswordError ? ViewDataBinding.getColorFromResource(secondEdit, R.color.redError) : ViewDataBinding.getColorFromResource(secondEdit, R.color.text_color_light);
      }
      if ((dirtyFlags & 0x1a0L) != 0) {

        if (viewModel != null) {
          // read viewModel.repeatError
          viewModelRepeatError = viewModel.repeatError;
        }
        updateRegistration(5, viewModelRepeatError);


        if (viewModelRepeatError != null) {
          // read viewModel.repeatError.get()
          viewModelRepeatError1 = viewModelRepeatError.get();
        }
        if ((dirtyFlags & 0x1a0L) != 0) {
          if (viewModelRepeatError1) {
            dirtyFlags |= 0x4000L;
          } else {
            dirtyFlags |= 0x2000L;
          }
        }
        // read viewModelRepeatError ? @color/redError : @color/text_color_light
        viewModelRepeatErrorViewThirdEditJavaLangIntegerRColorRedErrorViewThirdEditJavaLangIntegerRColorTextColorLight = viewModelRepeatError1 ? ViewDataBinding.getColorFromResource(thirdEdit, R.color.redError) : ViewDataBinding.getColorFromResource(thirdEdit, R.color.text_color_light);
      }
      if ((dirtyFlags & 0x1c0L) != 0) {

        if (viewModel != null) {
          // read viewModel.loading
          viewModelLoading = viewModel.loading;
        }
        updateRegistration(6, viewModelLoading);


        if (viewModelLoading != null) {
          // read viewModel.loading.get()
          viewModelLoadingJavaLangBooleanTrue = viewModelLoading.get();
        }
        if ((dirtyFlags & 0x1c0L) != 0) {
          if (viewModelLoadingJavaLangBooleanTrue) {
            dirtyFlags |= 0x1000L;
          } else {
            dirtyFlags |= 0x800L;
          }
        }
        // read viewModelLoading ? View.VISIBLE : View.GONE
        viewModelLoadingViewProgressContainerAndroidVISIBLEViewProgressContainerAndroidGONE = viewModelLoadingJavaLangBooleanTrue ? View.VISIBLE : View.GONE;
      }
    }
    // Apply phase: each view is written only when its slot bit, 0x80 or 0x100 is set, using the
    // values computed above.
    if ((dirtyFlags & 0x181L) != 0) {
      // firstEdit shows verificationCode; a null model or field gives null text.
      TextViewBindingAdapter.setText(this.firstEdit, viewModelNewPassword);
    }
    if ((dirtyFlags & 0x100L) != 0) {
      // Set only on a full rebind. firstEdit gets no forwarder, only the inverse listener that
      // copies typed text into verificationCode.
      TextViewBindingAdapter.setTextWatcher(this.firstEdit, null, null, null, firstEditChangeListener);
      // Click listeners never change, so they are attached once, on the full rebind.
      this.formLayout.setOnClickListener(this.formLayoutClickListener);
      this.submitButton.setOnClickListener(this.submitClickListener);
      // The title view receives the close action, id 1.
      this.title.setOnClickListener(this.backClickListener);
    }
    if ((dirtyFlags & 0x184L) != 0) {
      // secondEdit shows newPassword.
      TextViewBindingAdapter.setText(this.secondEdit, viewModelVerificationCode);
    }
    if ((dirtyFlags & 0x190L) != 0) {
      ViewBindings.setBackgroundTint(this.secondEdit, viewModelNewPasswordErrorViewSecondEditJavaLangIntegerRColorRedErrorViewSecondEditJavaLangIntegerRColorTextColorLight);
    }
    if ((dirtyFlags & 0x180L) != 0) {
      // Attaching the forwarder together with the inverse listener means each change is both
      // stored in the model field and passed to the model's handler. A null forwarder leaves only
      // the storing.
      TextViewBindingAdapter.setTextWatcher(this.secondEdit, null, secondEditTextWatcher, null, secondEditChangeListener);
      TextViewBindingAdapter.setTextWatcher(this.thirdEdit, null, thirdEditTextWatcher, null, thirdEditChangeListener);
    }
    if ((dirtyFlags & 0x188L) != 0) {
      // thirdEdit shows repeatPassword.
      TextViewBindingAdapter.setText(this.thirdEdit, viewModelRepeatPassword);
    }
    if ((dirtyFlags & 0x1a0L) != 0) {
      ViewBindings.setBackgroundTint(this.thirdEdit, viewModelRepeatErrorViewThirdEditJavaLangIntegerRColorRedErrorViewThirdEditJavaLangIntegerRColorTextColorLight);
    }
    if ((dirtyFlags & 0x182L) != 0) {
      // The button is disabled when submitEnabled is false or absent, and its text color comes
      // from the value computed above.
      this.submitButton.setEnabled(viewModelSubmitEnabled);
      this.submitButton.setTextColor(viewModelSubmitEnabledEditJavaLangBooleanFalseRColorWhiteRColorTextBtn);
    }
    if ((dirtyFlags & 0x1c0L) != 0) {
      // The overlay is VISIBLE while loading is true and GONE otherwise, including when there is
      // no model.
      this.progressContainer.setVisibility(viewModelLoadingViewProgressContainerAndroidVISIBLEViewProgressContainerAndroidGONE);
    }
  }

  /**
   * Replaces all pending bits with the full-rebind bit, which every block's mask includes, and
   * schedules a pass.
   */
  @Override
  public void invalidateAll() {
    synchronized (this) {
      dirtyFlags = 0x100L;
    }
    requestRebind();
  }

  /**
   * True while any change bit is set, meaning the views have not yet caught up with the model.
   */
  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  /**
   * Stores the model before setting 0x80, so the next pass reads the new model's fields and
   * re-registers every slot. It then fires a property change with id 3 for observers of this
   * binding.
   */
  @Override
  public void setViewModel(com.talbetra.switchmateapp.ui.authorization.changepassword.ChangePasswordViewModel ViewModel) {
    this.viewModel = ViewModel;
    synchronized(this) {
      dirtyFlags |= 0x80L;
    }
    notifyPropertyChanged(3);
    super.requestRebind();
  }

  /**
   * Reports every variable id as unhandled; the model is set only through setViewModel.
   */
  @Override
  public boolean setVariable(int variableId, Object variable) {
    return false;
  }

  /**
   * Called when a registered observable fires. localFieldId is the slot passed to
   * updateRegistration, and the matching handler marks that slot's bit. Returning true makes the
   * base class request a rebind.
   */
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onFirstEditChanged((ObservableField<String>) object, fieldId);
      case 1 :
        return onSubmitEnabledChanged((ObservableBoolean) object, fieldId);
      case 2 :
        return onSecondEditChanged((ObservableField<String>) object, fieldId);
      case 3 :
        return onThirdEditChanged((ObservableField<String>) object, fieldId);
      case 4 :
        return onSecondEditValidChanged((ObservableBoolean) object, fieldId);
      case 5 :
        return onThirdEditValidChanged((ObservableBoolean) object, fieldId);
      case 6 :
        return onLoadingChanged((ObservableBoolean) object, fieldId);
    }
    return false;
  }
  /**
   * Handles slot 0, which holds verificationCode: a new value, reported with field id 0, sets 0x1,
   * and any other id changes nothing. The six handlers below follow the same pattern, each setting
   * its own slot's bit.
   */
  private boolean onFirstEditChanged(ObservableField<String> ViewModelNewPassword, int fieldId) {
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
  private boolean onSubmitEnabledChanged(ObservableBoolean ViewModelSubmitEnabled, int fieldId) {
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
  private boolean onSecondEditChanged(ObservableField<String> ViewModelVerificationCode, int fieldId) {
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
  private boolean onThirdEditChanged(ObservableField<String> ViewModelRepeatPassword, int fieldId) {
    switch (fieldId) {
      case 0 : {
        synchronized(this) {
          dirtyFlags |= 0x8L;
        }
        return true;
      }
    }
    return false;
  }
  private boolean onSecondEditValidChanged(ObservableBoolean ViewModelNewPasswordError, int fieldId) {
    switch (fieldId) {
      case 0 : {
        synchronized(this) {
          dirtyFlags |= 0x10L;
        }
        return true;
      }
    }
    return false;
  }
  private boolean onThirdEditValidChanged(ObservableBoolean ViewModelRepeatError, int fieldId) {
    switch (fieldId) {
      case 0 : {
        synchronized(this) {
          dirtyFlags |= 0x20L;
        }
        return true;
      }
    }
    return false;
  }
  private boolean onLoadingChanged(ObservableBoolean ViewModelLoading, int fieldId) {
    switch (fieldId) {
      case 0 : {
        synchronized(this) {
          dirtyFlags |= 0x40L;
        }
        return true;
      }
    }
    return false;
  }

  /**
   * Routes ClickListener ids: 1 from the title to onCloseClick, 2 from formLayout to onResetClick,
   * 3 from submitButton to onChangeClick. Each case copies the model into a local first, so the
   * null check and the call use the same instance. A missing model or callback makes the click do
   * nothing.
   */
  @Override
  public final void onItemClick(int itemId, View view) {
    boolean viewModelNotNull = false;
    switch (itemId) {
      case 1: {
        // localize variables for thread safety
        // viewModel
        ChangePasswordViewModel viewModel = this.viewModel;
        // viewModel != null
        viewModelNotNull = viewModel != null;
        // viewModel.onCloseClick
        Functions.Function0 viewModelOnCloseClick = null;
        // viewModel.onCloseClick
        Functions.Function0 viewModelOnCloseClick1 = null;
        // viewModel.onCloseClick != null
        boolean viewModelOnCloseClickJavaLangObjectNull = false;



        if (viewModelNotNull) {


          viewModelOnCloseClick = viewModel.onCloseClick;

          viewModelOnCloseClickJavaLangObjectNull = (viewModelOnCloseClick) != (null);
          if (viewModelOnCloseClickJavaLangObjectNull) {




            viewModelOnCloseClick1 = viewModelOnCloseClick;

            viewModelOnCloseClick1.invoke();
          }
        }
        break;
      }
      case 2: {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        ChangePasswordViewModel viewModel = this.viewModel;
        // viewModel.onResetClick
        Functions.Function0 viewModelOnResetClick = null;
        // viewModel.onResetClick != null
        boolean viewModelOnResetClickJavaLangObjectNull = false;
        // viewModel.onResetClick
        Functions.Function0 viewModelOnResetClick1 = null;



        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {




          viewModelOnResetClick = viewModel.onResetClick;

          viewModelOnResetClickJavaLangObjectNull = (viewModelOnResetClick) != (null);
          if (viewModelOnResetClickJavaLangObjectNull) {




            viewModelOnResetClick1 = viewModelOnResetClick;

            viewModelOnResetClick1.invoke();
          }
        }
        break;
      }
      case 3: {
        // localize variables for thread safety
        // viewModel.onChangeClick != null
        boolean viewModelOnChangeClickJavaLangObjectNull = false;
        // viewModel
        ChangePasswordViewModel viewModel = this.viewModel;
        // viewModel.onChangeClick
        Functions.Function0 viewModelOnChangeClick = null;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel.onChangeClick
        Functions.Function0 viewModelOnChangeClick1 = null;



        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {




          viewModelOnChangeClick = viewModel.onChangeClick;

          viewModelOnChangeClickJavaLangObjectNull = (viewModelOnChangeClick) != (null);
          if (viewModelOnChangeClickJavaLangObjectNull) {




            viewModelOnChangeClick1 = viewModelOnChangeClick;

            viewModelOnChangeClick1.invoke();
          }
        }
        break;
      }
    }
  }
  /**
   * Passes secondEdit's text changes to the model's onPasswordTextChanged.
   */
  public static class SecondEditTextForwarder implements TextViewBindingAdapter.OnTextChanged {
    private ChangePasswordViewModel value;
    /**
     * Returns null for a null model, so no forwarder is installed; otherwise it returns itself,
     * re-pointed at the model.
     */
    public SecondEditTextForwarder setValue(ChangePasswordViewModel viewModel) {
      this.value = viewModel;
      return value == null ? null : this;
    }
    @Override
    public void onTextChanged(java.lang.CharSequence text,int start,int before,int count) {
        // The bind step calls setValue with a non-null model before this forwarder is attached.
        value.onPasswordTextChanged(text,start,before,count);
    }
  }
  /**
   * Same as SecondEditTextForwarder, but for thirdEdit, passing changes to onRepeatTextChanged.
   */
  public static class ThirdEditTextForwarder implements TextViewBindingAdapter.OnTextChanged {
    private ChangePasswordViewModel value;
    public ThirdEditTextForwarder setValue(ChangePasswordViewModel viewModel) {
      this.value = viewModel;
      return value == null ? null : this;
    }
    @Override
    public void onTextChanged(java.lang.CharSequence text,int start,int before,int count) {
        value.onRepeatTextChanged(text,start,before,count);
    }
  }

  /**
   * Two-way path that copies firstEdit text into viewModel.verificationCode. It reads the view model at
   * change time, and with no view model or field the edit is not stored.
   */
  private InverseBindingListener firstEditChangeListener = new InverseBindingListener() {


  @Override
  public void onChange() {


    String firstEditTextString = TextViewBindingAdapter.getTextString(firstEdit);

    // The model is read at change time, so the edit goes to whichever model is current.
    ChangePasswordViewModel viewModel = FragmentAuthorizationChangePasswordBindingImpl.this.viewModel;

    boolean viewModelJavaLangObjectNull = false;


    viewModelJavaLangObjectNull = (viewModel) != (null);
    if (viewModelJavaLangObjectNull) {



      ObservableField<String> viewModelNewPassword = viewModel.verificationCode;

      boolean viewModelNewPasswordJavaLangObjectNull = false;


      viewModelNewPasswordJavaLangObjectNull = (viewModelNewPassword) != (null);
      if (viewModelNewPasswordJavaLangObjectNull) {




        // Setting the field fires slot 0, and the resulting rebind passes the same text to
        // setText, which leaves the view alone when the text is unchanged. Typing therefore does
        // not loop.
        viewModelNewPassword.set(firstEditTextString);
      }
    }
  }
};
  /**
   * Copies secondEdit text into viewModel.newPassword; with no view model or field the edit
   * is not stored.
   */
  private InverseBindingListener secondEditChangeListener = new InverseBindingListener() {


  @Override
  public void onChange() {


    String secondEditTextString = TextViewBindingAdapter.getTextString(secondEdit);

    ChangePasswordViewModel viewModel = FragmentAuthorizationChangePasswordBindingImpl.this.viewModel;

    boolean viewModelJavaLangObjectNull = false;


    viewModelJavaLangObjectNull = (viewModel) != (null);
    if (viewModelJavaLangObjectNull) {



      ObservableField<String> viewModelVerificationCode = viewModel.newPassword;

      boolean viewModelVerificationCodeJavaLangObjectNull = false;


      viewModelVerificationCodeJavaLangObjectNull = (viewModelVerificationCode) != (null);
      if (viewModelVerificationCodeJavaLangObjectNull) {




        viewModelVerificationCode.set(secondEditTextString);
      }
    }
  }
};
  /**
   * Copies thirdEdit text into viewModel.repeatPassword; with no view model or field, the edit is
   * not stored.
   */
  private InverseBindingListener thirdEditChangeListener = new InverseBindingListener() {


  @Override
  public void onChange() {


    String thirdEditTextString = TextViewBindingAdapter.getTextString(thirdEdit);

    ChangePasswordViewModel viewModel = FragmentAuthorizationChangePasswordBindingImpl.this.viewModel;

    boolean viewModelJavaLangObjectNull = false;


    viewModelJavaLangObjectNull = (viewModel) != (null);
    if (viewModelJavaLangObjectNull) {



      ObservableField<String> viewModelRepeatPassword = viewModel.repeatPassword;

      boolean viewModelRepeatPasswordJavaLangObjectNull = false;


      viewModelRepeatPasswordJavaLangObjectNull = (viewModelRepeatPassword) != (null);
      if (viewModelRepeatPasswordJavaLangObjectNull) {




        viewModelRepeatPassword.set(thirdEditTextString);
      }
    }
  }
};
}
