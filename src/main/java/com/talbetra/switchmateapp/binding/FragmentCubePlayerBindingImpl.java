/*
 * Binds a cube player fragment's views to a CubePlayerViewModel through a bit mask of pending
 * changes. Each observable change callback and each setter sets one bit in dirtyFlags under the
 * object's lock, and some also request a rebind. executeBindings then takes a copy of the mask and
 * clears it, re-reads only the view model fields whose bits are set, and pushes their values into
 * text and visibility. Clicks on the back image and the player frame come back through
 * onItemClick, which calls view model callbacks. The click listeners are attached only after
 * invalidateAll, which the constructor calls.
 */
package com.talbetra.switchmateapp.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyvenix.core.util.Functions;
import com.velravik.player.SPlayer;
import com.talbetra.switchmateapp.R;
import com.talbetra.switchmateapp.callback.ClickListener;
import com.talbetra.switchmateapp.callback.ClickListener.ClickHandler;
import com.talbetra.switchmateapp.ui.cube.player.CubePlayerViewModel;

public class FragmentCubePlayerBindingImpl extends FragmentCubePlayerBinding implements ClickHandler {
    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Maps view ids to slots in the bindings array: the player goes to slot 10, the back text to 9
     * and the back image to 8, and the private constructor reads those slots.
     */
    private static final SparseIntArray viewsWithIds = new SparseIntArray();

    // standard
    private final FrameLayout rootLayout;
    private final TextView titleText;
    private final ImageView backImage;
    private final LinearLayout cameraLayout;
    private final TextView subtitleText;
    private final TextView footerText;
    private final FrameLayout footerLayout;

    // click listeners
    private final View.OnClickListener backImageClickListener;
    private final View.OnClickListener backClickListener;

    /**
     * Pending-change bits are 0x1 title, 0x2 subtitle, 0x4 camera visibility, 0x8 footer
     * visibility, 0x10 footer text, 0x20 view model and 0x40 full rebind. Starting at -1 marks
     * every bit pending until the constructor's invalidateAll replaces it with 0x40.
     */
    private long dirtyFlags = -1;

    static {
        viewsWithIds.put(R.id.splayer, 10);
        viewsWithIds.put(R.id.tb_back_text, 9);
        viewsWithIds.put(R.id.tb_back_image, 8);
    }

    public FragmentCubePlayerBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings collects 11 views into an array, finds slots 8 to 10 through viewsWithIds
        // and hands the array to the private constructor.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, includes, viewsWithIds));
    }

    /**
     * Handles local field 3, the view model's loading flag. A change sets 0x8 so the next pass
     * updates the footer layout's visibility, and returning true tells the base class to schedule
     * that pass.
     */
    private boolean onChangeFooterVisible(ObservableBoolean observable, int fieldId) {
        switch (fieldId) {
            case 0 : // any property of the observable
                synchronized (this) {
                    dirtyFlags |= 0x8;
                }
                return true;
        }
        return false;
    }

    /**
     * Handles local field 0, the view model's nameField; bit 0x1 makes the next pass refresh only
     * the title text.
     */
    private boolean onChangeTitle(ObservableField<String> observable, int fieldId) {
        switch (fieldId) {
            case 0 : // any property of the observable
                synchronized (this) {
                    dirtyFlags |= 0x1;
                }
                return true;
        }
        return false;
    }

    @Override
    public void setViewModel(CubePlayerViewModel viewModel) {
        // The view model is kept in the inherited viewModel field, and both executeBindings and
        // onItemClick read it from there.
        this.viewModel = viewModel;
        synchronized (this) {
            // 0x20 is part of every field mask (0x61, 0x62, 0x64, 0x68, 0x70), so a new view model
            // makes the next pass re-read and re-register all five fields. It does not reattach
            // the click listeners, which need 0x40.
            dirtyFlags |= 0x20;
        }
        // property id of the view model variable
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit counts as pending, including the initial -1 and the 0x40 left by
            // invalidateAll, until executeBindings clears the mask.
            if (dirtyFlags != 0) return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs. 0x40 alone matches every mask in executeBindings, so the
            // next pass refreshes all fields and attaches the click listeners.
            dirtyFlags = 0x40;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variable is accepted by id, so the view model can only be supplied through
        // setViewModel.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object,int fieldId) {
        // localFieldId is the index executeBindings passes to updateRegistration: 0 title, 1
        // subtitle, 2 fullscreen flag, 3 loading flag and 4 footer text. These five match the
        // local field count of 5 given to the superclass.
        switch (localFieldId) {
            case 0 :
                return onChangeTitle((ObservableField<String>) object, fieldId);
            case 1 :
                return onChangeSubtitle((ObservableField<String>) object, fieldId);
            case 2 :
                return onChangeCameraVisible((ObservableBoolean) object, fieldId);
            case 3 :
                return onChangeFooterVisible((ObservableBoolean) object, fieldId);
            case 4 :
                return onChangeFooter((ObservableField<String>) object, fieldId);
        }
        return false;
    }

    /**
     * Handles local field 2, the fullscreen flag; bit 0x4 refreshes the camera layout's
     * visibility.
     */
    private boolean onChangeCameraVisible(ObservableBoolean observable, int fieldId) {
        switch (fieldId) {
            case 0 : // any property of the observable
                synchronized (this) {
                    dirtyFlags |= 0x4;
                }
                return true;
        }
        return false;
    }

    /**
     * Handles local field 4, the duration text shown in the footer; bit 0x10 refreshes only the
     * footer text.
     */
    private boolean onChangeFooter(ObservableField<String> observable, int fieldId) {
        switch (fieldId) {
            case 0 : // any property of the observable
                synchronized (this) {
                    dirtyFlags |= 0x10;
                }
                return true;
        }
        return false;
    }

    /**
     * Handles local field 1, the date text shown as the subtitle; bit 0x2 refreshes only the
     * subtitle.
     */
    private boolean onChangeSubtitle(ObservableField<String> observable, int fieldId) {
        switch (fieldId) {
            case 0 : // any property of the observable
                synchronized (this) {
                    dirtyFlags |= 0x2;
                }
                return true;
        }
        return false;
    }

    private FragmentCubePlayerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 10, 1, 8 and 9 go to the inherited view fields, and 5 is the number of observables
        // this binding registers.
        super(bindingComponent, root, 5
                , (SPlayer) bindings[10], // splayer
                (RelativeLayout) bindings[1], // playerFrame
                (ImageView) bindings[8], // back image
                (TextView) bindings[9] // back text
        );

        this.rootLayout = (FrameLayout) bindings[0]; // root view
        // Clearing each tag removes the binding marker mapBindings used to find the view.
        this.rootLayout.setTag(null);
        this.titleText = (TextView) bindings[2]; // title text
        this.titleText.setTag(null);
        this.backImage = (ImageView) bindings[3];
        this.backImage.setTag(null);
        this.cameraLayout = (LinearLayout) bindings[4]; // cam layout
        this.cameraLayout.setTag(null);
        this.subtitleText = (TextView) bindings[5]; // subtitle text
        this.subtitleText.setTag(null);
        this.footerText = (TextView) bindings[6]; // footer
        this.footerText.setTag(null);
        this.footerLayout = (FrameLayout) bindings[7]; // footer layout
        this.footerLayout.setTag(null);
        // layout (the player frame) is inherited and carries a binding tag like the views above.
        this.layout.setTag(null);

        // Attaches this binding to the root view so the binding can be looked up from that view.
        setRootTag(root);

        // click listeners
        this.backImageClickListener = new ClickListener(this, 2);
        // Each listener carries the case number onItemClick switches on: 1 for the player frame
        // and 2 for the back image.
        this.backClickListener = new ClickListener(this, 1);

        // Replaces the initial -1 mask with 0x40 and schedules the first pass, which reads every
        // field and attaches the click listeners.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The mask is copied and cleared under the lock, so a change that arrives while views
            // are being updated sets a fresh bit for the next pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        // update
        ObservableField<String> title = null;
        ObservableField<String> footer = null;
        int cameraLayoutVRes = 0;
        String footerValue = null;
        ObservableField<String> subtitle = null;
        ObservableBoolean cameraVisible = null;
        int footerLayoutVRes = 0;
        CubePlayerViewModel viewModel = this.viewModel;
        ObservableBoolean footerVisible = null;
        String titleValue = null;
        String subtitleValue = null;

        // 0x7f covers all seven request bits. With none set, no field is read here and every later
        // check fails as well.
        if ((dirtyFlags & 0x7f) != 0) { // check that we have at least one

            // check if we can update title
            if ((dirtyFlags & 0x61) != 0) { // string1
                // check null
                if (viewModel != null) {
                    title = viewModel.nameField;
                }
                // read field
                updateRegistration(0, title);
                // read value if field was not null
                if (title != null) {
                    titleValue = title.get();
                }
            }

            // check if we can update footer
            if ((dirtyFlags & 0x70) != 0) { // string2
                // check null
                if (viewModel != null) {
                    footer = viewModel.durationField;
                }
                // read field
                updateRegistration(4, footer);
                // read value if field was not null
                if (footer != null) {
                    footerValue = footer.get();
                }
            }

            if ((dirtyFlags & 0x64) != 0) { // boolean1
                // check null
                if (viewModel != null) {
                    cameraVisible = viewModel.fullscreen;
                }
                // read field
                updateRegistration(2, cameraVisible);
                // read value if field was not null
                boolean fullscreenValue = false;
                if (cameraVisible != null) {
                    fullscreenValue = cameraVisible.get();
                }

                if ((dirtyFlags & 0x64) != 0) { // boolean1
                    if (fullscreenValue) {
                        dirtyFlags |= 0x100;
                    } else {
                        dirtyFlags |= 0x80;
                    }
                }

                // The camera layout is hidden in fullscreen. A null flag or a null view model
                // reads as false and leaves the layout visible.
                cameraLayoutVRes = fullscreenValue ? View.GONE : View.VISIBLE;
            }
            // update boolean1 complete

            // check  if we can update footerVisible
            if ((dirtyFlags & 0x68) != 0) { // boolean2
                if (viewModel != null) {
                    footerVisible = viewModel.loading;
                }
                updateRegistration(3, footerVisible);

                // read value if field was not null
                boolean footerVisibleValue = false;
                if (footerVisible != null) {
                    footerVisibleValue = footerVisible.get();
                }

                if ((dirtyFlags & 0x68) != 0) { // boolean2
                    if (footerVisibleValue) {
                        dirtyFlags |= 0x400;
                    } else {
                        dirtyFlags |= 0x200;
                    }
                }

                // The footer layout shows only while the loading flag is true, so a missing flag
                // hides it.
                footerLayoutVRes = footerVisibleValue ? View.VISIBLE : View.GONE;
            }
            // update boolean2 complete

            // check to update subtitle
            if ((dirtyFlags & 0x62) != 0) { // string3
                // check null
                if (viewModel != null) {
                    subtitle = viewModel.dateField;
                }
                // read field
                updateRegistration(1, subtitle);
                // read value if field was not null
                if (subtitle != null) {
                    subtitleValue = subtitle.get();
                }
            }
        }

        // update
        // check if title can be updated
        if ((dirtyFlags & 0x61) != 0) {
            // set value
            TextViewBindingAdapter.setText(this.titleText, titleValue);
        }

        // check that clickhandling can be handled
        if ((dirtyFlags & 0x40) != 0) {
            // add click handlers
            this.backImage.setOnClickListener(this.backImageClickListener);
            this.layout.setOnClickListener(this.backClickListener);
        }

        // update boolean1 view listener
        if ((dirtyFlags & 0x64) != 0) {
            this.cameraLayout.setVisibility(cameraLayoutVRes);
        }

        // check to update subtitle field
        if ((dirtyFlags & 0x62) != 0) {
            // set value
            TextViewBindingAdapter.setText(this.subtitleText, subtitleValue);
        }

        // check to update footer text
        if ((dirtyFlags & 0x70) != 0) {
            TextViewBindingAdapter.setText(this.footerText, footerValue);
        }

        // check to update boolean2 layout visibility attributes
        if ((dirtyFlags & 0x68) != 0) {
            this.footerLayout.setVisibility(footerLayoutVRes);
        }
    }

    @Override
    public final void onItemClick(int position, View v) {
        // position is the number each ClickListener was built with in the constructor.
        switch (position) {
            case 1 : {
                // playerFrame click
                CubePlayerViewModel viewModel = this.viewModel;
                // 널인지 확인
                boolean mViewModelNotNull = (viewModel != null);
                // A null view model or a null callback makes the click do nothing.
                if (mViewModelNotNull) {
                    Functions.Function0 viewModelOnFullscreenToggle =
                            viewModel.onFullscreenToggle;
                    boolean viewModelOnFullscreenToggleNotNull =
                            (viewModelOnFullscreenToggle != null);
                    if (viewModelOnFullscreenToggleNotNull) {
                        viewModelOnFullscreenToggle.invoke();
                    }
                }
                break;
            }
            case 2 : {
                // backImage click
                CubePlayerViewModel viewModel = this.viewModel;
                // 널인지 확인
                boolean mViewModelNotNull = (viewModel != null);
                if (mViewModelNotNull) {
                    Functions.Function0 viewModelOnFullscreenStateChange =
                            viewModel.onFullscreenStateChange;
                    boolean viewModelOnFullscreenStateChangeNotNull =
                            (viewModelOnFullscreenStateChange != null);
                    // invoke viewmodel callback
                    if (viewModelOnFullscreenStateChangeNotNull) {
                        viewModelOnFullscreenStateChange.invoke();
                    }
                }
                break;
            }
        }
    }

}
