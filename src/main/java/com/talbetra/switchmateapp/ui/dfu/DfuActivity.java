/*
 * Firmware update screen that builds its launch arguments, shows five numbered update steps bound
 * to one shared view model, and forwards user actions to the presenter. Callers get an
 * ActivityBuilder from a newIntentBuilder overload; the base class then builds the component
 * through buildComponent and hands the view model to setViewModel. A picked .zip file comes back
 * through onActivityResult and starts the update only if it exists on disk. Back presses are
 * offered to the presenter first.
 */
package com.talbetra.switchmateapp.ui.dfu;

import android.content.Intent;
import android.os.Bundle;

import com.cyvenix.core.di.component.ApplicationComponent;
import com.cyvenix.core.ui.navigation.ScreenRouterManager;
import com.cyvenix.core.ui.presentation.mvpvm.BaseActivity;
import com.talbetra.switchmateapp.AppComponent;
import com.talbetra.switchmateapp.R;
import com.talbetra.switchmateapp.binding.ActivityDfuBinding;
import com.talbetra.switchmateapp.ui.ContextModule;
import com.nbsp.materialfilepicker.MaterialFilePicker;

import java.io.File;
import java.util.regex.Pattern;

/**
 * Screen for a device firmware update. It is its own MVP view, and it passes back presses and
 * picked files on to DfuPresenterImpl.
 */
public class DfuActivity extends BaseActivity<DfuPresenterImpl, DfuView, DfuViewModel, ActivityDfuBinding, DfuComponent> implements DfuView {

    /**
     * Puts only the address and read_settings arguments; auto_start, recovery and the other keys
     * are not put at all.
     */
    public static ScreenRouterManager.ActivityBuilder newIntentBuilder(String address, boolean readSettings) {
        ScreenRouterManager.ActivityBuilder builder = new ScreenRouterManager.ActivityBuilder(DfuActivity.class);
        builder.putArg("address_key", address);
        builder.putArg("read_settings", readSettings);
        return builder;
    }

    public static ScreenRouterManager.ActivityBuilder newIntentBuilder(String address, boolean readSettings, boolean autoStart) {
        ScreenRouterManager.ActivityBuilder builder = new ScreenRouterManager.ActivityBuilder(DfuActivity.class);
        builder.putArg("address_key", address);
        builder.putArg("read_settings", readSettings);
        builder.putArg("auto_start", autoStart);
        return builder;
    }

    /**
     * Unlike the other address-and-flags overloads, this one always puts recovery as true
     * alongside the scan record.
     */
    public static ScreenRouterManager.ActivityBuilder newIntentBuilder(String address, boolean readSettings, boolean autoStart, byte[] scanRecord) {
        ScreenRouterManager.ActivityBuilder builder = new ScreenRouterManager.ActivityBuilder(DfuActivity.class);
        builder.putArg("address_key", address);
        builder.putArg("read_settings", readSettings);
        builder.putArg("auto_start", autoStart);
        builder.putArg("scan_record", scanRecord);
        builder.putArg("recovery", true);
        return builder;
    }

    /**
     * Builds on the three-argument overload, so the result carries address, read_settings and
     * auto_start plus the note flag, but no recovery or scan_record arguments.
     */
    public static ScreenRouterManager.ActivityBuilder newIntentBuilder(String address, boolean readSettings, boolean autoStart, boolean showNoteDialog) {
        ScreenRouterManager.ActivityBuilder builder = newIntentBuilder(address, readSettings, autoStart);
        builder.putArg("show_note_dialog", showNoteDialog);
        return builder;
    }

    /**
     * Recovery launch by device type: read_settings is always false and auto_start always true,
     * and the caller has no parameter to change either.
     */
    public static ScreenRouterManager.ActivityBuilder newIntentBuilder(String address, int deviceType, byte[] scanRecord) {
        ScreenRouterManager.ActivityBuilder builder = new ScreenRouterManager.ActivityBuilder(DfuActivity.class);
        builder.putArg("address_key", address);
        builder.putArg("read_settings", false);
        builder.putArg("auto_start", true);
        builder.putArg("device_type", deviceType);
        builder.putArg("scan_record", scanRecord);
        builder.putArg("recovery", true);
        return builder;
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    @Override
    protected DfuComponent buildComponent(ApplicationComponent appComponent) {
        // The ContextModule is only null-checked by the builder and takes no part in the graph;
        // the cast throws ClassCastException if the application component is not an AppComponent.
        return DfuComponentImpl.builder()
                .module(new ContextModule(this))
                .appComponent((AppComponent) appComponent)
                .build();
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_dfu;
    }

    @Override
    protected DfuView getMvpView() {
        return this;
    }

    @Override
    public void setViewModel(DfuViewModel rootViewModel) {
        super.setViewModel(rootViewModel);

        binding.setDfuState(rootViewModel);

        // Each step view gets a fixed index from 0 to 4 through setProgress, a label, and the same
        // view model, so all five render from one shared state; a new step would take the next
        // index, 5.
        binding.firstStep.setProgress(0);
        binding.firstStep.setStatus("Download latest firmware");
        binding.firstStep.setViewModel(rootViewModel);

        binding.secondStep.setProgress(1);
        binding.secondStep.setStatus("Backup settings");
        binding.secondStep.setViewModel(rootViewModel);

        binding.thirdStep.setProgress(2);
        binding.thirdStep.setStatus("Update firmware");
        binding.thirdStep.setViewModel(rootViewModel);

        binding.fourthStep.setProgress(3);
        binding.fourthStep.setStatus("Pair to Lumora");
        binding.fourthStep.setViewModel(rootViewModel);

        binding.fifthStep.setProgress(4);
        binding.fifthStep.setStatus("Restore settings");
        binding.fifthStep.setViewModel(rootViewModel);
    }


    @Override
    public void openFilePicker() {
        // Lets the user pick a firmware .zip file; the result comes back with request code 666
        MaterialFilePicker filePickerDialog = new MaterialFilePicker();
        filePickerDialog.withActivity(this);
        // The pattern is case-sensitive and anchored at the end, so "fw.zip" matches but "FW.ZIP"
        // and "fw.zip.bak" do not.
        filePickerDialog.withFilter(Pattern.compile(".*\\.zip$"));
        filePickerDialog.withRequestCode(666);
        filePickerDialog.start();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Must stay equal to the request code set in openFilePicker; results for other codes are
        // left to the base-class call above.
        if (requestCode != 666) return;
        if (resultCode == RESULT_OK) {
            String path = data.getStringExtra("result_file_path");
            File file = new File(path);
            // A cancelled pick, or a path whose file no longer exists, ends here without reaching
            // the presenter.
            if (file.exists()) getPresenter().startFirmwareUpdate(file);
        }
    }

    @Override
    public void onBackPressed() {
        // When the presenter returns true it has taken the press and the activity stays open; only
        // false falls through to the normal back behaviour.
        if (getPresenter().confirmExitDuringDfu()) return;

        super.onBackPressed();
    }
}
