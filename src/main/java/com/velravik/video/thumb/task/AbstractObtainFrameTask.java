package com.velravik.video.thumb.task;

/**
 * 用于获取视频帧数据的抽象 Task 类，实现了 Runnable 接口
 */

public abstract class AbstractObtainFrameTask<T extends AbstractObtainFrameTask<T>> implements Runnable {

    protected String mTag; //  该 task 的唯一标识 tag
    protected BaseObtainFrameTaskManager<T> mTaskManager;

    /**
     * Two tasks are equal when their tags match. A task whose tag is null is never equal to
     * anything, so the manager's list treats tasks with the same tag as one entry.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        if (obj instanceof AbstractObtainFrameTask) {
            String tag = ((AbstractObtainFrameTask) obj).getTag();
            if (tag == null) {
                return false;
            } else {
                return tag.equals(getTag());
            }
        }
        return false;

    }

    public String getTag() {
        return mTag;
    }

    public BaseObtainFrameTaskManager<T> getTaskManager() {
        return mTaskManager;
    }

    public void setTag(String tag) {
        this.mTag = tag;
    }

    public void setTaskManager(BaseObtainFrameTaskManager<T> manager) {
        this.mTaskManager = manager;
    }

    /**
     * 该 task 是否正在执行
     */
    public abstract boolean isRunning();

    /**
     * 更新数据信息
     * @param tag
     */
    public abstract void notifyToUpdate(String tag);

    /**
     * 释放资源
     */
    public abstract void release();

    /**
     * 获得的帧数据在此被解析处理
     * @param intChannel
     * @param format
     * @param timestamp
     * @param keyflag
     * @param data
     * @return 是否停止取帧
     */
    public abstract boolean handlerData(int intChannel, int format, long timestamp, boolean keyflag, byte[] data);

}
