/*
 * Binds each device item of a recycler list to an ItemDeviceToggleBinding and tints the row's two
 * icons by the item's connection state. The HomeViewModel given to setPresenter is stored for
 * every later bind and also receives a new swipe helper built on this adapter. setPresenter has to
 * run before the first bind; until then each row's binding gets a null view model.
 */
package com.talbetra.switchmateapp.ui.home.devicetoggle;

import android.graphics.PorterDuff;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.helper.ItemTouchHelper;

import com.cyvenix.core.ui.presentation.mvpvm.ViewHolder;
import com.talbetra.switchmateapp.R;
import com.talbetra.switchmateapp.SwitchmateApplication;
import com.talbetra.switchmateapp.binding.ItemDeviceToggleBinding;
import com.talbetra.switchmateapp.ui.home.list.SwitchmateDragCallback;
import com.talbetra.switchmateapp.ui.home.list.SwitchmateListAdapter;

public class DeviceToggleAdapter extends SwitchmateListAdapter<ItemDeviceToggleBinding> {
    /**
     * Null until setPresenter runs, and read on every bind.
     */
    private HomeViewModel presenter;

    DeviceToggleAdapter() {
    }

    @Override
    public void onBindViewHolder(ViewHolder<ItemDeviceToggleBinding> holder, int position) {
        holder.getBinding().setItem(getItem(position));
        holder.getBinding().setViewModel(presenter);
        // The connection state picks the tint. State 0 colors secondIcon white and firstIcon
        // swm_stroke_on. States 1 and 4 color both icons swm_stroke_on, 2 uses swm_stroke_out and
        // 3 uses swm_stroke_auth. Any other value leaves the filters untouched, so a recycled row
        // keeps the tint of the item it showed before.
        switch (getItem(position).getConnectionState()) {
            case 0:
                holder.getBinding().secondIcon.setColorFilter(ContextCompat.getColor(SwitchmateApplication.getAppContext(), R.color.white), PorterDuff.Mode.MULTIPLY);
                holder.getBinding().firstIcon.setColorFilter(ContextCompat.getColor(SwitchmateApplication.getAppContext(), R.color.swm_stroke_on), PorterDuff.Mode.MULTIPLY);
                break;
            case 1:
                holder.getBinding().secondIcon.setColorFilter(ContextCompat.getColor(SwitchmateApplication.getAppContext(), R.color.swm_stroke_on), PorterDuff.Mode.MULTIPLY);
                holder.getBinding().firstIcon.setColorFilter(ContextCompat.getColor(SwitchmateApplication.getAppContext(), R.color.swm_stroke_on), PorterDuff.Mode.MULTIPLY);
                break;
            case 2:
                holder.getBinding().secondIcon.setColorFilter(ContextCompat.getColor(SwitchmateApplication.getAppContext(), R.color.swm_stroke_out), PorterDuff.Mode.MULTIPLY);
                holder.getBinding().firstIcon.setColorFilter(ContextCompat.getColor(SwitchmateApplication.getAppContext(), R.color.swm_stroke_out), PorterDuff.Mode.MULTIPLY);
                break;
            case 3:
                holder.getBinding().secondIcon.setColorFilter(ContextCompat.getColor(SwitchmateApplication.getAppContext(), R.color.swm_stroke_auth), PorterDuff.Mode.MULTIPLY);
                holder.getBinding().firstIcon.setColorFilter(ContextCompat.getColor(SwitchmateApplication.getAppContext(), R.color.swm_stroke_auth), PorterDuff.Mode.MULTIPLY);
                break;
            case 4:
                holder.getBinding().secondIcon.setColorFilter(ContextCompat.getColor(SwitchmateApplication.getAppContext(), R.color.swm_stroke_on), PorterDuff.Mode.MULTIPLY);
                holder.getBinding().firstIcon.setColorFilter(ContextCompat.getColor(SwitchmateApplication.getAppContext(), R.color.swm_stroke_on), PorterDuff.Mode.MULTIPLY);
                break;
        }
        // Applies the new item and view model right away instead of on the next frame, so a
        // recycled row does not briefly show the previous item's data.
        holder.getBinding().executePendingBindings();
    }

    /**
     * Each call creates a new ItemTouchHelper over this adapter and the given view model and hands
     * it to presenter.swipeEvents. ToggleFragment calls this only while its binding has no view model
     * yet.
     */
    public void setPresenter(HomeViewModel presenter) {
        this.presenter = presenter;
        presenter.swipeEvents.set(new ItemTouchHelper(new SwitchmateDragCallback<>(this, presenter)));
    }
}
