/*
 * Lets the user link up to eight cubes to a doorbell. The cubes are the local switchmates inside
 * holders for which isOneOf(Device.CAMERA) holds, and the doorbell is the holder whose device
 * address arrives in the intent extras. setIntentExtras must run before the first attach, because
 * the one-shot load compares each holder's address with it and keeps the match as the doorbell.
 * The load stores the filtered holders and builds rows preselected from the doorbell's stored
 * links; each tap edits linkedCubes and rebuilds the rows from those same holders. onDone writes
 * the chosen addresses into the doorbell's data, saves, connects and closes the screen.
 */
package com.talbetra.switchmateapp.ui.adddevice.doorbell;

import android.databinding.ObservableList;
import android.os.Bundle;
import android.support.v4.util.ArraySet;

import com.cyvenix.core.di.scope.UIScope;
import com.cyvenix.core.mvpvm.BasePresenter;
import com.cyvenix.core.reactive.RxSchedulers;
import com.cyvenix.core.util.ObservableFieldsUtils;
import com.talbetra.switchmateapp.R;
import com.talbetra.switchmateapp.model.Device;
import com.talbetra.switchmateapp.model.holder.SwitchmateHolder;
import com.talbetra.switchmateapp.model.holder.SwitchmateHolderDoorbell;
import com.talbetra.switchmateapp.model.local.LocalSwitchmate;
import com.talbetra.switchmateapp.model.local.LocalSwitchmateDoorbell;
import com.talbetra.switchmateapp.wiring.SwitchmateRepository;

import timber.log.Timber;

import android.support.v7.util.DiffUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import rx.Observable;

@UIScope
public class LinkCubesPresenter extends BasePresenter<SelectCubesView, LinkCubesViewModel> implements SelectCubesPresenter {

    private final SwitchmateRepository repository;
    private final RxSchedulers rxSchedulers;
    /**
     * Filtered holders from the first load; every tap rebuilds the rows from this list instead of
     * reloading.
     */
    private List<SwitchmateHolder> holders;
    /**
     * Set during the load by address match; onDone and the initial populateCubes both cast its
     * specified data to the doorbell kind.
     */
    private SwitchmateHolderDoorbell doorbell;
    private String address;

    /**
     * Current selection. Rebuilt rows are new Item objects, so contains and remove only find them
     * through Item's equals and hashCode.
     */
    public Set<SelectCubesAdapter.Item> linkedCubes = new ArraySet<>();

    public LinkCubesPresenter(LinkCubesViewModel vm, SwitchmateRepository repository, RxSchedulers rxSchedulers) {
        super(vm);
        this.repository = repository;
        this.rxSchedulers = rxSchedulers;

        vm.onDone = () -> {
            // Addresses follow the set's iteration order, so the stored list is not in tap order.
            final List<String> addresses = new ArrayList<>();

            for (SelectCubesAdapter.Item c : linkedCubes) {
                addresses.add(c.address);
            }

            LocalSwitchmateDoorbell.SpecifiedData data =
                    (LocalSwitchmateDoorbell.SpecifiedData) doorbell.getLocalSwitchmate().getSpecifiedData();

            // The in-memory data changes before updateSwitchmate, so the save carries the new
            // list, which replaces the whole previous one.
            data.setLinkedCubes(addresses);

            // Neither call is awaited, and the screen closes right away. Errors from both go to
            // Timber::e.
            repository.updateSwitchmate(doorbell).subscribe(v -> {}, Timber::e);
            repository.connect(doorbell).subscribe(v -> {}, Timber::e);

            getView().closeScreen();
        };

        // At most 8 cubes can be linked; a selected cube is unlinked on tap
        vm.onCubeSelected = (item) -> {
            // A tap on a selected row always leads to removal, even at the cap. With 8 linked,
            // tapping a linked cube leaves 7; tapping an unlinked one keeps 8 and shows the toast.
            if (linkedCubes.size() >= 8 || item.selected) {
                if (item.selected) {
                    linkedCubes.remove(item);
                    // Rebuilds with initialLoad false, so each row's selected flag is taken from
                    // linkedCubes.
                    populateCubes(holders, vm.items, false);
                } else {
                    getView().showInformationToast(R.string.text_select_up_to);
                }
                return;
            }
            // Reached only below the cap with an unselected row: 7 linked becomes 8, then the
            // rebuild marks the row selected.
            linkedCubes.add(item);
            populateCubes(holders, vm.items, false);
        };
    }

    @Override
    protected void onAttach(boolean firstAttach) {
        super.onAttach(firstAttach);

        if (firstAttach) {
            // take(1) uses only the first emission, so later emissions never rebuild this list.
            // switchMap(Observable::from) flattens it into single holders, and toList gathers the
            // kept ones into one list after completion.
            repository.loadSwitchmates()
                    .take(1)
                    .switchMap(Observable::from)
                    .doOnNext(holder -> {
                        // The doorbell is captured before the filter, so it is found whatever
                        // isOneOf(Device.CAMERA) keeps.
                        String devAddress = holder.getDevice().getAddress();
                        if (devAddress.equals(address)) {
                            // The cast assumes the holder matching the address is a doorbell
                            // holder.
                            doorbell = (SwitchmateHolderDoorbell) holder;
                        }
                    })
                    .filter(h -> h.isOneOf(Device.CAMERA))
                    .observeOn(rxSchedulers.main())
                    .doOnSubscribe(() -> {
                        viewModel.loading.set(true);
                    })
                    .doOnTerminate(() -> {
                        // Runs on completion and on error, so the spinner clears either way.
                        viewModel.loading.set(false);
                    })
                    .toList()
                    .doOnNext(list -> holders = list)
                    .subscribe(list -> populateCubes(list, viewModel.items, true), Timber::e);
        }
    }

    @Override
    public void setIntentExtras(Bundle extras) {
        // Must run before the first attach so the doorbell lookup sees the address.
        address = extras.getString("address", "");
    }

    /**
     * Makes one row for each local switchmate of each holder. With initialLoad true, selection
     * comes from the doorbell's stored links and also seeds linkedCubes. With initialLoad false,
     * selection comes from linkedCubes.
     */
    private void populateCubes(List<SwitchmateHolder> holders,
                               ObservableList<SelectCubesAdapter.Item> items, boolean initialLoad) {
        final List<SelectCubesAdapter.Item> newItems = new ArrayList<>();

        for (SwitchmateHolder holder : holders) {

            // Example: two holders with 2 and 3 local switchmates yield 5 rows, in holder order.
            for (int i = 0; i < holder.getLocalSwitchmatesCount(); i++) {
                LocalSwitchmate localSwitchmate = holder.getLocalSwitchmate(i);

                SelectCubesAdapter.Item item = new SelectCubesAdapter.Item(
                        localSwitchmate.getName(),
                        localSwitchmate.getRoom().getName(),
                        localSwitchmate.getAddress());

                if (initialLoad) {
                    // Initial load: preselect the cubes already linked to the doorbell
                    LocalSwitchmateDoorbell.SpecifiedData data =
                            (LocalSwitchmateDoorbell.SpecifiedData) doorbell.getLocalSwitchmate().getSpecifiedData();

                    // Matching is by address string, so a stored address with no loaded switchmate
                    // produces no selected row.
                    if (data.getLinkedCubes().contains(localSwitchmate.getAddress())) {
                        item.setSelected(true);

                        // Seeding here lets the first tap's rebuild keep the stored links
                        // selected.
                        linkedCubes.add(item);
                    }
                } else {
                    // Later rebuilds ignore the stored links and use linkedCubes alone.
                    item.setSelected(linkedCubes.contains(item));
                }

                newItems.add(item);
            }
        }

        updateList(items, newItems);
    }

    /**
     * Applies newItems to listItems through ObservableFieldsUtils.applyDiff. getOldListSize() gives the old
     * size and getNewListSize() gives the new size.
     */
    public void updateList(ObservableList<SelectCubesAdapter.Item> listItems, List<SelectCubesAdapter.Item> newItems) {
        final DiffUtil.Callback callback = new DiffUtil.Callback() {
            @Override
            public int getOldListSize() {
                return listItems.size();
            }

            @Override
            public int getNewListSize() {
                return newItems.size();
            }

            @Override
            public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
                // A row whose selected flag flipped does not count as the same item, so the diff
                // treats it as a removal plus an insertion rather than a change.
                return listItems.get(oldItemPosition).address.equals(newItems.get(newItemPosition).address)
                        && listItems.get(oldItemPosition).selected == newItems.get(newItemPosition).selected;
            }

            @Override
            public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
                // Only reached for pairs that already match on address and selected; the rest of
                // the check is Item.equals.
                return listItems.get(oldItemPosition).equals(newItems.get(newItemPosition));
            }
        };

        ObservableFieldsUtils.applyDiff(listItems, newItems, callback);
    }
}
