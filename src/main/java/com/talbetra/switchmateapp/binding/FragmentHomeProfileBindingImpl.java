/*
 * Shows the profile view model's email in the label and routes taps on three option rows to the
 * model's account, plan and logout handlers. setViewModel and changes to the email observable set
 * dirty bits and request a rebind. executeBindings then copies and clears the bits, re-registers
 * slot 0 on the current email observable and rewrites the label. Click listeners are attached only
 * on a full rebind, which the constructor starts, and each tap looks up its handler on whatever
 * model is set at that moment.
 */
package com.talbetra.switchmateapp.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyvenix.core.util.Functions;
import com.talbetra.switchmateapp.callback.ClickListener;
import com.talbetra.switchmateapp.ui.home.profile.ProfileViewModel;

/**
 * Binds the profile view model's email to the label and sends taps on three option rows to the
 * model's handlers. Dirty bits: 1 means the title changed, 2 means the view model was replaced,
 * and 4 means a full rebind.
 */
public class FragmentHomeProfileBindingImpl extends FragmentHomeProfileBinding implements ClickListener.ClickHandler {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * Option rows come from slots 2, 3 and 4 of the bindings array; each gets one listener whose
     * id picks the handler in onItemClick.
     */
    private final LinearLayout container;
    private final LinearLayout optionOne;
    private final View.OnClickListener callback1;
    private final LinearLayout optionTwo;
    private final View.OnClickListener callback2;
    private final LinearLayout optionThree;
    private final View.OnClickListener callback3;
    /**
     * Starts with all bits set, but the constructor's invalidateAll replaces that with 4 before
     * any pass runs.
     */
    private long mDirtyFlags = -1L;

    public FragmentHomeProfileBindingImpl(DataBindingComponent bindingComponent, View view) {
        // Five slots: the root container, the label and the three option rows; no views are mapped
        // by id.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 5, sIncludes, sViewsWithIds));
    }

    @Override
    public void setViewModel(ProfileViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 2 falls inside the label mask 7, so replacing the model re-reads its email and
            // moves the slot 0 registration to it.
            this.mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        ObservableField<String> presenterTitle;
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        String textViewSetText = null;
        ProfileViewModel profileViewModel = this.viewModel;
        // Mask 7 matches every bit, so any email change, model swap or full rebind re-reads the
        // email; with a null model or email field the label gets null text.
        if ((dirtyFlags & 7L) != 0) {
            if (profileViewModel != null) {
                presenterTitle = profileViewModel.email;
            } else {
                presenterTitle = null;
            }
            // Slot 0 must point at the current email observable for onChangeViewModelTitle to fire
            // when that observable changes.
            updateRegistration(0, presenterTitle);
            if (presenterTitle != null) {
                textViewSetText = presenterTitle.get();
            }
        }
        if ((dirtyFlags & 7L) != 0) {
            TextViewBindingAdapter.setText(this.label, textViewSetText);
        }

        // The listeners are fixed objects, so they are attached once on a full rebind and not
        // again on email changes.
        if ((dirtyFlags & 4L) != 0) {
            this.optionOne.setOnClickListener(this.callback1);
            this.optionTwo.setOnClickListener(this.callback2);
            this.optionThree.setOnClickListener(this.callback3);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites any pending bits with 4, which both the label mask 7 and the listener
            // mask 4 include.
            this.mDirtyFlags = 4L;
        }
        requestRebind();
    }

    private FragmentHomeProfileBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field slot, used only for the email observable.
        super(bindingComponent, root, 1, (TextView) bindings[1]);
        this.container = (LinearLayout) bindings[0];
        this.container.setTag(null);
        this.label.setTag(null);
        this.optionOne = (LinearLayout) bindings[2];
        this.optionOne.setTag(null);
        this.optionTwo = (LinearLayout) bindings[3];
        this.optionTwo.setTag(null);
        this.optionThree = (LinearLayout) bindings[4];
        this.optionThree.setTag(null);
        setRootTag(root);
        this.callback1 = new ClickListener(this, 1);
        this.callback2 = new ClickListener(this, 2);
        this.callback3 = new ClickListener(this, 3);
        // Forces a full first pass, so the listeners are attached and the label is set even
        // without a model.
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Always false, so the model can only be set with setViewModel.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 exists; any other slot returns false.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelTitle((ObservableField) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeViewModelTitle(ObservableField<String> viewModel, int fieldId) {
        // Field id 0 sets bit 1 and returns true to request a rebind; other ids are ignored.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1L;
                return true;
            }
        }
        return false;
    }

    @Override
    public final void onItemClick(int position, View view) {
        ProfileViewModel profileViewModel;
        boolean viewModelJavaLangObjectNull;
        boolean viewModelFun0NotNull;
        // The position argument is the listener id from the constructor: 1 for optionOne, 2 for
        // optionTwo and 3 for optionThree. A null model or handler makes the tap do nothing, and
        // ids outside 1 to 3 fall to default.
        switch (position) {
            case 1:
                profileViewModel = this.viewModel;
                if (profileViewModel != null) {
                    viewModelJavaLangObjectNull = true;
                } else {
                    viewModelJavaLangObjectNull = false;
                }
                if (viewModelJavaLangObjectNull) {
                    // Handlers are read at tap time, so swapping the model or one of its handlers
                    // takes effect without a rebind.
                    Functions.Function0 onOptionOneClick = profileViewModel.onAccountClick;
                    if (onOptionOneClick != null) {
                        viewModelFun0NotNull = true;
                    } else {
                        viewModelFun0NotNull = false;
                    }
                    if (viewModelFun0NotNull) {
                        onOptionOneClick.invoke();
                        return;
                    }
                    return;
                }
                return;
            case 2:
                profileViewModel = this.viewModel;
                if (profileViewModel != null) {
                    viewModelJavaLangObjectNull = true;
                } else {
                    viewModelJavaLangObjectNull = false;
                }
                if (viewModelJavaLangObjectNull) {
                    Functions.Function0 onOptionTwoClick = profileViewModel.onPlanClick;
                    if (onOptionTwoClick != null) {
                        viewModelFun0NotNull = true;
                    } else {
                        viewModelFun0NotNull = false;
                    }
                    if (viewModelFun0NotNull) {
                        onOptionTwoClick.invoke();
                        return;
                    }
                    return;
                }
                return;
            case 3:
                profileViewModel = this.viewModel;
                if (profileViewModel != null) {
                    viewModelJavaLangObjectNull = true;
                } else {
                    viewModelJavaLangObjectNull = false;
                }
                if (viewModelJavaLangObjectNull) {
                    Functions.Function0 onOptionThreeClick = profileViewModel.onLogoutClick;
                    if (onOptionThreeClick != null) {
                        viewModelFun0NotNull = true;
                    } else {
                        viewModelFun0NotNull = false;
                    }
                    if (viewModelFun0NotNull) {
                        onOptionThreeClick.invoke();
                        return;
                    }
                    return;
                }
                return;
            default:
                return;
        }
    }
}
