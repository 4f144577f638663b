/*
 * Shows the transfers of one direction, download or upload as chosen by the constructor argument,
 * in two stacked lists: transfers still in progress and finished ones. Each onResume starts a
 * worker thread that reads the database into TransportEntity lists and posts them to a main-thread
 * handler. That handler binds both adapters, registers the broadcast receiver for that direction
 * and sets the pause-all or start-all label; onPause unregisters the receiver. Broadcasts carrying
 * a "state" extra update the matching entity by local id, redraw its row when it is on screen, and
 * on completion move it to the finished list. Row buttons, start-all or pause-all and delete reach
 * the upload or download service as intents, with lists carried as Gson JSON, while edit mode and
 * the per-entity selected flags are shared by both adapters.
 */
package com.velravik.cloud.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Point;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewTreeObserver.OnPreDrawListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.velravik.cloud.R;
import com.velravik.cloud.activity.ImageDetailActivity;
import com.velravik.cloud.constant.Constants;
import com.velravik.cloud.database.DBCloudFileEntity;
import com.velravik.cloud.database.DBCloudTransportEntity;
import com.velravik.cloud.database.util.DBService;
import com.velravik.cloud.domain.DownEntity;
import com.velravik.cloud.domain.TransportEntity;
import com.velravik.cloud.domain.UploadEntity;
import com.velravik.cloud.fragment.base.BaseFragment;
import com.velravik.cloud.service.DownService;
import com.velravik.cloud.service.UploadService;
import com.velravik.cloud.ui.widget.progressButton.ProgressButton;
import com.velravik.cloud.utils.DateTimeUtils;
import com.velravik.cloud.utils.DensityConverter;
import com.velravik.cloud.utils.DnavRecordFileUtil;
import com.velravik.cloud.utils.FileUtils;
import com.velravik.cloud.utils.IntentUtils;
import com.velravik.cloud.utils.LogUtil;
import com.velravik.cloud.utils.OSSUtil;
import com.velravik.cloud.utils.StringUtils;
import com.velravik.cloud.utils.ToastUtil;
import com.velravik.cloud.view.MyScrollListView;
import com.velravik.cloud.view.Touch2FlingTextView;
import com.velravik.video.sdk.cloud.storage.VelravikCloud;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Type;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/*
 * loadingList : 下载、加载、加载或暂停等 正在进行的Item
 * completeList : 下载或上传、加载完毕的、加载完的Item
 */

// transport_type : 0 为下载列表， 1为上传列表
@SuppressLint("ValidFragment")
public class TransportListFragment extends BaseFragment implements OnClickListener, OnItemClickListener,
        OnCheckedChangeListener {

    /**
     * Values of transport_type. Every branch that differs by direction compares against these two
     * to pick the service class, the database queries, the receiver action and the text resources.
     */
    public static final int TRANSPORT_DOWNLOAD = 0;
    public static final int TRANSPORT_UPLOAD = 1;
    private static final String TAG = TransportListFragment.class.getSimpleName();

    /**
     * Set only by the constructor and -1 before that. A value other than 0 or 1 falls through
     * every direction branch, so getLoadingData and getCompleteData return empty lists and
     * setLoadingText formats an empty string.
     */
    private int transport_type = -1;
    private MyScrollListView mListView;
    private MyScrollListView mCompleteListView;
    private Touch2FlingTextView mCompleteTextView;
    private LinearLayout mCenterLayout;
    private TextView mMidTv;
    private TextView mMidPauseAll;
    private CheckBox mSelectAllCb;
    private TextView mBottonSelectTv;
    private Button mDelBtn;
    private View mBottomView;
    private RelativeLayout mDownListTopRl;
    private FrameLayout mMainFrameLayout;
    private View mContent;
    private View mEmpty;
    private ImageView mEmptyIV;
    private TextView mEmptyTV;
    private Activity mActivity;
    private ImageView mMid1ArrowIv;
    private ImageView mMid2ArrowIv;
    /**
     * Bound to the main looper, so handleMessage runs on the UI thread even though LoadDataThread
     * sends from a worker thread. The order matters: initData binds the adapters to the new lists
     * before registReciever, so every broadcast handler finds mEntities set. The label refresh
     * comes last because it scans the freshly loaded states.
     */
    Handler mHandler = new Handler(Looper.getMainLooper()) {

        @SuppressWarnings("unchecked")
        @Override
        public void handleMessage(Message msg) {
            // 109 is the what code LoadDataThread sets, and the map keys read here must match the
            // ones it puts.
            if (msg.what == 109) {
                Map<String, List<TransportEntity>> data = (Map<String, List<TransportEntity>>) msg.obj;
                mEntities = data.get("loading_data");
                mCompleteEntities = data.get("complete_data");
                initData();
                registReciever();
                refreshAllStopOrStartState();
            }
        }
    };
    /**
     * Null until the first load, then replaced by each load. The adapters keep these same list
     * objects, so adding, removing or sorting in place here is seen by them after
     * notifyDataSetChanged. sortListByTime returns its argument, so reassigning its result keeps
     * that link.
     */
    private List<TransportEntity> mEntities = null;
    private List<TransportEntity> mCompleteEntities = null;
    /**
     * Read by both adapters while drawing rows to choose the 48 dp edit offset, and by onItemClick
     * to hold back opening files while editing.
     */
    private volatile boolean mEditState = false;
    private boolean mSelectAll = false;
    /**
     * Starts as 84 dp and 0.5 dp; onCreateView converts both to pixels. The height math in
     * initData and expandByData uses the pixel values, giving n rows a height of n*item +
     * (n-1)*divider.
     */
    private int mListItemHeight = 84;
    private float mListDividerHeight = 0.5f;
    private TransportDownBroadcastReciever mDownBroadcastReciever;
    /**
     * True while mMidPauseAll shows the stop-all text, so a tap pauses every task; false while it
     * shows start-all. refreshAllStopOrStartState flips it together with the label.
     */
    private boolean canAllStop = true;
    /**
     * Both are filled once by the first pre-draw after initData and passed to mListView as its
     * resting position and its height limit.
     */
    private Point mPrimaryListViewPos = null;
    private int mTargetListViewHeight = 0;
    private static final int PROGRESS_ID = 1;
    private OnEditStateCallback onEditStateCallback;
    /**
     * Called after a deletion empties both lists; edit mode is cleared just before the call.
     */
    private OnDeleteCallback onDeleteCallback=null;

    public interface OnDeleteCallback {
        void delete();
    }

    /**
     * 切换列表的编辑状态
     */
    public void slide() {
        // Both lists must report a non-zero slide state to leave edit mode. If either is at zero,
        // both slide right and edit mode turns on. The adapter refresh redraws the rows because
        // getView shifts them by 48 dp according to mEditState.
        if (mListView.getSlideState() != 0 && mCompleteListView.getSlideState() != 0) {
            mListView.slideLeft();
            mCompleteListView.slideLeft();
            mEditState = false;
            ((MyScrollAdapter) mListView.getAdapter()).notifyDataSetChanged();
        } else {
            mListView.slideRight();
            mCompleteListView.slideRight();
            mEditState = true;
            ((MyScrollAdapter) mListView.getAdapter()).notifyDataSetChanged();
        }
    }

    /**
     * 根据传输类型构造不同的fragment
     *
     * @param transport_type 0 为下载列表， 1为上传列表
     */
    @SuppressLint("ValidFragment")
    public TransportListFragment(int transport_type) {
        // The direction is fixed here for the life of the instance and picks the empty-state
        // texts, queries, receiver and service used everywhere else.
        super();
        this.transport_type = transport_type;
    }

    /**
     * 更新上传进度
     */
    private void doProgress(Intent intent) {
        // Missing extras become -100 and a missing rate becomes 0. An upload progress broadcast
        // without a rate therefore shows "0 Kb/s", whereas the download path's -1 default leaves
        // the speed text alone.
        long local_id = intent.getLongExtra("local_id", -100);
        int progress = intent.getIntExtra("progress", -100);
        int total = intent.getIntExtra("total_size", -100);
        int speed = intent.getIntExtra("rate", 0);
        LogUtil.e(TAG, "doProgress: progress = " + progress + " ; total = " + total);
        updateProgressByLocalId(local_id, speed, progress, total);
    }

    /**
     * 上传完成
     */
    private void doComplete(Intent intent) {
        long local_id = intent.getLongExtra("local_id", -100);
        LogUtil.e(TAG, "doComplete");
        updateCompleteByLocalId(local_id);
    }

    /**
     * 上传开始
     */
    private void doStart(Intent intent) {
        long local_id = intent.getLongExtra("local_id", -1);
        updateStartByLocalId(local_id);
        LogUtil.e(TAG, "doStart");
    }

    /**
     * 上传失败
     */
    private void doFail(Intent intent) {
        long local_id = intent.getLongExtra("local_id", -100);
        updateFailedByLocalId(local_id);
    }

    /**
     * 切换伸展状态
     */
    private void doExpandListView() {
        // An expand state of 0 means the in-progress list is collapsed. The arrow icon is switched
        // along with it, so it points up while the list is expanded.
        if (mListView.getExpandState() == 0) {
            mListView.expandMax();
            mMid1ArrowIv.setImageResource(R.drawable.velravik_cloud_ic_title_arrow_up);
        } else {
            mListView.expandMin();
            mMid1ArrowIv.setImageResource(R.drawable.velravik_cloud_ic_title_arrow_down);
        }
    }

    /**
     * 删除选中的项目
     */
    private void doDeleteBtn() {
        // Selected in-progress rows are not removed here; only their local ids go to the service
        // as a JSON array, for example "[3,7]", or "[]" when none are selected. Such a row leaves
        // mEntities only when a broadcast with state "delete" for its id reaches handleDownload or
        // handleUpload.
        if (transport_type == TRANSPORT_DOWNLOAD) {
            List<Long> local_ids = new ArrayList<>();
            for (TransportEntity entity : mEntities) {
                if (entity.isSelected()) {
                    local_ids.add(entity.getLocal_id());
                }
            }
            String jsonStr = new Gson().toJson(local_ids, new TypeToken<List<Long>>() {
            }.getType());
            Intent intent = new Intent(mActivity, DownService.class);
            intent.setAction("TRANSPORTATION_DOWNLOAD_DELETE_LIST_ACTION");
            intent.putExtra("ids", jsonStr);
            mActivity.startService(intent);
            LogUtil.d(TAG, jsonStr.toString());
        } else if (transport_type == TRANSPORT_UPLOAD) {
            List<Long> local_ids = new ArrayList<>();
            for (TransportEntity entity : mEntities) {
                if (entity.isSelected()) {
                    local_ids.add(entity.getLocal_id());
                }
            }
            String jsonStr = new Gson().toJson(local_ids, new TypeToken<List<Long>>() {
            }.getType());
            Intent intent = new Intent(mActivity, UploadService.class);
            intent.setAction("TRANSPORTATION_UPLOAD_DELETE_LIST_ACTION");
            intent.putExtra("ids", jsonStr);
            mActivity.startService(intent);

        }
        // Selected finished rows are gathered first and removed in a second loop, because removing
        // from mCompleteEntities while iterating it would throw ConcurrentModificationException.
        // Each one is dropped from the list, and its transfer record from the database, at once.
        List<TransportEntity> toDeleteList = new ArrayList<>();
        for (TransportEntity entity : mCompleteEntities) {
            if (entity.isSelected()) {
                toDeleteList.add(entity);
            }
        }
        // Same monitor as handleDownload and handleUpload, which also change these lists.
        synchronized (this) {
            for (TransportEntity entity : toDeleteList) {
                mCompleteEntities.remove(entity);
                DBService.deleteTransport(entity.getLocal_id());
            }

        }
        MyCompleteListAdapter adapter = (MyCompleteListAdapter) mCompleteListView.getAdapter();
        adapter.notifyDataSetChanged();
        setListViewHeight(mCompleteListView);
        // Once both lists are empty, the empty view is raised, the select-all box and count label
        // are reset, the bottom bar is hidden, and edit mode is ended through onDeleteCallback if
        // one is set.
        if (mEntities.isEmpty() && mCompleteEntities.isEmpty()) {
            mMainFrameLayout.bringChildToFront(mEmpty);
            mSelectAllCb.setChecked(false);
            mBottonSelectTv.setText(String.format("" + mActivity.getResources().getText(R.string
                    .velravik_cloud_select_all), getDeletedCount()));

            mBottomView.setVisibility(View.GONE);
            if (onDeleteCallback != null) {
                mEditState = false;
                onDeleteCallback.delete();
            }
        }
        // Both header counts are refreshed whether or not the lists became empty.
        setLoadedText();
        setLoadingText();

    }

    /**
     * A receiver registered without a handler runs onReceive on the main thread, so this method
     * updates views directly. A missing or empty "state" throws IllegalStateException. The five
     * checks are independent ifs, but a string equals at most one literal, so one branch runs per
     * broadcast and an unknown state does nothing.
     */
    private void handleDownload(Context context, Intent intent) {
        synchronized (this) {
            String state = intent.getStringExtra("state");
            if ("".equals(state) || null == state) {
                throw new IllegalStateException("download intent get state error");
            }
            if ("start".equals(state)) {
                doDownStart(intent);
            }
            if ("progress".equals(state)) {
                doDownProgress(intent);
            }
            if ("complete".equals(state)) {
                doDownComplete(intent);
            }
            if ("fail".equals(state)) {
                long local_id = intent.getLongExtra("local_id", -1);
                updateFailedByLocalId(local_id);
            }
            // Looks up the entity by local id. If none matches, target stays null, and
            // remove(null) finds nothing in a list without null elements, while the database
            // record is deleted either way. The inner synchronized re-enters the monitor already
            // held, which Java allows.
            if ("delete".equals(state)) {
                LogUtil.d("delete", "delete");
                synchronized (this) {
                    long local_id = intent.getLongExtra("local_id", -1);
                    TransportEntity target = null;
                    for (TransportEntity entity : mEntities) {
                        if (entity.getLocal_id() == local_id) {
                            target = entity;
                            break;
                        }
                    }
                    DBService.deleteTransport(local_id);
                    mEntities.remove(target);
                    LogUtil.d(TAG, "delete entity : " + local_id);
                    ((MyScrollAdapter) mListView.getAdapter()).notifyDataSetChanged();
                    // Recomputes the in-progress list height for the reduced row count.
                    expandByData(mListView, mEntities);
                    setLoadingText();
                    mBottonSelectTv.setText(String.format("" + mActivity.getResources().getText(R.string
                            .velravik_cloud_select_all), getDeletedCount()));
                }
            }
        }
    }

    /**
     * Mirrors handleDownload for uploads, with three differences. A null or unknown state is
     * ignored instead of throwing, and failures go through doFail. A delete that leaves both lists
     * empty also resets the screen as doDeleteBtn does.
     */
    private void handleUpload(Context context, Intent intent) {
        synchronized (this) {
            String state = intent.getStringExtra("state");
            if ("start".equals(state)) {
                doStart(intent);
            }
            if ("progress".equals(state)) {
                doProgress(intent);
            }
            if ("complete".equals(state)) {
                doComplete(intent);
            }
            if ("fail".equals(state)) {
                doFail(intent);
            }
            if ("delete".equals(state)) {
                long local_id = intent.getLongExtra("local_id", -1);
                TransportEntity target = null;
                for (TransportEntity entity : mEntities) {
                    if (entity.getLocal_id() == local_id) {
                        target = entity;
                        break;
                    }
                }
                DBService.deleteTransport(local_id);
                mEntities.remove(target);
                ((MyScrollAdapter) mListView.getAdapter()).notifyDataSetChanged();
                expandByData(mListView, mEntities);
                setLoadingText();
                if (mEntities.isEmpty() && mCompleteEntities.isEmpty()) {
                    mMainFrameLayout.bringChildToFront(mEmpty);
                    mSelectAllCb.setChecked(false);
                    mBottonSelectTv.setText(String.format("" + mActivity.getResources().getText(R.string
                            .velravik_cloud_select_all), getDeletedCount()));
                    mBottomView.setVisibility(View.GONE);
                    if (onDeleteCallback != null) {
                        mEditState = false;
                        onDeleteCallback.delete();
                    }
                }
            }
        }
    }

    /**
     * Exceptions are swallowed because unregistering a receiver that is null or not registered can
     * throw, for example when onPause comes before the first load has registered one.
     */
    private void cancelReciever() {
        if (transport_type == TRANSPORT_UPLOAD) {
            try {
                mActivity.unregisterReceiver(transportReceiver);
            } catch (Exception e) {
            }
        } else if (transport_type == TRANSPORT_DOWNLOAD) {
            try {
                mActivity.unregisterReceiver(mDownBroadcastReciever);
            } catch (Exception e) {
            }
        }
    }

    /**
     * Runs on LoadDataThread and touches no views. Downloads are built by castEntity. For uploads
     * each file needs a transfer record; otherwise IllegalStateException is thrown on the worker
     * thread and no message is sent. An upload entity's url and thumbnail are both the local path.
     */
    private List<TransportEntity> getLoadingData(int transport_type) {
        List<TransportEntity> data = new ArrayList<>();
        if (transport_type == TRANSPORT_DOWNLOAD) {
            List<DBCloudFileEntity> list = DBService.getDownloadingTransportFileList(VelravikCloud.getVelravikCloud()
                    .getUserName(), 1);
            for (DBCloudFileEntity file : list) {
                TransportEntity entity = castEntity(file);
                data.add(entity);
            }
        } else if (transport_type == TRANSPORT_UPLOAD) {
            List<DBCloudFileEntity> list = DBService.getUploadingTransportFileList(VelravikCloud.getVelravikCloud()
                    .getUserName(), 0);
            for (DBCloudFileEntity file : list) {
                long local_id = file.getLocal_id();
                DBCloudTransportEntity dbTransport = DBService.getTranportEntityByLocalID(local_id);
                if (null == dbTransport) {
                    throw new IllegalStateException("DBService.getTranportEntityByLocalID return null");
                } else {
                    // 1 when the name matches an image, 2 when it matches a video, 0 otherwise.
                    // MyScrollAdapter shows a folder icon for 1 or 2 when its own name checks
                    // match neither.
                    int file_type = 0;
                    if (FileUtils.fileIsImageByName(file.getFile_name())){
                        file_type = 1;
                    } else if (FileUtils.fileIsVideoByName(file.getFile_name())) {
                        file_type = 2;
                    }
                    // The progress argument is the truncated percent of transferred over total
                    // size; for example, 300 of 1200 bytes gives 25.
                    TransportEntity entity = new TransportEntity(file.getLocal_id(), file.getReal_id(), file
                            .getUser_name(),
                            dbTransport.getLocal_path(), file.getSuffix(), file.getFile_name(), file
                            .getFile_size(),
                            getPrecentProgress((int) dbTransport.getTransfer_size(), (int) file.getFile_size()),
                            10, dbTransport.getTransport_type(),
                            dbTransport.getTransport_state(), file_type, false, dbTransport.getTransfer_size(),
                            dbTransport.getTransport_time());
                    entity.setThumbNailUrl(dbTransport.getLocal_path());
                    data.add(entity);
                }
            }

        }
        return data;
    }

    /**
     * Same record-to-entity mapping as getLoadingData, applied to the finished records, then
     * sorted newest first.
     */
    private List<TransportEntity> getCompleteData(int transport_type) {
        List<TransportEntity> data = new ArrayList<>();
        if (transport_type == TRANSPORT_DOWNLOAD) {
            List<DBCloudFileEntity> list = DBService.getDownloadedTransportFileList(VelravikCloud.getVelravikCloud()
                    .getUserName(), 1);
            for (DBCloudFileEntity file : list) {
                TransportEntity entity = castEntity(file);
                data.add(entity);
            }
        } else if (transport_type == TRANSPORT_UPLOAD) {
            List<DBCloudFileEntity> list = DBService.getUploadedTransportFileList(VelravikCloud.getVelravikCloud()
                    .getUserName(), 0);
            for (DBCloudFileEntity file : list) {
                long local_id = file.getLocal_id();
                DBCloudTransportEntity dbTransport = DBService.getTranportEntityByLocalID(local_id);
                if (null == dbTransport) {
                    throw new IllegalStateException("DBService.getTranportEntityByLocalID return null");
                } else {

                    int file_type = 0;
                    if (FileUtils.fileIsImageByName(file.getFile_name())){
                        file_type = 1;
                    } else if (FileUtils.fileIsVideoByName(file.getFile_name())) {
                        file_type = 2;
                    }
                    TransportEntity entity = new TransportEntity(file.getLocal_id(), file.getReal_id(), file
                            .getUser_name(),
                            dbTransport.getLocal_path(), file.getSuffix(), file.getFile_name(), file
                            .getFile_size(),
                            getPrecentProgress((int) dbTransport.getTransfer_size(), (int) file.getFile_size()),
                            10, dbTransport.getTransport_type(),
                            dbTransport.getTransport_state(), file_type, false, dbTransport.getTransfer_size(),
                            dbTransport.getTransport_time());
                    entity.setThumbNailUrl(dbTransport.getLocal_path());
                    data.add(entity);
                }
            }

        }
        data = sortListByTime(data);
        return data;
    }

    /**
     * Builds a download entity from its file record and transfer record. The transfer record is
     * dereferenced without a check, so it must exist. The url is the local download path for that
     * user and file name, and the thumbnail is a photo URL built from the cloud file name.
     */
    private TransportEntity castEntity(DBCloudFileEntity file) {
        DBCloudTransportEntity dbTransport = DBService.getTranportEntityByFile(file);
        TransportEntity entity = new TransportEntity(file.getLocal_id(), file.getReal_id(), file.getUser_name(),
                FileUtils.getDownloadFilePath(file.getUser_name(), file.getFile_name()), file
                .getSuffix(), file.getFile_name(), file.getFile_size(),
                getPrecentProgress((int) dbTransport.getTransfer_size(), (int) file.getFile_size()), 0,
                dbTransport.getTransport_type(), dbTransport.getTransport_state(), DownEntity.getFileType(file
                .getFile_name()),
                false, dbTransport.getTransfer_size(), dbTransport.getTransport_time());
        entity.setThumbNailUrl(OSSUtil.getPhotoUrl(file.getCloud_file_name(), true));
        return entity;
    }


    /*
     * 将加载好的数据绑定到列表
     */
    private void initData() {
        // The frame layout shows whichever child is in front, so this picks the empty placeholder
        // when both lists are empty and the content otherwise.
        if (mEntities.isEmpty() && mCompleteEntities.isEmpty()) {
            mMainFrameLayout.bringChildToFront(mEmpty);
        } else {
            mMainFrameLayout.bringChildToFront(mContent);
        }
        mListView.setAdapter(new MyScrollAdapter(mEntities, mActivity, selectAllCallback));
        mCompleteListView.setAdapter(new MyCompleteListAdapter(mCompleteEntities, mActivity, selectAllCallback));

        // Sizes are read in a one-shot pre-draw listener because layout has run by then. Removing
        // itself first keeps it from running on later frames, and returning false cancels that one
        // drawing pass.
        mListView.getViewTreeObserver().addOnPreDrawListener(new OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                mListView.getViewTreeObserver().removeOnPreDrawListener(this);
                mPrimaryListViewPos = new Point(mListView.getLeft(), mListView.getTop());
                int parent_height = mCenterLayout.getHeight();
                // The limit height is the centre layout height minus twice the finished-list
                // header height, for example 1200 - 2*96 = 1008 px.
                mTargetListViewHeight = parent_height - mCompleteTextView.getHeight() * 2;
                mListView.setPrimaryPositon(mPrimaryListViewPos);
                mListView.setTargetHeight(mTargetListViewHeight);
                int num = mEntities.size();
                // Starting height for all in-progress rows. For example, 3 rows of 168 px with 1
                // px dividers give 506 px, and with no rows the formula gives -1.
                int targetHeight = (int) (mListItemHeight * num + (num - 1) * mListDividerHeight);
                mListView.expandeTo(targetHeight, mCompleteTextView);
                return false;
            }
        });
        mCompleteTextView.setListView(mListView);

        setLoadingText();
        setLoadedText();
        LogUtil.e("transport fragment finish load data " + transport_type);
        // Called without a null check, so setDataLoadFinishCallback must run before the first load
        // is handed to mHandler.
        mDataLoadFinishCallback.finishLoad(transport_type);
    }

    /**
     * The string resource is a format with one count argument, filled with the in-progress list
     * size.
     */
    private void setLoadingText() {
        String loadingFormat = "";
        if (transport_type == TRANSPORT_DOWNLOAD) {
            loadingFormat = mActivity.getResources().getString(R.string.velravik_cloud_transport_downloading);
        } else if (transport_type == TRANSPORT_UPLOAD) {
            loadingFormat = mActivity.getResources().getString(R.string.velravik_cloud_transport_uploading);
        }

        mMidTv.setText(String.format(loadingFormat, mEntities.size()));
    }

    private void setLoadedText() {
        String loadedFormat = "";
        if (transport_type == TRANSPORT_DOWNLOAD) {
            loadedFormat = mActivity.getResources().getString(R.string.velravik_cloud_transport_download_complete);
        } else if (transport_type == TRANSPORT_UPLOAD) {
            loadedFormat = mActivity.getResources().getString(R.string.velravik_cloud_transport_upload_complete);
        }
        mCompleteTextView.setText(String.format(loadedFormat, mCompleteEntities.size()));
    }

    /**
     * Counts the selected rows in both lists. The result feeds the bottom label and, through
     * OnSelectAllCallback, the select-all box.
     */
    private int getDeletedCount() {
        int count = 0;
        for (TransportEntity entity : mEntities) {
            if (entity.isSelected()) {
                count++;
            }
        }
        for (TransportEntity entity : mCompleteEntities) {
            if (entity.isSelected()) {
                count++;
            }
        }
        return count;
    }

    /**
     * Every selection is cleared first, whichever way the bar goes. Showing the bar shrinks the
     * in-progress list and its height limit by the bar height; for example, an 800 px list with a
     * 120 px bar becomes 680 px, and a 1008 px limit becomes 888 px. Hiding it grows the list by
     * the bar height before the bar disappears.
     */
    public void showBottomView(boolean show) {
        //取消所有的选择状态
        if (mEntities != null) {
            for (TransportEntity entity : mEntities) {
                entity.setSelected(false);
            }
        }
        if (mCompleteEntities != null) {
            for (TransportEntity entity : mCompleteEntities) {
                entity.setSelected(false);
            }
        }


        if (show) {
            mBottomView.setVisibility(View.VISIBLE);
            bottomViewHeight = mBottomView.getHeight();
            bottomViewTop = mBottomView.getTop();
            // Before the bar has been laid out, its height or top reads 0, so the shrink waits for
            // a one-shot pre-draw that reads the real values.
            if (bottomViewHeight == 0 || bottomViewTop == 0) {
                mBottomView.getViewTreeObserver().addOnPreDrawListener(new OnPreDrawListener() {

                    @Override
                    public boolean onPreDraw() {
                        mBottomView.getViewTreeObserver().removeOnPreDrawListener(this);
                        bottomViewTop = mBottomView.getTop();
                        bottomViewHeight = mBottomView.getHeight();
                        int targetHeight = mListView.mTargetHeight - bottomViewHeight;
                        mListView.expandeTo(mListView.getHeight() - bottomViewHeight, mCompleteTextView);
                        mListView.setTargetHeight(targetHeight);

                        return false;
                    }
                });
            } else {
                int targetHeight = mListView.mTargetHeight - bottomViewHeight;
                mListView.expandeTo(mListView.getHeight() - bottomViewHeight, mCompleteTextView);
                mListView.setTargetHeight(targetHeight);
            }
        } else {
            bottomViewHeight = mBottomView.getHeight();
            bottomViewTop = mBottomView.getTop();
            // The new limit reaches the bottom of the bar's area less two header heights, for
            // example 1100 + 120 - 2*96 = 1028 px.
            int targetHeight = bottomViewTop + bottomViewHeight - mCompleteTextView.getHeight() * 2;
            mListView.setTargetHeight(targetHeight);
            mListView.expandeTo(mListView.getHeight() + bottomViewHeight, mCompleteTextView);
            mBottomView.setVisibility(View.GONE);
        }
    }

    /**
     * With canAllStop true, a single cancel-all intent goes to the service and no local state
     * changes here. Otherwise every paused or unstarted entity is sent in one JSON list and marked
     * running at once, so the rows redraw with progress before any broadcast arrives.
     */
    private void stopAllOrStartAll() {
        if (canAllStop) { //全部暂停任务
            if (transport_type == TRANSPORT_UPLOAD) {
                Intent intent = new Intent(Constants.ACTION_UPLOAD_CANCEL_ALL_TASK);
                intent.setClass(mActivity, UploadService.class);
                mActivity.startService(intent);
            } else if (transport_type == TRANSPORT_DOWNLOAD) {
                Intent intent = new Intent(Constants.ACTION_DOWNLOAD_CANCEL_ALL_TASK);
                intent.setClass(mActivity, DownService.class);
                mActivity.startService(intent);
            }
        } else {//全部开始任务
            if (transport_type == TRANSPORT_UPLOAD) {
                List<UploadEntity> list = new ArrayList<>();
                if (mEntities != null) {
                    for (TransportEntity entity : mEntities) {
                        // getUploadEntity reloads each entry from the database by its local id
                        // cast to int, and returns null when the file or transfer record is
                        // missing.
                        if (entity.getState() == DBCloudTransportEntity.TRANSPORT_PAUSE ||
                                entity.getState() == DBCloudTransportEntity.TRANSPORT_UNSTART) {
                            UploadEntity uploadEntity = getUploadEntity((int) entity.getLocal_id());
                            list.add(uploadEntity);
                            entity.setState(DBCloudTransportEntity.TRANSPORT_RUNNING);
                        }
                    }
                }
                Gson gson = new Gson();
                Type type = new TypeToken<List<UploadEntity>>() {
                }.getType();
                Intent intent = new Intent(mActivity, UploadService.class);
                String jsonString = gson.toJson(list, type);
                intent.setAction(Constants.ACTION_UPLOAD_LIST);
                intent.putExtra("JSON_LIST_OF_UPLOADENTITY_KEY", jsonString);
                mActivity.startService(intent);
                ((MyScrollAdapter) mListView.getAdapter()).notifyDataSetChanged();
            } else if (transport_type == TRANSPORT_DOWNLOAD) {
                List<DownEntity> list = new ArrayList<>();
                if (mEntities != null) {
                    for (TransportEntity entity : mEntities) {
                        if (entity.getState() == DBCloudTransportEntity.TRANSPORT_PAUSE ||
                                entity.getState() == DBCloudTransportEntity.TRANSPORT_UNSTART) {
                            DownEntity downEntity = getDownEntity(entity);
                            list.add(downEntity);
                            entity.setState(DBCloudTransportEntity.TRANSPORT_RUNNING);
                        }
                    }
                }
                Gson gson = new Gson();
                Intent intent = new Intent(mActivity, DownService.class);
                String jsonString = gson.toJson(list, new TypeToken<List<DownEntity>>() {
                }.getType());
                intent.setAction("TRANSPORTATION_DOWNLOAD_LIST_ACTION");
                intent.putExtra("JSON_LIST_OF_DONWENTITY_KEY", jsonString);
                mActivity.startService(intent);
                ((MyScrollAdapter) mListView.getAdapter()).notifyDataSetChanged();
            }
        }

    }


    /**
     * Returns false before the first load, while the list is still null.
     */
    private boolean checkHasTaskRunning() {
        if (mEntities != null) {
            for (TransportEntity entity : mEntities) {
                if (entity.getState() == DBCloudTransportEntity.TRANSPORT_RUNNING) {
                    return true;
                }
            }
        }
        return false;
    }

    private boolean checkMemoryEntity(int local_id) {
        for (TransportEntity entity : mEntities) {

        }
        return false;
    }

    /**
     * Changes the label and flag only when they disagree with the list. Running tasks under a
     * start-all label switch it to stop-all, and no running task under a stop-all label switches
     * it to start-all; otherwise nothing changes.
     */
    private void refreshAllStopOrStartState() {
        if (checkHasTaskRunning() && !canAllStop) {
            mMidPauseAll.setText(R.string.velravik_cloud_stop_all);
            canAllStop = true;
        } else if (!checkHasTaskRunning() && canAllStop) {
            mMidPauseAll.setText(R.string.velravik_cloud_statr_all);
            canAllStop = false;
        }
    }

    /**
     * Each direction listens on its own action string, so a broadcast must use exactly that string
     * to reach this list. The receiver object is kept so cancelReciever can unregister it.
     */
    private void registReciever() {
        if (transport_type == TRANSPORT_UPLOAD) {
            //注册上传广播接收者
            transportReceiver = new TransportUploadBroadcastReciever();
            IntentFilter filter = new IntentFilter("com.velravik.cloud.fragment.TransportListFragment.TransportBroadcastReciever");
            registerAppReceiver(transportReceiver, filter);
        } else if (transport_type == TRANSPORT_DOWNLOAD) {
            mDownBroadcastReciever = new TransportDownBroadcastReciever();
            IntentFilter filter = new IntentFilter("com.velravik.cloud.fragment.TransportListFragment.TransportDownBroadcastReciever");
            registerAppReceiver(mDownBroadcastReciever, filter);
        }
    }

    /**
     * From API level 33, registerReceiver takes export flags, and RECEIVER_NOT_EXPORTED admits
     * only broadcasts from this app. Lower levels use the two-argument form.
     */
    private void registerAppReceiver(BroadcastReceiver receiver, IntentFilter filter) {
        if (Build.VERSION.SDK_INT >= 33) {
            mActivity.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            mActivity.registerReceiver(receiver, filter);
        }
    }

    /**
     * Looks up every view once. The fragment becomes the click listener of the header row, the
     * pause-all text and the delete button, the item listener of the finished list, and the change
     * listener of the select-all box.
     */
    private void initView(View mContainView) {
        mMid1ArrowIv = (ImageView) mContainView.findViewById(R.id.velravik_cloud_downlist_tv1_arrow_iv);

        mCompleteListView = (MyScrollListView) mContainView.findViewById(R.id.velravik_cloud_completelist_listview);
        mCompleteTextView = (Touch2FlingTextView) mContainView.findViewById(R.id.velravik_cloud_completelist_mid_text);
        mCenterLayout = (LinearLayout) mContainView.findViewById(R.id.velravik_cloud_downlist_ll);

        mListView = (MyScrollListView) mContainView.findViewById(R.id.velravik_cloud_downlist_listview);
        mMidTv = (TextView) mContainView.findViewById(R.id.velravik_cloud_downlist_mid_text1);
        mMidPauseAll = (TextView) mContainView.findViewById(R.id.velravik_cloud_downlist_mid_text2);
        mDownListTopRl = (RelativeLayout) mContainView.findViewById(R.id.velravik_cloud_downlist_top_text_rl);
        mDownListTopRl.setOnClickListener(this);
        mMidPauseAll.setOnClickListener(this);
        mCompleteListView.setOnItemClickListener(this);

        mBottomView = mContainView.findViewById(R.id.velravik_cloud_downlist_bottom_rl);
        mSelectAllCb = (CheckBox) mContainView.findViewById(R.id.velravik_cloud_downlist_bottom_select_all_cb);
        mBottonSelectTv = (TextView) mContainView.findViewById(R.id.velravik_cloud_downlist_bottom_select_all_tv);
        mSelectAllCb.setOnCheckedChangeListener(this);
        // The select label starts with a count of 0.
        mBottonSelectTv.setText(String.format("" + mActivity.getResources().getText(R.string.velravik_cloud_select_all),
                0));

        mDelBtn = (Button) mContainView.findViewById(R.id.velravik_cloud_downlist_bottom_del_btn);
        mDelBtn.setOnClickListener(this);
        mMainFrameLayout = (FrameLayout) mContainView.findViewById(R.id.velravik_cloud_transport_list_fl);
        mContent = mContainView.findViewById(R.id.velravik_cloud_transport_list_content);
        mEmpty = mContainView.findViewById(R.id.velravik_cloud_transport_list_empty);
        mEmptyIV = (ImageView) mContainView.findViewById(R.id.velravik_cloud_transport_main_empty_img);
        mEmptyTV = (TextView) mContainView.findViewById(R.id.velravik_cloud_transport_main_empty_txt);

        // The empty-state image and text follow the direction; any other value leaves them as
        // defined in the layout.
        switch (transport_type) {
            case TRANSPORT_DOWNLOAD:
                mEmptyIV.setImageResource(R.drawable.velravik_cloud_nodownloadiing);
                mEmptyTV.setText(mActivity.getResources().getText(R.string.velravik_cloud_no_download_record));
                break;
            case TRANSPORT_UPLOAD:
                mEmptyIV.setImageResource(R.drawable.velravik_cloud_nouploading);
                mEmptyTV.setText(mActivity.getResources().getText(R.string.velravik_cloud_no_upload_record));
                break;
            default:
                break;
        }
    }

    @Override
    public void onAttach(Activity activity){
        super.onAttach(activity);
        mActivity = activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        logTime("onCreateView");
        // Inflated without a parent, so the root's layout parameters from XML are not applied.
        View mContentView = inflater.inflate(R.layout.velravik_cloud_download_list, null);
        initView(mContentView);
        // Turns the dp starting values into pixels for this display.
        mListItemHeight = DensityConverter.dp2px(mActivity, mListItemHeight);
        mListDividerHeight = DensityConverter.dp2px(mActivity, mListDividerHeight);
        return mContentView;
    }

    // 通过反射清空 Fragment 的 mChildFragmentManager
    @Override
    public void onDetach() {
        super.onDetach();
        // A failure to find or set the field is rethrown unchecked, so onDetach throws if Fragment
        // has no field of that name.
        try {
            Field childFragmentManager = Fragment.class.getDeclaredField("mChildFragmentManager");
            childFragmentManager.setAccessible(true);
            childFragmentManager.set(this, null);
        } catch (NoSuchFieldException e) {
            throw new RuntimeException(e);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        // Reloads from the database on every resume, replacing both lists and adapters. The
        // receiver unregistered in onPause is registered again only after this load reaches
        // mHandler.
        super.onResume();
        new Thread(new LoadDataThread()).start();
    }

    //查询数据库，加载数据
    class LoadDataThread implements Runnable {

        /**
         * Runs both queries off the main thread and hands the two lists to mHandler in one
         * message, so views are touched only on the UI thread.
         */
        @Override
        public void run() {
            //首先获取正在进行的下载、上传条目
            List<TransportEntity> loadingEntities = getLoadingData(transport_type);
            List<TransportEntity> completeEntities = getCompleteData(transport_type);
            Map<String, List<TransportEntity>> hashData = new HashMap<>();
            hashData.put("loading_data", loadingEntities);
            hashData.put("complete_data", completeEntities);
            Message msg = mHandler.obtainMessage();
            msg.what = 109;
            msg.obj = hashData;
            msg.sendToTarget();
        }

    }

    private void logTime(String msg) {
        Log.i(TAG, transport_type + " type;  " + msg + "  ; time is : " + System.currentTimeMillis());
    }

    @Override
    public void onPause() {
        super.onPause();
        // Broadcasts sent between here and the next load are not received; the next onResume
        // rebuilds the lists from the database.
        cancelReciever();
    }

    /**
     * Binds the in-progress rows, with mData being the same list object as mEntities. Row
     * checkboxes and progress buttons use this adapter as their listener and find their row
     * through the position stored in the view's tag.
     */
    class MyScrollAdapter extends BaseAdapter implements OnCheckedChangeListener, OnClickListener {
        private List<TransportEntity> mData = null;
        private Context context;
        private OnSelectAllCallback callback;

        public MyScrollAdapter(List<TransportEntity> data, Context context, OnSelectAllCallback callback) {
            mData = data;
            this.context = context;
            this.callback = callback;
        }

        class ViewHolder {
            TextView name;
            TextView progress;
            TextView speed;
            CheckBox select;
            ImageView thumbnail;
            ImageView fileMaskIv;
            ProgressButton progressBtn;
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
            // Row ids are positions, so they shift when rows are removed.
            return position;
        }


        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // Recycled rows keep their ViewHolder in the view tag. updateStartByLocalId and the
            // other update methods read that tag to redraw a visible row without rebinding it.
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.velravik_cloud_downlist_listview_item, null);
                holder = new ViewHolder();
                holder.name = (TextView) convertView.findViewById(R.id.velravik_cloud_downlist_listview_item_name_tv);
                holder.progress = (TextView) convertView.findViewById(R.id.velravik_cloud_downlist_listview_item_progress_tv);
                holder.select = (CheckBox) convertView.findViewById(R.id.velravik_cloud_downlist_listview_item_cb);
                holder.speed = (TextView) convertView.findViewById(R.id.velravik_cloud_downlist_listview_speed_tv);
                holder.thumbnail = (ImageView) convertView.findViewById(R.id.velravik_cloud_downlist_listview_item_content_iv);
                holder.fileMaskIv = (ImageView) convertView.findViewById(R.id.velravik_cloud_downlist_listview_item_mask_iv);
                holder.progressBtn = (ProgressButton) convertView.findViewById(R.id.velravik_cloud_downlist_listview_progress_btn);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            // The video mask is hidden on every bind and shown again only by loadVedioThumPic, so
            // a recycled row does not keep it.
            holder.fileMaskIv.setVisibility(View.INVISIBLE);
            // In edit mode the row content is scrolled by -48 dp, which moves it 48 dp to the
            // right.
            if (mEditState == false) {
                convertView.scrollTo(0, 0);
            } else {
                convertView.scrollTo(-DensityConverter.dp2px(context, 48), 0);
            }

            TransportEntity entity = mData.get(position);
            holder.name.setText(entity.getFile_name());
            // Shows transferred size over total size, both formatted as file sizes.
            String progressString = StringUtils.formatFileSize((long) entity.getTransferSize(), true) + "/" + StringUtils
                    .formatFileSize((long) entity.getFile_size(), true);
            holder.progress.setText(progressString);
            // The speed resets to 0 on every bind; only progress broadcasts write a real rate into
            // a visible row.
            holder.speed.setText("0Kb/S");

            // Video rows use a local thumbnail. Names containing "dnav" take their path from
            // DnavRecordFileUtil instead of the entity's own url.
            if (StringUtils.isVideoRes(entity.getFile_name())) {
                String thumbPath = "file:///" + entity.getUrl();
                if (entity.getFile_name().contains("dnav")) {
                    thumbPath = "file:///" + DnavRecordFileUtil.getRecordFileThumbPath(VelravikCloud.getVelravikCloud()
                            .getUserName(), entity.getUrl());
                }
                loadVedioThumPic(holder, thumbPath);
            } else if (StringUtils.isPhotoRes(entity.getFile_name())) {
                // With no thumbnail URL, the load gets a string that names no real file, so the
                // fail drawable, set as both placeholder and error image, is shown.
                if (TextUtils.isEmpty(entity.getThumbNailUrl())) {
                    Glide.with(context).load("file://" + "PHOTO")
                            .apply(
                                    new RequestOptions()
                                    .error(R.drawable.velravik_cloud_load_pic_fail)
                                    .placeholder(R.drawable.velravik_cloud_load_pic_fail)
                            ).into(holder.thumbnail);
                } else {
                    String thumbPath = entity.getThumbNailUrl();
                    if (entity.getThumbNailUrl().startsWith("/")) {// 本地路径
                        thumbPath = "file://" + thumbPath;
                    }
                    // No image load starts while the list or its header is moving, so the row
                    // keeps whatever image its view already showed.
                    if (!(mListView.isMoving() || mCompleteTextView.isMoving())) {
                        Glide.with(context).load(thumbPath)
                                .apply(
                                        new RequestOptions()
                                                .error(R.drawable.velravik_cloud_load_pic_fail)
                                                .placeholder(R.drawable.velravik_cloud_load_pic_fail)
                                ).into(holder.thumbnail);
                    }
                }
            } else {
                // Rows whose stored type is image or video but whose name matches neither check
                // get the folder icon; every other file gets the generic icon.
                if (entity.getFile_type() == 2 || entity.getFile_type() == 1) {
                    Glide.with(context).load("file://" + "FOLDER")
                            .apply(
                                    new RequestOptions()
                                            .error(R.drawable.velravik_cloud_folder)
                                            .placeholder(R.drawable.velravik_cloud_folder)
                            )
                            .into(holder.thumbnail);
                } else {
                    Glide.with(context).load("file://" + "CUSTOMFILE")
                            .apply(
                                    new RequestOptions()
                                            .error(R.drawable.velravik_cloud_96)
                                            .placeholder(R.drawable.velravik_cloud_96)
                            ).into(holder.thumbnail);
                }
            }
            // Clearing the listener before setChecked stops a recycled checkbox from reporting the
            // new row's stored value as a user change against the old row's tag position.
            holder.select.setOnCheckedChangeListener(null);
            holder.select.setChecked(entity.isSelected());
            holder.select.setOnCheckedChangeListener(this);
            holder.select.setTag(position);

            // Both direction branches map state to the button the same way. Unstarted and paused
            // show idle with no speed, and running shows progress_size. Both complete states call
            // complete only if the button is not already complete.
            if (transport_type == TRANSPORT_UPLOAD) {
                if (entity.getState() == DBCloudTransportEntity.TRANSPORT_UNSTART) {
                    holder.progressBtn.idle();
                    holder.speed.setText("");
                } else if (entity.getState() == DBCloudTransportEntity.TRANSPORT_RUNNING) {
                    holder.progressBtn.setProgress((int) entity.getProgress_size());
                } else if (entity.getState() == DBCloudTransportEntity.TRANSPORT_PAUSE) {
                    holder.progressBtn.idle();
                    holder.speed.setText("");
                } else if (entity.getState() == DBCloudTransportEntity.TRANSPORT_COMPLETE ||
                        entity.getState() == DBCloudTransportEntity.TRANSPORT_UPLOAD_COMPLETE) {
                    if (holder.progressBtn.getState() != ProgressButton.ProgressState.COMPLETE) {
                        holder.progressBtn.complete();
                    }
                    holder.speed.setText("");
                }

                holder.progressBtn.setTag(position);
                holder.progressBtn.setOnClickListener(this);
            } else {
                if (entity.getState() == DBCloudTransportEntity.TRANSPORT_UNSTART) {
                    holder.progressBtn.idle();
                    holder.speed.setText("");
                } else if (entity.getState() == DBCloudTransportEntity.TRANSPORT_RUNNING) {
                    holder.progressBtn.setProgress((int) entity.getProgress_size());
                } else if (entity.getState() == DBCloudTransportEntity.TRANSPORT_PAUSE) {
                    holder.progressBtn.idle();
                    holder.speed.setText("");
                } else if (entity.getState() == DBCloudTransportEntity.TRANSPORT_COMPLETE || entity.getState() == DBCloudTransportEntity.TRANSPORT_UPLOAD_COMPLETE) {
                    if (holder.progressBtn.getState() != ProgressButton.ProgressState.COMPLETE) {
                        holder.progressBtn.complete();
                    }
                    holder.speed.setText("");
                }

                holder.progressBtn.setTag(position);
                holder.progressBtn.setOnClickListener(this);
            }
            return convertView;
        }

        /**
         * Builds the thumbnail URI by adding a file scheme in front of the given path and ".png"
         * behind it. The load falls back to the video drawable, and the video mask is shown.
         */
        private void loadVedioThumPic(ViewHolder holder, String thumbPath) {
            thumbPath = "file://" + thumbPath + ".png";
            Glide.with(context).load(thumbPath)
                    .apply(new RequestOptions()
                            .error(R.drawable.velravik_cloud_pic_video)
                            .placeholder(R.drawable.velravik_cloud_pic_video)
                    ).into(holder.thumbnail);
            holder.fileMaskIv.setVisibility(View.VISIBLE);
        }

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // The position comes from the tag set in getView, so it indexes mData as it was when
            // the row was bound.
            int position = (int) buttonView.getTag();
            mData.get(position).setSelected(isChecked);
            StringBuilder sb = new StringBuilder();
            int index = 0;
            for (TransportEntity entity : mEntities) {
                sb.append("position = " + index + "; select  = " + entity.isSelected() + " ; name = " + entity
                        .getFile_name());
                index++;
            }
            LogUtil.d(TAG, sb.toString());

            // Passes the total row count and the selected count; for example, 6 and 6 check the
            // select-all box, while 6 and 4 clear it.
            callback.select(mEntities.size() + mCompleteEntities.size(), getDeletedCount());
            mBottonSelectTv.setText(String.format("" + mActivity.getResources().getText(R.string
                    .velravik_cloud_select_all), getDeletedCount()));
        }

        @Override
        public void onClick(View v) {
            // Only the row's progress button is handled, and its tag holds the row position.
            int vId = v.getId();
            if (vId == R.id.velravik_cloud_downlist_listview_progress_btn) {
                final int position = (Integer) v.getTag();
                final TransportEntity entity = mData.get(position);
                int state = entity.getState();
                // The numeric cases are entity states. 0 and 2 start the transfer, 1 pauses it,
                // and 3 shows the already-completed toast and falls through to default.
                switch (state) {
                    case 0:
                    case 2:
                        if (transport_type == TRANSPORT_UPLOAD) {
                            List<UploadEntity> list = new ArrayList<>();
                            UploadEntity uploadEntity = getUploadEntity((int) entity.getLocal_id());
                            list.add(uploadEntity);
                            Gson gson = new Gson();
                            Type type = new TypeToken<List<UploadEntity>>() {
                            }.getType();
                            Intent intent = new Intent(mActivity, UploadService.class);
                            String jsonString = gson.toJson(list, type);
                            intent.setAction(Constants.ACTION_UPLOAD_LIST);
                            intent.putExtra("JSON_LIST_OF_UPLOADENTITY_KEY", jsonString);
                            // Uses the same action and extra key as start-all, with a one-entry
                            // list. The button shows the stored progress, and the state is set to
                            // running before the service reports anything.
                            mActivity.startService(intent);
                            ((ProgressButton) v).setProgress((int) entity.getProgress_size());
                            entity.setState(DBCloudTransportEntity.TRANSPORT_RUNNING);
                        } else if (transport_type == TRANSPORT_DOWNLOAD) {
                            DownEntity downEntity = getDownEntity(entity);
                            List<DownEntity> list = new ArrayList<>();
                            list.add(downEntity);
                            Gson gson = new Gson();
                            Intent intent = new Intent(mActivity, DownService.class);
                            String jsonString = gson.toJson(list, new TypeToken<List<DownEntity>>() {
                            }.getType());
                            intent.setAction("TRANSPORTATION_DOWNLOAD_LIST_ACTION");
                            intent.putExtra("JSON_LIST_OF_DONWENTITY_KEY", jsonString);
                            mActivity.startService(intent);
                            ((ProgressButton) v).setProgress((int) entity.getProgress_size());
                            entity.setState(DBCloudTransportEntity.TRANSPORT_RUNNING);
                        }
                        break;

                    // Pausing marks the entity paused locally first, then asks the service to
                    // cancel that one task by local id. Uploads use the Constants action and key;
                    // downloads use a literal action and "local_id".
                    case 1:
                        if (transport_type == TRANSPORT_UPLOAD) {
                            entity.setState(DBCloudTransportEntity.TRANSPORT_PAUSE);
                            Intent intent = new Intent(mActivity, UploadService.class);
                            intent.setAction(Constants.ACTION_UPLOAD_CANCEL_TASK);
                            intent.putExtra(Constants.EXTRA_UPLOAD_LOCAL_ID, entity.getLocal_id());
                            mActivity.startService(intent);
                        } else if (transport_type == TRANSPORT_DOWNLOAD) {
                            entity.setState(DBCloudTransportEntity.TRANSPORT_PAUSE);
                            Intent intent = new Intent(mActivity, DownService.class);
                            intent.setAction("TRANSPORTATION_DOWNLOAD_CANCEL_ACTION");
                            intent.putExtra("local_id", entity.getLocal_id());
                            mActivity.startService(intent);
                        }
                        break;
                    case 3:
                        ToastUtil.showToast(R.string.velravik_cloud_upload_completed);
                    default:
                        break;
                }
            }
        }
    }

    public interface OnEditStateCallback {
        void state(boolean editstate);
    }

    /**
     * Set through setDataLoadFinishCallback; initData calls it with transport_type after each
     * load.
     */
    private DataLoadFinishCallback mDataLoadFinishCallback;


    public interface DataLoadFinishCallback {
        void finishLoad(int type);
    }

    /**
     * The first argument receives the total rows of both lists and the second the selected count.
     * selectAllCallback checks the box only when they are equal, which includes 0 and 0.
     */
    public interface OnSelectAllCallback {
        void select(int sameType, int allType);
    }

    private void setListViewHeight(ListView listView) {
    }

    private void doResumeUpload(TransportEntity entity) {
    }

    private OnSelectAllCallback selectAllCallback = new OnSelectAllCallback() {

        @Override
        public void select(int sameType, int allType) {
            // The tag is set to 1 only around setChecked, whose change listener runs immediately.
            // The fragment's onCheckedChanged sees the non-null tag and returns, and clearing the
            // tag afterwards lets real taps through.
            if (sameType == allType) {
                mSelectAllCb.setTag(1);
                mSelectAllCb.setChecked(true);
                mSelectAllCb.setTag(null);
            } else {
                mSelectAllCb.setTag(1);
                mSelectAllCb.setChecked(false);
                mSelectAllCb.setTag(null);
            }
        }
    };
    /**
     * Bar size and top cached by showBottomView; both are 0 until the bar has been laid out.
     */
    private int bottomViewHeight;
    private int bottomViewTop;
    /**
     * The upload receiver, created by registReciever for the upload direction and unregistered by
     * cancelReciever.
     */
    private BroadcastReceiver transportReceiver;

    /**
     * Binds finished rows on the same row layout with the progress button hidden. The size text
     * shows the completion time, and the speed text shows the file size.
     */
    class MyCompleteListAdapter extends BaseAdapter implements OnCheckedChangeListener {

        private Context context;
        private List<TransportEntity> mCompleteList = null;
        private OnSelectAllCallback callback;

        public MyCompleteListAdapter(List<TransportEntity> mCompleteList, Context context, OnSelectAllCallback
                callback) {
            super();
            this.mCompleteList = mCompleteList;
            this.context = context;
            this.callback = callback;
        }

        @Override
        public int getCount() {
            return mCompleteList.size();

        }

        @Override
        public Object getItem(int position) {
            return mCompleteList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        class ViewHolder {
            TextView nameView;
            TextView sizeView;
            ImageView thumbView;
            ImageView fileMaskIv;
            TextView speedView;
            CheckBox selectBox;
            ProgressButton progressButton;
        }

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            int position = (int) buttonView.getTag();
            mCompleteList.get(position).setSelected(isChecked);
            callback.select(mEntities.size() + mCompleteEntities.size(), getDeletedCount());
            mBottonSelectTv.setText(String.format("" + mActivity.getResources().getText(R.string
                    .velravik_cloud_select_all), getDeletedCount()));
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.velravik_cloud_downlist_listview_item, null);
                holder = new ViewHolder();
                holder.thumbView = (ImageView) convertView.findViewById(R.id
                        .velravik_cloud_downlist_listview_item_content_iv);
                holder.fileMaskIv = (ImageView) convertView.findViewById(R.id
                        .velravik_cloud_downlist_listview_item_mask_iv);
                holder.nameView = (TextView) convertView.findViewById(R.id.velravik_cloud_downlist_listview_item_name_tv);
                holder.sizeView = (TextView) convertView.findViewById(R.id
                        .velravik_cloud_downlist_listview_item_progress_tv);
                holder.selectBox = (CheckBox) convertView.findViewById(R.id.velravik_cloud_downlist_listview_item_cb);
                holder.speedView = (TextView) convertView.findViewById(R.id.velravik_cloud_downlist_listview_speed_tv);
                holder.progressButton = (ProgressButton) convertView.findViewById(R.id
                        .velravik_cloud_downlist_listview_progress_btn);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            holder.fileMaskIv.setVisibility(View.INVISIBLE);
            if (mEditState == false) {
                convertView.scrollTo(0, 0);
            } else {
                convertView.scrollTo(-DensityConverter.dp2px(context, 48), 0);
            }
            // Hidden on every bind because the layout is shared with in-progress rows.
            holder.progressButton.setVisibility(View.GONE);
            TransportEntity entity = mCompleteList.get(position);
            if (entity == null) {
                LogUtil.d(TAG, "NULL POINT = " + position);
            }
            LogUtil.d(TAG, "position = " + position);
            // transport_time is in seconds. Multiplying by 1000L yields milliseconds in long
            // arithmetic, so 2,000,000 s becomes 2,000,000,000 ms without int overflow.
            holder.sizeView.setText(DateTimeUtils.getDateTime(entity.getTransport_time() * 1000L, "yyyy-MM-dd HH:mm:ss"));
            holder.nameView.setText(entity.getFile_name());
            holder.speedView.setText(StringUtils.formatFileSize((long) entity.getFile_size()));
            if (StringUtils.isVideoRes(entity.getFile_name())) {
                String thumbPath = "file:///" + entity.getUrl();
                if (entity.getFile_name().contains("dnav")) {
                    thumbPath = "file:///" + DnavRecordFileUtil.getRecordFileThumbPath(VelravikCloud.getVelravikCloud()
                            .getUserName(), entity.getUrl());
                }
                loadVedioThumPic(holder, thumbPath);
            } else if (StringUtils.isPhotoRes(entity.getFile_name())) {
                // Same empty-thumbnail fallback as the in-progress adapter, written as a
                // null-or-empty check.
                if (entity.getThumbNailUrl() == null || entity.getThumbNailUrl().equals("")) {
                    Glide.with(context).load("file://" + "PHOTO")
                            .apply(new RequestOptions()
                                    .error(R.drawable.velravik_cloud_load_pic_fail)
                                    .placeholder(R.drawable.velravik_cloud_load_pic_fail)
                            ).into(holder.thumbView);
                } else {
                    String thumbPath = entity.getThumbNailUrl();
                    if (entity.getThumbNailUrl().startsWith("/")) {// 本地路径
                        thumbPath = "file://" + thumbPath;
                    }
                    if (!(mListView.isMoving() || mCompleteTextView.isMoving())) {
                        Glide.with(context).load(thumbPath).
                                apply(new RequestOptions()
                                        .error(R.drawable.velravik_cloud_load_pic_fail)
                                        .placeholder(R.drawable.velravik_cloud_load_pic_fail)
                                ).into(holder.thumbView);
                    }
                }
            } else {

                Glide.with(context).load("file://" + "COUSTOMFILE")
                        .apply(new RequestOptions()
                                .error(R.drawable.velravik_cloud_96)
                                .placeholder(R.drawable.velravik_cloud_96)
                        ).into(holder.thumbView);
            }

            // As in MyScrollAdapter, the old row's listener must not fire for this row's value.
            holder.selectBox.setOnCheckedChangeListener(null);
            holder.selectBox.setChecked(entity.isSelected());
            holder.selectBox.setTag(position);
            holder.selectBox.setOnCheckedChangeListener(this);
            return convertView;
        }

        /**
         * Unlike the in-progress adapter, this loads the path exactly as given, with no scheme or
         * suffix added.
         */
        private void loadVedioThumPic(ViewHolder holder, String thumbPath) {
            Glide.with(context).load(thumbPath)
                    .apply(new RequestOptions()
                            .error(R.drawable.velravik_cloud_pic_video)
                            .placeholder(R.drawable.velravik_cloud_pic_video)
                    ).into(holder.thumbView);
            holder.fileMaskIv.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Synchronized on the fragment, the same monitor the broadcast handlers hold.
     */
    public synchronized boolean ismEditState() {
        return mEditState;
    }

    public boolean isSelectAll() {
        return mSelectAll;
    }

    public void setOnEditStateCallback(OnEditStateCallback onEditStateCallback) {
        this.onEditStateCallback = onEditStateCallback;
    }

    /**
     * Rebuilds an UploadEntity from the file record and the transfer record, returning null if
     * either is missing. The size is cast to int, the modify time is the current time in seconds,
     * and the url is the transfer's local path.
     */
    private UploadEntity getUploadEntity(int local_id) {
        DBCloudFileEntity file = DBService.getFileByLocalID(local_id);
        if (null == file) {
            return null;
        }
        UploadEntity uploadEntity = new UploadEntity();
        uploadEntity.setFile_name(file.getFile_name());
        uploadEntity.setFile_size((int) file.getFile_size());
        uploadEntity.setFile_type(UploadEntity.getUploadFileType(file.getFile_name()));
        uploadEntity.setLast_modify_time(System.currentTimeMillis() / 1000L);
        uploadEntity.setSelect(false);
        uploadEntity.setSuffix(file.getSuffix());
        uploadEntity.setTarget_dir_id(file.getDir_id());
        uploadEntity.setUser_name(file.getUser_name());
        uploadEntity.setLocal_id(local_id);
        DBCloudTransportEntity transport = DBService.getTranportEntityByLocalID(local_id);
        if (null == transport) {
            return null;
        }
        uploadEntity.setUrl(transport.getLocal_path());
        return uploadEntity;
    }

    /**
     * Both records are dereferenced, so both must exist for this local id. The last boolean is
     * true when the file record's type is not FILE_TYPE_USER_UPLOAD. The transferred size comes
     * from the database rather than the entity.
     */
    private DownEntity getDownEntity(TransportEntity entity) {
        DBCloudTransportEntity dbTransport = DBService.getTranportEntityByLocalID(entity.getLocal_id());
        DBCloudFileEntity cloudFileEntity = DBService.getFileByLocalID(entity.getLocal_id());
        DownEntity downEntity = new DownEntity((int) entity.getLocal_id(), entity.getReal_id(), dbTransport
                .getSite_url(), dbTransport.getSite_path(), entity.getUrl(), dbTransport.getCloud_file_name(), entity
                .getFile_name(), entity.getFile_size(), dbTransport.getTransfer_size(), 0,
                DownEntity.getFileType(entity.getFile_name()), entity.getThumbNailUrl(), entity.isSelected(),
                cloudFileEntity.getFile_type() != DBCloudFileEntity.FILE_TYPE_USER_UPLOAD, null);
        return downEntity;
    }


    //按照时间从大到小排序
    private List<TransportEntity> sortListByTime(List<TransportEntity> list) {
        // Sorts in place and returns the same list, so callers may ignore the result or reassign
        // it.
        Collections.sort(list, new Comparator<TransportEntity>() {

            @Override
            public int compare(TransportEntity entity1, TransportEntity entity2) {
                // Compares the sign of the long difference instead of casting it to int, so a gap
                // wider than the int range keeps its sign. For times 200 and 100, the difference
                // 100 returns -1 and 200 sorts first.
                long result = entity1.getTransport_time() - entity2.getTransport_time();
                if (result > 0) {
                    return -1;
                } else if (result < 0) {
                    return 1;
                } else {
                    return 0;
                }
            }
        });
        return list;
    }

    /**
     * Scans the whole list, so target is the last entity with a matching id. position stays -1
     * when none matches, which fails the visible-range check because the first visible position is
     * never negative.
     */
    private void updateStartByLocalId(long local_id) {
        TransportEntity target = null;
        int position = -1;
        for (TransportEntity entity : mEntities) {
            if (entity.getLocal_id() == local_id) {
                position = mEntities.indexOf(entity);
                target = entity;
            }
        }
        if (position >= mListView.getFirstVisiblePosition() && position <= mListView.getLastVisiblePosition()) {
            //得到要更新的item的view
            View view = mListView.getChildAt(position - mListView.getFirstVisiblePosition());
            // Outside the visible range, or without a child view, no view is touched.
            if (view != null) {
                // Only rows on screen are redrawn here; the state below is set for any row. The
                // holder comes from the tag set in MyScrollAdapter.getView.
                MyScrollAdapter.ViewHolder holder = (MyScrollAdapter.ViewHolder) view.getTag();
                if (holder != null) {
                    //更新view的显示
                    holder.progressBtn.preparing();
                }
            }
        }
        // The state is set for any match, visible or not, and then the label and both header
        // counts are refreshed.
        if (target != null) {
            target.setState(DBCloudTransportEntity.TRANSPORT_RUNNING);
        }
        refreshAllStopOrStartState();

        setLoadedText();
        setLoadingText();
    }

    private int getPrecentProgress(int current, int total) {
        NumberFormat nf = NumberFormat.getInstance(Locale.US);
        nf.setMaximumFractionDigits(2);
        // Divides as float, formats to at most two fraction digits (with a decimal point, which
        // Double.valueOf reads in any device locale), parses back and scales by 100,
        // truncating the result. For example, 1 of 3 gives 0.3333, formatted "0.33", so 33; 2 of 3
        // gives "0.67", so 67.
        return (int) (Double.valueOf(nf.format((float) current / total)) * 100);
    }

    /**
     * A failed transfer is shown as idle and stored as paused, so start-all and the row button
     * treat it like any paused task.
     */
    private void updateFailedByLocalId(long local_id) {
        TransportEntity target = null;
        int position = -1;
        for (TransportEntity entity : mEntities) {
            if (entity.getLocal_id() == local_id) {
                position = mEntities.indexOf(entity);
                target = entity;
            }
        }
        if (position >= mListView.getFirstVisiblePosition() && position <= mListView.getLastVisiblePosition()) {
            //得到要更新的item的view
            View view = mListView.getChildAt(position - mListView.getFirstVisiblePosition());
            if (view != null) {
                MyScrollAdapter.ViewHolder holder = (MyScrollAdapter.ViewHolder) view.getTag();
                if (holder != null) {
                    //更新view的显示
                    holder.progressBtn.idle();
                    holder.speed.setText("");
                }
            }
        }
        if (target != null) {
            target.setState(DBCloudTransportEntity.TRANSPORT_PAUSE);
        }
        refreshAllStopOrStartState();
    }


    /**
     * Progress, transferred size and running state are written to the entity inside the
     * visible-row branch, so only rows on screen record them. For example, 512000 of 1024000 bytes
     * stores 50.
     */
    private void updateProgressByLocalId(long local_id, int speed, int current, int total) {
        int position = -1;
        TransportEntity target = null;
        for (TransportEntity entity : mEntities) {
            if (entity.getLocal_id() == local_id) {
                position = mEntities.indexOf(entity);
                target = entity;
            }
        }
        if (position >= mListView.getFirstVisiblePosition() && position <= mListView.getLastVisiblePosition()) {
            //得到要更新的item的view
            View view = mListView.getChildAt(position - mListView.getFirstVisiblePosition());
            if (view != null) {
                MyScrollAdapter.ViewHolder holder = (MyScrollAdapter.ViewHolder) view.getTag();
                if (holder != null) {
                    //更新view的显示
                    int progress = getPrecentProgress(current, total);
                    // Once the button reads 100, a later progress broadcast does not move it back.
                    if (holder.progressBtn.getProgress() != 100) {
                        holder.progressBtn.setProgress(progress);
                    }
                    holder.progress.setText(StringUtils.formatFileSize(current, true) + "/" + StringUtils.formatFileSize
                            (total, true));
                    // -1 is the download default for a missing rate and leaves the speed text as
                    // it was.
                    if (speed != -1) {
                        holder.speed.setText(speed + " Kb/s");
                    }
                    target.setProgress_size(progress);
                    target.setTransferSize(current);
                    target.setState(DBCloudTransportEntity.TRANSPORT_RUNNING);
                }
            }
        }
        refreshAllStopOrStartState();
    }

    /**
     * The entity is marked complete at 100 only if its row is visible, but it moves to the
     * finished list either way. That list is re-sorted newest first, and both adapters and header
     * counts are refreshed.
     */
    private void updateCompleteByLocalId(long local_id) {
        TransportEntity target = null;
        int position = -1;
        for (TransportEntity entity : mEntities) {
            if (entity.getLocal_id() == local_id) {
                position = mEntities.indexOf(entity);
                target = entity;
            }
        }
        if (position >= mListView.getFirstVisiblePosition() && position <= mListView.getLastVisiblePosition()) {
            //得到要更新的item的view
            View view = mListView.getChildAt(position - mListView.getFirstVisiblePosition());
            if (view != null) {
                MyScrollAdapter.ViewHolder holder = (MyScrollAdapter.ViewHolder) view.getTag();
                if (holder != null) {
                    target.setProgress_size(100);
                    target.setState(DBCloudTransportEntity.TRANSPORT_COMPLETE);
                    holder.speed.setText("");
                }
            }
        }
        refreshAllStopOrStartState();
        if (target != null) {
            mEntities.remove(target);
            mCompleteEntities.add(target);
            ((MyScrollAdapter) mListView.getAdapter()).notifyDataSetChanged();
            // Sorting in place keeps mCompleteEntities the same object the finished adapter holds.
            mCompleteEntities = sortListByTime(mCompleteEntities);
            ((MyCompleteListAdapter) mCompleteListView.getAdapter()).notifyDataSetChanged();
        }
        // Resizes the in-progress list even when no entity matched.
        expandByData(mListView, mEntities);
        setLoadedText();
        setLoadingText();
    }

    /**
     * Height for at most five rows, counted from mEntities. 7 rows of 168 px with 1 px dividers
     * give 5*168 + 4 = 844 px, and an empty list gives -1.
     */
    private void expandByData(MyScrollListView scrollListView, List entities) {

        int num = mEntities.size();
        if (num > 5) {
            num = 5;
        } else {
            num = mEntities.size();
        }
        int targetHeight = (int) (mListItemHeight * num + (num - 1) * mListDividerHeight);
        LogUtil.i("expandByData" + targetHeight);
        scrollListView.expandeTo(targetHeight, mCompleteTextView);
    }

    /**
     * -1 is the default for a missing local_id, and a download start without one throws
     * IllegalStateException; progress and complete broadcasts follow the same rule.
     */
    private void doDownStart(Intent intent) {
        long local_id = intent.getLongExtra("local_id", -1);
        if (local_id == -1) {
            LogUtil.e(TAG, "intent error get wrong local_id");
            throw new IllegalStateException("intent error get wrong local_id");
        } else {
            updateStartByLocalId(local_id);
        }
    }

    private void doDownProgress(Intent intent) {
        long local_id = intent.getLongExtra("local_id", -1);
        if (local_id == -1) {
            LogUtil.e(TAG, "intent error get wrong local_id");
            throw new IllegalStateException("intent error get wrong local_id");
        } else {
            // Missing sizes default to 0. A missing rate defaults to -1, so the speed text is left
            // unchanged.
            int progress = intent.getIntExtra("progress", 0);
            int total_size = intent.getIntExtra("total_size", 0);
            int speed = intent.getIntExtra("rate", -1);
            updateProgressByLocalId(local_id, speed, progress, total_size);
        }
    }

    private void doDownComplete(Intent intent) {
        long local_id = intent.getLongExtra("local_id", -1);
        if (local_id == -1) {
            LogUtil.e(TAG, "intent error get wrong local_id");
            throw new IllegalStateException("intent error get wrong local_id");
        } else {
            updateCompleteByLocalId(local_id);
        }
    }

    /**
     * Registered for the download action by registReciever, it hands every broadcast to
     * handleDownload on the main thread.
     */
    public class TransportDownBroadcastReciever extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            handleDownload(context, intent);
        }
    }

    /**
     * Registered for the upload action by registReciever, it hands every broadcast to handleUpload
     * on the main thread.
     */
    public class TransportUploadBroadcastReciever extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {

            handleUpload(context, intent);
        }
    }




    /*
     * 全部暂停/开始、删除、伸展列表等按钮触发事件
     * @see android.view.View.OnClickListener#onClick(android.view.View)
     */
    @Override
    public void onClick(View v) {
        // Views are compared by identity with the stored fields. The header row and the
        // finished-list header both toggle the expansion.
        if (v == mMidPauseAll) {
            stopAllOrStartAll();
        } else if (v == mDelBtn) {
            doDeleteBtn();
        } else if (v == mDownListTopRl || v == mCompleteTextView) {
            doExpandListView();
        }

    }

    /**
     * The select-all box: a tap selects or clears every row of both lists. A change made by
     * selectAllCallback (tagged 1) only follows the rows and changes none.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Also ignored before the first load, while mEntities is still null.
        if (buttonView.getTag() != null || mEntities == null) {
            return;
        }
        // mSelectAll keeps the last user choice for isSelectAll, and both adapters redraw so every
        // row checkbox shows it.
        mSelectAll = isChecked;
        for (TransportEntity entity : mEntities) {
            entity.setSelected(isChecked);
        }
        for (TransportEntity entity : mCompleteEntities) {
            entity.setSelected(isChecked);
        }
        ((MyScrollAdapter) mListView.getAdapter()).notifyDataSetChanged();
        ((MyCompleteListAdapter) mCompleteListView.getAdapter()).notifyDataSetChanged();
        mBottonSelectTv.setText(String.format("" + mActivity.getResources().getText(R.string
                .velravik_cloud_select_all), getDeletedCount()));
    }

    public void setOnDeleteCallback(OnDeleteCallback onDeleteCallback) {
        this.onDeleteCallback = onDeleteCallback;
    }

    public void setDataLoadFinishCallback(DataLoadFinishCallback dataLoadFinishCallback) {
        this.mDataLoadFinishCallback = dataLoadFinishCallback;
    }

    /**
     * Handles taps on finished rows. Outside edit mode, a video plays from its local path when
     * that file exists and otherwise streams from the URL built from its cloud name. Other
     * non-photo files show an unsupported-file toast, and photos open the detail screen unless
     * edit mode is on.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        if (StringUtils.isVideoRes(mCompleteEntities.get(position).getFile_name()) && !mEditState) {
            DBCloudTransportEntity dbTransport = DBService.getTranportEntityByLocalID(mCompleteEntities.get
                    (position).getLocal_id());
            if (dbTransport != null && !TextUtils.isEmpty(dbTransport.getLocal_path())){
                String localVideoPath = dbTransport.getLocal_path();
                File localFile = new File(localVideoPath);
                // The local path is used only while the file is still on disk.
                if (localFile.exists()){
                    IntentUtils.playLocalVideo(ct, localVideoPath);
                } else {
                    String url = OSSUtil.getVideoUrl(dbTransport.getCloud_file_name());
                    IntentUtils.playNetVideo(ct, url);
                }
            }else {
                // Without a transfer record the cloud name comes from the file record.
                String cloudName = dbTransport != null ? dbTransport.getCloud_file_name()
                        : DBService.getFileByLocalID(mCompleteEntities.get(position).getLocal_id()).getCloud_file_name();
                String url = OSSUtil.getVideoUrl(cloudName);
                IntentUtils.playNetVideo(ct, url);
            }
        }else if (!StringUtils.isPhotoRes(mCompleteEntities.get(position).getFile_name())){
            ToastUtil.showToast(R.string.velravik_cloud_not_support_open_file);
        }else {

            if (mEditState){
                return;
            }
            if (mCompleteEntities != null) {
                long local_id = mCompleteEntities.get(position).getLocal_id();
                DBCloudFileEntity file = null;
                ArrayList<DBCloudFileEntity> imageDBEntitys = new ArrayList<>();
                // Loads the file record of every finished entry, each of which must exist. The
                // clicked entry becomes file, and every photo among them goes into the list handed
                // to the detail screen.
                for (TransportEntity entity : mCompleteEntities) {
                    DBCloudFileEntity dbFile = DBService.getFileByLocalID(entity.getLocal_id());
                    if (local_id == dbFile.getLocal_id()) {
                        file = dbFile;
                    }
                    if (StringUtils.isPhotoRes(dbFile.getFile_name())) {
                        imageDBEntitys.add(dbFile);
                    }
                }
                ImageDetailActivity.startActivity(mActivity, file, imageDBEntitys);
            }
        }
    }
}
