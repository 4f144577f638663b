/*
 * Starts upload and download jobs on pools from ThreadManager and returns a Handler that can
 * cancel each one. Each method builds a LoadRunnable, submits it to a pool at once, and wraps that
 * same task and pool in a Handler. Progress and outcome reach the caller through the
 * RequestCallBack handed to the task.
 */
package com.velravik.oss;

import com.velravik.oss.manager.ThreadManager;
import com.velravik.oss.task.AsynUploadRunnable;
import com.velravik.oss.task.DownloadRunnable;
import com.velravik.oss.task.LoadRunnable;
import com.velravik.oss.task.UploadRunnable;
import com.velravik.video.sdk.cloud.storage.entity.DownLoadObjectInfo;
import com.velravik.video.sdk.cloud.storage.entity.FileObjectInfo;

/**
 * 上传下载网络请求类
 *
 * @filename OssHttpClient
 */
public class OssHttpClient {

    /**
     * Listener passed straight into each task; every event carries a request ID string.
     */
    public interface RequestCallBack{

        void onStart(String requestId);

        void onSuccess(String requestId);

        void onFailure(String requestId, Exception e, String respText);

        void onProgress(String requestId, long loaded, long total);

    }


    /**
     * With isOverWritten true the job runs as an UploadRunnable, which also receives the flag;
     * otherwise it runs as an AsynUploadRunnable, which does not.
     */
    public  Handler upload(TokenType tokenType, String objectID, FileObjectInfo objInfo, RequestCallBack callBack, boolean isOverWritten){

        LoadRunnable task;
        ThreadManager.ThreadPoolProxy pool = ThreadManager.getUploadPool();
        if (isOverWritten) {
            task = new UploadRunnable(tokenType,objectID, objInfo, callBack, isOverWritten);
        } else {
            task = new AsynUploadRunnable(tokenType, objectID, objInfo, callBack);
        }

        pool.execute(task);
        return new Handler(task, pool);
    }

    public  Handler download(TokenType tokenType, String objectID, String saveFile, DownLoadObjectInfo objInfo, boolean isOverWritten, RequestCallBack callBack){
        ThreadManager.ThreadPoolProxy pool = ThreadManager.getDownloadPool();
        DownloadRunnable task = new DownloadRunnable(tokenType, objectID, saveFile, objInfo, isOverWritten, callBack);
        pool.execute(task);
        return new Handler(task, pool);
    }

    /**
     * Unlike the overload above, this one always uses the cloud token and queues on the single
     * pool rather than the download pool.
     */
    public  Handler download(String objectID, String saveFile, DownLoadObjectInfo objInfo, boolean isOverWritten, RequestCallBack callBack){
        ThreadManager.ThreadPoolProxy pool = ThreadManager.getSinglePool();
        DownloadRunnable task = new DownloadRunnable(TokenType.CLOUD_TOKEN, objectID, saveFile, objInfo, isOverWritten, callBack);
        pool.execute(task);
        return new Handler(task, pool);
    }


    public enum TokenType{
        DEVICE_TOKEN,
        CLOUD_TOKEN
    }


    /**
     * Inner (non-static) class, so each Handler also holds a reference to the client that created
     * it; its constructor is private, so only this client's methods create one.
     */
    public class Handler{

        private LoadRunnable mTask;
        private ThreadManager.ThreadPoolProxy mPool;

        private Handler(LoadRunnable task, ThreadManager.ThreadPoolProxy pool){
            mTask = task;
            mPool = pool;
        }

        /**
         * The task is cancelled first, then removed from the pool it was queued on.
         */
        public void cancel(){
            mTask.cancel();

            mPool.cancel(mTask);
        }
    }
}
