/*
 * Binds a TermsViewModel to the terms layout. The container frame is shown while viewModel.loading
 * is true and hidden otherwise. A click on the title text calls the view model's onCloseClick, and
 * a click on the image calls its onTermsClick. Setters and observable callbacks only set bits in
 * dirtyFlags under a lock and request a rebind; executeBindings later takes and clears those bits
 * and updates only the views they cover. The constructor ends with invalidateAll, so the first
 * pass wires the listeners and the visibility.
 */
package com.talbetra.switchmateapp.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableBoolean;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyvenix.core.util.Functions;
import com.talbetra.switchmateapp.R;
import com.talbetra.switchmateapp.callback.ClickListener;
import com.talbetra.switchmateapp.ui.authorization.terms.TermsViewModel;

public class FragmentAuthorizationTermsBindingImpl extends FragmentAuthorizationTermsBinding implements ClickListener.ClickHandler {
    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Maps the webview id to slot 4, so mapBindings places the WebView at bindings[4]; slots 0 to
     * 3 come from the layout's tagged views.
     */
    private static final SparseIntArray viewsWithIds = new SparseIntArray();

    static {
        viewsWithIds.put(R.id.webview, 4);
    }

    /**
     * Bit 1 means loading changed, bit 2 means a new view model and bit 4 means a full rebind;
     * every read and write holds the lock on this.
     */
    private long dirtyFlags;
    private final View.OnClickListener primaryClickListener;
    private final LinearLayout rootLayout;
    private final View.OnClickListener secondaryClickListener;
    private final TextView titleView;
    private final FrameLayout containerLayout;

    public FragmentAuthorizationTermsBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, includes, viewsWithIds));
    }

    @Override
    public void setViewModel(TermsViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            // Bit 2 makes the next pass reread loading from the new model, and requestRebind
            // schedules that pass rather than running it here.
            dirtyFlags |= 2;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        ObservableBoolean viewModelLoadingDflt = null;
        boolean viewModelLoadingGet = false;
        int viewModelLoadingVisibleGone = 0;
        synchronized (this) {
            // Taking and clearing the bits in one locked step means a change arriving mid-pass
            // sets fresh bits for another pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        TermsViewModel viewModel = this.mViewModel;
        long changedFlags = dirtyFlags & 7;
        if (changedFlags != 0) {
            if (viewModel != null) {
                viewModelLoadingDflt = viewModel.loading;
            }
            // Slot 0 now watches the current model's loading observable, so its later changes
            // reach onFieldChange; with no model, null is registered.
            updateRegistration(0, viewModelLoadingDflt);
            if (viewModelLoadingDflt != null) {
                viewModelLoadingGet = viewModelLoadingDflt.get();
            }
            if (changedFlags != 0) {
                if (viewModelLoadingGet) {
                    dirtyFlags |= 16;
                } else {
                    dirtyFlags |= 8;
                }
            }
            // Example: loading true gives 0 (View.VISIBLE) and false gives 8 (View.GONE); a null
            // model or null observable leaves viewModelLoadingGet false, so the frame is hidden.
            if (viewModelLoadingGet) {
                viewModelLoadingVisibleGone = 0;
            } else {
                viewModelLoadingVisibleGone = 8;
            }
        }
        // Bit 4 is set only by invalidateAll, so listeners are attached on the first pass and
        // after invalidateAll, not on every model change.
        if ((4 & dirtyFlags) != 0) {
            this.titleView.setOnClickListener(this.secondaryClickListener);
            this.imageView.setOnClickListener(this.primaryClickListener);
        }
        if ((dirtyFlags & 7) != 0) {
            this.containerLayout.setVisibility(viewModelLoadingVisibleGone);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 4;
        }
        requestRebind();
    }

    private FragmentAuthorizationTermsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1, (ImageView) bindings[2], (WebView) bindings[4]);
        this.dirtyFlags = -1;
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleView = (TextView) bindings[1];
        this.titleView.setTag(null);
        this.containerLayout = (FrameLayout) bindings[3];
        this.containerLayout.setTag(null);
        this.imageView.setTag(null);
        setRootTag(root);
        // These ids come back as index in onItemClick: 2 selects onTermsClick and 1 selects
        // onCloseClick.
        this.primaryClickListener = new ClickListener(this, 2);
        this.secondaryClickListener = new ClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variable id is accepted, so the view model can be supplied only through setViewModel.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeStateFlag((ObservableBoolean) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeStateFlag(ObservableBoolean busy, int fieldId) {
        // Field id 0 means the whole observable changed; bit 1 reruns only the visibility update,
        // and returning true tells the framework a rebind is needed.
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void onItemClick(int index, View v) {
        boolean webViewModel = false;
        Functions.Function0 webViewOnClose;
        switch (index) {
            case 1:
                TermsViewModel viewModel = this.mViewModel;
                if (viewModel != null) {
                    webViewModel = true;
                }

                if (webViewModel) {
                    webViewOnClose = viewModel.onCloseClick;
                    if (webViewOnClose != null) {
                        webViewOnClose.invoke();
                        return;
                    }
                    return;
                }
                return;
            case 2:
                TermsViewModel webViewModel1 = this.mViewModel;
                if (webViewModel1 != null) {
                    webViewModel = true;
                }

                if (webViewModel) {
                    webViewOnClose = webViewModel1.onTermsClick;
                    if (webViewOnClose != null) {
                        webViewOnClose.invoke();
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
