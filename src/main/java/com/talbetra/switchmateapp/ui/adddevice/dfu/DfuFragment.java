/*
 * Shows the four-step firmware update screen, lets the user pick a local .zip firmware file, and
 * builds its own component. setViewModel binds one view model to the layout and to each step view.
 * openFilePicker starts a picker whose result comes back through onActivityResult and is passed to
 * the presenter. buildComponent creates the screen's component from the app-wide one.
 */
package com.talbetra.switchmateapp.ui.adddevice.dfu;

import android.app.Activity;
import android.content.Intent;

import com.nbsp.materialfilepicker.MaterialFilePicker;

import com.cyvenix.core.di.component.ApplicationComponent;
import com.cyvenix.core.ui.presentation.mvpvm.BaseFragment;
import com.talbetra.switchmateapp.R;
import com.talbetra.switchmateapp.AppComponent;
import com.talbetra.switchmateapp.binding.FragmentAdddeviceDfuBinding;
import com.talbetra.switchmateapp.ui.ContextModule;

import java.io.File;
import java.util.regex.Pattern;

public class DfuFragment
        extends BaseFragment<
             FirmwareUpdatePresenter,
            DfuView,
            FirmwareUpdateViewModel,
            FragmentAdddeviceDfuBinding,
            DfuComponent>
    implements DfuView {

    /**
     * super.setViewModel runs first; after it, all four step views share the one view model and
     * differ only by their index, 0 to 3, and their title.
     */
    @Override
    public void setViewModel(FirmwareUpdateViewModel viewModel) {

        super.setViewModel(viewModel);

        binding.setViewModel(viewModel);
        binding.stepOne.setStep(0);
        binding.stepOne.setTitle("Verify device firmware version");
        binding.stepOne.setViewModel(viewModel);

        binding.stepTwo.setStep(1);
        binding.stepTwo.setTitle("Download latest firmware");
        binding.stepTwo.setViewModel(viewModel);

        binding.stepThree.setStep(2);
        binding.stepThree.setTitle("Update firmware");
        binding.stepThree.setViewModel(viewModel);

        binding.stepFour.setStep(3);
        binding.stepFour.setTitle("Pairing");
        binding.stepFour.setViewModel(viewModel);
    }

    @Override
    public void openFilePicker() {
        MaterialFilePicker picker = new MaterialFilePicker();
        picker.withSupportFragment(this);
        // Matches names that end in ".zip" in lower case only: "fw.zip" passes, while "fw.ZIP" and
        // "fw.zip.bak" do not.
        picker.withFilter(Pattern.compile(".*\\.zip$"));
        // Request code 666 must match the checks in onActivityResult, or picked files would be
        // ignored.
        picker.withRequestCode(666);
        picker.start();
    }

    @Override
    protected DfuView getMvpView() {
        return this;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled pick hands the presenter no local firmware file
        if (requestCode == 666 && resultCode == Activity.RESULT_OK) {
            String path = data.getStringExtra("result_file_path");
            File file = new File(path);
            // A path that does not point to an existing file is dropped without telling the
            // presenter.
            if(file.exists()){
                getPresenter().useLocalFirmwareFile(file);
            }
        } else if (requestCode == 666 && resultCode == Activity.RESULT_CANCELED) {
            getPresenter().useLocalFirmwareFile(null);
        }
    }

    @Override
    protected DfuComponent buildComponent(ApplicationComponent appComponent) {
        DaggerDfuComponent.Builder builder = DaggerDfuComponent.builder();
        builder.contextModule(new ContextModule(getContext()));
        // The cast throws a ClassCastException if the application component is not an
        // AppComponent.
        builder.appComponent((AppComponent) appComponent);
        return builder.build();
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_adddevice_dfu;
    }
}
