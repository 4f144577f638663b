/*
 * Holds the schedule every device time task shares: a minute of the day, a list of weekdays, an
 * enable flag and a run-once flag, each kept in a plain field behind a getter and setter.
 * Subclasses name their control command and convert one task, or a packed list of tasks, to and
 * from bytes.
 */
package com.velravik.video.sdk.platform.device.TimeTask;

import com.velravik.video.sdk.platform.device.superdevice.SupportControlCmd;

import java.util.List;

public abstract class AbstractTimeTask<T extends AbstractTimeTask>{

    private boolean mEnable;
    private boolean mIsExecuteOnce;
    /**
     * Minutes after midnight; the subclasses shown pack it into two bytes, high byte first.
     */
    private int mMinutesOfDay;
    private List<Week> mWeekList;

    /**
     *
     * @return
     *      get current timetask support cmd type
     */
    public abstract SupportControlCmd getSupportControlCmd();

    //从byte数据解析得到timetasklist
    protected abstract List<T> handleDatasToTimeTasks(byte[] datas);

    //将timetasklist转为byte数据
    protected abstract byte[] handleTimeTasksToDatas(List<T> tasks);

    //将timeTask转为byteData
    public abstract byte[] parseTimeTaskToByteData();
    //将byteData转为timeTask
    public abstract T parseByteDataToTimeTask(byte[] data);

    public int getMinutesOfDay() {
        return mMinutesOfDay;
    }

    public List<Week> getWeekList() {
        return mWeekList;
    }

    public boolean isEnable() {
        return mEnable;
    }

    public boolean isExecuteOnce() {
        return mIsExecuteOnce;
    }

    public void setEnable(boolean enable) {
        mEnable = enable;
    }

    public void setIsExecuteOnce(boolean isExecuteOnce) {
        mIsExecuteOnce = isExecuteOnce;
    }

    public void setMinutesOfDay(int minutesOfDay) {
        mMinutesOfDay = minutesOfDay;
    }

    public void setWeekList(List<Week> weekList) {
        mWeekList = weekList;
    }
}
