/*
 * Renders one step row of a multi-step progress display from three inputs: a
 * FirmwareUpdateViewModel's observable state, a step number and a subtitle. executeBindings()
 * compares the state's current step with this row's step and derives the visibility of the
 * container, icon, check, divider, title and progress bar, plus the title text, from that result
 * and the state's progress and message. Dirty bits: 0x1 is a state change, 0x2 the view model, 0x4
 * the step, 0x8 the subtitle and 0x10 a full rebind. Higher bits only record branches taken within
 * one pass. Each setter marks its bit and requests a rebind.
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

import com.talbetra.switchmateapp.ui.adddevice.dfu.FirmwareUpdateViewModel;
import com.talbetra.switchmateapp.ui.adddevice.dfu.ProgressState;

public class LayoutStepAddBindingImpl extends LayoutStepAddBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        // There are no id-based lookups, so all 7 views are found by mapBindings() by index alone.
        sViewsWithIds = null;
    }

    private final FrameLayout progressContainer;
    private final ImageView iconView;
    private final ImageView checkView;
    private final View dividerView;
    /**
     * All bits are set until the constructor's invalidateAll() replaces them with 0x10, so
     * hasPendingBindings() is true from the start.
     */
    private long mDirtyFlags = -1L;

    public LayoutStepAddBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private LayoutStepAddBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local observable field (id 0, the view model's state) is declared; bindings 4, 1 and
        // 5 become titleView, subtitleView and progressBar in the superclass.
        super(bindingComponent, root, 1
                , (TextView) bindings[4]
                , (TextView) bindings[1]
                , (ProgressBar) bindings[5]
        );
        this.progressContainer = (FrameLayout) bindings[0];
        this.progressContainer.setTag(null);
        this.iconView = (ImageView) bindings[2];
        this.iconView.setTag(null);
        this.checkView = (ImageView) bindings[3];
        this.checkView.setTag(null);
        this.dividerView = (View) bindings[6];
        this.dividerView.setTag(null);
        this.titleView.setTag(null);
        this.subtitleView.setTag(null);
        this.progressBar.setTag(null);
        this.setRootTag(root);
        // Runs after every view field is assigned, because the full pass writes to all of them.
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for every id; the inputs are set only through the typed setters.
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            {
                if (mDirtyFlags != 0) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x10 lies in masks 0x17, 0x13 and 0x18, so a full pass sets every visibility and
            // both texts.
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModel((ObservableField<ProgressState>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModel(ObservableField<ProgressState> ViewModelState, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void setViewModel(FirmwareUpdateViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized (this) {
            // 0x2 lies in masks 0x17 and 0x13, so a new model recomputes the visibilities and the
            // title text but not the subtitle.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public void setStep(Integer ProgressValue) {
        this.progressValue = ProgressValue;
        synchronized (this) {
            // 0x4 lies only in mask 0x17, so the visibilities are recomputed while both texts are
            // kept.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    public void setTitle(String StateText) {
        this.stateText = StateText;
        synchronized (this) {
            // 0x8 lies only in mask 0x18, so only the subtitle text is rewritten.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        FirmwareUpdateViewModel ViewModel = this.viewModel;
        Integer ProgressValue = this.progressValue;
        String StateText = this.stateText;
        long stateFlags = dirtyFlags & 0x17L;
        String message = null;
        int step = 0;
        ObservableField<ProgressState> ViewModelState;
        ProgressState progressState;
        int isCurrent;
        int isPast;
        int isUpcoming;
        int dividerVisibility;
        if (stateFlags != 0L) {
            if (ViewModel != null) {
                ViewModelState = ViewModel.state;
            } else {
                ViewModelState = null;
            }
            updateRegistration(0, ViewModelState);
            // A null step unboxes to 0, and a missing model, field or state leaves the state step
            // at 0. With nothing set, the row therefore compares as equal.
            int progress = ViewDataBinding.safeUnbox(ProgressValue);
            if (ViewModelState != null) {
                progressState = ViewModelState.get();
            } else {
                progressState = null;
            }
            if (progressState != null) {
                step = progressState.getState();
            }
            // Exactly one of isCurrent, isPast and isUpcoming becomes 1. Example: state step 3
            // with row step 2 gives isUpcoming, and state step 1 with row step 2 gives isPast.
            if (step == progress) {
                isCurrent = 1;
            } else {
                isCurrent = 0;
            }
            if (step < progress) {
                isPast = 1;
            } else {
                isPast = 0;
            }
            if (step > progress) {
                isUpcoming = 1;
            } else {
                isUpcoming = 0;
            }
            if (stateFlags != 0L) {
                if (isCurrent != 0) {
                    // Equality selects the bits that enable the check, message and title branches
                    // below; inequality selects their counterparts.
                    dirtyFlags = dirtyFlags | 0x4000L | 0x40000L | 0x100000L | 0x4000000L;
                } else {
                    dirtyFlags = dirtyFlags | 0x2000L | 0x20000L | 0x80000L | 0x2000000L;
                }
            }
            if ((dirtyFlags & 0x17L) != 0L && isUpcoming == 0) {
                if (isCurrent != 0) {
                    dirtyFlags |= 0x400000000L;
                } else {
                    dirtyFlags |= 0x200000000L;
                }
            }
            if ((dirtyFlags & 0x17L) != 0L) {
                if (isPast != 0) {
                    dirtyFlags |= 0x1000000L;
                } else {
                    dirtyFlags |= 0x800000L;
                }
            }
            if ((dirtyFlags & 0x17L) != 0L) {
                if (isUpcoming != 0) {
                    dirtyFlags |= 0x40000000L;
                } else {
                    dirtyFlags |= 0x20000000L;
                }
            }
            // The divider is GONE (8) on the equal row and VISIBLE (0) otherwise.
            dividerVisibility = isCurrent != 0 ? 8 : 0;
            if ((0x13L & dirtyFlags) != 0L && progressState != null) {
                message = progressState.getMessage();
            }
        } else {
            ViewModelState = null;
            progressState = null;
            dividerVisibility = 0;
            isUpcoming = 0;
            isCurrent = 0;
            isPast = 0;
        }
        int progressBarVisibility;
        int statusFinished;
        int messageMissing;
        int hasMessage;
        int status;
        int hideContainer;
        int showIcon;
        // The state is read a second time, only when a branch bit chosen above needs its progress
        // or message; id 0 is re-registered with the same field.
        if ((0x404940000L & dirtyFlags) != 0L) {
            if (ViewModel != null) {
                ViewModelState = ViewModel.state;
            }
            progressBarVisibility = 0;
            updateRegistration(0, ViewModelState);
            if (ViewModelState != null) {
                progressState = ViewModelState.get();
            }
            if ((0x400040000L & dirtyFlags) != 0L) {
                if (progressState != null) {
                    status = progressState.getProgress();
                } else {
                    status = 0;
                }
                // These are candidates for the equal row only: showIcon when progress is 0,
                // statusFinished when progress is 2.
                if ((dirtyFlags & 0x400000000L) != 0L && status == 0) {
                    showIcon = 1;
                } else {
                    showIcon = 0;
                }
                if ((0x40000L & dirtyFlags) != 0L && status == 2) {
                    statusFinished = 1;
                } else {
                    statusFinished = 0;
                }
            } else {
                status = 0;
                showIcon = 0;
                statusFinished = 0;
            }
            if ((0x4100000L & dirtyFlags) != 0L) {
                if (progressState != null) {
                    message = progressState.getMessage();
                }
                // messageMissing is decided only on the equal row, selecting 0x100 (no message) or
                // 0x80 (message present) for the verifying test below.
                long messageFlags = dirtyFlags & 0x100000L;
                if (messageFlags != 0L) {
                    if (message == null) {
                        messageMissing = 1;
                    } else {
                        messageMissing = 0;
                    }
                    if (messageFlags != 0L) {
                        if (messageMissing != 0) {
                            dirtyFlags |= 0x100L;
                        } else {
                            dirtyFlags |= 0x80L;
                        }
                    }
                } else {
                    messageMissing = 0;
                }
                if ((0x4000000L & dirtyFlags) != 0L && message != null) {
                    hasMessage = 1;
                } else {
                    hasMessage = 0;
                }
            } else {
                hasMessage = 0;
                messageMissing = 0;
            }
            // On a row that is not below the state step (0x800000), the container hides only when
            // there is no state at all.
            if ((dirtyFlags & 0x800000L) != 0L) {
                hideContainer = progressState == null ? 1 : 0;
            } else {
                hideContainer = 0;
            }
        } else {
            progressBarVisibility = 0;
            hideContainer = 0;
            statusFinished = 0;
            hasMessage = 0;
            showIcon = 0;
            status = 0;
            messageMissing = 0;
        }
        long visibilityFlags = dirtyFlags & 0x17L;
        int checkVisibility;
        int containerVisibility;
        // The container ends GONE when the state step is below the row step or the state is
        // missing. The check is VISIBLE only on the equal row with progress 2.
        if (visibilityFlags != 0L) {
            if (isCurrent == 0) {
                statusFinished = 0;
            }
            if (isPast != 0) {
                hideContainer = 1;
            }
            if (isCurrent == 0) {
                hasMessage = 0;
            }
            if (visibilityFlags != 0L) {
                dirtyFlags |= statusFinished != 0 ? 0x10000L : 0x8000L;
            }
            if ((dirtyFlags & 0x17L) != 0L) {
                dirtyFlags |= hideContainer != 0 ? 0x100000000L : 0x80000000L;
            }
            if ((dirtyFlags & 0x17L) != 0L) {
                if (hasMessage != 0) {
                    dirtyFlags |= 0x400000L;
                } else {
                    dirtyFlags |= 0x200000L;
                }
            }
            checkVisibility = statusFinished != 0 ? 0 : 8;
            containerVisibility = hideContainer != 0 ? 8 : 0;
        } else {
            containerVisibility = 0;
            checkVisibility = 0;
            hasMessage = 0;
        }
        // The progress-0 icon candidate survives only on the equal row, and every row whose step
        // is below the state step shows the icon. Example: state step 3 for row 2 shows it; state
        // step 2 with progress 1 hides it.
        if ((dirtyFlags & 0x20000000L) == 0L || isCurrent == 0) {
            showIcon = 0;
        }
        long iconFlags = dirtyFlags & 0x17L;
        int iconVisibility;
        if (iconFlags != 0L) {
            if (isUpcoming != 0) {
                showIcon = 1;
            }
            if (iconFlags != 0L) {
                dirtyFlags |= showIcon != 0 ? 0x1000L : 0x800L;
            }
            if (showIcon == 0) {
                iconVisibility = 8;
            } else {
                iconVisibility = 0;
            }
        } else {
            iconVisibility = 0;
        }
        int statusRunning;
        // statusRunning means progress 1, and it is computed here only when the equal row has a
        // message.
        if ((dirtyFlags & 0x400000L) != 0L) {
            if (progressState != null) {
                status = progressState.getProgress();
            }
            if (status == 1) {
                statusRunning = 1;
            } else {
                statusRunning = 0;
            }
        } else {
            statusRunning = 0;
        }
        boolean verifying;
        // A message counts as verifying when it contains the literal "Verifying"; on the equal row
        // a missing message counts as well.
        if ((dirtyFlags & 0x80L) != 0L && message != null) {
            verifying = message.contains("Verifying");
        } else {
            verifying = false;
        }
        if ((dirtyFlags & 0x100000L) != 0L) {
            if (messageMissing != 0) {
                verifying = true;
            }
        } else {
            verifying = false;
        }
        long titleFlags = dirtyFlags & 0x17L;
        int titleVisibility;
        if (titleFlags != 0L) {
            int showTitle;
            // The title is VISIBLE only on the equal row with a non-null message and progress 1.
            if (hasMessage != 0) {
                showTitle = statusRunning;
            } else {
                showTitle = 0;
            }
            if (titleFlags != 0L) {
                dirtyFlags |= showTitle != 0 ? 0x10000000L : 0x8000000L;
            }
            if (showTitle == 0) {
                titleVisibility = 8;
            } else {
                titleVisibility = 0;
            }
        } else {
            titleVisibility = 0;
        }
        long progressFlags = dirtyFlags & 0x17L;
        if (progressFlags != 0L) {
            // Verifying is forced false off the equal row. Bit 0x400 then recomputes statusRunning
            // even when there is no message.
            if (isCurrent == 0) {
                verifying = false;
            }
            if (progressFlags != 0L) {
                if (verifying) {
                    dirtyFlags |= 0x400L;
                } else {
                    dirtyFlags |= 0x200L;
                }
            }
        } else {
            verifying = false;
        }
        if ((dirtyFlags & 0x400L) != 0L) {
            int currentStatus = progressState != null ? progressState.getProgress() : status;
            statusRunning = 1;
            if (currentStatus != 1) {
                statusRunning = 0;
            }
        }
        long progressBarFlags = dirtyFlags & 0x17L;
        // The progress bar is VISIBLE only on the equal row with progress 1 and a message that is
        // null or contains "Verifying". Example: progress 1 with "Verifying image" shows both
        // title and bar; any other message shows only the title.
        if (progressBarFlags != 0L) {
            if (!verifying) {
                statusRunning = 0;
            }
            if (progressBarFlags != 0L) {
                dirtyFlags |= statusRunning != 0 ? 0x40L : 0x20L;
            }
            if (statusRunning == 0) {
                progressBarVisibility = 8;
            }
        }
        // All six visibilities are applied together, and only under mask 0x17, the case in which
        // the values above were derived.
        if ((0x17L & dirtyFlags) != 0L) {
            this.progressContainer.setVisibility(containerVisibility);
            this.iconView.setVisibility(iconVisibility);
            this.checkView.setVisibility(checkVisibility);
            this.dividerView.setVisibility(dividerVisibility);
            this.titleView.setVisibility(titleVisibility);
            this.progressBar.setVisibility(progressBarVisibility);
        }
        if ((0x13L & dirtyFlags) != 0L) {
            // titleView shows the state's message, which is null when there is no state;
            // subtitleView shows the value given to setTitle().
            TextViewBindingAdapter.setText(this.titleView, message);
        }
        if ((dirtyFlags & 0x18L) != 0L) {
            TextViewBindingAdapter.setText(this.subtitleView, StateText);
        }
    }
}
