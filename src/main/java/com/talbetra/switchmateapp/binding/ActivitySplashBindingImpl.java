/*
 * Binds the splash screen's message block to two observable flags of SplashViewModel and sends
 * button taps to its onPermissionsChecked callback. permissionDenied is watched in slot 0 and
 * locationDisabled in slot 1; their changes set dirty bits 0x1 and 0x2, setViewModel sets 0x4 and
 * invalidateAll sets 0x8. executeBindings snapshots and clears the bits under the lock, then
 * derives the message visibility from both flags and the icon and text from permissionDenied
 * alone, writing each view only when a bit it depends on is set.
 */
package com.talbetra.switchmateapp.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableBoolean;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.ImageViewBindingAdapter;
import android.databinding.adapters.TextViewBindingAdapter;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyvenix.core.util.Functions;
import com.talbetra.switchmateapp.R;
import com.talbetra.switchmateapp.callback.ClickListener;
import com.talbetra.switchmateapp.ui.splash.SplashViewModel;

public class ActivitySplashBindingImpl extends ActivitySplashBinding implements ClickListener.ClickHandler {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * No id map: all five views, indexes 0 to 4, are the ones cast in the private constructor.
     */
    private static final SparseIntArray VIEWS_WITH_IDS = null;

    private long dirtyFlags = -1L;

    private final FrameLayout frameLayout;
    private final LinearLayout linearLayout;
    private final ImageView imageView;
    private final TextView titleView;
    private final Button button;
    private final View.OnClickListener clickListener;

    public ActivitySplashBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, VIEWS_WITH_IDS));
    }

    private ActivitySplashBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observable slots: 0 for permissionDenied and 1 for locationDisabled.
        super(bindingComponent, root, 2);
        this.frameLayout = (FrameLayout) bindings[0];
        this.frameLayout.setTag(null);
        this.linearLayout = (LinearLayout) bindings[1];
        this.linearLayout.setTag(null);
        this.imageView = (ImageView) bindings[2];
        this.imageView.setTag(null);
        this.titleView = (TextView) bindings[3];
        this.titleView.setTag(null);
        this.button = (Button) bindings[4];
        this.button.setTag(null);
        setRootTag(root);

        // listeners
        clickListener = new ClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites any pending bits with 0x8, which lies in the 0xf, 0xd and 0x8 masks, so
            // one pass refreshes visibility, icon, text and the listener.
            dirtyFlags = 0x8L;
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
        // Slot 0 maps to bit 0x1 and slot 1 to bit 0x2; in both handlers only fieldId 0 counts as
        // a change, and returning true asks the base class to rebind.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelPermissionError((ObservableBoolean) object, fieldId);
            case 1:
                return onChangeViewModelLocation((ObservableBoolean) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelPermissionError(ObservableBoolean ViewModelPermissionError, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeViewModelLocation(ObservableBoolean ViewModelLocation, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Sets 0x4, which is in both the 0xf and 0xd masks, so a new model refreshes visibility, icon
     * and text but not the click listener.
     */
    @Override
    public void setViewModel(SplashViewModel ViewModel) {
        this.splashPresenter = ViewModel;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        SplashViewModel viewModel = this.splashPresenter;
        // Any of the four input bits means permissionDenied must be reread and slot 0
        // re-registered against the current model's field.
        long viewModelDirtyFlags = dirtyFlags & 0xfL;
        boolean viewModelPermissionErrorGet;
        Drawable errorIcon;
        String errorText;

        if (viewModelDirtyFlags != 0) {
            ObservableBoolean ViewModelPermissionError;
            if (viewModel != null) {
                ViewModelPermissionError = viewModel.permissionDenied;
            } else {
                ViewModelPermissionError = null;
            }
            updateRegistration(0, ViewModelPermissionError);

            // A null model or field reads as false, that is, no permission error.
            if (ViewModelPermissionError != null) {
                viewModelPermissionErrorGet = ViewModelPermissionError.get();
            } else {
                viewModelPermissionErrorGet = false;
            }
            if (viewModelDirtyFlags != 0) {
                if (viewModelPermissionErrorGet) {
                    // 0x10 in the local copy means permission is not denied, which is the only
                    // case where locationDisabled is read below.
                    dirtyFlags |= 0x20L;
                } else {
                    dirtyFlags |= 0x10L;
                }
            }
            // 0xd leaves out 0x2: a change of locationDisabled alone cannot alter the icon or
            // text, which depend on permissionDenied only.
            if ((dirtyFlags & 0xdL) != 0) {
                if (viewModelPermissionErrorGet) {
                    dirtyFlags |= 0x200L;
                    dirtyFlags |= 0x800L;
                } else {
                    dirtyFlags |= 0x100L;
                    dirtyFlags |= 0x400L;
                }
            }
            if ((dirtyFlags & 0xdL) != 0) {
                // permission error wins over the missing location message
                errorIcon = ViewDataBinding.getDrawableFromResource(imageView, viewModelPermissionErrorGet ? R.drawable.ic_perm_error : R.drawable.ic_no_location);
                errorText = titleView.getResources().getString(viewModelPermissionErrorGet ? R.string.text_missed_pem : R.string.text_missed_location);
            } else {
                errorIcon = null;
                errorText = null;
            }
        } else {
            errorIcon = null;
            errorText = null;
            viewModelPermissionErrorGet = false;
        }

        boolean messageVisible = true;
        boolean viewModelLocationGet;
        // When permission is denied the location field is neither read nor re-registered in this
        // pass, and its value stays false.
        if ((dirtyFlags & 0x10L) != 0) {
            ObservableBoolean ViewModelLocation;
            if (viewModel != null) {
                ViewModelLocation = viewModel.locationDisabled;
            } else {
                ViewModelLocation = null;
            }
            updateRegistration(1, ViewModelLocation);

            if (ViewModelLocation != null) {
                viewModelLocationGet = ViewModelLocation.get();
            } else {
                viewModelLocationGet = false;
            }
        } else {
            viewModelLocationGet = false;
        }

        long visibilityDirtyFlags = dirtyFlags & 0xfL;
        int messageVisibility;
        if (visibilityDirtyFlags != 0) {
            // Shown when permission is denied, otherwise exactly when location is disabled.
            // Example: denied false and disabled true gives VISIBLE with the no-location icon;
            // both false gives GONE; denied true gives VISIBLE with the permission icon whatever
            // disabled holds.
            if (!viewModelPermissionErrorGet) {
                messageVisible = viewModelLocationGet;
            }
            if (visibilityDirtyFlags != 0) {
                // Like the other derived bits, 0x80 or 0x40 lands only in the local copy and does
                // not survive to the next pass.
                dirtyFlags |= messageVisible ? 0x80L : 0x40L;
            }
            if (!messageVisible) {
                messageVisibility = View.GONE;
            } else {
                messageVisibility = View.VISIBLE;
            }
        } else {
            messageVisibility = View.VISIBLE;
        }

        if ((dirtyFlags & 0xfL) != 0) {
            this.linearLayout.setVisibility(messageVisibility);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            ImageViewBindingAdapter.setImageDrawable(this.imageView, errorIcon);
            TextViewBindingAdapter.setText(this.titleView, errorText);
        }
        // The listener is attached only on a full invalidation; onItemClick reads the model at tap
        // time, so a later setViewModel needs no reattach.
        if ((dirtyFlags & 0x8L) != 0) {
            this.button.setOnClickListener(clickListener);
        }
    }

    /**
     * sourceId is not checked; the one listener created, on the button, uses id 1.
     */
    @Override
    public final void onItemClick(int sourceId, View callbackArg_0) {
        // localize variables for thread safety
        SplashViewModel viewModel = this.splashPresenter;

        boolean viewModelJavaLangObjectNull = false;

        viewModelJavaLangObjectNull = (viewModel) != (null);
        // A click with no view model, or with no onPermissionsChecked set, does nothing.
        if (viewModelJavaLangObjectNull) {
            Functions.Function0 onButtonClick = viewModel.onPermissionsChecked;
            if (onButtonClick != null) {
                onButtonClick.invoke();
            }
        }
    }
}
