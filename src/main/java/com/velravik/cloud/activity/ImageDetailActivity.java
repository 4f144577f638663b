/*
 * Shows a swipeable gallery of cloud image entities, opened at the one the caller passed as
 * current. startActivity packs the current entity and the full list as parcelable extras, and
 * initData reads them back, finds the start index and binds UrlPagerAdapter to the pager.
 */
package com.velravik.cloud.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.velravik.cloud.R;
import com.velravik.cloud.activity.base.BaseActivity;
import com.velravik.cloud.constant.Constants;
import com.velravik.cloud.database.DBCloudFileEntity;
import com.velravik.cloud.ui.widget.UrlTouchImageView.GalleryViewPager;
import com.velravik.cloud.ui.widget.UrlTouchImageView.UrlPagerAdapter;

import java.util.ArrayList;

public class ImageDetailActivity extends BaseActivity{
    private GalleryViewPager mGalleryViewPager;
    private DBCloudFileEntity mCurrentEntity;
    private ArrayList<DBCloudFileEntity> mAllFileEntity;
    private UrlPagerAdapter mAdapter;
    private int mCurrentIndex;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.velravik_cloud_image_detail_activity);
        initView();
        initData();
    }

    private void initView() {
        mGalleryViewPager = (GalleryViewPager) findViewById(R.id.velravik_cloud_gallery_view_pager);
    }

    private void initData() {
        Intent intent = getIntent();
        mCurrentEntity = intent.getParcelableExtra(Constants.EXTRA_DB_FILE_OBJECT_ENTITY);
        mAllFileEntity = intent.getParcelableArrayListExtra(Constants.EXTRA_DB_FILE_OBJECT_ENTITY_LIST);
        // Both extras are separate unparcelled copies, so the match depends on DBCloudFileEntity's
        // equals. indexOf gives -1 when no element matches.
        mCurrentIndex = mAllFileEntity.indexOf(mCurrentEntity);

        mAdapter = new UrlPagerAdapter(this,mAllFileEntity);
        mGalleryViewPager.setOffscreenPageLimit(0);
        mGalleryViewPager.setAdapter(mAdapter);
        mGalleryViewPager.setCurrentItem(mCurrentIndex);
    }

    /**
     * The list must be an ArrayList of Parcelable entities to go into the intent as a parcelable
     * list.
     */
    public static void startActivity(Activity activity, DBCloudFileEntity currentFile, ArrayList<DBCloudFileEntity> allFile){
        Intent intent = new Intent(activity,ImageDetailActivity.class);
        intent.putExtra(Constants.EXTRA_DB_FILE_OBJECT_ENTITY,currentFile);
        intent.putExtra(Constants.EXTRA_DB_FILE_OBJECT_ENTITY_LIST,allFile);
        activity.startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
