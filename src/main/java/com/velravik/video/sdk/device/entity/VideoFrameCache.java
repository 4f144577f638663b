/*
 * Buffers live video frames so that receivers joining late can be given a stream that begins at a
 * key frame. addFrame appends each frame and counts key frames that start a new group, then drops
 * frames from the head so that, normally, only the newest group or the last two groups are kept.
 * Receivers queued with addWaitToSyncReceiver are replayed the whole cache by syncDataToReceiver
 * and then taken off the queue. The cache, the queue and the group counter are shared state that
 * clear resets together.
 */
package com.velravik.video.sdk.device.entity;

import android.util.Log;

import java.util.Iterator;
import java.util.LinkedList;

public class VideoFrameCache {
	private LinkedList<VideoFrameEntity> caches = new LinkedList<VideoFrameEntity>();
	private LinkedList<Connection.RawLiveVideoReceiver> waitToSyncReceiver = new LinkedList<Connection.RawLiveVideoReceiver>();

	/**
	 * Counts key frames that open a group, where a run of back-to-back key frames counts once
	 * unless the earlier one holds more than 1000 bytes of data.
	 */
	private int keyFrameSize = 0;

	private VideoFrameEntity wrapVideoInfo(String deviceId, int channel, int videoFormat, long timeStamp,
			boolean isKeyFrame, byte[] data) {
		VideoFrameEntity entity = new VideoFrameEntity();
		entity.setDeviceId(deviceId);
		entity.setChannel(channel);
		entity.setTimeStamp(timeStamp);
		entity.setKeyFrame(isKeyFrame);
		entity.setFormat(videoFormat);
		entity.setData(data);
		return entity;
	}

	public void addFrame(String deviceId, int channel, int format, long timeStamp, boolean isKeyFrame, byte[] data) {
		VideoFrameEntity entity = wrapVideoInfo(deviceId, channel, format, timeStamp, isKeyFrame, data);

		// Counting rule: a key frame counts if the cache is empty, if the previous frame is not a
		// key frame, or if the previous key frame is larger than 1000 bytes.
		if (caches.size() == 0 && isKeyFrame) {
			keyFrameSize++;
		} else if (caches.size() != 0 && isKeyFrame && caches.getLast().isKeyFrame() == false) {
			keyFrameSize++;
		} else if (caches.size() != 0 && isKeyFrame && caches.getLast().isKeyFrame()
				&& caches.getLast().getData().length > 1000) {
			keyFrameSize++;
		}
		caches.add(entity);

		if (keyFrameSize == 2) {
			int j = 0;
			int iInterval = 0;
			// Counts frames from the tail back to and including the most recent key frame; if that
			// key frame was just added, the result is 1.
			for (int i = caches.size() - 1; i >= 0; i--) {
				iInterval++;
				//当取到关键帧的时候直接跳出，不再往前遍历
				if (caches.get(i).isKeyFrame()) {
					break;
				}
			}
			//两个关键帧之间的间隔不小于10帧则执行删除缓存中前一个关键帧之前的数据
			if (iInterval >= 10) {
				VideoFrameEntity prev = null;
				for (Iterator<VideoFrameEntity> iterator = caches.iterator(); iterator.hasNext();) {
					VideoFrameEntity entity1 = iterator.next();
					// Same grouping rule as the counting above, with prev now tracking the frame
					// just removed; the loop stops before removing the second group's first key
					// frame.
					if (entity1.isKeyFrame()
							&& (prev == null || !prev.isKeyFrame() || prev.getData().length > 1000))
						j++;
					if (j >= 2) {
						keyFrameSize--;
						return;
					}
					prev = entity1;
					iterator.remove();
				}
			}
		} else if (keyFrameSize >= 3) {
			int j = 0;
			VideoFrameEntity prev = null;
			for (Iterator<VideoFrameEntity> iterator = caches.iterator(); iterator.hasNext();) {
				VideoFrameEntity entity1 = iterator.next();
				if (entity1.isKeyFrame()
						&& (prev == null || !prev.isKeyFrame() || prev.getData().length > 1000)) {
					j++;
				}
				if (j >= 2) {
					keyFrameSize--;
					return;
				}
				prev = entity1;
				iterator.remove();
			}
		}
	}

	public void addWaitToSyncReceiver(Connection.RawLiveVideoReceiver receiver) {
		waitToSyncReceiver.add(receiver);
	}

	/**
	 * Resets the frame cache, the waiting receivers and the counter together, so the counting rule
	 * starts fresh.
	 */
	public void clear() {
		caches.clear();
		clearWaitToSyncReceiver();
		keyFrameSize = 0;
	}

	public void clearWaitToSyncReceiver() {
		waitToSyncReceiver.clear();
	}

	public void removeWaitToSyncReceiver(Connection.RawLiveVideoReceiver receiver) {
		waitToSyncReceiver.remove(receiver);
	}

	/**
	 * Each receiver gets every cached frame in order and is then removed; if the cache is empty
	 * the loop stops and all remaining receivers stay queued for a later call.
	 */
	public void syncDataToReceiver() {
		Iterator<Connection.RawLiveVideoReceiver> iterator;
		Connection.RawLiveVideoReceiver receiver;
		Log.d("syncData", "syncDataToReceiver : receiver size = " + waitToSyncReceiver.size());
		for (iterator = waitToSyncReceiver.iterator(); iterator.hasNext();) {
			receiver = iterator.next();
			if (caches.size() == 0)
				break;
			for (int i = 0; i < caches.size(); i++) {
				//最后两帧带真实通道号，之前的帧以通道号-100送出
				if (i == caches.size() - 2 && caches.size() > 2 || i ==  caches.size() - 1) {
					Log.d("syncData",
							("@@@sync data : isKeyframe = " + caches.get(i).isKeyFrame() + "; timestamp = "
									+ caches.get(i).getTimeStamp() + "; datasize = " + caches.get(i).getData().length));
					receiver.onReceive(caches.get(i).getChannel(), caches.get(i).getFormat(), caches.get(i)
							.getTimeStamp(), caches.get(i).isKeyFrame(), caches.get(i).getData());
				} else {
					Log.d("syncData",
							("sync data : isKeyframe = " + caches.get(i).isKeyFrame() + "; timestamp = "
									+ caches.get(i).getTimeStamp() + "; datasize = " + caches.get(i).getData().length));
					receiver.onReceive(-100, caches.get(i).getFormat(), caches.get(i).getTimeStamp(), caches.get(i)
							.isKeyFrame(), caches.get(i).getData());
				}
			}
			iterator.remove();
		}
	}
}
