package com.velravik.video.thumb.task;

import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * 获取视频帧数据的 Task 管理 类，负责 Task 的执行管理
 */

public class BaseObtainFrameTaskManager<T extends AbstractObtainFrameTask<T>> {

    public static final String TAG = BaseObtainFrameTaskManager.class.getSimpleName();

    private static final int DEFAULT_MAX_TASK_SIZE = 3;
    public CopyOnWriteArrayList<T> mRunningTaskList = new CopyOnWriteArrayList<>(); //  运行的任务列表
    private int mMaxSize = DEFAULT_MAX_TASK_SIZE;

    public ExecutorService mExecutor;

    /**
     * 执行某 task
     * @param task
     */
    public void executorTask(T task) {
        task.setTaskManager(this);
        
        if (mRunningTaskList == null) {
            mRunningTaskList = new CopyOnWriteArrayList<>();
        }
        // A listed task with the same tag that is still running makes this call a no-op. Otherwise
        // the stale entry is replaced by the new instance before it is submitted.
        T runningTask = null;
        for (T listed : mRunningTaskList) {
            if (listed.equals(task)) {
                runningTask = listed;
                break;
            }
        }
        if (runningTask != null) {
            if (runningTask.isRunning()) {
                return;
            } else {
                mRunningTaskList.remove(runningTask);
                mRunningTaskList.add(task);
            }
        } else {
            mRunningTaskList.add(task);
        }

        if (mExecutor == null) {
            // Created on the first task: 2 core threads (fewer if mMaxSize is smaller), at most mMaxSize threads
            // (DEFAULT_MAX_TASK_SIZE while a Builder's maxSize is left at 0),
            // and extra threads end after 5 idle seconds. When all threads are busy and 10 tasks
            // are queued, the oldest queued task is dropped to admit the new one.
            int maxSize = mMaxSize > 0 ? mMaxSize : DEFAULT_MAX_TASK_SIZE;
            mExecutor = new ThreadPoolExecutor(Math.min(2, maxSize), maxSize, 5, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>(10),
                    new ThreadPoolExecutor.DiscardOldestPolicy());
        }
        mExecutor.execute(task);
    }

    /**
     * 资源释放
     */
    public void release() {
        if (mRunningTaskList != null) {
            mRunningTaskList.clear();
        }
        if (mExecutor != null) {
            mExecutor.shutdown();
            mExecutor = null;
        }
    }

    public void setMaxSize(int maxSize) {
        this.mMaxSize = maxSize;
    }

    /**
     * task 结束
     * @param task
     * @return
     */
    public boolean taskExecuteOver(T task) {
        // Returns false when the task was not in the list.
        if (mRunningTaskList != null) {
            return mRunningTaskList.remove(task);
        }
        return false;
    }

}
