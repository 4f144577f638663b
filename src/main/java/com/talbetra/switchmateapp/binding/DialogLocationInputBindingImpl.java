/*
 * Mirrors a LocationInputViewModel onto a linear layout of six views and sends edits and clicks
 * back to it. An observable change or a setStepViewModel call ORs a bit into dirtyFlags under the
 * object lock and asks for a rebind. executeBindings later takes and clears those bits, recomputes
 * only the values whose inputs changed, and writes them to the views. The name, its trimmed length
 * and the error text together decide whether the confirm button is enabled and what color its text
 * takes. Text edits reach the view model through one reused NameTextWatcher, and both buttons go
 * through onItemClick to the view model's actions.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyvenix.core.util.Functions;
import com.talbetra.switchmateapp.R;
import com.talbetra.switchmateapp.callback.ClickListener;
import com.talbetra.switchmateapp.helpers.ViewBindings;
import com.talbetra.switchmateapp.ui.adddevice.location.LocationInputViewModel;

/**
 * Binds a LocationInputViewModel to the location name step: title, name input, error text and the
 * confirm and cancel buttons. Low dirty bits: 1 name, 2 inputEnabled, 4 error, 8 hasName, 16
 * view model replaced, 32 full rebind. Higher bits only record which branch each derived value
 * took during one pass.
 */
public class DialogLocationInputBindingImpl extends DialogLocationInputBinding implements ClickListener.ClickHandler {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private final LinearLayout rootLayout;
    private final TextView titleView;
    private final EditText nameInput;
    private final TextView errorView;
    private final Button cancelButton;
    /**
     * Created on the first pass that has a non-null view model, then reused; later passes only
     * swap the view model inside it.
     */
    private DialogLocationInputBindingImpl.NameTextWatcher nameWatcher;
    private final Button confirmButton;
    private final View.OnClickListener confirmClickListener;
    private final View.OnClickListener cancelClickListener;
    /**
     * Starts with every bit set; the constructor's invalidateAll replaces it with 32 before any
     * binding runs, and executeBindings resets it to 0.
     */
    private long dirtyFlags = -1L;

    public DialogLocationInputBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings collects the layout's six views into the array whose indexes 0 to 5 the
        // private constructor reads.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    /**
     * Only field id 0 sets bit 1 and reports the change as handled; any other id returns false and
     * leaves the flags alone.
     */
    private boolean onNameChanged(ObservableField<String> field, int fieldId) {
        switch(fieldId) {
            case 0:
                synchronized(this) {
                    this.dirtyFlags |= 1L;
                }

                return true;
            default:
                return false;
        }
    }

    @Override
    public void setStepViewModel(LocationInputViewModel stepViewModel) {
        // Only bit 16 is set, not 32, so the click listeners and keyboard focus from a full pass
        // are not redone; onItemClick reads stepViewModel at click time, so clicks still reach the
        // new view model.
        this.stepViewModel = stepViewModel;
        synchronized(this) {
            this.dirtyFlags |= 16L;
        }

        this.notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Always returns false and stores nothing, so the view model can only be supplied through
        // setStepViewModel.
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction until the first executeBindings, and again after any
            // observable or view model change.
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs: bit 32 passes every mask in executeBindings, so the dropped
            // bits need not be kept.
            this.dirtyFlags = 32L;
        }

        this.requestRebind();
    }

    private DialogLocationInputBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 4 is the number of observable slots, matching registration ids 0 to 3 in
        // executeBindings.
        super(bindingComponent, root, 4);
        this.rootLayout = (LinearLayout)bindings[0];
        this.rootLayout.setTag((Object)null);
        this.titleView = (TextView)bindings[1];
        this.titleView.setTag((Object)null);
        this.nameInput = (EditText)bindings[2];
        this.nameInput.setTag((Object)null);
        this.errorView = (TextView)bindings[3];
        this.errorView.setTag((Object)null);
        this.cancelButton = (Button)bindings[4];
        this.cancelButton.setTag((Object)null);
        this.confirmButton = (Button)bindings[5];
        this.confirmButton.setTag((Object)null);
        this.setRootTag(root);
        // Source ids 2 and 1 route clicks back through onItemClick to
        // validateAction and closeAction.
        this.confirmClickListener = new ClickListener(this, 2);
        this.cancelClickListener = new ClickListener(this, 1);
        // Runs last so the listener fields already exist when the first full pass attaches them to
        // the buttons.
        this.invalidateAll();
    }

    /**
     * Local id 1 is inputEnabled and marks bit 2.
     */
    private boolean onFlagChanged(ObservableBoolean field, int fieldId) {
        switch(fieldId) {
            case 0:
                synchronized(this) {
                    this.dirtyFlags |= 2L;
                }

                return true;
            default:
                return false;
        }
    }

    /**
     * Reads each observable only when a bit in its mask is set. For example, a change to the error
     * alone (bit 4) passes masks 53 and 52 but not 49, so the error text and confirm state refresh
     * while the typed name is left untouched.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags1;
        synchronized(this) {
            // The bits are taken and cleared under the lock, so a change arriving during this pass
            // sets fresh bits and causes another pass instead of being lost.
            dirtyFlags1 = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        LocationInputViewModel stepViewModel = this.stepViewModel;
        int trimmedNameLength = 0;
        String name;
        boolean nameTooLong;
        boolean cursorToEnd;
        ObservableField<String> errorObservable;
        String error;
        boolean errorEmpty;
        DialogLocationInputBindingImpl.NameTextWatcher textWatcher;
        Functions.Function0 imeDoneAction;
        String title;
        int errorVisibility;
        if((dirtyFlags1 & 63L) != 0L) {
            if((dirtyFlags1 & 53L) != 0L) {
                ObservableField<String> nameObservable;
                if(stepViewModel != null) {
                    nameObservable = stepViewModel.name;
                } else {
                    nameObservable = null;
                }

                // Slot 0 is pointed at the current view model's name observable, so onNameChanged
                // fires for the model now bound rather than a replaced one.
                this.updateRegistration(0, nameObservable);
                if(nameObservable != null) {
                    name = nameObservable.get();
                } else {
                    name = null;
                }

                String trimmedName;
                if(name != null) {
                    trimmedName = name.trim();
                } else {
                    trimmedName = null;
                }

                // A null name leaves trimmedNameLength at 0, which the checks below treat as too
                // short.
                if(trimmedName != null) {
                    trimmedNameLength = trimmedName.length();
                }

                // Example: " Kitchen " trims to "Kitchen", length 7, so nameTooLong is false and
                // bits 65536 and 262144 are recorded.
                nameTooLong = trimmedNameLength > 19;
                if((dirtyFlags1 & 53L) != 0L) {
                    if(nameTooLong) {
                        // These branch bits live only in the local copy and select which length
                        // checks run below; they are never written back to dirtyFlags.
                        dirtyFlags1 |= 131072L;
                        dirtyFlags1 |= 524288L;
                    } else {
                        dirtyFlags1 |= 65536L;
                        dirtyFlags1 |= 262144L;
                    }
                }
            } else {
                nameTooLong = false;
                trimmedNameLength = 0;
                name = null;
            }

            if((dirtyFlags1 & 50L) != 0L) {
                ObservableBoolean cursorToEndObservable;
                if(stepViewModel != null) {
                    cursorToEndObservable = stepViewModel.inputEnabled;
                } else {
                    cursorToEndObservable = null;
                }

                // Slot 1 follows inputEnabled; its value is later passed to setCursorToEnd.
                this.updateRegistration(1, cursorToEndObservable);
                if(cursorToEndObservable != null) {
                    cursorToEnd = cursorToEndObservable.get();
                } else {
                    cursorToEnd = false;
                }
            } else {
                cursorToEnd = false;
            }

            if((dirtyFlags1 & 52L) != 0L) {
                if(stepViewModel != null) {
                    errorObservable = stepViewModel.error;
                } else {
                    errorObservable = null;
                }

                this.updateRegistration(2, errorObservable);
                if(errorObservable != null) {
                    error = errorObservable.get();
                } else {
                    error = null;
                }

                // A null error counts as not empty, so the error view stays visible; only an empty
                // string hides it.
                if(error != null) {
                    errorEmpty = error.isEmpty();
                } else {
                    errorEmpty = false;
                }

                if((dirtyFlags1 & 52L) != 0L) {
                    if(errorEmpty) {
                        dirtyFlags1 |= 32768L;
                    } else {
                        dirtyFlags1 |= 16384L;
                    }
                }

                // 8 is View.GONE and 0 is View.VISIBLE.
                errorVisibility = errorEmpty?8:0;
            } else {
                errorObservable = null;
                error = null;
                errorVisibility = 0;
                errorEmpty = false;
            }

            // Without a view model, textWatcher and imeDoneAction stay null and null is passed to
            // both setters further down.
            if((dirtyFlags1 & 48L) != 0L && stepViewModel != null) {
                DialogLocationInputBindingImpl.NameTextWatcher watcher = this.nameWatcher;
                if(watcher == null) {
                    watcher = new DialogLocationInputBindingImpl.NameTextWatcher();
                    this.nameWatcher = watcher;
                }

                textWatcher = watcher.setViewModel(stepViewModel);
                // IME done on the keyboard triggers the same validateAction as the confirm button.
                imeDoneAction = stepViewModel.validateAction;
            } else {
                imeDoneAction = null;
                textWatcher = null;
            }

            if((dirtyFlags1 & 56L) != 0L) {
                ObservableBoolean editModeObservable;
                if(stepViewModel != null) {
                    editModeObservable = stepViewModel.hasName;
                } else {
                    editModeObservable = null;
                }

                // Slot 3 follows hasName; true selects the edit title string, false the plain one.
                this.updateRegistration(3, editModeObservable);
                boolean editMode;
                if(editModeObservable != null) {
                    editMode = editModeObservable.get();
                } else {
                    editMode = false;
                }

                if((dirtyFlags1 & 56L) != 0L) {
                    if(editMode) {
                        dirtyFlags1 |= 2048L;
                    } else {
                        dirtyFlags1 |= 1024L;
                    }
                }

                if(editMode) {
                    title = this.titleView.getResources().getString(R.string.title_edit_location_name);
                } else {
                    title = this.titleView.getResources().getString(R.string.title_location_name);
                }
            } else {
                title = null;
            }
        } else {
            // With none of bits 1 to 32 set, every later mask fails, so nothing is written to the
            // views.
            cursorToEnd = false;
            errorObservable = null;
            imeDoneAction = null;
            title = null;
            nameTooLong = false;
            error = null;
            errorVisibility = 0;
            trimmedNameLength = 0;
            textWatcher = null;
            name = null;
            errorEmpty = false;
        }

        // A name is invalid when it is shorter than 3 characters or longer than 19 once trimmed.
        boolean trimmedNameInvalid = (dirtyFlags1 & 262144L) != 0L && trimmedNameLength < 3;
        // nameInvalid measures the untrimmed length while trimmedNameInvalid uses the trimmed one,
        // and each is only checked when the name is not too long. For example, "  a  " has length
        // 5 but trims to 1, so nameInvalid is false and trimmedNameInvalid is true.
        boolean nameInvalid = (dirtyFlags1 & 65536L) != 0L && (name != null ? name.length() : 0) < 3;
        if((dirtyFlags1 & 53L) != 0L) {
            if(nameTooLong) {
                nameInvalid = true;
            }

            if(nameTooLong) {
                trimmedNameInvalid = true;
            }

            if((dirtyFlags1 & 53L) != 0L) {
                if(nameInvalid) {
                    dirtyFlags1 |= 128L;
                } else {
                    dirtyFlags1 |= 64L;
                }
            }

            if((dirtyFlags1 & 53L) != 0L) {
                if(trimmedNameInvalid) {
                    dirtyFlags1 |= 2097152L;
                } else {
                    dirtyFlags1 |= 1048576L;
                }
            }
        } else {
            trimmedNameInvalid = false;
            nameInvalid = false;
        }

        boolean confirmDisabled;
        // 1048576 and 64 are the not-invalid branch bits, so the error is read here only if at
        // least one name check passed; otherwise confirmDisabled stays false and the invalid name
        // decides alone.
        if((dirtyFlags1 & 1048640L) != 0L) {
            if(stepViewModel != null) {
                errorObservable = stepViewModel.error;
            }

            // On a name-only change (bit 1) the error block above was skipped, so this read
            // supplies the current error for the confirm state.
            this.updateRegistration(2, errorObservable);
            if(errorObservable != null) {
                error = errorObservable.get();
            }

            if(error != null) {
                errorEmpty = error.isEmpty();
            }

            if((dirtyFlags1 & 52L) != 0L) {
                if(errorEmpty) {
                    dirtyFlags1 |= 32768L;
                } else {
                    dirtyFlags1 |= 16384L;
                }
            }

            // A null error leaves errorEmpty false, so confirm stays disabled until the error is
            // an empty string.
            confirmDisabled = !errorEmpty;
        } else {
            confirmDisabled = false;
        }

        // The confirm button is grayed out and disabled while the name is invalid or an error is shown.
        int confirmTextColor;
        boolean confirmEnabled;
        if((dirtyFlags1 & 53L) != 0L) {
            boolean confirmGrayedOut;
            // Text color follows nameInvalid and enabled state follows trimmedNameInvalid, and
            // both also follow a non-empty error. For "  a  " with an empty error, the text stays
            // duskBlue while the button is disabled.
            if(nameInvalid) {
                confirmGrayedOut = true;
            } else {
                confirmGrayedOut = confirmDisabled;
            }

            if(trimmedNameInvalid) {
                confirmDisabled = true;
            }

            if((dirtyFlags1 & 53L) != 0L) {
                if(confirmGrayedOut) {
                    dirtyFlags1 |= 512L;
                } else {
                    dirtyFlags1 |= 256L;
                }
            }

            if((dirtyFlags1 & 53L) != 0L) {
                if(confirmDisabled) {
                    dirtyFlags1 |= 8192L;
                } else {
                    dirtyFlags1 |= 4096L;
                }
            }

            int colorRes;
            if(confirmGrayedOut) {
                colorRes = R.color.gray;
            } else {
                colorRes = R.color.duskBlue;
            }

            confirmTextColor = getColorFromResource(this.confirmButton, colorRes);
            confirmEnabled = !confirmDisabled;
        } else {
            confirmEnabled = false;
            confirmTextColor = 0;
        }

        if((dirtyFlags1 & 56L) != 0L) {
            TextViewBindingAdapter.setText(this.titleView, title);
        }

        if((dirtyFlags1 & 49L) != 0L) {
            // 49 = full rebind, new view model or name change. Error and hasName changes leave
            // the typed text alone.
            TextViewBindingAdapter.setText(this.nameInput, name);
        }

        if((dirtyFlags1 & 50L) != 0L) {
            ViewBindings.setCursorToEnd(this.nameInput, cursorToEnd);
        }

        if((dirtyFlags1 & 32L) != 0L) {
            // Bit 32 comes only from invalidateAll, so focus, keyboard and click listeners are
            // applied after construction or a later invalidateAll, not on each view model swap.
            ViewBindings.focusAndShowKeyboard(this.nameInput, true);
            this.cancelButton.setOnClickListener(this.cancelClickListener);
            this.confirmButton.setOnClickListener(this.confirmClickListener);
        }

        if((dirtyFlags1 & 48L) != 0L) {
            ViewBindings.setOnImeDoneAction(this.nameInput, imeDoneAction);
            // Only the on-text-changed slot is filled; the shared watcher forwards each edit to
            // the current view model.
            TextViewBindingAdapter.setTextWatcher(this.nameInput, null, textWatcher, null, null);
        }

        if((dirtyFlags1 & 52L) != 0L) {
            TextViewBindingAdapter.setText(this.errorView, error);
            this.errorView.setVisibility(errorVisibility);
        }

        if((dirtyFlags1 & 53L) != 0L) {
            this.confirmButton.setEnabled(confirmEnabled);
            this.confirmButton.setTextColor(confirmTextColor);
        }

    }

    /**
     * Local ids match the updateRegistration calls: 0 name, 1 inputEnabled, 2 error, 3
     * hasName.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch(localFieldId) {
            case 0:
                return this.onNameChanged((ObservableField)object, fieldId);
            case 1:
                return this.onFlagChanged((ObservableBoolean)object, fieldId);
            case 2:
                return this.onMessageChanged((ObservableField)object, fieldId);
            case 3:
                return this.onEnabledChanged((ObservableBoolean)object, fieldId);
            default:
                return false;
        }
    }

    /**
     * Bit 4 reaches masks 53 and 52, refreshing both the error view and the confirm button.
     */
    private boolean onMessageChanged(ObservableField<String> field, int fieldId) {
        switch(fieldId) {
            case 0:
                synchronized(this) {
                    this.dirtyFlags |= 4L;
                }

                return true;
            default:
                return false;
        }
    }

    /**
     * Bit 8 reaches only mask 56, so a hasName change updates just the title.
     */
    private boolean onEnabledChanged(ObservableBoolean field, int fieldId) {
        switch(fieldId) {
            case 0:
                synchronized(this) {
                    this.dirtyFlags |= 8L;
                }

                return true;
            default:
                return false;
        }
    }

    @Override
    public final void onItemClick(int sourceId, View view) {
        boolean hasViewModel;
        LocationInputViewModel viewModel;
        Functions.Function0 action;
        switch(sourceId) {
            case 1:
                viewModel = this.stepViewModel;
                hasViewModel = viewModel != null;
                if(hasViewModel) {
                    action = viewModel.closeAction;
                    if(action != null) {
                        action.invoke();
                    }
                }
                break;
            case 2:
                viewModel = this.stepViewModel;
                hasViewModel = viewModel != null;
                if(hasViewModel) {
                    action = viewModel.validateAction;
                    if(action != null) {
                        action.invoke();
                    }
                }
        }

    }

    static {
        // With no included layouts and no views bound only by id, mapBindings receives null for
        // both.
        sIncludes = null;
        sViewsWithIds = null;
    }

    /**
     * Forwards text edits from the name input to the view model's onTextChanged.
     */
    public static class NameTextWatcher implements TextViewBindingAdapter.OnTextChanged {
        private LocationInputViewModel viewModel;

        /**
         * Returning null for a null view model lets the caller pass no watcher at all; otherwise
         * the same instance is returned with its view model swapped in place.
         */
        public DialogLocationInputBindingImpl.NameTextWatcher setViewModel(LocationInputViewModel value) {
            this.viewModel = value;
            return value == null?null:this;
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            // The binding installs this watcher only after setViewModel received a non-null view
            // model, so viewModel is set whenever edits arrive.
            this.viewModel.onTextChanged(charSequence, start, before, count);
        }
    }
}
