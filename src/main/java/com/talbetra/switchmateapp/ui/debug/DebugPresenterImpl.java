/*
 * Drives the debug screen. The constructor wires view-model callbacks so that each debug setting
 * change is written through PrefsManager, then loads the stored values and version lists into the
 * view model. The presenter also refreshes a device list by reading all settings from visible
 * devices and rendering each holder as indented text in the view's layout. Other actions export a
 * logcat dump to external storage and open a send intent, unlock a hidden section through rapid
 * taps plus a code dialog, and reset all settings to defaults. The tap counter is the only mutable
 * state the presenter owns.
 */
package com.talbetra.switchmateapp.ui.debug;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.support.v4.content.FileProvider;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyvenix.core.ResourcesProvider;
import com.cyvenix.core.di.context.ApplicationContext;
import com.cyvenix.core.di.scope.UIScope;
import com.cyvenix.core.reactive.RxSchedulers;
import com.cyvenix.core.ui.navigation.ScreenRouterManager;
import com.talbetra.switchmateapp.R;
import com.talbetra.switchmateapp.wiring.SwitchmateRepository;
import com.talbetra.switchmateapp.data.local.PrefsManager;
import com.talbetra.switchmateapp.data.location.LocationProvider;
import com.talbetra.switchmateapp.data.connectivity.bluetooth.BluetoothOperationExecutor;
import com.talbetra.switchmateapp.data.connectivity.bluetooth.ConnectionKeeper;
import com.talbetra.switchmateapp.model.Device;
import com.talbetra.switchmateapp.model.holder.SwitchmateHolder;
import com.talbetra.switchmateapp.model.properies.AppProperties;
import com.talbetra.switchmateapp.model.properies.VersionProperties;
import com.talbetra.switchmateapp.ui.LocationPresenter;
import com.talbetra.switchmateapp.ui.confirmation.ConfirmationDialogFragment;
import com.talbetra.switchmateapp.ui.debug.codeinput.CodeInputDialogFragment;

import timber.log.Timber;

import java.text.SimpleDateFormat;
import java.util.Locale;

import rx.Observable;

/**
 * One instance is shared per DebugComponent because the component wraps the factory in
 * DoubleCheck.
 */
@UIScope
public class DebugPresenterImpl
    extends LocationPresenter<DebugView, DebugViewModel>
    implements DebugPresenter {

    /**
     * Application context, used only to build the FileProvider URI for the exported log.
     */
    private final Context appContext;
    private final RxSchedulers rxSchedulers;
    /**
     * Tap state for handleVersionTap: tapCount counts taps in the current burst and lastTapTime
     * marks the first tap of that burst.
     */
    private int tapCount = 0;
    private long lastTapTime = 0;

    DebugPresenterImpl(DebugViewModel viewModel,
                       SwitchmateRepository serviceApiClient,
                       ScreenRouterManager screenRouterManager,
                       RxSchedulers rxSchedulers,
                       @ApplicationContext Context context,
                       LocationProvider locationProvider,
                       BluetoothAdapter bluetoothAdapter,
                       PrefsManager prefsManager,
                       ResourcesProvider resourcesProvider) {
        // The repository, router, Bluetooth adapter, preferences and resources are handed to
        // LocationPresenter, and this class reads them back as inherited fields.
        super(viewModel, screenRouterManager, serviceApiClient, locationProvider, bluetoothAdapter, prefsManager, resourcesProvider);

        this.rxSchedulers = rxSchedulers;
        this.appContext = context;

        // getView() is evaluated at click time, so the click reaches whichever view is attached at
        // that moment.
        viewModel.onToggleBluetoothClick = () -> getView().toggleBluetooth();
        viewModel.onRefreshListClick = this::refreshDebugList;
        viewModel.onExportLogClick = this::exportLogWithPermissions;
        viewModel.onVersionTap = this::handleVersionTap;
        viewModel.onResetSettingsClick = this::resetSettings;

        // The listeners below capture these two instances and write the whole object back through
        // PrefsManager after each change.
        AppProperties propertyManager = prefsManager.getAppProperties();
        VersionProperties version = prefsManager.getVersionProperties();
        // Each toggle listener returns early when the field already holds the value, so an
        // unchanged value causes no write.
        viewModel.onShowVersionsOnDfuChanged = enabled -> {
            if (viewModel.showVersionsOnDfu.get() != enabled) {
                viewModel.showVersionsOnDfu.set(enabled);
                propertyManager.setShowVersionsOnDFU(viewModel.showVersionsOnDfu.get());
                prefsManager.updateAppProperties(propertyManager);
            }
        };

        viewModel.onWhNotificationChanged = enabled -> {
            if (viewModel.whNotificationEnabled.get() != enabled) {
                viewModel.whNotificationEnabled.set(enabled);
                propertyManager.setWhNotification(viewModel.whNotificationEnabled.get());
                prefsManager.updateAppProperties(propertyManager);
            }
        };

        viewModel.onAlwaysShowUpdateChanged = enabled -> {
            if (viewModel.alwaysShowUpdate.get() != enabled) {
                viewModel.alwaysShowUpdate.set(enabled);
                propertyManager.setAlwaysShowUpdate(viewModel.alwaysShowUpdate.get());
                prefsManager.updateAppProperties(propertyManager);
            }
        };

        viewModel.onShowConnectedChanged = enabled -> {
            if (viewModel.showConnected.get() != enabled) {
                viewModel.showConnected.set(enabled);
                propertyManager.setShowConnected(viewModel.showConnected.get());
                prefsManager.updateAppProperties(propertyManager);
            }
        };

        // Only switching keepConnection off resets all pending
        // Bluetooth operations; switching it on does not.
        viewModel.onKeepConnectionChanged = enabled -> {
            if (viewModel.keepConnection.get() != enabled) {
                viewModel.keepConnection.set(enabled);
                propertyManager.setKeepConnection(viewModel.keepConnection.get());
                prefsManager.updateAppProperties(propertyManager);
                if (!enabled) {
                    BluetoothOperationExecutor.resetAll();
                }
            }
        };

        // Writes the current alwaysShowUpdate value unconditionally, with no changed-value check.
        viewModel.onReady = () -> {
            propertyManager.setAlwaysShowUpdate(viewModel.alwaysShowUpdate.get());
            prefsManager.updateAppProperties(propertyManager);
        };

        // Unlike the toggles, the radius is persisted on every call, even when it is unchanged.
        viewModel.onWhRadiusChanged = radius -> {
            propertyManager.setWhRadius(radius);
            prefsManager.updateAppProperties(propertyManager);
        };

        // Each call persists the value, resets all pending Bluetooth operations and passes the new
        // count to ConnectionKeeper.resetQueue, with no equality check, so even an unchanged value
        // triggers both resets.
        viewModel.onMaxConnectionsChanged = maxConnections -> {
            propertyManager.setMaxConnections(maxConnections);
            prefsManager.updateAppProperties(propertyManager);
            BluetoothOperationExecutor.resetAll();
            ConnectionKeeper.resetQueue(maxConnections);
        };

        // The initial load and resetSettings read the same types, so change all three together.
        viewModel.onBrightMinRequiredSelected = versionsSet -> {
            // Stores the chosen set as the debug minimum for bright light switches and writes the
            // version properties back.
            version.getVersions(Device.LIGHT_SWITCH_BRIGHT).setMinRequiredDebug(versionsSet);
            prefsManager.updateVersionProperties(version);
        };

        viewModel.onLightOldMinRequiredSelected = versionsSet -> {
            version.getVersions(Device.LIGHT_SWITCH_OLD).setMinRequiredDebug(versionsSet);
            prefsManager.updateVersionProperties(version);
        };

        viewModel.onReceptacleMinRequiredSelected = versionsSet -> {
            version.getVersions(Device.POWER_RECEPTACLE).setMinRequiredDebug(versionsSet);
            prefsManager.updateVersionProperties(version);
        };

        // Pushes the stored values into the view model. resetSettings repeats these same
        // assignments, so a new field must be added in both places.
        viewModel.showVersionsOnDfu.set(propertyManager.isShowVersionsOnDFU());
        viewModel.maxConnectionsText.set(Integer.toString(propertyManager.getMaxConnections()));
        viewModel.whNotificationEnabled.set(propertyManager.isWhNotificationEnabled());
        viewModel.whRadiusText.set(Integer.toString(propertyManager.getWhRadius()));
        viewModel.alwaysShowUpdate.set(propertyManager.getAlwaysShowUpdate());
        viewModel.keepConnection.set(propertyManager.isKeepConnection());
        viewModel.showConnected.set(propertyManager.isShowConnected());
        viewModel.brightMinRequired.set(version.getVersions(Device.LIGHT_SWITCH_BRIGHT).getMinRequired());
        viewModel.lightOldMinRequired.set(version.getVersions(Device.LIGHT_SWITCH_OLD).getMinRequired());
        viewModel.receptacleMinRequired.set(version.getVersions(Device.POWER_RECEPTACLE).getMinRequired());

        // addAll appends to the lists; because the presenter is built once per component, the
        // lists are filled once.
        viewModel.lightOldVersions.addAll(version.getVersions(Device.LIGHT_SWITCH_OLD).getAvailableVersions());
        viewModel.brightVersions.addAll(version.getVersions(Device.LIGHT_SWITCH_BRIGHT).getAvailableVersions());
        viewModel.receptacleVersions.addAll(version.getVersions(Device.POWER_RECEPTACLE).getAvailableVersions());

    }

    /**
     * The permission check runs before the export. filter drops the success path when no view is
     * attached, and any error in the chain shows the out-of-range dialog instead.
     */
    private void exportLogWithPermissions() {
        Observable.just(1)
                .compose(requirePermissions(new String[]{
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.INTERNET
                        }))
                .filter(value -> isAttached())
                .subscribe(value -> exportLogFiles(), error -> {
                    showOutOfRangeDialog().subscribe(
                            result -> {
                            }, Timber::e);
                }
                );
    }

    /**
     * When detached, it emits a result built with 0 immediately, so callers complete without
     * opening UI.
     */
    private Observable<ScreenRouterManager.ActionResult<Object>> showOutOfRangeDialog() {
        if (!isAttached()) {
            return Observable.just(new ScreenRouterManager.ActionResult<>(0));
        }
        // The filter drops dialog results that arrive after the view has detached.
        return router.openDialogWithResult(ConfirmationDialogFragment.newDialog(
                resourcesProvider.getString(R.string.error_outofrange),
                null,
                resourcesProvider.getString(R.string.btn_ok)))
                .filter(result-> isAttached());
    }

    /**
     * Counts quick taps; after enough taps within five seconds asks for the code
     * that reveals the hidden section.
     */
    private void handleVersionTap(){
        // Trace: the first tap sets lastTapTime and tapCount to 1, and taps two to eight raise the
        // count to 8. The ninth tap takes this branch and opens the dialog only if it comes within
        // 5000 ms of the first tap. The counter is reset to 0 whether or not the dialog opened.
        if (tapCount > 7) {
            if (System.currentTimeMillis() - lastTapTime < 5000) {
                router.openDialogWithResult(CodeInputDialogFragment.newInstance())
                        .observeOn(rxSchedulers.main())
                        .filter(result -> !result.isFailed())
                        .subscribe(
                                result -> {
                                    // The result is cast to String, trimmed and compared
                                    // case-insensitively with the fixed code. A match only sets
                                    // errorVisible to true; nothing here sets it back.
                                    if ("planning".equalsIgnoreCase(((String) result.getResult()).trim())) {
                                        viewModel.errorVisible.set(true);
                                    }
                                }, Timber::i);
            }
            tapCount = 0;
        } else if ( tapCount == 0 ) {
            lastTapTime = System.currentTimeMillis();
            tapCount++;
        } else {
            tapCount++;
        }
    }

    /**
     * Takes one snapshot of the devices and reads all settings of each visible one while Bluetooth is on.
     * It then reloads once and redraws. toList emits even for an empty list, so the reload always
     * runs.
     */
    public void refreshDebugList() {
        // take(1) limits the run to one snapshot. flatMap then reads settings for several devices
        // concurrently, and the Bluetooth check is made per device at the time it passes. After
        // all reads finish, switchMap loads the list again so the rows show the freshly read
        // settings. Only the final list reaches the UI, and only while the view is attached.
        repository.loadSwitchmates()
                .take(1)
                .doOnSubscribe(() -> viewModel.loadingVisible.set(true))
                .flatMap(Observable::from)
                .filter(switchmateHolder -> switchmateHolder.getAdvertisement().isVisible())
                .filter(raw -> bluetoothAdapter.isEnabled())
                .flatMap(switchmateHolder -> repository.readAllSettings(switchmateHolder))
                .toList()
                .switchMap(aVoid ->repository.loadSwitchmates().take(1))
                .doOnCompleted(() -> viewModel.loadingVisible.set(false))
                .compose(bindUntilEvent(3))
                .filter(list -> isAttached())
                .observeOn(rxSchedulers.main())
                .subscribe(
                        switchmateHolders -> {

                            // removeAllViews makes each refresh replace the previous rows rather
                            // than append to them.
                            LinearLayout debugLayout = getView().getLayout();
                            debugLayout.removeAllViews();
                            for (SwitchmateHolder holder : switchmateHolders) {
                                // The separator is inflated without attaching it, then added
                                // explicitly so it sits before that device's text.
                                debugLayout.addView(layoutInflaterFor(debugLayout.getContext()).inflate(R.layout.layout_debug_separator, debugLayout, false));
                                TextView textView = new TextView(debugLayout.getContext());
                                textView.setTextColor(Color.BLACK);
                                textView.setText(indentDebugText(holder.toString()));
                                debugLayout.addView(textView);

                            }
                        },
                        Timber::e);
    }

    /**
     * Uses a switchmate folder under external storage. If it exists, its files are deleted and
     * foldersDone becomes true regardless of the delete results; otherwise foldersDone is the
     * result of mkdirs.
     */
    private void exportLogFiles() {
        java.io.File directory = new java.io.File(android.os.Environment. getExternalStorageDirectory()
                + java.io.File. separator + "switchmate");
        boolean foldersDone = false;
        if (directory.exists()) {
            for (java.io.File element : directory.listFiles()) {
                Timber.i("old file: " + element);
                element.delete();
            }
            foldersDone = true;
        } else {
            foldersDone = directory.mkdirs();
        }
        if (foldersDone) {

            // Builds the file name from the current time, in the Locale.US date pattern with a
            // numeric zone offset, so each export gets a distinct file.
            String timestamp = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.US).format(new java.util.Date());
            String path = "switchmate" + java.io.File.separator + "log_" + timestamp + ".txt";
            java.io.File file = new java.io.File(android.os.Environment.getExternalStorageDirectory(), path);


            // These lines are logged before the logcat dump so they can appear in the exported
            // file.
            Timber.i("version: " + "3.3.2");
            Timber.i("build type: " + "release");
            Timber.i("SystemInfo: Board: " + android.os.Build.BOARD);
            Timber.i("SystemInfo: Brand: " + android.os.Build.BRAND);
            Timber.i("SystemInfo: Device: " + android.os.Build.DEVICE);
            Timber.i("SystemInfo: Model: " + android.os.Build.MODEL);
            Timber.i("SystemInfo: Product: " + android.os.Build.PRODUCT);
            Timber.i("SystemInfo: Display: " + android.os.Build.DISPLAY);
            Timber.i("SystemInfo: SDK: " + Integer.toString(android.os.Build.VERSION.SDK_INT));

            // The device snapshot is logged from an asynchronous subscription, so its lines appear
            // only if they are emitted before the dump command below runs.
            repository.loadSwitchmates()
                    .take(1)
                    .subscribe(switchmateHolders -> {
                        for (SwitchmateHolder holder : switchmateHolders) {
                            Timber.i(holder.toString());
                        }
                    }, Timber::e);

            try {
                // logcat -d dumps the buffer and exits, -f writes to the file, -r 500 rotates at
                // 500 KB, and -n 1 keeps a single rotated file.
                Runtime.getRuntime().exec("logcat -d -r 500 -n 1 -f " + file.getAbsolutePath());
            } catch (java.io.IOException e) {
                // An exec failure is only logged; the send intent is still built for a file that
                // may not exist.
                Timber.e(e);
            }

            // Recipient list for the EXTRA_EMAIL field of the send intent.
            String email [] = {"logs@vendor.example"};
            // The authority is the package name plus .provider, which must match the FileProvider
            // declared for the app so that the receiving app can read the file.
            Uri uri = FileProvider.getUriForFile(appContext, appContext.getPackageName() + ".provider", file);
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("plain/text");
            intent.putExtra(Intent.EXTRA_EMAIL, email);
            intent.putExtra(Intent.EXTRA_SUBJECT, "Brightline 3.0 log file " + timestamp);
            intent.putExtra(Intent.EXTRA_STREAM, uri);
            intent.putExtra(Intent.EXTRA_TEXT,"Log file attached.");
            Timber.i("Log at " + file.getAbsolutePath());

            // Opens the chooser through the router; the result is ignored and errors are logged.
            router.openScreenWithResult(intent)
                    .subscribe(result -> {
                    }, Timber::e);

        } else {
            // Reached only when the folder did not exist and mkdirs failed.
            Timber.e("get log folder fail!!");
        }
    }

    /**
     * Reads fresh property objects, resets and persists them, then mirrors them into the view
     * model. The constructor's listeners still hold the instances they captured earlier.
     */
    private void resetSettings() {
        AppProperties propertyManager = prefsManager.getAppProperties();
        VersionProperties version = prefsManager.getVersionProperties();


        propertyManager.resetToDefault();
        version.reset();

        prefsManager.updateAppProperties(propertyManager);
        prefsManager.updateVersionProperties(version);

        viewModel.showVersionsOnDfu.set(propertyManager.isShowVersionsOnDFU());
        viewModel.maxConnectionsText.set(Integer.toString(propertyManager.getMaxConnections()));
        viewModel.whNotificationEnabled.set(propertyManager.isWhNotificationEnabled());
        viewModel.whRadiusText.set(Integer.toString(propertyManager.getWhRadius()));
        viewModel.alwaysShowUpdate.set(propertyManager.getAlwaysShowUpdate());
        viewModel.keepConnection.set(propertyManager.isKeepConnection());
        viewModel.showConnected.set(propertyManager.isShowConnected());
        viewModel.brightMinRequired.set(version.getVersions(Device.LIGHT_SWITCH_BRIGHT).getMinRequired());
        viewModel.lightOldMinRequired.set(version.getVersions(Device.LIGHT_SWITCH_OLD).getMinRequired());
        viewModel.receptacleMinRequired.set(version.getVersions(Device.POWER_RECEPTACLE).getMinRequired());

        // notifyChange signals observers even when set stored a value equal to the previous one,
        // so the three selections are redrawn after a reset.
        viewModel.brightMinRequired.notifyChange();
        viewModel.lightOldMinRequired.notifyChange();
        viewModel.receptacleMinRequired.notifyChange();

    }

    /**
     * Adds two spaces of indentation after each line break for every open brace.
     */
    private String indentDebugText( String text ) {
        // Example: A{x, newline, y}, newline, z becomes A{x, newline, two spaces, y}, newline, z.
        // The brace raises the indent to 2 before the first newline, and the closing brace drops
        // it back to 0 before the second newline.
        StringBuilder outputText = new StringBuilder("");
        int indent = 0;
        for ( int i = 0; i < text.length(); i++ ) {
            char chr = text.charAt(i);
            if ( chr == '{' ) {
                outputText.append(chr);
                indent += 2;
            } else if ( chr == '}' ) {
                outputText.append(chr);
                indent -= 2;
                // Clamping keeps an unmatched closing brace from producing a negative indent that
                // would shrink later lines.
                if ( indent < 0 )
                    indent = 0;
            } else if ( chr == '\n' ) {
                outputText.append(chr);
                // Indentation is written right after each newline, before the next character is
                // seen, so a line that starts with a closing brace keeps the deeper indent.
                for(int j = 0; j < indent; j++) {
                    outputText.append(" ");
                }
            } else {
                outputText.append(chr);
            }
        }
        return outputText.toString();
    }

    /**
     * Returns the system LayoutInflater for the given context by casting the result of
     * getSystemService.
     */
    protected LayoutInflater layoutInflaterFor(Context context) {
        return (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }



}
