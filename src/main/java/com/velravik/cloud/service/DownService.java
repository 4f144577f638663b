/*
 * Each start command carries one action: a JSON list of downloads to start, one local id to pause,
 * pause-all, a JSON list of ids to delete, or the orphan check. A start writes the transfer
 * record, marks it running and broadcasts it, then asks the platform for the object's download
 * info. Only when that info arrives does DownloadUtils fetch the file to its local path, reporting
 * progress, the task handle, success or failure through the TransferService helpers. mTasks holds
 * each handle from onTaskHandler until success, failure, pause or delete removes it.
 */
package com.velravik.cloud.service;

import android.content.Intent;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.velravik.cloud.constant.Constants;
import com.velravik.cloud.database.DBCloudTransportEntity;
import com.velravik.cloud.database.util.DBService;
import com.velravik.cloud.domain.DownEntity;
import com.velravik.cloud.utils.DownloadUtils;
import com.velravik.cloud.utils.UploadUtils;
import com.velravik.oss.OssHttpClient;
import com.velravik.video.sdk.cloud.storage.VelravikCloud;
import com.velravik.video.sdk.cloud.storage.entity.DownLoadObjectInfo;
import com.velravik.video.sdk.cloud.storage.result.GetDownLoadObjectInfoResult;
import com.velravik.video.sdk.http.exception.HttpException;
import com.velravik.video.sdk.platform.base.PlatformResult;
import com.velravik.video.sdk.platform.handler.PlatformResultHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * Downloads cloud files to the phone: keeps their transfer records in the module's database, asks
 * the platform where each object is and fetches it from OSS. Tells the transfer list how each
 * download goes by broadcast.
 */
public class DownService extends TransferService {
    /**
     * Every state broadcast of this service uses this action, which the download receiver of the
     * transfer list filters on.
     */
    public static final String ACTION_STATE = "com.velravik.cloud.fragment.TransportListFragment.TransportDownBroadcastReciever";

    @Override
    protected String stateAction() {
        return ACTION_STATE;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent matches no branch and just returns.
        String action = intent == null ? null : intent.getAction();
        if ("TRANSPORTATION_DOWNLOAD_LIST_ACTION".equals(action)) {
            List<DownEntity> list = new Gson().fromJson(intent.getStringExtra("JSON_LIST_OF_DONWENTITY_KEY"),
                    new TypeToken<List<DownEntity>>() {
                    }.getType());
            for (DownEntity entity : list) {
                start(entity);
            }
        } else if ("TRANSPORTATION_DOWNLOAD_CANCEL_ACTION".equals(action)) {
            // A missing local_id gives -1. cancel finds no task for it, and fail acts only on ids
            // above zero.
            pause(intent.getLongExtra("local_id", -1));
        } else if (Constants.ACTION_DOWNLOAD_CANCEL_ALL_TASK.equals(action)) {
            // Iterates a snapshot of the ids, so the loop covers exactly the tasks running at this
            // moment.
            for (Long localId : new ArrayList<>(mTasks.keySet())) {
                pause(localId);
            }
        } else if ("TRANSPORTATION_DOWNLOAD_DELETE_LIST_ACTION".equals(action)) {
            List<Long> ids = new Gson().fromJson(intent.getStringExtra("ids"), new TypeToken<List<Long>>() {
            }.getType());
            // Delete cancels the task and broadcasts "delete", but unlike pause it does not set
            // the record's state here.
            for (Long localId : ids) {
                cancel(localId);
                sendState("delete", localId);
            }
            // Only one count change is sent for the whole list.
            sendCountChange();
        } else if (Constants.ACTION_HANDLE_UNPLANNED_OUTAGES_TASKS.equals(action)) {
            // Only the current user's download records are checked.
            pauseOrphans(DBService.getDownloadingTransportFileList(
                    VelravikCloud.getVelravikCloud().getUserName(), DBCloudTransportEntity.TRANSPORT_TYPE_DOWNLOAD));
        }
        return START_NOT_STICKY;
    }

    private void start(final DownEntity entity) {
        final long localId = entity.getLocal_id();
        // The record is written as unstarted, with its time in seconds, and is then marked running
        // at once with its transfer size left as is (-1).
        DBService.startDownload(new DBCloudTransportEntity(entity.getSite_url(), entity.getSite_path(),
                entity.getCloud_file_name(), entity.getLocal_path(), entity.getTransfer_size(), localId,
                DBCloudTransportEntity.TRANSPORT_TYPE_DOWNLOAD, DBCloudTransportEntity.TRANSPORT_UNSTART,
                System.currentTimeMillis() / 1000));
        setState(localId, DBCloudTransportEntity.TRANSPORT_RUNNING, -1);
        sendState("start", localId);
        sendCountChange();

        List<String> ids = new ArrayList<>();
        ids.add(entity.getReal_id());
        // Asks for one object by its real id. An empty answer or any failure leaves the transfer
        // paused.
        VelravikCloud.getVelravikCloud().getDownLoadObjectInfo(0, ids, 1, 1, new PlatformResultHandler() {
            @Override
            public void onSuccess(PlatformResult result) {
                List<DownLoadObjectInfo> infos = ((GetDownLoadObjectInfoResult) result).getDownLoadObjectInfo();
                if (infos == null || infos.isEmpty()) {
                    fail(localId);
                } else {
                    // Only the first info is used, matching the single id asked for.
                    download(entity, infos.get(0));
                }
            }

            @Override
            public void onCommandExecFailure(PlatformResult result, int errorCode) {
                fail(localId);
            }

            @Override
            public void onOtherFailure(PlatformResult result, HttpException e) {
                fail(localId);
            }
        });
    }

    private void download(final DownEntity entity, DownLoadObjectInfo info) {
        new DownloadUtils().resumableDownloadFromVelravik(info, entity, null, null, null, entity.getLocal_path(), this,
                entity.getLocal_id(), new UploadUtils.LoadCallback() {
                    @Override
                    public void onFailure(long uniId, String msg) {
                        fail(uniId);
                    }

                    @Override
                    public void onProgress(long uniId, int speed, int currentSize, int totalSize) {
                        sendProgress(uniId, speed, currentSize, totalSize);
                    }

                    @Override
                    public void onSuccess(long uniId) {
                        // The handle is removed before the record is marked complete, so pause-all
                        // and pauseOrphans no longer see it. The stored size becomes the file's
                        // full size.
                        mTasks.remove(uniId);
                        setState(uniId, DBCloudTransportEntity.TRANSPORT_COMPLETE, entity.getFile_size());
                        sendState("complete", uniId);
                        sendCountChange();
                    }

                    @Override
                    public void onTaskHandler(OssHttpClient.Handler handler) {
                        // keep stores the handle only while the record is still running, so a
                        // download paused before the handle arrives is not put back into mTasks.
                        keep(entity.getLocal_id(), handler);
                    }
                });
    }
}
