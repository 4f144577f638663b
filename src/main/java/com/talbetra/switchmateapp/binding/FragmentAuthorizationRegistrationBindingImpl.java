/*
 * Keeps the registration form views in step with a RegistrationViewModel and sends user input and
 * clicks back to it. Nine observable fields of the view model each own one bit in a dirty mask; a
 * change sets that bit and asks for a rebind. executeBindings then reads only the fields behind
 * the set bits, works out tints, texts, enabled state and visibility, and writes them to the
 * matching views. Text typed into the three inputs goes back to the view model through three
 * watcher objects. Clicks on four views pass through numbered ClickListeners into onItemClick,
 * which runs one of the view model's callbacks.
 */
package com.talbetra.switchmateapp.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.CompoundButtonBindingAdapter;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyvenix.core.util.Functions;
import com.talbetra.switchmateapp.R;
import com.talbetra.switchmateapp.callback.ClickListener;
import com.talbetra.switchmateapp.helpers.ViewBindings;
import com.talbetra.switchmateapp.ui.authorization.registration.RegistrationViewModel;

/**
 * Holds the view references and the dirty mask. It acts as the ClickHandler for its own
 * ClickListeners, so every click ends up in onItemClick with the id given at construction.
 */
public class FragmentAuthorizationRegistrationBindingImpl extends FragmentAuthorizationRegistrationBinding implements ClickListener.ClickHandler {

    /**
     * Stays null because the layout includes no other binding layouts; mapBindings takes it as is.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the view ids of views that have no bound expressions to fixed slots 10 to 14 in the
     * bindings array. Slots 0 to 9 are left for the tagged views read by the private constructor.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.my_toolbar, 10);
        sViewsWithIds.put(R.id.tb_back_image, 11);
        sViewsWithIds.put(R.id.tb_back_text, 12);
        sViewsWithIds.put(R.id.tb_app_bar_title, 13);
        sViewsWithIds.put(R.id.textView5, 14);
    }

    /**
     * The three watchers start as null and are made lazily on the first rebind that has a view
     * model. After that the same instances are rebound, so a new view model does not add more
     * listeners.
     */
    private SecondFieldWatcher mSecondFieldWatcher;

    private FirstFieldWatcher mFirstFieldWatcher;

    private ThirdFieldWatcher mThirdFieldWatcher;

    /**
     * Views that only this class uses, taken from fixed slots of the bindings array; the toolbar
     * views, itemLayout and checkBox live in the superclass.
     */
    private final FrameLayout rootView;

    private final EditText firstInput;

    private final EditText secondInput;

    private final EditText thirdInput;

    private final TextView linkView;

    private final Button actionButton;

    private final TextView helpTextView;

    private final FrameLayout containerLayout;
    /**
     * One listener per clickable view. Each carries the source id that onItemClick switches on: 1
     * back, 2 link, 3 action button, 4 help text.
     */
    private final View.OnClickListener actionClickListener;
    private final View.OnClickListener backClickListener;
    private final View.OnClickListener helpClickListener;
    private final View.OnClickListener linkClickListener;
    /**
     * Bits 0 to 8 stand for the nine observable fields, in the order of their registration ids;
     * 0x200 is the view model reference and 0x400 means a full rebind. Starting at -1 sets every
     * bit, so the first pass counts as pending even before invalidateAll runs.
     */
    private long mDirtyFlags = -1L;

    /**
     * Collects the 15 views of the inflated layout into an array by tag and by the id table, then
     * hands that array to the private constructor.
     */
    public FragmentAuthorizationRegistrationBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }

    /**
     * The 9 passed to super matches the number of observable fields that can be registered (ids 0
     * to 8). The casts rely on each array slot holding the view type the layout puts there; a
     * mismatch throws ClassCastException.
     */
    private FragmentAuthorizationRegistrationBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 9
                , (RelativeLayout) bindings[10]
                , (TextView) bindings[13]
                , (RelativeLayout) bindings[1]
                , (ImageView) bindings[11]
                , (TextView) bindings[12]
                , (CheckBox) bindings[5]
                , (TextView) bindings[14]
        );
        // Each tagged view has its binding tag cleared once it is captured, so later lookups do
        // not mistake it for an unbound binding tag.
        this.rootView = (FrameLayout) bindings[0];
        this.rootView.setTag(null);
        this.firstInput = (EditText) bindings[2];
        this.firstInput.setTag(null);
        this.secondInput = (EditText) bindings[3];
        this.secondInput.setTag(null);
        this.thirdInput = (EditText) bindings[4];
        this.thirdInput.setTag(null);
        this.linkView = (TextView) bindings[6];
        this.linkView.setTag(null);
        this.actionButton = (Button) bindings[7];
        this.actionButton.setTag(null);
        this.helpTextView = (TextView) bindings[8];
        this.helpTextView.setTag(null);
        this.containerLayout = (FrameLayout) bindings[9];
        this.containerLayout.setTag(null);
        // itemLayout (slot 1) and checkBox (slot 5) are superclass fields, filled in by the super
        // call; they are untagged here in the same way.
        this.itemLayout.setTag(null);
        this.checkBox.setTag(null);
        // Ties the root view to this binding so it can be found again from the view.
        setRootTag(root);
        // The listeners are built before invalidateAll, because the first executeBindings attaches
        // them under the 0x400 bit and would otherwise get nulls.
        actionClickListener = new ClickListener(this, 3);
        backClickListener = new ClickListener(this, 1);
        helpClickListener = new ClickListener(this, 4);
        linkClickListener = new ClickListener(this, 2);
        // Sets the full-rebind bit and schedules the first executeBindings, which wires up
        // listeners and reads every field.
        invalidateAll();
    }

    /**
     * Swaps in a view model. Bit 0x200 makes the next pass read every field of the new model and
     * rebind the text watchers; masks such as 0x621 or 0x704 all include it. Setting the flag
     * under the lock before requestRebind means a pass already running leaves the bit for the next
     * pass instead of clearing it.
     */
    @Override
    public void setViewModel(RegistrationViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x200;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    /**
     * Reports true while any bit is set, covering both field bits and the view model and
     * full-rebind bits.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Assigns 0x400 instead of OR-ing it in. That is enough because every condition in
     * executeBindings includes 0x400, so one pass redraws everything anyway.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x400;
        }
        requestRebind();
    }

    /**
     * Accepts no variable through this generic path and returns false for every id, so the view
     * model can only be given to this binding through setViewModel.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    /**
     * Called when an observable registered with updateRegistration changes. localFieldId is the id
     * passed at registration (0 isPasswordValid, 1 passwordsMatch, 2 isEmailValid, 3
     * confirmPassword, 4 termsAccepted, 5 password, 6 loading, 7 submitEnabled, 8 email), and it
     * chooses which bit to set. An unknown id returns false, so no rebind is asked for.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 8:
                return onChangeViewModelEmail((ObservableField<String>) object, fieldId);
            case 5:
                return onChangeViewModelPassword((ObservableField<String>) object, fieldId);
            case 3:
                return onChangeViewModelConfirmPassword((ObservableField<String>) object, fieldId);
            case 2:
                return onChangeViewModelIsEmailValid((ObservableBoolean) object, fieldId);
            case 1:
                return onChangeViewModelPasswordsMatch((ObservableBoolean) object, fieldId);
            case 0:
                return onChangeViewModelIsPasswordValid((ObservableBoolean) object, fieldId);
            case 7:
                return onChangeViewModelIsButtonEnabled((ObservableBoolean) object, fieldId);
            case 6:
                return onChangeViewModelIsLoading((ObservableBoolean) object, fieldId);
            case 4:
                return onChangeViewModelIsTermsPrivacyAccepted((ObservableBoolean) object, fieldId);
        }
        return false;
    }

    /**
     * Each handler below acts only for fieldId 0, which is a change of the whole observable; then
     * it ORs in the field's own bit (here 0x100 for email) and returns true, which tells the
     * caller to request a rebind. Any other fieldId is ignored.
     */
    private boolean onChangeViewModelEmail(ObservableField<String> email, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x100;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelPassword(ObservableField<String> password, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x20;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelConfirmPassword(ObservableField<String> confirmPassword, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelIsEmailValid(ObservableBoolean isEmailValid, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelPasswordsMatch(ObservableBoolean passwordsMatch, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelIsPasswordValid(ObservableBoolean isPasswordValid, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelIsLoading(ObservableBoolean isLoading, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x40;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelIsButtonEnabled(ObservableBoolean isButtonEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x80;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelIsTermsPrivacyAccepted(ObservableBoolean isTermsPrivacyAccepted, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10;
            }
            return true;
        }
        return false;
    }

    /**
     * Runs on the rebind pass. Its phases are: take a snapshot of the flags, read each observable
     * whose mask matches, work out the derived values, then write only the views whose masks
     * match.
     */
    @Override
    protected void executeBindings() {
        // Copies and clears the flags under the lock, so a change that arrives while views are
        // being written sets a fresh bit and leads to another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Reads the field once, so a setViewModel during the pass cannot swap the model halfway.
        // When it is null, every boolean below reads false and every string reads null.
        RegistrationViewModel viewModel = this.viewModel;
        boolean isPasswordValidGet = false;
        boolean viewModelPasswordsMatchGet = false;
        boolean isEmailValidGet = false;
        FirstFieldWatcher firstFieldWatcher = null;
        SecondFieldWatcher secondFieldWatcher = null;
        ThirdFieldWatcher thirdFieldWatcher = null;
        ObservableField<String> viewModelConfirmPassword = null;
        String viewModelConfirmPasswordGet = null;
        ObservableField<String> viewModelPassword = null;
        boolean viewModelIsButtonEnabledGet = false;
        int viewModelIsButtonEnabledWhiteTextBtn = 0;
        boolean viewModelIsTermsPrivacyAcceptedGet = false;
        int viewModelIsLoadingVISIBLEGONE = 0;
        String viewModelPasswordGet = null;
        ObservableField<String> viewModelEmail = null;
        String viewModelEmailGet = null;

        // 0x7ff covers all eleven input bits. Bits above that are set only on the local copy, to
        // record which branch a value took, so later blocks know whether they need to read more.
        if ((dirtyFlags & 0x7ffL) != 0) {

            // 0x621 is the full-rebind bit, the view model bit, password (0x20) and
            // isPasswordValid (0x1): any of these can change the password tint.
            if ((dirtyFlags & 0x621L) != 0) {

                // read viewModel.isPasswordValid
                ObservableBoolean isPasswordValid = viewModel != null ? viewModel.isPasswordValid : null;
                // Registering under id 0 both listens to the current observable and drops any
                // earlier one kept under that id, so a replaced view model stops driving this
                // binding.
                updateRegistration(0, isPasswordValid);


                // read viewModel.isPasswordValid.get()
                isPasswordValidGet = isPasswordValid != null ? isPasswordValid.get() : false;
                // An invalid password sets 0x800000. That tells the later block to read whether
                // the password text is empty, which is needed only when validity alone does not
                // settle the tint.
                if ((dirtyFlags & 0x621L) != 0) {
                    if (isPasswordValidGet) {
                        dirtyFlags |= 0x1000000L;
                    } else {
                        dirtyFlags |= 0x800000L;
                    }
                }
            }
            // passwordsMatch follows the same pattern: a false value sets 0x80000, so the
            // emptiness of the confirmation text is read later.
            if ((dirtyFlags & 0x60aL) != 0) {

                // read viewModel.passwordsMatch
                ObservableBoolean passwordsMatch = viewModel != null ? viewModel.passwordsMatch : null;
                updateRegistration(1, passwordsMatch);


                // read viewModel.passwordsMatch.get()
                viewModelPasswordsMatchGet = passwordsMatch != null ? passwordsMatch.get() : false;
                if ((dirtyFlags & 0x60aL) != 0) {
                    if (viewModelPasswordsMatchGet) {
                        dirtyFlags |= 0x100000L;
                    } else {
                        dirtyFlags |= 0x80000L;
                    }
                }
            }
            // 0x704 combines isEmailValid and email with the view model and full-rebind bits. An
            // invalid email sets 0x8000, which asks for the email emptiness check.
            if ((dirtyFlags & 0x704L) != 0) {

                // read viewModel.isEmailValid
                ObservableBoolean isEmailValid = viewModel != null ? viewModel.isEmailValid : null;
                updateRegistration(2, isEmailValid);


                // read viewModel.isEmailValid.get()
                isEmailValidGet = isEmailValid != null ? isEmailValid.get() : false;
                if ((dirtyFlags & 0x704L) != 0) {
                    if (isEmailValidGet) {
                        dirtyFlags |= 0x10000L;
                    } else {
                        dirtyFlags |= 0x8000L;
                    }
                }
            }

            // The watchers are bound only when a view model exists. Otherwise all three locals
            // stay null and the setTextWatcher calls below pass null.
            if ((dirtyFlags & 0x600L) != 0 && viewModel != null) {
                // text watchers are created once and rebound to the current view model
                if (mSecondFieldWatcher == null) {
                    mSecondFieldWatcher = new SecondFieldWatcher();
                }
                secondFieldWatcher = mSecondFieldWatcher.bind(viewModel);
                if (mFirstFieldWatcher == null) {
                    mFirstFieldWatcher = new FirstFieldWatcher();
                }
                firstFieldWatcher = mFirstFieldWatcher.bind(viewModel);
                if (mThirdFieldWatcher == null) {
                    mThirdFieldWatcher = new ThirdFieldWatcher();
                }
                thirdFieldWatcher = mThirdFieldWatcher.bind(viewModel);
            }

            // Reads the confirmation text for setText. The emptiness block below may read it
            // again, but it reuses this observable when the view model is null.
            if ((dirtyFlags & 0x608L) != 0) {

                // read viewModel.confirmPassword
                viewModelConfirmPassword = viewModel != null ? viewModel.confirmPassword : null;
                updateRegistration(3, viewModelConfirmPassword);


                // read viewModel.confirmPassword.get()
                viewModelConfirmPasswordGet = viewModelConfirmPassword != null ? viewModelConfirmPassword.get() : null;
            }

            if ((dirtyFlags & 0x610L) != 0) {

                // read viewModel.termsAccepted
                ObservableBoolean viewModelIsTermsPrivacyAccepted = viewModel != null ? viewModel.termsAccepted : null;
                updateRegistration(4, viewModelIsTermsPrivacyAccepted);


                // read viewModel.termsAccepted.get()
                viewModelIsTermsPrivacyAcceptedGet = viewModelIsTermsPrivacyAccepted != null ? viewModelIsTermsPrivacyAccepted.get() : false;
            }
            if ((dirtyFlags & 0x620L) != 0) {

                // read viewModel.password
                viewModelPassword = viewModel != null ? viewModel.password : null;
                updateRegistration(5, viewModelPassword);


                // read viewModel.password.get()
                viewModelPasswordGet = viewModelPassword != null ? viewModelPassword.get() : null;
            }
            // Maps loading to a visibility: true gives VISIBLE and false gives GONE, so a null
            // view model hides the container.
            if ((dirtyFlags & 0x640L) != 0) {

                // read viewModel.loading
                ObservableBoolean viewModelIsLoading = viewModel != null ? viewModel.loading : null;
                updateRegistration(6, viewModelIsLoading);


                // read viewModel.loading.get()
                boolean viewModelIsLoadingGet = viewModelIsLoading != null ? viewModelIsLoading.get() : false;
                if ((dirtyFlags & 0x640L) != 0) {
                    if (viewModelIsLoadingGet) {
                        dirtyFlags |= 0x4000000L;
                    } else {
                        dirtyFlags |= 0x2000000L;
                    }
                }


                // read viewModel.loading.get() ? View.VISIBLE : View.GONE
                viewModelIsLoadingVISIBLEGONE = viewModelIsLoadingGet ? View.VISIBLE : View.GONE;
            }
            // One flag drives both the enabled state and the text colour of the action button:
            // white when enabled, the text_btn colour when disabled.
            if ((dirtyFlags & 0x680L) != 0) {

                // read viewModel.submitEnabled
                ObservableBoolean viewModelIsButtonEnabled = viewModel != null ? viewModel.submitEnabled : null;
                updateRegistration(7, viewModelIsButtonEnabled);


                // read viewModel.submitEnabled.get()
                viewModelIsButtonEnabledGet = viewModelIsButtonEnabled != null ? viewModelIsButtonEnabled.get() : false;
                if ((dirtyFlags & 0x680L) != 0) {
                    if (viewModelIsButtonEnabledGet) {
                        dirtyFlags |= 0x4000L;
                        dirtyFlags |= 0x10000000L;
                    } else {
                        dirtyFlags |= 0x2000L;
                        dirtyFlags |= 0x8000000L;
                    }
                }


                // read viewModel.submitEnabled.get() ? @color/white : @color/text_btn
                viewModelIsButtonEnabledWhiteTextBtn = viewModelIsButtonEnabledGet ? getColorFromResource(this.actionButton, R.color.white) : getColorFromResource(this.actionButton, R.color.text_btn);
            }
            if ((dirtyFlags & 0x700L) != 0) {

                // read viewModel.email
                viewModelEmail = viewModel != null ? viewModel.email : null;
                updateRegistration(8, viewModelEmail);


                // read viewModel.email.get()
                viewModelEmailGet = viewModelEmail != null ? viewModelEmail.get() : null;
            }
        }

        // Runs only when passwordsMatch was false. A null confirmation string counts as not empty,
        // so with no text at all the red tint still applies.
        boolean viewModelConfirmPasswordEmpty = false;
        if ((dirtyFlags & 0x80000L) != 0) {

            // read viewModel.confirmPassword
            if (viewModel != null) {
                viewModelConfirmPassword = viewModel.confirmPassword;
            }
            updateRegistration(3, viewModelConfirmPassword);


            // read viewModel.confirmPassword.get()
            if (viewModelConfirmPassword != null) {
                viewModelConfirmPasswordGet = viewModelConfirmPassword.get();
            }


            // read viewModel.confirmPassword.get().empty
            viewModelConfirmPasswordEmpty = viewModelConfirmPasswordGet != null ? viewModelConfirmPasswordGet.isEmpty() : false;
        }
        boolean viewModelPasswordEmpty = false;
        // Runs only when isPasswordValid was false. It registers the password observable again
        // under id 5, which keeps the subscription even if the block above was skipped.
        if ((dirtyFlags & 0x800000L) != 0) {

            // read viewModel.password
            if (viewModel != null) {
                viewModelPassword = viewModel.password;
            }
            updateRegistration(5, viewModelPassword);


            // read viewModel.password.get()
            if (viewModelPassword != null) {
                viewModelPasswordGet = viewModelPassword.get();
            }


            // read viewModel.password.get().empty
            viewModelPasswordEmpty = viewModelPasswordGet != null ? viewModelPasswordGet.isEmpty() : false;
        }
        boolean viewModelEmailEmpty = false;
        // Runs only when isEmailValid was false. Example: an invalid email "ab" is not empty and
        // gives false, while "" gives true.
        if ((dirtyFlags & 0x8000L) != 0) {

            // read viewModel.email
            if (viewModel != null) {
                viewModelEmail = viewModel.email;
            }
            updateRegistration(8, viewModelEmail);


            // read viewModel.email.get()
            if (viewModelEmail != null) {
                viewModelEmailGet = viewModelEmail.get();
            }


            // read viewModel.email.get().empty
            viewModelEmailEmpty = viewModelEmailGet != null ? viewModelEmailGet.isEmpty() : false;
        }

        // Works out the email tint as valid or empty, which gives the light text colour; otherwise
        // it is redError. With isEmailValid false and email "ab" the result is red, and with email
        // "" it is light. With no view model the email reads null, so the tint is red.
        int emailColor = 0;
        if ((dirtyFlags & 0x704L) != 0) {

            // read viewModel.isEmailValid.get() ? true : viewModel.email.get().empty
            viewModelEmailEmpty = isEmailValidGet ? true : viewModelEmailEmpty;
            if ((dirtyFlags & 0x704L) != 0) {
                if (viewModelEmailEmpty) {
                    dirtyFlags |= 0x40000L;
                } else {
                    dirtyFlags |= 0x20000L;
                }
            }


            // read viewModel.isEmailValid.get() ? true : viewModel.email.get().empty ? @color/text_color_light : @color/redError
            emailColor = viewModelEmailEmpty ? getColorFromResource(this.firstInput, R.color.text_color_light) : getColorFromResource(this.firstInput, R.color.redError);
        }

        int confirmPasswordColor = 0;
        // The confirmation field is tinted light when the passwords match or the confirmation is
        // empty. Example: no match and "x1" typed gives redError.
        if ((dirtyFlags & 0x60aL) != 0) {

            // read viewModel.passwordsMatch.get() ? true : viewModel.confirmPassword.get().empty
            viewModelConfirmPasswordEmpty = viewModelPasswordsMatchGet ? true : viewModelConfirmPasswordEmpty;
            if ((dirtyFlags & 0x60aL) != 0) {
                if (viewModelConfirmPasswordEmpty) {
                    dirtyFlags |= 0x400000L;
                } else {
                    dirtyFlags |= 0x200000L;
                }
            }


            // read viewModel.passwordsMatch.get() ? true : viewModel.confirmPassword.get().empty ? @color/text_color_light : @color/redError
            confirmPasswordColor = getColorFromResource(this.thirdInput, viewModelConfirmPasswordEmpty ? R.color.text_color_light : R.color.redError);
        }

        int passwordColor = 0;
        // The password tint uses the same rule with isPasswordValid and the emptiness of the
        // password. Example: invalid and "abc" gives red, invalid and "" gives light.
        if ((dirtyFlags & 0x621L) != 0) {

            // read viewModel.isPasswordValid.get() ? true : viewModel.password.get().empty
            viewModelPasswordEmpty = isPasswordValidGet ? true : viewModelPasswordEmpty;
            if ((dirtyFlags & 0x621L) != 0) {
                if (viewModelPasswordEmpty) {
                    dirtyFlags |= 0x1000L;
                } else {
                    dirtyFlags |= 0x800L;
                }
            }


            // read viewModel.isPasswordValid.get() ? true : viewModel.password.get().empty ? @color/text_color_light : @color/redError
            passwordColor = getColorFromResource(this.secondInput, viewModelPasswordEmpty ? R.color.text_color_light : R.color.redError);
        }

        // The writes below are guarded by the same masks used to compute their values, so a view
        // is touched only when one of its inputs changed.
        if ((dirtyFlags & 0x704L) != 0) {

            ViewBindings.setBackgroundTint(this.firstInput, emailColor);
        }
        if ((dirtyFlags & 0x700L) != 0) {

            TextViewBindingAdapter.setText(this.firstInput, viewModelEmailGet);
        }
        // The watchers are routed by field: firstInput reports to onEmailTextChanged, secondInput
        // to onPasswordTextChanged, and thirdInput to onConfirmPasswordTextChanged. They are
        // rebound only on a full rebind or a change of view model.
        if ((dirtyFlags & 0x600L) != 0) {

            TextViewBindingAdapter.setTextWatcher(this.firstInput
                    , null, secondFieldWatcher, null
                    , null);
            TextViewBindingAdapter.setTextWatcher(this.secondInput
                    , null, thirdFieldWatcher, null, null
            );
            TextViewBindingAdapter.setTextWatcher(this.thirdInput
                    , null, firstFieldWatcher, null, null
            );
        }
        if ((dirtyFlags & 0x621L) != 0) {

            ViewBindings.setBackgroundTint(this.secondInput, passwordColor);
        }
        if ((dirtyFlags & 0x620L) != 0) {

            TextViewBindingAdapter.setText(this.secondInput, viewModelPasswordGet);
        }
        if ((dirtyFlags & 0x60aL) != 0) {

            ViewBindings.setBackgroundTint(this.thirdInput, confirmPasswordColor);
        }
        if ((dirtyFlags & 0x608L) != 0) {

            TextViewBindingAdapter.setText(this.thirdInput, viewModelConfirmPasswordGet);
        }
        // Click listeners never change, so they are attached only on the full-rebind pass.
        if ((dirtyFlags & 0x400L) != 0) {

            this.linkView.setOnClickListener(linkClickListener);
            this.actionButton.setOnClickListener(actionClickListener);
            this.helpTextView.setOnClickListener(helpClickListener);
            this.itemLayout.setOnClickListener(backClickListener);
        }
        if ((dirtyFlags & 0x680L) != 0) {

            this.actionButton.setEnabled(viewModelIsButtonEnabledGet);
            this.actionButton.setTextColor(viewModelIsButtonEnabledWhiteTextBtn);
        }
        if ((dirtyFlags & 0x640L) != 0) {

            // containerLayout is VISIBLE only while loading is true; otherwise it is GONE.
            this.containerLayout.setVisibility(viewModelIsLoadingVISIBLEGONE);
        }
        // Pushes termsAccepted into the checkbox. A null view model unchecks it.
        if ((dirtyFlags & 0x610L) != 0) {

            CompoundButtonBindingAdapter.setChecked(this.checkBox, viewModelIsTermsPrivacyAcceptedGet);
        }
    }

    /**
     * Routes a click by the source id fixed in the constructor to one view model callback. The
     * click does nothing if the view model or that callback is null.
     */
    @Override
    public final void onItemClick(int sourceId, View callbackArg_0) {
        // localize variables for thread safety
        RegistrationViewModel viewModel = this.viewModel;


        // The ids map as follows: 3 action button to onRegister, 4 help text to onSignIn, 1
        // itemLayout to onClose, and 2 link to onTerms.
        switch (sourceId) {

            case 3: {

                if (viewModel != null) {

                    Functions.Function0 onActionClick = viewModel.onRegister;
                    if (onActionClick != null) {

                        onActionClick.invoke();
                    }
                }
                break;
            }
            case 4: {

                if (viewModel != null) {

                    Functions.Function0 onHelpClick = viewModel.onSignIn;
                    if (onHelpClick != null) {

                        onHelpClick.invoke();
                    }
                }
                break;
            }
            case 1: {

                if (viewModel != null) {

                    Functions.Function0 onBackClick = viewModel.onClose;
                    if (onBackClick != null) {

                        onBackClick.invoke();
                    }
                }
                break;
            }
            case 2: {

                if (viewModel != null) {

                    Functions.Function0 onLinkClick = viewModel.onTerms;
                    if (onLinkClick != null) {

                        onLinkClick.invoke();
                    }
                }
                break;
            }
        }
    }

    /**
     * Sends text changes from thirdInput to the view model's confirmation handler. onTextChanged
     * assumes bind was last called with a non-null view model.
     */
    public static class FirstFieldWatcher implements TextViewBindingAdapter.OnTextChanged {
        private RegistrationViewModel viewModel;

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            viewModel.onConfirmPasswordTextChanged(s, start, before, count);
        }

        /**
         * Stores the model and returns this, or null when the model is null, so the caller can
         * pass the result straight to setTextWatcher and detach the watcher.
         */
        public FirstFieldWatcher bind(RegistrationViewModel viewModel) {
            this.viewModel = viewModel;
            return (viewModel == null) ? null : this;
        }
    }

    /**
     * Sends text changes from firstInput to the email handler, with the same bind contract as the
     * watcher above.
     */
    public static class SecondFieldWatcher implements TextViewBindingAdapter.OnTextChanged {
        private RegistrationViewModel viewModel;

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            viewModel.onEmailTextChanged(s, start, before, count);
        }

        public SecondFieldWatcher bind(RegistrationViewModel viewModel) {
            this.viewModel = viewModel;
            return (viewModel == null) ? null : this;
        }
    }

    /**
     * Sends text changes from secondInput to the password handler, with the same bind contract.
     */
    public static class ThirdFieldWatcher implements TextViewBindingAdapter.OnTextChanged {
        private RegistrationViewModel viewModel;

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            viewModel.onPasswordTextChanged(s, start, before, count);
        }

        public ThirdFieldWatcher bind(RegistrationViewModel viewModel) {
            this.viewModel = viewModel;
            return (viewModel == null) ? null : this;
        }
    }
}
