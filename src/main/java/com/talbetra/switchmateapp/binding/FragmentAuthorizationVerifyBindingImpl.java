/*
 * Binds a VerifyViewModel to the verification layout. progressFrame is shown while
 * viewModel.loading is true, and the input field mirrors viewModel.account. The submit button is
 * enabled and colored white when that text is not empty, and typing is forwarded back to the view
 * model through TextChangeListener. Clicks on four views call view-model callbacks chosen by
 * listener id. Setters and observable callbacks only set dirty bits under a lock and request a
 * rebind; executeBindings takes and clears the bits and updates only the views they cover, and the
 * constructor creates the listeners before invalidateAll so the first pass can attach them.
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
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyvenix.core.util.Functions;
import com.talbetra.switchmateapp.R;
import com.talbetra.switchmateapp.callback.ClickListener;
import com.talbetra.switchmateapp.ui.authorization.di.VerifyViewModel;

/**
 * Binds VerifyViewModel to the verification layout. Dirty bits: 0x1 viewModel.loading, 0x2
 * viewModel.account, 0x4 view model replaced, 0x8 full rebind. Bits 0x10 and above exist only on the
 * local copy in executeBindings.
 */
public class FragmentAuthorizationVerifyBindingImpl extends FragmentAuthorizationVerifyBinding implements ClickListener.ClickHandler {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 7 to 12 are found by view id and slots 0 to 6 come from the layout's tagged views,
     * giving the 13 slots that mapBindings fills.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.my_toolbar, 7);
        sViewsWithIds.put(R.id.tb_back_image, 8);
        sViewsWithIds.put(R.id.tb_back_text, 9);
        sViewsWithIds.put(R.id.tb_app_bar_title, 10);
        sViewsWithIds.put(R.id.textView8, 11);
        sViewsWithIds.put(R.id.textView5, 12);
    }

    private final EditText inputField;
    private final LinearLayout optionsLayout;
    private final Button submitButton;
    private final FrameLayout progressFrame;
    private final TextView titleView;
    private final FrameLayout rootFrame;
    /**
     * The -1 start never reaches a pass, because the constructor's invalidateAll replaces it with
     * 0x8.
     */
    private long mDirtyFlags = -1L;
    /**
     * One listener instance is kept across passes and repointed at each new view model, so
     * replacing the model does not create another.
     */
    private TextChangeListener cachedListener;
    private final View.OnClickListener backClickListener;
    private final View.OnClickListener optionsClickListener;
    private final View.OnClickListener submitClickListener;
    private final View.OnClickListener closeClickListener;

    public FragmentAuthorizationVerifyBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private FragmentAuthorizationVerifyBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 observable slots: 0 for viewModel.loading and 1 for viewModel.account.
        super(bindingComponent, root, 2
                , (RelativeLayout) bindings[7], (TextView) bindings[10], (RelativeLayout) bindings[1], (ImageView) bindings[8], (TextView) bindings[9], (TextView) bindings[12], (TextView) bindings[11]
        );
        this.rootFrame = (FrameLayout) bindings[0];
        // Each tag is cleared after mapBindings has read it, leaving the views without binding
        // tags.
        this.rootFrame.setTag(null);
        this.inputField = (EditText) bindings[2];
        this.inputField.setTag(null);
        this.optionsLayout = (LinearLayout) bindings[3];
        this.optionsLayout.setTag(null);
        this.submitButton = (Button) bindings[4];
        this.submitButton.setTag(null);
        this.titleView = (TextView) bindings[5];
        this.titleView.setTag(null);
        this.progressFrame = (FrameLayout) bindings[6];
        this.progressFrame.setTag(null);
        this.root.setTag(null);
        setRootTag(root);
        // listeners
        backClickListener = new ClickListener(this, 3);
        // These ids come back as id in onItemClick: 1 calls onCloseClick, 2 onNextClick, 3
        // onVerifyClick and 4 onResendClick.
        optionsClickListener = new ClickListener(this, 1);
        submitClickListener = new ClickListener(this, 2);
        closeClickListener = new ClickListener(this, 4);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // Assigning 0x8 alone is enough because it falls inside every mask executeBindings
                // tests (0xc, 0xd, 0xe and 0x8), so every view is rebound.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variable id is accepted; the view model can be supplied only through setViewModel.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // executeBindings registers slot 0 to viewModel.loading and slot 1 to viewModel.account;
        // any other slot reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelEnabled((ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeViewModelInput((ObservableField<String>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelEnabled(ObservableBoolean ViewModelEnabled, int fieldId) {
        // field id 0 means the whole observable changed
        if (fieldId == 0) {
            synchronized (this) {
                    // Bit 0x1 falls only in the 0xd mask, so only the progress visibility is
                    // recomputed.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelInput(ObservableField<String> ViewModelInput, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    // Bit 0x2 falls in 0xe, so the field text, the button's enabled state and its
                    // color are recomputed, but not the text watcher or the visibility.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(VerifyViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // Bit 0x4 falls in 0xc, 0xd and 0xe, so everything read from the model is redone,
            // including both registrations and the text watcher; the click listeners stay as they
            // are.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the bits in one locked step means a change arriving mid-pass
            // sets fresh bits and schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int viewModelLoadingGetInt0Int8Int0 = 0;
        boolean viewModelLoading = false;
        java.lang.String viewModelInputGet = null;
        boolean viewModelInputGetNullviewModelInputGetIsEmptyViewModelInputGetIsEmptyViewModelInputGetNullViewModelInputGetIsEmpty = false;
        VerifyViewModel viewModel = this.viewModel;
        ObservableBoolean viewModelLoadingGet = null;
        int viewModelInputGetNullviewModelInputGetIsEmptyViewModelInputGetIsEmptyViewModelInputGetNullViewModelInputGetIsEmptyViewModelSubmitButtonJavaLangObjectR_color_text_btnViewModelSubmitButtonJavaLangObjectR_color_white = 0;
        boolean viewModelInputGetNullviewModelInputGetIsEmpty = false;
        TextChangeListener viewModelAndroidDatabindingViewAdapterTextViewBindTextAttrChangedTalbetraSwitchmateappUiAuthorizationBindingTextChangeListenerNewTextChangeListenerPairViewModel = null;
        ObservableField<String> viewModelInput = null;

        // When no bit is set, every read is skipped and each later mask test fails, so the pass
        // changes nothing.
        if ((dirtyFlags & 0xfL) != 0) {


                // the text listener is created once and rebound to the current view model
                if ((dirtyFlags & 0xcL) != 0 && viewModel != null) {
                        if (cachedListener == null) {
                            cachedListener = new TextChangeListener();
                        }
                        // Here bindViewModel returns the listener itself because viewModel is
                        // non-null; with no model this local stays null.
                        viewModelAndroidDatabindingViewAdapterTextViewBindTextAttrChangedTalbetraSwitchmateappUiAuthorizationBindingTextChangeListenerNewTextChangeListenerPairViewModel =
                            cachedListener.bindViewModel(viewModel);
                }

            // 0xd covers loading changed, model replaced or full rebind, which are the cases where
            // the loading value may differ.
            if ((dirtyFlags & 0xdL) != 0) {



                    if (viewModel != null) {
                        // read viewModel.loading
                        viewModelLoadingGet = viewModel.loading;
                    }
                    // Registering slot 0 to the current loading observable routes its later
                    // changes to onChangeViewModelEnabled; with no model, null is registered.
                    updateRegistration(0, viewModelLoadingGet);
                    if (viewModelLoadingGet != null) {
                        // read viewModel.loading.get()
                        viewModelLoading = viewModelLoadingGet.get();
                    }
                if ((dirtyFlags & 0xdL) != 0) {
                    if(viewModelLoading) {
                            dirtyFlags |= 0x80L;
                    } else {
                            dirtyFlags |= 0x40L;
                    }
                }
                // read viewModelLoading ? View.VISIBLE : View.GONE
                viewModelLoadingGetInt0Int8Int0 = (viewModelLoading) ? View.VISIBLE : View.GONE;
            }
            // 0xe covers account changed, model replaced or full rebind.
            if ((dirtyFlags & 0xeL) != 0) {



                    if (viewModel != null) {
                        // read viewModel.account
                        viewModelInput = viewModel.account;
                    }


                    // Slot 1 now watches the current account observable, so edits to it come back
                    // through onChangeViewModelInput as bit 0x2.
                    updateRegistration(1, viewModelInput);


                    if (viewModelInput != null) {
                        // read viewModel.account.get()
                        viewModelInputGet = viewModelInput.get();
                    }


                    // read viewModel.account.get() != null ? viewModel.account.get().isEmpty() : false
                    viewModelInputGetNullviewModelInputGetIsEmptyViewModelInputGetIsEmptyViewModelInputGetNullViewModelInputGetIsEmpty =
                        viewModelInputGet != null ?
                            viewModelInputGet.isEmpty():
                            false;
                if ((dirtyFlags & 0xeL) != 0) {
                    if(viewModelInputGetNullviewModelInputGetIsEmptyViewModelInputGetIsEmptyViewModelInputGetNullViewModelInputGetIsEmpty) {
                            dirtyFlags |= 0x200L;
                    } else {
                            dirtyFlags |= 0x100L;
                    }
                }
                    // Example: account "" gives isEmpty true, so the button is disabled and
                    // colored text_btn. "1234" gives enabled and white. A null value counts as not
                    // empty, so it also gives enabled and white.
                    viewModelInputGetNullviewModelInputGetIsEmpty = !viewModelInputGetNullviewModelInputGetIsEmptyViewModelInputGetIsEmptyViewModelInputGetNullViewModelInputGetIsEmpty;
                if ((dirtyFlags & 0xeL) != 0) {
                    if(viewModelInputGetNullviewModelInputGetIsEmpty) {
                            dirtyFlags |= 0x20L;
                    } else {
                            dirtyFlags |= 0x10L;
                    }
                }
                // read viewModelInputGetNullviewModelInputGetIsEmpty ? @color/white : @color/text_btn
                viewModelInputGetNullviewModelInputGetIsEmptyViewModelInputGetIsEmptyViewModelInputGetNullViewModelInputGetIsEmptyViewModelSubmitButtonJavaLangObjectR_color_text_btnViewModelSubmitButtonJavaLangObjectR_color_white = (viewModelInputGetNullviewModelInputGetIsEmpty) ? getColorFromResource(this.submitButton, R.color.white) : getColorFromResource(this.submitButton, R.color.text_btn);
            }
        }
        if ((dirtyFlags & 0xeL) != 0) {
            // The text, the enabled state and the color all derive from viewModel.account, so they
            // update together under 0xe.
            TextViewBindingAdapter.setText(this.inputField, viewModelInputGet);
            this.submitButton.setEnabled(viewModelInputGetNullviewModelInputGetIsEmpty);
            this.submitButton.setTextColor(viewModelInputGetNullviewModelInputGetIsEmptyViewModelInputGetIsEmptyViewModelInputGetNullViewModelInputGetIsEmptyViewModelSubmitButtonJavaLangObjectR_color_text_btnViewModelSubmitButtonJavaLangObjectR_color_white);
        }
        // The watcher is replaced only when the model changes or on a full rebind; with no model
        // the listener passed is null, so the field gets no on-change handler.
        if ((dirtyFlags & 0xcL) != 0) {
            TextViewBindingAdapter.setTextWatcher(this.inputField, null, viewModelAndroidDatabindingViewAdapterTextViewBindTextAttrChangedTalbetraSwitchmateappUiAuthorizationBindingTextChangeListenerNewTextChangeListenerPairViewModel, null, null);
        }
        // Clicks route as follows: optionsLayout gives 2 (onNextClick), submitButton 3
        // (onVerifyClick), titleView 4 (onResendClick) and root 1 (onCloseClick). Only bit 0x8
        // reaches this block.
        if ((dirtyFlags & 0x8L) != 0) {
            this.optionsLayout.setOnClickListener(this.submitClickListener);
            this.submitButton.setOnClickListener(this.backClickListener);
            this.titleView.setOnClickListener(this.closeClickListener);
            this.root.setOnClickListener(this.optionsClickListener);
        }
        // This uses the same 0xd mask as the block that computed the value, so the default 0 is
        // never applied without a real read of loading.
        if ((dirtyFlags & 0xdL) != 0) {
            this.progressFrame.setVisibility(viewModelLoadingGetInt0Int8Int0);
        }
    }

    /**
     * Adapts text-change events to the view model: bindViewModel stores the model and returns
     * this, or null for a null model, so its result can be passed straight to setTextWatcher.
     */
    public static class TextChangeListener   implements TextViewBindingAdapter.OnTextChanged {
        private VerifyViewModel viewModel;
        public TextChangeListener bindViewModel(VerifyViewModel ViewModel) {
            this.viewModel = ViewModel;
            if (ViewModel == null) {
                return null;
            }
            return this;
        }
        @Override
        public void onTextChanged(java.lang.CharSequence p1, int p2, int p3, int p4) {
            // Calls the last bound model; executeBindings hands this listener to the field only
            // after binding a non-null model.
            viewModel.onTextChanged(p1, p2, p3, p4);
        }
    }

    @Override
    public final void onItemClick(int id, View view) {
        // Each case reads this.viewModel at click time, so clicks reach whichever model is
        // current; a null model or null callback makes the click do nothing.
        switch(id) {
            case 4: {
                VerifyViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    // read viewModel.onResendClick
                    Functions.Function0 viewModelOnResendClick = viewModel.onResendClick;
                    if (viewModelOnResendClick != null) {
                        viewModelOnResendClick.invoke();
                    }
                }
            }

            break;
            case 3: {
                VerifyViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    // read viewModel.onVerifyClick
                    Functions.Function0 viewModelOnVerifyClick = viewModel.onVerifyClick;
                    if (viewModelOnVerifyClick != null) {
                        viewModelOnVerifyClick.invoke();
                    }
                }
            }

            break;
            case 2: {
                VerifyViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    // read viewModel.onNextClick
                    Functions.Function0 viewModelOnNextClick = viewModel.onNextClick;
                    if (viewModelOnNextClick != null) {
                        viewModelOnNextClick.invoke();
                    }
                }
            }

            break;
            case 1: {
                VerifyViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    // read viewModel.onCloseClick
                    Functions.Function0 viewModelOnCloseClick = viewModel.onCloseClick;
                    if (viewModelOnCloseClick != null) {
                        viewModelOnCloseClick.invoke();
                    }
                }
            }

            break;
        }
    }
}
