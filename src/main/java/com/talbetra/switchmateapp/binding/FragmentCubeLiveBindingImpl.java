/*
 * Binds a CubeViewModel to the live-view screen. Nine observable model fields drive the title,
 * recording label and timer, mic and sound icons, the motion-detection switch, the loading overlay
 * and which control bar is shown. Taps and the switch call function fields on the model.
 * onFieldChange only ORs a bit into mDirtyFlags, and setCubePlayerViewModel and invalidateAll set
 * bits for a wholesale refresh. executeBindings, run by the data binding framework after a rebind
 * is requested, takes and clears those bits under synchronized(this) and updates only the views
 * whose inputs are marked.
 */
package com.talbetra.switchmateapp.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.CompoundButtonBindingAdapter;
import android.databinding.adapters.TextViewBindingAdapter;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.SwitchCompat;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyvenix.core.util.Functions;
import com.velravik.player.SPlayer;
import com.velravik.player.listener.MediaState;
import com.talbetra.switchmateapp.BR;
import com.talbetra.switchmateapp.R;
import com.talbetra.switchmateapp.callback.CheckedChangeListener;
import com.talbetra.switchmateapp.callback.ClickListener;
import com.talbetra.switchmateapp.helpers.ViewBindings;
import com.talbetra.switchmateapp.ui.cube.m.CubeViewModel;

/**
 * Passed as the handler to every ClickListener and to the CheckedChangeListener built in the
 * constructor, each with its own numeric id; those ids are the same numbers onItemClick switches
 * on.
 */
public class FragmentCubeLiveBindingImpl extends FragmentCubeLiveBinding implements ClickListener.ClickHandler, CheckedChangeListener.CheckedChangeHandler {

    /**
     * The layout has no included layouts, so mapBindings gets null here.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps the three views that have ids to fixed slots 23, 24 and 25 of the array mapBindings
     * fills; the private constructor reads those slots for the superclass.
     */
    private static final SparseIntArray sViewsWithIds;
    /**
     * Each mboundViewN is cast from slot N of the mapped array, so reordering views in the layout
     * means changing the matching cast in the constructor.
     */
    private final ImageView mboundView10;
    private final ImageView mboundView11;
    private final LinearLayout mboundView12;
    private final TextView mboundView13;
    private final TextView mboundView14;
    private final ImageView mboundView15;
    private final ImageView mboundView16;
    private final ImageView mboundView17;
    private final ImageView mboundView18;
    private final ImageView mboundView19;
    /**
     * Listener fields are final and built once; mCallbackN carries id N, except mCallback17, which
     * is a CheckedChangeListener carrying id 15.
     */
    private final android.view.View.OnClickListener mCallback1;
    private final android.view.View.OnClickListener mCallback10;
    private final android.view.View.OnClickListener mCallback11;
    private final android.view.View.OnClickListener mCallback12;
    private final android.view.View.OnClickListener mCallback13;
    private final android.view.View.OnClickListener mCallback14;
    private final android.view.View.OnClickListener mCallback16;
    private final CompoundButton.OnCheckedChangeListener mCallback17;
    private final android.view.View.OnClickListener mCallback2;
    private final android.view.View.OnClickListener mCallback3;
    private final android.view.View.OnClickListener mCallback4;
    private final android.view.View.OnClickListener mCallback5;
    private final android.view.View.OnClickListener mCallback6;
    private final android.view.View.OnClickListener mCallback7;
    private final android.view.View.OnClickListener mCallback8;
    private final android.view.View.OnClickListener mCallback9;
    private final FrameLayout mboundView0;
    private final LinearLayout mboundView21;
    private final FrameLayout mboundView22;
    private final ImageView mboundView3;
    private final LinearLayout mboundView4;
    private final TextView mboundView5;
    private final TextView mboundView6;
    private final ImageView mboundView7;
    private final ImageView mboundView8;
    private final ImageView mboundView9;
    /**
     * Slot 2 of the mapped views; its text is the model's title.
     */
    private final TextView titleText;
    /**
     * Slot 20; its checked state follows motionDetectionEnabled, and user toggles go to the
     * model's onVisibilityChange.
     */
    private final SwitchCompat toggleSwitch;
    /**
     * Pending-change bits, read and written only under synchronized(this). Bits 0x1 to 0x100 mark
     * the nine observed fields in onFieldChange's case order: media state, subtitle, talk, title,
     * fullscreen, motion detection, audio, loading, recording. 0x200 marks a new view model and
     * 0x400 a full rebind. Every update mask in executeBindings includes 0x200 and 0x400, so
     * either one refreshes every view.
     */
    private long mDirtyFlags;

    static {
        sIncludes = null;
        // Slots 23 to 25 follow the 23 views at slots 0 to 22 that the constructor casts directly,
        // which gives the total of 26 passed to mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tb_back_image, 23);
        sViewsWithIds.put(R.id.tb_back_text, 24);
        sViewsWithIds.put(R.id.splayer, 25);
    }

    public FragmentCubeLiveBindingImpl(DataBindingComponent bindingComponent, View view) {
        // Fills a 26-slot array of views found under the inflated root, then hands it to the
        // private constructor that casts them.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 26, sIncludes, sViewsWithIds));
    }

    /**
     * Each slot is cast to a fixed view type, so a layout whose views differ in type or order
     * fails here with a ClassCastException.
     */
    private FragmentCubeLiveBindingImpl(DataBindingComponent bindingComponent, View view, Object[] objectArr) {
        // The 9 is the number of observable fields this binding can register, matching local ids 0
        // to 8 handled in onFieldChange. Slots 25, 1, 23 and 24 go to views held by the
        // superclass.
        super(bindingComponent, view, 9, (SPlayer) objectArr[25], (RelativeLayout) objectArr[1], (ImageView) objectArr[23], (TextView) objectArr[24]);
        // This value is never read, because invalidateAll at the end of the constructor replaces
        // it with 0x400.
        this.mDirtyFlags = -1;
        mboundView0 = (FrameLayout) objectArr[0];
        // Clears the tag the layout used to mark this view for binding, as is done for every bound
        // view below.
        mboundView0.setTag(null);
        mboundView10 = (ImageView) objectArr[10];
        mboundView10.setTag(null);
        mboundView11 = (ImageView) objectArr[11];
        mboundView11.setTag(null);
        mboundView12 = (LinearLayout) objectArr[12];
        mboundView12.setTag(null);
        mboundView13 = (TextView) objectArr[13];
        mboundView13.setTag(null);
        mboundView14 = (TextView) objectArr[14];
        mboundView14.setTag(null);
        mboundView15 = (ImageView) objectArr[15];
        mboundView15.setTag(null);
        mboundView16 = (ImageView) objectArr[16];
        mboundView16.setTag(null);
        mboundView17 = (ImageView) objectArr[17];
        mboundView17.setTag(null);
        mboundView18 = (ImageView) objectArr[18];
        mboundView18.setTag(null);
        mboundView19 = (ImageView) objectArr[19];
        mboundView19.setTag(null);
        titleText = (TextView) objectArr[2];
        titleText.setTag(null);
        toggleSwitch = (SwitchCompat) objectArr[20];
        toggleSwitch.setTag(null);
        mboundView21 = (LinearLayout) objectArr[21];
        mboundView21.setTag(null);
        mboundView22 = (FrameLayout) objectArr[22];
        mboundView22.setTag(null);
        mboundView3 = (ImageView) objectArr[3];
        mboundView3.setTag(null);
        mboundView4 = (LinearLayout) objectArr[4];
        mboundView4.setTag(null);
        mboundView5 = (TextView) objectArr[5];
        mboundView5.setTag(null);
        mboundView6 = (TextView) objectArr[6];
        mboundView6.setTag(null);
        mboundView7 = (ImageView) objectArr[7];
        mboundView7.setTag(null);
        mboundView8 = (ImageView) objectArr[8];
        mboundView8.setTag(null);
        mboundView9 = (ImageView) objectArr[9];
        mboundView9.setTag(null);
        playerContainer.setTag(null);
        // Stores this binding on the root view so that it can be looked up from that view later.
        setRootTag(view);
        // Listeners are only created here; executeBindings attaches them in the pass where the
        // full-rebind bit 0x400 is set.
        mCallback6 = new ClickListener(this, 6);
        mCallback2 = new ClickListener(this, 2);
        mCallback14 = new ClickListener(this, 14);
        mCallback9 = new ClickListener(this, 9);
        mCallback7 = new ClickListener(this, 7);
        // Id 15 is the one number the click ids skip: they run 1 to 14 and then 16.
        mCallback17 = new CheckedChangeListener(this, 15);
        mCallback3 = new ClickListener(this, 3);
        mCallback11 = new ClickListener(this, 11);
        mCallback10 = new ClickListener(this, 10);
        mCallback4 = new ClickListener(this, 4);
        mCallback16 = new ClickListener(this, 16);
        mCallback12 = new ClickListener(this, 12);
        mCallback8 = new ClickListener(this, 8);
        mCallback5 = new ClickListener(this, 5);
        mCallback13 = new ClickListener(this, 13);
        mCallback1 = new ClickListener(this, 1);
        // Runs last, so the first binding pass sets every view and attaches every listener.
        invalidateAll();
    }

    // Bit 0x400 marks a full rebind, which also attaches the listeners.
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, which drops any bits already pending. Nothing is lost,
            // because every mask in executeBindings includes 0x400.
            mDirtyFlags = 1024;
        }
        // Called outside the lock; requestRebind schedules executeBindings rather than running it
        // in place.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction until the first pass clears the bits, and again after any
            // field change or a new view model.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for every variable id, so generic variable setting binds nothing; the view
        // model is assigned through setCubePlayerViewModel.
        return false;
    }

    /**
     * Receives the local field id used in updateRegistration, and each case maps it back to its
     * model field and dirty bit. A true result makes the framework request a rebind; unknown ids
     * return false.
     */
    @Override
    protected boolean onFieldChange(int i, Object obj, int i2) {
        switch (i) {
            case 0:
                return onChangeCubeViewModelMediaState((ObservableField) obj, i2);

            case 1:
                return onChangeCubeViewModelRecordTime((ObservableField) obj, i2);

            case 2:
                return onChangeCubeViewModelMicOn((ObservableBoolean) obj, i2);

            case 3:
                return onChangeCubeViewModelTitle((ObservableField) obj, i2);

            case 4:
                return onChangeCubeViewModelExpandedControls((ObservableBoolean) obj, i2);

            case 5:
                return onChangeCubeViewModelVisibilityOn((ObservableBoolean) obj, i2);

            case 6:
                return onChangeCubeViewModelSoundOn((ObservableBoolean) obj, i2);

            case 7:
                return onChangeCubeViewModelLoadingVisible((ObservableBoolean) obj, i2);

            case 8:
                return onChangeCubeViewModelRecording((ObservableBoolean) obj, i2);

            default:
                return false;
        }
    }

    /**
     * Only a whole-value change, reported as BR._all (which ObservableField.set sends), marks bit
     * 0x1; notices naming a specific property id are ignored. executeBindings rereads the value
     * from the view model, so only the bit matters here.
     */
    private boolean onChangeCubeViewModelMediaState(ObservableField<MediaState> mediaState, int i) {
        // Same guard in every handler below: a property-specific notice returns false and leaves
        // mDirtyFlags untouched.
        if (i != BR._all) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 1;
        }
        return true;
    }

    /**
     * Subtitle field, registered under id 1; bit 0x2 refreshes both timer texts.
     */
    private boolean onChangeCubeViewModelRecordTime(ObservableField<String> recordTime, int i) {
        if (i != BR._all) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 2;
        }
        return true;
    }

    /**
     * Talk-enabled field, id 2; bit 0x4 reloads the mic drawable on mboundView16 and mboundView8.
     */
    private boolean onChangeCubeViewModelMicOn(ObservableBoolean micOn, int i) {
        if (i != BR._all) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 4;
        }
        return true;
    }

    /**
     * Title field, id 3; bit 0x8 rewrites titleText only.
     */
    private boolean onChangeCubeViewModelTitle(ObservableField<String> title, int i) {
        if (i != BR._all) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 8;
        }
        return true;
    }

    /**
     * Fullscreen field, id 4; bit 0x10 sits inside the 0x611 mask, so a change reruns the
     * media-state block that decides which control bar shows.
     */
    private boolean onChangeCubeViewModelExpandedControls(ObservableBoolean expandedControls, int i) {
        if (i != BR._all) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 0x10;
        }
        return true;
    }

    /**
     * Motion-detection field, id 5; bit 0x20 resets the switch's checked state.
     */
    private boolean onChangeCubeViewModelVisibilityOn(ObservableBoolean visibilityOn, int i) {
        if (i != BR._all) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 0x20;
        }
        return true;
    }

    /**
     * Audio field, id 6; bit 0x40 reloads the sound drawable on mboundView17 and mboundView9.
     */
    private boolean onChangeCubeViewModelSoundOn(ObservableBoolean soundOn, int i) {
        if (i != BR._all) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 0x40;
        }
        return true;
    }

    /**
     * Loading field, id 7; bit 0x80 shows or hides the overlay mboundView22.
     */
    private boolean onChangeCubeViewModelLoadingVisible(ObservableBoolean loadingVisible, int i) {
        if (i != BR._all) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 0x80;
        }
        return true;
    }

    /**
     * Recording field, id 8; bit 0x100 updates label texts, label colors and timer visibility.
     */
    private boolean onChangeCubeViewModelRecording(ObservableBoolean recording, int i) {
        if (i != BR._all) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 0x100;
        }
        return true;
    }

    @Override
    public void setCubePlayerViewModel(CubeViewModel cubePlayerViewModel) {
        // The model is stored before bit 0x200 is set, so the pass requested below reads the new
        // model. Because 0x200 is in every mask, all views refresh and each field is registered
        // again against the new model.
        this.cubeViewModel = cubePlayerViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x200;
        }
        notifyPropertyChanged(3);
        // The dirty bit is already set, so the scheduled pass cannot miss this change.
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Copies and clears the pending bits in one locked step. A notice that arrives during the
        // pass sets fresh bits and leads to another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        // Read once, so the whole pass works from one model reference even if
        // setCubePlayerViewModel runs meanwhile.
        CubeViewModel cubeViewModel = this.cubeViewModel;
        int starting;
        MediaState mediaState;
        String recordTime;
        boolean visibilityOn;
        int recordTextColor;
        Drawable micDrawable;
        String recordText;
        int recordTextColorExpanded;
        String recordTextExpanded;
        String title;
        Drawable soundDrawableExpanded;
        int recordTimeVisibility;
        Drawable micDrawableExpanded;
        int loadingVisibility;
        Drawable soundDrawable;
        int running;
        // Only bits 0x1 to 0x400 are set outside this method. If none is set, every local takes
        // its default in the else branch.
        if ((0x7ffL & dirtyFlags) != 0L) {
            // Media state is read when it, the fullscreen flag, a new model or a full rebind is
            // pending, because both the back view and the control bars depend on it.
            if ((dirtyFlags & 0x611L) != 0L) {
                ObservableField<MediaState> mediaStateField;
                if (cubeViewModel != null) {
                    mediaStateField = cubeViewModel.mediaState;
                } else {
                    mediaStateField = null;
                }
                // Points listener id 0 at the current field. With a null model the field is null,
                // which drops the registration, so an old model no longer triggers passes.
                updateRegistration(0, mediaStateField);
                if (mediaStateField != null) {
                    mediaState = mediaStateField.get();
                } else {
                    mediaState = null;
                }
                // starting feeds the back-view visibility, which is recomputed only under 0x601.
                long stateFlags = dirtyFlags & 0x601L;
                if (stateFlags != 0L) {
                    if (mediaState == MediaState.STARTING) {
                        starting = 1;
                    } else {
                        starting = 0;
                    }
                    if (stateFlags != 0L) {
                        if (starting != 0) {
                            // These high bits exist only in the local copy and record the branch
                            // taken; 0x8000 (not starting) is tested later when checking for the
                            // started state.
                            dirtyFlags |= 0x10000L;
                        } else {
                            dirtyFlags |= 0x8000L;
                        }
                    }
                } else {
                    starting = 0;
                }
                // running decides whether either control bar may show. The 0x40000000 and
                // 0x400000000 bits set below make the fullscreen block read its field only while
                // the state is RUNNING.
                if (mediaState == MediaState.RUNNING) {
                    running = 1;
                } else {
                    running = 0;
                }
                if ((dirtyFlags & 0x611L) != 0L) {
                    if (running != 0) {
                        dirtyFlags = dirtyFlags | 0x40000000L | 0x400000000L;
                    } else {
                        dirtyFlags = dirtyFlags | 0x20000000L | 0x200000000L;
                    }
                }
            } else {
                running = 0;
                starting = 0;
                mediaState = null;
            }
            // The subtitle value is used for both timer texts, mboundView14 and mboundView6.
            if ((dirtyFlags & 0x602L) != 0L) {
                ObservableField<String> recordTimeField;
                if (cubeViewModel != null) {
                    recordTimeField = cubeViewModel.subtitle;
                } else {
                    recordTimeField = null;
                }
                updateRegistration(1, recordTimeField);
                if (recordTimeField != null) {
                    recordTime = recordTimeField.get();
                } else {
                    recordTime = null;
                }
            } else {
                recordTime = null;
            }
            // Mic icons for both views come from one boolean, and a null model or field counts as
            // false, which selects ic_mic_off.
            long micFlags = dirtyFlags & 0x604L;
            if (micFlags != 0L) {
                ObservableBoolean micOnField;
                if (cubeViewModel != null) {
                    micOnField = cubeViewModel.talkEnabled;
                } else {
                    micOnField = null;
                }
                updateRegistration(2, micOnField);
                boolean micOn;
                if (micOnField != null) {
                    micOn = micOnField.get();
                } else {
                    micOn = false;
                }
                if (micFlags != 0L) {
                    long flags;
                    long extraFlags;
                    if (micOn) {
                        flags = dirtyFlags | 0x100000L;
                        extraFlags = 4294967296L;
                    } else {
                        flags = dirtyFlags | 0x80000L;
                        extraFlags = 2147483648L;
                    }
                    dirtyFlags = flags | extraFlags;
                }
                // Each drawable is loaded through its own view's resources, so mboundView16 and
                // mboundView8 each get a separate drawable object.
                if (micOn) {
                    micDrawable = getDrawableFromResource(mboundView16, R.drawable.ic_mic);
                } else {
                    micDrawable = getDrawableFromResource(mboundView16, R.drawable.ic_mic_off);
                }
                ImageView view;
                int drawableId;
                if (micOn) {
                    view = mboundView8;
                    drawableId = R.drawable.ic_mic;
                } else {
                    view = mboundView8;
                    drawableId = R.drawable.ic_mic_off;
                }
                micDrawableExpanded = getDrawableFromResource(view, drawableId);
            } else {
                micDrawableExpanded = null;
                micDrawable = null;
            }
            if ((dirtyFlags & 0x608L) != 0L) {
                ObservableField<String> titleField;
                if (cubeViewModel != null) {
                    titleField = cubeViewModel.title;
                } else {
                    titleField = null;
                }
                updateRegistration(3, titleField);
                if (titleField != null) {
                    title = titleField.get();
                } else {
                    title = null;
                }
            } else {
                title = null;
            }
            // motionDetectionEnabled drives the switch; a null model or field leaves it unchecked.
            if ((dirtyFlags & 0x620L) != 0L) {
                ObservableBoolean visibilityOnField;
                if (cubeViewModel != null) {
                    visibilityOnField = cubeViewModel.motionDetectionEnabled;
                } else {
                    visibilityOnField = null;
                }
                updateRegistration(5, visibilityOnField);
                if (visibilityOnField != null) {
                    visibilityOn = visibilityOnField.get();
                } else {
                    visibilityOn = false;
                }
            } else {
                visibilityOn = false;
            }
            // Same scheme as the mic: one boolean picks ic_sounds_on or ic_sounds_off for
            // mboundView9 and mboundView17.
            long soundFlags = dirtyFlags & 0x640L;
            if (soundFlags != 0L) {
                ObservableBoolean soundOnField;
                if (cubeViewModel != null) {
                    soundOnField = cubeViewModel.audioEnabled;
                } else {
                    soundOnField = null;
                }
                updateRegistration(6, soundOnField);
                boolean soundOn;
                if (soundOnField != null) {
                    soundOn = soundOnField.get();
                } else {
                    soundOn = false;
                }
                if (soundFlags != 0L) {
                    long flags;
                    long extraFlags;
                    if (soundOn) {
                        flags = dirtyFlags | 0x10000000L;
                        extraFlags = 274877906944L;
                    } else {
                        flags = dirtyFlags | 0x8000000L;
                        extraFlags = 137438953472L;
                    }
                    dirtyFlags = flags | extraFlags;
                }
                if (soundOn) {
                    soundDrawableExpanded = getDrawableFromResource(mboundView9, R.drawable.ic_sounds_on);
                } else {
                    soundDrawableExpanded = getDrawableFromResource(mboundView9, R.drawable.ic_sounds_off);
                }
                soundDrawable = getDrawableFromResource(mboundView17,
                        soundOn ? R.drawable.ic_sounds_on
                        : R.drawable.ic_sounds_off);
            } else {
                soundDrawableExpanded = null;
                soundDrawable = null;
            }
            // Loading overlay visibility, where 0 is View.VISIBLE and 8 is View.GONE; false or a
            // missing field hides mboundView22.
            long loadingFlags = dirtyFlags & 0x680L;
            if (loadingFlags != 0L) {
                ObservableBoolean loadingVisibleField;
                if (cubeViewModel != null) {
                    loadingVisibleField = cubeViewModel.loadingVisible;
                } else {
                    loadingVisibleField = null;
                }
                updateRegistration(7, loadingVisibleField);
                boolean loadingVisible;
                if (loadingVisibleField != null) {
                    loadingVisible = loadingVisibleField.get();
                } else {
                    loadingVisible = false;
                }
                if (loadingFlags != 0L) {
                    dirtyFlags |= loadingVisible ? 68719476736L : 34359738368L;
                }
                if (!loadingVisible) {
                    loadingVisibility = 8;
                } else {
                    loadingVisibility = 0;
                }
            } else {
                loadingVisibility = 0;
            }
            // Recording swaps the label text and color on mboundView13 and mboundView5. For
            // example, recording true gives text_stop in swm_stroke_auth with both timers at
            // visibility 0, and false gives text_rec in duskBlue with both timers at 8.
            long recordingFlags = dirtyFlags & 0x700L;
            if (recordingFlags != 0L) {
                ObservableBoolean recordingField;
                if (cubeViewModel != null) {
                    recordingField = cubeViewModel.recording;
                } else {
                    recordingField = null;
                }
                updateRegistration(8, recordingField);
                boolean recording;
                if (recordingField != null) {
                    recording = recordingField.get();
                } else {
                    recording = false;
                }
                if (recordingFlags != 0L) {
                    long flags;
                    long extraFlags;
                    if (recording) {
                        flags = dirtyFlags | 0x1000L | 0x4000L | 0x40000L | 0x400000L;
                        extraFlags = 1099511627776L;
                    } else {
                        flags = dirtyFlags | 0x800L | 0x2000L | 0x20000L | 0x200000L;
                        extraFlags = 549755813888L;
                    }
                    dirtyFlags = flags | extraFlags;
                }
                // Colors are resolved per view, mboundView13 here and mboundView5 below, from the
                // same pair of color resources.
                if (recording) {
                    recordTextColor = getColorFromResource(mboundView13, R.color.swm_stroke_auth);
                } else {
                    recordTextColor = getColorFromResource(mboundView13, R.color.duskBlue);
                }
                recordTextExpanded = mboundView5.getResources()
                        .getString(recording ? R.string.text_stop
                        : R.string.text_rec);
                if (recording) {
                    recordText = mboundView13.getResources().getString(R.string.text_stop);
                } else {
                    recordText = mboundView13.getResources().getString(R.string.text_rec);
                }
                // One visibility value serves both timer views, mboundView14 and mboundView6.
                recordTimeVisibility = recording ? 0 : 8;
                if (recording) {
                    recordTextColorExpanded = getColorFromResource(mboundView5, R.color.swm_stroke_auth);
                } else {
                    recordTextColorExpanded = getColorFromResource(mboundView5, R.color.duskBlue);
                }
            } else {
                recordTimeVisibility = 0;
                recordTextColor = 0;
                recordTextExpanded = null;
                recordText = null;
                recordTextColorExpanded = 0;
            }
        } else {
            // Defaults for a pass with no low bits set. Each one is written to a view only under a
            // mask that is then clear, so none of them reaches the screen.
            micDrawableExpanded = null;
            soundDrawable = null;
            recordTextExpanded = null;
            starting = 0;
            mediaState = null;
            running = 0;
            recordText = null;
            recordTimeVisibility = 0;
            micDrawable = null;
            recordTextColorExpanded = 0;
            recordTime = null;
            recordTextColor = 0;
            loadingVisibility = 0;
            title = null;
            soundDrawableExpanded = null;
            visibilityOn = false;
        }
        // startedOrStarting ends up 1 for STARTING or STARTED. Bit 0x8000 was set above exactly
        // when the state is not STARTING, this line tests STARTED, and the block under 0x601 below
        // adds STARTING.
        int startedOrStarting;
        if ((dirtyFlags & 0x8000L) != 0L && mediaState == MediaState.STARTED) {
            startedOrStarting = 1;
        } else {
            startedOrStarting = 0;
        }
        boolean expanded;
        boolean showCompact;
        // The fullscreen field is read and registered only while running; otherwise its earlier
        // registration is left in place. For example, RUNNING with fullscreen true gives expanded
        // true and showCompact false.
        if ((dirtyFlags & 0x440000000L) != 0L) {
            ObservableBoolean expandedControlsField;
            if (cubeViewModel != null) {
                expandedControlsField = cubeViewModel.fullscreen;
            } else {
                expandedControlsField = null;
            }
            updateRegistration(4, expandedControlsField);
            if (expandedControlsField != null) {
                expanded = expandedControlsField.get();
            } else {
                expanded = false;
            }
            // showCompact is the inverse of fullscreen, and the bit tested here is set together
            // with the one that opened this block.
            if ((dirtyFlags & 0x400000000L) != 0L) {
                showCompact = !expanded;
            } else {
                showCompact = false;
            }
        } else {
            showCompact = false;
            expanded = false;
        }
        // Evaluated under the same 0x601 mask as the back view; outside that mask the value is
        // forced to 0 and nothing reads it.
        long stateFlags = dirtyFlags & 0x601L;
        if (stateFlags != 0L) {
            if (starting != 0) {
                startedOrStarting = 1;
            }
            if (stateFlags != 0L) {
                dirtyFlags |= startedOrStarting != 0 ? 16777216L : 8388608L;
            }
        } else {
            startedOrStarting = 0;
        }
        long controlsFlags = dirtyFlags & 0x611L;
        int expandedVisibility;
        int compactVisibility;
        // Neither bar shows unless the state is RUNNING. For example, STARTED with fullscreen true
        // still ends with both visibilities at 8.
        if (controlsFlags != 0L) {
            if (running == 0) {
                expanded = false;
            }
            if (running == 0) {
                showCompact = false;
            }
            if (controlsFlags != 0L) {
                dirtyFlags |= expanded ? 4398046511104L : 2199023255552L;
            }
            if ((dirtyFlags & 0x611L) != 0L) {
                dirtyFlags |= showCompact ? 17592186044416L : 8796093022208L;
            }
            expandedVisibility = expanded ? 0 : 8;
            compactVisibility = showCompact ? 0 : 8;
        } else {
            compactVisibility = 0;
            expandedVisibility = 0;
        }
        long backFlags = dirtyFlags & 0x601L;
        int backVisibility;
        if (backFlags != 0L) {
            // From here on "running" also covers the starting and started states.
            if (startedOrStarting != 0) {
                running = 1;
            }
            if (backFlags != 0L) {
                dirtyFlags |= running != 0 ? 67108864L : 33554432L;
            }
            // mboundView3 is hidden (8) while the stream is starting, started or running, and
            // shown otherwise. A null model gives a null state, so running stays 0 and the value
            // is 0.
            backVisibility = running != 0 ? 8 : 0;
        } else {
            backVisibility = 0;
        }
        // Listeners are attached only on a full rebind. A new view model (0x200) does not need
        // them reattached, because each handler reads this.cubeViewModel at the moment of the
        // click.
        if ((dirtyFlags & 0x400L) != 0L) {
            mboundView10.setOnClickListener(mCallback7);
            mboundView11.setOnClickListener(mCallback8);
            mboundView13.setOnClickListener(mCallback9);
            mboundView15.setOnClickListener(mCallback10);
            mboundView16.setOnClickListener(mCallback11);
            mboundView17.setOnClickListener(mCallback12);
            mboundView18.setOnClickListener(mCallback13);
            mboundView19.setOnClickListener(mCallback14);
            // The switch gets only a checked-change listener; the null argument means no
            // attribute-change listener is set.
            CompoundButtonBindingAdapter.setListeners(toggleSwitch, mCallback17, null);
            mboundView21.setOnClickListener(mCallback16);
            mboundView3.setOnClickListener(mCallback2);
            mboundView5.setOnClickListener(mCallback3);
            mboundView7.setOnClickListener(mCallback4);
            mboundView8.setOnClickListener(mCallback5);
            mboundView9.setOnClickListener(mCallback6);
            playerContainer.setOnClickListener(mCallback1);
        }
        // Written together, and at most one of the two values is 0, so mboundView12 and
        // mboundView4 are never both visible.
        if ((dirtyFlags & 0x611L) != 0L) {
            mboundView12.setVisibility(compactVisibility);
            mboundView4.setVisibility(expandedVisibility);
        }
        // All recording-driven properties are applied together, so text, color and timer
        // visibility stay consistent.
        if ((0x700L & dirtyFlags) != 0L) {
            mboundView13.setTextColor(recordTextColor);
            TextViewBindingAdapter.setText(mboundView13, recordText);
            mboundView14.setVisibility(recordTimeVisibility);
            mboundView5.setTextColor(recordTextColorExpanded);
            TextViewBindingAdapter.setText(mboundView5, recordTextExpanded);
            mboundView6.setVisibility(recordTimeVisibility);
        }
        // Both timer views always show the same subtitle string.
        if ((dirtyFlags & 0x602L) != 0L) {
            TextViewBindingAdapter.setText(mboundView14, recordTime);
            TextViewBindingAdapter.setText(mboundView6, recordTime);
        }
        if ((dirtyFlags & 0x604L) != 0L) {
            ViewBindings.setImageDrawableIfNonNull(mboundView16, micDrawable);
            ViewBindings.setImageDrawableIfNonNull(mboundView8, micDrawableExpanded);
        }
        if ((0x640L & dirtyFlags) != 0L) {
            ViewBindings.setImageDrawableIfNonNull(mboundView17, soundDrawable);
            ViewBindings.setImageDrawableIfNonNull(mboundView9, soundDrawableExpanded);
        }
        if ((dirtyFlags & 0x608L) != 0L) {
            TextViewBindingAdapter.setText(titleText, title);
        }
        // The switch's checked state flows from motionDetectionEnabled; user toggles flow back
        // through onItemCheckedChanged.
        if ((0x620L & dirtyFlags) != 0L) {
            CompoundButtonBindingAdapter.setChecked(toggleSwitch, visibilityOn);
        }
        if ((0x680L & dirtyFlags) != 0L) {
            mboundView22.setVisibility(loadingVisibility);
        }
        // Uses the backVisibility worked out above, which already folds in STARTING and STARTED.
        if ((dirtyFlags & 0x601L) != 0L) {
            mboundView3.setVisibility(backVisibility);
        }
    }

    /**
     * Dispatches a tap by listener id to the matching function on the current view model, and does
     * nothing when the model or that function is null. Ids 3 to 8 and 9 to 14 call the same six
     * functions in the same order (record, stop, capture, sound, retry, fullscreen), so both
     * control bars act alike; id 1 is play, 2 is back and 16 is pause.
     */
    @Override
    public final void onItemClick(int position, View view) {
        boolean hasOnClickListeners = true;
        boolean cubeViewModelOnFullscreenClickNotNull;
        switch (position) {
            // Ids 9 to 16 are handled in the outer switch and 1 to 8 in the nested one; the split
            // does not change which function runs. Id 9 belongs to mCallback9 on mboundView13, the
            // view that also shows the recording label.
            case 9:
                CubeViewModel cubeViewModel = this.cubeViewModel;
                cubeViewModelOnFullscreenClickNotNull = cubeViewModel != null;
                if (cubeViewModelOnFullscreenClickNotNull) {
                    if (cubeViewModel.onRecordClick == null) {
                        hasOnClickListeners = false;
                    }
                    if (hasOnClickListeners) {
                        cubeViewModel.onRecordClick.invoke();
                        return;
                    }
                    return;
                }
                return;
            // Id 10 comes from mboundView15.
            case 10:
                CubeViewModel cubeViewModel2 = this.cubeViewModel;
                cubeViewModelOnFullscreenClickNotNull = cubeViewModel2 != null;
                if (cubeViewModelOnFullscreenClickNotNull) {
                    if (cubeViewModel2.onStopClick == null) {
                        hasOnClickListeners = false;
                    }
                    if (hasOnClickListeners) {
                        cubeViewModel2.onStopClick.invoke();
                        return;
                    }
                    return;
                }
                return;
            // Id 11 comes from mboundView16, the view that also shows the mic icon.
            case 11:
                CubeViewModel cubeViewModel3 = this.cubeViewModel;
                cubeViewModelOnFullscreenClickNotNull = cubeViewModel3 != null;
                if (cubeViewModelOnFullscreenClickNotNull) {
                    if (cubeViewModel3.onCaptureClick == null) {
                        hasOnClickListeners = false;
                    }
                    if (hasOnClickListeners) {
                        cubeViewModel3.onCaptureClick.invoke();
                        return;
                    }
                    return;
                }
                return;
            // Id 12 comes from mboundView17, the view that also shows the sound icon.
            case 12:
                CubeViewModel cubeViewModel4 = this.cubeViewModel;
                cubeViewModelOnFullscreenClickNotNull = cubeViewModel4 != null;
                if (cubeViewModelOnFullscreenClickNotNull) {
                    if (cubeViewModel4.onSoundClick == null) {
                        hasOnClickListeners = false;
                    }
                    if (hasOnClickListeners) {
                        cubeViewModel4.onSoundClick.invoke();
                        return;
                    }
                    return;
                }
                return;
            // Id 13 comes from mboundView18.
            case 13:
                CubeViewModel cubeViewModel5 = this.cubeViewModel;
                cubeViewModelOnFullscreenClickNotNull = cubeViewModel5 != null;
                if (cubeViewModelOnFullscreenClickNotNull) {
                    if (cubeViewModel5.onRetryClick == null) {
                        hasOnClickListeners = false;
                    }
                    if (hasOnClickListeners) {
                        cubeViewModel5.onRetryClick.invoke();
                        return;
                    }
                    return;
                }
                return;
            // Id 14 comes from mboundView19.
            case 14:
                CubeViewModel cubeViewModel6 = this.cubeViewModel;
                cubeViewModelOnFullscreenClickNotNull = cubeViewModel6 != null;
                if (cubeViewModelOnFullscreenClickNotNull) {
                    if (cubeViewModel6.onFullscreenClick == null) {
                        hasOnClickListeners = false;
                    }
                    if (hasOnClickListeners) {
                        cubeViewModel6.onFullscreenClick.invoke();
                        return;
                    }
                    return;
                }
                return;
            // Id 16 comes from mboundView21.
            case 16:
                CubeViewModel cubeViewModel7 = this.cubeViewModel;
                cubeViewModelOnFullscreenClickNotNull = cubeViewModel7 != null;
                if (cubeViewModelOnFullscreenClickNotNull) {
                    if (cubeViewModel7.onPauseClick == null) {
                        hasOnClickListeners = false;
                    }
                    if (hasOnClickListeners) {
                        cubeViewModel7.onPauseClick.invoke();
                        return;
                    }
                    return;
                }
                return;
            default:
                switch (position) {
                    // Id 1 comes from playerContainer.
                    case 1:
                        CubeViewModel cubeViewModel8 = this.cubeViewModel;
                        cubeViewModelOnFullscreenClickNotNull = cubeViewModel8 != null;
                        if (cubeViewModelOnFullscreenClickNotNull) {
                            if (cubeViewModel8.onPlayClick == null) {
                                hasOnClickListeners = false;
                            }
                            if (hasOnClickListeners) {
                                cubeViewModel8.onPlayClick.invoke();
                                return;
                            }
                            return;
                        }
                        return;
                    // Id 2 comes from mboundView3, whose visibility the media state controls.
                    case 2:
                        CubeViewModel cubeViewModel9 = this.cubeViewModel;
                        cubeViewModelOnFullscreenClickNotNull = cubeViewModel9 != null;
                        if (cubeViewModelOnFullscreenClickNotNull) {
                            if (cubeViewModel9.onBackClick == null) {
                                hasOnClickListeners = false;
                            }
                            if (hasOnClickListeners) {
                                cubeViewModel9.onBackClick.invoke();
                                return;
                            }
                            return;
                        }
                        return;
                    // Id 3 comes from mboundView5, the view that also shows the recording label.
                    case 3:
                        CubeViewModel cubeViewModel10 = this.cubeViewModel;
                        cubeViewModelOnFullscreenClickNotNull = cubeViewModel10 != null;
                        if (cubeViewModelOnFullscreenClickNotNull) {
                            if (cubeViewModel10.onRecordClick == null) {
                                hasOnClickListeners = false;
                            }
                            if (hasOnClickListeners) {
                                cubeViewModel10.onRecordClick.invoke();
                                return;
                            }
                            return;
                        }
                        return;
                    // Id 4 comes from mboundView7.
                    case 4:
                        CubeViewModel cubeViewModel11 = this.cubeViewModel;
                        cubeViewModelOnFullscreenClickNotNull = cubeViewModel11 != null;
                        if (cubeViewModelOnFullscreenClickNotNull) {
                            if (cubeViewModel11.onStopClick == null) {
                                hasOnClickListeners = false;
                            }
                            if (hasOnClickListeners) {
                                cubeViewModel11.onStopClick.invoke();
                                return;
                            }
                            return;
                        }
                        return;
                    // Id 5 comes from mboundView8, the view that shows the mic icon.
                    case 5:
                        CubeViewModel cubeViewModel12 = this.cubeViewModel;
                        cubeViewModelOnFullscreenClickNotNull = cubeViewModel12 != null;
                        if (cubeViewModelOnFullscreenClickNotNull) {
                            if (cubeViewModel12.onCaptureClick == null) {
                                hasOnClickListeners = false;
                            }
                            if (hasOnClickListeners) {
                                cubeViewModel12.onCaptureClick.invoke();
                                return;
                            }
                            return;
                        }
                        return;
                    // Id 6 comes from mboundView9, the view that shows the sound icon.
                    case 6:
                        CubeViewModel cubeViewModel13 = this.cubeViewModel;
                        cubeViewModelOnFullscreenClickNotNull = cubeViewModel13 != null;
                        if (cubeViewModelOnFullscreenClickNotNull) {
                            if (cubeViewModel13.onSoundClick == null) {
                                hasOnClickListeners = false;
                            }
                            if (hasOnClickListeners) {
                                cubeViewModel13.onSoundClick.invoke();
                                return;
                            }
                            return;
                        }
                        return;
                    // Id 7 comes from mboundView10.
                    case 7:
                        CubeViewModel cubeViewModel14 = this.cubeViewModel;
                        cubeViewModelOnFullscreenClickNotNull = cubeViewModel14 != null;
                        if (cubeViewModelOnFullscreenClickNotNull) {
                            if (cubeViewModel14.onRetryClick == null) {
                                hasOnClickListeners = false;
                            }
                            if (hasOnClickListeners) {
                                cubeViewModel14.onRetryClick.invoke();
                                return;
                            }
                            return;
                        }
                        return;
                    // Id 8 comes from mboundView11.
                    case 8:
                        CubeViewModel cubeViewModel15 = this.cubeViewModel;
                        cubeViewModelOnFullscreenClickNotNull = cubeViewModel15 != null;
                        if (cubeViewModelOnFullscreenClickNotNull) {
                            if (cubeViewModel15.onFullscreenClick == null) {
                                hasOnClickListeners = false;
                            }
                            if (hasOnClickListeners) {
                                cubeViewModel15.onFullscreenClick.invoke();
                                return;
                            }
                            return;
                        }
                        return;
                    // Any other id, including 15, does nothing.
                    default:
                        return;
                }
        }
    }

    /**
     * Ignores the position and the button and forwards only the new checked state to
     * onVisibilityChange, when both the model and that function are set.
     */
    @Override
    public final void onItemCheckedChanged(int position, CompoundButton compoundButton, boolean checked) {
        boolean cubeViewModelOnFullscreenClickNotNull;
        CubeViewModel cubeViewModel = this.cubeViewModel;
        cubeViewModelOnFullscreenClickNotNull = cubeViewModel != null;
        if (cubeViewModelOnFullscreenClickNotNull) {
            // Copied to a local, so the null check and the call see the same function object.
            Functions.Function1<Boolean> onVisibilityChange = cubeViewModel.onVisibilityChange;
            if (onVisibilityChange == null) {
                cubeViewModelOnFullscreenClickNotNull = false;
            }
            if (cubeViewModelOnFullscreenClickNotNull) {
                onVisibilityChange.invoke(checked);
            }
        }
    }
}
