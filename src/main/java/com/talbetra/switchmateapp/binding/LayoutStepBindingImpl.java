/*
 * Turns a DfuViewModel's dfuState, a progress number and a status string into the visibility and
 * text of one step row. The setters, and any change of the registered dfuState field, each OR a
 * bit into dirtyFlags and request a rebind. executeBindings then takes and clears those bits under
 * the lock, compares dfuState's step with progress, and writes the views in one pass. The
 * comparison sets the row's look: the row is hidden when the step is below progress or there is no
 * state, it shows its details when the two are equal, and it shows iconView when the step is
 * above.
 */
package com.talbetra.switchmateapp.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.talbetra.switchmateapp.ui.dfu.DfuViewModel;
import com.talbetra.switchmateapp.ui.dfu.DfuViewState;

/**
 * All view writes happen in executeBindings, so the setters below only record values and bits.
 */
public class LayoutStepBindingImpl extends LayoutStepBinding {

    /**
     * No included layouts and no id-only views, so mapBindings finds every view through its
     * binding tag.
     */
    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewsWithIds = null;

    // views
    private final FrameLayout frameLayout;
    /**
     * Visible when the current step is above this row's progress, or equal to it with
     * dfuState.getProgress() at 0.
     */
    private final ImageView iconView;
    /**
     * Visible only when the step equals progress and dfuState.getProgress() is 2.
     */
    private final ImageView statusIcon;
    /**
     * GONE on the row whose progress equals the current step, and VISIBLE on every other row.
     */
    private final View dividerView;
    // dirty bits: 0x1 dfuState, 0x2 viewModel, 0x4 progress, 0x8 status, 0x10 all
    private long dirtyFlags = -1;

    public LayoutStepBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings fills a seven-slot array, indexes 0 to 6, which the private constructor
        // casts to the concrete views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, includes, viewsWithIds));
    }

    private LayoutStepBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // localFieldCount is 1 because only viewModel.dfuState is observed, under local id 0.
        // Slots 4, 1 and 5 become titleText, percentText and progressBar in the base class.
        super(bindingComponent, root, 1
                , (TextView) bindings[4]
                , (TextView) bindings[1]
                , (ProgressBar) bindings[5]
        );
        this.frameLayout = (FrameLayout) bindings[0];
        // setTag(null) clears the tag that the layout put on each view so that mapBindings could
        // locate it.
        this.frameLayout.setTag(null);
        this.iconView = (ImageView) bindings[2];
        this.iconView.setTag(null);
        this.statusIcon = (ImageView) bindings[3];
        this.statusIcon.setTag(null);
        this.dividerView = (View) bindings[6];
        this.dividerView.setTag(null);
        this.titleText.setTag(null);
        this.percentText.setTag(null);
        this.progressBar.setTag(null);
        // setRootTag links the root view back to this binding. The following invalidateAll
        // replaces the initial -1 with the all bit, so the first executeBindings writes every
        // view.
        setRootTag(root);
        // rebind
        invalidateAll();
    }

    /**
     * Bit 0x2 makes the next pass read dfuState from the new model and re-register it at local id
     * 0, which moves the observation off the old model's field.
     */
    @Override
    public void setViewModel(DfuViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    /**
     * Bit 0x4 reruns the step comparison and every visibility. The title text is refreshed only
     * under mask 0x13, which does not include this bit.
     */
    @Override
    public void setProgress(Integer progress) {
        this.progress = progress;
        synchronized(this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    /**
     * Bit 0x8 lies outside mask 0x17, so a status change only rewrites percentText and leaves
     * every visibility as it was.
     */
    @Override
    public void setStatus(String status) {
        this.statusText = status;
        synchronized(this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // The snapshot is taken and cleared under the lock, so a setter that runs during binding
        // sets fresh bits for the next pass instead of having them wiped.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        DfuViewModel viewModel = this.viewModel;
        Integer progress = this.progress;
        String status = this.statusText;
        String message = null;
        int currentStep = 0;
        ObservableField<DfuViewState> viewModelDfuState;
        DfuViewState dfuState;
        boolean stepEqualsProgress;
        boolean stepBelowProgress;
        boolean stepAboveProgress;
        int dividerVisibility;

        // Mask 0x17 covers a change to dfuState, viewModel or progress, or the all bit. Any of
        // these recomputes the step comparison that every visibility depends on.
        if ((dirtyFlags & 0x17L) != 0) {
            // read viewModel.dfuState
            if (viewModel != null) {
                viewModelDfuState = viewModel.dfuState;
            } else {
                viewModelDfuState = null;
            }
            // Registering at local id 0 makes changes of this ObservableField reach onFieldChange.
            // Passing null drops the earlier registration.
            updateRegistration(0, viewModelDfuState);
            // safeUnbox turns a null progress into 0. currentStep stays 0 when the model, the
            // field or its value is null, so a missing state compares as step 0.
            int progressValue = safeUnbox(progress);
            if (viewModelDfuState != null) {
                dfuState = viewModelDfuState.get();
            } else {
                dfuState = null;
            }
            if (dfuState != null) {
                currentStep = dfuState.getState();
            }
            // Exactly one of the three is true. For example, currentStep 3 with progressValue 2
            // sets only stepAboveProgress, and 2 with 2 sets only stepEqualsProgress.
            stepEqualsProgress = currentStep == progressValue;
            stepBelowProgress = currentStep < progressValue;
            stepAboveProgress = currentStep > progressValue;
            if ((dirtyFlags & 0x17L) != 0) {
                // The high bits set here record which branch each later expression needs, and the
                // later blocks test these bits instead of the booleans.
                if (stepEqualsProgress) {
                    dirtyFlags |= 0x4000L | 0x40000L | 0x100000L | 0x4000000L;
                } else {
                    dirtyFlags |= 0x2000L | 0x20000L | 0x80000L | 0x2000000L;
                }
            }
            if ((dirtyFlags & 0x17L) != 0) {
                if (stepBelowProgress) {
                    dirtyFlags |= 0x1000000L;
                } else {
                    dirtyFlags |= 0x800000L;
                }
            }
            if ((dirtyFlags & 0x17L) != 0) {
                if (stepAboveProgress) {
                    dirtyFlags |= 0x40000000L;
                } else {
                    dirtyFlags |= 0x20000000L;
                }
            }
            if ((dirtyFlags & 0x20000000L) != 0) {
                if (stepEqualsProgress) {
                    dirtyFlags |= 0x400000000L;
                } else {
                    dirtyFlags |= 0x200000000L;
                }
            }
            // The divider disappears only on the row whose progress equals the current step.
            dividerVisibility = stepEqualsProgress ? View.GONE : View.VISIBLE;
            // The message is read only when dfuState, viewModel or the all bit changed, which is
            // the same mask that rewrites titleText.
            if ((dirtyFlags & 0x13L) != 0 && dfuState != null) {
                // read viewModel.dfuState.message
                message = dfuState.getMessage();
            }
        } else {
            viewModelDfuState = null;
            dfuState = null;
            dividerVisibility = 0;
            stepAboveProgress = false;
            stepEqualsProgress = false;
            stepBelowProgress = false;
        }

        int progressBarVisibility = 0;
        boolean showStatusIcon;
        boolean messageIsNull;
        boolean hasMessage;
        boolean hideRoot;
        boolean showIcon;
        int stateStatus;
        // This block runs only when the first block set one of these derived bits, that is, for
        // the equal, not-below or equal-and-not-above cases. It fetches dfuState again and
        // evaluates the per-case conditions.
        if ((dirtyFlags & 0x404940000L) != 0) {
            if (viewModel != null) {
                viewModelDfuState = viewModel.dfuState;
            }
            updateRegistration(0, viewModelDfuState);
            if (viewModelDfuState != null) {
                dfuState = viewModelDfuState.get();
            }
            if ((dirtyFlags & 0x400040000L) != 0) {
                if (dfuState != null) {
                    // stateStatus is dfuState.getProgress(), or 0 without a state. On the equal
                    // row, a value of 0 shows iconView and a value of 2 shows statusIcon.
                    stateStatus = dfuState.getProgress();
                } else {
                    stateStatus = 0;
                }
                showIcon = (dirtyFlags & 0x400000000L) != 0 && stateStatus == 0;
                showStatusIcon = (dirtyFlags & 0x40000L) != 0 && stateStatus == 2;
            } else {
                stateStatus = 0;
                showIcon = false;
                showStatusIcon = false;
            }
            if ((dirtyFlags & 0x4100000L) != 0) {
                if (dfuState != null) {
                    message = dfuState.getMessage();
                }
                if ((dirtyFlags & 0x100000L) != 0) {
                    messageIsNull = message == null;
                    if ((dirtyFlags & 0x100000L) != 0) {
                        if (messageIsNull) {
                            dirtyFlags |= 0x100L;
                        } else {
                            dirtyFlags |= 0x80L;
                        }
                    }
                } else {
                    messageIsNull = false;
                }
                // hasMessage needs both the equal row and a non-null message.
                hasMessage = (dirtyFlags & 0x4000000L) != 0 && message != null;
            } else {
                hasMessage = false;
                messageIsNull = false;
            }
            // This covers the not-below case with no dfuState. The below case forces hideRoot in
            // the next block.
            hideRoot = (dirtyFlags & 0x800000L) != 0 && dfuState == null;
        } else {
            hideRoot = false;
            showStatusIcon = false;
            hasMessage = false;
            showIcon = false;
            stateStatus = 0;
            messageIsNull = false;
        }

        int statusIconVisibility;
        int rootVisibility;
        // Here the comparison overrides the values from the previous block: statusIcon and
        // hasMessage survive only on the equal row, and stepBelowProgress forces hideRoot. As a
        // result, the root is GONE whenever the step is below progress or dfuState is null.
        if ((dirtyFlags & 0x17L) != 0) {
            if (!stepEqualsProgress) {
                showStatusIcon = false;
            }
            if (stepBelowProgress) {
                hideRoot = true;
            }
            if (!stepEqualsProgress) {
                hasMessage = false;
            }
            if ((dirtyFlags & 0x17L) != 0) {
                dirtyFlags |= showStatusIcon ? 0x10000L : 0x8000L;
            }
            if ((dirtyFlags & 0x17L) != 0) {
                dirtyFlags |= hideRoot ? 0x100000000L : 0x80000000L;
            }
            if ((dirtyFlags & 0x17L) != 0) {
                if (hasMessage) {
                    dirtyFlags |= 0x400000L;
                } else {
                    dirtyFlags |= 0x200000L;
                }
            }
            statusIconVisibility = showStatusIcon ? View.VISIBLE : View.GONE;
            rootVisibility = hideRoot ? View.GONE : View.VISIBLE;
        } else {
            rootVisibility = 0;
            statusIconVisibility = 0;
            hasMessage = false;
        }

        // showIcon survives only on the equal row with dfuState.getProgress() at 0.
        // stepAboveProgress then forces it on, so every row whose progress is below the current
        // step shows its icon.
        if ((dirtyFlags & 0x20000000L) == 0 || !stepEqualsProgress) {
            showIcon = false;
        }
        int iconVisibility;
        if ((dirtyFlags & 0x17L) != 0) {
            if (stepAboveProgress) {
                showIcon = true;
            }
            if ((dirtyFlags & 0x17L) != 0) {
                dirtyFlags |= showIcon ? 0x1000L : 0x800L;
            }
            iconVisibility = showIcon ? View.VISIBLE : View.GONE;
        } else {
            iconVisibility = 0;
        }

        boolean statusIsOne;
        // statusIsOne, used for the title, is evaluated only when hasMessage holds. Without a
        // dfuState it reuses the stateStatus found earlier.
        if ((dirtyFlags & 0x400000L) != 0) {
            if (dfuState != null) {
                stateStatus = dfuState.getProgress();
            }
            statusIsOne = stateStatus == 1;
        } else {
            statusIsOne = false;
        }

        boolean verifying;
        // verifying ends up true on the equal row when the message is null or contains
        // "Verifying". The next blocks clear it on any other row.
        if ((dirtyFlags & 0x80L) != 0 && message != null) {
            verifying = message.contains("Verifying");
        } else {
            verifying = false;
        }
        if ((dirtyFlags & 0x100000L) != 0) {
            if (messageIsNull) {
                verifying = true;
            }
        } else {
            verifying = false;
        }

        int titleVisibility;
        if ((dirtyFlags & 0x17L) != 0) {
            // The title is visible only on the equal row with a message and dfuState.getProgress()
            // equal to 1. For example, step 2, progress 2, getProgress() 1 and a message of
            // "Writing" give VISIBLE.
            boolean showTitle = hasMessage && statusIsOne;
            if ((dirtyFlags & 0x17L) != 0) {
                dirtyFlags |= showTitle ? 0x10000000L : 0x8000000L;
            }
            titleVisibility = showTitle ? View.VISIBLE : View.GONE;
        } else {
            titleVisibility = 0;
        }

        if ((dirtyFlags & 0x17L) != 0) {
            if (!stepEqualsProgress) {
                verifying = false;
            }
            if ((dirtyFlags & 0x17L) != 0) {
                if (verifying) {
                    dirtyFlags |= 0x400L;
                } else {
                    dirtyFlags |= 0x200L;
                }
            }
        } else {
            verifying = false;
        }
        // For the progress bar, statusIsOne is read again from dfuState, so it does not depend on
        // hasMessage.
        if ((dirtyFlags & 0x400L) != 0) {
            int currentStatus = dfuState != null ? dfuState.getProgress() : stateStatus;
            statusIsOne = currentStatus == 1;
        }
        // progressBarVisibility starts as VISIBLE (0) and becomes GONE unless verifying holds and
        // getProgress() is 1. For example, step 2, progress 2, getProgress() 1 and a null message
        // keep the bar VISIBLE while the title stays GONE.
        if ((dirtyFlags & 0x17L) != 0) {
            if (!verifying) {
                statusIsOne = false;
            }
            if ((dirtyFlags & 0x17L) != 0) {
                dirtyFlags |= statusIsOne ? 0x40L : 0x20L;
            }
            if (!statusIsOne) {
                progressBarVisibility = View.GONE;
            }
        }

        // All visibilities are written together and only under mask 0x17, so a status-only change
        // skips them.
        if ((dirtyFlags & 0x17L) != 0) {
            this.frameLayout.setVisibility(rootVisibility);
            this.iconView.setVisibility(iconVisibility);
            this.statusIcon.setVisibility(statusIconVisibility);
            this.dividerView.setVisibility(dividerVisibility);
            this.titleText.setVisibility(titleVisibility);
            this.progressBar.setVisibility(progressBarVisibility);
        }
        if ((dirtyFlags & 0x13L) != 0) {
            TextViewBindingAdapter.setText(this.titleText, message);
        }
        // percentText follows status when bit 0x8 or the all bit is set.
        if ((dirtyFlags & 0x18L) != 0) {
            TextViewBindingAdapter.setText(this.percentText, status);
        }
    }

    /**
     * The value is assigned rather than ORed, because the all bit 0x10 passes every mask that
     * executeBindings tests, which makes any other pending bits redundant.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x10L;
        }
        requestRebind();
    }

    /**
     * Returns true while any bit is set, which includes the -1 of an instance still under
     * construction.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Always returns false, because this binding takes no variables by id. Values must come
     * through the typed setters.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    /**
     * Only local id 0 is watched, which is the dfuState field registered in executeBindings.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeItemObservable((ObservableField<DfuViewState>) object, fieldId);
        }
        return false;
    }

    /**
     * Field id 0 sets bit 0x1 and returns true, which tells ViewDataBinding to schedule a rebind.
     * Any other field id is ignored.
     */
    private boolean onChangeItemObservable(ObservableField<DfuViewState> ItemObservable, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

}
