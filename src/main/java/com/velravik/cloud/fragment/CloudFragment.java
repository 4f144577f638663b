/*
 * Shows one cloud-storage directory at a time from the local database, keeps it in step with the
 * server, and drives the file actions on it: open, download, move, delete, rename, create folder
 * and upload. handlerFileList is the hub: it sets mCurDirId and loads that directory's rows off
 * the UI thread. Unless isBack is set, it also calls requestGetObjectsList, whose reply in
 * onSuccess writes the server list into the database and redraws only if its request id is still
 * the newest. Server-changing actions (objectDel, objectModify, objectAdd) update the database on
 * success and then call handlerFileList again, so the screen always redraws from the database.
 * mAdapter, mFileObjects, mCurDirId and mCurFileEntity are shared by all these paths, and
 * showEditFileView switches the list between opening items and selecting them.
 */
package com.velravik.cloud.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.velravik.cloud.R;
import com.velravik.cloud.activity.DevBindSerDetailActivity;
import com.velravik.cloud.activity.FileUploadActivity;
import com.velravik.cloud.activity.FileUploadDirChooseActivity;
import com.velravik.cloud.activity.ImageDetailActivity;
import com.velravik.cloud.activity.MainActivity;
import com.velravik.cloud.activity.OrderDetailWebViewActivity;
import com.velravik.cloud.activity.SearchFileActivity;
import com.velravik.cloud.adapter.CloudFileAdapter;
import com.velravik.cloud.database.DBCloudFileEntity;
import com.velravik.cloud.database.DBCloudTransportEntity;
import com.velravik.cloud.database.util.DBService;
import com.velravik.cloud.dialog.VelravikAlertDialog;
import com.velravik.cloud.dialog.ReBuildAlertDialog;
import com.velravik.cloud.dialog.ReNameDialog;
import com.velravik.cloud.domain.CloudBindInfo;
import com.velravik.cloud.domain.DownEntity;
import com.velravik.cloud.fragment.base.BaseFragment;
import com.velravik.cloud.service.DownService;
import com.velravik.cloud.ui.widget.VelravikCloudTitleBar;
import com.velravik.cloud.ui.widget.MorePopupWindow;
import com.velravik.cloud.ui.widget.RefreshListView;
import com.velravik.cloud.utils.FileUtils;
import com.velravik.cloud.utils.HandlerUtils;
import com.velravik.cloud.utils.IntentUtils;
import com.velravik.cloud.utils.LogUtil;
import com.velravik.cloud.utils.OSSUtil;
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
import com.velravik.video.sdk.cloud.storage.entity.UserCloudInfo;
import com.velravik.video.sdk.cloud.storage.result.GetObjectsListResult;
import com.velravik.video.sdk.cloud.storage.result.GetUploadObjectInfoResult;
import com.velravik.video.sdk.cloud.storage.result.GetUserCloudInfoResult;
import com.velravik.video.sdk.cloud.storage.result.ObjectAddResult;
import com.velravik.video.sdk.cloud.storage.result.ObjectModifyResult;
import com.velravik.video.sdk.http.exception.HttpException;
import com.velravik.video.sdk.platform.base.PlatformResult;
import com.velravik.video.sdk.platform.constant.PlatformCmd;
import com.velravik.video.sdk.platform.handler.PlatformResultHandler;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Acts as its own listener for the title bar, buttons, list rows, adapter actions, the select-all
 * checkbox, pull-to-refresh, the search row and getObjectsList replies; its PlatformResultHandler
 * methods handle only getObjectsList commands, while the other requests here pass their own
 * anonymous handlers.
 */
public class CloudFragment extends BaseFragment implements VelravikCloudTitleBar.OnTitleViewClickListener ,
        View.OnClickListener,CloudFileAdapter.OnChildSelectedListener,AdapterView.OnItemClickListener,PlatformResultHandler ,CompoundButton.OnCheckedChangeListener,RefreshListView.OnRefreshListener,RefreshListView.OnClickSearchListener{
    /**
     * Request code for SearchFileActivity; onActivityResult only acts on a RESULT_OK reply
     * carrying this code.
     */
    private static final int SEARCH_REQUEST_CODE = 0X65;

    private VelravikCloudTitleBar mTitleBar;
    private View mEmptyPart;
    private Button mEmptyBtn;
    private RefreshListView mFileObjLv;
    private View mMainPart;
    private View mLoadingPart;
    private View mExpirePart;
    private Button mBtnSell;
    private TextView mTvSell;
    private View mEditView;
    /**
     * Rows of the directory now shown; replaced whole on each database load, and the adapter built
     * by initLvData wraps this same list, so onItemClick indexes it directly.
     */
    private List<DBCloudFileEntity> mFileObjects=new ArrayList<DBCloudFileEntity>();
    private CloudFileAdapter mAdapter;
    private TextView mTvSelect;
    private CheckBox mCbSelecet;
    private Button mBtnDel;
    private Button mBtnMove;

    /**
     * Database row of the directory being shown, looked up by mCurDirId; null when the database
     * has no row for that id, in which case the title falls back to the storage name and doBack
     * lets the activity handle back.
     */
    private DBCloudFileEntity mCurFileEntity=null;
    private MorePopupWindow mPopupWin;
    private VelravikCloud mVelravikCloud;
    /**
     * Id of the directory shown; starts at "0" and is the target of pull-to-refresh, uploads, new
     * folders and multi-moves.
     */
    private String mCurDirId="0";//关键参数
    /**
     * Set to false just before the adapter's onSelectAll changes the checkbox, so onCheckedChanged
     * does not push select-all back into the adapter; onCheckedChanged sets it back to true.
     */
    private boolean isCanSelect=true;
    private boolean isFist=false;//false表示不是第一次加载,可以先加载数据库再刷新网络; 第一次加载直接刷新网络数据
    /**
     * Id of the newest getObjectsList request, pre-incremented per request so replies can be
     * matched. Example: with requests 3 and 4 in flight, reply 3 still writes its rows to the
     * database but only reply 4 redraws the list.
     */
    private int mReqObjectId=0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
        View v =inflater.inflate(R.layout.velravik_cloud_fragment_cloud, null);
        // Views must be looked up before initListener attaches listeners to them.
        initView(v);
        initListener();
        return v;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The first load starts here, once the host activity exists, because initData casts the
        // host to MainActivity.
        initData();
    }

    private void initData() {
        ((MainActivity)ct).showFloat(true,false);//加号是否显示
        // Must be set before handlerFileList, whose background lookup and server request go
        // through mVelravikCloud.
        mVelravikCloud = VelravikCloud.getVelravikCloud();
        // isFist is false, so the first load also asks the server; mCurDirId may already have been
        // set by setCurrentDirId before the view existed.
        handlerFileList(mCurDirId, isFist);
    }

    private void initView(View view) {
        mTitleBar=(VelravikCloudTitleBar)view.findViewById(R.id.velravik_cloud_titlebar);
        mEmptyPart=view.findViewById(R.id.velravik_cloud_cloud_file_empty_part);
        mEmptyBtn=(Button)view.findViewById(R.id.velravik_cloud_btn_go_upload);
        mMainPart=view.findViewById(R.id.velravik_cloud_cloud_file_main_part);
        mFileObjLv=(RefreshListView)view.findViewById(R.id.velravik_cloud_refresh_lv);
        // Paging is off: requestGetObjectsList asks for page 1 with size Integer.MAX_VALUE, so the
        // whole directory arrives in one reply.
        mFileObjLv.setIncludeLoadMore(false);
        mLoadingPart=view.findViewById(R.id.velravik_cloud_cloud_file_loading);
        mExpirePart=view.findViewById(R.id.velravik_cloud_cloud_expire_part);
        mBtnSell=(Button)view.findViewById(R.id.velravik_cloud_btn_go);
        mTvSell=(TextView)view.findViewById(R.id.velravik_cloud_tv_expire_msg);
        mEditView=view.findViewById(R.id.velravik_cloud_cloud_edit_view);
        mTvSelect=(TextView)view.findViewById(R.id.velravik_cloud_file_select_all_tv);
        mCbSelecet=(CheckBox)view.findViewById(R.id.velravik_cloud_file_select_all_cb);
        // The select-all label is a format string taking the selected count; it starts at 0 and is
        // refreshed by onSelect and onCheckedChanged.
        mTvSelect.setText(String.format(getResources().getText(R.string.velravik_cloud_select_all)+"", 0));
        mBtnDel=(Button)view.findViewById(R.id.velravik_cloud_file_select_del_btn);
        mBtnMove=(Button)view.findViewById(R.id.velravik_cloud_file_select_move_btn);
    }

    private void initListener(){
        mTitleBar.setOnTitleViewClickListener(this);
        mEmptyBtn.setOnClickListener(this);
        mFileObjLv.setOnRefreshListener(this);
        mFileObjLv.setOnClickSearchListener(this);
        mFileObjLv.setOnItemClickListener(this);
        mCbSelecet.setOnCheckedChangeListener(this);//点击都全选/全不选
        mBtnDel.setOnClickListener(this);
        mBtnMove.setOnClickListener(this);
        mBtnSell.setOnClickListener(this);//购买按钮
    }

    /**
     * listview父加载可见,刷新数据库,或者上一次返回;
     * 点击文件夹,创建文件夹,更名,新增文件,删除文件则强制刷新网络(防止数据库没数据)
     * @param dirId 与数据库对应
     * @param isBack
     */
    public void handlerFileList(final String dirId, final boolean isBack) {
        // The id is stored first so replies and later actions use the new directory even before
        // the load finishes; completeRefresh ends any pull-to-refresh still showing.
        mCurDirId=dirId;
        mFileObjLv.completeRefresh();
        AsyncTask<Void, Void, Boolean> loadTask=new AsyncTask<Void, Void, Boolean>(){
            @Override
            protected void onPreExecute() {
                // The loading view replaces the list until onPostExecute or a getObjectsList
                // callback calls sortView.
                mLoadingPart.setVisibility(View.VISIBLE);
                mMainPart.setVisibility(View.GONE);
            }
            @Override
            protected Boolean doInBackground(Void... params) {
                // Both reads run off the UI thread; getFileEntity returns the row for the
                // directory itself, which drives the title, the empty-view button and back
                // navigation.
                mFileObjects=getFileListFormDB(dirId);
                mCurFileEntity=getFileEntity(dirId);//默认放根目录文件夹
                // isBack true means the database is taken as current (back navigation, rename, new
                // folder), so no server round trip is made.
                if (!isBack) {
                    requestGetObjectsList(dirId);//向Cloud请求最新数据,链接数据库
                }
                // True means the directory has no rows; for example 0 rows gives true and 5 rows
                // gives false.
                return mFileObjects == null || mFileObjects.size() == 0;
            }
            @Override
            protected void onPostExecute(Boolean isPartShow) {
                // isAdded keeps the post step from touching views and resources once the fragment
                // has been detached during the background load.
                if (isAdded()) {
                    // With rows, the list is shown at once from the database; with none, sortView
                    // is left to the getObjectsList callbacks of the request sent when isBack was
                    // false.
                    if(!isPartShow){
                        sortView(isPartShow);
                        initLvData();
                    }
                    // Title and more button are updated even when the directory is empty.
                    showTitleText();
                    controlMoreActionView();//只显示添加按钮
                }
            }
        };
        loadTask.execute();
    }

    /**
     * 只显示添加按钮
     */
    private void controlMoreActionView(){
        // Special folders hide the more button, so upload, new folder and edit cannot be started
        // inside them; any other folder, or no entity at all, shows it.
        if(mCurFileEntity!=null&&mCurFileEntity.getFile_type()==DBCloudFileEntity.FILE_TYPE_SPECIAL){
            mTitleBar.setVisibility(VelravikCloudTitleBar.TitleBarView.RIGHT_IMAGE_VIEW, View.INVISIBLE);
        }else{
            mTitleBar.setVisibility(VelravikCloudTitleBar.TitleBarView.RIGHT_IMAGE_VIEW, View.VISIBLE);
        }
    }


    /**
     * 只显示是否加载loading和显示内容的布局;
     * 列表有没内容及处理;
     *
     * @param isPartShow
     */
    private void sortView(boolean isPartShow){
        // The loading view always goes away here; exactly one of the empty view and the list is
        // then shown.
        mLoadingPart.setVisibility(View.GONE);
        if(isPartShow){
            // Inside a special folder the empty view drops its go-to-upload button.
            if(mCurFileEntity!=null&&mCurFileEntity.getFile_type() == DBCloudFileEntity.FILE_TYPE_SPECIAL){
                mEmptyBtn.setVisibility(View.GONE);
            }else{
                mEmptyBtn.setVisibility(View.VISIBLE);
            }
            mEmptyPart.setVisibility(View.VISIBLE);
            mMainPart.setVisibility(View.GONE);
        }else{
            mEmptyPart.setVisibility(View.GONE);
            mMainPart.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 设置titlebar的文件夹标题
     */
    private void showTitleText(){
        // With no directory row the generic storage title is shown.
        if(mCurFileEntity!=null){
            mTitleBar.setTitle(mCurFileEntity.getFile_name());
        }else{
            mTitleBar.setTitle(getString(R.string.velravik_cloud_cloud_storage));
        }
    }

    /**
     * 设置titlebar后退按钮可见性
     * @param isShow
     */
    private void showTitleBarBackBtn(boolean isShow){
        mTitleBar.setVisibility(VelravikCloudTitleBar.TitleBarView.LEFT_IMAGE_VIEW, isShow ? View.VISIBLE : View.GONE);
    }

    private void initLvData() {
        // A new adapter is built on each load rather than refilling the old one, so selection
        // state held in the previous adapter is dropped with each redraw.
        if (mFileObjects!=null) {
            mAdapter=new CloudFileAdapter(ct, mFileObjects,mFileObjLv);
            mAdapter.setOnChildSelectedListener(this);//listview点击监听 设置分享或移动状态供删除使用
            mAdapter.setOnSelectAllChanagedListener(new CloudFileAdapter.OnSelectAllChanagedListener() {
                @Override
                public void onSelectAll(boolean isSelectAll) {
                    // Acts only when the checkbox differs, so repeated callbacks cause no loop;
                    // clearing isCanSelect stops onCheckedChanged from re-applying select-all to
                    // every row.
                    if(mCbSelecet.isChecked()!=isSelectAll){
                        isCanSelect=false;
                        mCbSelecet.setChecked(isSelectAll);//listiview点击调用
                    }
                }//局部更新listview可能会回调onSelectAll
                @Override
                public void onSelect(int count) {
                    String tmp =""+ 
                            (getResources().getText(R.string.velravik_cloud_select_all));
                    mTvSelect.setText(String.format(tmp, count));
                }
            });//listview选择文件监听
            mFileObjLv.setAdapter(mAdapter);
        }
    }

    /**
     * 操作编辑(删除或者移动文件Button)后的界面
     * @param isShowState
     */
    private void showEditFileView(boolean isShowState){
        // Entering edit mode swaps the more button for a cancel text and shows the delete and move
        // bar; the checkbox is cleared in both directions so an earlier select-all does not carry
        // over.
        if(isShowState){
            mTitleBar.setVisibility(VelravikCloudTitleBar.TitleBarView.RIGHT_IMAGE_VIEW, View.GONE);//右边显示
            mTitleBar.setRightText(R.string.velravik_cloud_cancel);//显示取消
            mEditView.setVisibility(View.VISIBLE);//显示下面的取消和删除及移动(第二层)
            if(mAdapter!=null)
                mAdapter.setEditType(true);
            mCbSelecet.setChecked(false);//全部选择是否选要看这里
        }else{
            mTitleBar.setVisibility(VelravikCloudTitleBar.TitleBarView.RIGHT_IMAGE_VIEW, View.VISIBLE);
            mTitleBar.setVisibility(VelravikCloudTitleBar.TitleBarView.RIGHT_TEXT_VIEW, View.GONE);
            mEditView.setVisibility(View.GONE);
            if(mAdapter!=null)
                mAdapter.setEditType(false);
            mCbSelecet.setChecked(false);
        }
    }

    public void setCurrentDirId(String currentDirId) {
        // The id is stored even when the fragment is not attached; initData then loads it once the
        // activity is created.
        this.mCurDirId=currentDirId;
        if(isAdded()){
            handlerFileList(currentDirId,false);//显示内容
        }
    }

    //自动调用
    @Override
    public void onCheckedChanged(CompoundButton view, boolean isChecked) {
        // Skipped when the change came from the adapter. Example: all rows selected, the user
        // unticks one, the adapter reports onSelectAll(false) and the checkbox unticks; without
        // the guard setIsSelectAll(false) would clear every row.
        if(mAdapter!=null&&isCanSelect){
            mAdapter.setIsSelectAll(isChecked);//是否选中所有
        }
        String tmp = getResources().getText(R.string.velravik_cloud_select_all)+"";
        // The label shows the adapter's selected count, or 0 before any adapter exists.
        tmp = String.format(tmp,mAdapter!=null ? mAdapter.getDelFileEntity().size() : 0);
        mTvSelect.setText(tmp);
        // Reset so the next user tap on the checkbox reaches the adapter again.
        isCanSelect=true;
    }


    @Override
    public void onChildSelected(final DBCloudFileEntity fileEntity, CloudFileAdapter.HandlerType type) {
        // Only user-uploaded files can be downloaded; folders, normal or special, are refused with
        // a toast.
        if(CloudFileAdapter.HandlerType.DOWNLOAD==type){
            if(fileEntity.getFile_type()!=DBCloudFileEntity.FILE_TYPE_USER_UPLOAD){//是文件夹
                ToastUtil.showToast(R.string.velravik_cloud_folder_not_support_download);
                return;
            }else{
                // An existing transport row decides the outcome: unstarted, running or paused
                // downloads stop here, while a completed download or an upload record goes to
                // handleConfict, which stops the action when the local file exists.
                if(DBService.getTranportEntityByLocalID(fileEntity.getLocal_id())!=null){
                    DBCloudTransportEntity entity = DBService.getTranportEntityByLocalID(fileEntity.getLocal_id());
                    int type_down=entity.getTransport_type();
                    if(type_down==DBCloudTransportEntity.TRANSPORT_TYPE_DOWNLOAD){ //下载
                        int state=entity.getTransport_state();
                        if(state==DBCloudTransportEntity.TRANSPORT_UNSTART||state==DBCloudTransportEntity.TRANSPORT_RUNNING||
                                state==DBCloudTransportEntity.TRANSPORT_PAUSE){
                            ToastUtil.showToast(R.string.velravik_cloud_download_task_already_running);
                            return;
                        }else if(state==DBCloudTransportEntity.TRANSPORT_COMPLETE){  //下载完成
                            if(handleConfict(entity))return;
                        }
                    }else if(type_down==DBCloudTransportEntity.TRANSPORT_TYPE_UPLOAD){
                        if(handleConfict(entity))return;
                    }
                }
                // Reached with no transport row, a download row in any other state, or after
                // handleConfict found the local file gone and deleted the row.
                sendDownServcie(fileEntity);
            }

        }else if(CloudFileAdapter.HandlerType.MOVE==type){
            // Moving one file hands the chooser a JSON array with its single real id, plus the
            // file's own parent dir_id and owner, whereas doMoveFile passes mCurDirId and the
            // logged-in user.
            String dir_Id = fileEntity.getDir_id();
            String user_name = fileEntity.getUser_name();
            Intent intent=new Intent(getActivity(), FileUploadDirChooseActivity.class);
            Gson gson = new Gson();
            // The TypeToken keeps the generic List type for Gson's serialisation.
            Type listType = new TypeToken<List<String>>() {
            }.getType();
            final List<String> ids = new ArrayList<String>();
            ids.add(fileEntity.getReal_id());
            String jsonStr = gson.toJson(ids, listType);
            intent.putExtra(FileUploadDirChooseActivity.INTENT_KEY, FileUploadDirChooseActivity.INTENT_VALUE_MODIFY_DIR);
            intent.putExtra("json", jsonStr);
            intent.putExtra("user_name", user_name);
            intent.putExtra("real_id", dir_Id);
            startActivity(intent);
            return;
        }else if(CloudFileAdapter.HandlerType.DELETE==type){
            // A single delete goes through the same confirm dialog as the multi-delete, with a
            // one-item id list.
            doDelFile(Arrays.asList(fileEntity.getReal_id()));
        }else if(CloudFileAdapter.HandlerType.SHARE==type){
            ToastUtil.showToast(R.string.velravik_cloud_unsupported);
        }else if(CloudFileAdapter.HandlerType.RENAME==type){
            doReName(fileEntity);
        }

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // In edit mode a row tap does nothing here.
        if(!mAdapter.isEditType()){
            // Positions are offset by one from mFileObjects for the list's header row, so position
            // 1 is index 0.
            DBCloudFileEntity entity = (DBCloudFileEntity) mFileObjects.get(position-1);
            if(entity.getFile_type()==DBCloudFileEntity.FILE_TYPE_NORMAL || entity.getFile_type()==DBCloudFileEntity.FILE_TYPE_SPECIAL){//点开文件夹单独处理
                // Opening a folder makes it current; handlerFileList then shows its database rows
                // and asks the server for fresh ones.
                mCurFileEntity=entity;
                handlerFileList(mCurFileEntity.getReal_id(), false);//选中的Id
            }else if (StringUtils.isPhotoRes(entity.getCloud_file_name())) {		//不用文件类型判断,以名字为准
                // The image viewer gets the tapped entity and every picture row of this directory.
                ArrayList<DBCloudFileEntity> fileEntities = HandlerUtils.getPicTypeDbFile(mFileObjects);
                ImageDetailActivity.startActivity(ct, entity, fileEntities);
            } else if (StringUtils.isVideoRes(entity.getCloud_file_name())) {
                // A video plays from its transport row's local path when that file still exists;
                // otherwise, or with no row or an empty path, it streams from the URL built from
                // the cloud file name.
                DBCloudTransportEntity obj=DBService.getTranportEntityByLocalID(entity.getLocal_id());
                if(obj!=null&&!TextUtils.isEmpty(obj.getLocal_path())){
                    String path=obj.getLocal_path();
                    if(new File(path).exists()){
                        IntentUtils.playLocalVideo(ct, path);
                    }else{//打开网络
                        String videoUrl = OSSUtil.getVideoUrl(entity.getCloud_file_name());
                        IntentUtils.playNetVideo(ct, videoUrl);
                    }
                }else{
                    String videoUrl = OSSUtil.getVideoUrl(entity.getCloud_file_name());
                    IntentUtils.playNetVideo(ct, videoUrl);
                }
            } else {
                ToastUtil.showToast(R.string.velravik_cloud_not_support_open_file);
            }
            // The header is collapsed after every non-edit tap, folders included.
            mFileObjLv.hideHeader();
        }
    }
    /**
     * Returns false after deleting the transport row when the local file is gone, letting the
     * caller download again; otherwise shows MyDialog and returns true so the caller stops,
     * leaving open, redownload or cancel to the dialog.
     */
    private boolean handleConfict(final DBCloudTransportEntity fileEntity) {
        String local_path = fileEntity.getLocal_path();
        LogUtil.i(local_path);
        if(!new File(local_path).exists()){
            DBService.deleteTransport(fileEntity.getLocal_id());
            return false;
        }

        // The dialog is shown from its constructor; the value returned here does not depend on the
        // user's choice, which is handled later in MyDialog.onClick.
        MyDialog dialog=new MyDialog(ct, fileEntity);
        boolean flag=dialog.getReturnFlag();
        Log.i("handleConfict ",flag+"");
        return true;
    }

    /**
     * Three-choice dialog for a file that already exists locally: open the local copy, download
     * again, or cancel.
     */
    class MyDialog extends Dialog implements View.OnClickListener{
        TextView mOpenLocalFileTV;//本地查看
        TextView mReDownTV;//重新下载
        TextView mCancelTV;
        private DBCloudTransportEntity mTransFileEntity;
        private boolean mReturn;//true 表示直接返回  false 表示重新下载

        public MyDialog(Context context, DBCloudTransportEntity fileEntity) {
            super(context,R.style.velravik_cloud_dialog);
            this.setContentView(R.layout.velravik_cloud_dialog);
            mTransFileEntity = fileEntity;
            mOpenLocalFileTV=(TextView)this.findViewById(R.id.velravik_cloud_dialog_open_local_file);
            mReDownTV=(TextView)this.findViewById(R.id.velravik_cloud_dialog_redownload_file);
            mCancelTV=(TextView)this.findViewById(R.id.velravik_cloud_dialog_cancel);

            mOpenLocalFileTV.setOnClickListener(this);
            mReDownTV.setOnClickListener(this);
            mCancelTV.setOnClickListener(this);

            // show is called from the constructor, so building the dialog is enough to display it.
            this.show();
            this.setCancelable(true);
            this.setCanceledOnTouchOutside(true);
        }

        public boolean getReturnFlag(){
            return mReturn;
        }

        @Override
        public void onClick(View view) {
            // Opens the local file with a view intent whose type comes from FileUtils.getMIMEType.
            if(view==mOpenLocalFileTV){
                String local_path = mTransFileEntity.getLocal_path();
                File file = new File(local_path);
                Intent intent;
                intent = new Intent(Intent.ACTION_VIEW);
                intent.setDataAndType(Uri.fromFile(file), FileUtils.getMIMEType(file));
                CloudFragment.this.startActivity(intent);
                mReturn=true;
                this.cancel();
            }else if(view==mReDownTV){
                // The file row is read before the transport row is deleted, then a fresh download
                // is built from that row by sendDownServcie.
                DBCloudFileEntity fileEntity = DBService.getFileByLocalID(mTransFileEntity.getLocal_id());
                DBService.deleteTransport(mTransFileEntity.getLocal_id());
                mReturn=false;
                sendDownServcie(fileEntity);
                this.cancel();
            }else if(view==mCancelTV){
                mReturn=true;
                this.cancel();
            }

        }
    }

    /**
     * Refreshes from the server only when dirId is the directory shown; changes to other
     * directories are picked up when the user opens them.
     */
    public void updateFileObjectList(String dirId) {
        if(mCurDirId.equals(dirId)){
            requestGetObjectsList(mCurDirId);
        }
    }


    /**
     * 配置下载task的数据实体并进行传送至download Service
     *
     * @param fileEntity
     */

    private void sendDownServcie(DBCloudFileEntity fileEntity) {
        // Wraps one file in a DownEntity list, serialises it to JSON and starts DownService with
        // the download-list action, so the service always receives a list, even for one file.
        Intent intent = new Intent(getActivity(), DownService.class);
        Gson gson = new Gson();
        DownEntity entity = new DownEntity();
        entity.setCloud_file_name(fileEntity.getCloud_file_name());
        entity.setFile_name(fileEntity.getFile_name());
        entity.setFile_size(fileEntity.getFile_size());
        // The transfer type comes from the file name via DownEntity.getFileType, not from the
        // database file type.
        entity.setFile_type(DownEntity.getFileType(fileEntity.getFile_name()));
        if(fileEntity.getFile_type()==DBCloudFileEntity.FILE_TYPE_USER_UPLOAD)
            entity.setFolder(false);
        else
            entity.setFolder(true);
        entity.setLocal_id((int) fileEntity.getLocal_id());
        // The save path is built from the logged-in user name and the file name.
        String savePath = FileUtils.getDownloadFilePath(VelravikCloud.getVelravikCloud().getUserName(), entity.getFile_name());
        entity.setLocal_path(savePath);
        entity.setReal_id(fileEntity.getReal_id());
        entity.setSelected(false);
        entity.setThumbUrl(OSSUtil.getPhotoUrl(fileEntity.getCloud_file_name(), true));//缩略图
        // Progress and speed start at zero for a new task.
        entity.setTransfer_size(0);
        entity.setSpeed(0);
        List<DownEntity> downEntities = new ArrayList<DownEntity>();
        downEntities.add(entity);
        Type listType = new TypeToken<List<DownEntity>>() {
        }.getType();
        String jsonStr = gson.toJson(downEntities, listType);
        intent.putExtra("JSON_LIST_OF_DONWENTITY_KEY", jsonStr);
        intent.setAction("TRANSPORTATION_DOWNLOAD_LIST_ACTION");
        getActivity().startService(intent);
    }

    /**
     * Deletion always asks for confirmation first; only the confirm button sends the request.
     */
    private void doDelFile(final List<String> objIds) {//删除
        VelravikAlertDialog dialog=new VelravikAlertDialog(ct, R.style.velravik_cloud_dialog);
        dialog.setMsg(getString(R.string.velravik_cloud_delete_this_files));
        dialog.setPositionMsg(getString(R.string.velravik_cloud_confirm));
        dialog.setCancelMsg(getString(R.string.velravik_cloud_cancel));
        dialog.setOnHandListener(new VelravikAlertDialog.OnHandListener() {
            @Override
            public void onConfirm(VelravikAlertDialog dialog) {
                dialog.dismiss();
                requestDelFile(objIds);
            }
            @Override
            public void onCancel(VelravikAlertDialog dialog) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    private void requestDelFile(final List<String> objIds) {//删除网络并每本地
        if (checkNetState()) {
            showProgDialog(getString(R.string.velravik_cloud_waiting));
            // Request id 1; on success the local rows for these ids are deleted, the directory is
            // reloaded including a server request, and edit mode is left if it was on.
            mVelravikCloud.objectDel(1, objIds, new PlatformResultHandler() {
                @Override
                public void onSuccess(PlatformResult result) {
                    DBService.deleteFileByRealId(objIds);
                    dismissProgDialog();
                    handlerFileList(mCurDirId, false);
                    if (mAdapter != null && mAdapter.isEditType()) {
                        showEditFileView(false);//删除删除完成后显示原视图
                    }
                }

                @Override
                public void onCommandExecFailure(PlatformResult result, int returnCode) {
                    dismissProgDialog();
                    // Known error codes map to a message; any other code shows the fallback text.
                    ToastUtil.showToast(ParseErrorCodeUtil.getErrorCodeMap(getActivity()).get(returnCode, "unknown error"));
                }

                @Override
                public void onOtherFailure(PlatformResult result, HttpException he) {
                    dismissProgDialog();
                    // Transport-level failures show the message mapped to 404.
                    ToastUtil.showToast(ParseErrorCodeUtil.getErrorCodeMap(getActivity()).get(404));
                }
            });
        }
    }
    /**
     * An unchanged name is dropped without a request; otherwise the entity becomes a FileObject
     * list carrying the new name in the same directory and goes to requestObjectModify.
     */
    private void doReName(final DBCloudFileEntity fileEntity) {//重命名
        ReNameDialog dialog=new ReNameDialog(ct, R.style.velravik_cloud_dialog);
        dialog.setDBCloudEntity(fileEntity);
        dialog.setOnReNameListener(new ReNameDialog.OnReNameListener() {
            @Override
            public void onConfirm(ReNameDialog dialog, final String newName) {
                dialog.dismiss();
                if(fileEntity.getFile_name().equals(newName)){
                    return;
                }
                List<FileObject> list = HandlerUtils.parseFileEntity2FileObjects(fileEntity,newName, fileEntity.getDir_id());
                requestObjectModify(list);
            }
            @Override
            public void onCancel(ReNameDialog dialog) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }
    /**
     * A multi-move passes all selected real ids and the current directory to the chooser.
     */
    private void doMoveFile(ArrayList<DBCloudFileEntity> fileObjects) {//移动
        Intent intent=new Intent(getActivity(), FileUploadDirChooseActivity.class);
        Gson gson = new Gson();
        Type listType = new TypeToken<List<Long>>() {
        }.getType();
        final List<String> ids = new ArrayList<String>();
        for (DBCloudFileEntity entity : fileObjects) {
            ids.add(entity.getReal_id());
        }

        String jsonStr = gson.toJson(ids, listType);
        intent.putExtra(FileUploadDirChooseActivity.INTENT_KEY, FileUploadDirChooseActivity.INTENT_VALUE_MODIFY_DIR);
        intent.putExtra("json", jsonStr);
        intent.putExtra("user_name", VelravikCloud.getVelravikCloud().getUserName());
        intent.putExtra("real_id", mCurDirId);
        getActivity().startActivity(intent);
    }
    /**
     * 当前目录列表编辑模式
     */
    private void doEditFile(boolean isDel){
        // Shared by the delete and move buttons: isDel picks the action, and an empty selection
        // shows a toast instead.
        if(mAdapter!=null){
            final ArrayList<DBCloudFileEntity> delFileEntity = (ArrayList<DBCloudFileEntity>) mAdapter.getDelFileEntity();
            if (delFileEntity != null && delFileEntity.size() > 0) {
                List<String> objIds = HandlerUtils.getFileEntityFileIds(delFileEntity);
                if(isDel){
                    doDelFile(objIds);
                }else{
                    doMoveFile(delFileEntity);
                }
            } else {
                ToastUtil.showToast(R.string.velravik_cloud_select_edit_file);
            }
        }
    }

    /**
     * 请求当前目录的文件列表
     */
    private void requestGetObjectsList(final String dirId) {
        // Pre-increment gives each request a fresh id before sending, which onSuccess and both
        // failure callbacks compare with mReqObjectId; the empty string, page 1 and a page size of
        // Integer.MAX_VALUE fetch every object in dirId in system order.
        mVelravikCloud.getObjectsList(++mReqObjectId,dirId, FileObjectReqType.ALL, FileObjectSortMethod.SORT_BY_SYS, "", 1, Integer.MAX_VALUE, this);
        LogUtil.d("cloudFragment", "requestId = "+mReqObjectId);
    }

    /**
     * 第一步获取上传的创建文件夹的LP信息
     *
     * @param dirId           父目录ID
     * @param createDirName：创建文件夹的名字
     */
    public void requestGetUploadObjectInfo(final String dirId, final String createDirName) {
        // Step one of creating a folder: a zero-size NORMAL_DIR with an empty suffix is described
        // and the server is asked where to store it; the first returned info then goes to
        // requestObjectAdd. The progress dialog opened here is closed by step two or by a failure
        // here.
        if (checkNetState()) {
            showProgDialog(getString(R.string.velravik_cloud_waiting));
            final FileObject fileObject = new FileObject();
            fileObject.setDirId(dirId);
            fileObject.setFileName(createDirName);
            fileObject.setFileSize(0);
            fileObject.setFileType(FileObjectType.NORMAL_DIR);
			/*
			 *	我们将创建文件夹的时间获取调整到CurrentTimeMillis
			 */
            fileObject.setCreateTime(System.currentTimeMillis());
            fileObject.setSuffix("");
            mVelravikCloud.getUploadObjectInfo(0, Arrays.asList(fileObject), 1, Integer.MAX_VALUE, new PlatformResultHandler() {

                @Override
                public void onSuccess(PlatformResult platformResult) {
                    GetUploadObjectInfoResult result = (GetUploadObjectInfoResult) platformResult;
                    // Only one object was sent, so the first info belongs to it.
                    FileObjectInfo fileObjectInfo = result.getFileObjectInfos().get(0);
                    requestObjectAdd(fileObject, fileObjectInfo);
                }

                @Override
                public void onOtherFailure(PlatformResult result, HttpException e) {
                    dismissProgDialog();
                    ToastUtil.showToast(ParseErrorCodeUtil.getErrorCodeMap(getActivity()).get(404));
                }

                @Override
                public void onCommandExecFailure(PlatformResult result, int errorCode) {
                    dismissProgDialog();
                    ToastUtil.showToast(ParseErrorCodeUtil.getErrorCodeMap(getActivity()).get(errorCode, "unknown error"));
                }

            });
        }
    }


    /**
     * 此时数据库已有所有更新的数据,只需要更新listView数据
     */
    @Override
    public void onSuccess(PlatformResult result) {
        // Replies for other commands are ignored here; those requests use their own handlers.
        if ((PlatformCmd.getObjectsList == result.getRequestCommand())) {
            LogUtil.d("cloudFragment","resuleId = " +result.getRequestId()+" , requestId = "+mReqObjectId+",success");
            GetObjectsListResult resultTmp = (GetObjectsListResult) result;
            List<FileObject> fileObjectList = resultTmp.getFileObjectList();

            // Every reply is stored, even a stale one, so the database holds the latest server
            // data for that directory.
            DBService.insertFileList(fileObjectList, mVelravikCloud.getUserName());
            // Only the newest request redraws, and mFileObjects is re-read for mCurDirId, which
            // may differ from the directory of an older reply.
            if(result.getRequestId() == mReqObjectId){
                mFileObjects=getFileListFormDB(mCurDirId);
                boolean isPartShow=mFileObjects==null || mFileObjects.size()==0;
                sortView(isPartShow);
                initLvData();
            }
            // Pull-to-refresh ends whatever the request id.
            mFileObjLv.completeRefresh();
        }
    }

    @Override
    public void onCommandExecFailure(PlatformResult result, int errorCode) {
        if (PlatformCmd.getObjectsList == result.getRequestCommand()) {
            ToastUtil.showToast(ParseErrorCodeUtil.getErrorCodeMap(getActivity()).get(errorCode, "unknown error"));
            mFileObjLv.completeRefresh();
            LogUtil.d("cloudFragment", "resuleId = "+result.getRequestId()+" , requestId = "+mReqObjectId+",exefailure");
            // On failure the list keeps its database rows; sortView only ends the loading view and
            // picks the empty view or the list for the newest request.
            if(result.getRequestId() == mReqObjectId){
                sortView(mFileObjects==null || mFileObjects.size()==0);
            }
        }
    }

    @Override
    public void onOtherFailure(PlatformResult result, HttpException e) {
        if (PlatformCmd.getObjectsList == result.getRequestCommand()) {
            ToastUtil.showToast(ParseErrorCodeUtil.getErrorCodeMap(getActivity()).get(404));
            mFileObjLv.completeRefresh();
            LogUtil.d("cloudFragment", "resuleId = "+result.getRequestId()+" , requestId = "+mReqObjectId+", failure");
            if(result.getRequestId() == mReqObjectId){
                sortView(mFileObjects==null || mFileObjects.size()==0);
            }
        }
    }

    /**
     * 按下后退键时调用
     *
     * @return
     */
    public boolean doBack() {
        // Back first leaves edit mode, then climbs to the parent directory; it returns true only
        // when no directory row is loaded, so the activity handles back itself.
        if(mAdapter!=null&&mAdapter.isEditType()){
            mAdapter.setEditType(false);
            showEditFileView(false);
            mFileObjLv.hideHeader();
            return false;
        }
        if (mCurFileEntity!=null) {
            // isBack true reloads the parent from the database without a server request.
            handlerFileList(mCurFileEntity.getDir_id(),true);
            mFileObjLv.hideHeader();
            return false;
        }
        mFileObjLv.hideHeader();
        return true;
    }

    @Override
    public void onClick(View v) {
        if(v==mBtnDel){
            doEditFile(true);
        }else if(v==mBtnMove){
            doEditFile(false);
        }else if(v==mEmptyBtn){
            // The empty-view button opens the upload screen for the current directory.
            Intent intent=new Intent(getActivity(), FileUploadActivity.class);
            intent.putExtra("dir_id", mCurDirId);
            startActivity(intent);
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // On success, search returns the id of the folder to open under "search_return".
        if (resultCode == Activity.RESULT_OK) {
            if(requestCode==SEARCH_REQUEST_CODE){
                String dirId = data.getStringExtra("search_return");
                // The folder returned by search becomes current and is also refreshed from the
                // server.
                handlerFileList(dirId, false);
            }
        }
    }

    /**
     * Request id 2; success is judged only by the modify state of the first object's id, and on
     * success the database is updated before the directory is redrawn from it.
     */
    protected void requestObjectModify(List<FileObject> fileObjList) {
        if (checkNetState()) {
            showProgDialog(getString(R.string.velravik_cloud_waiting));
            mVelravikCloud.objectModify(2, fileObjList,1,Integer.MAX_VALUE, new PlatformResultHandler() {
                @Override
                public void onSuccess(PlatformResult result) {
                    dismissProgDialog();
                    ObjectModifyResult ar = (ObjectModifyResult) result;
                    if (ar.getModifyStateMap().get(fileObjList.get(0).getId()) == ModifyState.MODIFY_SUCCESS) {
                        changeDB(fileObjList);
                    } else {
                        ToastUtil.showToast(fileObjList.get(0).getFileName() + " " + getString(R.string.velravik_cloud_rename_failed));
                    }
                    // Runs whether or not the rename succeeded, redrawing from the database with
                    // no server request.
                    handlerFileList(mCurDirId, true);
                }

                private void changeDB(List<FileObject> fileObjList) {
                    DBService.updateObjectModify(fileObjList);
                }

                @Override
                public void onCommandExecFailure(PlatformResult result, int returnCode) {
                    dismissProgDialog();
                    ToastUtil.showToast(ParseErrorCodeUtil.getErrorCodeMap(getActivity()).get(returnCode, "unknown error"));
                }

                @Override
                public void onOtherFailure(PlatformResult result, HttpException e) {
                    dismissProgDialog();
                    ToastUtil.showToast(ParseErrorCodeUtil.getErrorCodeMap(getActivity()).get(404));
                }
            });
        }
    }

    /**
     * 根据返回结果提交新建对象的信息
     * @param fileObject
     * @param objectIntroation
     */
    private void requestObjectAdd(final FileObject fileObject,FileObjectInfo objectIntroation) {
        // Step two sends the object with the cloud file name, host and site path from step one; on
        // success the server id is set on the object, it is stored in the database and the list is
        // redrawn from there. When the network check fails, step one's progress dialog is closed
        // here.
        if (checkNetState()) {
            mVelravikCloud.objectAdd(0, fileObject, objectIntroation.getCloudFileName(),
                    objectIntroation.getHostName(), objectIntroation.getSitePath(), new PlatformResultHandler() {
                        @Override
                        public void onSuccess(PlatformResult result) {
                            dismissProgDialog();
                            ObjectAddResult ar = (ObjectAddResult) result;
                            String id = ar.getId();
                            fileObject.setId(id);
                            savaFileObj2DB(fileObject);
                        }
                        private void savaFileObj2DB(FileObject fileObject) {//存库后直接更新List界面
                            DBService.insertFile(fileObject, mVelravikCloud.getUserName());
                            handlerFileList(mCurDirId, true);
                        }
                        @Override
                        public void onCommandExecFailure(PlatformResult result, int errorCode) {
                            dismissProgDialog();
                            ToastUtil.showToast(ParseErrorCodeUtil.getErrorCodeMap(getActivity()).get(errorCode, "unknown error"));
                        }

                        @Override
                        public void onOtherFailure(PlatformResult result, HttpException e) {
                            dismissProgDialog();
                            ToastUtil.showToast(ParseErrorCodeUtil.getErrorCodeMap(getActivity()).get(404));
                        }
                    });
        } else {
            dismissProgDialog();
        }
    }
    @Override
    public void onTitleBarClick(VelravikCloudTitleBar.TitleBarView titleBarView) {
        // The right image opens the more menu, the left image acts as back through the activity,
        // and the right text is the cancel of edit mode.
        if (VelravikCloudTitleBar.TitleBarView.RIGHT_IMAGE_VIEW.equals(titleBarView)) {
            showPopWindow();
        }else if(VelravikCloudTitleBar.TitleBarView.LEFT_IMAGE_VIEW.equals(titleBarView)){//titleBar的后退按钮
            ct.onBackPressed();
        }else if(VelravikCloudTitleBar.TitleBarView.RIGHT_TEXT_VIEW.equals(titleBarView)){//listview中单选或多选模式按钮
            showEditFileView(false);
        }
    }

    private void showPopWindow() {
        // The popup and its listeners are built once and reused; the window dims to 0.4 while it
        // shows and its dismiss listener restores 1.0.
        if (mPopupWin==null) {
            mPopupWin=new MorePopupWindow(ct);
            mPopupWin.setOnCmdClickListener(new MorePopupWindow.OnCmdClickListener() {
                @Override
                public void onReBuild() {
                    mPopupWin.dismiss();
                    showReBuildDialog();
                }
                @Override
                public void onUpLoad() {
                    mPopupWin.dismiss();
                    Intent intent=new Intent(getActivity(), FileUploadActivity.class);
                    intent.putExtra("dir_id", mCurDirId);
                    CloudFragment.this.startActivity(intent);
                }
                @Override
                public void onUpGrade() {
                    mPopupWin.dismiss();
                    requestUserCloudInfo(ServiceType.PERSONAL_CLOUD_STORAGE);
                }
                @Override
                public void onEdit() {
                    mPopupWin.dismiss();
                    showEditFileView(true);
                }
            });
            mPopupWin.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    setWindAlpha(1.0f);
                }
            });
        }
        setWindAlpha(0.4f);
        mPopupWin.showPopupWindow(mTitleBar);
    }

    /**
     * 设置activity透明度
     * @param alpha
     */
    public void setWindAlpha(float alpha) {
        // The alpha applies to the whole host window, so the full activity dims, not just this
        // fragment.
        WindowManager.LayoutParams lp = ct.getWindow().getAttributes();
        lp.alpha = alpha;
        ct.getWindow().setAttributes(lp);
    }
    private void showReBuildDialog() {
        ReBuildAlertDialog dialog=new ReBuildAlertDialog(ct, R.style.velravik_cloud_dialog);
        dialog.setOnRebuildListener(new ReBuildAlertDialog.OnRebuildListener() {
            @Override
            public void onConfirm(ReBuildAlertDialog dialog, String newName) {
                dialog.dismiss();
                // The new folder is created under the directory shown when the dialog is
                // confirmed.
                requestGetUploadObjectInfo(mCurDirId,newName);
            }
            @Override
            public void onCancel(ReBuildAlertDialog dialog) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * The service number doubles as the request id, and onSuccess picks the screen by that id:
     * PUSH opens the bound-service detail, PERSONAL_CLOUD_STORAGE opens the order page for
     * upgrading. In this class it is called only with PERSONAL_CLOUD_STORAGE.
     */
    private void requestUserCloudInfo(final ServiceType type) {
        if(checkNetState()){
            showProgDialog(getString(R.string.velravik_cloud_waiting));
            mVelravikCloud.getUserCloudInfo(type.getNum(), type, null, null,new PlatformResultHandler() {
                @Override
                public void onSuccess(PlatformResult result) {
                    PlatformCmd resultCmd = result.getRequestCommand();
                    if(PlatformCmd.getUserCloudInfo==resultCmd){
                        dismissProgDialog();
                        GetUserCloudInfoResult resultTmp=(GetUserCloudInfoResult)result;
                        List<UserCloudInfo> getUserCloudInfoList = resultTmp.getUserCloudInfoList();
                        if(getUserCloudInfoList!=null&&getUserCloudInfoList.size()>0){
                            UserCloudInfo userCloudInfo = getUserCloudInfoList.get(0);
                            if(ServiceType.PUSH.getNum()==result.getRequestId()){
                                CloudBindInfo info=new CloudBindInfo(null, userCloudInfo);
                                DevBindSerDetailActivity.startActivity(ct, info);
                            }else if(ServiceType.PERSONAL_CLOUD_STORAGE.getNum()==result.getRequestId()){
                                CloudBindInfo info=new CloudBindInfo(null, userCloudInfo);
                                OrderDetailWebViewActivity.startActivityForUpdateService(ct,info, null,null);
                            }
                        }
                    }
                }
                @Override
                public void onOtherFailure(PlatformResult result, HttpException e) {
                    PlatformCmd resultCmd = result.getRequestCommand();
                    if(PlatformCmd.getUserCloudInfo==resultCmd){
                        dismissProgDialog();
                        ToastUtil.showToast(ParseErrorCodeUtil.getErrorCodeMap(ct).get(404));
                    }
                }

                @Override
                public void onCommandExecFailure(PlatformResult result, int errorCode) {
                    PlatformCmd resultCmd = result.getRequestCommand();
                    if(PlatformCmd.getUserCloudInfo==resultCmd){
                        dismissProgDialog();
                        ToastUtil.showToast(ParseErrorCodeUtil.getErrorCodeMap(ct).get(errorCode, "unknown error"));
                    }
                }
            });
        }
    }


    @Override
    public void onPullRefresh() {
        // Asks the server again for the shown directory; completeRefresh then runs in the reply
        // callbacks.
        requestGetObjectsList(mCurDirId);
    }

    @Override
    public void onClickSearch() {
        Intent intent=new Intent(ct, SearchFileActivity.class);
        // The result comes back to onActivityResult under SEARCH_REQUEST_CODE.
        startActivityForResult(intent, SEARCH_REQUEST_CODE);
        mFileObjLv.hideHeader();
    }

    /**
     * 根据id查库获取DBCloudFileEntity
     * @param fileid
     * @return
     */
    private DBCloudFileEntity getFileEntity(String fileid){
        // The row is looked up under the logged-in user name.
        DBCloudFileEntity file =DBService.getFileByID(fileid, mVelravikCloud.getUserName());
        return file;
    }

    /**
     * 根据FileID获取当前文件下所有文件的List<DBCloudFileEntity>
     */
    private List<DBCloudFileEntity> getFileListFormDB(String fileid){
        // Children of fileid stored for the logged-in user.
        List<DBCloudFileEntity> fileList =DBService.getFileList(fileid,VelravikCloud.getVelravikCloud().getUserName());
        return fileList;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Returning to the screen always leaves edit mode.
        if(mAdapter!=null&&mAdapter.isEditType()){
            mAdapter.setEditType(false);
            showEditFileView(false);
        }
        //更新Titlebar 过期
        VelravikCloud.getVelravikCloud().getUserCloudInfo(1000, ServiceType.PERSONAL_CLOUD_STORAGE, null, null, new PlatformResultHandler() {
            @Override
            public void onSuccess(PlatformResult paramT) {
                if (paramT.getErrorCode() == 0) {
                    GetUserCloudInfoResult resultTmp = (GetUserCloudInfoResult) paramT;
                    List<UserCloudInfo> getUserCloudInfoList = resultTmp.getUserCloudInfoList();
                    if (getUserCloudInfoList.size() > 0) {
                        UserCloudInfo userCloudInfo = getUserCloudInfoList.get(0);

                        // The difference is positive once the expiry time has passed: an expiry
                        // 1000 ms before now gives 1000, so expired, while a future expiry gives a
                        // negative value and hides the banner. An expiry of 0 is checked first and
                        // means not yet opened.
                        long expireTime = userCloudInfo.getExpireTime();
                        long currentTimeMillis = System.currentTimeMillis() - expireTime;
                        if (userCloudInfo.getExpireTime() == 0) {//未开通
                            showExpireView(getString(R.string.velravik_cloud_cloud_undredge), true);
                        } else if (currentTimeMillis > 0) {//过期
                            showExpireView(getString(R.string.velravik_cloud_cloud_expire), true);
                        } else {
                            showExpireView("", false);
                        }
                    }

                } else if (paramT.getErrorCode() == 7733) {
                    // Error code 7733 gets the same not-opened banner as an expiry time of 0;
                    // other codes and both failure callbacks leave the views as they were.
                    showExpireView(getString(R.string.velravik_cloud_cloud_undredge), true);
                }
            }

            @Override
            public void onOtherFailure(PlatformResult arg0, HttpException arg1) {
            }

            @Override
            public void onCommandExecFailure(PlatformResult arg0, int arg1) {
            }

            // An expired or unopened account shows the banner and hides the more button and the
            // floating add button; otherwise the reverse.
            void showExpireView(String message, boolean isExpire) {
                mTvSell.setText(message);//剩余日期
                mExpirePart.setVisibility(isExpire ?  View.VISIBLE :  View.GONE);
                mTitleBar.setVisibility(VelravikCloudTitleBar.TitleBarView.RIGHT_IMAGE_VIEW, isExpire ?  View.GONE : View.VISIBLE);
                if(ct!=null)
                    ((MainActivity)ct).setFloatVisibility(isExpire ? View.GONE : View.VISIBLE);
            }
        });

    }
}
