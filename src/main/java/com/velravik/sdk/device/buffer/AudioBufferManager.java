/*
 * Buffers audio packets in a StretchBuffer of up to 80 items. write pushes packets in, and read
 * pulls one out and passes it through handlePacket, which records the wall-clock time of the read
 * and the packet returned. clear drops the buffered packets and that read history together. The
 * standard-frame-delay flag is set and reset by its own methods and is only reported through
 * hasInitStandardFrameDelay.
 */
package com.velravik.sdk.device.buffer;

import com.velravik.sdk.device.bean.MediaDataPacket;
import com.velravik.sdk.device.constant.DataCode;

//需要根据实际频率修正
//需要传入帧大小，根据帧大小长度来决定是否废弃掉当前缓存的数据段

/**
 * 管理音频的缓存
 */
public class AudioBufferManager {

	private int mStandardFrameDelay = 0;
	private boolean mHasInitStandardFrameDelay = false;

	/**
	 * With a maximum of 80 the StretchBuffer's lower threshold is 2 and its stretch size is 80 / 4
	 * = 20, so reads pause below 2 items and resume once 23 are held.
	 */
	private StretchBuffer<MediaDataPacket> mBuffer = new StretchBuffer<>(80);
	private MediaDataPacket mLastPacket = null;

	/**
	 * -1 means no packet has been read since construction or the last clear.
	 */
	private long mLastReadingTime = -1;

	public AudioBufferManager() {
		mHasInitStandardFrameDelay = false;
	}

	/**
	 * Returns the packet it is given. The first read only seeds the last-read time and packet;
	 * later reads take the gap since the previous read and the timestamp difference to the
	 * previous packet, then update both.
	 */
	private MediaDataPacket handlePacket(MediaDataPacket curPkt) {
		if (mLastReadingTime == -1) {
			mLastReadingTime = System.currentTimeMillis();
			mLastPacket = curPkt;
			return mLastPacket;
		}

		long now = System.currentTimeMillis();
		int timeSpanFromLast = (int) (now - mLastReadingTime);
		int timeDelta = (int) (curPkt.data.getTime_stamp() - mLastPacket
				.data.getTime_stamp());
		if (curPkt.pktLoss == 0) {
			if (timeSpanFromLast >= mStandardFrameDelay) {
			}
		}
		mLastReadingTime = System.currentTimeMillis();
		mLastPacket = curPkt;
		return mLastPacket;
	}

	public void clear() {
		mLastPacket = null;
		mLastReadingTime = -1;
		mBuffer.clear();
	}

	public int getBufferSize() {
		return mBuffer.size();
	}

	public boolean hasInitStandardFrameDelay() {
		return mHasInitStandardFrameDelay;
	}

	public void initStandardFrameDelay(DataCode dataCode, int frameRate) {
		this.mHasInitStandardFrameDelay = true;
	}

	public boolean isEmpty() {
		return mBuffer.isEmpty();
	}

	public MediaDataPacket read() {
		// Null means the StretchBuffer is empty or is holding back reads until it refills; the
		// read history is left as it was.
		MediaDataPacket result = mBuffer.read();
		if (result == null) {
			return null;
		}
		return handlePacket(result);
	}

	public void resetStandardFrameDelay() {
		mHasInitStandardFrameDelay = false;
	}

	public void write(MediaDataPacket packet) {
		mBuffer.write(packet);
	}
}
