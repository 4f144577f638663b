/*
 * Binds the Alexa setup screen to an AlexaSetupViewModel: the model's deviceId observable fills
 * the title text, and its isLoading observable shows or hides the content layout. Each
 * observable's change sets a dirty bit, setViewModel sets 0x4 and invalidateAll sets 0x8.
 * executeBindings copies and clears the bits, then updates only the views whose mask matches. Taps
 * on the root layout, the title and the subtitle go through onItemClick by source id: the root
 * layout runs onClose, and both texts run onCopyDeviceId.
 */
package com.talbetra.switchmateapp.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talbetra.switchmateapp.R;
import com.talbetra.switchmateapp.callback.ClickListener;
import com.talbetra.switchmateapp.ui.setting.receptacle.alexa.AlexaSetupViewModel;

public class FragmentSettingsAlexaSetupBindingImpl extends FragmentSettingsAlexaSetupBinding implements ClickListener.ClickHandler {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // The back image and back text are found by id into slots 5 and 6 and go straight to the
        // superclass without any binding.
        sViewsWithIds.put(R.id.tb_back_image, 5);
        sViewsWithIds.put(R.id.tb_back_text, 6);
    }
    // views
    private final FrameLayout toolbarLayout;
    /**
     * titleText shows the device id and is tappable, subtitleText only gets a click listener, and
     * contentLayout is the view whose visibility follows isLoading.
     */
    private final TextView titleText;
    private final TextView subtitleText;
    private final FrameLayout contentLayout;
    // listeners
    private final View.OnClickListener primaryClickListener;
    /**
     * The three listeners report ids 1, 2 and 3 to onItemClick and are attached to rootLayout,
     * titleText and subtitleText respectively.
     */
    private final View.OnClickListener secondaryClickListener;
    private final View.OnClickListener tertiaryClickListener;

    public FragmentSettingsAlexaSetupBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Seven slots: 0 to 4 are the layout's bound views, and 5 and 6 come from the id table
        // above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentSettingsAlexaSetupBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local field slots: 0 for deviceId and 1 for isLoading.
        super(bindingComponent, root, 2
            , (RelativeLayout) bindings[1]
            , (ImageView) bindings[5]
            , (TextView) bindings[6]
            );
        this.toolbarLayout = (FrameLayout) bindings[0];
        this.toolbarLayout.setTag(null);
        this.titleText = (TextView) bindings[2];
        this.titleText.setTag(null);
        this.subtitleText = (TextView) bindings[3];
        this.subtitleText.setTag(null);
        this.contentLayout = (FrameLayout) bindings[4];
        this.contentLayout.setTag(null);
        this.rootLayout.setTag(null);
        setRootTag(root);
        // listeners
        primaryClickListener = new ClickListener(this, 1);
        secondaryClickListener = new ClickListener(this, 2);
        tertiaryClickListener = new ClickListener(this, 3);
        // Replaces the all-ones start value of mDirtyFlags with 0x8, so the first pass attaches
        // the listeners and binds both views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is included in masks 0xd, 0xe and 0xf, so a full rebind refreshes the title,
                // the visibility and the listeners.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true after any change or invalidation until executeBindings zeroes the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setViewModel(AlexaSetupViewModel ViewModel) {
        // The model is kept in the settingModel field; bit 0x4 is in both 0xd and 0xe, so a new
        // model re-reads deviceId and isLoading and re-registers both slots.
        this.settingModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Always false, so setViewModel is the only way to supply the model.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is deviceId and slot 1 is isLoading, matching the updateRegistration calls; any
        // other slot returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeTitleText((ObservableField<String>) object, fieldId);
            case 1 :
                return onChangeVisible((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTitleText(ObservableField<String> TitleText, int fieldId) {
        // Only field id 0 sets the bit and requests a rebind; the isLoading handler below follows
        // the same rule with bit 0x2.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVisible(ObservableBoolean Visible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Copying and clearing under the lock makes flags set during this pass wait for the
            // next one instead of being lost.
            mDirtyFlags = 0;
        }
        String ViewModelTitleText = null;
        ObservableField<String> ViewModelDeviceId = null;
        boolean ViewModelIsLoading = false;
        AlexaSetupViewModel viewModel = settingModel;
        int androidxDatabindingViewDataBindingSafeUnboxViewModelIsLoading2 = 0;
        ObservableBoolean ViewModelIsLoadingObservable = null;

        if ((dirtyFlags & 0xfL) != 0) {
            // 0xd is deviceId's bit 0x1 plus 0x4 and 0x8; for example, a pure isLoading change
            // (0x2) skips this read and leaves the title as it is.
            if ((dirtyFlags & 0xdL) != 0) {
                if (viewModel != null) {
                    // read viewModel.deviceId
                    ViewModelDeviceId = viewModel.deviceId;
                }
                // With a null model the slot is registered to null and the title gets null text.
                updateRegistration(0, ViewModelDeviceId);
                if (ViewModelDeviceId != null) {
                    // read viewModel.deviceId.get()
                    ViewModelTitleText = ViewModelDeviceId.get();
                }
            }
            // 0xe is isLoading's bit 0x2 plus 0x4 and 0x8, so a pure deviceId change (0x1) leaves
            // the visibility alone.
            if ((dirtyFlags & 0xeL) != 0) {
                if (viewModel != null) {
                    // read viewModel.isLoading
                    ViewModelIsLoadingObservable = viewModel.isLoading;
                }
                updateRegistration(1, ViewModelIsLoadingObservable);
                if (ViewModelIsLoadingObservable != null) {
                    // read viewModel.isLoading.get()
                    ViewModelIsLoading = ViewModelIsLoadingObservable.get();
                }
                if((dirtyFlags & 0xeL) != 0) {
                    if(ViewModelIsLoading) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }
                if((dirtyFlags & 0xeL) != 0) {
                    // VISIBLE while loading and GONE otherwise; a null model or null observable
                    // counts as not loading, so the content stays hidden.
                    androidxDatabindingViewDataBindingSafeUnboxViewModelIsLoading2 = ViewModelIsLoading ? View.VISIBLE : View.GONE;
                }
            }
        }
        if ((dirtyFlags & 0x8L) != 0) {
            // The listeners depend on no model value, so they are set only on a full rebind.
            this.titleText.setOnClickListener(secondaryClickListener);
            this.subtitleText.setOnClickListener(tertiaryClickListener);
            this.rootLayout.setOnClickListener(primaryClickListener);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            TextViewBindingAdapter.setText(this.titleText, ViewModelTitleText);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            this.contentLayout.setVisibility(androidxDatabindingViewDataBindingSafeUnboxViewModelIsLoading2);
        }
    }
    // callback impls
    @Override
    public final void onItemClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        boolean androidxDatabindingViewDataBindingSafeUnboxSettingModelNotNull1 = false;
        // settingModel != null
        boolean androidxDatabindingViewDataBindingSafeUnboxSettingModelNotNull;
        AlexaSetupViewModel viewModel;

        // Each case reads settingModel at tap time and does nothing when the model or its handler
        // is null.
        switch(sourceId) {
            case 1: {

                viewModel = settingModel;
                androidxDatabindingViewDataBindingSafeUnboxSettingModelNotNull = (viewModel) != (null);
                if(androidxDatabindingViewDataBindingSafeUnboxSettingModelNotNull) {




                    // Source 1 comes from rootLayout.
                    androidxDatabindingViewDataBindingSafeUnboxSettingModelNotNull1 = viewModel.onClose != null;
                    if(androidxDatabindingViewDataBindingSafeUnboxSettingModelNotNull1) {
                        viewModel.onClose. invoke();
                    }
                }
                break;
            }
            // case 2
            case 2: {

                viewModel = settingModel;
                androidxDatabindingViewDataBindingSafeUnboxSettingModelNotNull = (viewModel) != (null);
                if(androidxDatabindingViewDataBindingSafeUnboxSettingModelNotNull) {




                    androidxDatabindingViewDataBindingSafeUnboxSettingModelNotNull1 = viewModel.onCopyDeviceId != null;
                    if(androidxDatabindingViewDataBindingSafeUnboxSettingModelNotNull1) {
                        viewModel.onCopyDeviceId. invoke();
                    }
                }
                break;
            }
            // case 3
            case 3: {

                // Source 3, from subtitleText, runs the same onCopyDeviceId handler as source 2
                // from titleText.
                viewModel = settingModel;
                androidxDatabindingViewDataBindingSafeUnboxSettingModelNotNull = (viewModel) != (null);
                if(androidxDatabindingViewDataBindingSafeUnboxSettingModelNotNull) {




                    androidxDatabindingViewDataBindingSafeUnboxSettingModelNotNull1 = viewModel.onCopyDeviceId != null;
                    if(androidxDatabindingViewDataBindingSafeUnboxSettingModelNotNull1) {
                        viewModel.onCopyDeviceId. invoke();
                    }
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
