/*
 * Shows room choice as a full-screen dialog. It builds its own RoomSelectComponent from the app
 * component and injects itself through injectDialog, which also supplies the list adapter. On the
 * first view model it receives, it binds that adapter to vm.rooms. Callers open it with
 * createDialog or createDialogForType, which pass a room id and a type as arguments. A chosen room
 * arrives through onRoomSelected and is set as the result before the dialog closes.
 */
package com.talbetra.switchmateapp.ui.adddevice.room;

import android.app.DialogFragment;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.ViewGroup;

import com.cyvenix.core.di.component.ApplicationComponent;
import com.cyvenix.core.mvpvm.ViewModel;
import com.cyvenix.core.ui.navigation.ScreenRouterManager;
import com.cyvenix.core.ui.presentation.mvpvm.BaseDialogFragment;
import com.talbetra.switchmateapp.AppComponent;
import com.talbetra.switchmateapp.R;
import com.talbetra.switchmateapp.binding.FragmentAdddeviceSelectRoomBinding;
import com.talbetra.switchmateapp.model.Room;
import com.talbetra.switchmateapp.ui.ContextModule;

public class RoomSelectDialogFragment extends BaseDialogFragment<RoomSelectPresenterImpl, RoomSelectView, RoomSelectViewModel, FragmentAdddeviceSelectRoomBinding, RoomSelectComponent> implements RoomSelectView {

    /**
     * Passes the current room's id and the room type as dialog arguments. currentRoom must not
     * be null.
     */
    public static ScreenRouterManager.DialogBuilder createDialog(final Room currentRoom, final int roomType) {
        final ScreenRouterManager.DialogBuilder builder = new ScreenRouterManager.DialogBuilder(new RoomSelectDialogFragment());

        builder.putArg("current_location_id", currentRoom.getId());
        builder.putArg("type", roomType);

        return builder;
    }

    /**
     * Takes the same arguments as createDialog, but the id comes from a newly built Room instead
     * of an existing one.
     */
    public static ScreenRouterManager.DialogBuilder createDialogForType(final int roomType) {
        final ScreenRouterManager.DialogBuilder builder = new ScreenRouterManager.DialogBuilder(new RoomSelectDialogFragment());

        builder.putArg("current_location_id", new Room("").getId());
        builder.putArg("type", roomType);

        return builder;
    }

    /**
     * Public so the members injector can assign it; null until injectDialog runs.
     */
    public RoomAdapter adapter;

    public RoomSelectDialogFragment() {
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Removes the title bar and applies the full-screen style; onPostCreate widens the window
        // to match.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.DialogFullScreenStyle);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_adddevice_select_room;
    }

    @Override
    protected RoomSelectView getMvpView() {
        return getTypedMvpView();
    }

    protected RoomSelectView getTypedMvpView() {
        return this;
    }

    @Override
    protected void inject() {
        // Only injectDialog, not an inherited inject method, sets adapter.
        getComponent().injectDialog(this);
    }

    @Override
    protected RoomSelectComponent buildComponent(final ApplicationComponent baseComponent) {
        // withModule keeps nothing, so only withComponent matters; the cast assumes the base
        // component is an AppComponent.
        return RoomSelectComponentImpl.builder()
                .withModule(new ContextModule(getContext()))
                .withComponent((AppComponent) baseComponent)
                .build();
    }

    @Override
    protected void onPostCreate(final ViewModel vm) {
        // getDialog() is null when the fragment is not shown as a dialog, and the window changes
        // are skipped in that case.
        if (getDialog() != null) {
            getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    @Override
    public void setViewModel(final RoomSelectViewModel vm) {
        super.setViewModel(vm);

        // Only the first view model sets up the list; a later call updates the base state but
        // leaves the binding and adapter as they were.
        if (binding.getViewModel() == null) {
            binding.setViewModel(vm);

            // adapter must already be injected through injectDialog at this point.
            adapter.updateData(vm.rooms);
            adapter.setItemLayout(R.layout.item_room);
            adapter.setViewModel(vm);

            binding.deviceList.setAdapter(adapter);
        }
    }

    @Override
    public void finish() {
        // Ends the whole host activity, not only this dialog.
        getActivity().finish();
    }

    @Override
    public void onRoomSelected(final Room room) {
        // The result is set before closeScreen so it is in place when the dialog goes.
        setResult(room);
        closeScreen();
    }
}
