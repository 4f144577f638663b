package com.velravik.player.content;

import java.util.Arrays;

/**
 * What a played item is known by: a device id, channel numbers, a channel matrix or a cloud
 * recording id. Two ids are equal when they are of one kind and hold equal values.
 */
public abstract class UniqueId {
    private final Object mUniqueId;

    UniqueId(Object uniqueId) {
        mUniqueId = uniqueId;
    }

    public Object getUniqueId() {
        return mUniqueId;
    }

    @Override
    public boolean equals(Object o) {
        return o != null && o.getClass() == getClass()
                && Arrays.deepEquals(new Object[]{mUniqueId}, new Object[]{((UniqueId) o).mUniqueId});
    }

    @Override
    public int hashCode() {
        return Arrays.deepHashCode(new Object[]{mUniqueId});
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + Arrays.deepToString(new Object[]{mUniqueId});
    }

    public static class DeviceId extends UniqueId {
        public DeviceId(String deviceId) {
            super(deviceId);
        }
    }

    public static class ChannelNumber extends UniqueId {
        public ChannelNumber(int[] channels) {
            super(channels);
        }
    }

    public static class MultiChannelNumber extends UniqueId {
        public MultiChannelNumber(int[][] matrix) {
            super(matrix);
        }
    }

    public static class CloudId extends UniqueId {
        public CloudId(String recordId) {
            super(recordId);
        }
    }
}
