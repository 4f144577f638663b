/*
 * Decodes one channel's audio-video stream on a worker thread and hands each decoded frame to a
 * callback. Packets arrive through onDistributeAvData, which rebuilds the native decoder when the
 * stream's format code changes and puts the packet on a bounded queue. start() runs run() on a
 * single-thread executor, which drains that queue, feeds the decoder and copies ready frames into
 * a reused direct buffer. Decoder swaps and decoding lock the same monitor, so a format change
 * never replaces the decoder in the middle of a frame. stop() or release() ends the loop, and
 * run() then destroys the decoder and drops the buffers.
 */
package com.velravik.video.decode;

import android.content.Context;

import com.velravik.sdk.device.bean.AvData;
import com.velravik.sdk.device.constant.MsgType;
import com.velravik.video.callback.DistributeCallback;
import com.velravik.video.callback.OnDecodedDataCallback;
import com.velravik.video.callback.OnRecordCmdCallback;
import com.velravik.video.jni.Decoder;

import java.nio.ByteBuffer;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

public class DecoderHelper implements Runnable, DistributeCallback, OnRecordCmdCallback {
    /**
     * The small bound keeps latency low: once four packets are waiting, put() blocks the
     * delivering thread until the worker takes one.
     */
    private static final int DEFAULT_SIZE = 4;//阻塞队列容量大小
    private Context mContext; //上下文
    private Decoder mDecoder;//解码器
    private OnDecodedDataCallback mDecodedDataCallback;//解码后的数据回调
    /**
     * Starts at -1, so the first packet with any other format code makes compareAndSetType build
     * the first decoder; until then mDecoder is null and run() skips packets.
     */
    private int mIntoType = -1;//进入的流数据格式类型
    private int mOutType = 2;//默认输出的流数据格式类型

    //Control the thread is running or not
    private volatile boolean mIsRunning;
    //Control this thread can be start or not
    private volatile boolean mIsStarted = false;

    private ArrayBlockingQueue<AvData> mBlockingQueue;

    //Decoded content buffer
    private ByteBuffer mDecodedContentBuffer;
    /**
     * Size of the frame the output buffer was last allocated for; -1 forces an allocation on the
     * first ready frame.
     */
    private int mWidth = -1;
    private int mHeight = -1;
    private boolean mIsRecording = false;
    private int mChannelNo;
    private ExecutorService es;

    public DecoderHelper(Context context, int channelNo) {
        mContext = context;
        mChannelNo = channelNo;
    }

    private void releaseDecode() {
        if (mDecoder != null) {
            mDecoder.destroy();
        }
        if (mBlockingQueue != null) {
            mBlockingQueue.clear();
        }
        if (mDecodedContentBuffer != null) {
            mDecodedContentBuffer.clear();
            mDecodedContentBuffer = null;
        }
    }

    /**
     * Synchronized on the same monitor as the decode step in run(), so the old decoder is
     * destroyed only between frames. Passing the current pair does nothing: packets all coded 5
     * with output 2 rebuild the decoder once, and a later switch to code 6 rebuilds it again.
     */
    public synchronized void compareAndSetType(int intoType, int outType) {
        if (mIntoType != intoType || mOutType != outType) {
            mIntoType = intoType;
            mOutType = outType;
            if (mDecoder != null) {
                mDecoder.destroy();
            }
            mDecoder = obtainNewDecode(mIntoType, mOutType);
        }
    }

    public void destoryDecode(Decoder decoder) {
        if (decoder != null) {
            decoder.destroy();
        }
    }

    public boolean isRunning() {
        return mIsRunning;
    }

    public boolean isStarted() {
        return mIsStarted;
    }

    public Decoder obtainNewDecode(int intoType, int outType) {
        Decoder decoder = new Decoder(mContext, intoType);
        decoder.setFormat(outType);
        return decoder;
    }

    @Override
    public void onAudioDataReceive(String deviceId, MsgType msgType, AvData avData) {
        // Audio goes straight to the decoder on the delivering thread, bypassing the queue, and
        // only while recording.
        if (mIsRecording && mDecoder != null && mDecoder.canUse()) {
            mDecoder.writeAudioData(avData.getData());
        }
    }

    @Override
    public void onDistributeAvData(String deviceId, AvData avData) {
        //流格式变化时重建解码器
        compareAndSetType(avData.getData_code().intVal(), mOutType);
        if (mBlockingQueue != null) {
            try {
                // If the thread is interrupted while waiting for room in the queue, the packet is
                // dropped after the stack trace is printed.
                mBlockingQueue.put(avData);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onStartRecord(String filePath, int line) {
        // Calls made while already recording are ignored, so only the first file path takes effect
        // until onStopRecord.
        if (!mIsRecording) {
            mIsRecording = true;
            if (mDecoder != null && mDecoder.canUse()) {
                mDecoder.startRecord(filePath, line);
            }
        }
    }

    @Override
    public void onStopRecord() {
        if (mIsRecording) {
            mIsRecording = false;
            if (mDecoder != null && mDecoder.canUse()) {
                mDecoder.stopRecord();
            }
        }
    }

    @Override
    public void release() {
        stop();
    }

    @Override
    public void run() {
        try {
            while (isRunning()) {
                // The 5 ms timeout lets the loop see mIsRunning turn false soon after stop(),
                // because shutdown() does not interrupt a running task.
                AvData avData = mBlockingQueue.poll(5, TimeUnit.MILLISECONDS);
                synchronized (this) {
                if (avData != null && mDecoder != null) {
                    // A decoder that reports itself unusable is replaced with one of the current
                    // input and output types before the packet is fed.
                    if (!mDecoder.canUse()) {
                        destoryDecode(mDecoder);//释放老句柄
                        mDecoder = obtainNewDecode(mIntoType, mOutType);//生成新句柄
                    }
                    //Consume AvData
                    ByteBuffer byteBuffer = ByteBuffer.allocateDirect(avData.getSize());
                    byteBuffer.put(avData.getData());
                    mDecoder.consumeNalUnitsFromDirectBuffer(byteBuffer, avData.getSize(), avData.getTime_stamp(), avData.getKey_frame() == 1);
                    if (mDecoder.isFrameReady()) {
                        int destWidth = mDecoder.getWidth();
                        int destHeight = mDecoder.getHeight();
                        //更新当前的Width和Height
                        if (destWidth != -1 && destHeight != -1) {
                            // The output buffer is reallocated only on the first frame or a
                            // resolution change, such as 1280x720 to 640x360; otherwise rewind()
                            // resets its position to zero so the new frame overwrites the last
                            // one.
                            if (mDecodedContentBuffer == null || mWidth != destWidth || mHeight != destHeight) {
                                int size = mDecoder.getOutputByteSize();
                                // When the decoder cannot yet report an output size, the frame is
                                // skipped and the stored size stays the same, so the next ready
                                // frame tries again.
                                if (size == -1) {
                                    continue;
                                }
                                mWidth = destWidth;
                                mHeight = destHeight;
                                mDecodedContentBuffer = ByteBuffer.allocateDirect(size);
                                mDecoder.changeResolution();
                            } else {
                                mDecodedContentBuffer.rewind();
                            }
                            // A -1 result skips the callback. The receiver gets the same buffer
                            // object for every frame, so its contents hold only until the next
                            // decode.
                            long errorCode = mDecoder.decodeFrameToDirectBuffer(mDecodedContentBuffer);
                            if (errorCode == -1) {
                                continue;
                            }
                            if (mDecodedDataCallback != null) {
                                mDecodedDataCallback.onDecodedData(mChannelNo, avData.getTime_stamp(), mIntoType, mOutType, mDecodedContentBuffer, mWidth, mHeight);
                            }
                        }
                    }
                }
                }
            }
        } catch (InterruptedException e) {
            e.printStackTrace();
        } finally {
            // Runs however the loop ends, destroying the decoder and emptying the queue and output
            // buffer on the worker thread.
            releaseDecode();
        }
    }

    public void setIsRunning(boolean isRunning) {
        mIsRunning = isRunning;
    }

    public void setOnDecodedDataCallback(OnDecodedDataCallback onDecodedDataCallback) {
        mDecodedDataCallback = onDecodedDataCallback;
    }

    public void setOutType(int outType) {
        mOutType = outType;
    }

    /**
     * Each start creates a new empty queue, and a new executor if the previous one was shut down,
     * so a stopped helper can be started again.
     */
    public void start() {
        mIsStarted = true;
        if (es == null || es.isShutdown()) {
            es = Executors.newSingleThreadExecutor();
        }
        mBlockingQueue = new ArrayBlockingQueue<>(DEFAULT_SIZE);
        setIsRunning(true);
        es.execute(this);
    }

    /**
     * Clearing the queue first frees a producer blocked in put(). The worker then exits within one
     * poll timeout and releases the decoder itself.
     */
    public void stop() {
        if (mBlockingQueue != null) {
            mBlockingQueue.clear();
        }
        setIsRunning(false);
        if (es != null) {
            es.shutdown();
        }
    }
}
