/*
 * Concrete binding for the device-type picker that routes taps on seven views to a
 * SelectDeviceViewModel. The private constructor takes the view array from mapBindings and passes
 * it to the abstract parent. It then creates seven ClickListener objects tagged 1 to 7, with this
 * class as handler, and calls invalidateAll. That sets dirty bit 0x2, so the next executeBindings
 * attaches the listeners. onItemClick maps the same tags either to a selectType call or to the
 * model's onCloseClick or onHelpClick callback, reading the model only at tap time.
 */
package com.talbetra.switchmateapp.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyvenix.core.util.Functions;
import com.talbetra.switchmateapp.R;
import com.talbetra.switchmateapp.callback.ClickListener;
import com.talbetra.switchmateapp.callback.ClickListener.ClickHandler;
import com.talbetra.switchmateapp.ui.adddevice.selectdevice.SelectDeviceViewModel;

public class FragmentAdddeviceNewDeviceSelectBindingImpl extends FragmentAdddeviceNewDeviceSelectBinding implements ClickHandler{

    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Maps layout view ids to slots of the array built by mapBindings; the twelve entries fill
     * slots 8 to 19, slots 0 to 7 are not listed here, and the total gives the 20 slots requested
     * in the public constructor.
     */
    private static final SparseIntArray viewsWithIds = new SparseIntArray();

    // root view
    private final LinearLayout rootLayout;

    // click listeners
    private final View.OnClickListener firstClickListener;
    private final View.OnClickListener secondClickListener;
    private final View.OnClickListener thirdClickListener;
    private final View.OnClickListener fourthClickListener;
    private final View.OnClickListener fifthClickListener;
    private final View.OnClickListener sixthClickListener;
    private final View.OnClickListener seventhClickListener;

    static {
        viewsWithIds.put(R.id.first_linear, 16);
        viewsWithIds.put(R.id.tb_back_text, 10);
        viewsWithIds.put(R.id.light_image, 14);
        viewsWithIds.put(R.id.power_receptacle_image, 15);
        viewsWithIds.put(R.id.tb_app_bar_title, 11);
        viewsWithIds.put(R.id.my_toolbar, 8);
        viewsWithIds.put(R.id.camera_image, 17);
        viewsWithIds.put(R.id.tb_back_image, 9);
        viewsWithIds.put(R.id.security_system_image, 19);
        viewsWithIds.put(R.id.text2, 13);
        viewsWithIds.put(R.id.text1, 12);
        viewsWithIds.put(R.id.doorbell_image, 18);
    }

    /**
     * Starts all-ones, but the constructor's invalidateAll replaces it with 0x2 before any binding
     * runs.
     */
    private long dirtyFlags = -1;

    /**
     * mapBindings walks the root and fills a 20-slot view array, which the private constructor
     * unpacks.
     */
    public FragmentAdddeviceNewDeviceSelectBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root,
                20, includes, viewsWithIds));
    }

    @Override
    public void setViewModel(SelectDeviceViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 1 records the new model, but executeBindings acts only on bit 0x2, so setting a
            // model attaches nothing. The listeners read this.viewModel when tapped, so a model
            // set later still takes effect.
            dirtyFlags |= 1;
        }
        // property id of the view model variable
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    /**
     * Only bit 0x2 leads to work. With it set, each row and the panel get the listener whose tag
     * matches that row's case in onItemClick; for example, the light row gets tag 2 and so calls
     * selectType(1).
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the lock, so a change that arrives mid-bind marks
        // a fresh pass instead of being lost; the view updates then run outside the lock.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        // listeners updated only
        if ((dirtyFlags & 0x2) != 0) {
            // camera item
            this.first.setOnClickListener(this.secondClickListener);

            // doorbell item
            this.second.setOnClickListener(this.firstClickListener);

            // light item
            this.third.setOnClickListener(this.thirdClickListener);

            // power receptacle item
            this.fourth.setOnClickListener(this.sixthClickListener);

            // security system item
            this.fifth.setOnClickListener(this.fourthClickListener);

            // back button
            this.panel.setOnClickListener(this.seventhClickListener);

            // other device item
            this.sixth.setOnClickListener(this.fifthClickListener);
        }
    }

    /**
     * Returns false for every id, so the view model can only arrive through setViewModel.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit counts as pending, including bit 1 from setViewModel, even though
            // executeBindings ignores that bit.
            if (dirtyFlags != 0) return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces the flags rather than ORing them, leaving exactly 0x2, the one bit
            // executeBindings acts on.
            dirtyFlags = 0x2;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object,
                                    int fieldId) {
        // No observables are registered, since the parent gets a local field count of 0, so there
        // is never a change to report.
        return false;
    }

    /**
     * Unpacks the view array. Index 0 is the root LinearLayout, and indices 1 to 7 are the back
     * button and the six device rows that receive click listeners. The remaining slots are
     * headers, images and texts that are only passed to the parent.
     */
    private FragmentAdddeviceNewDeviceSelectBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (ImageView) bindings[17], // camera image
                (LinearLayout) bindings[4], // cameraItem
                (ImageView) bindings[18], // doorbell image
                (LinearLayout) bindings[6], // doorbellItem
                (LinearLayout) bindings[16], // first linear
                (ImageView) bindings[14], // light image
                (LinearLayout) bindings[2], // lightItem
                (RelativeLayout) bindings[8], // toolbar
                (ImageView) bindings[15], // power receptacle image
                (LinearLayout) bindings[3], // powerReceptacleItem
                (ImageView) bindings[19], // security system image
                (LinearLayout) bindings[7], // securitySystemItem
                (TextView) bindings[11], // app bar title
                (RelativeLayout) bindings[1], // backButton
                (ImageView) bindings[9], // back image
                (TextView) bindings[10], // back text
                (TextView) bindings[12], // text1
                (TextView) bindings[13], // text2
                (LinearLayout) bindings[5] // otherDeviceItem
        );

        // Clears the layout tag on each view this binding handles once the view array has been
        // built.
        this.first.setTag(null);
        this.second.setTag(null);
        this.third.setTag(null);

        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);

        this.fourth.setTag(null);
        this.fifth.setTag(null);
        this.panel.setTag(null);
        this.sixth.setTag(null);

        // Stores this binding as the root view's tag.
        setRootTag(root);

        // click listeners
        this.firstClickListener = new ClickListener(this, 6);
        // Each tag here and just above must equal a case label in onItemClick: 6 doorbell, 4
        // camera, 2 light, 7 security system, 5 other device, 3 power receptacle and 1 back
        // button.
        this.secondClickListener = new ClickListener(this, 4);
        this.thirdClickListener = new ClickListener(this, 2);
        this.fourthClickListener = new ClickListener(this, 7);
        this.fifthClickListener = new ClickListener(this, 5);
        this.sixthClickListener = new ClickListener(this, 3);
        this.seventhClickListener = new ClickListener(this, 1);

        // Must run after the listeners exist, because the bind it schedules hands them to the
        // views; until that bind runs, no row responds to taps.
        invalidateAll();
    }

    /**
     * The tag alone picks the action and v is never read. Tags 2, 3, 5 and 6 pass type codes 1, 3,
     * 4 and 9 to selectType, tag 1 runs onCloseClick, and tags 4 and 7 both run onHelpClick. A
     * null model or null callback makes the tap a no-op, and an unknown tag matches no case.
     */
    @Override
    public final void onItemClick(int position, View v) {
        switch (position) {
            case 1 : {
                // backButton click
                SelectDeviceViewModel viewModel = this.viewModel;
                // 널인지 확인
                boolean mViewModelNotNull = (viewModel != null);
                if (mViewModelNotNull) {
                    // The callback is read at tap time, so one assigned on the model after binding
                    // is still used.
                    Functions.Function0 viewModelOnCloseClick =
                            viewModel.onCloseClick;
                    boolean viewModelOnCloseClickNotNull =
                            (viewModelOnCloseClick != null);
                    // invoke callback
                    if (viewModelOnCloseClickNotNull) {
                        viewModelOnCloseClick.invoke();
                    }
                }
                break;
            }
            case 2 : {
                // light item click
                SelectDeviceViewModel viewModel = this.viewModel;
                // 널인지 확인
                boolean mViewModelNotNull = (viewModel != null);
                if (mViewModelNotNull) {
                    viewModel.selectType(1);
                }
                break;
            }
            case 3 : {
                // power receptacle item click
                SelectDeviceViewModel viewModel = this.viewModel;
                // 널인지 확인
                boolean mViewModelNotNull = (viewModel != null);
                if (mViewModelNotNull) {
                    viewModel.selectType(3);
                }
                break;
            }
            // The camera row selects no type; it runs the same help callback as the security
            // system row under tag 7.
            case 4 : {
                // camera item click
                SelectDeviceViewModel viewModel = this.viewModel;
                // 널인지 확인
                boolean mViewModelNotNull = (viewModel != null);
                if (mViewModelNotNull) {
                    Functions.Function0 viewModelOnHelpClick =
                            viewModel.onHelpClick;
                    boolean viewModelOnHelpClickNotNull =
                            (viewModelOnHelpClick != null);
                    // invoke callback
                    if (viewModelOnHelpClickNotNull) {
                        viewModelOnHelpClick.invoke();
                    }
                }
                break;
            }
            case 5 : {
                // other device item click
                SelectDeviceViewModel viewModel = this.viewModel;
                // 널인지 확인
                boolean mViewModelNotNull = (viewModel != null);
                if (mViewModelNotNull) {
                    viewModel.selectType(4);
                }
                break;
            }
            case 6 : {
                // doorbell item click
                SelectDeviceViewModel viewModel = this.viewModel;
                // 널인지 확인
                boolean mViewModelNotNull = (viewModel != null);
                if (mViewModelNotNull) {
                    viewModel.selectType(9);
                }
                break;
            }
            case 7 : {
                // security system item click
                SelectDeviceViewModel viewModel = this.viewModel;
                // 널인지 확인
                boolean mViewModelNotNull = (viewModel != null);
                if (mViewModelNotNull) {
                    Functions.Function0 viewModelOnHelpClick =
                            viewModel.onHelpClick;
                    boolean viewModelOnHelpClickNotNull =
                            (viewModelOnHelpClick != null);
                    // invoke callback
                    if (viewModelOnHelpClickNotNull) {
                        viewModelOnHelpClick.invoke();
                    }
                }
                break;
            }
        }
    }
}
