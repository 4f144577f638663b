/*
 * Each start command carries one action: a JSON list of uploads, one local id to pause, pause-all,
 * a JSON list of ids to delete, or the orphan check. An upload runs in three asynchronous steps,
 * each started by the previous one's success. First, requestUploadInfo gets the target host, path
 * and cloud name. Next, upload sends the local file to OSS and tracks its handle in mTasks. Last,
 * addObject registers the object in the folder and marks the records done. A failed step leaves
 * the transfer paused through fail, and every change is broadcast on ACTION_STATE along with a
 * count change.
 */
package com.velravik.cloud.service;

import android.content.Intent;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.velravik.cloud.constant.Constants;
import com.velravik.cloud.database.DBCloudFileEntity;
import com.velravik.cloud.database.DBCloudTransportEntity;
import com.velravik.cloud.database.util.DBService;
import com.velravik.cloud.domain.UploadEntity;
import com.velravik.cloud.utils.LogUtil;
import com.velravik.cloud.utils.UploadUtils;
import com.velravik.oss.OssHttpClient;
import com.velravik.video.sdk.cloud.storage.VelravikCloud;
import com.velravik.video.sdk.cloud.storage.constant.FileObjectType;
import com.velravik.video.sdk.cloud.storage.entity.FileObject;
import com.velravik.video.sdk.cloud.storage.entity.FileObjectInfo;
import com.velravik.video.sdk.cloud.storage.result.GetUploadObjectInfoResult;
import com.velravik.video.sdk.cloud.storage.result.ObjectAddResult;
import com.velravik.video.sdk.http.exception.HttpException;
import com.velravik.video.sdk.platform.base.PlatformResult;
import com.velravik.video.sdk.platform.handler.PlatformResultHandler;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Uploads local files to the user's cloud folder: asks the platform where each file goes, keeps the
 * file and transfer records in the module's database, sends the file to OSS, then adds the object
 * to the folder. Tells the transfer list how each upload goes by broadcast.
 */
public class UploadService extends TransferService {
    /**
     * The upload receiver of the transfer list filters on this action.
     */
    public static final String ACTION_STATE = "com.velravik.cloud.fragment.TransportListFragment.TransportBroadcastReciever";
    private static final String ACTION_DELETE_LIST = "TRANSPORTATION_UPLOAD_DELETE_LIST_ACTION";

    @Override
    protected String stateAction() {
        return ACTION_STATE;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        String action = intent == null ? null : intent.getAction();
        // Null entries in the decoded list are skipped.
        if (Constants.ACTION_UPLOAD_LIST.equals(action)) {
            List<UploadEntity> list = new Gson().fromJson(intent.getStringExtra("JSON_LIST_OF_UPLOADENTITY_KEY"),
                    new TypeToken<List<UploadEntity>>() {
                    }.getType());
            for (UploadEntity entity : list) {
                if (entity != null) {
                    requestUploadInfo(entity);
                }
            }
        } else if (Constants.ACTION_UPLOAD_CANCEL_TASK.equals(action)) {
            // A missing id gives -1, which cancel and fail both pass over.
            pause(intent.getLongExtra(Constants.EXTRA_UPLOAD_LOCAL_ID, -1));
        } else if (Constants.ACTION_UPLOAD_CANCEL_ALL_TASK.equals(action)) {
            // Iterates a snapshot of the ids, so the loop covers exactly the uploads running at
            // this moment.
            for (Long localId : new ArrayList<>(mTasks.keySet())) {
                pause(localId);
            }
        } else if (ACTION_DELETE_LIST.equals(action)) {
            // Besides cancelling, delete removes the file record by local id. One count change is
            // sent after the whole list.
            List<Long> ids = new Gson().fromJson(intent.getStringExtra("ids"), new TypeToken<List<Long>>() {
            }.getType());
            for (Long localId : ids) {
                cancel(localId);
                DBService.deleteAFile(localId);
                sendState("delete", localId);
            }
            sendCountChange();
        } else if (Constants.ACTION_HANDLE_UNPLANNED_OUTAGES_TASKS.equals(action)) {
            // Only the current user's upload records are checked.
            pauseOrphans(DBService.getUploadingTransportFileList(
                    VelravikCloud.getVelravikCloud().getUserName(), DBCloudTransportEntity.TRANSPORT_TYPE_UPLOAD));
        }
        return START_NOT_STICKY;
    }

    /**
     * Describes the upload as a user-uploaded file in its target folder, with the id set to "-1".
     * The id the platform returns from objectAdd is stored on the file record in addObject.
     */
    private FileObject toFileObject(UploadEntity entity) {
        FileObject object = new FileObject();
        object.setDirId(entity.getTarget_dir_id());
        object.setFileName(entity.getFile_name());
        object.setFileSize(entity.getFile_size());
        object.setFileType(FileObjectType.USER_UPLOAD_FILE);
        object.setSuffix(entity.getSuffix());
        object.setCreateTime(entity.getLast_modify_time());
        object.setId("-1");
        return object;
    }

    /**
     * Asks where the file goes. A new upload (local id 0) then gets its records; a resumed one
     * gets the new place in its transfer record.
     */
    private void requestUploadInfo(final UploadEntity entity) {
        // This same FileObject is passed on to addObject, so the folder entry gets exactly the
        // fields sent here.
        final FileObject object = toFileObject(entity);
        List<FileObject> objects = new ArrayList<>();
        objects.add(object);
        VelravikCloud.getVelravikCloud().getUploadObjectInfo(0, objects, 1, 1, new PlatformResultHandler() {
            @Override
            public void onSuccess(PlatformResult result) {
                // Only the first info is read, matching the single object asked for.
                FileObjectInfo info = ((GetUploadObjectInfoResult) result).getFileObjectInfos().get(0);
                long localId = entity.getLocal_id();
                // Local id 0 marks a new upload: startUpload creates its records and returns the
                // id used from here on.
                if (localId == 0) {
                    localId = DBService.startUpload(entity.getUser_name(), entity.getTarget_dir_id(), entity.getFile_name(),
                            entity.getSuffix(), entity.getFile_size(), entity.getUrl(), info.getHostName(),
                            info.getSitePath(), info.getCloudFileName()).getLocal_id();
                } else {
                    DBCloudTransportEntity transport = DBService.getTranportEntityByLocalID(localId);
                    // A resumed upload whose record is gone is dropped with no broadcast or state
                    // change.
                    if (transport == null) {
                        return;
                    }
                    // The resumed record takes this answer's host, path and cloud name before the
                    // file is sent again.
                    transport.setSite_url(info.getHostName());
                    transport.setSite_path(info.getSitePath());
                    transport.setCloud_file_name(info.getCloudFileName());
                    DBService.updateTransportState(transport);
                }
                upload(localId, object, info, entity.getUrl());
            }

            @Override
            public void onCommandExecFailure(PlatformResult result, int errorCode) {
                LogUtil.e("upload", "no upload info for " + entity.getFile_name() + ": " + errorCode);
                // For a new upload the id is still 0 here and no record exists yet, so fail
                // changes no state and broadcasts nothing.
                fail(entity.getLocal_id());
            }

            @Override
            public void onOtherFailure(PlatformResult result, HttpException e) {
                LogUtil.e("upload", "no upload info for " + entity.getFile_name());
                fail(entity.getLocal_id());
            }
        });
    }

    private void upload(final long localId, final FileObject object, final FileObjectInfo info, String path) {
        // If the local file no longer exists, the transfer is paused before anything is marked
        // running.
        if (!new File(path).exists()) {
            fail(localId);
            return;
        }
        // Marking the record running before the transfer starts is what lets keep accept the
        // handle that onTaskHandler passes later.
        setState(localId, DBCloudTransportEntity.TRANSPORT_RUNNING, -1);
        sendState("start", localId);
        sendCountChange();
        new UploadUtils().resumableUploadFromVelravik(info, null, null, null, path, this, info.getBucket(),
                localId, true, new UploadUtils.LoadCallback() {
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
                        // OSS success alone does not finish the upload. The handle stays in mTasks
                        // until addObject gets its answer.
                        addObject(uniId, object, info);
                    }

                    @Override
                    public void onTaskHandler(OssHttpClient.Handler handler) {
                        keep(localId, handler);
                    }
                });
    }

    /**
     * Adds the uploaded file to its folder; the file record then takes the object's id and shows
     * in the folder.
     */
    private void addObject(final long localId, FileObject object, FileObjectInfo info) {
        VelravikCloud.getVelravikCloud().objectAdd(0, object, info.getCloudFileName(), info.getHostName(),
                info.getSitePath(), new PlatformResultHandler() {
                    @Override
                    public void onSuccess(PlatformResult result) {
                        // Removing the handle first keeps pause-all and pauseOrphans off a
                        // finished upload.
                        mTasks.remove(localId);
                        DBCloudFileEntity file = DBService.getFileByLocalID(localId);
                        // With no file record the transfer state stays as it was, but "complete"
                        // and the load-complete broadcast still go out.
                        if (file != null) {
                            file.setReal_id(((ObjectAddResult) result).getId());
                            file.setIn_transport(DBCloudFileEntity.IN_TRANSPORT_FALSE);
                            DBService.modifyFile(file);
                            // The stored transfer size becomes the file's full size.
                            setState(localId, DBCloudTransportEntity.TRANSPORT_UPLOAD_COMPLETE, file.getFile_size());
                        }
                        sendState("complete", localId);
                        // Sent after the state broadcast, limited to this app's package, and
                        // carrying only the local id.
                        sendBroadcast(new Intent(Constants.ACITON_LOAD_COMPLETE).setPackage(getPackageName()).putExtra("local_id", localId));
                        sendCountChange();
                    }

                    @Override
                    public void onCommandExecFailure(PlatformResult result, int errorCode) {
                        // If adding fails, the transfer is left paused like any other failed step.
                        fail(localId);
                    }

                    @Override
                    public void onOtherFailure(PlatformResult result, HttpException e) {
                        fail(localId);
                    }
                });
    }
}
