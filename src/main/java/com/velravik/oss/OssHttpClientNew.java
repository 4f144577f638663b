/*
 * Upload-only counterpart of OssHttpClient built on the LoadRunnableNew task family. upload picks
 * a task, queues it on the upload pool right away and returns a Handler tied to that task and
 * pool. Its RequestCallBack and TokenType are separate types from those of OssHttpClient.
 */
package com.velravik.oss;

import com.velravik.oss.manager.ThreadManager;
import com.velravik.oss.task.AsynUploadRunnableNew;
import com.velravik.oss.task.LoadRunnableNew;
import com.velravik.oss.task.UploadRunnableNew;
import com.velravik.video.sdk.cloud.storage.entity.FileObjectInfo;

/**
 * 上传网络请求类
 *
 *
 */
public class OssHttpClientNew {

    public interface RequestCallBack{

        void onStart(String requestId);

        void onSuccess(String requestId);

        void onFailure(String requestId, Exception e, String respText);

        void onProgress(String requestId, long loaded, long total);

    }


    /**
     * isOverWritten true selects UploadRunnableNew, which is also given the flag; false selects
     * AsynUploadRunnableNew.
     */
    public  Handler upload(TokenType tokenType, String objectID, FileObjectInfo objInfo, RequestCallBack callBack, boolean isOverWritten){

        LoadRunnableNew task;
        ThreadManager.ThreadPoolProxy pool = ThreadManager.getUploadPool();
        if (isOverWritten) {
            task = new UploadRunnableNew(tokenType,objectID, objInfo, callBack, isOverWritten);
        } else {
            task = new AsynUploadRunnableNew(tokenType, objectID, objInfo, callBack);
        }

        pool.execute(task);
        return new Handler(task, pool);
    }


    public enum TokenType{
        DEVICE_TOKEN,
        CLOUD_TOKEN
    }


    /**
     * Inner class with a private constructor, so only upload creates one.
     */
    public class Handler{

        private LoadRunnableNew mTask;
        private ThreadManager.ThreadPoolProxy mPool;

        private Handler(LoadRunnableNew task, ThreadManager.ThreadPoolProxy pool){
            mTask = task;
            mPool = pool;
        }

        /**
         * Cancels the task itself, then asks the pool it was queued on to drop it.
         */
        public void cancel(){
            mTask.cancel();

            mPool.cancel(mTask);
        }
    }
}
