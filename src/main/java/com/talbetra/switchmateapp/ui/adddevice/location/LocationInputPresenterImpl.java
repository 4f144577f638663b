/*
 * Checks a location name as the user types and lets the dialog return it only when the latest
 * check passed. The constructor wires the view model's save and close actions and subscribes to
 * name changes. Each change reads the existing room names of the current type from the repository
 * and writes an error string, or an empty one, back to the view model. setIntentExtras seeds the
 * original name and type, and saving compares against the name covered by the last finished check.
 */
package com.talbetra.switchmateapp.ui.adddevice.location;

import android.os.Bundle;

import com.cyvenix.core.ResourcesProvider;
import com.cyvenix.core.di.scope.UIScope;
import com.cyvenix.core.mvpvm.BasePresenter;
import com.cyvenix.core.reactive.RxSchedulers;
import com.cyvenix.core.util.ObservableFieldsUtils;
import com.talbetra.switchmateapp.R;
import com.talbetra.switchmateapp.model.Room;
import com.talbetra.switchmateapp.helpers.UniqueNameGenerator;
import com.talbetra.switchmateapp.wiring.SwitchmateRepository;

import timber.log.Timber;

import rx.Observable;

@UIScope
public class LocationInputPresenterImpl extends BasePresenter<LocationInputView, LocationInputViewModel>
        implements LocationInputPresenter {

    private final SwitchmateRepository roomRepository;
    private final RxSchedulers schedulers;
    private final ResourcesProvider resourcesProvider;
    /**
     * originalName is removed before the uniqueness check, so keeping a room's current name is not
     * reported as a clash; type selects which rooms are compared.
     */
    private String originalName;
    private int type;
    /**
     * Records which text the current error belongs to; it is written after the error, so
     * finishWithName sees the two in step.
     */
    private String validatedName;

    public LocationInputPresenterImpl(LocationInputViewModel inputViewModel,
                                      SwitchmateRepository roomRepository,
                                      RxSchedulers schedulers, ResourcesProvider resourcesProvider) {

        super(inputViewModel);
        this.roomRepository = roomRepository;
        this.schedulers = schedulers;
        this.resourcesProvider = resourcesProvider;

        // Saving relies on the error text last written by validateName. It requires an empty
        // error that was written for the current name, and a non-empty name.
        inputViewModel.validateAction = () -> finishWithName(inputViewModel.name.get());
        inputViewModel.closeAction = () -> getView().closeScreen();
        ObservableFieldsUtils.toObservable(inputViewModel.name)
                .subscribe(this::validateName);
    }

    private void finishWithName(String name) {
        // If the user saves while a check for newer text is still pending, name differs from
        // validatedName and nothing happens until a later save.
        if (name.equals(validatedName) && viewModel.error.get().isEmpty() && !name.isEmpty()) {
            getView().returnResult(name);
        }
    }

    // Checks the length and that no other room of the same type already uses the name.
    private void validateName(String newName) {
        // take(1) uses only the first list the repository emits, so each change runs one query
        // that completes. Length bounds are inclusive after trimming: "  ab " becomes "ab" (2) and
        // fails, 3 to 19 characters pass, and 20 fails. On a repository error the failure is
        // logged, and error and validatedName stay as they were.
        roomRepository.getRooms(type).take(1)
                .flatMap(Observable::from).map(Room::getName)
                .filter(name -> !name.equals(originalName)).toList()
                .observeOn(schedulers.main())
                .subscribe(rooms -> {
                    if (newName.trim().length() < 3) {
                        viewModel.error.set(resourcesProvider.getString(R.string.error_location_length));
                    } else if (newName.trim().length() > 19) {
                        viewModel.error.set(resourcesProvider.getString(R.string.error_location_length_to_long));
                    } else if (!new UniqueNameGenerator(rooms, newName.trim()).isUnique()) {
                        viewModel.error.set(resourcesProvider.getString(R.string.error_location_exists));
                    } else {
                        viewModel.error.set("");
                    }
                    // Stored untrimmed, the same form finishWithName compares and returns.
                    validatedName = newName;
                }, Timber::i);
    }

    @Override
    public void setIntentExtras(Bundle extras) {
        // type and originalName are assigned before name.set, so any validation the new name
        // triggers uses them; getInt gives 0 when "type" is absent.
        originalName = extras.getString("input");
        type = extras.getInt("type");
        viewModel.name.set(originalName);
        viewModel.inputEnabled.set(true);
        // hasName reflects only the starting name; nothing here updates it while typing.
        viewModel.hasName.set(!viewModel.name.get().isEmpty());
    }
}
