/*
 * Binds a single room button. Its text is the Room's name, and its text color and background
 * switch between a selected and a common style depending on whether the Room equals the view
 * model's selectedRoom. Because selectedRoom is an ObservableField, the binding registers on it,
 * so changing the selection elsewhere restyles every bound row without setting variables again. A
 * click passes the Room to onRoomSelected, and a long click calls selectRoom and returns its
 * result as the consumed flag.
 */
package com.talbetra.switchmateapp.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.adapters.ViewBindingAdapter;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;

import com.cyvenix.core.util.Functions;
import com.talbetra.switchmateapp.R;
import com.talbetra.switchmateapp.callback.ClickListener;
import com.talbetra.switchmateapp.callback.LongClickListener;
import com.talbetra.switchmateapp.model.Room;
import com.talbetra.switchmateapp.ui.adddevice.room.RoomSelectViewModel;

public class ItemRoomBindingImpl extends ItemRoomBinding implements
        LongClickListener.LongClickHandler,
        ClickListener.ClickHandler {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * Dirty bits are 1 for a selectedRoom change, 2 for room set, 4 for viewModel set and 8 for a
     * full rebind. Mask 15 means any of them, and mask 10 means room set or a full rebind.
     */
    private long mDirtyFlags = -1L;

    public ItemRoomBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    @Override
    public void setRoom(Room room) {
        this.room = room;
        synchronized (this) {
            mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int roomSelectColor = 0;
        Drawable roomSelectDrawable = null;
        Room room = this.room;
        String roomName = null;
        RoomSelectViewModel viewModel = this.viewModel;
        boolean viewModelRoomRoomEquals = false;
        Room viewModelSelectedRoom = null;
        ObservableField<Room> viewModelRoomList = null;

        if ((dirtyFlags & 15L) != 0) {
            // The name depends only on room, so a change of selection or of view model leaves the
            // text alone.
            if ((dirtyFlags & 10L) != 0) {
                if (room != null) {
                    // read room.name
                    roomName = room.getName();
                }
            }
            // read viewModel.selectedRoom
            if (viewModel != null) {
                viewModelRoomList = viewModel.selectedRoom;
            }
            // Registers local field slot 0 on the current selectedRoom, replacing the previous
            // registration, so after a view model swap only the new model's field is observed.
            this.updateRegistration(0, viewModelRoomList);

            if (viewModelRoomList != null) {
                // read viewModel.selectedRoom.get()
                viewModelSelectedRoom = viewModelRoomList.get();
            }
            // A null room leaves the flag false and gives the common style. Otherwise Room.equals
            // decides, so an equal but distinct Room object still counts as selected.
            if (room != null) {
                // read room.equals(viewModel.selectedRoom.get())
                viewModelRoomRoomEquals = room.equals(viewModelSelectedRoom);
            }
            if ((dirtyFlags & 15L) != 0) {
                if (viewModelRoomRoomEquals) {
                    dirtyFlags |= 32;
                    dirtyFlags |= 128;
                }
                else {
                    dirtyFlags |= 16;
                    dirtyFlags |= 64;
                }
            }


            // Selected rows get white text on bg_btn_selected, and other rows get duskBlue text on
            // bg_btn_common. Example: selectedRoom holds a Room equal to this row's room, the flag
            // is true, and white text with the selected drawable is applied below.
            roomSelectColor = ViewDataBinding.getColorFromResource(button, ((viewModelRoomRoomEquals) ? ( R.color.white) :( R.color.duskBlue)));
            roomSelectDrawable = ((viewModelRoomRoomEquals) ? (ViewDataBinding.getDrawableFromResource(button,R.drawable.bg_btn_selected)) : (ViewDataBinding.getDrawableFromResource(button,R.drawable.bg_btn_common)));
        }

        if ((dirtyFlags & 10L) != 0) {
            TextViewBindingAdapter.setText(this.button, roomName);
        }
        // The listeners are set once per full rebind. They read room and viewModel when fired, so
        // later setter calls need no re-attachment.
        if ((dirtyFlags & 8L) != 0) {
            this.button.setOnClickListener(mClickListener);
            this.button.setOnLongClickListener(mLongClickListener);
        }
        if ((dirtyFlags & 15L) != 0) {
            this.button.setTextColor(roomSelectColor);
            ViewBindingAdapter.setBackground(this.button, roomSelectDrawable);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This overwrites any pending bits with 8 alone. executeBindings still redoes
            // everything because 8 falls inside both masks 10 and 15.
            mDirtyFlags = 8;
        } requestRebind();
    }

    private ItemRoomBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field slot is reserved for the observed selectedRoom.
        super(bindingComponent, root, 1
            , (Button) bindings[0]
            );
        this.button.setTag(null);
        setRootTag(root);
        // listeners
        mLongClickListener = new LongClickListener(this, 2);
        mClickListener = new ClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void setViewModel(RoomSelectViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 4L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0, the selectedRoom field, is observed. Returning true asks the library to
        // schedule a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelRoomList((ObservableField) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelRoomList(ObservableField<Room> viewModelRoomList, int fieldId) {
        switch (fieldId) {
            // Field id 0 reports a whole-value change of the ObservableField; any other id is
            // ignored.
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
    public final boolean onItemLongClick(int sourceId , View callbackArg_0) {
        Room room = this.room;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        RoomSelectViewModel viewModel = this.viewModel;
        // viewModel.selectRoom(room)
        boolean viewModelSelectRoomRoomCallbackOnRoomLongClickedTrue = false;



        viewModelJavaLangObjectNull = (viewModel) != (null);
        // Without a view model the long click returns false, so the event is not consumed.
        if (viewModelJavaLangObjectNull) {


            viewModelSelectRoomRoomCallbackOnRoomLongClickedTrue = viewModel.selectRoom(room);
        }
        return viewModelSelectRoomRoomCallbackOnRoomLongClickedTrue;
    }
    @Override
    public final void onItemClick(int sourceId , View callbackArg_0) {
        Room room = this.room;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel.onRoomSelected
        Functions.Function1<Room> viewModelOnRoomSelected = null;
        RoomSelectViewModel viewModel = this.viewModel;
        // viewModel.onRoomSelected != null
        boolean viewModelOnRoomSelectedJavaLangObjectNull = false;



        viewModelJavaLangObjectNull = (viewModel) != (null);
        // Nothing happens unless both viewModel and onRoomSelected are set; a null room is still
        // passed on.
        if (viewModelJavaLangObjectNull) {

            viewModelOnRoomSelected = viewModel.onRoomSelected;

            viewModelOnRoomSelectedJavaLangObjectNull = (viewModelOnRoomSelected) != (null);
            if (viewModelOnRoomSelectedJavaLangObjectNull) {


                viewModelOnRoomSelected.invoke(room);
            }
        }
    }
private final View.OnLongClickListener mLongClickListener;
private final View.OnClickListener mClickListener;
}
