/*
 * Downloads one OSS object into a local directory on the calling thread, and can resume from a
 * byte offset saved in a small text file. It fetches a credential, sends a HEAD request for the
 * object size, then issues a GET that is ranged when resuming. The body is streamed into a
 * pre-sized .temp data file starting at the offset, and the saved offset is rewritten after every
 * chunk. When the stream ends without a cancel, the data file is renamed to the final name, the
 * offset file is removed and onSuccess fires. Token, SDK and file errors each become onFailure.
 */
package com.velravik.oss.task;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.model.GetObjectRequest;
import com.alibaba.sdk.android.oss.model.GetObjectResult;
import com.alibaba.sdk.android.oss.model.HeadObjectRequest;
import com.alibaba.sdk.android.oss.model.Range;
import com.velravik.oss.OssHttpClient;
import com.velravik.oss.exception.TokenFaileException;
import com.velravik.cloud.VelravikCloudModule;
import com.velravik.oss.util.LogUtil;
import com.velravik.video.sdk.cloud.storage.entity.DownLoadObjectInfo;
import com.velravik.video.sdk.cloud.storage.entity.UserCloudToken;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;

public class DownloadRunnable extends LoadRunnable {
    private String mDownLoadFileName;

    private String mDownLoadDir;

    /**
     * Hidden .temp subdirectory under the download directory that holds the resume-offset text
     * files.
     */
    private String mDownLoadTemp;

    private DownLoadObjectInfo mObjectInfo;

    /**
     * True resumes from a stored offset and records progress to disk; false always starts at byte
     * 0 and writes no offset file.
     */
    private boolean mIsRange;

    private OssHttpClient.RequestCallBack mCallBack;

    public DownloadRunnable(OssHttpClient.TokenType type, String downLoadDir, String downLoadFileName, DownLoadObjectInfo objectInfo, boolean isRange,
            OssHttpClient.RequestCallBack callBack) {
        super(type);
        this.mDownLoadFileName = downLoadFileName;
        this.mObjectInfo = objectInfo;
        this.mIsRange = isRange;
        this.mCallBack = callBack;
        this.mDownLoadDir = downLoadDir;
        this.mDownLoadTemp = mDownLoadDir + "/.temp";
    }

    @Override
    public void run() {
        try {
            if (mCallBack != null) {
                mCallBack.onStart(mObjectInfo.getCloudObjectName());
            }

            UserCloudToken tokenInfo = getCloudToken();

            String folder = mObjectInfo.getSitePath();
            String bucketName = mObjectInfo.getBucket();
            String fileName = mObjectInfo.getCloudObjectName();
            // Strips the leading character of the site path, so /videos/ with a.mp4 gives
            // videos/a.mp4.
            String objectKey = folder.substring(1) + fileName;

            LogUtil.i("DownLoadRunnable", "objectName = " + objectKey);

            OSSClient ossClient = mOssManager.getOssClient(VelravikCloudModule.getContext(), tokenInfo, mObjectInfo.getHostName());
            HeadObjectRequest headRequest = new HeadObjectRequest(bucketName, objectKey);

            // 得到文件大小
            long contentLength = ossClient.headObject(headRequest).getMetadata().getContentLength();

            GetObjectRequest getRequest = new GetObjectRequest(bucketName, objectKey);

            // Serves as the range start, as the write position in the data file and, as each chunk
            // advances it, as the progress count.
            long startIndex = 0;

            // Three paths: the offset file in the .temp folder (a.mp4 gives .temp/a.mp4.txt), the
            // partial data file beside the final one (a.mp4.temp), and the final name chosen by
            // the caller.
            String tempFilePath = mDownLoadTemp + File.separator + fileName + ".txt";
            String downLoadTemp = mDownLoadDir + File.separator + mObjectInfo.getCloudObjectName() + ".temp";
            String downLoadFinish = mDownLoadDir + File.separator + mDownLoadFileName;

            if (mIsRange) {
                File tempFile = new File(tempFilePath);
                boolean exist = tempFile.exists();
                long tempLength = tempFile.length();
                // A missing or empty offset file means starting at 0. Otherwise the first line is
                // parsed as a decimal byte count, and a malformed line throws
                // NumberFormatException, which none of the catches below handle.
                if (exist && tempLength > 0) {
                    BufferedReader br = new BufferedReader(new FileReader(tempFile));
                    String line = br.readLine();
                    startIndex += Long.parseLong(line);
                    br.close();
                }
                LogUtil.i("DownLoadRunnable", "temp startIndex = " + startIndex + "/contentLength = " + contentLength);
                // Asks for the stored offset through the last byte; offset 4096 of a 10000-byte
                // object requests bytes 4096 to 9999.
                getRequest.setRange(new Range(startIndex, contentLength - 1));
            }
            GetObjectResult getRequestResult = ossClient.getObject(getRequest);
            int statusCode = getRequestResult.getStatusCode();
            LogUtil.i("DownLoadRunnable", "statusCode = " + statusCode);

            // Status 206, or 200 for a non-ranged download, writes data; any other status is
            // reported to the callback as a failure.
            if (statusCode == 206 || (!mIsRange && statusCode == 200)) {
                InputStream ins = getRequestResult.getObjectContent();
                File downTempFile = new File(downLoadTemp);
                if (!downTempFile.exists()) {
                    File parentFile = downTempFile.getParentFile();
                    if (parentFile != null) {
                        parentFile.mkdirs();
                    }
                    downTempFile.createNewFile();
                }
                LogUtil.i("DownLoadRunnable", "file path = " + downTempFile.getAbsolutePath());
                // "rwd" mode writes each content change straight to storage, so the data on disk
                // keeps pace with the offset saved after each chunk.
                RandomAccessFile file = new RandomAccessFile(downTempFile.getAbsolutePath(), "rwd");
                try {
                LogUtil.i("DownLoadRunnable", "acc file path = " + downLoadTemp);
                // Pre-sizing to the full object length lets a resumed run seek to the saved offset
                // inside an existing file.
                file.setLength(contentLength);
                file.seek(startIndex);
                byte[] buf = new byte[1024];
                int len = 0;
                // Cancellation is checked after each read, so a cancel stops the loop after at
                // most one more chunk of up to 1024 bytes and leaves the partial file in place.
                while ((len = ins.read(buf)) != -1 && !mIsCancel) {
                    file.write(buf, 0, len);// 写入完成
                    startIndex = startIndex + len;// 计算已经下载的数据大小
                    if (mIsRange) {
                        // 保存临时文件text
                        File temp = new File(tempFilePath);
                        // 判断文件是否存在
                        if (!temp.exists()) {
                            File parent = temp.getParentFile();
                            if (!parent.exists()) {
                                parent.mkdirs();
                            }
                            temp.createNewFile();
                        }
                        // Overwrites the offset from byte 0 each time. Offsets only grow, so the
                        // new number never has fewer digits than the old one and no stale digits
                        // remain, as when 999 becomes 1023.
                        RandomAccessFile tempFile = new RandomAccessFile(temp, "rwd");
                        tempFile.write(String.valueOf(startIndex).getBytes());
                        tempFile.close();
                    }
                    LogUtil.i("DownLoadRunnable", "temp startIndex = " + startIndex + "/contentLength = " + contentLength);
                    if (mCallBack != null) {
                        mCallBack.onProgress(mObjectInfo.getCloudObjectName(), contentLength, startIndex);
                    }
                }
                } finally {
                    // Closing in finally releases the file and the response stream even when a
                    // read or write throws.
                    file.close();
                    ins.close();
                }
                // A cancelled run skips this block and fires no callback, leaving the data file
                // and the offset file behind for a later resume.
                if (!mIsCancel) {
                    downTempFile.renameTo(new File(downLoadFinish));
                    LogUtil.i("DownLoadRunnable", "download file path = " + mDownLoadDir + File.separator + mDownLoadFileName);
                    LogUtil.i("DownLoadRunnable", "DOWNLOAD SUCCESS");
                    if (mIsRange) {
                        File tempTextFile = new File(tempFilePath);
                        if (tempTextFile.exists()) {
                            tempTextFile.delete();
                        }
                    }
                    if (mCallBack != null) {
                        mCallBack.onSuccess(mObjectInfo.getCloudObjectName());
                    }
                    return;
                }

            } else {
                if (mCallBack != null) {
                    // Any other status, including 200 on a ranged request, is wrapped in a
                    // ServiceException that carries the HTTP status code.
                    Exception e = new ServiceException(statusCode, "服务器请求失败", "-1", "0", "", "");
                    mCallBack.onFailure(mObjectInfo.getCloudObjectName(), e, e.getMessage());
                }
            }

        } catch (TokenFaileException e) {
            if (mCallBack != null) {
                mCallBack.onFailure(mObjectInfo.getCloudObjectName(), e, e.getMessage());
            }
        } catch (ClientException e) {
            if (mCallBack != null) {
                mCallBack.onFailure(mObjectInfo.getCloudObjectName(), e, e.getMessage());
            }
        } catch (ServiceException e) {
            if (mCallBack != null) {
                // Service errors pass the raw server message rather than getMessage().
                mCallBack.onFailure(mObjectInfo.getCloudObjectName(), e, e.getRawMessage());
            }
        } catch (FileNotFoundException e) {
            if (mCallBack != null) {
                mCallBack.onFailure(mObjectInfo.getCloudObjectName(), e, e.getMessage());
            }
        } catch (IOException e) {
            if (mCallBack != null) {
                mCallBack.onFailure(mObjectInfo.getCloudObjectName(), e, e.getMessage());
            }
        }
    }
}
