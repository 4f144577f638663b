/*
 * ItemTouchHelper callback that supports drag-only reordering of the device list. Rows that share
 * an address (one device with several local switchmates) must stay adjacent, and an optional
 * footer row must stay last. During a drag it swaps adjacent rows one at a time through the
 * adapter, with the adapter's list listener detached and the dragged item exposed through the view
 * model. When the drag ends it re-attaches the listener and reports the new order to the view
 * model.
 */
package com.talbetra.switchmateapp.ui.home.list;

import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;

public class SwitchmateDragCallback<VT extends ViewDataBinding> extends ItemTouchHelper.Callback {

    private final SwitchmateListAdapter<VT> adapter;
    private final SwitchmateListViewModel viewModel;


    public SwitchmateDragCallback(SwitchmateListAdapter adapter, SwitchmateListViewModel viewModel) {
        super();
        this.adapter = adapter;
        this.viewModel = viewModel;
    }


    /**
     * A footer is a last item with connection state 4. The list must be non-empty, because an
     * empty list makes this read index -1.
     */
    private boolean hasFooter() {
        return adapter.getData().get(adapter.getItemCount() - 1).getConnectionState() == 4;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        int position = viewHolder.getAdapterPosition();
        // Despite its name, this holds the footer position. With no footer it equals the item
        // count, which no holder has, so every row can move. The footer row gets no movement at
        // all.
        int flags = hasFooter() ? adapter.getItemCount() - 1 : adapter.getItemCount();
        return position != flags ? ItemTouchHelper.Callback.makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT, 0)
                : ItemTouchHelper.Callback.makeMovementFlags(0, 0);
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // Re-attaches the list listener, which also refreshes every row, and clears the
        // highlighted item.
        adapter.registerListener();
        viewModel.selectedItem.set(null);
        super.clearView(recyclerView, viewHolder);
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        // Detaches the listener on every selection change so the swaps made during a drag are
        // reported only through the adapter's own move notifications.
        adapter.unregisterListener();
        if (actionState != ItemTouchHelper.ACTION_STATE_IDLE) {
            viewModel.selectedItem.set(adapter.getData().get(viewHolder.getAdapterPosition()));
        }
        super.onSelectedChanged(viewHolder, actionState);
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        return false;
    }

    /**
     * Drag state 0 is the first entry of a multi-entry device, 1 the second, and -1 a device with
     * a single entry.
     */
    private boolean isFirstGroup(int index) {
        return adapter.getItem(index).getDragState() == 0;
    }

    private boolean isSecondGroup(int index) {
        return adapter.getItem(index).getDragState() == 1;
    }

    private boolean isFree(int index) {
        return adapter.getItem(index).getDragState() == -1;
    }

    private boolean isSameItem(int index1, int index2) {
        return adapter.getItem(index1).hasSameAddress(adapter.getItem(index2));
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder from, RecyclerView.ViewHolder to) {
        int fromPosition = from.getAdapterPosition();
        int toPosition = to.getAdapterPosition();
        // Dropping onto the footer is refused, so nothing can pass below it.
        int footerPosition = hasFooter() ? adapter.getItemCount() - 1 : adapter.getItemCount();
        if (toPosition == footerPosition) {
            return false;
        }
        if (fromPosition < toPosition) {
            // "Swap" items that belong to same Item
            if (toPosition == fromPosition + 1 && isSameItem(toPosition, fromPosition)) {
                return false;
            }
            // Dragging from above into a group of the same device
            if (toPosition + 1 < footerPosition && isSameItem(toPosition, toPosition + 1)
                    && (isSecondGroup(fromPosition) || isFree(fromPosition))) {
                return false;
            }
            // A first row dropped onto a second row stops one step earlier, above that device's
            // pair.
            if (isFirstGroup(fromPosition) && isSecondGroup(toPosition)) {
                toPosition = toPosition - 1;
            }
            // Moves the dragged row down one step at a time. A following pair is first pushed down
            // together, and a partner left behind is pulled back next to its partner.
            for (int i = fromPosition; i < toPosition; ++i) {
                if (i + 2 < adapter.getItemCount()) {
                    // keep items of the same device next to each other
                    if (isSameItem(i + 1, i)) {
                        if (i + 2 == footerPosition) {
                            continue;
                        }
                        adapter.moveItem(i + 1, i + 2);
                    }
                }
                // move item down
                adapter.moveItem(i, i + 1);
                if (i - 1 >= 0 && isSameItem(i + 1, i - 1)) {
                    adapter.moveItem(i - 1, i);
                }
            }
        } else {
            // "Swap" items that belong to same Item
            if (toPosition == fromPosition - 1 && isSameItem(toPosition, fromPosition)) {
                return false;
            }
            // Dragging from below into a group of the same device
            if (toPosition - 1 >= 0 && isSameItem(toPosition, toPosition - 1)
                    && (isFirstGroup(fromPosition) || isFree(fromPosition))) {
                return false;
            }
            if (isSecondGroup(fromPosition) && isFirstGroup(toPosition)) {
                toPosition = toPosition - 1;
            }
            // Trace for [A0, A1, B] with B dragged from 2 to 0: i=2 swaps to give [A0, B, A1]; i=1
            // swaps to give [B, A0, A1], and the A pair stays together.
            for (int i = fromPosition; i > toPosition; --i) {
                // keep items of the same device next to each other
                if (i - 1 >= 0 && isSameItem(i, i - 1)) {
                    if (i - 2 < 0) {
                        continue;
                    }
                    adapter.moveItem(i - 1, i - 2);
                }
                // move item up
                adapter.moveItem(i, i - 1);
                if (i + 1 < adapter.getItemCount() && isSameItem(i + 1, i - 1)) {
                    adapter.moveItem(i, i + 1);
                }
            }
        }
        // Sent only after a move is accepted; refused moves return false earlier without
        // notifying.
        viewModel.onItemsReordered.invoke(adapter.getData());
        return true;
    }

    /**
     * Left empty because swiping is disabled.
     */
    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int swipeDir) {
    }
}
