/*
 * Declares the room-selection screen's injection points; besides the inherited ones, injectDialog
 * fills a RoomSelectDialogFragment, including its adapter.
 */
package com.talbetra.switchmateapp.ui.adddevice.room;

import com.cyvenix.core.di.component.mvpvm.UIComponent;
import com.cyvenix.core.di.scope.UIScope;
import com.talbetra.switchmateapp.binding.FragmentAdddeviceSelectRoomBinding;

@UIScope
interface RoomSelectComponent extends UIComponent<RoomSelectPresenterImpl, RoomSelectView, RoomSelectViewModel, FragmentAdddeviceSelectRoomBinding, RoomSelectComponent> {

    void injectDialog(RoomSelectDialogFragment destDialogFragment);

}
