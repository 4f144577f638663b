/*
 * Fetches frames of one cloud recording named by a push message, decodes the first usable frame
 * into a PNG cover, and broadcasts ACTION_UPDATE_RECORD_THUMB when the save succeeds. run skips
 * the work if a cover already exists. Otherwise it starts playback with this object as the frame
 * listener, arms a 30-second timeout and blocks on mReleaseLatch. Frames reach handlerData through
 * onObtainFrameDatasCallback. Every stop path (frame saved, too many unusable frames, wrong
 * request ID, failure, timeout) calls release. release destroys the decoder, stops playback,
 * removes the task from the manager and opens the latch so run can return.
 */
package com.velravik.video.thumb.task.obtainCloudRecordPicture;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.text.TextUtils;

import com.velravik.video.comm.entity.PushMsg;
import com.velravik.video.jni.CloudPlayback;
import com.velravik.video.jni.Decoder;
import com.velravik.video.sdk.cloud.storage.constant.CloudRecordStorageType;
import com.velravik.video.sdk.cloudplayer.CloudRecordObtainFramesUtil;
import com.velravik.video.sdk.cloudplayer.CloudRecordPlayback;
import com.velravik.video.sdk.cloudplayer.listener.OnCloudRecordObtainFramesListener;
import com.velravik.video.thumb.task.AbstractObtainFrameTask;
import com.velravik.video.thumb.task.ThumbFileUtil;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.concurrent.CountDownLatch;

/**
 * 该类获取云录像的封面图片的Task类
 */
public class ObtainCloudRecordPictureTask extends AbstractObtainFrameTask<ObtainCloudRecordPictureTask> implements
        OnCloudRecordObtainFramesListener {
    public static final String TAG = ObtainCloudRecordPictureTask.class.getSimpleName();
    private long mTimeStamp = -1;
    private int mOffset = -1;
    private boolean mIsRunning = false;
    /**
     * Counts frames received since the last decoded picture, whether they were skipped for their
     * format or not yet decodable; once it exceeds 100 the task stops.
     */
    private int mTrashDataTimes = 0;
    private static final int MAX_TOLERATE_TRASH_DATA_TIMES = 100;
    /**
     * Started in run only after playback was created, and quit by release.
     */
    private HandlerThread mTimeOutHandlerThread = new HandlerThread("timeOut");
    private Handler mTimeOutHandler = null;
    private static final int MSG_TOLERATE_TRASH_DATA_TIME = 1;
    /**
     * 30,000 ms; if release has not removed the message by then, the timeout handler stops
     * playback and releases.
     */
    private static final int MAX_TOLERATE_TRASH_DATA_TIME = 1000 * 30; //最长容忍时间，为三十秒
    private Context mContext;
    private CloudRecordObtainFramesUtil mObtainPicUtil;
    private CloudRecordStorageType mMode; //存储模式，文件模式或流模式
    private String mAccount;
    private String mDeviceId;
    private int mChannel;
    private PushMsg mMsg;
    private CloudRecordPlayback mRecordPlayback;
    private Decoder mDecoder; //解码器
    private String mRequestId;
    /**
     * Has one count, so the first release opens it and later releases skip the countDown.
     */
    private CountDownLatch mReleaseLatch = new CountDownLatch(1);
    /**
     * Never reset to false, so after release destroys the decoder mDecoder stays null and
     * handlerData takes its null branch, stopping at once.
     */
    private boolean mIsInitDecode = false;


    public static final String ACTION_UPDATE_RECORD_THUMB = "com.velravik.video.ACTION_UPDATE_RECORD_THUMB";
    public static final String EXTRA_MSG_ID = "msg_id";

    /**
     * 构造函数
     *
     * @param context  上下文对象
     * @param mode     云录像存储模式，文件或流
     * @param account  此请求的帐号 id
     * @param deviceId 设备 CID
     * @param channel  设备通道
     * @param msg      推送消息体
     */
    public ObtainCloudRecordPictureTask(Context context, CloudRecordStorageType mode, String account, String deviceId, int channel, PushMsg msg) {
        // The push ID becomes the tag. The manager uses it as the equality key, it is the cover's
        // file name, and it is the request ID expected in frame callbacks.
        setTag(msg.getPushId());
        mMode = mode;
        mMsg = msg;
        mAccount = account;
        mDeviceId = deviceId;
        mChannel = channel;
        mTrashDataTimes = 0;
        mObtainPicUtil = new CloudRecordObtainFramesUtil();
        mContext = context;
    }
    /** 初始化解码器（仅一次） */
    private void initDecodeIfNotExist(int format) {
        if (mIsInitDecode) {
            return;
        }
        // The decoder is created with the format of the first frame received, even if that frame
        // is then skipped because its format is not 1.
        mDecoder = new Decoder(mContext, format);
        mDecoder.setFormat(2);
        mIsInitDecode = true;
    }
    /**
     * 处理从云录像服务获得的Frame数据
     *
     * @param intChannel 视频帧的通道号
     * @param format     数据格式
     * @param timestamp  时间戳
     * @param keyflag    是否是关键帧
     * @param data       帧数据
     * @return 是否停止取帧
     */
    @Override
    public synchronized boolean handlerData(int intChannel, int format, long timestamp, boolean keyflag, byte[] data) {
        // synchronized so decoding never overlaps the decoder destroy in release, which locks the
        // same object.
        initDecodeIfNotExist(format);
        if (format != 1) { // 目前只处理格式为 1 的帧
            mTrashDataTimes++;
            // The 101st unusable frame in a row ends the task.
            if (mTrashDataTimes > MAX_TOLERATE_TRASH_DATA_TIMES) {
                release();
                mIsRunning = false;
                return true; //停止取帧
            }
            return false;
        }
        if (mDecoder != null) {
            // The decoder reads from a direct buffer, so each frame's bytes are copied into a new
            // one.
            ByteBuffer byteBuffer = ByteBuffer.allocateDirect(data.length);
            byteBuffer.put(data);
            mDecoder.consumeNalUnitsFromDirectBuffer(byteBuffer, data.length, timestamp, keyflag);
            if (mDecoder.isFrameReady()) {
                mTrashDataTimes = 0;
                int byteSie = mDecoder.getOutputByteSize();
                int w = mDecoder.getWidth();
                int h = mDecoder.getHeight();
                // If any of these is -1, no bitmap is made, but the task still stops below.
                if (byteSie != -1 && h != -1 && w != -1) {
                    ByteBuffer out = ByteBuffer.allocateDirect(byteSie);
                    long ret = mDecoder.decodeFrameToDirectBuffer(out);
                    if (ret != -1){ // rgb数据
                        ((Buffer) out).position(0);
                        // copyPixelsFromBuffer reads from the buffer's position, which is why it
                        // was reset to 0 just above.
                        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
                        bitmap.copyPixelsFromBuffer(out);
                        if (bitmap != null && ThumbFileUtil.saveRecordThumb(mContext,mAccount,getTag(), bitmap)) {
                            notifyToUpdate(getTag());
                        }
                        ((Buffer) byteBuffer).clear();
                        ((Buffer) out).clear();
                        if (bitmap != null) {
                            bitmap.recycle();
                        }
                    }
                }
                // Any ready frame ends the task, whether or not saving succeeded.
                release();
                mIsRunning = false;
                return true; //停止取帧
            } else {
                mTrashDataTimes++;
                if (mTrashDataTimes > MAX_TOLERATE_TRASH_DATA_TIMES) {
                    release();
                    mIsRunning = false;
                    return true; //停止取帧
                }
            }
            return false;
        } else {
            // Reached after a release has destroyed the decoder, so late frames stop fetching
            // immediately.
            release();
            mIsRunning = false;
            return true; //停止取帧
        }
    }
    //是否正在运行
    @Override
    public boolean isRunning() {
        return mIsRunning;
    }

    @Override
    public void notifyToUpdate(final String tag) {
        if (mContext == null) {
            return;
        }
        // Receivers read the push ID from EXTRA_MSG_ID; it is getTag(), the same value handlerData
        // passes as tag.
        Intent intent = new Intent(ACTION_UPDATE_RECORD_THUMB);
        intent.putExtra(EXTRA_MSG_ID, getTag());
        mContext.sendBroadcast(intent);
    }

    /**
     * 获得帧数据时的错误回调
     *
     * @param requestId
     */
    @Override
    public void onObtainFailed(String requestId) {
        // Releasing here also opens the latch, so run returns.
        release();
        mIsRunning = false;
    }

    /**
     * 获得帧数据的回调
     *
     * @param requestId 请求 ID
     * @param dataList  获得的帧数据
     * @return 是否停止取帧
     */
    @Override
    public boolean onObtainFrameDatasCallback(String requestId, CloudPlayback.RecordFrameData dataList) {
        mRequestId = requestId;
        // A callback for another request ID stops this fetch, while a null dataList only skips
        // that callback and keeps fetching.
        if (requestId.equals(getTag())) {
            if (dataList != null) {
                return handlerData(dataList.channel, dataList.format, dataList.timeStamp, dataList.isKeyFrame, dataList.data);
            } else {
                return false;
            }
        } else { //丢弃
            release();
            mIsRunning = false;
            return true; //停止取帧
        }
    }
    /**
     * 释放资源
     */
    @Override
    public void release() {
        // Cleanup runs on AsyncTask's shared executor, so the frame thread or timeout thread
        // calling release does not wait. mIsRunning is cleared by the callers, not here. Several
        // stop paths can call this more than once.
        AsyncTask.execute(new Runnable() {
            @Override
            public void run() {
                synchronized (ObtainCloudRecordPictureTask.this) {
                    if (mDecoder != null) {
                        mDecoder.destroy();
                        mDecoder = null;
                    }
                }
                if (mRecordPlayback != null){
                    mRecordPlayback.stop();
                }
                // Removing the task from the manager's list lets a later executorTask with the
                // same tag run again.
                getTaskManager().taskExecuteOver(ObtainCloudRecordPictureTask.this);
                if (mReleaseLatch != null && mReleaseLatch.getCount() > 0) {
                    mReleaseLatch.countDown();
                }
                if (mTimeOutHandler != null) {
                    mTimeOutHandler.removeMessages(MSG_TOLERATE_TRASH_DATA_TIME);
                }
                if (mTimeOutHandlerThread != null) {
                    mTimeOutHandlerThread.quit();
                }
            }
        });
    }

    /**
     * 云录像模式：流模式或文件模式
     */
    public enum CloudRecordMode {
        STREAM(0), FILE(1);
        int mode;
        CloudRecordMode(int mode) {
            this.mode = mode;
        }
        public int getMode() {
            return mode;
        }

    }

    /**
     * Task 的主要逻辑
     */
    @Override
    public void run() {
        // Lowers this pool thread to background priority.
        android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND); //后台线程级别
        mIsRunning = true; //正在运行
        // checkWhetherSaveRecordPic returns false when the cover file already exists.
        if (!checkWhetherSaveRecordPic(mAccount, getTag(), false)) { //已存在封面图片
            getTaskManager().taskExecuteOver(this);
            mIsRunning = false;
            return;
        }
        if (mObtainPicUtil == null) {
            getTaskManager().taskExecuteOver(this);
            mIsRunning = false;
            return;
        }
        // Any mode other than FILE_STORAGE is requested as stream storage.
        mRecordPlayback = mObtainPicUtil.obtainRecordPictureByTimeStampFromPushMsg(getTag(), (mMode == CloudRecordStorageType.FILE_STORAGE) ? CloudRecordStorageType.FILE_STORAGE : CloudRecordStorageType.STREAM_STORAGE,
                mDeviceId, mChannel, mMsg, this);
        if (mRecordPlayback == null) { //创建云录像Playback不成功
            release();
            mIsRunning = false;
        } else {
            // The timeout is armed only when playback was created.
            mTimeOutHandlerThread.start();
            mTimeOutHandler = new Handler(mTimeOutHandlerThread.getLooper()) {
                @Override
                public void handleMessage(Message msg) {
                    switch (msg.what) {
                        case MSG_TOLERATE_TRASH_DATA_TIME:
                            if (mRecordPlayback != null) {
                                mRecordPlayback.stop();
                            }
                            release();
                            break;
                    }
                }
            };
            mTimeOutHandler.sendEmptyMessageDelayed(MSG_TOLERATE_TRASH_DATA_TIME, MAX_TOLERATE_TRASH_DATA_TIME);
        }
        if (mReleaseLatch != null) {
            try {
                // Holds this executor thread for the task's whole life, until release opens the
                // latch.
                mReleaseLatch.await(); //等待 release() 执行
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 是否丢弃这次请求，即检查图片存储目录下是否已有相应告警消息ID对应的封面图片文件
     */
    private boolean checkWhetherSaveRecordPic(String accountID, String recordID, boolean isAlarm) {
        if (TextUtils.isEmpty(recordID)) {
            // With an empty tag there is no file name to check, so the fetch goes ahead.
            return true;
        }
        String recordPath = ThumbFileUtil.getRecordThumbPath(mContext,recordID,mAccount);
        return recordPath == null ? true : false;
    }
}
