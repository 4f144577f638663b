/*
 * Binds a quality dialog of three radio options, a text view and two buttons to a
 * QualityViewModel. The model's selectedValue is registered in observable slot 0. Its changes set
 * dirty bit 0x1, setViewModel sets 0x2 and invalidateAll sets 0x4. On each pass executeBindings
 * reads the selected index and uses it to set the primary button's colour and clickability and the
 * text view's visibility, while click listeners are attached only on a full invalidation. Clicks
 * go through onItemClick by listener id: the radio options call selectAction with 2, 1 and 0, the
 * secondary button calls closeAction and the primary button calls confirmAction.
 */
package com.talbetra.switchmateapp.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableInt;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.ViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.cyvenix.core.util.Functions;
import com.talbetra.switchmateapp.R;
import com.talbetra.switchmateapp.callback.ClickListener;
import com.talbetra.switchmateapp.ui.setting.dialog.quality.QualityViewModel;

public class DialogQualityBindingImpl extends DialogQualityBinding implements ClickListener.ClickHandler {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    private final View.OnClickListener firstClickListener;
    private final RadioButton radioOption0;
    private final RadioButton radioOption1;
    private final RadioButton radioOption2;
    private View.OnClickListener rightButtonClickListener;
    private final Button secondaryButton;
    private final Button primaryButton;
    private final View.OnClickListener secondClickListener;
    private final View.OnClickListener thirdClickListener;
    private final LinearLayout rootLayout;
    private final View.OnClickListener fourthClickListener;
    private final TextView titleText;
    private final View.OnClickListener fifthClickListener;
    /**
     * Starts with every bit set; the constructor's invalidateAll replaces it with 0x4.
     */
    private long mDirtyFlags = -1L;

    public DialogQualityBindingImpl(DataBindingComponent component, View root) {
        this(component, root, mapBindings(component, root, 7, sIncludes, sViewsWithIds));
    }

    @Override
    public void setViewModel(QualityViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 0x2 falls inside the 0x7 mask, so the next pass re-reads selectedValue from the
            // new model and re-registers slot 0.
            mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;

        // Copy and clear under the lock so changes made during this pass schedule another one.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        QualityViewModel viewModel = this.viewModel;

        boolean selectedButtonEnabledPath = false;
        int titleTextVisibility = 0;
        int selectedButtonColorPath = 0;
        ObservableInt selectedQuality = null;

        if ((dirtyFlags & 0x7L) != 0) {
            if (viewModel != null) {
                selectedQuality = viewModel.selectedValue;
            }
            updateRegistration(0, selectedQuality);
            // A missing model or observable reads as index 0.
            int index = (selectedQuality != null ? selectedQuality.get() : 0);
            // Index -1 greys the primary button and makes it unclickable; any other value gives
            // duskBlue and clickable.
            boolean hasSelection = index == -1;
            // Index 2, which the first radio option selects, is the only value that shows
            // titleText.
            boolean lastOptionIsSelected = index == 2;
            if ((dirtyFlags & 0x7L) != 0) {
                if (hasSelection) {
                    dirtyFlags |= 0x10L | 0x100L;
                } else {
                    dirtyFlags |= 0x8L | 0x80L;
                }
            }
            if ((dirtyFlags & 0x7L) != 0) {
                if (lastOptionIsSelected) {
                    dirtyFlags |= 0x40L;
                } else {
                    dirtyFlags |= 0x20L;
                }
            }
            // Example: index -1 gives gray and not clickable; index 2 gives duskBlue, clickable
            // and titleText VISIBLE; index 0 or 1 gives duskBlue with titleText GONE.
            selectedButtonEnabledPath = !hasSelection;
            Button selectedButton = this.primaryButton;
            selectedButtonColorPath = getColorFromResource(selectedButton, hasSelection ? R.color.gray : R.color.duskBlue);
            titleTextVisibility = lastOptionIsSelected ? View.VISIBLE : View.GONE;
        }

        // Only a full invalidation, such as the constructor's, sets 0x4, so these fixed listeners
        // are not re-attached on each selection change.
        if ((dirtyFlags & 0x4L) != 0) {
            radioOption0.setOnClickListener(secondClickListener);
            radioOption1.setOnClickListener(fifthClickListener);
            radioOption2.setOnClickListener(fourthClickListener);
            secondaryButton.setOnClickListener(firstClickListener);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            titleText.setVisibility(titleTextVisibility);
            primaryButton.setTextColor(selectedButtonColorPath);
            // Sets the confirm listener together with setClickable, so whether the button responds
            // follows the selection on every pass.
            ViewBindingAdapter.setOnClick(primaryButton, thirdClickListener, selectedButtonEnabledPath);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    private DialogQualityBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
        // One observable slot, used by selectedValue as local field 0.
        super(component, root, 1);
        // Indices follow mapBindings order: 0 root, 1 to 3 the radio options, 4 titleText, 5 the
        // secondary button, 6 the primary button.
        LinearLayout rootLayout = (LinearLayout) bindings[0];
        this.rootLayout = rootLayout;
        rootLayout.setTag(null);
        RadioButton radioOption0 = (RadioButton) bindings[1];
        this.radioOption0 = radioOption0;
        this.radioOption0.setTag(null);
        radioOption1 = (RadioButton) bindings[2];
        this.radioOption1.setTag(null);
        radioOption2 = (RadioButton) bindings[3];
        this.radioOption2.setTag(null);
        titleText = (TextView) bindings[4];
        this.titleText.setTag(null);
        secondaryButton = (Button) bindings[5];
        this.secondaryButton.setTag(null);
        this.primaryButton = (Button) bindings[6];
        this.primaryButton.setTag(null);
        setRootTag(root);
        // Listener ids map to onItemClick cases: 1 to 3 are the radio options, 4 closes and 5
        // confirms; each listener is attached to its view in executeBindings.
        firstClickListener = new ClickListener(this, 4);
        secondClickListener = new ClickListener(this, 1);
        thirdClickListener = new ClickListener(this, 5);
        fourthClickListener = new ClickListener(this, 3);
        fifthClickListener = new ClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Variables are only set through setViewModel; no id is accepted here.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0: {
                return onSelectionChange((ObservableInt) object, fieldId);
            }
        }
        return false;
    }

    private boolean onSelectionChange(ObservableInt selectedQuality, int fieldId) {
        switch (fieldId) {
            // Only a whole-value change (field id 0) marks bit 0x1 and returns true so a rebind is
            // scheduled.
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
    public final void onItemClick(int sourceId, View view) {

        // Cases are keyed by listener id, not by view order, so radioOption0 (id 1) selects value
        // 2 and radioOption2 (id 3) selects 0; a missing model or callback makes the click do
        // nothing.
        switch (sourceId) {
            case 1: {
                QualityViewModel viewModel = this.viewModel;
                if ((viewModel != null ? 1 : 0) != 0) {
                    Functions.Function1<Integer> selectQualityCallback =
                            viewModel.selectAction;
                    if ((selectQualityCallback != null ? 1 : 0) != 0) {
                        selectQualityCallback.invoke(2);
                    }
                }
                break;
            }
            case 5: {
                QualityViewModel viewModel = this.viewModel;
                if ((viewModel != null ? 1 : 0) != 0) {
                    Functions.Function0 confirmCallback =
                            viewModel.confirmAction;
                    if ((confirmCallback != null ? 1 : 0) != 0) {
                        confirmCallback.invoke();
                    }
                }
                break;
            }
            case 3: {
                QualityViewModel viewModel = this.viewModel;
                if ((viewModel != null ? 1 : 0) != 0) {
                    Functions.Function1<Integer> selectQualityCallback =
                            viewModel.selectAction;
                    if ((selectQualityCallback != null ? 1 : 0) != 0) {
                        selectQualityCallback.invoke(0);
                    }
                }
                break;
            }
            case 4: {
                QualityViewModel viewModel = this.viewModel;
                if ((viewModel != null ? 1 : 0) != 0) {
                    Functions.Function0 cancelCallback =
                            viewModel.closeAction;
                    if ((cancelCallback != null ? 1 : 0) != 0) {
                        cancelCallback.invoke();
                    }
                }
                break;
            }
            case 2: {
                QualityViewModel viewModel = this.viewModel;
                if ((viewModel != null ? 1 : 0) != 0) {
                    Functions.Function1<Integer> selectQualityCallback =
                            viewModel.selectAction;
                    if ((selectQualityCallback != null ? 1 : 0) != 0) {
                        selectQualityCallback.invoke(1);
                    }
                }
                break;
            }
        }
    }
}
