/*
 * Lets the user pick a cloud folder either as the target for uploading local files or as the new
 * home for cloud files being moved, depending on the mode passed in the intent. Paths sent from
 * another module first pass a cloud service check, and then initData reads the mode, shows root
 * folders from the local database and asks the server for the root listing. Browsing reads the
 * database at once and then refreshes from the server, saving each reply to the database and
 * redrawing only when the reply belongs to the folder still shown. The confirm button either
 * starts UploadService with a JSON list or calls objectModify and updates the local database, and
 * new folders are made by getUploadObjectInfo followed by objectAdd. The current folder id, the
 * shown folder list, the mode and the retry action for the reload button are shared by all these
 * paths.
 */
package com.velravik.cloud.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.velravik.cloud.R;
import com.velravik.cloud.activity.base.BaseActivity;
import com.velravik.cloud.constant.Constants;
import com.velravik.cloud.constant.DisplayType;
import com.velravik.cloud.database.DBCloudFileEntity;
import com.velravik.cloud.database.util.DBService;
import com.velravik.cloud.dialog.ReBuildAlertDialog;
import com.velravik.cloud.domain.FileType;
import com.velravik.cloud.domain.UploadEntity;
import com.velravik.cloud.fragment.LocalFileFragment;
import com.velravik.cloud.service.UploadService;
import com.velravik.cloud.ui.widget.VelravikCloudTitleBar;
import com.velravik.cloud.utils.DateTimeUtils;
import com.velravik.cloud.utils.LogUtil;
import com.velravik.cloud.utils.OssManager;
import com.velravik.cloud.utils.ParseErrorCodeUtil;
import com.velravik.cloud.utils.StringUtils;
import com.velravik.cloud.utils.ToastUtil;
import com.velravik.video.sdk.cloud.storage.VelravikCloud;
import com.velravik.video.sdk.cloud.storage.constant.FileObjectReqType;
import com.velravik.video.sdk.cloud.storage.constant.FileObjectSortMethod;
import com.velravik.video.sdk.cloud.storage.constant.FileObjectType;
import com.velravik.video.sdk.cloud.storage.constant.ModifyState;
import com.velravik.video.sdk.cloud.storage.constant.ServiceType;
import com.velravik.video.sdk.cloud.storage.entity.FileObject;
import com.velravik.video.sdk.cloud.storage.entity.FileObjectInfo;
import com.velravik.video.sdk.cloud.storage.entity.StatisticalCloudInfo;
import com.velravik.video.sdk.cloud.storage.entity.UserCloudInfo;
import com.velravik.video.sdk.cloud.storage.result.GetObjectsListResult;
import com.velravik.video.sdk.cloud.storage.result.GetStatisticalCloudInfoResult;
import com.velravik.video.sdk.cloud.storage.result.GetUploadObjectInfoResult;
import com.velravik.video.sdk.cloud.storage.result.GetUserCloudInfoResult;
import com.velravik.video.sdk.cloud.storage.result.ObjectAddResult;
import com.velravik.video.sdk.cloud.storage.result.ObjectModifyResult;
import com.velravik.video.sdk.http.exception.HttpException;
import com.velravik.video.sdk.platform.base.PlatformResult;
import com.velravik.video.sdk.platform.handler.PlatformResultHandler;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * The activity is its own title bar, click, list item and platform result listener; its own result
 * methods serve only the getObjectsList requests from onItemClick and the reload retries, while
 * every other request uses an inline handler.
 */
public class FileUploadDirChooseActivity extends BaseActivity implements VelravikCloudTitleBar.OnTitleViewClickListener, View.OnClickListener, AdapterView.OnItemClickListener, PlatformResultHandler  {


    /**
     * 用于接收其他模式传到此页面的intent参数
     */
    public static final String INTENT_KEY = "intent_key";

    public static final String INTENT_SELECTED_FILES_KEY = "pass_files";
    /** 为其他模块提供的intent传值，此list里存的是其他模块文件的绝对路径*/
    public static final String EXTRA_UPLOAD_FILE_LIST = "EXTRA_UPLOAD_FILE_LIST";


    /**
     * 请传入此值进入此模式
     */
    public static final int INTENT_VALUE_UPLOAD = 0x6d;
    /**
     * Value of INTENT_KEY that selects move mode, which also reads the extras "json" (a JSON array
     * of file ids), "real_id" and "user_name".
     */
    public static final int INTENT_VALUE_MODIFY_DIR = 0x6e;




    /**
     * Retry action for the reload button on the error view; each failure handler replaces it with
     * the step that failed.
     */
    private interface OnErrorButtonCallback {
        void onPress();
    }


    /**
     * 是否来自其他模块
     */
    private boolean isOtherModule = false;



    /**
     * Id of the folder on screen, where "0" is the root. It is the target for uploads, moves and
     * new folders, and refreshList, onItemClick and doBackButton change it.
     */
    private String mCurrentDirID = "0";
    private String mPrimaryDirID = "";

    private ProgressDialog mProgressDialog;

    /**
     * Stays the upload mode until initData reads INTENT_KEY; it decides the folder filter in
     * getFolders and the action in doEnsure.
     */
    private int mIntentType = INTENT_VALUE_UPLOAD;

    /**
     * Ids of the files being moved, parsed again from the "json" extra on each move-mode
     * getFolders call and used to hide those folders from the list.
     */
    private List<String> mDirMoveFileIDList = null;
    /**
     * Null until initData runs; getFolders in move mode, doUpload and doModifyDir read from it, so
     * they need initData to have run first.
     */
    private Intent mIntent;

    private VelravikCloudTitleBar mTitleBar;
    private TextView mTvDirChoose;
    private TextView mTvBottom;
    private Button mBtnUpload;
    /**
     * Folders now listed; onItemClick looks up the clicked row by position here, so it is expected
     * to match the list the adapter holds.
     */
    private List<DBCloudFileEntity> mData;

    private DisplayType mCurrType;

    /**
     * Frame that stacks the loading, empty, normal and error views; showByCurrentState shows one
     * by bringing it to the front.
     */
    private FrameLayout mContent;
    private View mEmptyView;
    private View mNormalView;
    private View mLoadingView;
    private View mErrorView;
    private ListView mListView;
    private Button mErrorButton;




    /**
     * Maps the random request id of each activity-level listing request to the folder it asked
     * for, so onSuccess can tell whether a reply is for the folder still on screen.
     */
    private Map<Integer, String> idMap;

    private OnErrorButtonCallback onErrorButtonCallback = null;

    public FileUploadDirChooseActivity() {
        onErrorButtonCallback = null;
        mIntent = null;
        mData = null;
        idMap = new HashMap<Integer, String>();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initView must come before checkCloud because the cloud check callbacks and initData
        // touch the list, text and progress views.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.velravik_cloud_activity_upload_choose_dir);
        initView();
        checkCloud();

    }


    /**
     * Binds the views. The left bottom text is set to "create folder" and the right button is the
     * confirm action that doEnsure handles.
     */
    private void initView(){
        mTitleBar = (VelravikCloudTitleBar)findViewById(R.id.velravik_cloud_file_upload_choosedir_titlebar);
        mTitleBar.setOnTitleViewClickListener(this);
        mTvBottom = (TextView)findViewById(R.id.velravik_cloud_file_upload_bottom_text);
        mTvDirChoose = (TextView)findViewById(R.id.velravik_cloud_file_upload_bottom_btn1);
        mTvDirChoose.setText(R.string.velravik_cloud_create_folder);
        mTvDirChoose.setOnClickListener(this);
        mBtnUpload = (Button)findViewById(R.id.velravik_cloud_file_upload_bottom_btn2);
        mBtnUpload.setOnClickListener(this);
        mContent = (FrameLayout)findViewById(R.id.velravik_cloud_choosedir_content);
        mEmptyView = findViewById(R.id.velravik_cloud_choosedir_cloud_file_empty);
        mNormalView = findViewById(R.id.velravik_cloud_choosedir_normal);
        mLoadingView = findViewById(R.id.velravik_cloud_choosedir_loading_layout);
        mErrorView = findViewById(R.id.velravik_cloud_choosedir_error_view);
        mListView = (ListView)findViewById(R.id.velravik_cloud_choosedir_listview);
        mErrorButton = (Button)findViewById(R.id.velravik_cloud_btn_reload);
        mErrorButton.setOnClickListener(this);



    }



    /**
     * Rebuilds the list only from the local database, not the server, makes dircId current and
     * shows the empty view when getFolders yields no folders.
     */
    protected void refreshList(String dircId, String user) {

        mCurrentDirID = dircId;
        mData = getFolders(mIntentType, dircId);
        mListView.setAdapter(new MyListViewAdapter(mData, this));

        if (mData != null && !mData.isEmpty()) {
            mCurrType = DisplayType.Normal;
        } else {
            mCurrType = DisplayType.Empty;
        }
        showByCurrentState(mCurrType);

    }


    /**
     * In upload mode, returns every non-system folder of dirId for the signed-in user. In move
     * mode, returns the same list minus any folder whose real id is in the "json" list; for
     * example, moving ["a","b"] from a folder holding a and c leaves only c, so a moved folder
     * cannot be picked as its own target. Any other mode returns null.
     */
    private List<DBCloudFileEntity> getFolders(int type, String dirId) {

        if (type == INTENT_VALUE_UPLOAD) {
            return DBService.getFolderListExceptSystemFolder(dirId, VelravikCloud.getVelravikCloud().getUserName());
        } else if (type == INTENT_VALUE_MODIFY_DIR) {
            Gson gson = new Gson();
            //转list json为对象
            Type listType = new TypeToken<List<String>>() {}.getType();
            mDirMoveFileIDList = gson.fromJson(mIntent.getStringExtra("json"), listType);

            List<DBCloudFileEntity> list = DBService.getFolderListExceptSystemFolder(dirId,
                    VelravikCloud.getVelravikCloud().getUserName());
            // Matches are gathered first and removed in a second loop, because removing from list
            // while the for-each loop walks it would throw ConcurrentModificationException.
            List<DBCloudFileEntity> removeList = new ArrayList<DBCloudFileEntity>();
            for (DBCloudFileEntity folder : list) {
                for (String id : mDirMoveFileIDList) {
                    // The break stops the inner search once a folder matches, so a repeated id
                    // adds that folder to removeList only once.
                    if (folder.getReal_id().equals(id)) {
                        removeList.add(folder);
                        break;
                    }
                }
            }

            for (DBCloudFileEntity folder : removeList) {
                list.remove(folder);
            }

            return list;
        }

        return null;
    }


    /**
     * 根据当前显示状态 判定显示哪个view
     * @param type
     */
    private void showByCurrentState(DisplayType type) {

        // The checks are independent, so exactly one view moves to the front for each known state;
        // a null or unknown state leaves the screen unchanged.
        if (type == DisplayType.Loading) {
            mContent.bringChildToFront(mLoadingView);
        }
        if (type == DisplayType.Empty) {

            mContent.bringChildToFront(mEmptyView);
        }
        if (type == DisplayType.Normal) {
            mContent.bringChildToFront(mNormalView);
        }
        if (type == DisplayType.Error) {
            mContent.bringChildToFront(mErrorView);
        }

    }


	/*
	 *
	 *	View.onClick
	 *
	 */
    @Override
    public void onClick(View v) {

        if (v == mTvDirChoose) {
            doCreateFolder();
        } else if (v == mBtnUpload) {
            doEnsure();
        } else if (v == mErrorButton) {
            // The toast always shows, but a retry runs only if some failure handler has stored
            // one.
            ToastUtil.showToast(R.string.velravik_cloud_reload);
            if (onErrorButtonCallback != null) {
                onErrorButtonCallback.onPress();
            }
        }

    }

    private void doEnsure() {

        // Confirm does the work of the mode read in initData; an unknown mode only shows a toast.
        switch (mIntentType) {
            case INTENT_VALUE_UPLOAD:
                doUpload();
                break;
            case INTENT_VALUE_MODIFY_DIR:
                doModifyDir();
                break;
            default:
                ToastUtil.showToast("unknow operation !");
                break;
        }

    }

    /**
     * The name typed into the dialog becomes a new folder under the folder that is current when
     * confirm is pressed.
     */
    private void doCreateFolder() {
        //设置监听器
        ReBuildAlertDialog reBuildAlertDialog = new ReBuildAlertDialog(this, R.style.velravik_cloud_dialog);
        reBuildAlertDialog.setOnRebuildListener(new ReBuildAlertDialog.OnRebuildListener() {

            @Override
            public void onConfirm(ReBuildAlertDialog dialog, String content) {
                dialog.dismiss();
                requestGetUploadObjectInfo(mCurrentDirID, content);
            }
            @Override
            public void onCancel(ReBuildAlertDialog dialog) {
                dialog.dismiss();
            }
        });

        reBuildAlertDialog.show();
    }

    /**
     * Moves the files listed in the "json" extra into the current folder. A missing or empty
     * "json" throws IllegalStateException before anything is sent.
     */
    private void doModifyDir() {

        final String real_id = mIntent.getStringExtra("real_id");
        final String user_name = mIntent.getStringExtra("user_name");
        String json = mIntent.getStringExtra("json");

        Gson gson = new Gson();
        List<String> list;
        //转list json为对象
        Type listType = new TypeToken<List<String>>() {
        }.getType();
        if (json != null && !"".equals(json)) {
            list = gson.fromJson(json, listType);
        } else {
            throw new IllegalStateException("FileUploadDirChooseActivity  doModifyDir get json return null");
        }
        // When the current folder equals the "real_id" extra, a toast refuses the move and no
        // request is made.
        if (mCurrentDirID.equals(real_id)) {
            ToastUtil.showToast(R.string.velravik_cloud_cannot_move_to_self);
            return;
        }

        // Each id is loaded from the local database for the passed user name, converted to a
        // FileObject and given the current folder as its new directory before one batched
        // objectModify call.
        final List<FileObject> fileObjList = new ArrayList<FileObject>();
        for (String real_file_id : list) {
            DBCloudFileEntity dbFile = DBService.getFileByID(real_file_id, user_name);
            FileObject fileObj = DBService.FileEntity2FileObject(dbFile);
            fileObj.setDirId(mCurrentDirID);
            fileObjList.add(fileObj);
        }
        int requestId = 109;

        showProgDialog(getString(R.string.velravik_cloud_waiting));
        VelravikCloud.getVelravikCloud().objectModify(requestId, fileObjList, 1, 65535, new PlatformResultHandler() {
            @Override
            public void onCommandExecFailure(PlatformResult result, int exception) {
                dismissProgDialog();

                ToastUtil.showToast(ParseErrorCodeUtil.getErrorCodeMap(FileUploadDirChooseActivity.this).get(exception, "unknown error"));
                setOnErrorButtonCallback(new OnErrorButtonCallback() {

                    @Override
                    public void onPress() {
                        doModifyDir();
                    }
                });
                mCurrType = DisplayType.Error;
                showByCurrentState(mCurrType);

            }

            @Override
            public void onOtherFailure(PlatformResult result, HttpException exception) {
                dismissProgDialog();
                // HTTP-level failures always show the message mapped to code 404, whatever the
                // exception was.
                ToastUtil.showToast(ParseErrorCodeUtil.getErrorCodeMap(FileUploadDirChooseActivity.this).get(404));
                setOnErrorButtonCallback(new OnErrorButtonCallback() {

                    @Override
                    public void onPress() {
                        doModifyDir();
                    }
                });
                mCurrType = DisplayType.Error;
                showByCurrentState(mCurrType);
            }

            @Override
            public void onSuccess(PlatformResult result) {
                dismissProgDialog();

                // Each file the server reports as moved gets its local dir_id updated. Any other
                // file adds its name to the failure text; for example, with a.jpg moved and b.mp4
                // not, the builder holds ",b.mp4", and after deleteCharAt(0) and the suffix the
                // toast reads "b.mp4" plus the move-failed string. The screen then goes to the
                // main activity even when some files failed.
                ObjectModifyResult objResult = (ObjectModifyResult) result;
                Map<String, ModifyState> fileModifyMap = objResult.getModifyStateMap();
                StringBuilder failureModifyStateStr = new StringBuilder();
                for (FileObject obj : fileObjList) {
                    // A file missing from the state map gets null here, so it counts as a failure.
                    if (fileModifyMap.get(obj.getId()) == ModifyState.MODIFY_SUCCESS) {
                        DBCloudFileEntity file = DBService.getFileByID(obj.getId(), user_name);
                        file.setDir_id(mCurrentDirID);
                        DBService.modifyFile(file);
                    } else {
                        failureModifyStateStr.append("," + obj.getFileName());
                    }

                }

                if (failureModifyStateStr.length() > 0) {
                    failureModifyStateStr.deleteCharAt(0);
                    failureModifyStateStr.append(" " + getString(R.string.velravik_cloud_move_failed));
                    ToastUtil.showToast(failureModifyStateStr.toString());
                }

                toMainActivity(mCurrentDirID);
            }
        });

    }

    /**
     * Handles two independent sources: a JSON list of picker entries in "json", and plain file
     * paths in EXTRA_UPLOAD_FILE_LIST. Each source that is present starts its own upload service
     * run into the current folder.
     */
    private void doUpload() {

        String json = mIntent.getStringExtra("json");
        if (!TextUtils.isEmpty(json)) {
            Gson gson = new Gson();
            // 转list json为对象
            Type type = new TypeToken<List<LocalFileFragment.GridItemEntity>>() {}.getType();
            List<LocalFileFragment.GridItemEntity> list = gson.fromJson(json, type);
            startUploadService(list, VelravikCloud.getVelravikCloud().getUserName(), mCurrentDirID);
            toMainActivity(mCurrentDirID);
        }

        // 兼容其他模块传来的上传数据
        ArrayList<String> otherList = mIntent.getStringArrayListExtra(EXTRA_UPLOAD_FILE_LIST);

        if (otherList != null && otherList.size() > 0) {
            /** 将数据转为GridItemEntity */
            List<LocalFileFragment.GridItemEntity> localList = new ArrayList<LocalFileFragment.GridItemEntity>();
            // Each path becomes a picker-style entry with its absolute path, name and byte length
            // cast to int.
            for (String s : otherList) {
                LocalFileFragment.GridItemEntity tmpEntity = new LocalFileFragment.GridItemEntity();
                File f = new File(s);
                tmpEntity.setUrl(f.getAbsolutePath());
                tmpEntity.setFile_name((f.getName()));
                tmpEntity.setFile_size((int)f.length());
                String fileName = f.getName();
                // Type codes are 0 for photos and 1 for videos, as judged by StringUtils from the
                // file name, and 2 for anything else, including an empty name, which also gets no
                // suffix.
                if (TextUtils.isEmpty(fileName)) {
                    tmpEntity.setFile_type(2);
                } else {
                    if (StringUtils.isPhotoRes(fileName)) {
                        tmpEntity.setFile_type(0);
                    } else if (StringUtils.isVideoRes(fileName)) {
                        tmpEntity.setFile_type(1);
                    } else {
                        tmpEntity.setFile_type(2);
                    }

                    try {
                        // The suffix keeps the dot, so "clip.mp4" gives ".mp4". A name with no dot
                        // gives lastIndexOf -1, substring throws, the catch swallows it and the
                        // suffix stays unset.
                        String type = fileName.substring(fileName.lastIndexOf("."));
                        tmpEntity.setSuffix(type);
                    } catch (Exception e) {

                    }
                }
                localList.add(tmpEntity);
            }
            startUploadService(localList, VelravikCloud.getVelravikCloud().getUserName(), mCurrentDirID);
            ToastUtil.showToast(getString(R.string.velravik_cloud_cloud_dir_choose_uploading));
            finish();
        }

    }


    /**
     * 启动后台上传服务
     *
     * @param selectInfos
     * @param user_name
     */
    private void startUploadService(List<LocalFileFragment.GridItemEntity> selectInfos, String user_name, String dirID) {

        // The service receives the whole batch as one JSON string under
        // "JSON_LIST_OF_UPLOADENTITY_KEY" with the ACTION_UPLOAD_LIST action.
        List<UploadEntity> uploadInfos = castFromGridItem(selectInfos, user_name, dirID);

        Intent service = new Intent(this, UploadService.class);

        Gson gson = new Gson();
        // 转list json为对象
        Type type = new TypeToken<List<UploadEntity>>() {}.getType();

        service.setAction(Constants.ACTION_UPLOAD_LIST);
        service.putExtra("JSON_LIST_OF_UPLOADENTITY_KEY", gson.toJson(uploadInfos, type));

        startService(service);
    }
    private void toMainActivity(String dirId) {

        // Passes the folder id to the main activity as "dir_id" and then closes this screen.
        Intent i = new Intent(FileUploadDirChooseActivity.this, MainActivity.class);
        i.putExtra("dir_id", dirId);
        LogUtil.d("jump", "send");
        startActivity(i);
        finish();
    }



    /***
     * 将文件信息列表转为上传服务可以识别的数据结构
     * @param gridItemEntityList  封装好的上传文件数据
     * @param user_name 用户名
     * @param dirID 目录id
     * @return
     */
    private List<UploadEntity> castFromGridItem(List<LocalFileFragment.GridItemEntity> gridItemEntityList, String user_name, String dirID) {

        // Copies each picker entry into an UploadEntity for the target folder and user. The file
        // type is worked out again from the file name by UploadEntity rather than taken from the
        // entry's type code, and the modify time is the current time in whole seconds, so 5,432 ms
        // becomes 5.
        List<UploadEntity> result = new ArrayList<UploadEntity>();
        for (LocalFileFragment.GridItemEntity gridItem : gridItemEntityList) {
            UploadEntity uploadEntity = new UploadEntity();
            uploadEntity.setFile_name(gridItem.getFile_name());
            uploadEntity.setFile_size(gridItem.getFile_size());
            uploadEntity.setFile_type(UploadEntity.getUploadFileType(gridItem.getFile_name()));
            uploadEntity.setLast_modify_time(System.currentTimeMillis() / 1000);
            uploadEntity.setSelect(gridItem.isSelect());
            uploadEntity.setSuffix(gridItem.getSuffix());
            uploadEntity.setTarget_dir_id(dirID);
            uploadEntity.setUser_name(user_name);
            uploadEntity.setUrl(gridItem.getUrl());
            result.add(uploadEntity);
        }
        return result;

    }


    /**
     * Maps the picker type codes to FileType: 0 is picture, 1 is video and any other value is
     * text.
     */
    private FileType getFileTypeFromGridItemEntity(LocalFileFragment.GridItemEntity entity) {

        int fileType = entity.getFile_type();
        FileType type;
        switch (fileType) {

            case 0:
                type = FileType.PICTURE;
                break;
            case 1:
                type = FileType.VIDEO;
                break;
            case 2:
            default:
                type = FileType.TEXT;
        }
        return type;
    }

    /**
     * Returns the first entry whose name equals fileName exactly, or null when none does.
     */
    private LocalFileFragment.GridItemEntity getEntityByFileName(List<LocalFileFragment.GridItemEntity> gridItemEntityList, String fileName) {

        for (LocalFileFragment.GridItemEntity gridItem : gridItemEntityList) {
            if (gridItem.getFile_name().equals(fileName))
                return gridItem;
        }
        return null;
    }

    @Override
    public void onTitleBarClick(VelravikCloudTitleBar.TitleBarView titleBarView) {
        // The left image acts as back and the right text acts as cancel; both checks run, but a
        // click matches only one view.
        if (VelravikCloudTitleBar.TitleBarView.LEFT_IMAGE_VIEW == titleBarView) {
            doBackButton();
        }

        if (VelravikCloudTitleBar.TitleBarView.RIGHT_TEXT_VIEW == titleBarView) {
            doCancel();
        }
    }

    private void doCancel() {
        // Cancel leaves for the main activity, handing over the folder now shown.
        toMainActivity(mCurrentDirID);
    }

    /**
     * Shows the clicked folder's subfolders from the database right away, then asks the server for
     * its listing. The reply goes to onSuccess, which caches it and redraws only if this folder is
     * still current.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        if (mData == null || mData.isEmpty()) {
            return;
        }

        mCurrType = DisplayType.Loading;
        showByCurrentState(mCurrType);
        String dir_id = mData.get(position).getReal_id();
        List<DBCloudFileEntity> folders = getFolders(mIntentType, dir_id);
        mData = folders;
        mCurrentDirID = dir_id;
        // When the new folder has no subfolders, the old adapter is kept but hidden behind the
        // empty view, and mData is now empty, so further clicks return at the guard above.
        if (folders == null || folders.isEmpty()) {
            mCurrType = DisplayType.Empty;
        }else {

            mCurrType = DisplayType.Normal;

            mListView.setAdapter(new MyListViewAdapter(mData, this));
        }
        showByCurrentState(mCurrType);
        // A random id is paired with the folder in idMap so a late reply for a folder the user has
        // left can be told apart.
        int requestID = new Random().nextInt();
        idMap.put(requestID, mCurrentDirID);
        VelravikCloud.getVelravikCloud().getObjectsList(requestID, dir_id, FileObjectReqType.ALL, FileObjectSortMethod.SORT_BY_SYS, "", 1, 65535, this);

        changeTitleText();

    }


    /**
     * The root shows a fixed title; any other folder shows its name from the local database, and a
     * folder not found there leaves the title unchanged.
     */
    private void changeTitleText() {
        if (mCurrentDirID.equals("0")) {
            mTitleBar.setTitle(R.string.velravik_cloud_dir_choose);
        } else {
            DBCloudFileEntity currentFolder = DBService.getFileByID(mCurrentDirID, VelravikCloud.getVelravikCloud().getUserName());
            if (currentFolder != null) {
                mTitleBar.setTitle(currentFolder.getFile_name());
            }
        }
    }

    /**
     * Failure of an activity-level listing request shows the error view; the stored retry requests
     * the current folder again under a fresh random id.
     */
    @Override
    public void onCommandExecFailure(PlatformResult result, int exception) {
        ToastUtil.showToast(ParseErrorCodeUtil.getErrorCodeMap(this).get(exception, "unknown error"));
        mCurrType = DisplayType.Error;
        showByCurrentState(mCurrType);
        setOnErrorButtonCallback(new OnErrorButtonCallback() {

            @Override
            public void onPress() {

                mCurrType = DisplayType.Loading;
                showByCurrentState(mCurrType);
                int requestID = new Random().nextInt();
                idMap.put(requestID, mCurrentDirID);
                VelravikCloud.getVelravikCloud().getObjectsList(requestID, mCurrentDirID, FileObjectReqType.ALL,
                        FileObjectSortMethod.SORT_BY_SYS, "", 1, 65535, FileUploadDirChooseActivity.this);
            }
        });
    }

    @Override
    public void onOtherFailure(PlatformResult result, HttpException exception) {
        // Same as onCommandExecFailure, except that the message is always the one mapped to code
        // 404 and the error view is shown after the retry is stored.
        ToastUtil.showToast(ParseErrorCodeUtil.getErrorCodeMap(this).get(404));
        mCurrType = DisplayType.Error;
        setOnErrorButtonCallback(new OnErrorButtonCallback() {

            @Override
            public void onPress() {

                mCurrType = DisplayType.Loading;
                showByCurrentState(mCurrType);
                int requestID = new Random().nextInt();
                idMap.put(requestID, mCurrentDirID);
                VelravikCloud.getVelravikCloud().getObjectsList(requestID, mCurrentDirID, FileObjectReqType.ALL,
                        FileObjectSortMethod.SORT_BY_SYS, "", 1, 65535, FileUploadDirChooseActivity.this);

            }
        });
        showByCurrentState(mCurrType);
    }

    @Override
    public void onSuccess(PlatformResult result) {
        // The cast is sound because only getObjectsList calls pass this activity as handler. Every
        // reply is saved to the database, but the list is redrawn only when its request id maps to
        // the folder still on screen.
        GetObjectsListResult objResult = (GetObjectsListResult) result;
        DBService.insertFileList(objResult.getFileObjectList(), VelravikCloud.getVelravikCloud().getUserName());
        if (mCurrentDirID.equals(idMap.get(objResult.getRequestId()))) {
            refreshList(mCurrentDirID, VelravikCloud.getVelravikCloud().getUserName());
        }
    }


    /**
     * Creates a folder in two server steps: fetch upload info for a directory object of size zero,
     * then add it with that info. The progress dialog opened here stays up until one of
     * requestObjectAdd's outcomes, or a failure in this step, dismisses it.
     */
    public void requestGetUploadObjectInfo(String dirId, String objectName) {

        if (!checkNetState())
            return;
        showProgDialog(getString(R.string.velravik_cloud_waiting));
        final FileObject obj = new FileObject();
        obj.setDirId(dirId);
        obj.setFileName(objectName);
        obj.setFileSize(0);
        // The object is typed NORMAL_DIR with an empty suffix and a creation time in milliseconds.
        obj.setFileType(FileObjectType.NORMAL_DIR);
        obj.setCreateTime(System.currentTimeMillis());
        obj.setSuffix("");

        List<FileObject> list = Arrays.asList(obj);

        VelravikCloud.getVelravikCloud().getUploadObjectInfo(0, list, 1, Integer.MAX_VALUE, new PlatformResultHandler() {

            @Override
            public void onOtherFailure(PlatformResult result, HttpException exception) {
                dismissProgDialog();
                ToastUtil.showToast(ParseErrorCodeUtil.getErrorCodeMap(FileUploadDirChooseActivity.this).get(404));

            }

            @Override
            public void onSuccess(PlatformResult result) {
                GetUploadObjectInfoResult uploadInfoResult = (GetUploadObjectInfoResult) result;
                List<FileObjectInfo> infoList = uploadInfoResult.getFileObjectInfos();
                // Only one object was sent, so the first info entry is taken for it.
                FileObjectInfo info = infoList.get(0);
                requestObjectAdd(obj, info);

            }

            @Override
            public void onCommandExecFailure(PlatformResult result, int exception) {
                dismissProgDialog();
                ToastUtil.showToast(ParseErrorCodeUtil.getErrorCodeMap(FileUploadDirChooseActivity.this).get(exception, "unknown error"));


            }
        });
    }

    /**
     * Second step of folder creation. A failed network check here also closes the dialog left open
     * by the first step.
     */
    private void requestObjectAdd(final FileObject obj, FileObjectInfo info) {

        if (!checkNetState()) {
            dismissProgDialog();
            return;
        }

        VelravikCloud.getVelravikCloud().objectAdd(0, obj, info.getCloudFileName(), info.getHostName(),
                info.getSitePath(), new PlatformResultHandler() {

                    @Override
                    public void onOtherFailure(PlatformResult result, HttpException exception) {
                        dismissProgDialog();
                        ToastUtil.showToast(ParseErrorCodeUtil.getErrorCodeMap(FileUploadDirChooseActivity.this).get(404));

                    }

                    @Override
                    public void onSuccess(PlatformResult result) {
                        dismissProgDialog();
                        ObjectAddResult objResult = (ObjectAddResult) result;
                        // The server id is written onto the object before it is saved, so the
                        // local row carries the id used for later lookups.
                        String objectId = objResult.getId();
                        obj.setId(objectId);
                        savaFileObj2DB(obj);

                    }

                    @Override
                    public void onCommandExecFailure(PlatformResult result, int exception) {
                        dismissProgDialog();
                        ToastUtil.showToast(ParseErrorCodeUtil.getErrorCodeMap(FileUploadDirChooseActivity.this).get(exception, "unknown error"));

                    }
                });

    }

    /**
     * Saves the new folder locally and redraws the folder that is current when the reply arrives.
     */
    private void savaFileObj2DB(FileObject obj) {

        DBService.insertFile(obj, VelravikCloud.getVelravikCloud().getUserName());
        refreshList(mCurrentDirID, VelravikCloud.getVelravikCloud().getUserName());
    }

    /**
     * Renders folder rows from the list passed at construction; the row id is simply the position.
     */
    class MyListViewAdapter extends BaseAdapter {

        private List<DBCloudFileEntity> mData;
        private Context mContext;
        public MyListViewAdapter(List<DBCloudFileEntity> l, Context c){
            mData = l;
            mContext = c;
        }
        @Override
        public int getCount() {
            return mData.size();
        }

        @Override
        public Object getItem(int position) {
            return mData.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            ViewHolder holder;
            // A row is inflated only when no recycled view is offered, and its holder is kept in
            // the view's tag so later binds skip findViewById.
            if(convertView == null){
                convertView = LayoutInflater.from(mContext).inflate(R.layout.velravik_cloud_file_upload_choose_dir_listview_item, null);
                holder = new ViewHolder();
                holder.mName = (TextView) convertView.findViewById(R.id.velravik_cloud_file_name_tv);
                holder.mTime = (TextView) convertView.findViewById(R.id.velravik_cloud_file_expire_time_tv);
                holder.mImageView = (ImageView) convertView.findViewById(R.id.velravik_cloud_file_iv);
                convertView.setTag(holder);
            }else{
                holder = (ViewHolder) convertView.getTag();
            }
            holder.mName.setText(mData.get(position).getFile_name());
            // Each row shows the folder name, its last modify time formatted as "yyyy-MM-dd
            // HH:mm:ss" and the same folder icon.
            holder.mTime.setText(DateTimeUtils.getDateTime(mData.get(position).getLast_modify_time(), "yyyy-MM-dd HH:mm:ss"));
            holder.mImageView.setImageResource(R.drawable.velravik_cloud_folder);
            return convertView;
        }

        class ViewHolder{

            TextView mName;
            TextView mTime;
            ImageView mImageView;
        }


    }

    private void setOnErrorButtonCallback(OnErrorButtonCallback callback) {
        this.onErrorButtonCallback = callback;
    }


    /**
     * 检测云能力信息 判断是否可用
     */
    private void checkCloud(){

        // The cloud service check runs only when EXTRA_UPLOAD_FILE_LIST holds at least one path;
        // otherwise initData runs straight away. Only the first cloud entry is examined: an expire
        // time of 0 means no service, and a positive now-minus-expire value means expired, so an
        // expire time of 1000 at a now of 2000 gives 1000 and closes the screen. Otherwise OSS is
        // set up before initData, and any request failure closes the screen too.
        ArrayList<String> fileList = getIntent().getStringArrayListExtra(EXTRA_UPLOAD_FILE_LIST);
        if(fileList != null && fileList.size() > 0){
            isOtherModule = true;
            showProgDialog(getString(R.string.velravik_cloud_waiting));
            VelravikCloud.getVelravikCloud().getUserCloudInfo(0, ServiceType.PERSONAL_CLOUD_STORAGE, null, null, new PlatformResultHandler() {
                @Override
                public void onSuccess(PlatformResult result) {
                    dismissProgDialog();
                    GetUserCloudInfoResult _result = (GetUserCloudInfoResult)result;
                    List<UserCloudInfo> userCloudInfoList = _result.getUserCloudInfoList();
                    // An empty or null cloud list is treated the same as having no service.
                    if(userCloudInfoList != null && userCloudInfoList.size() > 0){
                        UserCloudInfo cloud = userCloudInfoList.get(0);
                        long expPeriod = System.currentTimeMillis() - cloud.getExpireTime();
                        // 未开通云服务
                        if(cloud.getExpireTime() == 0){
                            ToastUtil.showToast(getString(R.string.velravik_cloud_undegre_cloud_service));
                            finish();
                        }else if(expPeriod > 0){ // 已过期
                            ToastUtil.showToast(getString(R.string.velravik_cloud_cloud_service_expired));
                            finish();
                        }else {
                            // 初始化OSS
                            OssManager.init(FileUploadDirChooseActivity.this, cloud);
                            initData();
                        }
                    }else{ // 没拿到云能力
                        ToastUtil.showToast(getString(R.string.velravik_cloud_undegre_cloud_service));
                        finish();
                    }
                }

                @Override
                public void onCommandExecFailure(PlatformResult result, int exception) {
                    dismissProgDialog();
                    ToastUtil.showToast(ParseErrorCodeUtil.getErrorCodeMap(FileUploadDirChooseActivity.this).get(exception, "unknown error"));
                    finish();
                }

                @Override
                public void onOtherFailure(PlatformResult result, HttpException exception) {
                    dismissProgDialog();
                    ToastUtil.showToast(ParseErrorCodeUtil.getErrorCodeMap(FileUploadDirChooseActivity.this).get(404));
                    finish();
                }
            });
        }else{
            initData();
        }
    }


    /**
     * 初始化数据
     */
    private void initData(){

        mCurrType = DisplayType.Loading;
        mIntent = getIntent();
        if (mIntent == null) {
            finish();
        }
        // The mode defaults to upload when the caller sets no INTENT_KEY.
        mIntentType = mIntent.getIntExtra(INTENT_KEY, INTENT_VALUE_UPLOAD);
        mIntent.getStringExtra("real_id");
        // Requests the root listing with request id 0; the reply is saved and drawn only while the
        // root is still current, so a user who has already opened a subfolder keeps that view.
        VelravikCloud.getVelravikCloud().getObjectsList(0, "0", FileObjectReqType.ALL, FileObjectSortMethod.SORT_BY_SYS, "", 1, 65535, new PlatformResultHandler() {
            @Override
            public void onSuccess(PlatformResult result) {
                if (result.getRequestId() == 0) {
                    DBService.insertFileList(((GetObjectsListResult) result).getFileObjectList(), VelravikCloud.getVelravikCloud().getUserName());
                    if (mCurrentDirID.equals("0")) {
                        refreshList(mCurrentDirID, VelravikCloud.getVelravikCloud().getUserName());
                    }
                }

            }

            @Override
            public void onOtherFailure(PlatformResult result, HttpException exception) {
                ToastUtil.showToast(ParseErrorCodeUtil.getErrorCodeMap(FileUploadDirChooseActivity.this).get(404));
                // Both failure paths store a retry that runs the whole of initData again.
                setOnErrorButtonCallback(new OnErrorButtonCallback() {
                    @Override
                    public void onPress() {
                        initData();
                    }
                });
                mCurrType = DisplayType.Error;
                showByCurrentState(mCurrType);

            }

            @Override
            public void onCommandExecFailure(PlatformResult result, int exception) {
                ToastUtil.showToast(ParseErrorCodeUtil.getErrorCodeMap(FileUploadDirChooseActivity.this).get(exception, "unknown error"));
                setOnErrorButtonCallback(new OnErrorButtonCallback() {

                    @Override
                    public void onPress() {
                        initData();
                    }
                });

                mCurrType = DisplayType.Error;
                showByCurrentState(mCurrType);

            }
        });
        // The list is filled from the database without waiting for the root reply, and the row
        // click listener is set only here, so browsing starts after initData.
        mData = getFolders(mIntentType, mCurrentDirID);
        mListView.setAdapter(new MyListViewAdapter(mData, this));
        mListView.setOnItemClickListener(this);

    }

    /**
     * 将底部文字更新
     *
     * @param residue
     */
    private void requestStatisticalCloudInfo(int residue) {

        // A positive residue is shown as is; zero or below fetches figures from the server.
        if (residue <= 0) {

            VelravikCloud.getVelravikCloud().getStatisticalCloudInfo(1090, ServiceType.PERSONAL_CLOUD_STORAGE, new PlatformResultHandler() {
                @Override
                public void onSuccess(PlatformResult result) {
                    GetStatisticalCloudInfoResult _result = (GetStatisticalCloudInfoResult) result;
                    List<StatisticalCloudInfo> scList = _result.getStatisticalCloudInfoList();
                    if (scList != null && !scList.isEmpty()) {
                        // The division applies only to the used size, so with a space size of 50
                        // and a used size of 10737418240 the result is 50 - 10 = 40, and the cast
                        // to int drops any fraction.
                        int space_size = (int) (scList.get(0).getSpaceSize() - scList.get(0).getUsedSpaceSize() / 1024.0f / 1024.0f / 1024.0f);
                        mTvBottom.setText(String.format(getResources().getText(R.string.velravik_cloud_choose_upload_dir) + "", space_size));
                    }

                }

                @Override
                public void onCommandExecFailure(PlatformResult result, int errorCode) {
                    ToastUtil.showToast(ParseErrorCodeUtil.getErrorCodeMap(FileUploadDirChooseActivity.this).get(errorCode, "unknown error"));
                }

                @Override
                public void onOtherFailure(PlatformResult result, HttpException exception) {
                    ToastUtil.showToast(ParseErrorCodeUtil.getErrorCodeMap(FileUploadDirChooseActivity.this).get(404));
                }
            });
        } else {
            mTvBottom.setText(String.format(getResources().getText(R.string.velravik_cloud_choose_upload_dir) + "", residue));
        }


    }


    /**
     * Entry from another module just closes the screen. At the root it goes to the main screen.
     * Otherwise it climbs to the parent folder found in the database, and a missing folder or an
     * empty parent listing shows the "root" toast and stays in the current folder.
     */
    private void doBackButton() {

        if(isOtherModule){
            finish();
        }else {
            if (mCurrentDirID.equals("0")) {
                toMainActivity(mCurrentDirID);
            } else {
                // The loading view covers the database lookup, and every branch below replaces it.
                mCurrType = DisplayType.Loading;
                showByCurrentState(mCurrType);
                DBCloudFileEntity file = DBService.getFileByID(mCurrentDirID, VelravikCloud.getVelravikCloud().getUserName());
                if (file == null) {
                    ToastUtil.showToast(getResources().getString(R.string.velravik_cloud_folder_is_root));
                    // Falls back to the view that matches the list still held.
                    mCurrType = (mData != null && !mData.isEmpty()) ? DisplayType.Normal : DisplayType.Empty;
                    showByCurrentState(mCurrType);
                } else {

                    // The parent is the dir_id stored on the current folder's own database row.
                    List<DBCloudFileEntity> list = getFolders(mIntentType, file.getDir_id());

                    if (list != null && !list.isEmpty()) {

                        mData = list;
                        // The current id moves up before the title is recomputed, so the title
                        // shows the parent's name.
                        mCurrentDirID = file.getDir_id();
                        mCurrType = DisplayType.Normal;
                        showByCurrentState(mCurrType);
                        mListView.setAdapter(new MyListViewAdapter(mData, this));
                        changeTitleText();


                    } else {
                        ToastUtil.showToast(getResources().getString(R.string.velravik_cloud_folder_is_root));
                        mCurrType = (mData != null && !mData.isEmpty()) ? DisplayType.Normal : DisplayType.Empty;
                        showByCurrentState(mCurrType);
                    }

                }


            }

        }

    }

}
