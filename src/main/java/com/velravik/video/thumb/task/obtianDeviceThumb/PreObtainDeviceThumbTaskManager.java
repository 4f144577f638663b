/*
 * Manages preload tasks that fetch device thumbnails, through one shared instance or separately
 * built ones, while queuing, running and completion are handled by BaseObtainFrameTaskManager, to
 * which the overrides pass straight through. getInstance creates the shared instance lazily;
 * setSingleInstance replaces it, and Builder makes independent managers with their own size limit.
 * release empties the running-task list and shuts the executor down.
 */
package com.velravik.video.thumb.task.obtianDeviceThumb;

import com.velravik.video.thumb.task.BaseObtainFrameTaskManager;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * describe: 预加载设备图片执行任务管理类
 */

public class PreObtainDeviceThumbTaskManager extends BaseObtainFrameTaskManager<PreObtainDeviceThumbTask> {

    /**
     * Volatile so the double-checked locking in getInstance never hands out a reference that
     * another thread sees before construction ends.
     */
    private static volatile PreObtainDeviceThumbTaskManager mInstance = null;


    public static PreObtainDeviceThumbTaskManager getInstance() {
        if (mInstance == null) {
            synchronized (PreObtainDeviceThumbTaskManager.class) {
                if (mInstance == null) {
                    mInstance = new PreObtainDeviceThumbTaskManager();
                }
            }
        }
        return mInstance;
    }

    public static void setSingleInstance(PreObtainDeviceThumbTaskManager singleInstance) {
        // Swaps the instance without taking the class lock; passing null makes the next
        // getInstance call build a fresh manager.
        mInstance = singleInstance;
    }

    @Override
    public void release() {
        // Reads the list once so the null check and the clear act on the same list. Only running
        // tasks are dropped; the executor is shut down so its core threads end.
        CopyOnWriteArrayList<PreObtainDeviceThumbTask> runningTaskList = this.mRunningTaskList;
        if (runningTaskList != null) {
            runningTaskList.clear();
        }
        if (mExecutor != null) {
            mExecutor.shutdown();
            // Nulling the field makes a repeated release skip the shutdown.
            mExecutor = null;
        }
    }


    @Override
    public void setMaxSize(int maxSize) {
        super.setMaxSize(maxSize);
    }

    private PreObtainDeviceThumbTaskManager() {
    }

    @Override
    public void executorTask(PreObtainDeviceThumbTask task) {
        super.executorTask(task);
    }

    @Override
    public boolean taskExecuteOver(PreObtainDeviceThumbTask task) {
        return super.taskExecuteOver(task);
    }

    public static class Builder {

        private int maxSize;

        public PreObtainDeviceThumbTaskManager builder() {
            PreObtainDeviceThumbTaskManager manager = new PreObtainDeviceThumbTaskManager();
            manager.setMaxSize(maxSize);

            return manager;
        }

        public Builder setMaxSize(int maxSize) {
            this.maxSize = maxSize;
            return this;
        }

    }
}
