/*
 * Validates a device name typed into the name-input dialog against the names of stored switchmates
 * and returns it to the view once it is valid. The constructor wires the view model's save and
 * name clicks and revalidates on every name change. setIntentExtras seeds the name, edit flag and
 * position, then runs a first validation in init mode. Each validation loads switchmates once and
 * expands their names into distinct variants on the computation scheduler. It then sets the view
 * model's error text on the main scheduler, and an empty error means the name may be saved.
 */
package com.talbetra.switchmateapp.ui.adddevice.nameinput;

import android.os.Bundle;

import com.cyvenix.core.ResourcesProvider;
import com.cyvenix.core.di.scope.UIScope;
import com.cyvenix.core.mvpvm.BasePresenter;
import com.cyvenix.core.reactive.RxSchedulers;
import com.cyvenix.core.util.ObservableFieldsUtils;
import com.talbetra.switchmateapp.R;
import com.talbetra.switchmateapp.helpers.UniqueNameGenerator;
import com.talbetra.switchmateapp.helpers.VoiceTextParser;
import com.talbetra.switchmateapp.model.local.LocalSwitchmate;
import com.talbetra.switchmateapp.wiring.SwitchmateRepository;
import com.talbetra.switchmateapp.wiring.SwitchmateState;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

@UIScope
public class NameInputPresenter extends BasePresenter<NameInputView, NameInputViewModel> implements NameInputMvpPresenter {
    private final SwitchmateRepository repository;
    private final RxSchedulers rxSchedulers;
    private final SwitchmateState switchmateState;
    private final ResourcesProvider resourcesProvider;

    /**
     * The name passed in when the dialog opens; in edit mode, an unchanged name skips the
     * uniqueness check.
     */
    private String name;
    private boolean edit;

    public NameInputPresenter(
            NameInputViewModel viewModel,
            SwitchmateRepository repository,
            RxSchedulers rxSchedulers,
            SwitchmateState switchmateState,
            ResourcesProvider resourcesProvider) {
        super(viewModel);

        this.repository = repository;
        this.rxSchedulers = rxSchedulers;
        this.switchmateState = switchmateState;
        this.resourcesProvider = resourcesProvider;

        // Saving trims the text and relies on the error field set by the most recent validation to
        // decide whether to return it.
        viewModel.onSaveClick = () -> finishWithName(viewModel.name.get().trim());
        viewModel.onNameClick = () -> getView().closeScreen();
        ObservableFieldsUtils.toObservable(viewModel.name).subscribe(this::onNameChanged);
    }

    private void onNameChanged(String value) {
        validateName(value, false);
    }

    @Override
    public void setIntentExtras(Bundle bundle) {
        name = bundle.getString("name");
        edit = bundle.getBoolean("edit");
        viewModel.name.set(name);
        // Passing init=true makes a name clash replace the name with a generated unique one
        // instead of showing an error.
        validateName(name, true);
        viewModel.position.set(bundle.getInt("position"));
    }

    private void finishWithName(String nameValue) {
        // Returns nothing unless validation left no error and the trimmed name is non-empty; for
        // example, whitespace-only text trims to "" and is ignored.
        if (viewModel.error.get().isEmpty() && !nameValue.isEmpty()) {
            getView().returnResult(nameValue);
        }
    }

    private void validateName(String nameValue, boolean init) {
        // Only the first emission of loadSwitchmates is used, and each holder in it is unrolled by
        // index into its switchmates.
        repository.loadSwitchmates()
                .take(1)
                .observeOn(rxSchedulers.computation())
                .flatMap(Observable::from)
                .flatMap(holder -> {
                    List<LocalSwitchmate> localSwitchmates = new ArrayList<>();
                    for (int i = 0; i < holder.getLocalSwitchmatesCount(); i++) {
                        localSwitchmates.add(holder.getLocalSwitchmate(i));
                    }
                    return Observable.from(localSwitchmates);
                })
                .map(switchmate -> VoiceTextParser.buildVariants(switchmate.getName()))
                .flatMap(Observable::from)
                .distinct()
                .toList()
                .observeOn(rxSchedulers.main())
                .filter(list -> isAttached())
                .subscribe(list -> {
                    if (viewModel.position.get() > 0) {
                        // The first switchmate's name counts as taken as well
                        list.add(switchmateState.getHolder().getLocalSwitchmate(0).getName());
                    }
                    // The accepted trimmed length is 3 to 19: "  ab " trims to 2 characters and
                    // gets the too-short error, while a 20-character name gets the too-long one.
                    // Both checks run before the edit and uniqueness checks.
                    if (nameValue.trim().length() < 3) {
                        viewModel.error.set(resourcesProvider.getString(R.string.error_name_length));
                    } else if (nameValue.trim().length() > 19) {
                        viewModel.error.set(resourcesProvider.getString(R.string.error_name_length_to_long));
                    } else if (edit && name.equals(nameValue.trim())) {
                        viewModel.error.set("");
                    } else {
                        UniqueNameGenerator uniqueNameGenerator = new UniqueNameGenerator(list, nameValue.trim());
                        if (!uniqueNameGenerator.isUnique()) {
                            if (!init) {
                                viewModel.error.set(resourcesProvider.getString(R.string.error_name_exists));
                            } else {
                                viewModel.name.set(uniqueNameGenerator.getUniqueName());
                                viewModel.edit.set(true);
                                viewModel.error.set("");
                            }
                        } else {
                            viewModel.error.set("");
                        }
                    }
                    // In init mode, edit is set to true whatever the validation outcome.
                    if (init) {
                        viewModel.edit.set(true);
                    }
                });
    }
}
