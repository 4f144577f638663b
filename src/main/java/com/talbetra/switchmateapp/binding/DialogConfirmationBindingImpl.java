/*
 * Binds the confirmation dialog to the DialogContent held in the model's content observable: a
 * title, a message, a count text resource and up to three labelled buttons. executeBindings reads
 * the content and hides each text or button whose value is missing. It keeps the spacer in step
 * with the secondary button and centers the primary button when no secondary button is shown.
 * Replacing the content or the model triggers a rebind. The three click forwarders, attached on
 * the full pass, call onClose, onNegative or onPositive on whatever model is current at click
 * time.
 */
package com.talbetra.switchmateapp.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import com.cyvenix.core.util.Functions;
import com.talbetra.switchmateapp.callback.ClickListener;
import com.talbetra.switchmateapp.ui.confirmation.ConfirmationViewModel;

public class DialogConfirmationBindingImpl extends DialogConfirmationBinding implements
        ClickListener.ClickHandler {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * Bit 1 is a content change, bit 2 a new model and bit 4 a full rebind. Higher bits record
     * branch choices made inside executeBindings.
     */
    private long mDirtyFlags = -1L;

    // views
    private final LinearLayout root;
    private final TextView subtitleView;
    private final TextView titleView;
    private final TextView countView;
    private final Button primaryButton;
    private final Space spacer;
    private final Button secondaryButton;
    private final Button tertiaryButton;
    public DialogConfirmationBindingImpl(DataBindingComponent bindingComponent, View root) {
        // There are eight slots, and every view is found by binding tag since there are no
        // includes or id-only views. The private constructor unpacks them by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    @Override
    public void setModel(ConfirmationViewModel model) {
        this.model = model;
        synchronized (this) {
            // Bit 2 makes the next pass re-read content from the new model and re-register it.
            mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ConfirmationViewModel viewModel = this.model;
        int primaryButtonVisibility = 0;
        boolean subtitleIsNull = false;
        boolean titleIsNull = false;
        String secondaryButtonText = null;
        int tertiaryButtonVisibility = 0;
        String primaryButtonText = null;
        String tertiaryButtonText = null;
        String subtitle = null;
        int countTextRes = 0;
        int primaryButtonGravity = 0;
        int countVisibility = 0;
        String title = null;
        int secondaryButtonVisibility = 0;

        // With mask 7, any content, model or full change recomputes every text and visibility.
        // With none of those bits set, all locals keep their defaults and no view is touched.
        if ((dirtyFlags & 7L) != 0) {
            ObservableField<ConfirmationViewModel.DialogContent> viewModelContent = null;
            ConfirmationViewModel.DialogContent viewModelContentGet = null;
            boolean countHidden = false;

            // read viewModel.content
            if (viewModel != null) {
                viewModelContent = viewModel.content;
            }
            // Re-points observed field 0 at the current model's content, so a later set on it
            // reaches onChangeViewModelItemList. A null model stops observation.
            this.updateRegistration(0, viewModelContent);

            if (viewModelContent != null) {
                // read viewModel.content.get()
                viewModelContentGet = viewModelContent.get();
            }
            // With no content every string stays null, so all three buttons, the title and the
            // message end up hidden.
            if (viewModelContentGet != null) {
                countHidden = viewModelContentGet.isNoTextRes();
                // Labels map as follows: neutral to the primary button, negative to the secondary
                // and positive to the tertiary. This matches click ids 1, 2 and 3.
                primaryButtonText = viewModelContentGet.getNeutral();
                tertiaryButtonText = viewModelContentGet.getPositive();
                subtitle = viewModelContentGet.getText();
                title = viewModelContentGet.getTitle();
                countTextRes = viewModelContentGet.getTextRes();
                secondaryButtonText = viewModelContentGet.getNegative();
            }
            if ((dirtyFlags & 7L) != 0) {
                // The branch bits set here and below feed later masks such as 128 and 32768, which
                // gate the isEmpty checks.
                dirtyFlags |= countHidden ? 16L : 8L;
            }
            // isNoTextRes alone decides the count view's visibility; the resource id from
            // getTextRes is still passed to setText.
            countVisibility = countHidden ? View.GONE : View.VISIBLE;

            boolean primaryButtonTextIsNull = primaryButtonText == null;
            boolean tertiaryButtonTextIsNull = tertiaryButtonText == null;
            subtitleIsNull = subtitle == null;
            titleIsNull = title == null;
            boolean secondaryButtonTextIsNull = secondaryButtonText == null;

            if ((dirtyFlags & 7L) != 0) {
                dirtyFlags |= primaryButtonTextIsNull ? 64L : 32L;
            }
            if ((dirtyFlags & 7L) != 0) {
                dirtyFlags |= tertiaryButtonTextIsNull ? 1024L : 512L;
            }
            if ((dirtyFlags & 7L) != 0) {
                if (subtitleIsNull) {
                    dirtyFlags |= 256L;
                }
                else {
                    dirtyFlags |= 128L;
                }
            }
            if ((dirtyFlags & 7L) != 0) {
                if (titleIsNull) {
                    dirtyFlags |= 65536L;
                }
                else {
                    dirtyFlags |= 32768L;
                }
            }
            if ((dirtyFlags & 7L) != 0) {
                if (secondaryButtonTextIsNull) {
                    dirtyFlags |= 4096L;
                    dirtyFlags |= 16384L;
                }
                else {
                    dirtyFlags |= 2048L;
                    dirtyFlags |= 8192L;
                }
            }
            // Each button is GONE when its label is null and VISIBLE otherwise, so an empty label
            // still shows.
            primaryButtonVisibility = primaryButtonTextIsNull ? View.GONE : View.VISIBLE;
            tertiaryButtonVisibility = tertiaryButtonTextIsNull ? View.GONE : View.VISIBLE;
            // the primary button is centered when there is no secondary button
            primaryButtonGravity = secondaryButtonTextIsNull ? Gravity.CENTER : Gravity.CENTER_VERTICAL;
            // The spacer uses this same visibility, so it disappears together with the secondary
            // button.
            secondaryButtonVisibility = secondaryButtonTextIsNull ? View.GONE : View.VISIBLE;
        }
        boolean subtitleIsEmpty;
        // The isEmpty checks only run for strings already known to be non-null. The null case is
        // folded in below, so both null and empty hide the view. Example: title "Delete?" with
        // text "" gives a visible title and a hidden message.
        if ((dirtyFlags & 128L) != 0 && subtitle != null) {
            subtitleIsEmpty = subtitle.isEmpty();
        }
        else {
            subtitleIsEmpty = false;
        }
        boolean titleIsEmpty = (dirtyFlags & 32768L) != 0 && title != null ? title.isEmpty() : false;
        int subtitleVisibility;
        int titleVisibility;
        if ((dirtyFlags & 7L) != 0) {
            if (subtitleIsNull) {
                subtitleIsEmpty = true;
            }
            if (titleIsNull) {
                titleIsEmpty = true;
            }
            if ((dirtyFlags & 7L) != 0) {
                dirtyFlags |= subtitleIsEmpty ? 262144L : 131072L;
            }
            if ((dirtyFlags & 7L) != 0) {
                dirtyFlags |= titleIsEmpty ? 1048576L : 524288L;
            }
            subtitleVisibility = subtitleIsEmpty ? View.GONE : View.VISIBLE;
            titleVisibility = titleIsEmpty ? View.GONE : View.VISIBLE;
        }
        else {
            titleVisibility = 0;
            subtitleVisibility = 0;
        }

        if ((dirtyFlags & 7L) != 0) {
            TextViewBindingAdapter.setText(this.titleView, title);
            this.titleView.setVisibility(titleVisibility);
            TextViewBindingAdapter.setText(this.subtitleView, subtitle);
            this.subtitleView.setVisibility(subtitleVisibility);
            // setText with an int treats countTextRes as a string resource id.
            this.countView.setText(countTextRes);
            this.countView.setVisibility(countVisibility);
            this.primaryButton.setGravity(primaryButtonGravity);
            TextViewBindingAdapter.setText(this.primaryButton, primaryButtonText);
            this.primaryButton.setVisibility(primaryButtonVisibility);
            this.spacer.setVisibility(secondaryButtonVisibility);
            TextViewBindingAdapter.setText(this.secondaryButton, secondaryButtonText);
            this.secondaryButton.setVisibility(secondaryButtonVisibility);
            TextViewBindingAdapter.setText(this.tertiaryButton, tertiaryButtonText);
            this.tertiaryButton.setVisibility(tertiaryButtonVisibility);
        }
        // Listeners are attached only on the full-rebind pass. They need no update when the model
        // changes because onItemClick reads this.model on each click.
        if ((dirtyFlags & 4L) != 0) {
            this.primaryButton.setOnClickListener(mCloseClickListener);
            this.secondaryButton.setOnClickListener(mNegativeClickListener);
            this.tertiaryButton.setOnClickListener(mPositiveClickListener);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        // Any set bit counts as pending; executeBindings clears them all at its start.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Setting the flags to 4, rather than OR-ing, drops any pending bits. The full pass
            // covers them anyway, since mask 7 includes 4.
            mDirtyFlags = 4;
        } requestRebind();
    }

    private DialogConfirmationBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There is one observed local field: the content observable, registered as id 0.
        super(bindingComponent, root, 1);
        this.root = (LinearLayout) bindings[0];
        this.root.setTag(null);
        this.titleView = (TextView) bindings[1];
        this.titleView.setTag(null);
        this.subtitleView = (TextView) bindings[2];
        this.subtitleView.setTag(null);
        this.countView = (TextView) bindings[3];
        this.countView.setTag(null);
        this.primaryButton = (Button) bindings[4];
        this.primaryButton.setTag(null);
        this.spacer = (Space) bindings[5];
        this.spacer.setTag(null);
        this.secondaryButton = (Button) bindings[6];
        this.secondaryButton.setTag(null);
        this.tertiaryButton = (Button) bindings[7];
        this.tertiaryButton.setTag(null);
        setRootTag(root);
        // listeners
        mPositiveClickListener = new ClickListener(this, 3);
        mCloseClickListener = new ClickListener(this, 1);
        mNegativeClickListener = new ClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            // Local field 0 is the content observable, the only one registered.
            case 0 :
                return onChangeViewModelItemList((ObservableField) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelItemList(ObservableField<ConfirmationViewModel.DialogContent> viewModelItemList, int fieldId) {
        // Only field id 0 marks the content dirty. Returning true lets the base class schedule a
        // rebind.
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                        mDirtyFlags |= 1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public final void onItemClick(int sourceId , View callbackArg_0) {
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel.onNegative
        Functions.Function0 viewModelOnNegative = null;
        // viewModel.onNegative != null
        boolean viewModelOnNegativeJavaLangObjectNull = false;
        // Each case reads the model and its callback at click time and does nothing if either is
        // null. Unknown ids do nothing.
        ConfirmationViewModel viewModel = this.model;
        // viewModel.onPositive != null
        boolean viewModelOnPositiveJavaLangObjectNull = false;
        // viewModel.onClose != null
        boolean viewModelOnCloseJavaLangObjectNull = false;
        // viewModel.onClose
        Functions.Function0 viewModelOnClose = null;
        // viewModel.onPositive
        Functions.Function0 viewModelOnPositive = null;
        switch(sourceId) {
            case 1: {



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModelOnClose = viewModel.onClose;

                    viewModelOnCloseJavaLangObjectNull = (viewModelOnClose) != (null);
                    if (viewModelOnCloseJavaLangObjectNull) {


                        viewModelOnClose.invoke();
                    }
                }
                break;
            }
            case 2: {



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModelOnNegative = viewModel.onNegative;

                    viewModelOnNegativeJavaLangObjectNull = (viewModelOnNegative) != (null);
                    if (viewModelOnNegativeJavaLangObjectNull) {


                        viewModelOnNegative.invoke();
                    }
                }
                break;
            }
            case 3: {


                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModelOnPositive = viewModel.onPositive;

                    viewModelOnPositiveJavaLangObjectNull = (viewModelOnPositive) != (null);
                    if (viewModelOnPositiveJavaLangObjectNull) {


                        viewModelOnPositive.invoke();
                    }
                }
                break;
            }
        }
    }
/**
 * Assigned in the constructor and attached to the buttons in executeBindings.
 */
private final View.OnClickListener mPositiveClickListener;
private final View.OnClickListener mCloseClickListener;
private final View.OnClickListener mNegativeClickListener;
}
