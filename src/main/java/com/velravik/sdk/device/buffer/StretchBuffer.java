/*
 * Holds items between a producer calling write and a consumer calling read, with a small state
 * machine that pauses reading while the buffer refills. write inserts at the head and read removes
 * from the tail, so items leave in the order they came. When a read finds fewer than the minimum,
 * the state becomes WAIT_TO_WRITE and reads return null until a write sees the minimum plus the
 * stretch size. A write that finds the maximum sets WAIT_TO_READ, which a later read clears once
 * the size drops below the maximum. read and write are synchronized on the instance.
 */
package com.velravik.sdk.device.buffer;

import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

/**
 * 音视频raw数据收包/读包速度不同时的缓冲区
 *
 * 这里有两种类型的拉伸，第一种拉伸是在多余 mMaxBufferSize 的情况下进行生产拉阻
 */
public class StretchBuffer<T> {

	/**
	 * 读写状态
	 *
	 */
	private enum ReadWriteState {
		WAIT_TO_READ, WAIT_TO_WRITE, NORMAL
	}

	// 读包定时器的时间间隔

	private static final long READING_DELAY = 10;

	private ReadWriteLock mLock = new ReentrantReadWriteLock();

	private volatile CopyOnWriteArrayList<T> mBuffer;
	private volatile ReadWriteState mState = ReadWriteState.NORMAL;

	private final int mMaxBufferSize;
	private final int mMinBufferSize;
	private int mStretchSize;

	private long mLastReadTime = -1;

	private boolean isReadingTimePermitted() {
		return true;
	}

	/**
	 * 构造一个指定大小的 buffer
	 * 
	 * @param maxSize
	 */
	public StretchBuffer(final int maxSize) {
		super();

		// Zero and negative sizes are rejected before any field is set.
		if (maxSize <= 0) {
			throw new IllegalArgumentException("illegal buffer size " + maxSize
					+ " <=0 !");
		}
		mBuffer = new CopyOnWriteArrayList<T>();
		this.mMaxBufferSize = maxSize;
		// Up to 2 the minimum equals the maximum and there is no stretch. Above that the minimum
		// is 2 and the stretch is the smaller of max - 2 and max / 4, e.g. max 80 gives stretch 20
		// and max 5 gives min(3, 1) = 1.
		if (mMaxBufferSize <= 2) {
			mMinBufferSize = mMaxBufferSize;
			mStretchSize = 0;
		} else {
			mMinBufferSize = 2;
			int maxBufferDelta = mMaxBufferSize / 4;
			int originBufferDelta = mMaxBufferSize - mMinBufferSize;
			mStretchSize = (originBufferDelta <= maxBufferDelta) ? originBufferDelta
					: maxBufferDelta;
		}
	}

	/**
	 * 
	 * 在指定的位置插入一个 item,如果 index 超过当前 buffer size 则默认插入到 buffer size - 1
	 * 个位置，这样做可以允许缓存数据时，数据乱序的处理，也可以在重传的情况下避免出现非法值
	 * 
	 * @param index
	 * @param item
	 */
	public void add(int index, T item) {
		// An empty buffer takes the item as its only element whatever the index. This method
		// touches neither the state nor the lock.
		if (mBuffer.size() == 0) {
			// 如果当前的缓存没有数据,直接写入数据
			mBuffer.add(item);
			return;
		}

		if (index < 0) {
			index = 0;
		}

		// Clamping to size - 1 inserts before the current last item; because read takes the tail,
		// that old last item still comes out before the new one.
		if (index >= mBuffer.size()) {
			// 如果 index 超过当前的缓存 size ，则插入到缓存末位数据的位置
			index = mBuffer.size() - 1;
		}

		mBuffer.add(index, item);
	}

	/**
	 * 清空当前的缓存
	 */
	public void clear() {
		mBuffer.clear();
		// Resetting to NORMAL drops any pending wait state; the next read on the now empty buffer
		// enters WAIT_TO_WRITE again.
		mState = ReadWriteState.NORMAL;
	}

	/**
	 * 判断是否当前缓冲的数据为空
	 * 
	 * @return
	 */
	public boolean isEmpty() {
		return mBuffer.isEmpty();
	}

	/**
	 * 从缓存中读一个数据出来
	 * 
	 * @return 如果当前的缓冲区为空则返回 null, 否则返回有效值
	 */
	public synchronized T read() {

		if (!isReadingTimePermitted()) {
			return null;
		}
		T result = null;
		int size = mBuffer.size();
		switch (mState) {
		case NORMAL:
			size += 0;
			// Below the minimum this read and later ones return null until write moves the state
			// back to NORMAL.
			if (size < mMinBufferSize) {
				mState = ReadWriteState.WAIT_TO_WRITE;
				return null;
			}
			break;
		// WAIT_TO_READ does not block reading: the state returns to NORMAL once the size is under
		// the maximum, and this read still goes ahead.
		case WAIT_TO_READ:
			size += 0;
			if (size < mMaxBufferSize) {
				mState = ReadWriteState.NORMAL;
			}
			break;
		case WAIT_TO_WRITE:
			return null;
		default:
			break;
		}

		Lock lock = mLock.readLock();
		boolean locked = false;
		try {
			// The removal runs even if the lock was not obtained within one second; unlock is
			// called only when it was.
			locked = lock.tryLock(1, TimeUnit.SECONDS);
			if (mBuffer.size() >= 1) {
				// The tail holds the oldest item, since write inserts at index 0.
				result = mBuffer.remove(mBuffer.size() - 1);
			}
		} catch (InterruptedException e) {
			e.printStackTrace();
		} finally {
			if (locked) {
				lock.unlock();
			}
		}
		return result;
	}

	public int size() {
		return mBuffer.size();
	}

	/**
	 * 向缓存区写数据，动态调整缓冲区的大小
	 * 
	 * @param item
	 */
	public synchronized void write(T item) {
		int size = mBuffer.size();
		switch (mState) {
		case NORMAL:
			size += 0;
			// Reaching the maximum only sets WAIT_TO_READ; the item is still inserted below, so
			// the list can hold more than mMaxBufferSize.
			if (size >= mMaxBufferSize) {
				mState = ReadWriteState.WAIT_TO_READ;
			}
			break;
		case WAIT_TO_WRITE:
			size += 0;
			// The size is taken before this item is added. With max 80 the threshold is 2 + 20 =
			// 22, so reads resume with 23 items held.
			if (size >= mMinBufferSize + mStretchSize) {
				mState = ReadWriteState.NORMAL;
			}
			break;
		default:
			break;
		}

		Lock lock = mLock.writeLock();
		boolean locked = false;
		try {
			locked = lock.tryLock(1, TimeUnit.SECONDS);
			mBuffer.add(0, item);
		} catch (InterruptedException e) {
			e.printStackTrace();
		} finally {
			if (locked) {
				lock.unlock();
			}
		}
	}
}
