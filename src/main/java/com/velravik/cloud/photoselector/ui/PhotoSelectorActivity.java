/*
 * Builds its screen in code: a multiple-choice list of every image path in external MediaStore
 * storage, newest first, above a confirm button. Callers start it through startActivityForResult
 * with the paths already chosen, which come back pre-checked. Confirm returns the checked paths in
 * list order and closes the screen. mPaths and the list positions stay index-aligned, which is how
 * checked positions turn back into paths.
 */
package com.velravik.cloud.photoselector.ui;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.velravik.cloud.R;
import com.velravik.cloud.activity.FileUploadActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks photos from the phone's album (MediaStore) and returns their paths under "photos".
 */
public class PhotoSelectorActivity extends Activity implements View.OnClickListener {

    private static final String EXTRA_SELECTED = "selected";

    private ListView mListView;
    private final List<String> mPaths = new ArrayList<>();

    /**
     * The result comes back under FileUploadActivity's album request code, and the chosen paths
     * are put in an ArrayList because the extra needs one.
     */
    public static void startActivityForResult(Activity activity, List<String> selected) {
        Intent intent = new Intent(activity, PhotoSelectorActivity.class);
        intent.putStringArrayListExtra(EXTRA_SELECTED, new ArrayList<>(selected));
        activity.startActivityForResult(intent, FileUploadActivity.REQUEST_CODE_SELECT_PHOTO_ALBUM);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        mListView = new ListView(this);
        mListView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        Button done = new Button(this);
        done.setText(R.string.velravik_cloud_confirm);
        done.setOnClickListener(this);
        // A height of 0 with weight 1 lets the list take all the space the button leaves.
        root.addView(mListView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        root.addView(done);
        setContentView(root);

        // Only the DATA column is read, and sorting by DATE_ADDED descending puts the newest image
        // first.
        Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA}, null, null, MediaStore.Images.Media.DATE_ADDED + " DESC");
        // A null cursor leaves the list empty.
        if (cursor != null) {
            while (cursor.moveToNext()) {
                mPaths.add(cursor.getString(0));
            }
            cursor.close();
        }
        mListView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_multiple_choice, mPaths));
        List<String> selected = getIntent().getStringArrayListExtra(EXTRA_SELECTED);
        // Checks each listed path the caller passed. Passed paths no longer in MediaStore are
        // dropped, and without the extra nothing is checked.
        for (int i = 0; selected != null && i < mPaths.size(); i++) {
            mListView.setItemChecked(i, selected.contains(mPaths.get(i)));
        }
    }

    @Override
    public void onClick(View v) {
        ArrayList<String> photos = new ArrayList<>();
        for (int i = 0; i < mPaths.size(); i++) {
            if (mListView.isItemChecked(i)) {
                photos.add(mPaths.get(i));
            }
        }
        // When nothing is checked, an empty list is still returned with RESULT_OK.
        setResult(RESULT_OK, new Intent().putStringArrayListExtra("photos", photos));
        finish();
    }
}
