/*
 * Holds the process-wide manager for cloud-recording cover tasks. getInstance lazily creates a
 * default one, while Builder makes a manager with a chosen pool ceiling, and setSingleInstance can
 * install it as the shared instance. The overrides only delegate to the base class.
 */
package com.velravik.video.thumb.task.obtainCloudRecordPicture;

import com.velravik.video.thumb.task.BaseObtainFrameTaskManager;

/**
 * 管理获取云录像封面图片任务的类
 */

public class ObtainCloudRecordPictureTaskManager extends BaseObtainFrameTaskManager<ObtainCloudRecordPictureTask> {

    /**
     * volatile makes the double-checked locking in getInstance publish a fully constructed object.
     */
    private static volatile ObtainCloudRecordPictureTaskManager mInstance;

    private ObtainCloudRecordPictureTaskManager(){}

    public static class Builder {
        private int maxSize;

        /**
         * The built manager is not registered automatically; pass it to setSingleInstance to make
         * getInstance return it.
         */
        public ObtainCloudRecordPictureTaskManager builder() {
            ObtainCloudRecordPictureTaskManager manager = new ObtainCloudRecordPictureTaskManager();
            manager.setMaxSize(maxSize);
            return manager;
        }

        public Builder setMaxSize(int maxSize) {
            this.maxSize = maxSize;
            return this;
        }

    }

    /**
     * 获得单例对象
     *
     * @return
     */
    public static ObtainCloudRecordPictureTaskManager getInstance() {
        // The unlocked check is the fast path; the second check under the lock keeps two racing
        // threads from creating two managers.
        if (mInstance == null) {
            synchronized (ObtainCloudRecordPictureTaskManager.class) {
                if (mInstance == null) {
                    mInstance = new ObtainCloudRecordPictureTaskManager();
                }
            }
        }
        return mInstance;
    }

    public static void setSingleInstance(ObtainCloudRecordPictureTaskManager instance) {
        // The previous instance is not released here, so tasks already submitted to it stay on its
        // executor.
        mInstance = instance;
    }

    @Override
    public void executorTask(ObtainCloudRecordPictureTask task) {
        super.executorTask(task);
    }

    @Override
    public void release() {
        super.release();
    }

    @Override
    public void setMaxSize(int maxSize) {
        super.setMaxSize(maxSize);
    }

    @Override
    public boolean taskExecuteOver(ObtainCloudRecordPictureTask task) {
        return super.taskExecuteOver(task);
    }

}
