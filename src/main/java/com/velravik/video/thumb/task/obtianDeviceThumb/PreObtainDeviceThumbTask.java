/*
 * Runs one device's thumbnail grab as a pooled task. run takes an H.264 decoder from the pool,
 * connects, starts live video on the channel, then blocks on a latch for up to 30 seconds. Frames
 * arrive on onReceive, are decoded in handlerData, and the first decoded picture is saved under
 * the device id and announced by broadcast. release is reached from a frame, a connect or stream
 * failure, the timeout or an interrupt. It runs its cleanup only once: it stops the stream,
 * returns the decoder, tells the task manager and opens the latch so run can return.
 */
package com.velravik.video.thumb.task.obtianDeviceThumb;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;

import com.velravik.video.jni.Decoder;
import com.velravik.video.sdk.device.entity.Connection;
import com.velravik.video.sdk.device.handler.DeviceResultHandler;
import com.velravik.video.sdk.device.result.DeviceResult;
import com.velravik.video.thumb.task.AbstractObtainFrameTask;
import com.velravik.video.thumb.task.ThumbFileUtil;
import com.velravik.video.thumb.task.pool.H264DecoderPoolFactory;

import java.nio.ByteBuffer;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * 预加载设备图片的 Task: connects to the device, takes its live video until the first picture
 * decodes, and saves that picture as the device's thumbnail (named by the device id).
 */
public class PreObtainDeviceThumbTask extends AbstractObtainFrameTask<PreObtainDeviceThumbTask>
        implements Connection.RawLiveVideoReceiver {
    /**
     * Broadcast sent after a thumbnail is saved, with the device id in EXTRA_DEVICE_ID.
     */
    public static final String ACTION_UPDATE_DEVICE_THUMB = "com.velravik.video.ACTION_UPDATE_DEVICE_THUMB";
    public static final String EXTRA_DEVICE_ID = "device_id";

    private final Context mContext;
    private final String mAccount;
    private final int mChannel;
    private final Connection mConnection;
    /**
     * Opened once by release so that run, which blocks on it, ends only after cleanup.
     */
    private final CountDownLatch mReleaseLatch = new CountDownLatch(1);
    private Decoder mDecoder;
    /**
     * Volatile because connection callbacks, frame delivery and the task thread all read it.
     */
    private volatile boolean mIsRunning = false;

    public PreObtainDeviceThumbTask(Context context, String account, String deviceId, int channel) {
        // The tag is the device id, used as the thumbnail's file name and as the broadcast extra.
        setTag(deviceId);
        mContext = context;
        mAccount = account;
        mChannel = channel;
        mConnection = new Connection(deviceId);
    }

    @Override
    public void run() {
        mIsRunning = true;
        // The decoder comes from a shared pool and must go back through release.
        mDecoder = H264DecoderPoolFactory.getInstance().obtainDecoder();
        // Live video starts only after the connection succeeds. Either step failing releases the
        // task and so unblocks run.
        mConnection.connect(0, new DeviceResultHandler() {
            @Override
            public void onSuccess(DeviceResult result) {
                mConnection.startLiveVideo(0, mChannel, 50, PreObtainDeviceThumbTask.this, new DeviceResultHandler() {
                    @Override
                    public void onSuccess(DeviceResult result) {
                    }

                    @Override
                    public void onFailure(DeviceResult result, int errorCode) {
                        release();
                    }
                });
            }

            @Override
            public void onFailure(DeviceResult result, int errorCode) {
                release();
            }
        });
        try {
            // A live video that never gives a decodable picture ends the task after 30 seconds.
            if (!mReleaseLatch.await(30, TimeUnit.SECONDS)) {
                release();
            }
        } catch (InterruptedException e) {
            // An interrupted task cleans up the same way as a timeout.
            release();
        }
    }

    @Override
    public void onReceive(int channel, int format, long timeStamp, boolean isKeyFrame, byte[] data) {
        // Frames arriving after release are ignored. A true from handlerData, meaning done, ends
        // the task.
        if (mIsRunning && handlerData(channel, format, timeStamp, isKeyFrame, data)) {
            release();
        }
    }

    @Override
    public synchronized boolean handlerData(int intChannel, int format, long timestamp, boolean keyflag, byte[] data) {
        if (mDecoder == null) {
            // The decoder is gone after release, so the task is reported done.
            return true;
        }
        // The data is copied into a direct buffer because the decoder reads only direct buffers.
        ByteBuffer in = ByteBuffer.allocateDirect(data.length);
        in.put(data);
        mDecoder.consumeNalUnitsFromDirectBuffer(in, data.length, timestamp, keyflag);
        if (!mDecoder.isFrameReady()) {
            // No complete picture yet, so the task keeps taking frames.
            return false;
        }
        ByteBuffer out = ByteBuffer.allocateDirect(mDecoder.getOutputByteSize());
        if (mDecoder.decodeFrameToDirectBuffer(out) != -1) {
            Bitmap bitmap = Bitmap.createBitmap(mDecoder.getWidth(), mDecoder.getHeight(), Bitmap.Config.ARGB_8888);
            // The buffer is rewound so the pixel copy starts at its first byte.
            out.rewind();
            bitmap.copyPixelsFromBuffer(out);
            boolean saved = ThumbFileUtil.saveRecordThumb(mContext, mAccount, getTag(), bitmap);
            // The bitmap is recycled right after saving because only the saved file is kept.
            bitmap.recycle();
            if (saved) {
                notifyToUpdate(getTag());
            }
        }
        // True is returned even when decoding failed, so one failed decode ends the task without a
        // thumbnail.
        return true;
    }

    @Override
    public boolean isRunning() {
        return mIsRunning;
    }

    @Override
    public void notifyToUpdate(String tag) {
        Intent intent = new Intent(ACTION_UPDATE_DEVICE_THUMB);
        intent.putExtra(EXTRA_DEVICE_ID, tag);
        mContext.sendBroadcast(intent);
    }

    @Override
    public synchronized void release() {
        // The guard makes repeat calls from callbacks, frames and the timeout do nothing.
        if (!mIsRunning) {
            return;
        }
        mIsRunning = false;
        mConnection.stopLiveVideo(0, mChannel, this, null);
        if (mDecoder != null) {
            H264DecoderPoolFactory.getInstance().returnDecoder(mDecoder);
            mDecoder = null;
        }
        if (getTaskManager() != null) {
            getTaskManager().taskExecuteOver(this);
        }
        // The latch opens last so run returns only after the stream is stopped and the decoder is
        // back in the pool.
        mReleaseLatch.countDown();
    }
}
