/*
 * Keeps the login screen's views in step with a LoginViewModel through Android data binding.
 * Observable changes, setViewModel and invalidateAll set bits in mDirtyFlags and request a rebind.
 * executeBindings then takes and clears those bits, and re-reads only the observables and updates
 * only the views whose masks the bits hit. Typing in the email and password fields flows back to
 * the view model through two reused watcher objects. Four ClickListener instances route taps to
 * onItemClick, which invokes the matching view model action. After construction, every change to
 * mDirtyFlags is made while holding the binding's own lock.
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
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyvenix.core.util.Functions;
import com.talbetra.switchmateapp.R;
import com.talbetra.switchmateapp.callback.ClickListener;
import com.talbetra.switchmateapp.helpers.ViewBindings;
import com.talbetra.switchmateapp.ui.authorization.screen.LoginViewModel;

public class FragmentAuthorizationLoginBindingImpl extends FragmentAuthorizationLoginBinding implements ClickListener.ClickHandler {
    /**
     * Null because the layout declares no included layouts for mapBindings to resolve.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps the toolbar view ids to slots 8 to 11 of the array that mapBindings fills. The private
     * constructor hands those slots to the base class.
     */
    private static final SparseIntArray sViewsWithIds;
    /**
     * Created lazily on the first bind that has a view model, then reused on later binds with only
     * its view model swapped.
     */
    private PasswordTextWatcher passwordWatcher;
    private EmailTextWatcher emailWatcher;
    /**
     * Low bits mark what changed: 0x1 passwordValid, 0x2 password, 0x4 emailValid, 0x8 loading,
     * 0x10 loginEnabled, 0x20 observable slot 5, 0x40 a new view model, 0x80 everything.
     */
    private long mDirtyFlags;
    private final FrameLayout rootFrame;
    private final EditText emailField;
    private final EditText passwordField;
    private final TextView titleText;
    private final Button submitButton;
    private final TextView forgotPasswordText;
    /**
     * Each listener carries the id that onItemClick switches on, so one handler serves all four
     * views.
     */
    private final View.OnClickListener forgotPasswordClick;
    private final FrameLayout progressContainer;
    private final View.OnClickListener titleClick;
    private final View.OnClickListener submitClick;
    private final View.OnClickListener backClick;

    static {
        sIncludes = null;

        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.my_toolbar, 8);
        sViewsWithIds.put(R.id.tb_back_image, 9);
        sViewsWithIds.put(R.id.tb_back_text, 10);
        sViewsWithIds.put(R.id.tb_app_bar_title, 11);
    }

    /**
     * Handles slot 5, which executeBindings registers with viewModel.email. Its bit 0x20 therefore
     * falls inside the 0xE4 email tint mask. Only property id 0 marks the slot dirty; other ids
     * return false and change nothing.
     */
    private boolean onChangeObservableTitle(final ObservableField<String> observable, final int n) {
        if (n == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x20L;
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 0. Bit 0x1 is in mask 0xC3, so a validity change recomputes the password tint.
     */
    private boolean onChangeObservablePasswordValid(final ObservableBoolean observable, final int n) {
        if (n == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x1L;
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 3. Bit 0x8 is in mask 0xC8, which drives only the progress container's visibility.
     */
    private boolean onChangeObservableLoading(final ObservableBoolean observable, final int n) {
        if (n == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x8L;
                return true;
            }
        }
        return false;
    }

    /**
     * Stores the model before flagging 0x40 and requesting a rebind, so executeBindings reads the
     * new model. Every mask includes 0x40, so all views are refreshed from it.
     */
    @Override
    public void setViewModel(final LoginViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 0x40L;
        }
        this.notifyPropertyChanged(3);
        // Defers the work: the views change when executeBindings next runs, not during this call.
        super.requestRebind();
    }

    /**
     * Reports pending work whenever any bit is still set, including one set by a change that
     * arrived after the last snapshot.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    /**
     * Assigns 0x80 rather than ORing it, because 0x80 alone is inside every mask and so already
     * forces a full refresh.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 0x80L;
        }
        this.requestRebind();
    }

    /**
     * Always returns false, so the view model reaches this binding only through setViewModel.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    /**
     * n is the observable slot number 0 to 5 and n2 the property id. Each case forwards to the
     * handler that sets that slot's dirty bit, and unknown slots return false.
     */
    @Override
    protected boolean onFieldChange(final int n, final Object o, final int n2) {
        switch (n) {
            case 0: {
                return this.onChangeObservablePasswordValid((ObservableBoolean) o, n2);
            }
            case 1: {
                return this.onChangeObservableText((ObservableField<String>) o, n2);
            }
            case 2: {
                return this.onChangeObservableEmailValid((ObservableBoolean) o, n2);
            }
            case 3: {
                return this.onChangeObservableLoading((ObservableBoolean) o, n2);
            }
            case 4: {
                return this.onChangeObservableLoginEnabled((ObservableBoolean) o, n2);
            }
            case 5: {
                return this.onChangeObservableTitle((ObservableField<String>) o, n2);
            }
            default: {
                return false;
            }
        }
    }

    /**
     * Slot 2. Bit 0x4 is in mask 0xE4, which recomputes the email tint.
     */
    private boolean onChangeObservableEmailValid(final ObservableBoolean observable, final int n) {
        if (n == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x4L;
                return true;
            }
        }
        return false;
    }

    /**
     * Works on a local copy of the flags. The higher bits it ORs in (0x100 to 0x200000) record
     * which branch a value took, and only 0x400 and 0x10000 are read again later. Each view update
     * at the end is guarded by the same mask used to compute its value.
     */
    @Override
    protected void executeBindings() {
        long mDirtyFlags;
        // Taking and clearing the flags under the lock means a change that lands mid-pass sets a
        // fresh bit and triggers another pass instead of being lost.
        synchronized (this) {
            mDirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        final LoginViewModel viewModel = this.viewModel;
        boolean passwordValidValue;
        PasswordTextWatcher passwordWatcherValue;
        EmailTextWatcher emailWatcherValue;
        ObservableField<String> password;
        boolean emailValidValue;
        int progressVisibility;
        boolean loginEnabledValue;
        int submitTextColor;
        String passwordText;
        // If none of the eight source bits is set, every value takes its default in the else
        // branch and no view is touched.
        if ((0xFFL & mDirtyFlags) != 0L) {
            // Mask 0xC3 covers passwordValid, password text, a new model and invalidate. For
            // example, a lone 0x2 text change still enters this block.
            final long passwordValidDirty = mDirtyFlags & 0xC3L;
            if (passwordValidDirty != 0L) {
                ObservableBoolean passwordValid;
                if (viewModel != null) {
                    passwordValid = viewModel.passwordValid;
                }
                else {
                    passwordValid = null;
                }
                // Re-registering slot 0 points the change listener at the current model's
                // observable. It detaches the old one, or detaches it with nothing new when the
                // model is null.
                this.updateRegistration(0, passwordValid);
                if (passwordValid != null) {
                    passwordValidValue = passwordValid.get();
                }
                else {
                    passwordValidValue = false;
                }
                if (passwordValidDirty != 0L) {
                    // 0x400 means the field is invalid, which later forces the empty-text check.
                    // 0x800 means it is valid and that check is skipped.
                    mDirtyFlags |= passwordValidValue ? 0x800L : 0x400L;
                }
            }
            else {
                passwordValidValue = false;
            }
            // Both watchers are refreshed only for a new model or a full invalidate. With a null
            // model both stay null, and setTextWatcher below receives nulls.
            if ((mDirtyFlags & 0xC0L) != 0L && viewModel != null) {
                PasswordTextWatcher passwordWatcher = this.passwordWatcher;
                if (passwordWatcher == null) {
                    passwordWatcher = new PasswordTextWatcher();
                    this.passwordWatcher = passwordWatcher;
                }
                passwordWatcherValue = passwordWatcher.setViewModel(viewModel);
                EmailTextWatcher emailWatcher = this.emailWatcher;
                if (emailWatcher == null) {
                    emailWatcher = new EmailTextWatcher();
                    this.emailWatcher = emailWatcher;
                }
                emailWatcherValue = emailWatcher.setViewModel(viewModel);
            }
            else {
                passwordWatcherValue = null;
                emailWatcherValue = null;
            }
            // Mask 0xC2 omits 0x1, so a change to validity alone does not fetch the text here. The
            // 0x400 block below fetches it when needed.
            if ((mDirtyFlags & 0xC2L) != 0L) {
                if (viewModel != null) {
                    password = viewModel.password;
                }
                else {
                    password = null;
                }
                this.updateRegistration(1, password);
                if (password != null) {
                    passwordText = password.get();
                }
                else {
                    passwordText = null;
                }
            }
            else {
                password = null;
                passwordText = null;
            }
            // Mask 0xE4 includes 0x20, so editing the email observable in slot 5 also recomputes
            // validity-dependent tinting.
            final long emailValidDirty = mDirtyFlags & 0xE4L;
            if (emailValidDirty != 0L) {
                ObservableBoolean emailValid;
                if (viewModel != null) {
                    emailValid = viewModel.emailValid;
                }
                else {
                    emailValid = null;
                }
                this.updateRegistration(2, emailValid);
                if (emailValid != null) {
                    emailValidValue = emailValid.get();
                }
                else {
                    emailValidValue = false;
                }
                if (emailValidDirty != 0L) {
                    mDirtyFlags |= emailValidValue ? 0x20000L : 0x10000L;
                }
            }
            else {
                emailValidValue = false;
            }
            // Mask 0xC8 isolates the loading flag and the two full-refresh bits.
            final long loadingDirty = mDirtyFlags & 0xC8L;
            if (loadingDirty != 0L) {
                ObservableBoolean loading;
                if (viewModel != null) {
                    loading = viewModel.loading;
                }
                else {
                    loading = null;
                }
                this.updateRegistration(3, loading);
                boolean loadingValue;
                if (loading != null) {
                    loadingValue = loading.get();
                }
                else {
                    loadingValue = false;
                }
                if (loadingDirty != 0L) {
                    mDirtyFlags |= loadingValue ? 0x8000L : 0x4000L;
                }
                // With loading true the overlay is VISIBLE; with false or a null observable it is
                // GONE.
                if (!loadingValue) {
                    progressVisibility = View.GONE;
                }
                else {
                    progressVisibility = View.VISIBLE;
                }
            }
            else {
                // This 0 is never applied, because setVisibility runs only under the same 0xC8
                // mask.
                progressVisibility = 0;
            }
            // Mask 0xD0 isolates loginEnabled. Both the button's enabled state and its text color
            // follow it.
            final long loginEnabledDirty = mDirtyFlags & 0xD0L;
            if (loginEnabledDirty != 0L) {
                ObservableBoolean loginEnabled;
                if (viewModel != null) {
                    loginEnabled = viewModel.loginEnabled;
                }
                else {
                    loginEnabled = null;
                }
                this.updateRegistration(4, loginEnabled);
                if (loginEnabled != null) {
                    loginEnabledValue = loginEnabled.get();
                }
                else {
                    loginEnabledValue = false;
                }
                if (loginEnabledDirty != 0L) {
                    if (loginEnabledValue) {
                        mDirtyFlags = mDirtyFlags | 0x2000L | 0x80000L;
                    }
                    else {
                        mDirtyFlags = mDirtyFlags | 0x1000L | 0x40000L;
                    }
                }
                // An enabled button gets white text; a disabled one or a null observable gets
                // text_btn.
                submitTextColor = ViewDataBinding.getColorFromResource(this.submitButton, loginEnabledValue ? R.color.white : R.color.text_btn);
            }
            else {
                loginEnabledValue = false;
                submitTextColor = 0;
            }
        }
        else {
            // No source bit was set, so these defaults are never written to a view: every update
            // below checks a mask inside 0xFF.
            passwordWatcherValue = null;
            emailWatcherValue = null;
            password = null;
            progressVisibility = 0;
            passwordValidValue = false;
            emailValidValue = false;
            loginEnabledValue = false;
            submitTextColor = 0;
            passwordText = null;
        }
        boolean passwordEmpty;
        // Runs only when the password is invalid. It reads the text, fetching it here if the 0xC2
        // block skipped it.
        if ((mDirtyFlags & 0x400L) != 0L) {
            if (viewModel != null) {
                password = viewModel.password;
            }
            // Slot 1 is re-registered with the same observable the 0xC2 block would use, so the
            // listener stays attached to the current model.
            this.updateRegistration(1, password);
            if (password != null) {
                passwordText = password.get();
            }
            if (passwordText != null) {
                passwordEmpty = passwordText.isEmpty();
            }
            else {
                // A null text counts as non-empty, so an invalid password with null text is tinted
                // red.
                passwordEmpty = false;
            }
        }
        else {
            passwordEmpty = false;
        }
        boolean emailEmpty;
        // Runs only when the email is invalid, reading viewModel.email through observable slot 5.
        if ((mDirtyFlags & 0x10000L) != 0L) {
            ObservableField<String> email;
            if (viewModel != null) {
                email = viewModel.email;
            }
            else {
                email = null;
            }
            // This registration is what makes later email edits reach slot 5 and bit 0x20.
            this.updateRegistration(5, email);
            String emailText;
            if (email != null) {
                emailText = email.get();
            }
            else {
                emailText = null;
            }
            if (emailText != null) {
                emailEmpty = emailText.isEmpty();
            }
            else {
                emailEmpty = false;
            }
        }
        else {
            emailEmpty = false;
        }
        // A field keeps the light tint while it is valid or empty, otherwise it turns red
        final long passwordTintDirty = mDirtyFlags & 0xC3L;
        int passwordTint;
        // Uses the same 0xC3 mask as the validity read above, so passwordValidValue is current
        // whenever this runs.
        if (passwordTintDirty != 0L) {
            if (passwordValidValue) {
                passwordEmpty = true;
            }
            if (passwordTintDirty != 0L) {
                mDirtyFlags |= passwordEmpty ? 0x200L : 0x100L;
            }
            passwordTint = passwordEmpty
                    ? ViewDataBinding.getColorFromResource(this.passwordField, R.color.text_color_light)
                    : ViewDataBinding.getColorFromResource(this.passwordField, R.color.redError);
        }
        else {
            passwordTint = 0;
        }
        final long emailTintDirty = mDirtyFlags & 0xE4L;
        int emailTint;
        // Follows the same rule as the password tint, applied to emailValid and the email text
        // read from slot 5.
        if (emailTintDirty != 0L) {
            if (emailValidValue) {
                emailEmpty = true;
            }
            if (emailTintDirty != 0L) {
                mDirtyFlags |= emailEmpty ? 0x200000L : 0x100000L;
            }
            emailTint = emailEmpty
                    ? ViewDataBinding.getColorFromResource(this.emailField, R.color.text_color_light)
                    : ViewDataBinding.getColorFromResource(this.emailField, R.color.redError);
        }
        else {
            emailTint = 0;
        }
        // The tint is applied only under the mask used to compute it, so the placeholder 0 is
        // never set.
        if ((mDirtyFlags & 0xE4L) != 0x0L) {
            ViewBindings.setBackgroundTint(this.emailField, emailTint);
        }
        // Attaching the watchers after the tints means the fields receive a watcher for the
        // current model only on a new model or a full invalidate.
        if ((0xC0L & mDirtyFlags) != 0x0L) {
            TextViewBindingAdapter.setTextWatcher(this.emailField, null, emailWatcherValue, null, null);
            TextViewBindingAdapter.setTextWatcher(this.passwordField, null, passwordWatcherValue, null, null);
        }
        if ((mDirtyFlags & 0xC3L) != 0x0L) {
            ViewBindings.setBackgroundTint(this.passwordField, passwordTint);
        }
        // Pushes model text into the password field. The email field's text is never set from the
        // model here.
        if ((0xC2L & mDirtyFlags) != 0x0L) {
            TextViewBindingAdapter.setText(this.passwordField, passwordText);
        }
        // Bit 0x80 is set only by invalidateAll, so the listeners are attached on the
        // constructor's first pass and again on any later full invalidate.
        if ((0x80L & mDirtyFlags) != 0x0L) {
            this.titleText.setOnClickListener(this.titleClick);
            this.submitButton.setOnClickListener(this.submitClick);
            this.forgotPasswordText.setOnClickListener(this.forgotPasswordClick);
            // formLayout is the back button, the view at index 1, held by the base class.
            this.formLayout.setOnClickListener(this.backClick);
        }
        // Text color and enabled state are set together, so the button's look always matches its
        // enabled state.
        if ((0xD0L & mDirtyFlags) != 0x0L) {
            this.submitButton.setTextColor(submitTextColor);
            this.submitButton.setEnabled(loginEnabledValue);
        }
        // Touched only when loading or a full refresh is flagged, leaving the visibility alone
        // otherwise.
        if ((mDirtyFlags & 0xC8L) != 0x0L) {
            this.progressContainer.setVisibility(progressVisibility);
        }
    }

    /**
     * Slot 4. Bit 0x10 is in mask 0xD0, so toggling loginEnabled refreshes the submit button.
     */
    private boolean onChangeObservableLoginEnabled(final ObservableBoolean observable, final int n) {
        if (n == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x10L;
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 1. Bit 0x2 is in masks 0xC2 and 0xC3, so the field text and the password tint are both
     * recomputed.
     */
    private boolean onChangeObservableText(final ObservableField<String> observable, final int n) {
        if (n == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x2L;
                return true;
            }
        }
        return false;
    }

    /**
     * Reads this.viewModel at click time rather than at bind time, so a model set through
     * setViewModel handles clicks even before the rebind runs.
     */
    @Override
    public final void onItemClick(final int n, final View view) {
        // n is the id given to ClickListener in the constructor: 1 formLayout (back) runs closeAction, 2
        // titleText runs forgotPasswordAction, 3 submitButton runs loginAction, 4
        // forgotPasswordText runs createAccountAction. A missing view model or action makes the
        // click a no-op.
        if (n != 1) {
            if (n != 2) {
                if (n != 3) {
                    if (n == 4) {
                        final LoginViewModel viewModel = this.viewModel;
                        if (viewModel != null) {
                            final Functions.Function0 createAccountAction = viewModel.createAccountAction;
                            if (createAccountAction != null) {
                                createAccountAction.invoke();
                            }
                        }
                    }
                }
                else {
                    final LoginViewModel viewModel = this.viewModel;
                    if (viewModel != null) {
                        final Functions.Function0 loginAction = viewModel.loginAction;
                        if (loginAction != null) {
                            loginAction.invoke();
                        }
                    }
                }
            }
            else {
                final LoginViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    final Functions.Function0 forgotPasswordAction = viewModel.forgotPasswordAction;
                    if (forgotPasswordAction != null) {
                        forgotPasswordAction.invoke();
                    }
                }
            }
        }
        else {
            final LoginViewModel viewModel = this.viewModel;
            if (viewModel != null) {
                final Functions.Function0 closeAction = viewModel.closeAction;
                if (closeAction != null) {
                    closeAction.invoke();
                }
            }
        }
    }

    /**
     * mapBindings walks the inflated tree and fills a 12-slot view array. The slots come from
     * sViewsWithIds and from the views the private constructor fetches by index.
     */
    public FragmentAuthorizationLoginBindingImpl(final DataBindingComponent bindingComponent, final View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 12, FragmentAuthorizationLoginBindingImpl.sIncludes, FragmentAuthorizationLoginBindingImpl.sViewsWithIds));
    }

    private FragmentAuthorizationLoginBindingImpl(final DataBindingComponent bindingComponent, final View view, final Object[] array) {
        // The count 6 reserves observable slots 0 to 5, the same slots onFieldChange switches on
        // and updateRegistration fills.
        super(bindingComponent, view, 6, (RelativeLayout)array[8], (TextView)array[11], (RelativeLayout)array[1], (ImageView)array[9], (TextView)array[10]);
        // This value is replaced by invalidateAll at the end of the constructor, before any pass
        // runs.
        this.mDirtyFlags = -1L;
        this.rootFrame = (FrameLayout)array[0];
        // Clears the tag each mapped view carried during inflation, which data binding uses only
        // to locate the view.
        this.rootFrame.setTag(null);
        this.emailField = (EditText)array[2];
        this.emailField.setTag(null);
        this.passwordField = (EditText)array[3];
        this.passwordField.setTag(null);
        this.titleText = (TextView)array[4];
        this.titleText.setTag(null);
        this.submitButton = (Button)array[5];
        this.submitButton.setTag(null);
        this.forgotPasswordText = (TextView)array[6];
        this.forgotPasswordText.setTag(null);
        this.progressContainer = (FrameLayout)array[7];
        this.progressContainer.setTag(null);
        this.formLayout.setTag(null);
        // Tags the root view with this binding so the binding can later be recovered from the
        // view.
        this.setRootTag(view);
        // The ids given here must match the cases in onItemClick; changing one without the other
        // sends a tap to the wrong action.
        this.forgotPasswordClick = new ClickListener(this, 4);
        this.titleClick = new ClickListener(this, 2);
        this.submitClick = new ClickListener(this, 3);
        this.backClick = new ClickListener(this, 1);
        // Sets 0x80 and requests the first pass, which attaches the click listeners and binds
        // whatever model is present.
        this.invalidateAll();
    }

    /**
     * Forwards every change in the email field's text to the view model. One instance is reused
     * across models.
     */
    public static class EmailTextWatcher implements TextViewBindingAdapter.OnTextChanged {
        private LoginViewModel value;

        public EmailTextWatcher() {

        }

        public EmailTextWatcher setViewModel(final LoginViewModel value) {
            this.value = value;
            // Returns null for a null model, so a caller passing that result attaches no watcher.
            return (value == null) ? null : this;
        }

        @Override
        public void onTextChanged(final CharSequence charSequence, final int n, final int n2, final int n3) {
            // Calls the stored model directly. executeBindings attaches the watcher only after
            // setViewModel has given it a non-null model.
            this.value.onEmailTextChanged(charSequence, n, n2, n3);
        }
    }

    /**
     * Forwards password text changes to onPasswordTextChanged, following the same setViewModel
     * contract as the email watcher.
     */
    public static class PasswordTextWatcher implements TextViewBindingAdapter.OnTextChanged {
        private LoginViewModel value;

        public PasswordTextWatcher() {

        }

        public PasswordTextWatcher setViewModel(final LoginViewModel value) {
            this.value = value;
            return (value == null) ? null : this;
        }

        @Override
        public void onTextChanged(final CharSequence charSequence, final int n, final int n2, final int n3) {
            this.value.onPasswordTextChanged(charSequence, n, n2, n3);
        }
    }
}
