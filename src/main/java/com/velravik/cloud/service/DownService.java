package com.velravik.cloud.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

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
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Downloads cloud files to the phone: keeps their transfer records in the module's database, asks
 * the platform where each object is and fetches it from OSS. Tells the transfer list how each
 * download goes by broadcast.
 */
public class DownService extends Service {
    public static final String ACTION_STATE = "com.velravik.cloud.fragment.TransportListFragment.TransportDownBroadcastReciever";

    /** Running downloads by local id. */
    private final Map<Long, OssHttpClient.Handler> mTasks = new ConcurrentHashMap<>();

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        String action = intent == null ? null : intent.getAction();
        if ("TRANSPORTATION_DOWNLOAD_LIST_ACTION".equals(action)) {
            List<DownEntity> list = new Gson().fromJson(intent.getStringExtra("JSON_LIST_OF_DONWENTITY_KEY"),
                    new TypeToken<List<DownEntity>>() {
                    }.getType());
            for (DownEntity entity : list) {
                start(entity);
            }
        } else if ("TRANSPORTATION_DOWNLOAD_CANCEL_ACTION".equals(action)) {
            pause(intent.getLongExtra("local_id", -1));
        } else if (Constants.ACTION_DOWNLOAD_CANCEL_ALL_TASK.equals(action)) {
            for (Long localId : new ArrayList<>(mTasks.keySet())) {
                pause(localId);
            }
        } else if ("TRANSPORTATION_DOWNLOAD_DELETE_LIST_ACTION".equals(action)) {
            List<Long> ids = new Gson().fromJson(intent.getStringExtra("ids"), new TypeToken<List<Long>>() {
            }.getType());
            for (Long localId : ids) {
                cancel(localId);
                sendState("delete", localId);
            }
            sendBroadcast(new Intent(Constants.ACTION_LOAD_COUNT_CHANGE).setPackage(getPackageName()));
        } else if (Constants.ACTION_HANDLE_UNPLANNED_OUTAGES_TASKS.equals(action)) {
            TransferStates.pauseOrphans(DBService.getDownloadingTransportFileList(
                    VelravikCloud.getVelravikCloud().getUserName(), DBCloudTransportEntity.TRANSPORT_TYPE_DOWNLOAD), mTasks);
        }
        return START_NOT_STICKY;
    }

    private void start(final DownEntity entity) {
        final long localId = entity.getLocal_id();
        DBService.startDownload(new DBCloudTransportEntity(entity.getSite_url(), entity.getSite_path(),
                entity.getCloud_file_name(), entity.getLocal_path(), entity.getTransfer_size(), localId,
                DBCloudTransportEntity.TRANSPORT_TYPE_DOWNLOAD, DBCloudTransportEntity.TRANSPORT_UNSTART,
                System.currentTimeMillis() / 1000));
        TransferStates.setState(localId, DBCloudTransportEntity.TRANSPORT_RUNNING, -1);
        sendState("start", localId);
        sendBroadcast(new Intent(Constants.ACTION_LOAD_COUNT_CHANGE).setPackage(getPackageName()));

        List<String> ids = new ArrayList<>();
        ids.add(entity.getReal_id());
        VelravikCloud.getVelravikCloud().getDownLoadObjectInfo(0, ids, 1, 1, new PlatformResultHandler() {
            @Override
            public void onSuccess(PlatformResult result) {
                List<DownLoadObjectInfo> infos = ((GetDownLoadObjectInfoResult) result).getDownLoadObjectInfo();
                if (infos == null || infos.isEmpty()) {
                    fail(localId);
                } else {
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
                        mTasks.remove(uniId);
                        fail(uniId);
                    }

                    @Override
                    public void onProgress(long uniId, int speed, int currentSize, int totalSize) {
                        TransferStates.setState(uniId, DBCloudTransportEntity.TRANSPORT_RUNNING, currentSize);
                        sendBroadcast(stateIntent("progress", uniId).putExtra("progress", currentSize)
                                .putExtra("total_size", totalSize).putExtra("rate", speed));
                    }

                    @Override
                    public void onSuccess(long uniId) {
                        mTasks.remove(uniId);
                        TransferStates.setState(uniId, DBCloudTransportEntity.TRANSPORT_COMPLETE, entity.getFile_size());
                        sendState("complete", uniId);
                        sendBroadcast(new Intent(Constants.ACTION_LOAD_COUNT_CHANGE).setPackage(getPackageName()));
                    }

                    @Override
                    public void onTaskHandler(OssHttpClient.Handler handler) {
                        // a transfer that has already ended needs no handle
                        if (TransferStates.isRunning(entity.getLocal_id())) {
                            mTasks.put(entity.getLocal_id(), handler);
                        }
                    }
                });
    }

    private void cancel(long localId) {
        OssHttpClient.Handler handler = mTasks.remove(localId);
        if (handler != null) {
            handler.cancel();
        }
    }

    private void pause(long localId) {
        cancel(localId);
        fail(localId);
    }

    /**
     * A failed or stopped download waits paused, to be started again from the list.
     */
    private void fail(long localId) {
        TransferStates.setState(localId, DBCloudTransportEntity.TRANSPORT_PAUSE, -1);
        sendState("fail", localId);
        sendBroadcast(new Intent(Constants.ACTION_LOAD_COUNT_CHANGE).setPackage(getPackageName()));
    }

    private Intent stateIntent(String state, long localId) {
        return new Intent(ACTION_STATE).setPackage(getPackageName()).putExtra("state", state).putExtra("local_id", localId);
    }

    private void sendState(String state, long localId) {
        sendBroadcast(stateIntent(state, localId));
    }
}
