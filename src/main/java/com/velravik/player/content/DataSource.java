package com.velravik.player.content;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A player's source: its items, what kind they are, the selected item and the group (screenful)
 * shown.
 */
public class DataSource {
    private List mSource;
    private DataType mDataType;
    private int mCurrentSelectedIndex;
    private int mCurrentGroupIndex;

    public DataSource(List source) {
        mSource = new ArrayList(source);
    }

    public Object get(int index) {
        return mSource.get(index);
    }

    public int getCount() {
        return mSource.size();
    }

    public List getSource() {
        return mSource;
    }

    public void updateSource(List source) {
        mSource = new ArrayList(source);
    }

    public void exchange(int left, int right) {
        Collections.swap(mSource, left, right);
    }

    /**
     * The item after index, the first after the last; null for an empty source.
     */
    public Object next(int index) {
        return mSource.isEmpty() ? null : mSource.get((index + 1) % mSource.size());
    }

    /**
     * The group after groupIndex, the first after the last.
     */
    public List<Object> nextGroup(int groupIndex, int groupSize) {
        int groups = (mSource.size() + groupSize - 1) / groupSize;
        return getGroupByIndex(groups == 0 ? 0 : (groupIndex + 1) % groups, groupSize);
    }

    /**
     * The items of the group: groupSize of them from groupIndex * groupSize on, fewer in the last.
     */
    public List<Object> getGroupByIndex(int groupIndex, int groupSize) {
        List<Object> group = new ArrayList<>();
        for (int i = groupIndex * groupSize; i < mSource.size() && i < (groupIndex + 1) * groupSize; i++) {
            group.add(mSource.get(i));
        }
        return group;
    }

    public int getCurrentSelectedIndex() {
        return mCurrentSelectedIndex;
    }

    public void onIndexChanged(int index) {
        mCurrentSelectedIndex = index;
    }

    public int getCurrentGroupIndex() {
        return mCurrentGroupIndex;
    }

    public void onGroupIndexChanged(int groupIndex) {
        mCurrentGroupIndex = groupIndex;
    }

    public DataType getDataType() {
        return mDataType;
    }

    public void setDataType(DataType dataType) {
        mDataType = dataType;
    }
}
