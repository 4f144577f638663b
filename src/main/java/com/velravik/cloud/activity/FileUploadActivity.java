/*
 * Lets the user choose files from a local-file tab or from a photo album picker, sends them to
 * UploadService as a JSON list, and then goes back to MainActivity with the target directory id. A
 * two-page ViewPager hosts LocalFileFragment and PhotoFragment. Selecting the album page launches
 * PhotoSelectorActivity, and the paths it returns are turned into grid items and uploaded at once.
 * The upload button and the directory chooser both read the current selection from
 * LocalFileFragment. mTargetDirID comes from the "dir_id" extra, and mSelectedList is a shared
 * scratch list that is cleared and refilled before each use.
 */
package com.velravik.cloud.activity;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.velravik.cloud.R;
import com.velravik.cloud.constant.Constants;
import com.velravik.cloud.database.DBCloudTransportEntity;
import com.velravik.cloud.domain.FileType;
import com.velravik.cloud.domain.UploadEntity;
import com.velravik.cloud.fragment.LocalFileFragment;
import com.velravik.cloud.fragment.PhotoFragment;
import com.velravik.cloud.photoselector.ui.PhotoSelectorActivity;
import com.velravik.cloud.service.UploadService;
import com.velravik.cloud.ui.widget.VelravikCloudTitleBar;
import com.velravik.cloud.utils.FileUtils;
import com.velravik.cloud.utils.LogUtil;
import com.velravik.cloud.utils.ToastUtil;
import com.velravik.video.sdk.cloud.storage.VelravikCloud;
import com.velravik.video.sdk.cloud.storage.constant.FileObjectType;
import com.velravik.video.sdk.cloud.storage.entity.FileObject;
import com.velravik.video.sdk.http.exception.HttpException;
import com.velravik.video.sdk.platform.base.PlatformResult;
import com.velravik.video.sdk.platform.handler.PlatformResultHandler;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class FileUploadActivity extends FragmentActivity implements VelravikCloudTitleBar.OnTitleViewClickListener,
        View.OnClickListener, PlatformResultHandler, LocalFileFragment.OnItemNumberChangeCallback{

	    /**
	     * Request code that onActivityResult treats as the album picker's result: a "photos" list
	     * of paths on success, or a reset of the remembered paths on cancel.
	     */
	    public static final int REQUEST_CODE_SELECT_PHOTO_ALBUM = 101;

	    private TextView mTvBottom;
	    private TextView mTvDirChoose;
	    private Button mBtnUpload;
	    private VelravikCloudTitleBar mTitleBarView;

	    private ViewPager mViewPager;
	    /**
	     * The "0" default is replaced in onCreate by the "dir_id" extra even when that extra is
	     * absent (null), while onNewIntent only replaces it with a non-empty value.
	     */
	    private String mTargetDirID = "0";

	    private TextView mTvTitleLocalFile;
	    private TextView mTvTitlePhotoAlbum;
	    private List<DBCloudTransportEntity> mTransportList = new ArrayList<>();
	    /**
	     * Paths chosen in the album picker. They are handed back to PhotoSelectorActivity each
	     * time the album page is selected, refilled from its result, and cleared when that request
	     * is cancelled.
	     */
	    private List<String> mPhotoSeletorPathlList = new ArrayList<>();
	    /**
	     * Both fragment fields are first set in the adapter constructor and then reassigned in
	     * instantiateItem, so they point at the instances the FragmentManager actually shows.
	     */
	    LocalFileFragment mLocalFileFragment;
	    PhotoFragment mPhotoFragment;
		/**
		 * Scratch list shared by the upload button, the directory chooser and the album result;
		 * each clears it before refilling, so only the latest selection is kept.
		 */
		private List<LocalFileFragment.GridItemEntity> mSelectedList = new ArrayList<>();

	    /**
	     * Uploads only when LocalFileFragment exists and the list has at least one item; otherwise
	     * it shows a "no file" toast and stays here. On success it starts the service and then
	     * finishes into MainActivity.
	     */
	    private void doUpload(List<LocalFileFragment.GridItemEntity> list,String userName,String dirID) {
	        if (mLocalFileFragment == null || list == null || list.isEmpty()) {
	            ToastUtil.showToast(R.string.velravik_cloud_nofile_to_upload);
	            return;
	        }

	        startUploadService(list,userName,dirID);
	        toMainActivity(mTargetDirID);
	    }

		/**
		 * Copies each grid item into an UploadEntity in the same order. The file type is derived
		 * from the file name, not from the grid item's type field. The modify time is in whole
		 * seconds: 5999 ms becomes 5 s because of integer division.
		 */
		private List<UploadEntity> castFromGridItem(List<LocalFileFragment.GridItemEntity> list,String userName,String dirID) {

			List<UploadEntity> uploadEntities = new ArrayList<>();
	        for (LocalFileFragment.GridItemEntity entity : list){
	            UploadEntity uploadEntity = new UploadEntity();

	            uploadEntity.setFile_name(entity.getFile_name());
	            uploadEntity.setFile_size(entity.getFile_size());
	            uploadEntity.setFile_type(UploadEntity.getUploadFileType(entity.getFile_name()));
	            uploadEntity.setLast_modify_time(System.currentTimeMillis()/1000);
	            uploadEntity.setSelect(entity.isSelect());
	            uploadEntity.setSuffix(entity.getSuffix());
	            uploadEntity.setTarget_dir_id(dirID);
	            uploadEntity.setUser_name(userName);
				uploadEntity.setUrl(entity.getUrl());
	            uploadEntities.add(uploadEntity);
	        }
	        return uploadEntities;
	    }

	    /**
	     * Maps the grid item's numeric type: 0 gives PICTURE, 1 gives VIDEO, and any other value
	     * (for example 2 or -1) falls to TEXT.
	     */
	    private FileType getFileTypeFromGridItemEntity(LocalFileFragment.GridItemEntity entity) {
	        FileType type = null;
	        switch (entity.getFile_type()){
	            case 0:
	                type = FileType.PICTURE;
	                break;
	            case 1:
	                type = FileType.VIDEO;
	                break;
	            default:
	                type = FileType.TEXT;
	        }
	        return type;
	    }

		/**
		 * Builds FileObject placeholders for the selected items, each marked as a user upload with
		 * id "-1" and a creation time in seconds.
		 */
		private List<FileObject> getFromGridItems(List<LocalFileFragment.GridItemEntity> list,String userName,String dirID) {
	        List<FileObject> fileObjects = new ArrayList<>();
	        for(LocalFileFragment.GridItemEntity entity:list){
	            FileObject fileObject = new FileObject();
	            fileObject.setCreateTime(System.currentTimeMillis()/1000);
	            fileObject.setDirId(dirID);
	            fileObject.setFileName(entity.getFile_name());
	            fileObject.setFileSize(entity.getFile_size());
	            fileObject.setFileType(FileObjectType.USER_UPLOAD_FILE);
	            fileObject.setId("-1");
	            fileObject.setSuffix(entity.getSuffix());
	            fileObjects.add(fileObject);
	        }
	        return fileObjects;
	    }

	    /**
	     * setContentView must run before the findViewById calls, or they would find no views. The
	     * adapter constructor creates both fragments, so mLocalFileFragment is set before any
	     * click can reach doUpload or doChooseDir.
	     */
	    private void initView() {
	        setContentView(R.layout.velravik_cloud_activity_file_upload);
	        mTvBottom = (TextView) findViewById(R.id.velravik_cloud_file_upload_bottom_text);
	        mTvBottom.setVisibility(View.GONE);

	        mTvDirChoose = (TextView) findViewById(R.id.velravik_cloud_file_upload_bottom_btn1);
	        mTvDirChoose.setOnClickListener(this);

	        mBtnUpload = (Button) findViewById(R.id.velravik_cloud_file_upload_bottom_btn2);
	        mBtnUpload.setOnClickListener(this);

	        mTitleBarView = (VelravikCloudTitleBar) findViewById(R.id.velravik_cloud_file_upload_titlebar);
	        mTitleBarView.setOnTitleViewClickListener(this);

	        mViewPager = (ViewPager) findViewById(R.id.velravik_cloud_file_upload_viewpager);

	        FragmentManager fm = getSupportFragmentManager();
	        mViewPager.setAdapter(new FileUploadPageAdapter(fm));

	        // A page change only restyles the tabs through selectTitle. Swiping to page 1
	        // therefore opens the photo selector, just as tapping the album title does.
	        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
	            @Override
	            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	            }

	            @Override
	            public void onPageSelected(int position) {
	                selectTitle(position);
	            }

	            @Override
	            public void onPageScrollStateChanged(int state) {

	            }
	        });

	        mTvTitleLocalFile = (TextView) findViewById(R.id.velravik_cloud_file_upload_title_localfile);
	        mTvTitleLocalFile.setOnClickListener(this);

	        mTvTitlePhotoAlbum = (TextView) findViewById(R.id.velravik_cloud_file_upload_title_photoalbum);
	        mTvTitlePhotoAlbum.setOnClickListener(this);
	    }

	    /**
	     * Two-page adapter whose page count is the length of titles (2). Position 0 is the local
	     * file list, and any other position is the photo page.
	     */
	    class FileUploadPageAdapter extends FragmentPagerAdapter{

	        private CharSequence[] titles;

	        /**
	         * Creates both fragments up front and registers this activity for selection-count
	         * updates, so numberChanged can relabel the upload button.
	         */
	        public FileUploadPageAdapter(FragmentManager fm) {
	            super(fm);
	            mLocalFileFragment = new LocalFileFragment();
	            mPhotoFragment = new PhotoFragment();
	            mLocalFileFragment.setOnItemChangeCallback(FileUploadActivity.this);
	            titles = new CharSequence[]{getResources().getText(R.string.velravik_cloud_local),
	                    getResources().getText(R.string.velravik_cloud_photo_album)};
	        }

	        @Override
	        public int getCount() {
	            return titles.length;
	        }

	        @Override
	        public Fragment getItem(int position) {
	            if(position==0){
	                if (mLocalFileFragment == null) {
	                    mLocalFileFragment = new LocalFileFragment();
	                    mLocalFileFragment.setOnItemChangeCallback(FileUploadActivity.this);
	                }
	                return mLocalFileFragment;
	            } else{
	                if (mPhotoFragment == null) {
	                    mPhotoFragment = new PhotoFragment();
	                }
	                return mPhotoFragment;
	            }
	        }

	        @Override
	        public Object instantiateItem(ViewGroup container, int position) {
	            Fragment fragment = (Fragment) super.instantiateItem(container, position);
	            if (position == 0) {
	                mLocalFileFragment = (LocalFileFragment) fragment;
	                mLocalFileFragment.setOnItemChangeCallback(FileUploadActivity.this);
	            } else {
	                mPhotoFragment = (PhotoFragment) fragment;
	            }
	            return fragment;
	        }

	        @Override
	        public CharSequence getPageTitle(int position) {
	            return titles[position];
	        }
	    }

	    /**
	     * Sent to FileUploadDirChooseActivity as the "space_left" extra; it is not assigned
	     * anywhere in this class.
	     */
	    protected int spaceSizeLeft = 0;

	    /**
	     * 选择其他文件夹上传
	     */
	    private void doChooseDir() {
	        ToastUtil.showToast(R.string.velravik_cloud_my_cloud_dir);
	        mSelectedList.clear();
	        mSelectedList.addAll(mLocalFileFragment.getSelectedDatas());
	        if (mSelectedList.isEmpty()) {
	            ToastUtil.showToast(R.string.velravik_cloud_plz_select_files);
	            return;
	        }

	        Intent intent = new Intent(this, FileUploadDirChooseActivity.class);
	        intent.putExtra("space_left",spaceSizeLeft);
	        intent.putExtra(FileUploadDirChooseActivity.INTENT_KEY, FileUploadDirChooseActivity.INTENT_VALUE_UPLOAD);
	        intent.putExtra("json",new Gson().toJson(mSelectedList));
	        startActivity(intent);
	    }

	    /**
	     * Shows the chosen tab in blue with the underline drawable and the other in grey with no
	     * drawable. Choosing position 1 also starts PhotoSelectorActivity every time, passing the
	     * previously chosen paths.
	     */
	    private void selectTitle(int position) {
	        Drawable drawable = getResources().getDrawable(R.drawable.velravik_cloud_under_line);
	        // 这一步必须要做,否则不会显示.
	        drawable.setBounds(0, 0, (int) (FileUploadActivity.this.getResources().getDimension(R.dimen.velravik_cloud_dp72)), (int) (FileUploadActivity.this.getResources().getDimension(R.dimen.velravik_cloud_dp1_5)));

	        if (position == 0) {
	            mTvTitleLocalFile.setTextColor(getResources().getColor(R.color.velravik_cloud_new_main_blue_txt));
	            mTvTitleLocalFile.setCompoundDrawables(null, null, null, drawable);

	            mTvTitlePhotoAlbum.setTextColor(getResources().getColor(R.color.velravik_cloud_text_grey_999999));
	            mTvTitlePhotoAlbum.setCompoundDrawables(null, null, null, null);

	        } else {
	            mTvTitlePhotoAlbum.setTextColor(getResources().getColor(R.color.velravik_cloud_new_main_blue_txt));
	            mTvTitlePhotoAlbum.setCompoundDrawables(null, null, null, drawable);

	            mTvTitleLocalFile.setTextColor(getResources().getColor(R.color.velravik_cloud_text_grey_999999));
	            mTvTitleLocalFile.setCompoundDrawables(null, null, null, null);

	            PhotoSelectorActivity.startActivityForResult(this,mPhotoSeletorPathlList);

	        }
	    }

	    /**
	     * Request code whose result is read as one MediaStore image URI and added to the local
	     * selection.
	     */
	    private static final int REQUEST_PICKER = 1003;

	    /**
	     * Linear search that returns the first item whose file name equals filename, or null when
	     * none matches.
	     */
	    private LocalFileFragment.GridItemEntity getEntityByFileName(List<LocalFileFragment.GridItemEntity> list,String filename) {
	        for (LocalFileFragment.GridItemEntity entity : list) {
	            if (entity.getFile_name().equals(filename)) return entity;
	        }
	        return null;
	    }

	    @Override
	    protected void onSaveInstanceState(Bundle outState) {
	        // Puts a fixed key/value pair into the saved state before the superclass adds its own,
	        // so outState is never empty.
	        outState.putString("WORKAROUND_FOR_BUG_19917_KEY","WORKAROUND_FOR_BUG_19917_VALUE");
	        super.onSaveInstanceState(outState);
	    }

	    @Override
	    protected void onCreate(Bundle savedInstanceState) {
	        super.onCreate(savedInstanceState);
	        Intent intent = getIntent();
	        // The target directory is read before initView; it is only used later, when an upload
	        // starts.
	        String targetDirId = intent.getStringExtra("dir_id");
	        LogUtil.i(""+targetDirId);
	        mTargetDirID = targetDirId;
	        initView();

	    }

	    @Override
	    protected void onNewIntent(Intent intent) {
	        super.onNewIntent(intent);

	        // A null or empty "dir_id" in a new intent keeps the directory already in use.
	        String targetDirId = intent.getStringExtra("dir_id");
	        if (targetDirId != null && !"".equals(targetDirId)) {
	            mTargetDirID = targetDirId;
	        }
	    }

	    @Override
	    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
	        // On any cancel the pager returns to the local page without animation. A cancelled
	        // album request forgets its paths, so the next album opening starts empty. The early
	        // return skips the superclass call.
	        if (resultCode == Activity.RESULT_CANCELED) {
	            mViewPager.setCurrentItem(0, false);
	            if (requestCode == REQUEST_CODE_SELECT_PHOTO_ALBUM) {
	                mPhotoSeletorPathlList.clear();
	            }

	            mViewPager.setCurrentItem(0, false);
	            return;
	        }

	        // 选择器返回
	        if (resultCode == Activity.RESULT_OK) {
	            // Resolves the returned URI to a file path through the DATA column. If the cursor
	            // has no row, a toast is shown and the method returns before the superclass call.
	            if (requestCode == REQUEST_PICKER) {
	                Uri uri = data.getData();
	                String[] proj = {MediaStore.Images.Media.DATA};
	                Cursor cursor = getContentResolver().query(uri, proj, null, null, null);
	                int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
	                if (cursor.moveToFirst()) {
	                    String path = cursor.getString(column_index);
	                    cursor.close();
						File file = new File(path);

	                    LocalFileFragment.GridItemEntity entity = new LocalFileFragment.GridItemEntity(path, file.getName(), FileUtils.getFileSuffix(file.getName()),
		                    UploadEntity.getUploadFileType(file.getName()), true, FileUtils.getFileSize(file));

	                    // The new item is added to the fragment's own selected list already marked
	                    // selected (true), so the next upload or directory choice includes it.
	                    mLocalFileFragment.getSelectedDatas().add(entity);
	                    // 更新ViewPager Fragment
	                    mViewPager.setCurrentItem(0, false);
	                } else {
	                    cursor.close();
	                    ToastUtil.showToast("fail to get image");
	                    return;
	                }
	            }

	            // 图片选择器返回
	            if (requestCode == REQUEST_CODE_SELECT_PHOTO_ALBUM) {
	                // The picker returns its paths under "photos". Each path becomes a selected
	                // grid item, and the whole set is uploaded straight away, which finishes this
	                // activity.
	                Bundle bundle = data.getExtras();
	                List<String> photoSelectedPathList = (List<String>) bundle.get("photos");
	                mPhotoSeletorPathlList.clear();
	                mPhotoSeletorPathlList.addAll(photoSelectedPathList);
	                mSelectedList.clear();
	                for (String path : mPhotoSeletorPathlList) {
	                    File file = new File(path);
	                    LocalFileFragment.GridItemEntity entity = new LocalFileFragment.GridItemEntity(path, file.getName(), FileUtils.getFileSuffix(file.getName()),
		                    UploadEntity.getUploadFileType(file.getName()), true, FileUtils.getFileSize(file));
						mSelectedList.add(entity);
	                }

	                doUpload(mSelectedList,VelravikCloud.getVelravikCloud().getUserName(),mTargetDirID);
	            }
	        }
	        // Reached for results that are neither cancelled nor stopped early, including request
	        // codes this class does not handle.
	        super.onActivityResult(requestCode, resultCode, data);
	    }

	    @Override
	    public boolean onCreateOptionsMenu(Menu menu) {
	        // Returns true without adding items, so the options menu stays empty.
	        return true;
	    }

	    @Override
	    public void onTitleBarClick(VelravikCloudTitleBar.TitleBarView titleBarView) {
	        // Only the left image closes the screen; other title bar parts are ignored.
	        if (VelravikCloudTitleBar.TitleBarView.LEFT_IMAGE_VIEW.equals(titleBarView)) {
	            finish();
	        }
	    }

	    @Override
	    public void onClick(View v) {
	        // Title taps change pages with animation, and the page listener then restyles the
	        // tabs. The upload button copies the fragment's selection before uploading.
	        if (v == mTvTitleLocalFile) {
	            mViewPager.setCurrentItem(0, true);
	        } else if (v == mTvTitlePhotoAlbum) {
	            mViewPager.setCurrentItem(1, true);
	        } else if (v == mTvDirChoose) {
	            doChooseDir();
	        } else if (v == mBtnUpload) {
	            mSelectedList.clear();
	            mSelectedList.addAll(mLocalFileFragment.getSelectedDatas());
	            doUpload(mSelectedList,VelravikCloud.getVelravikCloud().getUserName(),mTargetDirID);
	        }
	    }

	    /**
	     * The TypeToken keeps the element type List<UploadEntity> for Gson. The action and the
	     * "JSON_LIST_OF_UPLOADENTITY_KEY" extra are what this intent hands to UploadService.
	     */
	    private void startUploadService(List<LocalFileFragment.GridItemEntity> list,String userName,String dirID) {
		    List<UploadEntity> uploadEntities = castFromGridItem(list,userName,dirID);
		    Intent intent = new Intent(this, UploadService.class);
		    Gson gson =new Gson();
		    String listJson = gson.toJson(uploadEntities, new TypeToken<List<UploadEntity>>() {}.getType());
		    intent.setAction(Constants.ACTION_UPLOAD_LIST);
		    intent.putExtra("JSON_LIST_OF_UPLOADENTITY_KEY", listJson);
		    startService(intent);
	    }

	    /**
	     * Passes the directory id on and finishes, so Back from MainActivity does not return to
	     * this screen.
	     */
	    private void toMainActivity(String targetDirId){
	        Intent intent = new Intent(this, MainActivity.class);
	        intent.putExtra("dir_id",targetDirId);
	        startActivity(intent);
	        finish();
	    }

	    /**
	     * The three PlatformResultHandler callbacks take no action here.
	     */
	    @Override
	    public void onSuccess(PlatformResult platformResult) {

	    }

	    @Override
	    public void onCommandExecFailure(PlatformResult platformResult, int i) {

	    }

	    @Override
	    public void onOtherFailure(PlatformResult platformResult, HttpException e) {

	    }

	    @Override
	    public void numberChanged(int newNumber) {
	        // Fills the count into the "ensure count" string resource, for example 3 gives that
	        // text with 3, and shows it on the upload button. The ""+ turns the CharSequence into
	        // a format String.
	        String textNumber = String.format(""+getResources().getText(R.string.velravik_cloud_ensure_count),newNumber);
	        mBtnUpload.setText(textNumber);
	    }

}
