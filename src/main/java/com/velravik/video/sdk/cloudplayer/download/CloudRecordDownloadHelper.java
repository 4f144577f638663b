/*
 * Streams a stored recording object from an OSS bucket in 16 KB chunks on a background task and
 * hands each chunk to a data listener. startDownload builds the client and then calls downloading.
 * downloading heads the object to find its usable byte range and reads two codec bytes just past
 * that range. It then fetches from the current offset and re-heads the object to decide whether to
 * finish, keep reading or, with auto-next set, go on to the next object name, made by incrementing
 * the last path segment. The offset, index and retry counters are shared across these recursive
 * passes. The volatile continue flag, cleared by stopDownload or a main-thread timeout, stops the
 * loop, and the end is reported through a one-byte buffer flagged as download-over.
 */
package com.velravik.video.sdk.cloudplayer.download;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.common.auth.OSSFederationCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSFederationToken;
import com.alibaba.sdk.android.oss.model.GetObjectRequest;
import com.alibaba.sdk.android.oss.model.HeadObjectRequest;
import com.alibaba.sdk.android.oss.model.HeadObjectResult;
import com.alibaba.sdk.android.oss.model.Range;
import com.velravik.video.sdk.async.AsyncTask;
import com.velravik.video.sdk.cloud.storage.constant.CloudRecordStorageType;
import com.velravik.video.sdk.cloud.storage.entity.UserCloudToken;
import com.velravik.video.sdk.http.VelravikHttpClient;
import com.velravik.video.sdk.utils.DanaLog;
import com.velravik.sdk.cloud.token.VelravikCloudToken;

import java.io.IOException;
import java.io.InputStream;

public class CloudRecordDownloadHelper {
    private static final String TAG = CloudRecordDownloadHelper.class.getSimpleName();

    /**
     * Only used in catch-picture mode: after 30,000 ms the handler clears the continue flag, which
     * the read loop checks after each chunk.
     */
    private static final int MAX_CATCH_PIC_TOLERATE_TIME = 30 * 1000;// 30 s
    /**
     * Catch-picture mode ends once 2 * 1024 * 1024 = 2,097,152 bytes have arrived in total, even
     * if the usable range is not finished.
     */
    private static final int DEFAULT_CATCH_PICTURE_SIZE = 2 * 1024 * 1024;// 2M
    /**
     * Size of the trailer kept out of the usable range for FILE_STORAGE objects; the codec bytes
     * are read from it.
     */
    private static final int FILE_STORAGE_APPEND_FILE_TAIL_INFO_SIZE = 2 * 1024;
    private static final int DEFAULT_CONNECTION_TIME_OUT = 20 * 1000;
    private static final int DEFAULT_SOCKET_TIME_OUT = 20 * 1000;
    private static final int DEFAULT_MAX_CONCURRENT_REQ = 5;
    private static final int DEFAULT_MAX_ERROR_RETRY_TIMES = 5;
    /**
     * Compared with <= in retryDownload, so a failing pass is retried up to 11 times before giving
     * up.
     */
    private static final int MAX_RETRY_DOWNLOAD_TIMES = 10;
    private static final int MSG_CATCH_PIC_TIME_OUT = 1;
    private static final String HOST_PROTOCOL = "https://";
    /**
     * Bytes received across passes for the current object; only catch-picture mode reads it, and
     * clearDownloadCacheWhenOver resets it.
     */
    private int mTotalDownloadSize = 0;
    private long mTotalSize;
    private Range mUsableRange;
    /**
     * Index of the last byte received, with -1 meaning none; compared against the usable range end
     * to decide completion.
     */
    private long mDownloadedIndex = -1;
    /**
     * Start of the next ranged read; advanced by every chunk so a recursive downloading pass
     * resumes where the last one stopped.
     */
    private int mOffset;
    private String mHostName, mBucketName, mObjectName, mUuid;
    private boolean mAutoDownloadNext = false;
    private CloudRecordStorageType mCloudType;
    private Context mContext;
    private OnDownloadDatasListener mDownloadDatasListener;
    private OnDownloadErrorCallback mDownloadErrorCallback;
    private OnDownloadStateListener mDownloadStateListener;
    /**
     * Volatile because the main-thread timeout handler and stopDownload write it while the worker
     * thread reads it between chunks.
     */
    private volatile boolean mContinueDownloading = true;
    private OSS mOssClient;
    private int mVideoCodec;
    private int mAudioCodec;
    private boolean mIsCatchPic = false;
    private int mRetryDownloadTimes = 0;

    /**
     * Only stores its arguments; no network work happens until startDownload.
     */
    public CloudRecordDownloadHelper(Context context, String uuid, boolean isCatchPic, CloudRecordStorageType cloudType,
                                     int offset, String hostname, String bucketName, String objectName, boolean autoDownloadNext) {
        this.mContext = context;
        this.mHostName = hostname;
        this.mBucketName = bucketName;
        this.mObjectName = objectName;
        this.mOffset = offset;
        this.mAutoDownloadNext = autoDownloadNext;
        this.mCloudType = cloudType;
        this.mIsCatchPic = isCatchPic;
        this.mUuid = uuid;
        DanaLog.d(TAG, "host:" + mHostName + "; bucketName = " + mBucketName + "; objectName = " + objectName + "; offset" + offset);
        setContinueDownloading(true);
    }

    /**
     * Client creation and the whole download, including retries and sleeps, run on one AsyncTask
     * runnable, so calling startDownload again starts a second independent run sharing the same
     * fields.
     */
    public void startDownload() {
        AsyncTask.execute(new Runnable() {

            @Override
            public void run() {
                initOssClient();
                downloading();
            }
        });
    }

    private void initOssClient() {
        // The OSS SDK asks this provider for credentials; each call blocks on the device cloud
        // token request, and on failure it reports the exception to the error callback and returns
        // null.
        OSSFederationCredentialProvider credentialProvider = new OSSFederationCredentialProvider() {
            @Override
            public OSSFederationToken getFederationToken() {
                try {
                    UserCloudToken userCloudToken = VelravikCloudToken.newInstance().getDeviceCloudToken().toBlocking().first();
                    DanaLog.d(TAG, "getFederationToken, success");
                    return new OSSFederationToken(userCloudToken.getCloudKeyId(), userCloudToken.getCloudKeySecret(),
                            userCloudToken.getCloudToken(), userCloudToken.getCloudExpireTime());
                } catch (Exception e) {
                    e.printStackTrace();
                    if (mDownloadErrorCallback != null) {
                        mDownloadErrorCallback.onDownloadError(e);
                    }
                    DanaLog.d(TAG, "getFederationToken, error");
                }

                return null;
            }
        };
        // Connect and socket timeouts are 20,000 ms each, with up to 5 SDK-level retries and 5
        // concurrent requests.
        ClientConfiguration conf = new ClientConfiguration();
        conf.setConnectionTimeout(DEFAULT_CONNECTION_TIME_OUT);
        conf.setMaxErrorRetry(DEFAULT_MAX_ERROR_RETRY_TIMES);
        conf.setMaxConcurrentRequest(DEFAULT_MAX_CONCURRENT_REQ);
        conf.setSocketTimeout(DEFAULT_SOCKET_TIME_OUT);
        // mHostName must be a bare host, since the scheme is prepended here.
        // With the stand-in setting (velravik.server) set, the records come from its object store, over plain HTTP.
        String standIn = System.getProperty(VelravikHttpClient.SERVER_SETTING);
        String endpoint = TextUtils.isEmpty(standIn) ? HOST_PROTOCOL + mHostName : standIn;

        mOssClient = new OSSClient(mContext, endpoint, credentialProvider, conf);
    }

    /**
     * Each pass recurses back into itself to continue, retry or move to the next object, so the
     * call stack grows with the number of passes.
     */
    private void downloading() {
        DanaLog.d(TAG, "downloading");
        if (queryObjectUsableRange()) {

            // When the codec bytes cannot be read, fixed codec values are used so chunks can still
            // be delivered.
            if (!parseVideoAndAudioType()) {
                mVideoCodec = 1;
                mAudioCodec = 101;
            }

            // Reads from the saved offset to the current usable end; on the first pass mOffset is
            // the constructor's offset.
            boolean resultStatus = downloadObjectWithRange(new Range(mOffset, mUsableRange.getEnd()));
            if (resultStatus) {
                // The object is headed again so completion is judged against a freshly computed
                // usable range end.
                if (queryObjectUsableRange()) {
                    if (checkObjectDownloadOver()) {
                        clearDownloadCacheWhenOver();
                        // Sets the flag again before the next object so a finished object does not
                        // stop the next pass.
                        setContinueDownloading(true);
                        if (mDownloadStateListener != null) {
                            mDownloadStateListener.onDownloadSuccess(mObjectName);
                        }
                        if (mAutoDownloadNext) {
                            // With auto-next set, a null name from gainNextObjectName ends the
                            // run.
                            mObjectName = gainNextObjectName();
                            if (mObjectName != null) {
                                downloading();
                            } else {
                                invokeDownloadOver();
                                DanaLog.d(TAG, "invokeDownloadOver");
                            }
                        } else {
                            invokeDownloadOver();
                            DanaLog.d(TAG, "invokeDownloadOver");
                        }
                    } else {
                        // The range was read but the end is not reached yet, so another pass
                        // starts from mOffset unless a stop was requested.
                        if (isContinueDownloading()) {
                            downloading();
                        } else {
                            invokeDownloadOver();
                            DanaLog.d(TAG, "invokeDownloadOver");
                        }
                    }
                } else {
                    invokeDownloadOver();
                    DanaLog.d(TAG, "invokeDownloadOver");
                }
            } else {
                // A false result also comes from a requested stop, in which case retryDownload
                // only reports the end.
                DanaLog.d("CloudRecordObtainFramesUtil", "******download ret false*****");
                retryDownload();
            }
        } else {
            retryDownload();
        }
    }

    /**
     * isFileType is true only on the chunk that completes a FILE_STORAGE object; the final call
     * carries a one-byte buffer with isDownloadOver set.
     */
    public static interface OnDownloadDatasListener {
        public void onDownloadDatasCallback(String uuid, String objectName, int videoCodec, int audioCodec, byte[] dowloadBuffer,
                                            int bufferSize, boolean isFileType, boolean isDownloadOver);
    }

    public static interface OnDownloadErrorCallback {
        public void onDownloadError(Exception e);
    }

    public static interface OnDownloadStateListener {
        public void onDownloadSuccess(String objectName);
    }

    /**
     * Returns true once checkObjectDownloadOver holds, and false on missing client or names, an
     * SDK or I/O error, or a stop between chunks.
     */
    private boolean downloadObjectWithRange(Range range) {
        if (mOssClient == null || TextUtils.isEmpty(mBucketName) || TextUtils.isEmpty(mObjectName)) {
            return false;
        }
        GetObjectRequest get = new GetObjectRequest(mBucketName, mObjectName);
        Range readRange = range == null ? new Range(0, -1) : range;
        InputStream objectContent = null;
        if (mIsCatchPic) {
            // Each call posts another delayed timeout; invokeDownloadOver removes all pending
            // ones.
            mTolerateTimeHandler.sendEmptyMessageDelayed(MSG_CATCH_PIC_TIME_OUT, MAX_CATCH_PIC_TOLERATE_TIME);
        }
        // Starts one below readRange.getBegin() so that adding byte counts tracks the last index
        // received; for example 0 - 1 + 16384 gives 16383.
        mDownloadedIndex = readRange.getBegin() - 1;
        get.setRange(range);
        try {
            objectContent = mOssClient.getObject(get).getObjectContent();
            byte[] buffer = new byte[16 * 1024];
            int bytesRead;
            while ((bytesRead = objectContent.read(buffer)) != -1) {
                // Index, offset and total grow together, so a resumed pass starting at mOffset
                // continues the same index sequence.
                mDownloadedIndex += bytesRead;
                mOffset += bytesRead;
                mTotalDownloadSize += bytesRead;
                if (checkObjectDownloadOver()) {
                    if (mDownloadDatasListener != null) {
                        // The buffer is reused for every read, so a listener must copy the first
                        // bytesRead bytes before returning.
                        boolean isFileType = mCloudType == CloudRecordStorageType.FILE_STORAGE;
                        mDownloadDatasListener.onDownloadDatasCallback(mUuid, mObjectName, mVideoCodec, mAudioCodec, buffer, bytesRead, isFileType, false);
                    }
                    return true;
                } else if (mDownloadDatasListener != null) {
                    mDownloadDatasListener.onDownloadDatasCallback(mUuid, mObjectName, mVideoCodec, mAudioCodec, buffer, bytesRead, false, false);
                }
                if (!isContinueDownloading()) {
                    return false;
                }
            }
            // The stream ended without reaching the usable end, so the caller re-heads and
            // possibly continues.
            return checkObjectDownloadOver();
        } catch (ClientException e1) {
            e1.printStackTrace();
            if (mDownloadErrorCallback != null) {
                mDownloadErrorCallback.onDownloadError(e1);
            }
            DanaLog.d(TAG, "downloadObjectWithRange, return false : ClientException :" + e1.getMessage());
            return false;
        } catch (ServiceException e2) {
            e2.printStackTrace();
            if (mDownloadErrorCallback != null) {
                mDownloadErrorCallback.onDownloadError(e2);
            }
            DanaLog.d(TAG, "downloadObjectWithRange, return false : ServiceException :" + e2.getMessage());
            return false;
        } catch (IOException e1) {
            e1.printStackTrace();
            if (mDownloadErrorCallback != null) {
                mDownloadErrorCallback.onDownloadError(e1);
            }
            DanaLog.d(TAG, "downloadObjectWithRange, return false : IOException :" + e1.getMessage());
            return false;
        } finally {
            if (objectContent != null) {
                try {
                    objectContent.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Reads two bytes just past the usable range end: audio first, then video. For a 10,000-byte
     * FILE_STORAGE object the end is 7951, so bytes 7953 and 7954 are read.
     */
    private boolean parseVideoAndAudioType() {
        if (mOssClient == null || TextUtils.isEmpty(mBucketName) || TextUtils.isEmpty(mObjectName)) {
            return false;
        }
        int audio = 1;
        int video = 1;
        InputStream objectContent = null;
        try {
            GetObjectRequest get = new GetObjectRequest(mBucketName, mObjectName);
            get.setRange(new Range(mUsableRange.getEnd() + 2, mUsableRange.getEnd() + 3));
            objectContent = mOssClient.getObject(get).getObjectContent();
            // The mask turns the byte into 0 to 255; a -1 end-of-stream result becomes 255.
            audio = objectContent.read() & 0xff;
            video = objectContent.read() & 0xff;
        } catch (ClientException e1) {
            e1.printStackTrace();
            return false;
        } catch (ServiceException e2) {
            e2.printStackTrace();
            return false;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            if (objectContent != null) {
                try {
                    objectContent.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // Fields are only updated after both reads succeed, so a failure leaves the previous codec
        // values in place.
        mAudioCodec = audio;
        mVideoCodec = video;
        return true;
    }

    /**
     * Heads the object, stores its content length in mTotalSize and derives mUsableRange; false
     * means the caller retries.
     */
    private boolean queryObjectUsableRange() {
        DanaLog.d(TAG, "queryObjectUsableRange");
        if (mOssClient == null || TextUtils.isEmpty(mBucketName) || TextUtils.isEmpty(mObjectName)) {
            DanaLog.d(TAG, "queryObjectUsableRange, return false : params error");
            return false;
        }
        DanaLog.d(TAG, "queryObjectUsableRange , ObjectName = " + mObjectName);
        HeadObjectRequest head = new HeadObjectRequest(mBucketName, mObjectName);
        try {
            HeadObjectResult result = mOssClient.headObject(head);
            DanaLog.d(TAG, "content size = " + result.getMetadata().getContentLength());
            mTotalSize = result.getMetadata().getContentLength();
            mUsableRange = calculateUsableRange();
            if (mUsableRange != null) {
                DanaLog.d(TAG, "queryObjectUsableRange, usableRange: start = " + mUsableRange.getBegin() + "; end = " + mUsableRange.getEnd());
                return true;
            } else {
                DanaLog.d(TAG, "queryObjectUsableRange, usableRange = null");
                return false;
            }
        } catch (ClientException e1) {
            e1.printStackTrace();
            if (mDownloadErrorCallback != null) {
                mDownloadErrorCallback.onDownloadError(e1);
            }
            DanaLog.d(TAG, "queryObjectUsableRange, return false : clientException " + e1.getMessage());
        } catch (ServiceException e2) {
            DanaLog.d(TAG, "queryObjectUsableRange, return false : ServiceException " + e2.getMessage());
        }
        return false;
    }

    /**
     * Bound to the main looper, so the timeout runs on the UI thread while the download runs on
     * the worker.
     */
    Handler mTolerateTimeHandler = new Handler(Looper.getMainLooper()) {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_CATCH_PIC_TIME_OUT:
                    DanaLog.d(TAG, "***tolerate time out***");
                    setContinueDownloading(false);
                    break;
                default:
                    break;
            }
        }

    };

    /**
     * FILE_STORAGE example: a 10,000-byte object gives Range(0, 10000 - 2048 - 1) = Range(0, 7951);
     * anything under 2048 bytes gives null and the caller retries.
     */
    private Range calculateUsableRange() {
        // Non-file storage example: a 10,000-byte object gives Range(0, 9999).
        DanaLog.d(TAG, "calculateUsableRange");
        Range usableRange;
        if (mCloudType == CloudRecordStorageType.FILE_STORAGE) {
            if (mTotalSize < FILE_STORAGE_APPEND_FILE_TAIL_INFO_SIZE) {
                DanaLog.d(TAG, "calculateUsableRange, totalSize < append tail size");
                return null;
            }
            usableRange = new Range(0, mTotalSize - FILE_STORAGE_APPEND_FILE_TAIL_INFO_SIZE - 1);
        } else {
            usableRange = new Range(0, mTotalSize - 1);
        }
        return usableRange;
    }

    /**
     * False until a usable range has been computed; for an end of 7951 it becomes true once index
     * 7951 has been received.
     */
    private boolean checkObjectDownloadOver() {
        if (mUsableRange == null) {
            return false;
        }
        if (mIsCatchPic) {
            return mDownloadedIndex >= mUsableRange.getEnd() || mTotalDownloadSize >= DEFAULT_CATCH_PICTURE_SIZE;
        } else {
            return mDownloadedIndex >= mUsableRange.getEnd();
        }
    }

    /**
     * Resets per-object progress so the next object starts at offset 0 with index -1.
     */
    private void clearDownloadCacheWhenOver() {
        mRetryDownloadTimes = 0;
        mOffset = 0;
        mDownloadedIndex = -1;
        mTotalDownloadSize = 0;
    }

    /**
     * Cancels any pending timeout so it cannot clear the flag for a later run, then sends the end
     * marker to the listener.
     */
    private void invokeDownloadOver() {
        DanaLog.d("CloudRecordObtainFramesUtil", "******invoke download over*****");
        if (mTolerateTimeHandler != null) {
            mTolerateTimeHandler.removeMessages(MSG_CATCH_PIC_TIME_OUT);
        }
        if (mDownloadDatasListener != null) {
            byte[] buffer = new byte[1];
            mDownloadDatasListener.onDownloadDatasCallback(mUuid, mObjectName, mVideoCodec, mAudioCodec, buffer, buffer.length, false, true);
        }
    }

    /**
     * While the flag is set, sleeps 500 ms and starts a new pass; after the retry limit it resets
     * the counter, clears the flag and reports the end.
     */
    private void retryDownload() {
        if (isContinueDownloading()) {
            if (mRetryDownloadTimes <= MAX_RETRY_DOWNLOAD_TIMES) {
                DanaLog.d(TAG, "**************retry download sleep times*****************");
                try {
                    Thread.sleep(500);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                mRetryDownloadTimes++;
                downloading();
            } else {
                mRetryDownloadTimes = 0;
                setContinueDownloading(false);
                invokeDownloadOver();
                DanaLog.d(TAG, "invokeDownloadOver");
            }
        } else {
            invokeDownloadOver();
            DanaLog.d(TAG, "invokeDownloadOver");
        }
    }

    /**
     * Increments the last path segment as a number and writes it back with at least eight digits,
     * for example "rec/00000041" becomes "rec/00000042". A name without "/" or with a non-numeric
     * last segment gives null.
     */
    private String gainNextObjectName() {
        if (TextUtils.isEmpty(mObjectName)) {
            return null;
        }
        int unit = 1;
        if (mObjectName.contains("/")) {
            String[] strTable = mObjectName.split("/");
            if (strTable != null && strTable.length > 0) {
                String suffixTime = strTable[strTable.length - 1];
                String nextSuffixTime = null;
                try {
                    nextSuffixTime = String.format("%08d", Integer.parseInt(suffixTime) + unit);
                } catch (Exception e) {
                    e.printStackTrace();
                    return null;
                }
                // lastIndexOf finds the last segment itself, since it sits at the end of the name.
                int suffixIndex = mObjectName.lastIndexOf(suffixTime);
                return mObjectName.substring(0, suffixIndex) + nextSuffixTime
                        + mObjectName.substring(suffixIndex + suffixTime.length());
            }
        }
        return null;
    }

    /**
     * Only clears the flag; the worker stops after its current chunk or before its next retry and
     * then reports the end.
     */
    public void stopDownload() {
        setContinueDownloading(false);
    }

    private boolean isContinueDownloading() {
        return mContinueDownloading;
    }

    private void setContinueDownloading(boolean continueDownloading) {
        this.mContinueDownloading = continueDownloading;
    }

    public void setOnDownloadDatasListener(OnDownloadDatasListener listener) {
        this.mDownloadDatasListener = listener;
    }

    public void setOnDownloadErrorCallback(OnDownloadErrorCallback callback) {
        this.mDownloadErrorCallback = callback;
    }

    public void setOnDownloadStateListener(OnDownloadStateListener listener) {
        this.mDownloadStateListener = listener;
    }

}
