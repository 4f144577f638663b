package com.velravik.cloud.activity;

import static com.velravik.cloud.CloudHost.settle;
import static com.velravik.video.sdk.platform.entity.SessionTestBase.until;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.velravik.cloud.CloudHost;
import com.velravik.cloud.CloudHost.Answer;
import com.velravik.cloud.R;
import com.velravik.cloud.constant.Constants;
import com.velravik.cloud.database.DBCloudFileEntity;
import com.velravik.cloud.database.DBCloudTransportEntity;
import com.velravik.cloud.database.util.DBService;
import com.velravik.cloud.domain.TransportEntity;
import com.velravik.cloud.service.UploadService;
import com.velravik.cloud.utils.FileUtils;
import com.velravik.video.sdk.cloud.storage.VelravikCloud;
import com.velravik.video.sdk.cloud.storage.constant.FileObjectReqType;
import com.velravik.video.sdk.cloud.storage.constant.FileObjectSortMethod;
import com.velravik.video.sdk.cloud.storage.result.GetObjectsListResult;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/** The cloud drive: a file uploaded from the phone is listed, downloaded, found, renamed and deleted. */
public class CloudFilesTest extends CloudHost {
    /**
     * The 29 bytes written into each photo; downloads are compared against them, and halfSent
     * records half their length, 29 / 2 = 14, as sent.
     */
    private static final byte[] PHOTO = "a photo taken by the doorbell".getBytes();
    /**
     * The account name that login returns; folder lists, transfers and the snapshot and download
     * paths are all looked up by it.
     */
    private String user;

    /**
     * Runs before each test, so every test has its own account with the free services claimed
     * before any upload.
     */
    @Before
    public void hostLogsIn() throws Exception {
        user = CloudHost.login();
        CloudHost.claimFreeService();
    }

    /** Writes PHOTO under the name into the phone's snapshot folder; returns the file. */
    private File photo(String name) throws Exception {
        // Placed in the account's snapshot folder, which is where the upload screen's grid lists
        // it from.
        File photo = new File(FileUtils.getSnapshotDir(user), name);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            out.write(PHOTO);
        }
        return photo;
    }

    private DBCloudFileEntity upload() throws Exception {
        return upload(false, "door.jpg");
    }

    /** Picks the photos on the upload screen (turned first, if so) and uploads them to the top folder; returns the first one's record. */
    private DBCloudFileEntity upload(boolean turned, String... names) throws Exception {
        for (String name : names) {
            photo(name);
        }
        // "0" is the top folder, the one that every later getFileList("0", user) reads.
        Intent intent = new Intent().putExtra("dir_id", "0");
        ActivityController<FileUploadActivity> controller = Robolectric.buildActivity(FileUploadActivity.class, intent).setup();
        if (turned) {
            // recreate rebuilds the activity before any photo is picked, as turning the phone
            // does.
            controller.recreate();
        }
        FileUploadActivity screen = controller.get();
        // Lets the grid's loading arrive before its cells are clicked.
        settle();
        GridView grid = (GridView) screen.findViewById(R.id.velravik_cloud_fileupload_listview_item_gridview);
        for (int i = 0; i < names.length; i++) {
            // Picks the first names.length cells in grid order.
            grid.performItemClick(grid.getChildAt(i), i, i);
        }
        // The second bottom button starts the upload; the service it starts does not run until
        // runStartedServices runs it.
        screen.findViewById(R.id.velravik_cloud_file_upload_bottom_btn2).performClick();
        CloudHost.runStartedServices();
        // Waits until the folder holds as many records as there were names; get(0) is whichever
        // record the list puts first.
        until(() -> DBService.getFileList("0", user).size() == names.length);
        return DBService.getFileList("0", user).get(0);
    }

    @Test
    public void anUploadedPhotoIsListedInItsFolder() throws Exception {
        DBCloudFileEntity file = upload();
        assertEquals("door.jpg", file.getFile_name());
        // The transfer record, found by the file's local id, shows the upload as complete.
        assertEquals(DBCloudTransportEntity.TRANSPORT_UPLOAD_COMPLETE,
                DBService.getTranportEntityByLocalID(file.getLocal_id()).getTransport_state());

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ListView list = fileList(main);
        // The uploaded file is the adapter's item at position 1, the same position tapped below.
        assertEquals(file, list.getAdapter().getItem(1));

        // a tap on the photo opens it
        list.performItemClick(list.getChildAt(1), 1, 1);
        ImageDetailActivity detail = next(main, ImageDetailActivity.class);
        ViewPager pages = (ViewPager) detail.findViewById(R.id.velravik_cloud_gallery_view_pager);
        // The detail pager holds one page, for the only photo in the folder.
        assertEquals(1, pages.getAdapter().getCount());
    }

    @Test
    public void aPhotoIsUploadedAfterTheUploadScreenIsTurned() throws Exception {
        // The upload still goes through after the screen is rebuilt.
        assertEquals("door.jpg", upload(true, "door.jpg").getFile_name());
    }

    @Test
    public void theTransferListShowsTheFinishedUpload() throws Exception {
        upload();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TextView uploaded = (TextView) uploads(main).findViewById(R.id.velravik_cloud_completelist_mid_text);
        // The upload page's middle text carries the count of finished uploads, here 1.
        assertEquals(main.getString(R.string.velravik_cloud_transport_upload_complete, 1), uploaded.getText().toString());
    }

    @Test
    public void aFinishedRowWhoseViewIsReusedLeavesTheOtherRowsSelectionAsItWas() throws Exception {
        upload(false, "door.jpg", "gate.jpg");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View uploads = uploads(main);
        ListView finished = (ListView) uploads.findViewById(R.id.velravik_cloud_completelist_listview);
        // Both finished uploads are laid out before a row is ticked.
        until(() -> finished.getChildCount() == 2);
        TransportEntity first = (TransportEntity) finished.getAdapter().getItem(0);
        TransportEntity second = (TransportEntity) finished.getAdapter().getItem(1);
        // the second row is ticked, then a scroll hands the first row's view to the second row
        finished.getChildAt(1).findViewById(R.id.velravik_cloud_downlist_listview_item_cb).performClick();
        // Binding position 1 into the first child's view is what a scroll does when it reuses a
        // view; the tick has to stay with the second transfer and not with the view.
        finished.getAdapter().getView(1, finished.getChildAt(0), finished);
        uploads.findViewById(R.id.velravik_cloud_downlist_bottom_del_btn).performClick();
        // Delete removes only the ticked second transfer, and the first keeps its record.
        assertEquals(null, DBService.getTranportEntityByLocalID(second.getLocal_id()));
        assertNotNull(DBService.getTranportEntityByLocalID(first.getLocal_id()));
    }

    @Test
    public void anUploadStoppedHalfWayIsListedOnAPhoneSetToGerman() throws Exception {
        Locale shown = Locale.getDefault();
        // German is the default locale for this test only; finally puts the old one back, so later
        // tests are unaffected.
        Locale.setDefault(Locale.GERMANY);
        try {
            halfSent("door.jpg");
            // One paused upload gives one row in the list of transfers under way.
            ListView sending = sending(uploads(Robolectric.buildActivity(MainActivity.class).setup().get()), 1);
            assertEquals("door.jpg", ((TextView) sending.getChildAt(0)
                    .findViewById(R.id.velravik_cloud_downlist_listview_item_name_tv)).getText().toString());
        } finally {
            Locale.setDefault(shown);
        }
    }

    @Test
    public void anUploadThatStartsAndStopsWhileItsRowIsFoldedAwaySetsTheStartAllButton() throws Exception {
        halfSent("door.jpg");
        halfSent("gate.jpg");
        View uploads = uploads(Robolectric.buildActivity(MainActivity.class).setup().get());
        // Both paused uploads are laid out before the list is folded.
        ListView sending = sending(uploads, 2);
        // the list is spread, then folded: only its first row stays laid out
        uploads.findViewById(R.id.velravik_cloud_downlist_top_text_rl).performClick();
        uploads.findViewById(R.id.velravik_cloud_downlist_top_text_rl).performClick();
        // Folding leaves one row laid out, so item 1 has no view when its state changes.
        until(() -> sending.getChildCount() == 1);
        // The hidden second row's local id, which both the broadcast and the cancel carry.
        long id = ((TransportEntity) sending.getAdapter().getItem(1)).getLocal_id();
        TextView all = (TextView) uploads.findViewById(R.id.velravik_cloud_downlist_mid_text2);
        Application app = RuntimeEnvironment.getApplication();
        // the service tells the list that the hidden row's upload has started
        app.sendBroadcast(new Intent(UploadService.ACTION_STATE).setPackage(app.getPackageName())
                .putExtra("state", "start").putExtra("local_id", id));
        // settle lets the broadcast reach the list before the button text is read.
        settle();
        // A started upload turns the button to stop all even though its row is not laid out.
        assertEquals(app.getString(R.string.velravik_cloud_stop_all), all.getText().toString());
        // the service stops the upload, as it does on a failure: it can be started again
        CloudHost.run(new Intent(app, UploadService.class).setAction(Constants.ACTION_UPLOAD_CANCEL_TASK)
                .putExtra(Constants.EXTRA_UPLOAD_LOCAL_ID, id));
        settle();
        // After the cancel the button reads statr_all again, so the stopped upload can be started
        // once more.
        assertEquals(app.getString(R.string.velravik_cloud_statr_all), all.getText().toString());
    }

    /** Records the photo as an upload the service stopped with half of it sent. */
    private void halfSent(String name) throws Exception {
        File photo = photo(name);
        // startUpload makes the transfer record, which is read back by local id so that its state
        // and size can be changed.
        DBCloudTransportEntity half = DBService.getTranportEntityByLocalID(DBService.startUpload(user, "0",
                name, "jpg", PHOTO.length, photo.getPath(), "", "", name).getLocal_id());
        half.setTransport_state(DBCloudTransportEntity.TRANSPORT_PAUSE);
        half.setTransfer_size(PHOTO.length / 2);
        // A paused state with half the bytes sent puts the row among the uploads under way.
        DBService.updateTransportState(half);
    }

    /** The upload page's list of transfers under way, once it shows the given number of rows. */
    private static ListView sending(View uploads, int rows) {
        ListView sending = (ListView) uploads.findViewById(R.id.velravik_cloud_downlist_listview);
        // Waits for an adapter and exactly the given number of laid-out rows.
        until(() -> sending.getAdapter() != null && sending.getChildCount() == rows);
        return sending;
    }

    /** Opens the transfer list's upload page; returns it. */
    private static View uploads(MainActivity main) {
        ((RadioButton) main.findViewById(R.id.rb_up_down_load)).setChecked(true);
        // The title may not exist yet when the radio button is checked, so the test waits for it
        // before clicking.
        until(() -> main.findViewById(R.id.velravik_cloud_transport_title_2_rl) != null);
        main.findViewById(R.id.velravik_cloud_transport_title_2_rl).performClick();
        // The loading layout going away marks the transfer pages as ready.
        until(() -> main.findViewById(R.id.velravik_cloud_transport_main_loading_layout).getVisibility() == View.GONE);
        ViewPager pages = (ViewPager) main.findViewById(R.id.velravik_cloud_transport_main_viewpager);
        // The pager's second child is taken as the upload page.
        return pages.getChildAt(1);
    }

    @Test
    public void aFileIsMovedIntoANewFolder() throws Exception {
        DBCloudFileEntity file = upload();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ListView list = fileList(main);
        // the title bar's more menu makes a new folder
        main.findViewById(R.id.velravik_cloud_title_right_iv).performClick();
        // The more menu shows a popup window, and its create row opens the folder-name dialog.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.velravik_cloud_create_rl).performClick();
        Dialog name = ShadowDialog.getLatestDialog();
        ((EditText) name.findViewById(R.id.velravik_cloud_build_folder_name_et)).setText("Porch");
        name.findViewById(R.id.velravik_cloud_build_folder_confirm).performClick();
        // The new folder is the only folder under the top folder.
        until(() -> DBService.getFolderList("0", user).size() == 1);
        DBCloudFileEntity folder = DBService.getFolderList("0", user).get(0);

        // folders come first: the file is now the second row
        until(() -> list.getAdapter().getCount() == 4 && list.getChildCount() > 2);
        // With the folder at row 0, the file is row 1; action 2 is move.
        rowAction(list, 1, 2);
        FileUploadDirChooseActivity choose = next(main, FileUploadDirChooseActivity.class);
        ListView folders = (ListView) choose.findViewById(R.id.velravik_cloud_choosedir_listview);
        // The chooser lists the one folder, which is picked and then confirmed with the second
        // bottom button.
        until(() -> folders.getAdapter() != null && folders.getChildCount() == 1);
        folders.performItemClick(folders.getChildAt(0), 0, 0);
        choose.findViewById(R.id.velravik_cloud_file_upload_bottom_btn2).performClick();
        // The move shows in the file's record, whose dir_id becomes the new folder's real id.
        until(() -> folder.getReal_id().equals(DBService.getFileByID(file.getReal_id(), user).getDir_id()));
    }

    @Test
    public void aRowOpenedWhileTheListIsDraggedShowsItsActionsAtOnce() throws Exception {
        upload();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ListView list = fileList(main);
        View row = list.getChildAt(1);
        View actions = row.findViewById(R.id.velravik_cloud_child_item_view);
        // The action strip starts closed, at height 0.
        until(() -> actions.getHeight() == 0);
        // a finger drags the list up and stays down while the row's arrow is tapped
        long down = SystemClock.uptimeMillis();
        // The touch starts at the row's middle and drags 100 pixels up with no up event, so the
        // list is still being dragged when the arrow is tapped.
        int y = row.getTop() + row.getHeight() / 2;
        list.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 10, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(down, down + 50, MotionEvent.ACTION_MOVE, 10, y - 100, 0));
        List<Integer> heights = new ArrayList<>();
        // Records every layout height of the strip, so an animation would show up as in-between
        // heights before the full one.
        actions.addOnLayoutChangeListener((v, l, t, r, b, ol, ot, or, ob) -> heights.add(b - t));
        row.findViewById(R.id.velravik_cloud_arrow_iv).performClick();
        // Runs the posted work before the heights are read.
        shadowOf(Looper.getMainLooper()).idle();
        // no animation while the list moves: the strip opens at once
        int open = main.getResources().getDimensionPixelSize(R.dimen.velravik_cloud_dp84);
        // The first recorded layout is already at full height, the velravik_cloud_dp84 dimension,
        // and the strip stays there.
        assertEquals(open, heights.get(0).intValue());
        assertEquals(open, actions.getHeight());
    }

    /** Opens the file manager and waits for its top folder's rows; returns the list. */
    private static ListView fileList(MainActivity main) {
        // The list is looked up on every poll because it may not exist yet; the wait needs more
        // than two adapter items and more than one laid-out child.
        until(() -> {
            ListView list = (ListView) main.findViewById(R.id.velravik_cloud_refresh_lv);
            return list != null && list.getAdapter() != null && list.getAdapter().getCount() > 2 && list.getChildCount() > 1;
        });
        return (ListView) main.findViewById(R.id.velravik_cloud_refresh_lv);
    }

    /** The action of a row's strip: 0 download, 1 share, 2 move, 3 delete, 4 rename. */
    private static void rowAction(ListView list, int row, int action) {
        // Row n's strip is in child n + 1, so row 0 is the list's second child.
        ViewGroup actions = (ViewGroup) list.getChildAt(row + 1).findViewById(R.id.velravik_cloud_child_item_view);
        actions.getChildAt(action).performClick();
    }

    @Test
    public void aListedFileIsDownloadedAgainToThePhone() throws Exception {
        upload();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Row 0, the uploaded file, with action 0, which is download.
        rowAction(fileList(main), 0, 0);
        // the file came from this phone, so the screen asks whether to open it or fetch it again
        ShadowDialog.getLatestDialog().findViewById(R.id.velravik_cloud_dialog_redownload_file).performClick();
        // Runs the download service that the dialog started.
        CloudHost.runStartedServices();
        File saved = new File(FileUtils.getDownloadFilePath(user, "door.jpg"));
        // Waits for all 29 bytes, then compares them with PHOTO.
        until(() -> saved.length() == PHOTO.length);
        assertArrayEquals(PHOTO, Files.readAllBytes(saved.toPath()));
        // The download is also recorded as a finished transfer.
        until(() -> DBService.getDownloadedTransportFileList(user, 1).size() == 1);
    }

    @Test
    public void aSearchFindsTheFileByPartOfItsName() throws Exception {
        DBCloudFileEntity file = upload();
        SearchFileActivity search = Robolectric.buildActivity(SearchFileActivity.class).setup().get();
        ((EditText) search.findViewById(R.id.velravik_cloud_clear_et)).setText("oor");
        // "oor" is part of "door.jpg", so this is a search by part of the name.
        search.findViewById(R.id.header_cancel_or_search_tv).performClick();
        ListView results = (ListView) search.findViewById(R.id.search_result_lv);
        until(() -> results.getAdapter() != null);
        assertEquals(1, results.getAdapter().getCount());
        // The single result is the uploaded file, matched by real id.
        assertEquals(file.getReal_id(), ((DBCloudFileEntity) results.getAdapter().getItem(0)).getReal_id());
    }

    @Test
    public void aSearchThatFindsNothingLeavesTheEarlierResultsOpenable() throws Exception {
        upload();
        SearchFileActivity search = Robolectric.buildActivity(SearchFileActivity.class).setup().get();
        EditText words = (EditText) search.findViewById(R.id.velravik_cloud_clear_et);
        TextView go = (TextView) search.findViewById(R.id.header_cancel_or_search_tv);
        ListView results = (ListView) search.findViewById(R.id.search_result_lv);
        words.setText("oor");
        go.performClick();
        // The first search shows its one row before the second search starts.
        until(() -> results.getAdapter() != null && results.getChildCount() == 1);
        words.setText("nothing");
        go.performClick();
        // The search button being enabled again is taken as the end of the search for "nothing".
        until(() -> go.isEnabled());
        // the old row is still shown, and a tap on it opens the photo
        results.performItemClick(results.getChildAt(0), 0, 0);
        next(search, ImageDetailActivity.class);
    }

    @Test
    public void aFileIsRenamedThenDeleted() throws Exception {
        upload();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Action 4 on row 0 renames the file.
        rowAction(fileList(main), 0, 4);
        Dialog rename = ShadowDialog.getLatestDialog();
        // the dialog keeps the suffix
        ((EditText) rename.findViewById(R.id.velravik_cloud_build_folder_name_et)).setText("porch");
        rename.findViewById(R.id.velravik_cloud_build_folder_confirm).performClick();
        // The typed "porch" keeps the file's suffix, giving "porch.jpg" in the record.
        until(() -> "porch.jpg".equals(DBService.getFileList("0", user).get(0).getFile_name()));

        // The list is looked up again after the rename, and action 3 on row 0 deletes the file.
        rowAction(fileList(main), 0, 3);
        ShadowDialog.getLatestDialog().findViewById(R.id.velravik_cloud_build_folder_confirm).performClick();
        until(() -> DBService.getFileList("0", user).isEmpty());
        Answer listed = new Answer();
        // The platform's own listing of the top folder is asked for, so the delete is checked on
        // the server and not only in DBService.
        VelravikCloud.getVelravikCloud().getObjectsList(5, "0", FileObjectReqType.ALL, FileObjectSortMethod.SORT_BY_SYS,
                "", 1, 10, listed);
        assertEquals(0, ((GetObjectsListResult) listed.await().result).getFileObjectList().size());
    }
}
